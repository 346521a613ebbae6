/*
 * Builds random alphanumeric strings from one shared SecureRandom and pads strings on the left
 * with zeros to fixed widths.
 */
package com.fenvaria.segedip.cosytest;

import java.security.SecureRandom;

public final class RandomStrings {

	static SecureRandom rnd = new SecureRandom();

	public static String randomId(final int length) {
		final StringBuilder buf = new StringBuilder(length);
		for (int index = 0; index < length; index++) {
			// Each character is drawn uniformly from the 62 digits and letters, and a length of 0
			// gives an empty string.
			buf.append(
					"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
							.charAt(rnd.nextInt("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
									.length())));
		}
		return buf.toString();
	}

	public static String padTo5(String string) {
		return padLeft(string, 5);
	}

	public static String padLeft(String string, int length) {
		String newString = string;
		// Zeros are added in front until the length is reached, so padTo3 turns 7 into 007. A
		// string that is already long enough comes back unchanged.
		while (newString.length() < length)
			newString = "0" + newString;
		return newString;
	}

	public static boolean contains(char searchedChar, String string) {
		return string.indexOf(searchedChar) > -1;
	}

	public static String randomAlphanumeric(int length) {
		return randomId(length);
	}

	public static String padTo4(String string) {
		return padLeft(string, 4);
	}

	public static String padTo3(String string) {
		return padLeft(string, 3);
	}

}
