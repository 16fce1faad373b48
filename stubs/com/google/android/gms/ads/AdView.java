/* Stand-in for Google Mobile Ads (not served by any registry): a banner that never has an ad, as there is no ad server here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/** Answers later on the main thread, as the ad service does: no ad. */
	public void loadAd(AdRequest adRequest) {
		AdRequest.answerNoAd(() -> mAdListener);
	}

	public void destroy() {
		mAdListener = null;
	}
}
