/*
 * Opens WelcomeActivity from the package's launcher intent, then checks that its views are bound
 * and that each tap starts the right activity. It also checks that destroying the screen clears
 * the bindings. click() taps a view, drains the main looper and returns the next started intent,
 * so each test reads exactly one start.
 */
package com.zenroTro.Blender.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenroTro.Blender.R;
import com.zenroTro.Blender.common.CustomFont;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private ActivityController<WelcomeActivity> controller;
    private WelcomeActivity activity;

    @Before
    public void launchFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenroTro.Blender");
        // This confirms the manifest launcher entry is WelcomeActivity before the screen is built
        // from that same intent.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        activity = controller.get();
    }

    private Intent click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle(); // lets the debouncing listener take clicks again
        // The next started activity is taken off the shadow's queue, so each call returns a new
        // intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithItsViewsBound() {
        // The more-apps text uses CustomFont in the layout, so this type check shows the bound
        // view is the one from activity_welcome.
        assertTrue(activity.mTvMoreApp instanceof CustomFont);
        assertEquals("Start", activity.mBtnStart.getText().toString());
    }

    @Test
    public void startOpensTheMainScreen() {
        Intent started = click(activity.mBtnStart);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Building MainActivity from the intent Start sent shows that intent is enough to bring up
        // the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertNotNull(main.findViewById(R.id.btn9));
    }

    @Test
    public void moreAppsOpensTheMakersStoreList() {
        Intent started = click(activity.mTvMoreApp);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://search?q=pub:zenroTro", started.getDataString());
    }

    @Test
    public void destroyClearsTheBindingsOnce() {
        // The view is kept first because unbinding sets the field to null.
        View start = activity.mBtnStart;
        controller.pause().stop().destroy();
        assertNull(activity.mTvMoreApp);
        assertNull(activity.mBtnStart);
        assertFalse(start.hasOnClickListeners());
        // onDestroy already unbound, so a second unbind throws.
        assertThrows(IllegalStateException.class, () -> activity.unbinder.unbind());
    }
}
