/*
 * Checks that the activity's notification and alarm calls schedule AlarmManager alarms, post a
 * notification when an alarm fires, and remove both on cancel. Alarms are read back through
 * Robolectric's ShadowAlarmManager and the posted notifications through the NotificationManager
 * shadow. Each firing is followed by idle() before the notification is looked up by the id given
 * as the first argument.
 */
package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.gz4399.tjb.resources.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Local notifications and alarms. */
public class NotificationTest extends HostTestBase {

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	private NotificationManager notifications() {
		return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void aDueNotificationShowsTitleAndBodyAndCancelRemovesIt() {
		// The start time bounds the trigger from both sides. With a delay of "60" seconds, the
		// trigger must fall between before + 60000 ms and now + 60000 ms.
		long before = System.currentTimeMillis();
		activity.SendNotification("7", "Daily gift", "60", "", "", "Come back", "0", "0", "0", "", "", "0");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
		// An interval of 0 marks a one-shot alarm.
		assertEquals(0, alarm.getIntervalMs());

		alarms().fireAlarm(alarm);
		idle();
		// The notification is posted under id 7, the same id that was passed to SendNotification.
		Notification shown = shadowOf(notifications()).getNotification(7);
		assertEquals("Daily gift", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.notify_icon_small, shown.getSmallIcon().getResId());

		// The eighth argument "30" becomes the repeat interval in milliseconds: 30 × 1000 = 30000.
		activity.SetRepeatingNotification("8", "Energy", "10", "", "", "Full", "0", "30", "3", "0", "", "", "0");
		assertEquals(30000, alarms().peekNextScheduledAlarm().getIntervalMs());
		activity.CancelNotification("7");
		activity.CancelNotification("8");
		// After both cancels, no notification and no alarm remain, so each cancel cleared its own
		// id.
		assertNull(shadowOf(notifications()).getNotification(7));
		assertNull(alarms().peekNextScheduledAlarm());
	}

	@Test
	public void alarmsRepeatDailyOrEveryCycleAtTheHourAndCancel() {
		// Hour "8" must give a daily repeat at 08:00:00 that is still ahead of the clock, whatever
		// time the test runs.
		activity.SetAlarm("3", "8", "", "Wake", "Up");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
		activity.CancelAlarm("3");
		assertNull(alarms().peekNextScheduledAlarm());

		// Hour "21" and cycle "3" give an interval of three days, 3 × INTERVAL_DAY.
		activity.SetAlarmCycle("4", "21", "3", "", "Raid", "Starts");
		assertEquals(3 * AlarmManager.INTERVAL_DAY, alarms().peekNextScheduledAlarm().getIntervalMs());
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		idle();
		// Firing the cycle alarm posts a notification under the alarm id 4, with the first text
		// argument as its title.
		assertEquals("Raid", shadowOf(notifications()).getNotification(4).extras.getString(Notification.EXTRA_TITLE));
		activity.CancelAlarm("4");
		assertNull(alarms().peekNextScheduledAlarm());
	}
}
