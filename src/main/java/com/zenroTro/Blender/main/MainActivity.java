/*
 * Main screen of a blender sound app. It plays a looping sound, animates a frame image, and lets
 * the user pick a 5, 10 or 30 minute timer or a repeat mode. Choices are saved through PrefUtils
 * under "Time", "Repeat", "Click" and "Rate", then read back in onCreate to highlight the right
 * button and set the countdown label. The timer length is sent to MainSevice as the "TimeSong"
 * extra, and the service is stopped by the repeat button, the stop button and onDestroy. A back
 * press may show a rating dialog, depending on the saved Rate counter.
 */
package com.zenroTro.Blender.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenroTro.Blender.R;
import com.zenroTro.Blender.common.PrefUtils;
import com.zenroTro.Blender.service.MainSevice;
import com.zenroTro.Blender.ui.AndroidApp;

public class MainActivity extends AppCompatActivity {
    /**
     * Public and static, so other classes can set the countdown text. getIdXml reassigns it each
     * time the activity is created.
     */
    public static TextView tvCountDown;
    private Button imgflash, btn5m, btn10m, btn30m, btnRepeat, btnSound;
    private Button btnLike, btnShare, btnStop, btnRate, btnMoreApp;
    private AnimationDrawable frameAnimation;

    // quang cao
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * noRate is the saved back-press counter that decides when the rating dialog appears;
     * noTimeSong holds the chosen timer length in minutes (5, 10 or 30).
     */
    private int noRate,noTimeSong;
    private int noClick;
    /**
     * 1 means repeat mode, where the sound plays with no timer; 0 means timer mode.
     */
    public static int noRepeat ;
    /**
     * Set to 1 by stopSound; playClickMusic reads it to decide whether the next sound tap also
     * restarts the timer, then clears it.
     */
    public static int noCheck ;
    /**
     * Replaced on every playSound and released in onDestroy.
     */
    static public MediaPlayer mp3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window before the layout is
        // inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // get Status bar giữ nguyên màn hinh
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, only the status bar is made translucent; older versions hide it
            // by going full screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_main);
        // quang cao
        adsByGoogle();

        // Default values on first run: Rate 0, so the first back press shows the dialog; Time 5;
        // Repeat 1, so the app starts in repeat mode; Click 0.
        noRate = PrefUtils.getInstance(getApplication()).getRate("Rate",0);
        noTimeSong = PrefUtils.getInstance(this).getTime("Time",5);
        noRepeat = PrefUtils.getInstance(this).getMix("Repeat",1);
        noClick = PrefUtils.getInstance(this).getClick("Click",0);

        // getIdXml must run first, because setClickBtn and the highlight block below both use the
        // view fields it fills.
        getIdXml();
        setClickBtn();

