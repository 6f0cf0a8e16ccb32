package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for the ad event listener.
 */
public abstract class AdListener {

    /**
     * Only onAdClosed exists here; the library's listener also has onAdLoaded, onAdOpened and
     * onAdFailedToLoad.
     */
    public void onAdClosed() {
    }
}
