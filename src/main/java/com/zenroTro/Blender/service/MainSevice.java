/*
 * Counts down a number of minutes read from each start intent, writing the remaining time into the
 * activity's static text view every second. When time runs out it stops the activity's player and
 * sets its check flag; destroying the service cancels the timer and resets the text.
 */
package com.zenroTro.Blender.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.zenroTro.Blender.R;
import com.zenroTro.Blender.main.MainActivity;

public class MainSevice extends Service {
    private CountDownTimer mCountDownTimer;
    private int noNameSong;
    private int noTimeSong;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            // A missing "TimeSong" extra yields 0 minutes, so the timer finishes almost at once.
            noTimeSong = intent.getIntExtra("TimeSong",0);
            noNameSong = R.raw.blendersounds;
            countDown(noNameSong);
        }
        // When the system restarts the service it may pass a null intent, which the check above
        // skips.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        //update timeCountDown
        if     (MainActivity.noRepeat == 1) {
                    MainActivity.tvCountDown.setText("Repeating");
                }
                else MainActivity.tvCountDown.setText(noTimeSong+":00");

    }

    @Override
    public void onCreate() {
    }

    public void countDown(int noSong){

        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }

        //convert minutes to milliseconds
        int countTime = (noTimeSong*1000)*60;

        mCountDownTimer = new CountDownTimer(countTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are not zero-padded, so 125000 ms shows "2 : 5".
                MainActivity.tvCountDown.setText(
                        millisUntilFinished / 60000 + " : " +
                            millisUntilFinished / 1000 % 60);

            }
            @Override
            public void onFinish() {
                MainActivity.mp3.stop();
                MainActivity.noCheck = 1;
            }
        }.start();
    }

}
