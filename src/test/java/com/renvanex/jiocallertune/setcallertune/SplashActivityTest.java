/*
 * Checks the splash screen. After setup, the background of its loader ImageView is a running
 * AnimationDrawable. Even after four seconds of main-looper time no next activity has been
 * started, and back press does not finish the splash.
 */
package com.renvanex.jiocallertune.setcallertune;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loaderRunsAndTheIntegrityCheckKeepsTheSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        AnimationDrawable loader = (AnimationDrawable) ((ImageView) splash.findViewById(R.id.loader)).getBackground();
        assertTrue(loader.isRunning());

        // Four seconds of looper time is past the splash's 3 s, so any delayed start would already
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }
}
