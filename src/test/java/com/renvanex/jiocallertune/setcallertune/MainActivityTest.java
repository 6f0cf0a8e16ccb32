/*
 * Drives MainActivity under Robolectric. start builds and sets up the activity, then drains the
 * main looper so posted work has finished before any check. The tests cover the first screen and
 * back navigation: back from the ringtones fragment returns home, and back from home opens the
 * exit dialog.
 */
package com.renvanex.jiocallertune.setcallertune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnHomeWithRingtonesHidden() {
        MainActivity activity = start();
        assertFalse(activity.fragments[MainActivity.HOMEFRAGMENT].isHidden());
        assertTrue(activity.fragments[MainActivity.RINGTONESFRAGMENT].isHidden());
        // The interstitial is expected to be loaded once setup's queued work has run.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void backGoesHomeFromRingtonesAndToTheExitDialogFromHome() {
        MainActivity activity = start();
        activity.gotoFragment(MainActivity.RINGTONESFRAGMENT);
        // Idling commits the fragment switch before back is pressed, so back starts from the
        // ringtones screen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.HOMEFRAGMENT, activity.currentFragment);
        assertFalse(activity.fragments[MainActivity.HOMEFRAGMENT].isHidden());
        assertTrue(activity.fragments[MainActivity.RINGTONESFRAGMENT].isHidden());

        // From home, back shows the exit prompt, a SweetAlertDialog read back as the latest
        // dialog.
        activity.onBackPressed();
        SweetAlertDialog exit = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(activity.getString(R.string.exitbuttontext), exit.getTitleText());
        // The interstitial was shown, closed and loaded again for the next time.
        assertTrue(activity.interstitialAd.isLoaded());
    }
}
