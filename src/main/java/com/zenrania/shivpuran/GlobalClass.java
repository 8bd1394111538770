/*
 * Holds the running Application in a static field that onCreate sets, so activities reach it
 * through getInstance and ask it to place ads. showBannerad builds a fresh banner AdView inside
 * the caller's container and shows or hides a separate layout according to whether the load
 * succeeds. ShowFullAD loads a full-page ad and shows it as soon as it loads. It calls the
 * listener once that ad closes or fails to load, so callers continue only from that callback.
 * getInstance returns null until onCreate has run.
 */
package com.zenrania.shivpuran;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The application. It shows the banner and full-page ads for the screens.
 */
public class GlobalClass extends Application {

	public static GlobalClass instance;
	public String timer;

	public static GlobalClass getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Publishing the instance here is what lets getInstance hand this Application to
		// activities such as MainActivity; any call made before this line sees null.
		instance = this;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

	/**
	 * Puts a banner for unitId into adContainer; bannerLayout shows while an ad is loaded.
	 */
	public void showBannerad(FrameLayout adContainer, final FrameLayout bannerLayout, Activity activity, String unitId) {
		AdView adView = new AdView(activity);
		adView.setAdUnitId(unitId);
		adView.setAdSize(AdSize.BANNER);
		// Clearing the container first keeps exactly one banner in it when a screen calls this
		// again.
		adContainer.removeAllViews();
		adContainer.addView(adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// bannerLayout is only changed from these two callbacks, so its state before the
				// first load result is whatever the layout declares.
				bannerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				bannerLayout.setVisibility(View.GONE);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Loads and shows a full-page ad; the listener hears when it has closed, or when none could
	 * be loaded.
	 */
	public void ShowFullAD(boolean show, int count, int index, Activity activity, final interstitialResultListner listener) {
		final InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(R.string.fullpage));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is shown straight from the load callback; the listener is not told yet,
				// only when the user closes the ad.
				interstitialAd.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load reports through the same onIntersSuccess as a closed ad, so the
				// caller goes on in both cases and never waits for an ad that will not come.
				listener.onIntersSuccess();
			}

			@Override
			public void onAdClosed() {
				listener.onIntersSuccess();
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
