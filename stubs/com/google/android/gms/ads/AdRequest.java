/* Stand-in for Google Mobile Ads (not served by any registry): an ad request, which carries nothing here. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	/** Answers later on the main thread, as the ad service does, through the listener set by then: no ad. */
	static void answerNoAd(final Supplier<AdListener> adListener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adListener.get() != null)
				adListener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
		});
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
