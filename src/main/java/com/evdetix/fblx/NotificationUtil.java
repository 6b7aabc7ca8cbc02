package com.evdetix.fblx;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.evdetix.fblx.common.Utils;

import java.util.Calendar;

public class NotificationUtil {
	public static final String LOG_TAG = "NotificationUtil";

	/**
	 * time is in milliseconds and round in hours. Type 1 fires once, time after now. Types 2 and 3
	 * repeat every round hours from today's midnight plus time. Type 4 fires once, at today's
	 * midnight plus time.
	 */
	public static void SetNotification(int id, String title, String content,
			int type, int round, long time) {
		Context context = Utils.GetContext();
		if (context != null) {
			Log.v(LOG_TAG, "SetNotification " + id + " " + type + " " + time
					+ " " + title + " " + content);

			Intent intent = new Intent(context, NotificationReciver.class);
			intent.setAction("com.evdetix.fblx.notify");
			intent.putExtra(NotificationReciver.ID_KEY, id);
			intent.putExtra(NotificationReciver.TITLE_KEY, title);
			intent.putExtra(NotificationReciver.CONTENT_KEY, content);
			intent.putExtra(NotificationReciver.TYPE_KEY, type);
			// The data URI makes intents for different ids unequal under Intent.filterEquals, so
			// they never share one PendingIntent.
			intent.setData(Uri.parse("custom://" + id));

			// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for this id
			// with the new title and content.
			PendingIntent senderIntent = PendingIntent.getBroadcast(context, id,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// Every type except 1 is counted from today's midnight, e.g. time 28800000 gives 08:00
			// today.
			if (type != 1) {
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				long zeroClockTime = calendar.getTimeInMillis();
				calendar.setTimeInMillis(zeroClockTime + time);
			}
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			if (type != 1 && type != 4) {
				Log.v(LOG_TAG, "hour " + calendar.get(Calendar.HOUR_OF_DAY)
						+ " minute " + calendar.get(Calendar.MINUTE)
						+ calendar.toString());
				long milltime = calendar.getTimeInMillis();
				// For type 2, if 08:00 has already passed and round is 24, the first alarm moves
				// to 08:00 tomorrow. Type 3 always skips one round. Any other repeating type
				// starts at midnight plus time, even if that time is past.
				if (type == 2) {
					if (calendar.getTimeInMillis() < System
							.currentTimeMillis()) {
						// round is multiplied by a long constant, so the product is a long and
						// cannot overflow int.
						milltime = calendar.getTimeInMillis() + round * AlarmManager.INTERVAL_HOUR;
					}
				} else if (type == 3) {
					milltime = calendar.getTimeInMillis() + round * AlarmManager.INTERVAL_HOUR;
				}
				am.setRepeating(AlarmManager.RTC_WAKEUP, milltime, round * AlarmManager.INTERVAL_HOUR, senderIntent);
			} else {
				// For type 1 the calendar still holds now, so time is added here; for type 4 it
				// already holds midnight plus time, so 0 is added and a time already past fires at
				// once.
				am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()
						+ (type == 1 ? time : 0), senderIntent);
			}
		}
	}

	public static void CancelNotifycation(int id, String title, String content,
			int type) {
		Log.v(LOG_TAG, "CancelNotifycation " + id);

		Context context = Utils.GetContext();
		if (context != null) {
			Intent intent = new Intent(context, NotificationReciver.class);
			intent.setAction("com.evdetix.fblx.notify");
			intent.putExtra(NotificationReciver.ID_KEY, id);
			intent.putExtra(NotificationReciver.TITLE_KEY, title);
			intent.putExtra(NotificationReciver.CONTENT_KEY, content);
			intent.putExtra(NotificationReciver.TYPE_KEY, type);
			intent.setData(Uri.parse("custom://" + id));

			// AlarmManager.cancel matches by filterEquals, so only the action, component and data
			// URI (which means the id) need to match; title, content and type don't affect the
			// match.
			PendingIntent senderIntent = PendingIntent.getBroadcast(context, id,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);
			senderIntent.cancel();

			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			am.cancel(senderIntent);
		}
	}
}
