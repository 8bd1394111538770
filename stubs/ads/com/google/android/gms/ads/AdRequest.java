// Stand-in for the Google Mobile Ads SDK (shaped like play-services-ads 19.0.1), not the real SDK.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * The Builder takes no settings, unlike the real one, which accepts keywords and test devices.
     */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
