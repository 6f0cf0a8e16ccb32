package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;
import com.google.android.gms.internal.phenotype.zze;

/**
 * The main entry point for the Phenotype API.
 */
@KeepForSdk
public final class Phenotype {
    /**
     * Both Api fields are public static; the static block below binds them to the "Phenotype.API"
     * name.
     */
    public static final Api.ClientKey<zze> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new zzl();

    static {
        // The Api instance is built here and not kept in any field of this class.
        new Api<>("Phenotype.API", CLIENT_BUILDER, CLIENT_KEY);
        new zzd();
    }

    /**
     * Returns the content provider URI for the given name.
     */
    @KeepForSdk
    public static Uri getContentProviderUri(String name) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(name));
    }
}
