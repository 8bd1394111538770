/*
 * Client that reads the app set ID from Google Play services. getAppSetIdInfo first checks that a
 * recent enough Play services is installed. If so, it runs zzm as a read call through the
 * GoogleApi machinery, which connects a zzd client built by zzn and hands it to zzm. Otherwise it
 * returns a task that has already failed.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class zzp extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    public static final Api.ClientKey<zzd> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<zzd, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new zzn();
    /**
     * API, CLIENT_BUILDER and CLIENT_KEY tie this client to its zzd connection, and the key lets
     * the framework find the built client.
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppSet.API", CLIENT_BUILDER, CLIENT_KEY);
    public final Context context;
    public final GoogleApiAvailabilityLight availability;

    public zzp(Context context, GoogleApiAvailabilityLight googleApiAvailabilityLight) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        this.availability = googleApiAvailabilityLight;
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // Only query the service when a recent enough Google Play services is installed
        if (this.availability.isGooglePlayServicesAvailable(this.context, 212800000) == ConnectionResult.SUCCESS) {
            // Automatic resolution of missing features is off, so a service that lacks zze.zza
            // fails the task instead of prompting an update.
            return doRead(TaskApiCall.builder().setFeatures(com.google.android.gms.appset.zze.zza).run(new zzm(this)).setAutoResolveMissingFeatures(false).setMethodKey(27601).build());
        }
        // Callers get an ApiException with API_NOT_CONNECTED and no remote call is made.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
