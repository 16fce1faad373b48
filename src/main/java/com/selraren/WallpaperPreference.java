/*
 * Settings screen for the wallpaper that also drives ads, a rating prompt and store links.
 * Preferences load into the "cityLiveWallpaper" file, and this activity listens to that file. Any
 * setting change shows the interstitial if it has loaded and ad1 is true, which holds between
 * onStart or onResume and onStop or onDestroy. On creation the activity shows a banner, starts
 * loading the interstitial and may show the rating dialog. That dialog's buttons either clear the
 * "rate" flag or move the reminder time, kept in the default preference file, forward. Each extra
 * preference opens a store page or a share chooser.
 */
package com.selraren;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class WallpaperPreference extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		OnPreferenceClickListener {
	public final String SHARED_PREFS_NAME = "cityLiveWallpaper";
	Drawable icon;
	boolean seasonONOFF, rainONOFF;
	Dialog dialog;
	private AdView mAdView;
	private SharedPreferences sharedPref;
	private AlertDialogButtonListener listener;
	private static final String TAG = "DialogActivity";
	ProgressDialog mProgress;
	InterstitialAd interstitialAds;
	Button button;
	/**
	 * Gate for showing the interstitial: true while the activity is started or resumed, false once
	 * it is stopped or destroyed.
	 */
	Boolean ad1 = true;

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Only this class's own name is accepted as a fragment to load.
		return WallpaperPreference.class.getName().equals(fragmentName);
	}

	@Override
	protected void onDestroy() {
		ad1 = false;
		
		// Releases the banner view's resources before the activity goes away.
		mAdView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		ad1 = true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		ad1 = true;
		super.onStart();
	}

	@Override
	protected void onStop() {
		
		ad1 = false;
		super.onStop();
	}

	 @Override
	    public void onBackPressed() {
		 super.onBackPressed();
	 }
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.preference);
		// Must come before addPreferencesFromResource so the settings are read from and written to
		// the named file rather than the default one.
		this.getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);

		addPreferencesFromResource(R.xml.settings);
		this.getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		// Same named file as the preference screen; it holds the "rate" flag read below and
		// cleared by the dialog's OK button.
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		
		mAdView = findViewById(R.id.adView);
		
		mAdView.setAdListener(new ToastAdListener(this));
		
		mAdView.loadAd(new AdRequest.Builder().build());
		
		interstitialAds = new InterstitialAd(this);
		
		interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new ToastAdListener(this){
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

		//AlertDialog
		listener = new AlertDialogButtonListener();
		// The reminder time defaults to 0 when never stored, so on a first launch the dialog shows
		// as long as "rate" is still true, which is its default.
		Calendar c = Calendar.getInstance();
		long currentTimeStamp = c.getTimeInMillis();
		long reminderTimeStamp = getReminderTime();
		if (sharedPref.getBoolean("rate", true)
				&& currentTimeStamp > reminderTimeStamp)
			showDialog();
		
		// Each key must exist in the loaded settings XML; a missing one makes findPreference
		// return null and the listener call throw.
		Preference rateus = findPreference("rating");
		rateus.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return true;
			}
		});
		Preference share = findPreference("sharetheapp");
		share.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				share();
				return true;
			}
		});
		Preference moreapp = findPreference("moreapp");
		moreapp.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return true;
			}
		});
		Preference hearts = findPreference("hearts");
		hearts.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
	Uri uri = Uri.parse("market://details?id=com.galaxynote4.windmilllivewallpaper");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return true;
			}
		});
		Preference beach = findPreference("beach");
		beach.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("market://details?id=com.free.selraren");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return true;
			}
		});
		Preference city = findPreference("city");
		city.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("market://details?id=com.nightcity.galaxynote4wallpaper");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return true;
			}
		});
	}

	/**
	 * Shows the rating dialog
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml(
				"If you like our wallpaper please rate us!!", null, null));
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);

		AlertDialog dialog = builder.create();
		// Shows the dialog only while the activity is not finishing.
		if (this != null && !this.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Returns the icon field when it is set, otherwise the application's icon loaded through the
	 * package manager.
	 */
	public Drawable getIcon() {
		if (icon != null) {
			return icon;
		} else {
			return getDefaultAppIcon();
		}
	}

	private Drawable getDefaultAppIcon() {
		Drawable d = getApplicationInfo().loadIcon(getPackageManager());
		return d;
	}

	/**
	 * Postpones the rating dialog by the given number of minutes
	 * 
	 * @param reminderTimer
	 */
	public void remindMeLater(long reminderTimer) {
		Calendar c = Calendar.getInstance();
		c.getTimeInMillis();
		c.add(Calendar.MINUTE, (int) (reminderTimer)); // n min later
		long reminderTimeStamp = c.getTimeInMillis();
		setReminderTime(reminderTimeStamp);
	}

	/**
	 * Writes to the default preference file, not the named one holding "rate"; commit writes
	 * synchronously.
	 */
	private void setReminderTime(long reminderTimeStamp) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		Editor editor = sharedPreferences.edit();
		editor.putLong("PREF_REMINDER_TIME", reminderTimeStamp);
		editor.commit();
	}

	public long getReminderTime() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Falls back to 0, which is earlier than any current time, when no reminder has been
		// stored.
		long access_time = sharedPreferences.getLong("PREF_REMINDER_TIME", 0);

		return access_time;
	}

	public void share() {
		// Sharewallpaper
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		sharingIntent.setType("text/plain");

		// Plain text body that ends with the store link to this app's package.
		String shareBody = "The  most customizable and realistic PhaseBeam Live wallpaper.Enjoy different views of  HD background and Particle i.e. . Customize the wallpaper according to setting given in wallpaper preferences."
				+ "Get app https://play.google.com/store/apps/details?id=com.selraren";

		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"PhaseBeam Live wallpaper");

		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	private class AlertDialogButtonListener implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Dismissing with back or an outside touch reaches neither case, so nothing is stored
			// and the dialog can return on the next onCreate.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				Editor editor = sharedPref.edit();
				// Clearing "rate" stops onCreate from showing the dialog while the flag stays
				// false.
				editor.putBoolean("rate", false);
				editor.commit();

				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				// Storing 0 first makes getReminderTime return 0, so remindMeLater adds zero
				// minutes and the reminder becomes the current time; the dialog therefore shows
				// again on the next onCreate after now.
				setReminderTime(0);
				remindMeLater(getReminderTime());

				break;
			}
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Reports the click as not handled.
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	    // Runs on every change to the named preference file, so each setting change shows the
	    // interstitial when it has loaded and the gate allows it.
	    if(interstitialAds.isLoaded() && ad1){
			    interstitialAds.show();}	
	}

}
