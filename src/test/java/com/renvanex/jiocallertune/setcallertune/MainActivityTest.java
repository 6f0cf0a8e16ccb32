package com.renvanex.jiocallertune.setcallertune;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeWithRingtonesHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.fragments[MainActivity.HOMEFRAGMENT].isHidden());
        assertTrue(activity.fragments[MainActivity.RINGTONESFRAGMENT].isHidden());
        assertTrue(activity.interstitialAd.isLoaded());
    }
}
