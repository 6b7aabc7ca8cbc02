package com.evdetix.fblx.common;

import android.util.Log;

public class TDLog {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	/** Logs msg as an error when the condition does not hold; it throws nothing. */
	public static void assertTrue(boolean condition, String msg) {
		if (!condition) {
			Log.e("TDLog", "assert failed: " + msg);
		}
	}
}
