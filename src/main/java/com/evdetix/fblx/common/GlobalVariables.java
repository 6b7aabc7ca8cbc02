package com.evdetix.fblx.common;

import android.app.Application;

/**
 * The application, named in the manifest: it keeps itself where the plug-in's code finds it.
 */
public class GlobalVariables extends Application {
	public static Application application;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}
}
