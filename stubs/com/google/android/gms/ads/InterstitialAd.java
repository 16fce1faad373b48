/* Stand-in for Google Mobile Ads (not served by any registry): an interstitial that never loads, as there is no ad server here. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener mAdListener;
	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/** Answers later on the main thread, through the listener set by then: no ad. */
	public void loadAd(AdRequest adRequest) {
		AdRequest.answerNoAd(() -> mAdListener);
	}

	public boolean isLoaded() {
		return false;
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public void show() {
	}
}
