package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.phenotype.zze;

/**
 * The client builder that Phenotype names (stubs/: its own source is not in the project). It
 * builds the library's Phenotype client.
 */
public final class id extends Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> {

    @Override
    public zze buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options,
                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                           GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new zze(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
