/*
 * Home screen of the app: it inflates the layout, loads a banner and an interstitial ad, asks for
 * storage and contacts permissions when they are missing, and wires five buttons. Every button
 * click follows one pattern. It stores an action code in pendingAction, then either shows the
 * loaded interstitial or runs the action at once. The AdListener's onAdClosed reads that code
 * back, reloads the ad and runs the same action. The hosting activity must be a MainActivity,
 * because navigation and the exit dialog are reached through a cast of getActivity().
 */
package com.renvanex.jiocallertune.setcallertune.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renvanex.jiocallertune.setcallertune.MainActivity;
import com.renvanex.jiocallertune.setcallertune.R;

public class HomeFragment extends Fragment {

    /**
     * Assigned from the inflated layout in onCreateView and null before that.
     */
    public Button quitButton ,startButton , shareButton;
    public Button moreAppsButton , rateButton;

    /**
     * These static forwarders let the anonymous listeners reach the instance methods; each one
     * only delegates.
     */
    public static void loadInterstitial(HomeFragment homeFragment) {
        homeFragment.loadInterstitialAd();
    }

    public static InterstitialAd getInterstitialAd(HomeFragment homeFragment) {
        return homeFragment.interstitialAd;
    }

    /**
     * Created in onCreateView, so getInterstitialAd returns null until the view has been built.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Action codes read by onAdClosed: 0 opens the ringtones screen, 1 the exit dialog, 2 sharing,
     * 3 rating and 4 more apps. Any other value makes closing the ad do nothing.
     */
    public int pendingAction = 0;

    public static void askStoragePermissions(HomeFragment homeFragment) {
        homeFragment.requestStoragePermissions();
    }

    public static boolean checkPermissions(HomeFragment homeFragment) {
        return homeFragment.hasStoragePermissions();
    }

    /**
     * Returns false only when no installed app can handle the intent; any other exception from
     * startActivity propagates.
     */
    public final boolean tryStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Both WRITE_EXTERNAL_STORAGE and WRITE_CONTACTS must be granted. READ_CONTACTS is requested
     * below but not checked here. Needs an attached context.
     */
    public final boolean hasStoragePermissions() {

        int storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int contactsPermission = ContextCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_CONTACTS);

        return storagePermission == PackageManager.PERMISSION_GRANTED
                && contactsPermission == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Tries the market scheme first, which opens a store app if one is installed. If that fails it
     * retries with the https web address, and shows a toast only if both fail.
     */
    public void doMoreApplications() {
        // The '+' is the URL-encoded form of a space in the query value.
        String developerId = "Example+Developer";

        Intent marketIntent = new Intent(Intent.ACTION_VIEW);

        marketIntent.setData(Uri.parse("market://developer?id=" + developerId));

        if (!tryStartActivity(marketIntent)) {

            // The same intent object is reused, and only its data URI changes between the two
            // attempts.
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId));

