/*
 * Tests HomeFragment inside MainActivity. start builds the activity, drains the looper and takes
 * the home fragment from the activity's fragments array; the activity field it sets is then used
 * for strings and shadows. grantWritePermissions must run before start, because whether the
 * welcome dialog appears is settled while the activity starts. The tests walk each home button:
 * Start stays behind the integrity check, Quit opens the exit dialog, Share opens a chooser, and
 * Rate and More apps open the store, falling back to the web page and then to a toast.
 */
package com.renvanex.jiocallertune.setcallertune.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.renvanex.jiocallertune.setcallertune.MainActivity;
import com.renvanex.jiocallertune.setcallertune.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The permissions in the order the request must list them. READ_CONTACTS is asked for although
     * grantWritePermissions never grants it.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    private MainActivity activity;

    private HomeFragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) activity.fragments[MainActivity.HOMEFRAGMENT];
    }

    /**
     * Granting just these two is enough to keep the welcome dialog away, as
     * noWelcomeDialogWithThePermissionsGranted shows.
     */
    private void grantWritePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CONTACTS);
    }

    @Test
    public void welcomeDialogAsksForThePermissions() {
        start();
        // The welcome prompt is a platform AlertDialog, unlike the SweetAlertDialogs the other
        // buttons open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getString(R.string.permissions), shadow.getTitle().toString());
        assertEquals(activity.getString(R.string.alert_dialog_welcome), shadow.getMessage().toString());
        assertFalse(shadow.isCancelable());

        // Idling after the positive click lets any work the click posted run before the request is
        // read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(ASKED, request.requestedPermissions);
        assertEquals(0, request.requestCode);
        // No toast is expected, because the rationale flag is false until a test sets it, as
        // startIsKeptBehindTheIntegrityCheck does.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void noWelcomeDialogWithThePermissionsGranted() {
        grantWritePermissions();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startIsKeptBehindTheIntegrityCheck() {
        HomeFragment home = start();
        // With the integrity check in place, Start changes nothing: the screen stays home and no
        // permissions are requested.
        home.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.HOMEFRAGMENT, activity.currentFragment);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Behind the check, without the permissions, Start's path asks for them.
        assertFalse(HomeFragment.checkPermissions(home));
        // Making the storage rationale true is what makes askStoragePermissions show its
        // explanatory toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        HomeFragment.askStoragePermissions(home);
        assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("Write External Storage permission allows us to set ringtone in your phone.", ShadowToast.getTextOfLatestToast());

        // With them, the interstitial is shown and, once closed, the ringtones screen opens.
        home.pendingAction = 0;
        assertTrue(home.interstitialAd.isLoaded());
        home.interstitialAd.show();
        // Idling lets the work queued by show, including the ad's close, run before the fragments
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.RINGTONESFRAGMENT, activity.currentFragment);
        assertFalse(activity.fragments[MainActivity.RINGTONESFRAGMENT].isHidden());
        assertTrue(home.isHidden());
        // After closing, the ad is loaded again for the next Start.
        assertTrue(home.interstitialAd.isLoaded());
    }

    @Test
    public void quitShowsTheExitDialogAndCancelDismissesIt() {
        grantWritePermissions();
        HomeFragment home = start();
        home.quitButton.performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.exitbuttontext), dialog.getTitleText());
        assertEquals(activity.getString(R.string.exitbutton), dialog.getContentText());
        // The buttons are found by the dialog library's own view ids.
        Button cancel = dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button);
        Button confirm = dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals(activity.getString(R.string.exitbuttoncancel), cancel.getText().toString());
        assertEquals(activity.getString(R.string.exitbuttonconfirm), confirm.getText().toString());

        cancel.performClick();
        // A full second of looper time, rather than a bare idle, lets work the dismiss posts with
        // a delay finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareAppOpensAChooser() {
        grantWritePermissions();
        start().shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.renvanex.jiocallertune.setcallertune",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        grantWritePermissions();
        HomeFragment home = start();
        home.rateButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.renvanex.jiocallertune.setcallertune"),
                shadowOf(activity).getNextStartedActivity().getData());
        home.moreAppsButton.performClick();
        // More apps opens the developer's store page rather than this app's details page.
        assertEquals(Uri.parse("market://developer?id=Example+Developer"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutAStoreAppTheWebPageOpensElseAToast() {
        grantWritePermissions();
        HomeFragment home = start();
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no activity resolves fails. Since
        // nothing resolves the market intent or the web page, only the toast remains.
        shadowOf(app).checkActivities(true);
        home.rateButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.renvanex.jiocallertune.setcallertune");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page is registered, so the market intent still fails and the fragment takes
        // the web-page fallback.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        home.rateButton.performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }
}
