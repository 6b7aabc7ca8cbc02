package com.evdetix.fblx.common;

import android.app.Activity;
import android.content.Context;

import com.evdetix.tewxtf.MainActivity;

public class Utils {
	/** The activity the game runs in; null before it is created. */
	public static Activity GetActivity() {
		return MainActivity.CurActivity;
	}

	public static Context GetContext() {
		Activity activity = GetActivity();
		return activity == null ? null : activity.getApplicationContext();
	}
}