        // Repeat mode takes precedence over the saved time. In timer mode, any value other than 5
        // or 10 highlights the 30 minute button.
        if (noRepeat == 1){
            btnRepeat.setBackgroundResource(R.drawable.icon_mixgr);
        }else if (noTimeSong == 5){
            btn5m.setBackgroundResource(R.drawable.icon_5sgr);
        }
        else if (noTimeSong == 10){
            btn10m.setBackgroundResource(R.drawable.icon_10mgr);
        }
        else{
            btn30m.setBackgroundResource(R.drawable.icon_30mgr);
        }
        // The animation must be set as the background before getBackground can be cast to
        // AnimationDrawable. Its frames only run once a sound tap calls start.
        imgflash.setBackgroundResource(R.drawable.spin_animation);
        frameAnimation = (AnimationDrawable) imgflash.getBackground();

    }

    // get id xml
    public void getIdXml() {
        btn5m = findViewById(R.id.btn5m);
        btn10m = findViewById(R.id.btn10m);
        btn30m = findViewById(R.id.btn30m);
        btnRepeat = findViewById(R.id.btnMix);
        btnSound = findViewById(R.id.btn9);
        btnLike = findViewById(R.id.btnLike);
        btnShare = findViewById(R.id.btnShare);
        btnStop = findViewById(R.id.btnStop);
        btnRate = findViewById(R.id.btnRate);
        btnMoreApp = findViewById(R.id.btnMoreApp);
        imgflash = findViewById(R.id.imgflash);

        tvCountDown = findViewById(R.id.tvCountDown);

        // Gives mp3 a non-null player before any sound is played, so stopSound and onDestroy
        // always have an object to call.
        mp3 = new MediaPlayer();
    }

    /**
     * When not in repeat mode, the label shows the saved time; a value other than 5, 10 or 30
     * leaves the layout's own text unchanged.
     */
    public void setClickBtn() {
        // setText
        if (noRepeat == 0){
            switch (noTimeSong){
                case 5:tvCountDown.setText("5:00");break;
                case 10:tvCountDown.setText("10:00");break;
                case 30:tvCountDown.setText("30:00");break;
            }
        }else{
            tvCountDown.setText("Repeating");
        }

        // Each time button clears the old highlight, leaves repeat mode and saves "Time" and
        // "Repeat". It then restarts the countdown service with the new length.
        btn5m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the time button that was highlighted before is reset. If 5 was already
                // chosen, nothing needs clearing, because it is highlighted again below.
                if (noTimeSong == 10){
                    btn10m.setBackgroundResource(R.drawable.icon_10m);
                }else if(noTimeSong == 30){
                    btn30m.setBackgroundResource(R.drawable.icon_30m);
                }
                if (noRepeat == 1){// trường hợp đang nhấn repeat mà băt nút time
                    btnRepeat.setBackgroundResource(R.drawable.icon_mix);// về lại trang thái ban đầu
                }
                noRepeat = 0;
                noTimeSong = 5;
                btn5m.setBackgroundResource(R.drawable.icon_5sgr);
                PrefUtils.getInstance(getApplication()).setTime("Time",noTimeSong);
                PrefUtils.getInstance(getApplication()).setMix("Repeat",noRepeat);

                // countDown sends the new length to the service without touching the player.
                countDown();
            }
        });

        btn10m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the 5 minute button, with 10 as the new length.
                if (noTimeSong == 5){
                    btn5m.setBackgroundResource(R.drawable.icon_5m);
                }else if(noTimeSong == 30){
                    btn30m.setBackgroundResource(R.drawable.icon_30m);
                }
                if (noRepeat == 1){// trường hợp đang nhấn repeat mà băt nút time
                    btnRepeat.setBackgroundResource(R.drawable.icon_mix);// về lại trang thái ban đầu
                }
                noRepeat = 0;
                noTimeSong = 10;
                btn10m.setBackgroundResource(R.drawable.icon_10mgr);
                PrefUtils.getInstance(getApplication()).setTime("Time",noTimeSong);
                PrefUtils.getInstance(getApplication()).setMix("Repeat",noRepeat);
                countDown();
            }
        });

        btn30m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the 5 minute button, with 30 as the new length.
                if (noTimeSong == 10){
                    btn10m.setBackgroundResource(R.drawable.icon_10m);
                }else if(noTimeSong == 5){
                    btn5m.setBackgroundResource(R.drawable.icon_5m);
                }
                if (noRepeat == 1){// trường hợp đang nhấn repeat mà băt nút time
                    btnRepeat.setBackgroundResource(R.drawable.icon_mix);// về lại trang thái ban đầu
                }
                noRepeat = 0;
                noTimeSong = 30;
                btn30m.setBackgroundResource(R.drawable.icon_30mgr);
                PrefUtils.getInstance(getApplication()).setTime("Time",noTimeSong);
                PrefUtils.getInstance(getApplication()).setMix("Repeat",noRepeat);
                countDown();
            }
        });

        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // noTimeSong keeps its value, so a later time tap still knows which icon to reset.
                if (noTimeSong == 10){
                    btn10m.setBackgroundResource(R.drawable.icon_10m);
                }else if(noTimeSong == 5){
                    btn5m.setBackgroundResource(R.drawable.icon_5m);
                }else if (noTimeSong == 30){
                    btn30m.setBackgroundResource(R.drawable.icon_30m);
                }

                noRepeat = 1;
                // Stopping the service ends any running countdown; the player is not touched here.
                stopService(new Intent(MainActivity.this, MainSevice.class));// stop service

                PrefUtils.getInstance(getApplication()).setMix("Repeat",noRepeat);
                btnRepeat.setBackgroundResource(R.drawable.icon_mixgr);
                tvCountDown.setText("Repeating");
            }
        });

        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound button and the image do the same thing: play through playClickMusic,
                // start the frame animation, and save Click as 1.
                playClickMusic();

                noClick = 1;
                frameAnimation.start();// chay ảnh đông
                PrefUtils.getInstance(MainActivity.this).setClick("Click",noClick);
            }
        });
        imgflash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickMusic();

                noClick = 1;
                frameAnimation.start();// chay ảnh đông
                PrefUtils.getInstance(MainActivity.this).setClick("Click",noClick);

            }
        });

        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Like and Rate buttons both call AndroidApp.goToApp.
                AndroidApp.goToApp(MainActivity.this);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidApp.shareLinkGP(MainActivity.this);
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops both the timer and the sound. stopSound sets noCheck to 1, so the next
                // sound tap restarts the timer. The animation is halted and Click is saved as 0.
                stopService(new Intent(MainActivity.this, MainSevice.class));
                stopSound();
                noClick = 0;
                frameAnimation.stop();
                PrefUtils.getInstance(MainActivity.this).setClick("Click",noClick);
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidApp.goToApp(MainActivity.this);
            }
        });
        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidApp.goToStore(MainActivity.this);
            }
        });
    }

    // phát nhạc và bắt đầu đếm ngược
    public void countDownWithMusic(){
        // The loop starts first, then noTimeSong is sent as "TimeSong" so the service counts from
        // the chosen length.
        playSound(R.raw.blendersounds);
        Intent intent = new Intent(MainActivity.this, MainSevice.class);
        intent.putExtra("TimeSong",noTimeSong);
        startService(intent);
    }
    public void countDown(){
        // Like countDownWithMusic but with no sound. If the service is already running,
        // startService delivers this new intent to it instead of starting a second copy.
        Intent intent = new Intent(MainActivity.this, MainSevice.class);
        intent.putExtra("TimeSong",noTimeSong);
        startService(intent);
    }

    // play âm thanh khi mà click(khi ko có timer repeat)
    public void playClickMusic(){
        // Repeat mode always just plays. In timer mode, the path depends on noCheck and mp3. With
        // noCheck 0 (for example, the first tap after launch) and a non-null player, the tap only
        // plays sound. After a stop, noCheck is 1, so the tap goes to countDownWithMusic, which
        // plays and restarts the timer, and noCheck returns to 0. A null mp3 also takes that last
        // path.
        if (noRepeat == 1){
            playSound(R.raw.blendersounds);
        }
        else if((mp3!=null)&&(noCheck==0)) {// khi mp3 là null thì nó crash
            playSound(R.raw.blendersounds);
        }
        else{
            countDownWithMusic();
            noCheck = 0;
        }
    }

    public void playSound(int songIndex){
        // The old player is reset and released before it is replaced, so only one player holds the
        // audio at a time.
        if (mp3!=null){
            mp3.reset();
            mp3.release();
        }
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // straight away.
        mp3 = MediaPlayer.create(this,songIndex);// khoi tao moi voi song ,nhac
        mp3.setVolume(1.0f,1.0f);
        mp3.start();
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//lap
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });
        // Looping is turned on after start; the completion listener above also restarts playback
        // if the end is reached.
        mp3.setLooping(true);
    }
    public void stopSound(){
       // If stop throws, for example on a player that was never prepared, the error is swallowed
       // and noCheck stays unchanged.
       try {
            mp3.stop();
            noCheck = 1;
        }
        catch(Exception e){
        }
    }



    // rate nút back
    @Override
    public void onBackPressed() {
        // Rate 0 or 2 shows the dialog; any other value is incremented and saved, then the
        // activity closes. After Cancel saves 1, the next back press saves 2 and closes, and the
        // back press after that shows the dialog again. Submit saves 4, which then only counts
        // upward and never reaches 0 or 2 again.
        if(noRate ==0 || noRate ==2){
            dialogRate();
        }else{
            noRate++;
            PrefUtils.getInstance(getApplication()).setRate("Rate",noRate);
            finish();
        }
    }

    public void dialogRate() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setGravity(Gravity.TOP);
        // requestWindowFeature must be called before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidApp.goToApp(MainActivity.this);
                // 4 is past both dialog values, so the rating dialog is not shown again.
                PrefUtils.getInstance(getApplication()).setRate("Rate",4);// gia tri khong ma man hinh Rate
                finish();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Saving 1 means the dialog returns two back presses later, as traced in
                // onBackPressed.
                PrefUtils.getInstance(getApplication()).setRate("Rate",1);// gia tri danh dau se hien thi man hinh rate lan1
                finish();
            }
        });
        dialog.show();
    }

    // xử lí quảng cao
    public void adsByGoogle() {
        // Loads the banner with a request that registers a test device, then sets up the
        // interstitial so a new one is requested each time one is closed.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {// quảng cao nhay full màn hinh
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise request a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            requestNewInterstitial();
        }
    }
    private void requestNewInterstitial() {
        // Request a new ad if one isn't already loading or loaded.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner follows the activity lifecycle: it resumes after super.onResume, pauses
        // before super.onPause, and is destroyed first in onDestroy.
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Click is reset so the next launch starts with the animation flag off.
        PrefUtils.getInstance(this).setClick("Click",0);
        // The timer ends too, as its finish would stop the released player.
        stopService(new Intent(MainActivity.this, MainSevice.class));
        stopSound();// khi thoát ra thì sẽ cls đi cai âm thanh
        // Released after stopSound; mp3 must not be used again after this point.
        mp3.release();
        super.onDestroy();
    }

}
