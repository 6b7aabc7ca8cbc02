/*
 * Two static methods each log that they were called, return a fixed integer (68 for the platform
 * type, 1 for the region ID), then log that result.
 */
package com.evdetix.fblx;

import android.util.Log;

public class GetPlatformTypeHandler {
	public static int getPlatformType(){
		Log.d("JNI_GET_PLATFORM_TYPE", "getPlatformType calling...");
		int result = 68;
		Log.d("JNI_GET_PLATFORM_TYPE", "getPlatformType="+result);
		return result;
	}
	
	public static int getRegionID(){
		Log.d("JNI_GET_REGION_ID", "getRegionID calling...");
		int result = 1;
		Log.d("JNI_GET_REGION_ID", "getRegionID="+result);
		return result;
	}
}
