/*
 * Checks the language helper under Robolectric: turning the default locale into a code, the
 * picker's names, codes and indexes, and switching the locale of a Resources configuration. The
 * default locale is JVM-wide state. It is captured when the test instance is built and restored
 * after each test, so a locale set here cannot leak into other tests.
 */
package com.fenvaria.segedip.cosytest;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	private final Locale deviceLocale = Locale.getDefault();

	@After
	public void tearDown() {
		Locale.setDefault(deviceLocale);
	}

	// Job 4
	@Test
	public void deviceLanguageMapsToCode() {
		Locale.setDefault(Locale.FRANCE);
		// France gives "fr", while Germany, a locale the picker has no entry for, is expected to
		// fall back to "en".
		assertEquals("fr", Language.deviceLanguageCode());
		Locale.setDefault(Locale.GERMANY);
		assertEquals("en", Language.deviceLanguageCode());
	}

	// Job 5
	@Test
	public void pickerMapsNamesCodesAndIndexes() {
		List<String> names = Language.getDisplayNames();
		assertEquals(Arrays.asList("English", "Français"), names);
		// Clearing the returned list must not shrink what the next call returns.
		names.clear();
		assertEquals(2, Language.getDisplayNames().size());

		assertEquals("fr", Language.codeForDisplayName("Français"));
		// An unknown name yields the empty string, and an unknown code yields index 0, the
		// "English" slot, so a picker falls back to its first entry.
		assertEquals("", Language.codeForDisplayName("Deutsch"));
		assertEquals(1, Language.indexOfCode("fr"));
		assertEquals(0, Language.indexOfCode("de"));
	}

	// Job 6
	@Test
	public void setLanguageChangesLocaleUnlessUnknown() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		Language.setLanguage(resources, "fr");
		assertEquals(Locale.FRANCE, resources.getConfiguration().locale);
		assertEquals("Français", Language.currentDisplayName(resources));
		// An unknown code leaves the earlier French setting in place instead of clearing it.
		Language.setLanguage(resources, "de");
		assertEquals("Français", Language.currentDisplayName(resources));
	}
}
