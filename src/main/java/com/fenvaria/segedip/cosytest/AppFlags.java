/*
 * Holds one mutable static flag, false until other code sets it.
 */
package com.fenvaria.segedip.cosytest;

public class AppFlags {
	public static boolean ready = false;
}
