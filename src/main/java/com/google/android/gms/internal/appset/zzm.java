/*
 * Runs the remote step of an app set ID read: it takes the connected client and the task source,
 * then sends a request to the bound service with a zzo callback that will settle that task.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzm implements RemoteCall {
    public final zzp appSetClient;

    public zzm(zzp appSetClient) {
        this.appSetClient = appSetClient;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The framework passes the connected client first and the task source second; any other
        // types fail here with ClassCastException.
        BaseGmsClient client = (zzd) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        com.google.android.gms.appset.zza request = new com.google.android.gms.appset.zza(null, null);
        zzg service = (zzg) client.getService();
        service.zzc(request, new zzo(this.appSetClient, taskCompletionSource));
    }
}
