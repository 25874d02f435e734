/*
 * Builds store and share intents from the calling activity's package name or its developer_name
 * string, and starts each one through that same activity. The helpers keep no state, so any screen
 * can call them in any order.
 */
package com.zenroTro.Blender.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenroTro.Blender.R;

/**
 * Store links of this app: its own page, a share of that page, and the maker's other apps.
 */
public class AndroidApp {

    // trang của app trên store
    public static void goToApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    // chia sẻ link app
    public static void shareLinkGP(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Wrapping the intent in a chooser titled with R.string.share makes the user pick the
        // target app each time.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }

    // các app khác của nhà phát triển
    public static void goToStore(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + activity.getString(R.string.developer_name))));
    }
}
