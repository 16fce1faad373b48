/*
 * Robolectric tests of the launcher activity. JUnit makes a new instance for each test method, so
 * each test gets its own freshly created activity. A test then clicks a view through click or
 * presses back through back. It checks the intent Robolectric recorded as started, the toasts
 * shown, or the rate dialog and the "rate" flag in the "cityLiveWallpaper" preferences. Effects
 * that are posted to the main looper only show once the test idles it.
 */
package com.selraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final PhaseBeamLiveWallpaper activity = Robolectric.setupActivity(PhaseBeamLiveWallpaper.class);

	/**
	 * Returns the next intent the activity started after the click, taken from Robolectric's
	 * record, or null when the click started nothing.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWithTitleButtonsAndTheFailedAds() {
		// The ad stubs post their no-fill answer to the main looper, so no toast exists until the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("PhaseBeam Live Wallpaper", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals("More apps", ((TextView) activity.findViewById(R.id.moreapp)).getText().toString());
		// the banner and the interstitial each answer through their ToastAdListener
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ad failed to load"));
	}

	@Test
	public void setWallpaperOpensTheChooserAimedAtTheService() {
		Intent intent = click(R.id.setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName("com.selraren", "com.selraren.LiveWallpaperService"), intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		assertEquals(WallpaperPreference.class.getName(), click(R.id.setting).getComponent().getClassName());
	}

	@Test
	public void shareOpensAChooserAroundTheText() {
		Intent chooser = click(R.id.share);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("PhaseBeam Live wallpaper"));
	}

	@Test
	public void rateOpensTheStorePage() {
		assertEquals("market://details?id=com.selraren", click(R.id.rate).getDataString());
	}

	@Test
	public void moreAppsOpensThePublisherSearch() {
		assertTrue(click(R.id.moreapp).getDataString().startsWith("market://search?q=pub:"));
	}

	/**
	 * Gives the latest dialog Robolectric has seen shown, which is null after
	 * ShadowAlertDialog.reset if back showed none.
	 */
	private AlertDialog back() {
		activity.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksToRateAndOkClearsRateAndOpensTheStore() {
		back().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog hands a button click to its listener through a handler message, so the
		// looper must be idled before the stored flag and the started intent can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, activity.getSharedPreferences("cityLiveWallpaper", 0).getBoolean("rate", true));
		assertEquals("market://details?id=com.selraren", shadowOf(activity).getNextStartedActivity().getDataString());
		// Clearing the record makes the null below prove that the second back shows no dialog once
		// "rate" is false, and finishes straight away.
		ShadowAlertDialog.reset();
		assertNull(back());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notNowStoresTheReminderAndCloses() {
		back().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Any positive stored time passes; the test does not check which time it is.
		assertTrue(activity.getReminderTime() > 0);
		assertTrue(activity.isFinishing());
	}
}
