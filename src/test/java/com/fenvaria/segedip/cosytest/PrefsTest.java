/*
 * Checks the preference helper through the Robolectric application: single keys are put, read and
 * removed, and string arrays are stored as single strings. In every array case entry 0 is skipped.
 * Fields are joined with '#', line lists end each entry with '\n', and saveSettings splits its
 * entries at 'µ' across three keys.
 */
package com.fenvaria.segedip.cosytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	// Job 10
	@Test
	public void putReadAndRemove() {
		// An absent key reads as null, not as an empty string, both before the put and after
		// remove2.
		assertNull(Prefs.getString2(context, "robot"));
		Prefs.putString(context, "robot", "r2");
		assertEquals("r2", Prefs.getString2(context, "robot"));
		Prefs.remove2(context, "robot");
		assertNull(Prefs.getString2(context, "robot"));
	}

	// Job 11
	@Test
	public void saveFieldsJoinsEntriesOneToFive() {
		// Only entries 1 to 5 are joined, so "x" at index 0 and "f" at index 6 are both dropped.
		Prefs.saveFields(context, new String[] { "x", "a", "b", "c", "d", "e", "f" }, "fields");
		assertEquals("a#b#c#d#e", Prefs.getString2(context, "fields"));
	}

	// Job 12
	@Test
	public void saveSettingsSplitsOnMu() {
		// Reading the 'µ' marks as section breaks gives "a", "b" | "1", "2" | "z". The first
		// section is joined with '#' into p1, and the second and third are stored as lines, each
		// ending in '\n'.
		Prefs.saveSettings(context, new String[] { "x", "a", "bµ1", "2µz" }, "p1", "p2", "p3");
		assertEquals("a#b", Prefs.getString2(context, "p1"));
		assertEquals("1\n2\n", Prefs.getString2(context, "p2"));
		assertEquals("z\n", Prefs.getString2(context, "p3"));

		// With no 'µ' at all, p2 and p3 still receive a lone "\n" rather than staying absent.
		Prefs.saveSettings(context, new String[] { "x", "a" }, "p1", "p2", "p3");
		assertEquals("a", Prefs.getString2(context, "p1"));
		assertEquals("\n", Prefs.getString2(context, "p2"));
		assertEquals("\n", Prefs.getString2(context, "p3"));
	}

	// Job 13
	@Test
	public void saveLinesStoresOneEntryALine() {
		String[] lines = { "x", "a", "b" };
		// Both methods are expected to store the same text: entries 1 onward, each followed by
		// '\n'.
		Prefs.saveLines(context, lines, "gateways");
		assertEquals("a\nb\n", Prefs.getString2(context, "gateways"));
		Prefs.saveLineList(context, lines, "sms");
		assertEquals("a\nb\n", Prefs.getString2(context, "sms"));
	}
}
