/*
 * Checks the string helpers: random IDs of a requested length drawn only from ASCII digits and
 * letters, left-padding with '0' to a width, and a character search. It runs as a plain JUnit test
 * without Robolectric.
 */
package com.fenvaria.segedip.cosytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomStringsTest {

	// Job 14
	@Test
	public void randomIdsHaveLengthAndAlphabet() {
		assertTrue(RandomStrings.randomId(40).matches("[0-9A-Za-z]{40}"));
		assertTrue(RandomStrings.randomAlphanumeric(7).matches("[0-9A-Za-z]{7}"));
	}

	// Job 15
	@Test
	public void padsWithoutTruncatingAndSearches() {
		assertEquals("00042", RandomStrings.padLeft("42", 5));
		// A value already longer than the width comes back whole instead of being cut to five
		// characters.
		assertEquals("123456", RandomStrings.padLeft("123456", 5));
		assertEquals("007", RandomStrings.padTo3("7"));
		assertEquals("0007", RandomStrings.padTo4("7"));
		assertEquals("00007", RandomStrings.padTo5("7"));
		assertTrue(RandomStrings.contains('b', "abc"));
		assertFalse(RandomStrings.contains('z', "abc"));
	}
}
