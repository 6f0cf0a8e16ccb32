/*
 * Runs the main screen, which holds two fragments from the layout and swaps them by hiding and
 * showing them inside FragmentTransactions. currentFragment records which one is visible, and
 * onBackPressed uses it to go back home, show an interstitial ad or ask whether to exit. When the
 * contact picker returns, the audio of the Item stored through setItem is copied to external
 * storage, added to MediaStore as a ringtone and set as that contact's custom ringtone. Closing
 * the interstitial loads a new ad and then shows the exit dialog.
 */
package com.renvanex.jiocallertune.setcallertune;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.renvanex.jiocallertune.setcallertune.adapter.ExpandableRecyclerView;
import com.renvanex.jiocallertune.setcallertune.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity {

    /**
     * Each constant is an index into fragments and a value that currentFragment can hold.
     */
    public final static int HOMEFRAGMENT = 0;
    public final static int RINGTONESFRAGMENT = 1;
    /**
     * Read by onActivityResult, so setItem must be called before the picker result arrives.
     */
    public Item item = new Item();
    public static MediaPlayer mediaPlayer;

    /**
     * onBackPressed switches on this value, so every fragment change must keep it up to date.
     */
    public int currentFragment;
    public FragmentManager fragmentManager;
    public Fragment[] fragments;
    public InterstitialAd interstitialAd;
    /**
     * Kept so the anonymous AdListener can cast it back to MainActivity and open the exit dialog.
     */
    public Context context;

    /**
     * Shows fragment id with the slide-right animations and hides the current one. It uses
     * commit(), which throws if the activity state is already saved, whereas gotoFragment uses
     * commitAllowingStateLoss.
     */
    public void backFragment(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
        transaction.show(fragments[id]);
        transaction.hide(fragments[currentFragment]);
        transaction.commit();
        currentFragment = id;
    }

    /**
     * Forward navigation: the slide-left animations, and a commit that still goes through after
     * the state is saved.
     */
    public void gotoFragment(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left_activities, R.anim.slide_out_left_activities);
        transaction.show(fragments[id]);
        transaction.hide(fragments[currentFragment]);
        transaction.commitAllowingStateLoss();
        currentFragment = id;
    }

    // Copies the item's raw audio to external storage, registers it as a ringtone
    // and assigns it to the picked contact. It returns false when any step fails.
    public final boolean setContactRingtone(Uri uri, Item soundItem) {
        String id;
        File mediaFileRoot, ringtoneFile;
        ContentValues values;
        Uri mUri;
        Uri newUri;
        InputStream input;
        OutputStream output;
        Cursor cursor;

        // The last path segment of the picked contact URI, stored below as RAW_CONTACT_ID.
        id = uri.getLastPathSegment();
        mediaFileRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/RingtoneContact");
        // The result of mkdirs is ignored. If the directory does not exist, the FileOutputStream
        // below throws and the method returns false.
        mediaFileRoot.mkdirs();
        try {
            ringtoneFile = new File(mediaFileRoot, soundItem.getFileNameWithExt());
            values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, soundItem.getFileName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            // The file may not exist yet, in which case its length is 0. The size is corrected
            // after the copy.
            values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            mUri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
            // Removes any MediaStore row with the same file path, so setting the same tune again
            // leaves one row instead of two.
            getContentResolver().delete(mUri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()});
            // newUri is used in the contact update. A null insert result makes the updates below
            // throw, and the catch below reports the failure.
            newUri = getContentResolver().insert(mUri, values);
            // Creates the file, or overwrites one left by an earlier run.
            output = new FileOutputStream(ringtoneFile);
            input = getResources().openRawResource(soundItem.getSongResID(this));
            ExpandableRecyclerView.copyFile(input, output);
            input.close();
            output.flush();
            output.close();
            // The size is known only now that the file is written.
            values = new ContentValues();
            values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
            getContentResolver().update(newUri, values, null, null);
            // Looks up the picked contact so that its _ID can build the Contacts URI that gets
            // updated.
            cursor = getContentResolver().query(uri, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER}, null, null, null);
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                mUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)));
                values = new ContentValues();
                values.put(ContactsContract.CommonDataKinds.Identity.RAW_CONTACT_ID, id);
                // The custom ringtone is the string form of the MediaStore URI returned by the
                // insert.
                values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, newUri.toString());
                getContentResolver().update(mUri, values, null, null);
            }
            // A null cursor throws at moveToFirst, and the catch returns false.
            cursor.close();
            return true;
        } catch (Exception e) {
            // Every failure ends here, and the caller shows no success dialog.
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Must run after setContentView, because both fragments are found by id in activity_main. All
     * of them start hidden.
     */
    public final void initFragments() {
        fragmentManager = getSupportFragmentManager();

        fragments = new Fragment[2];
        fragments[HOMEFRAGMENT] = fragmentManager.findFragmentById(R.id.fragmentHome);
        fragments[RINGTONESFRAGMENT] = fragmentManager.findFragmentById(R.id.fragmentRingtones);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments)
            transaction.hide(f);
        transaction.commit();
    }

    /**
     * Loads the next interstitial. Called once in onCreate and again each time an ad closes.
     */
    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * currentFragment changes at once, but the transaction is posted to the main thread's queue,
     * so it runs after the current callback, such as onCreate, returns. It hides every fragment
     * and then shows only fragmentID.
     */
    public final void showFragment(final int fragmentID) {
        currentFragment = fragmentID;

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment f : fragments)
                    transaction.hide(f);
                transaction.show(fragments[fragmentID]);
                transaction.commit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2115 with RESULT_OK is handled. Success is shown only when
        // setContactRingtone succeeds.
        if (requestCode == 2115 && resultCode == RESULT_OK) {
            if (setContactRingtone(data.getData(), item)) {
                showSuccessMessage(this, "Contact Ringtone");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Home shows a loaded ad, and the exit dialog follows when it closes. Without a loaded ad
        // the dialog opens at once. Ringtones returns to home, and any other value opens the
        // dialog.
        switch (currentFragment) {
            case HOMEFRAGMENT:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    showExitDialog(this);
                }
                break;
            case RINGTONESFRAGMENT:
                backFragment(HOMEFRAGMENT);
                break;
            default:
                showExitDialog(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initFragments, which looks up the fragments in this
        // layout.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        context = this;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadAd();

        // The listener reloads the ad and then asks about exiting, so backing out of home always
        // ends at the exit dialog.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
                showExitDialog((MainActivity) context);
            }
        });
        mediaPlayer = new MediaPlayer();
        mediaPlayer.stop();
        // Hides both fragments first, then queues the home fragment to be shown.
        initFragments();
        showFragment(HOMEFRAGMENT);
    }

    /**
     * Stores the tune that the next contact-picker result will use.
     */
    public void setItem(Item i) {
        this.item = i;
    }

    /**
     * A success dialog built from string resources.
     */
    public void showSuccessMessage(Activity activity, String name) {
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(getString(R.string.success_msg));
        pDialog.setContentText(getString(R.string.setasringtone));
        pDialog.show();
    }

    /**
     * Confirm calls finish() and then System.exit(0), which ends the process. Cancel only
     * dismisses the dialog.
     */
    public void showExitDialog(Activity activity) {
        new SweetAlertDialog(activity,
                SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.exitbuttontext))
                .setContentText(getString(R.string.exitbutton))
                .setCancelText(getString(R.string.exitbuttoncancel))
                .setConfirmText(getString(R.string.exitbuttonconfirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                        System.exit(0);
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * A non-static inner class, separate from the top-level GenericFileProvider of the same name
     * in this package.
     */
    public class GenericFileProvider extends FileProvider {
    }
}
