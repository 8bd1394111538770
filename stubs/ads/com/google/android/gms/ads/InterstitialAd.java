// Stand-in for the Google Mobile Ads SDK (shaped like play-services-ads 19.0.1), not the real
// SDK: every load reports a failure, unless a test has called fillNextLoad(); a shown ad reports
// itself closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private static boolean fillNext;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** For tests only: the next load of any InterstitialAd succeeds. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The outcome comes from the static fillNext flag, not a network fetch. Clearing it here means
     * one fillNextLoad covers exactly one load, of any instance.
     */
    public void loadAd(AdRequest request) {
        final boolean filled = fillNext;
        fillNext = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (filled) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Draws nothing, unlike the real ad: a loaded ad is at once reported closed, and an unloaded
     * one is ignored.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
