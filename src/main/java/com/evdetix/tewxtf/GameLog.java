/*
 * Provides static analytics hooks. Only logPurchase fills the parameter map, with the price and
 * currency strings as given. logAchievedLevelEvent uses the caller's level string as the event
 * name itself. Each method returns before its event is sent unless it runs on the UI thread, where
 * runOnUiThread runs the work at once. MainActivity.onCreate calls logActivateApp once at startup.
 */
package com.evdetix.tewxtf;

import java.util.HashMap;

import brasaria.android.pay.Brasaria_Entry;
import brasaria.tools.android.logs.Logs;

/**
 * Each method sends one analytics event through Brasaria_Entry on the UI thread of
 * MainActivity.CurActivity. That field is set in MainActivity.onCreate, so these methods need it
 * set before they are called.
 */
public class GameLog {
	private static final String TAG = "JNI_GameLog";

	public static final String EVENT_NAME_OPEN = "open";
	public static final String EVENT_NAME_TUTORIAL = "tutorial_complete";
	public static final String EVENT_NAME_REGISTE = "registration";
	public static final String EVENT_NAME_PURCHASE = "purchase";
	public static final String EVENT_NAME_LOGIN = "login";
	public static final String EVENT_NAME_UPDATE = "update";
	public static final String EVENT_NAME_LEVEL = "level";

	public static final String EVENT_PARAM_PRICE = "price";
	public static final String EVENT_PARAM_CURRENCY = "currency";

	public static void logCompletedRegistrationEvent() {
		Logs.d(TAG, "logCompletedRegistrationEvent calling...");
		// A new empty map is built inside each Runnable, so events never share parameters.
		MainActivity.CurActivity.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, Object> logValue = new HashMap<String, Object>();
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SendAnalyticsInfoLog(
								EVENT_NAME_REGISTE, logValue);
			}
		});
	}

	public static void logLoginEvent() {
		Logs.d(TAG, "logLoginEvent calling...");
		MainActivity.CurActivity.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, Object> logValue = new HashMap<String, Object>();
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SendAnalyticsInfoLog(EVENT_NAME_LOGIN,
								logValue);
			}
		});
	}

	public static void logCompletedTutorialEvent() {
		Logs.d(TAG, "logCompletedTutorialEvent calling...");
		MainActivity.CurActivity.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, Object> logValue = new HashMap<String, Object>();
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SendAnalyticsInfoLog(
								EVENT_NAME_TUTORIAL, logValue);
			}
		});
	}

	/**
	 * The parameters are final so the anonymous Runnable can capture them.
	 */
	public static void logPurchase(final String price, final String currency) {
		Logs.d(TAG, "logPurchase calling...");
		MainActivity.CurActivity.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, Object> logValue = new HashMap<String, Object>();
				// Price is passed as the caller's string and not parsed, e.g. "0.99" with "USD".
				logValue.put(EVENT_PARAM_PRICE, price);
				logValue.put(EVENT_PARAM_CURRENCY, currency);
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SendAnalyticsInfoLog(EVENT_NAME_PURCHASE,
								logValue);
			}
		});
	}

	public static void logUpdateEvent() {
		Logs.d(TAG, "logUpdateEvent calling...");
		MainActivity.CurActivity.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, Object> logValue = new HashMap<String, Object>();
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SendAnalyticsInfoLog(EVENT_NAME_UPDATE,
								logValue);
			}
		});
	}

	public static void logAchievedLevelEvent(final String level) {
		Logs.d(TAG, "logAchievedLevelEvent calling...");
		MainActivity.CurActivity.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, Object> logValue = new HashMap<String, Object>();
				// The level string becomes the event name, e.g. "5" is logged as an event named
				// "5" with an empty map.
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SendAnalyticsInfoLog(level, logValue);
			}
		});
	}

	public static void logActivateApp() {
		Logs.d(TAG, "logActivateApp calling...");

		// Called from onCreate on the UI thread, so this Runnable runs right away.
		MainActivity.CurActivity.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, Object> logValue = new HashMap<String, Object>();
				Brasaria_Entry.getInstance(MainActivity.CurActivity)
						.Brasaria_SendAnalyticsInfoLog(EVENT_NAME_OPEN,
								logValue);
			}
		});
	}
}
