package com.google.android.gms.ads.initialization;

/**
 * Stand-in (stubs/) for the ad service's initialization callback.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
