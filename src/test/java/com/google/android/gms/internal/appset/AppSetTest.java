/*
 * Exercises the App Set ID API under Robolectric, where Play services are absent. The zzp client
 * built directly must fail, while AppSet.getClient must still succeed with an app-scoped id that
 * stays the same across calls. The completed helper drives the main looper so that the tasks'
 * callbacks can finish.
 */
package com.google.android.gms.internal.appset;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetTest {

    /**
     * Each round idles the main looper and then sleeps 10 ms, for up to 1000 rounds (about ten
     * seconds), because completion may be posted to the looper or come from another thread. It
     * fails rather than return an unfinished task.
     */
    private static <T> Task<T> completed(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(task.isComplete());
        return task;
    }

    @Test
    public void withoutPlayServicesTheClientFailsAndAppSetFallsBackToALocalId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Task<AppSetIdInfo> direct = completed(new zzp(context, GoogleApiAvailabilityLight.getInstance()).getAppSetIdInfo());
        // The direct client fails with an ApiException whose status code is 17; the cast would
        // throw if the failure were of another type.
        assertEquals(17, ((ApiException) direct.getException()).getStatusCode());

        Task<AppSetIdInfo> first = completed(AppSet.getClient(context).getAppSetIdInfo());
        assertTrue(first.isSuccessful());
        assertNotNull(first.getResult().getId());
        assertEquals(AppSetIdInfo.SCOPE_APP, first.getResult().getScope());
        // A second client returns the same id as the first, so the id is kept between calls rather
        // than made anew each time.
        assertEquals(first.getResult().getId(), completed(AppSet.getClient(context).getAppSetIdInfo()).getResult().getId());
    }
}
