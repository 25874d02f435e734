/*
 * Shows the launcher screen and routes its two taps. onCreate inflates activity_welcome and only
 * then binds, because binding looks the views up in that inflated layout. Start opens
 * MainActivity, and the more-apps text hands off to AndroidApp.goToStore. onDestroy releases the
 * bindings through the stored Unbinder.
 */
package com.zenroTro.Blender.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenroTro.Blender.R;
import com.zenroTro.Blender.ui.AndroidApp;

/**
 * The launcher screen. ButterKnife.bind runs WelcomeActivity_ViewBinding, which sets the fields
 * and routes the clicks.
 */
public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.text_more_app)
    TextView mTvMoreApp;
    @BindView(R.id.btn_start)
    Button mBtnStart;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The Unbinder is kept so onDestroy can clear the fields and click listeners that this
        // call set.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_start)
    void btn_start() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick(R.id.text_more_app)
    void text_more_app() {
        AndroidApp.goToStore(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls mTvMoreApp and mBtnStart and drops their listeners; a second unbind
        // throws IllegalStateException, so this runs once per instance.
        unbinder.unbind();
        super.onDestroy();
    }
}
