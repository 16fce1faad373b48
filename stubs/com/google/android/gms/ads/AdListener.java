/* Stand-in for Google Mobile Ads (not served by any registry): the base ad listener, whose callbacks do nothing until overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
