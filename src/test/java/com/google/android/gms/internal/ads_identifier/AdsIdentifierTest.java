/*
 * Checks that zzi.a holds a zzg when the class loads, and that it still does after zzi.zza() and
 * zzi.zzb(0) have been called.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdsIdentifierTest {

    @Test
    public void loadsWithTheDefaultHandlerAndItsHooksDoNothing() {
        assertTrue(zzi.a instanceof zzg);
        zzi.zza();
        zzi.zzb(0);
        assertTrue(zzi.a instanceof zzg);
    }
}