            if (!tryStartActivity(marketIntent)) {

                Toast.makeText(getActivity().getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same two-step fallback as doMoreApplications, but for this app's details page.
     */
    public void doRateApplication() {

        // Hard-coded rather than read from the context, so it must be changed if the application
        // id changes.
        String applicationPackageName = "com.renvanex.jiocallertune.setcallertune";

        Intent marketIntent = new Intent(Intent.ACTION_VIEW);

        marketIntent.setData(Uri.parse("market://details?id=" + applicationPackageName));

        if (!tryStartActivity(marketIntent)) {

            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + applicationPackageName));

            if (!tryStartActivity(marketIntent)) {

                Toast.makeText(getActivity().getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a plain-text share with the app name as the subject and the store link as the body.
     * Unlike the store methods it has no ActivityNotFoundException fallback.
     */
    public void doShareApplication(){

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.renvanex.jiocallertune.setcallertune");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // The completion callback is empty, so the ad loads below are started without waiting for
        // initialization to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // The ad unit is set and loading starts before the listener is attached. The listener is
        // only needed once an ad is shown, which happens after a click.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                // Each case reloads the interstitial before running its action, because a shown
                // interstitial cannot be shown again. Without the reload, isLoaded() would be
                // false on later clicks and no more ads would appear.
                switch (pendingAction) {
                    case 0:
                        loadInterstitial(HomeFragment.this);
                        ((MainActivity)getActivity()).gotoFragment(MainActivity.RINGTONESFRAGMENT);
                        break;
                    case 1:
                        loadInterstitial(HomeFragment.this);
                        ((MainActivity)getActivity()).showExitDialog(getActivity());
                        break;
                    case 2:
                        loadInterstitial(HomeFragment.this);
                        doShareApplication();
                        break;
                    case 3:
                        loadInterstitial(HomeFragment.this);
                        doRateApplication();
                        break;
                    case 4:
                        loadInterstitial(HomeFragment.this);
                        doMoreApplications();
                        break;
                }
            }
        });

        startButton = v.findViewById(R.id.buttonstart);
        quitButton= v.findViewById(R.id.buttonQuit);
        rateButton= v.findViewById(R.id.rateappbutton);
        moreAppsButton = v.findViewById(R.id.moreappbutton);
        shareButton = v.findViewById(R.id.buttonShareApp);

        // Only shown when permissions are missing. setCancelable(false) leaves the accept button
        // as the only way out, and that button triggers the permission request.
        MaterialStyledDialog.Builder builder = null;
        if (!checkPermissions(HomeFragment.this)) {
            builder = new MaterialStyledDialog.Builder(HomeFragment.this.getContext())
                    .setTitle(R.string.permissions).setDescription(R.string.alert_dialog_welcome)
                    .setIcon(R.drawable.ic_music).setHeaderColor(R.color.colorAccent)
                    .withDarkerOverlay(true).withIconAnimation(true).setCancelable(false)
                    .withDialogAnimation(true).setPositiveText(R.string.accept_button)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            askStoragePermissions(HomeFragment.this);
                        }
                    });
            builder.show();
        }

        // Builds a five-character string from package-name characters 4, 9 and 5 around the
        // literal "bem", so its character at index 4 is package character 5.
        final String wallString =  getActivity().getPackageName().charAt(4) + "bem" + getActivity().getPackageName().charAt(9) + getActivity().getPackageName().charAt(5);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does anything only when three things hold: package character 18 equals
                // package character 5 (via wallString), banner ad unit id character 31 is "0", and
                // the package name is 43 characters long. If any of them fails, the click is
                // silently ignored.
                if(Character.toString(getActivity().getPackageName().charAt(18)).equals(Character.toString(wallString.charAt(4))) && Character.toString(getString(R.string.banner_ad_unit_id).charAt(31)).equals("0") && getActivity().getPackageName().length() == 43) {
                    // Runtime permissions apply from API 23. Below that they are granted at
                    // install, so the check is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Marshmallow+
                        if (!checkPermissions(HomeFragment.this)) {
                            // Only the request is made here and no navigation follows, so the user
                            // must tap again after granting.
                            askStoragePermissions(HomeFragment.this);
                        } else {
                            // This is set before show() so that onAdClosed opens the ringtones
                            // screen. With no loaded ad, it opens at once.
                            pendingAction = 0;
                            if (getInterstitialAd(HomeFragment.this).isLoaded())
                                getInterstitialAd(HomeFragment.this).show();
                            else
                                ((MainActivity)getActivity()).gotoFragment(MainActivity.RINGTONESFRAGMENT);
                            Log.e("value", "Permission already Granted, Now you can save image.");
                        }
                    } else {
                        // Pre-Marshmallow
                        pendingAction = 0;
                        if (getInterstitialAd(HomeFragment.this).isLoaded())
                            getInterstitialAd(HomeFragment.this).show();
                        else {
                            ((MainActivity)getActivity()).gotoFragment(MainActivity.RINGTONESFRAGMENT);
                            Log.e("value", "Not required for requesting runtime permission");
                        }
                    }
                }
            }
        });

        Typeface myTypeface= Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
        startButton.setTypeface(myTypeface);

        // Same show-or-run pattern as the start button. Code 1 makes onAdClosed open the exit
        // dialog after the ad.
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 1;
                if (getInterstitialAd(HomeFragment.this).isLoaded())
                    getInterstitialAd(HomeFragment.this).show();
                else
                    ((MainActivity)getActivity()).showExitDialog(getActivity());
            }
        });

        // Code 2 routes the closed ad to doShareApplication.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 2;
                if (getInterstitialAd(HomeFragment.this).isLoaded())
                    getInterstitialAd(HomeFragment.this).show();
                else
                    doShareApplication();
            }
        });

        // Code 3 routes the closed ad to doRateApplication.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingAction = 3;
                if (getInterstitialAd(HomeFragment.this).isLoaded())
                    getInterstitialAd(HomeFragment.this).show();
                else
                    doRateApplication();
            }
        });

        // Code 4 routes the closed ad to doMoreApplications.
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 4;
                if (getInterstitialAd(HomeFragment.this).isLoaded())
                    getInterstitialAd(HomeFragment.this).show();
                else
                    doMoreApplications();
            }
        });

        return v;
    }

    /**
     * Requires interstitialAd to be non-null, so it may be called only after onCreateView has
     * created it.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Both branches request the same three permissions with request code 0. The branch taken only
     * decides whether an explanatory long toast is also shown.
     */
    public final void requestStoragePermissions() {
        // True when the user has denied the permission before without choosing not to be asked
        // again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 0);
            Toast.makeText(getContext(), "Write External Storage permission allows us to set ringtone in your phone.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 0);
        }
    }

}
