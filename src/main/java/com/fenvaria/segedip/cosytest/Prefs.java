/*
 * Reads and writes strings in the default shared preferences and turns #-separated command arrays
 * into stored values. Each save method skips element 0 of its array and stores the rest, either
 * joined with # or as lines that each end in a newline. putString prints and swallows any failure,
 * so callers are not told when a save fails.
 */
package com.fenvaria.segedip.cosytest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public final class Prefs {

	public static void remove2(final Context context, final String key) {
		// apply writes in the background, while putString waits on commit.
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.remove(key)
				.apply();
	}

	public static void putString(final Context context, final String key,
			final String value) {
		try {
			final SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(context).edit();
			editor.putString(key, value);
			editor.commit();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveFields(Context context, String[] data, String pref) {

		String existingData = Prefs.getString2(context, pref);

		// Get the number of existing lines
		int numberLines = 0;
		if (existingData != null)
			numberLines = existingData.split("#").length;
		// Needs at least six elements; for {x, a, b, c, d, e} the stored value is a#b#c#d#e.
		String s = data[1] + "#" + data[2] + "#" + data[3] + "#" + data[4]
				+ "#" + data[5];

		// Saves the data to shared preferences
		Prefs.putString(context, pref, s);
	}

	public static void saveSettings(Context context, String[] settings,
			String pref1, String pref2, String pref3) {

		String data = "";
		// Elements from index 1 on are joined again with #, then split on µ into at most three
		// sections.
		for (int i = 1; i < settings.length; i++) {
			data = data + settings[i];
			if (i != settings.length-1) {
				data = data	+ "#";
			}
		}

		// Splits it into its parts
		String[] s = data.split("µ");

		// Example: {cmd, aµb, cµd} joins to aµb#cµd and splits into a, b#c and d. So pref1 gets a,
		// pref2 gets b and c on separate lines, and pref3 gets d, each list ending in a newline.
		Prefs.putString(context, pref1, s[0]);

		String ips = "";
		String split = "";

		// Second part, one line per entry
		if (s.length > 1) {
			split = s[1];
			String[] array = split.split("#");
			for (int i = 0; i < array.length; i++) {
				ips = ips + array[i];
				if (i != array.length - 1)
					ips = ips + "\n";
			}
		}
		// A missing section still stores a single newline.
		Prefs.putString(context, pref2, ips + "\n");

		// Third part, one line per entry
		String blackList = "";
		if (s.length > 2) {
			split = s[2];
			String[] array = split.split("#");
			for (int i = 0; i < array.length; i++) {
				blackList = blackList + array[i];
				if (i != array.length - 1)
					blackList = blackList + "\n";
			}
		}
		Prefs.putString(context, pref3, blackList + "\n");
		Log.d("WRI", "Writing all settings");

	}

	public static String getString2(final Context context, final String key) {
		try {
			// Gives null when the key is absent, and an empty string when the read throws.
			return PreferenceManager.getDefaultSharedPreferences(context)
					.getString(key, null);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void saveLines(Context context, String[] number,
			String gatewaysPref) {
		String existingGateways = Prefs
				.getString2(context, gatewaysPref);

		if (existingGateways != null)
			existingGateways.split("_");

		// Saves the data to shared preferences
		String s = "";
		// Each element after index 0 becomes one line ending in a newline, so a one-element array
		// stores an empty string.
		for (int i = 1; i < number.length; i++) {
			s = s + number[i] + "\n";
		}

		Prefs.putString(context, gatewaysPref, s);
	}

	public static void saveLineList(Context context, String[] smsList,
			String smsPref) {
		String existingWhitelist = Prefs
				.getString2(context, smsPref);

		if (existingWhitelist != null)
			existingWhitelist.split("_");

		// Saves the data to shared preferences
		String s = "";
		for (int i = 1; i < smsList.length; i++) {
			s = s + smsList[i] + "\n";
		}

		Prefs.putString(context, smsPref, s);
	}

}
