package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: the message that C# would receive is printed as one
 * line and logged.
 */
public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + "." + method + " " + message;
		System.out.println("Unity <- " + line);
		Log.i("UnityPlayer", line);
	}
}
