/*
 * Holds a shared, volatile zzh that starts as a zzg; both methods have empty bodies.
 */
package com.google.android.gms.internal.ads_identifier;

import android.annotation.TargetApi;
import android.os.Build;

public final class zzi {
    public static volatile zzh a = new zzg();

    @TargetApi(Build.VERSION_CODES.P)
    public static void zza() {
    }

    public static void zzb(int i) {
    }
}
