/*
 * Maps between language codes, display names and locales, and applies a chosen locale to the app's
 * resources. Each lookup scans one array for an exact match and uses the found index to read
 * another array, so the three arrays must keep the same length and order.
 */
package com.fenvaria.segedip.cosytest;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Language {

	// List of linguistic codes
	private static String[] codes = { "en", "fr" };

	// List of display names
	public static String[] displayNames = { "English", "Français" };

	// List of locales
	@SuppressWarnings("deprecation")
	private static Locale[] locales = { Locale.US, Locale.FRANCE };

	// Get the linguistic code for the device language
	public static String deviceLanguageCode() {
		// The default locale string, for example fr_FR, is cut at the first underscore to keep fr,
		// which matches index 1. A string such as de_DE gives de, matches nothing and falls back
		// to en.
		String deviceLocale = Locale.getDefault().toString().split("_")[0];
		String code = "en";
		int i = 0;
		int iFound = -1;
		for (String codeForEach : codes) {
			if (codeForEach.equals(deviceLocale)) {
				iFound = i;
			}
			i++;
		}
		if (iFound == -1)
			code = codes[0]; // default
		else
			code = codes[iFound];
		return code;
	}

	// Get the display name for current language
	@SuppressWarnings("deprecation")
	public static String currentDisplayName(Resources resources) {
		String name = new Configuration(resources.getConfiguration()).locale
				.toString();
		int i = 0;
		int iFound = -1;
		for (Locale locForEach : locales) {
			// Whole locale strings are compared, so fr_FR matches Locale.FRANCE, but fr_CA matches
			// nothing and is returned as it is.
			if (locForEach.toString().equals(name)) {
				iFound = i;
			}
			i++;
		}
		if (iFound != -1)
			name = displayNames[iFound];
		return name;
	}

	// Get the linguistic code for the given display name
	public static String codeForDisplayName(String displayName) {
		String code = "";
		int i = 0;
		int iFound = -1;
		for (String displayNameForEach : displayNames) {
			if (displayNameForEach.equals(displayName)) {
				iFound = i;
			}
			i++;
		}
		// An unknown display name yields an empty string, not the default code.
		if (iFound == -1)
			code = "";
		else
			code = codes[iFound];
		return code;
	}

	// Sets the language in the configuration
	@SuppressWarnings("deprecation")
	public static void setLanguage(Resources resources, String languageCode) {
		Configuration config = new Configuration(resources.getConfiguration());
		int i = 0;
		int iFound = -1;
		for (String codeForEach : codes) {
			if (codeForEach.equals(languageCode)) {
				iFound = i;
			}
			i++;
		}
		// An unknown code leaves the configuration untouched. Otherwise a copy of the current
		// configuration gets the new locale and is pushed back through updateConfiguration.
		if (iFound == -1)
			return;
		config.locale = locales[iFound];
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	public static int indexOfCode(String currentLangCode) {
		int i = 0;
		int iFound = -1;
		for (String codeForEach : codes) {
			if (codeForEach.equals(currentLangCode)) {
				iFound = i;
			}
			i++;
		}
		// An unknown code returns 0, the index of en.
		if (iFound == -1)
			return 0;
		else
			return iFound;
	}

	// Get the list of display names
	public static List<String> getDisplayNames() {
		// A new list is built on each call, so changes to it leave displayNames alone.
		List<String> list = new ArrayList<String>();
		for (String dn : displayNames)
			list.add(dn);
		return list;
	}
}
