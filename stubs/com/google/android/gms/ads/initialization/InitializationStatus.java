package com.google.android.gms.ads.initialization;

/**
 * Stand-in (stubs/) for the status that the ad service hands to its initialization listener.
 */
public class InitializationStatus {
}
