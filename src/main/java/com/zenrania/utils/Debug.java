/*
 * Sends debug messages to Android's log at error level under the caller's tag.
 */
package com.zenrania.utils;

import android.util.Log;

public class Debug {

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
