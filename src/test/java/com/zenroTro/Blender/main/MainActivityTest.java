/*
 * Drives MainActivity under Robolectric by clicking its views, then reads the results back from
 * SharedPreferences, from the drawables its buttons were built from, and from MainActivity's
 * static tvCountDown, mp3 and noCheck. Service start and stop intents are checked through the
 * activity shadow. freshApp clears the statics and registers a long sound before each test, so one
 * test's player, counters or preferences never leak into the next. The helpers keep each assertion
 * to one line.
 */
package com.zenroTro.Blender.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.zenroTro.Blender.R;
import com.zenroTro.Blender.common.CustomFont;
import com.zenroTro.Blender.common.PrefUtils;
import com.zenroTro.Blender.service.MainSevice;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the preferences file PrefUtils writes, so tests can seed values before launch and
     * check what clicks saved.
     */
    private SharedPreferences prefs;

    @Before
    public void freshApp() throws Exception {
        // PrefUtils and MainActivity keep statics from one test to the next.
        Field instance = PrefUtils.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        instance.set(null, null);
        // stopHaltsServiceSoundAndSpin expects exactly 1 after a single stop, so this count must
        // start from 0.
        MainActivity.noCheck = 0;
        // Longer than any timer: Robolectric's looping player would also call the completion
        // listener, whose start() stacks a new playback each loop.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://com.zenroTro.Blender/" + R.raw.blendersounds),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // The sound registered just above lasts 3600000 ms, which is one hour and longer than the
        // 30 minutes the timer test idles.
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(PrefUtils.PREF_NAME, Context.MODE_PRIVATE);
    }

    private static MainActivity launch() {
        // setup() runs create, start and resume, so views are laid out and their listeners are in
        // place before any click.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int background(MainActivity activity, int id) {
        // getCreatedFromResId gives the drawable resource a background was inflated from, so a
        // selected icon such as icon_30mgr can be told apart from icon_30m.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String countDown() {
        // tvCountDown is static, so this reads whatever the most recently created MainActivity
        // last wrote.
        return MainActivity.tvCountDown.getText().toString();
    }

    private static AnimationDrawable spin(MainActivity activity) {
        // The cast relies on imgflash's background being the spin_animation drawable, which the
        // first test asserts.
        return (AnimationDrawable) activity.findViewById(R.id.imgflash).getBackground();
    }

    @Test
    public void opensInStoredRepeatModeWithTheAssetFont() {
        MainActivity activity = launch();
        // With empty preferences the screen opens in repeat mode, so the label reads Repeating and
        // the mix button is the highlighted one.
        assertEquals("Repeating", countDown());
        assertEquals(R.drawable.icon_mixgr, background(activity, R.id.btnMix));
        assertEquals(R.drawable.spin_animation, background(activity, R.id.imgflash));
        TextView text = MainActivity.tvCountDown;
        assertTrue(text instanceof CustomFont);
        assertEquals("angelina.TTF",
                shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void timerSavesTimeAndTheServiceCountsDownThenStopsTheSound() {
        MainActivity activity = launch();
        // A timer button saves Time, swaps the highlight from mix to the 30 minute icon and starts
        // MainSevice with TimeSong 30.
        activity.findViewById(R.id.btn30m).performClick();
        assertEquals(30, prefs.getInt("Time", 0));
        assertEquals(R.drawable.icon_30mgr, background(activity, R.id.btn30m));
        assertEquals(R.drawable.icon_mix, background(activity, R.id.btnMix));
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MainSevice.class.getName(), started.getComponent().getClassName());
        assertEquals(30, started.getIntExtra("TimeSong", 0));

        activity.findViewById(R.id.btn9).performClick();
        ServiceController<MainSevice> service =
                Robolectric.buildService(MainSevice.class, started).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after a 30 minute start the label reads "29 : 59", spaced unlike the idle
        // "30:00".
        assertEquals("29 : 59", countDown());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(30));
        // Thirty more minutes run the countdown out, so the service stops the sound; the one-hour
        // sound keeps completion from ending it first.
        assertFalse(MainActivity.mp3.isPlaying());

        // the next play starts sound and timer again
        activity.findViewById(R.id.btn9).performClick();
        assertTrue(MainActivity.mp3.isPlaying());
        // getNextStartedService pops its queue, so this is a second start intent carrying the
        // saved 30 again.
        assertEquals(30, shadowOf(activity).getNextStartedService().getIntExtra("TimeSong", 0));
        service.destroy();
        // Once the service is gone the label shows the full time in the unspaced form.
        assertEquals("30:00", countDown());
    }

    @Test
    public void repeatStopsTheTimerAndIsSaved() {
        // commit writes synchronously, so the activity reads Repeat 0 and Time 10 at launch and
        // shows the 10 minute timer.
        prefs.edit().putInt("Repeat", 0).putInt("Time", 10).commit();
        MainActivity activity = launch();
        assertEquals("10:00", countDown());
        assertEquals(R.drawable.icon_10mgr, background(activity, R.id.btn10m));

        // Mix switches to repeat: it stops the service, saves Repeat 1 and moves the highlight
        // from 10 minutes to mix.
        activity.findViewById(R.id.btnMix).performClick();
        assertEquals(MainSevice.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, prefs.getInt("Repeat", 0));
        assertEquals(R.drawable.icon_10m, background(activity, R.id.btn10m));
        assertEquals(R.drawable.icon_mixgr, background(activity, R.id.btnMix));
        assertEquals("Repeating", countDown());
    }

    @Test
    public void playLoopsTheSoundAndSpins() {
        MainActivity activity = launch();
        // Tapping the spinning image is the play action; it loops the sound, starts the animation
        // and saves Click as 1.
        activity.findViewById(R.id.imgflash).performClick();
        assertTrue(MainActivity.mp3.isPlaying());
        assertTrue(MainActivity.mp3.isLooping());
        assertTrue(spin(activity).isRunning());
        assertEquals(1, prefs.getInt("Click", 0));
    }

    @Test
    public void stopHaltsServiceSoundAndSpin() {
        MainActivity activity = launch();
        activity.findViewById(R.id.btn9).performClick();
        activity.findViewById(R.id.btnStop).performClick();
        assertEquals(MainSevice.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertFalse(MainActivity.mp3.isPlaying());
        assertFalse(spin(activity).isRunning());
        // The default of 1 makes the assertion prove that 0 was actually written, not merely
        // missing.
        assertEquals(0, prefs.getInt("Click", 1));
        assertEquals(1, MainActivity.noCheck);
    }

    @Test
    public void storeButtonsOpenTheStore() {
        MainActivity activity = launch();
        // Like and Rate both open the app's own store page.
        for (int id : new int[] {R.id.btnLike, R.id.btnRate}) {
            activity.findViewById(id).performClick();
            assertEquals("market://details?id=com.zenroTro.Blender",
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, so the text is read from
        // there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.zenroTro.Blender",
                share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.btnMoreApp).performClick();
        assertEquals("market://search?q=pub:zenroTro",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backPressRunsTheRateCycle() {
        MainActivity activity = launch();
        // With no Rate stored, the first back press shows the rate dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("market://details?id=com.zenroTro.Blender",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Submit opens the store page and saves Rate 4 before finishing.
        assertEquals(4, prefs.getInt("Rate", 0));
        assertTrue(activity.isFinishing());

        // Rate is set to 2 for the next launch.
        prefs.edit().putInt("Rate", 2).commit();
        activity = launch();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        // Rate 2 still shows the dialog, and Cancel there saves Rate 1.
        assertEquals(1, prefs.getInt("Rate", 0));
        assertTrue(activity.isFinishing());

        activity = launch();
        // ShadowDialog keeps dialogs from earlier launches in this test, so the count is taken
        // first and compared afterwards.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.onBackPressed();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // With Rate 1 no dialog appears; back only raises Rate to 2 and finishes, so the cycle
        // runs 2, then 1, then 2 again.
        assertEquals(2, prefs.getInt("Rate", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenClearsClickAndStopsTheSound() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btn9).performClick();
        // The player is captured before teardown so its final state is read on this exact
        // instance.
        MediaPlayer player = MainActivity.mp3;
        controller.pause().stop().destroy();
        // Leaving the screen resets Click to 0; the default of 1 shows it was written.
        assertEquals(0, prefs.getInt("Click", 1));
        // the player is released, and the timer that would stop it again ends with the screen
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(MainSevice.class.getName(), shadowOf(controller.get())
                .getNextStoppedService().getComponent().getClassName());
    }
}
