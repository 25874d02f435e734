/*
 * Connects WelcomeActivity to its views. The constructor finds the more-app text and the start
 * button under the source view, stores them in the target's fields, and attaches debounced click
 * listeners that call the target's text_more_app and btn_start. unbind undoes all of this by
 * clearing the target's fields, the listeners and its own references. unbind works only once.
 */
package com.zenroTro.Blender.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenroTro.Blender.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View textMoreAppView;
  private View btnStartView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the given description, if the id is not found; castView then
    // checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.text_more_app, "field 'mTvMoreApp' and method 'text_more_app'");
    target.mTvMoreApp = Utils.castView(view, R.id.text_more_app, "field 'mTvMoreApp'", TextView.class);
    textMoreAppView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // fast double tap calls text_more_app only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_more_app();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'btn_start'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // The first call nulls target, so any later call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoreApp = null;
    target.mBtnStart = null;

    textMoreAppView.setOnClickListener(null);
    textMoreAppView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
