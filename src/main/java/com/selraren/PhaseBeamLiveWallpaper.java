/*
 * Provides the launcher screen for the live wallpaper. It loads a banner ad and preloads an
 * interstitial in onCreate, and layout buttons call the View-taking methods to open the store, the
 * wallpaper picker, settings or a share sheet. Pressing back shows a rate dialog while the "rate"
 * flag in the private "cityLiveWallpaper" preferences is still true. OK clears that flag and opens
 * the store listing, while Not now writes a reminder time to the default preferences and closes
 * the screen.
 */
package com.selraren;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class PhaseBeamLiveWallpaper extends Activity {

	private static final String TAG = "DialogActivity";

	private SharedPreferences sharedPref;
	/**
	 * Name of the private preferences file that holds the "rate" flag read by onBackPressed.
	 */
	public final String SHARED_PREFS_NAME = "cityLiveWallpaper";
	private AlertDialogButtonListener listener;

	Drawable icon;

	private AdView mAdView;

	InterstitialAd interstitialAds;

	@Override
	protected void onDestroy() {
		ad = false;
		// mAdView is assigned in onCreate, which always runs before onDestroy.
		mAdView.destroy();
		super.onDestroy();
	};

	@Override
	protected void onResume() {
		ad = true;
		super.onResume();
	};
	
	@Override
	protected void onStart() {
		ad = true;
		super.onStart();
	};
	@Override
	protected void onStop() {
		ad = false;
		super.onStop();
	};

	/**
	 * This flag is true from onStart and onResume, and false after onStop or onDestroy.
	 */
	Boolean ad = true;

	ProgressDialog mProgress;

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, and setFeatureInt can only be
		// applied after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.activity_angrey_galaxy_lwp);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);

		mAdView = findViewById(R.id.adView);

		mAdView.setAdListener(new ToastAdListener(this));
		mAdView.loadAd(new AdRequest.Builder().build());

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAds.loadAd(new AdRequest.Builder().build());

		// The interstitial is shown later in setwallpaper, and only if it has finished loading by
		// then.
		interstitialAds.setAdListener(new ToastAdListener(this) {

			@Override
			public void onAdLoaded() {
				interstitialAds.isLoaded();
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);
			}

		});

		// The same listener handles both buttons of the rate dialog and switches on the button id.
		listener = new AlertDialogButtonListener();
	}

	public void moreapp(View view) {

		// Used to open app link inside play store directly
		Uri uri = Uri.parse("market://search?q=pub:Sample+Developer");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setwallpaper(View view) {
		Intent intent = new Intent();

		// On API 16 and above, the live wallpaper component is previewed directly; older versions
		// fall back to the generic live wallpaper chooser, where the user must pick this wallpaper
		// by hand.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

			// set package and class name of live wallpaper

			String pkg = LiveWallpaperService.class.getPackage().getName();

			// Together with the package name, this forms the ComponentName the preview screen
			// opens.
			String cls = LiveWallpaperService.class.getCanonicalName();

			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
			startActivityForResult(intent, 0);
			if (interstitialAds.isLoaded()) {

				interstitialAds.show();
			}

		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(getApplicationContext(), "Choose Phase Beam Live wallpape", Toast.LENGTH_LONG).show();
			startActivityForResult(intent, 0);

		}
	}

	public void setting(View view) {

		Intent intent = new Intent(this, WallpaperPreference.class);
		startActivity(intent);

	}

	public void share(View view) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "The  most customizable and realistic PhaseBeam Live wallpaper.Enjoy different views of  HD background and Particle i.e. "
				+ ". Customize the wallpaper according to setting given in wallpaper preferences."
				+ "Get app https://store.example/details?id=com.example.wallpaper";

		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "PhaseBeam Live wallpaper");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	public void rate(View view) {

		// A market: URI needs an installed store app to handle it; otherwise startActivity throws
		// ActivityNotFoundException.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	@Override
	public void onBackPressed() {

		// The flag defaults to true, so the dialog appears on every back press until OK is tapped;
		// Not now leaves the flag unchanged.
		if (sharedPref.getBoolean("rate", true)) {
			showDialog();
		} else {
			super.onBackPressed();
		}
	}

	// Shows dialog with rate message.

	private void showDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml("If you like our wallpaper please rate us!", null, null));
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		// Showing the dialog on an activity that is already finishing could fail when its window
		// is attached.
		if (this != null && !this.isFinishing()) {
			dialog.show();
		}
	}

	public Drawable getIcon() {

		// The icon field is not assigned anywhere in this class, so the application icon from the
		// package manager is normally used.
		return icon != null ? icon : getDefaultAppIcon();
	}

	private Drawable getDefaultAppIcon() {
		Drawable icon = getApplicationInfo().loadIcon(getPackageManager());
		return icon;
	}

	
	/**
	 * Stores a reminder time the given number of minutes from now.
	 */
	public void remindMeLater(long numberOfMinutes) {

		Calendar dateNow = Calendar.getInstance(); // with default time zone
		// The minute count is cast to int, so very large values are truncated; remindMeLater(0)
		// stores the current time.
		dateNow.add(Calendar.MINUTE, (int) numberOfMinutes);

		long futureTimevalue = dateNow.getTimeInMillis();
		setReminderTime(futureTimevalue);
	}
	/**
	 * private method used to set reminder time in shared preference
	 */
	private void setReminderTime(long futureTimevalue) {
		// commit() writes synchronously, so a following getReminderTime sees the new value.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("PREF_REMINDER_TIME", futureTimevalue).commit();
	}
	/**
	 * moethod to return time set by remindermelater method from shared preference
	 */
	public long getReminderTime() {
		// Returns 0 when no reminder time has been stored.
		return PreferenceManager.getDefaultSharedPreferences(this).getLong("PREF_REMINDER_TIME", 0);
	}
	// Inner class that implements onclickListener
	private class AlertDialogButtonListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			// later
			case DialogInterface.BUTTON_NEUTRAL:
				finish();
				break;
			// not now
			case DialogInterface.BUTTON_NEGATIVE:
				// Resetting to 0 first means getReminderTime returns 0, so remindMeLater(0) stores
				// the current time before the screen closes.
				setReminderTime(0);
				remindMeLater(getReminderTime());
				finish();
				break;
			// ok
			case DialogInterface.BUTTON_POSITIVE:
				// Storing false makes later back presses exit directly; this screen stays open
				// while the store listing is shown.
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;
			}
		}
	}
}
