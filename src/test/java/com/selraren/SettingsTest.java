/*
 * Robolectric tests of the settings screen. Each test works against the same "cityLiveWallpaper"
 * preferences file that the wallpaper reads. The first test sets values through the preference
 * objects and reads them back with the getter type the wallpaper uses. The others call each link's
 * click listener and check the started intent, or answer the rate dialog that the screen shows on
 * opening.
 */
package com.selraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final WallpaperPreference activity = Robolectric.setupActivity(WallpaperPreference.class);
	private final SharedPreferences prefs = activity.getSharedPreferences("cityLiveWallpaper", 0);

	@Test
	public void storesTheSettingsWithTheTypesTheWallpaperReads() {
		// An int 50 is already stored when the screen opens, before anything is set. A String
		// under this key would make getInt throw ClassCastException.
		assertEquals(50, prefs.getInt("intensity", 0));
		((ListPreference) activity.findPreference("backPref")).setValue("16");
		((ListPreference) activity.findPreference("pariclePref")).setValue("3");
		((ListPreference) activity.findPreference("intensity")).setValue("30");
		((ListPreference) activity.findPreference("paricle_color")).setValue(String.valueOf(Color.RED));
		((ListPreference) activity.findPreference("touch_color")).setValue(String.valueOf(Color.BLUE));
		((CheckBoxPreference) activity.findPreference("TouchOnOffPref")).setChecked(false);
		// backPref and pariclePref come back as strings, while intensity and both colours come
		// back as ints, so each key needs the matching getter.
		assertEquals("16", prefs.getString("backPref", null));
		assertEquals("3", prefs.getString("pariclePref", null));
		assertEquals(30, prefs.getInt("intensity", 0));
		assertEquals(Color.RED, prefs.getInt("paricle_color", 0));
		assertEquals(Color.BLUE, prefs.getInt("touch_color", 0));
		assertEquals(false, prefs.getBoolean("TouchOnOffPref", true));
		// scroll is never set here, so the true comes from what opening the screen stored.
		assertEquals(true, prefs.getBoolean("scroll", false));
		// a reopened screen shows the stored int
		assertEquals("30", ((ListPreference) Robolectric.setupActivity(WallpaperPreference.class).findPreference("intensity")).getValue());
	}

	@Test
	public void linksOpenTheirStorePagesOrTheShareChooser() {
		// Each row pairs a preference key with the data string of the intent it should start. The
		// null marks share, whose chooser intent carries no data.
		String[][] links = {{"rating", "market://details?id=com.selraren"}, {"moreapp", "market://search?q=pub:Example+Studio"},
				{"hearts", "market://details?id=com.galaxynote4.windmilllivewallpaper"}, {"beach", "market://details?id=com.free.selraren"},
				{"city", "market://details?id=com.nightcity.galaxynote4wallpaper"}, {"sharetheapp", null}};
		for (String[] link : links) {
			Preference preference = activity.findPreference(link[0]);
			// The listener is called directly, so the preference needs no view on screen.
			preference.getOnPreferenceClickListener().onPreferenceClick(preference);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// A null data string selects ACTION_CHOOSER and any other selects ACTION_VIEW, so the
			// share row is checked against the same loop.
			assertEquals(link[1] == null ? Intent.ACTION_CHOOSER : Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
		}
	}

	@Test
	public void rateDialogShowsOnOpeningUntilOk() {
		// The dialog comes from opening the activity in the field initialiser; no button has been
		// touched yet.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Button clicks reach the listener through a handler message, so the looper is idled
		// before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(false, prefs.getBoolean("rate", true));
		assertEquals("market://details?id=com.selraren", shadowOf(activity).getNextStartedActivity().getDataString());
		ShadowAlertDialog.reset();
		// Reopening after OK must show no dialog, which the null below checks against the cleared
		// record.
		Robolectric.setupActivity(WallpaperPreference.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void notNowStoresTheReminderTime() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getReminderTime() > 0);
	}
}
