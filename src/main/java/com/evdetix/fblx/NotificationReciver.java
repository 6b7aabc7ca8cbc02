/*
 * Receives the alarm broadcast that NotificationUtil schedules and turns it into a status-bar
 * notification. Only intents with the notify action are handled: the id, title and content extras
 * are read, and tapping the notification starts the app's MainActivity in a new or reset task. The
 * id keeps each tap's PendingIntent separate. Every notification is posted under notification id
 * 1, so a new one replaces the one already shown.
 */
package com.evdetix.fblx;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evdetix.fblx.common.GlobalVariables;
import com.evdetix.fblx.common.TDLog;
import com.evdetix.zombie.R;

public class NotificationReciver extends BroadcastReceiver {
	private static final String TAG = "NotificationReciver";
	private static final String RECEIVER_ACTION = "com.evdetix.fblx.notify";

	// send broadcast intent extra params
	public static final String ID_KEY = "id";
	public static final String TITLE_KEY = "title";
	public static final String CONTENT_KEY = "coontent";
	public static final String TYPE_KEY = "type";
	public static final String ROUND_KEY = "round";
	public static final String TIME_KEY = "time";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals(RECEIVER_ACTION)) {
			// An intent without an id extra is handled as id 1.
			int id = intent.getIntExtra(ID_KEY, 1);
			String title = intent.getStringExtra(TITLE_KEY);
			String content = intent.getStringExtra(CONTENT_KEY);
			Log.v(TAG, "recive notify " + RECEIVER_ACTION + " " + id + " "
					+ title + " " + content);

			NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(
					context).setSmallIcon(R.drawable.app_icon)
					.setContentTitle(title)
					.setAutoCancel(true)
					.setContentText(content);

			Intent resultIntent = new Intent();
			resultIntent.setAction(Intent.ACTION_MAIN);
			resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context, and
			// together with MAIN/LAUNCHER it brings an existing task forward the way a launcher
			// tap does.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			String package_name = context.getApplicationContext()
					.getPackageName();
			TDLog.v(TAG, "package name : " + package_name);
			TDLog.assertTrue(GlobalVariables.application != null,"reciver application is null");
			// The class name is built from the application package name, so MainActivity must be
			// at the root of that package.
			resultIntent.setComponent(new ComponentName(package_name, package_name
					+".MainActivity"));

			// The request code is the id, so each id gets its own PendingIntent; flags 0 reuse an
			// existing matching one unchanged.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
					id, resultIntent, 0);
			notifyBuilder.setContentIntent(resultPendingIntent);

			NotificationManager notifyManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notifyManager.notify(1, notifyBuilder.build());
		}
	}
}
