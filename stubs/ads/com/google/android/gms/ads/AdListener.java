// Stand-in for the Google Mobile Ads SDK (shaped like play-services-ads 19.0.1), not the real SDK.
package com.google.android.gms.ads;

/**
 * Only three callbacks; the real AdListener also has onAdOpened, onAdClicked and
 * onAdLeftApplication.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
