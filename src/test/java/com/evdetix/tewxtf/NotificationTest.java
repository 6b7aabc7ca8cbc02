/*
 * Checks NotificationUtil's alarm scheduling for four notification types against Robolectric's
 * alarm manager. It also checks that NotificationReciver posts a notification only for the intent
 * from its own alarm. Expected times are today's local midnight plus a number of hours. Each case
 * cancels its alarm, so the next peek sees only the new one and the list ends empty.
 */
package com.evdetix.tewxtf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evdetix.fblx.NotificationReciver;
import com.evdetix.fblx.NotificationUtil;
import com.evdetix.zombie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends Game {
	/**
	 * One hour in milliseconds.
	 */
	private static final long HOUR = 60L * 60L * 1000L;

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Today's midnight in the default time zone, in epoch milliseconds.
	 */
	private static long midnight() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Returns the alarm that the scheduling call just set.
	 */
	private ShadowAlarmManager.ScheduledAlarm schedule(int id, int type, int round, long time) {
		NotificationUtil.SetNotification(id, "title" + id, "content" + id, type, round, time);
		return alarms().peekNextScheduledAlarm();
	}

	@Test
	public void eachTypeSchedulesItsAlarm() {
		long before = System.currentTimeMillis();
		// For type 1, the time is a delay from now. The trigger must fall between the clock read
		// before the call plus one hour and the clock read after it plus one hour, and interval 0
		// means the alarm fires once.
		ShadowAlarmManager.ScheduledAlarm once = schedule(1, 1, 0, HOUR);
		assertTrue(once.triggerAtTime >= before + HOUR && once.triggerAtTime <= System.currentTimeMillis() + HOUR);
		assertEquals(0, once.interval);
		NotificationUtil.CancelNotifycation(1, "title1", "content1", 1);
		// midnight is past: the first alarm moves on by round hours
		ShadowAlarmManager.ScheduledAlarm daily = schedule(2, 2, 24, 0);
		// Type 2 with round 24 and time 0 expects midnight + 24 h, repeating every 24 h.
		assertEquals(midnight() + 24 * HOUR, daily.triggerAtTime);
		assertEquals(24 * HOUR, daily.interval);
		NotificationUtil.CancelNotifycation(2, "title2", "content2", 2);
		ShadowAlarmManager.ScheduledAlarm repeating = schedule(3, 3, 6, 2 * HOUR);
		// Type 3 with round 6 and time 2 h expects 2 h + 6 h, which is midnight + 8 h.
		assertEquals(midnight() + 8 * HOUR, repeating.triggerAtTime);
		NotificationUtil.CancelNotifycation(3, "title3", "content3", 3);
		// Type 4 with round 0 expects exactly midnight + 2 h.
		assertEquals(midnight() + 2 * HOUR, schedule(4, 4, 0, 2 * HOUR).triggerAtTime);
		NotificationUtil.CancelNotifycation(4, "title4", "content4", 4);
		// Cancelling with the same id, title, content and type removes each alarm.
		assertEquals(0, alarms().getScheduledAlarms().size());
	}

	@Test
	public void alarmPostsNotificationThatOpensTheGame() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// An intent with any other action posts nothing.
		new NotificationReciver().onReceive(activity, new Intent("other"));
		assertEquals(0, shadowOf(manager).size());

		alarms().fireAlarm(schedule(5, 1, 0, HOUR));
		// Runs the work posted to the main looper so that the notification is shown.
		ShadowLooper.idleMainLooper();
		// The notification is looked up under id 1, not the schedule id 5.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
		assertEquals("title5", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("content5", notification.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification starts MainActivity.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("com.evdetix.tewxtf.MainActivity", tap.getComponent().getClassName());
		// the application that the program started is there
		assertTrue(ShadowLog.getLogsForTag("TDLog").isEmpty());
	}
}
