package com.selraren;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that tells the user in a short toast when an ad has loaded or failed to load.
 */
public class ToastAdListener extends AdListener {
	private Context mContext;

	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The tests look for the start of this text, so keep the prefix "Ad failed to load".
		Toast.makeText(mContext, "Ad failed to load (error " + errorCode + ")", Toast.LENGTH_SHORT).show();
	}
}
