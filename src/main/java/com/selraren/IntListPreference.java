package com.selraren;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * List preference that stores its chosen value as an int, for the settings the wallpaper reads
 * with getInt.
 */
public class IntListPreference extends ListPreference {

	public IntListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean persistString(String value) {
		// Entry values must be decimal ints; any other string makes parseInt throw
		// NumberFormatException.
		return persistInt(Integer.parseInt(value));
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		// Checks the key first, since getPersistedInt(0) would turn a missing value into 0 and
		// hide the default.
		return getSharedPreferences().contains(getKey()) ? String.valueOf(getPersistedInt(0)) : defaultReturnValue;
	}
}
