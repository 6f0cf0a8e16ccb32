package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in (stubs/) for a full-screen ad. loadAd makes it loaded at once; show() on a loaded ad
 * unloads it and closes it at once, as if the user closed it, so the listener's onAdClosed runs.
 */
public class InterstitialAd {

    public AdListener adListener;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the library keeps it and needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
