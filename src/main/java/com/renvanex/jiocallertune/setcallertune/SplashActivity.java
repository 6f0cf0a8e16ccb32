/*
 * Shows a frame animation and opens MainActivity after three seconds, but only when checks on
 * characters of the package name and of a string resource pass. If they fail, nothing is scheduled
 * and the splash stays open. Back presses are ignored either way.
 */
package com.renvanex.jiocallertune.setcallertune;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

public class SplashActivity extends Activity {
    /**
     * Set to 2 in onCreate and used as the package-name index for the first character of
     * checkString.
     */
    public int startIndex;
    public String checkString;

    /**
     * Waits 3000 ms, starts MainActivity with the slide-left transition and finishes the splash so
     * Back cannot return to it.
     */
    public final void openMainAfterDelay() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_left_activities, R.anim.slide_out_left_activities);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        startIndex = 2;

        String adUnit = getString(R.string.banner_ad_unit_id);

        ImageView loader = findViewById(R.id.loader);
        loader.setBackgroundResource(R.drawable.loader_animation);

        // Reads the package name at indexes 2, 19 and 10, so a name shorter than 20 characters
        // throws here in onCreate.
        checkString = getPackageName().charAt(startIndex) + "bea" + getPackageName().charAt(19) + getPackageName().charAt(10);

        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable frameAnimation = (AnimationDrawable) loader.getBackground();

        // Start the animation.
        frameAnimation.start();

        // Continue to the main screen only if the package name and ad unit id pass the integrity check.
        if (Character.toString(getPackageName().charAt(10)).equals(Character.toString(checkString.charAt(0))) && Character.toString(adUnit.charAt(33)).equals("8") && getPackageName().length() == 43) {
            // The first character of checkString is the package character at index 2, so the first
            // test compares indexes 2 and 10. adUnit needs at least 34 characters, and the package
            // name must be exactly 43 characters long.
            openMainAfterDelay();
        }
    }

    /**
     * Left empty so Back does nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {

    }
}
