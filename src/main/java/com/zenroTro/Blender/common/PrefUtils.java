/*
 * Wraps one private SharedPreferences file, "MyPrefs", behind a lazily created single instance and
 * exposes int getters and setters. The time, mix, rate and click pairs all behave the same way:
 * each reads or writes whatever key the caller passes. Writes use apply, so the in-memory value
 * changes at once and the disk write happens in the background.
 */
package com.zenroTro.Blender.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {


    public static final String PREF_NAME = "MyPrefs";
    private static PrefUtils _instance = null;

    SharedPreferences prefs;

    private PrefUtils(Context ctx) {
        prefs = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Only the first call's context is used to open the preferences. Later calls ignore their
     * argument and return the same instance.
     */
    public static PrefUtils getInstance(Context context) {
        if (null == _instance) {
            _instance = new PrefUtils(context);
        }

        return _instance;
    }

//      ----------------------------- Các hàm xử lý ở đây ------------------------------     //

    // thời gian
    public void setTime(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getTime(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    //mix
    public void setMix(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getMix(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    // rate
    public void setRate(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getRate(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    // click
    public void setClick(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getClick(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

}
