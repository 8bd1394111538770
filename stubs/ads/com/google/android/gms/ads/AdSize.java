// Stand-in for the Google Mobile Ads SDK (shaped like play-services-ads 19.0.1), not the real SDK.
package com.google.android.gms.ads;

/**
 * Has no getWidth or getHeight, unlike the real AdSize.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    /** No ad is drawn, so the size is not kept. */
    public AdSize(int width, int height) {
    }
}
