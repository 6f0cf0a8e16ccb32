package com.google.android.gms.ads;

/**
 * Stand-in (stubs/) for an ad request; it carries nothing, as no ad is fetched.
 */
public class AdRequest {

    public static class Builder {

        /**
         * The id is ignored here; the library marks that device for test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
