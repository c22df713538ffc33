/*
 * Schedules local notifications through AlarmManager and shows them when the alarm goes off. Each
 * public Set method turns its arguments into a trigger time in epoch milliseconds and a repeat
 * interval for Schedule. Schedule registers an RTC_WAKEUP alarm whose broadcast carries the id,
 * title and content, and NotificationReceiver hands those extras to ShowNotification. The
 * identifier is both the PendingIntent request code and the notification id, so Cancel clears the
 * alarm and any posted notification together. Schedule and Cancel need UnityPlayer.currentActivity
 * to be set.
 */
package com.zenrivo.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gz4399.tjb.resources.R;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 本地通知管理。通知和闹钟由AlarmManager按时唤起NotificationReceiver，到期时显示通知。
 * 延迟和间隔以秒为单位，闹钟在每天的hour点整触发。
 */
public class LocalNotificationManager {
	
	static final String EXTRA_ID = "notification_id";
	static final String EXTRA_TITLE = "notification_title";
	static final String EXTRA_CONTENT = "notification_content";
	private static final String CHANNEL_ID = "local_notification";
	
	/** type: 0单次通知 1重复通知 2每日闹钟 3周期闹钟 */
	private static HashMap<Integer, NotificationInfo> m_scheduled = new HashMap<Integer, NotificationInfo>();
	
	public static void SetNotification(int identifier, String title, long delay, String launch_image_name,
			String alert_action, String alert_body, int application_icon_badge_number, int fire_date,
			int repeat_interval, String sound_name, String identifier_key, int has_action)
	{
		// Delay is in seconds, so 60 gives now + 60,000 ms; interval 0 makes Schedule set a single
		// alarm.
		Schedule(identifier, 0, title, alert_body, System.currentTimeMillis() + delay * 1000, 0);
	}
	
	public static void SetRepeatingNotification(int identifier, String title, long delay, String launch_image_name,
			String alert_action, String alert_body, long repeat_interval, int interval_sec, int repeat_count,
			int application_icon_badge_number, String sound_name, String identifier_key, int has_action)
	{
		// The 1000L multiply runs in long, so 3600 becomes 3,600,000 ms without int overflow; an
		// interval_sec of 0 falls into the single-alarm branch.
		Schedule(identifier, 1, title, alert_body, System.currentTimeMillis() + delay * 1000, interval_sec * 1000L);
	}
	
	public static void SetAlarm(int identifier, int hour, String launch_image_name, String alertAction, String alertbody)
	{
		Schedule(identifier, 2, alertAction, alertbody, NextTimeOfHour(hour), AlarmManager.INTERVAL_DAY);
	}
	
	public static void SetAlarmCycle(int identifier, int hour, int cycle, String launch_image_name,
			String alertAction, String alertbody)
	{
		// INTERVAL_DAY is long, so cycle 3 gives 259,200,000 ms; cycle 0 gives a single alarm.
		Schedule(identifier, 3, alertAction, alertbody, NextTimeOfHour(hour), cycle * AlarmManager.INTERVAL_DAY);
	}
	
	public static void CancelNotification(int identifier)
	{
		Cancel(identifier);
	}
	
	public static void CancelAlarm(int identifier)
	{
		Cancel(identifier);
	}
	
	private static long NextTimeOfHour(int hour)
	{
		// Moves the current local time to hour:00:00.000 today; at 14:30, hour 9 gives 09:00
		// tomorrow and hour 20 gives 20:00 today.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// The <= also pushes a time exactly equal to now to the next day.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return calendar.getTimeInMillis();
	}
	
	private static PendingIntent GetPendingIntent(Context context, NotificationInfo info)
	{
		Intent intent = new Intent(context, NotificationReceiver.class);
		intent.putExtra(EXTRA_ID, info.id);
		intent.putExtra(EXTRA_TITLE, info.title);
		intent.putExtra(EXTRA_CONTENT, info.content);
		// PendingIntent matching ignores extras, so an info holding only the id rebuilds the
		// scheduled PendingIntent; FLAG_UPDATE_CURRENT swaps in the new title and content.
		return PendingIntent.getBroadcast(context, info.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	private static void Schedule(int identifier, int type, String title, String content, long triggerAt, long interval)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(triggerAt);
		NotificationInfo info = new NotificationInfo();
		info.id = identifier;
		info.type = type;
		info.title = title;
		info.content = content;
		// Calendar months start at 0, hence the + 1.
		info.month = calendar.get(Calendar.MONTH) + 1;
		info.day = calendar.get(Calendar.DAY_OF_MONTH);
		info.hour = calendar.get(Calendar.HOUR_OF_DAY);
		info.min = calendar.get(Calendar.MINUTE);
		
		Context context = UnityPlayer.currentActivity;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// An alarm set with an equal PendingIntent replaces the previous one, so rescheduling an
		// id does not add a second alarm.
		if (interval > 0) {
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, GetPendingIntent(context, info));
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, GetPendingIntent(context, info));
		}
		m_scheduled.put(identifier, info);
	}
	
	private static void Cancel(int identifier)
	{
		Context context = UnityPlayer.currentActivity;
		// An id scheduled in an earlier process has no record here; the bare info still cancels
		// its alarm.
		NotificationInfo info = m_scheduled.remove(identifier);
		if (info == null) {
			info = new NotificationInfo();
			info.id = identifier;
		}
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(GetPendingIntent(context, info));
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(identifier);
	}
	
	static void ShowNotification(Context context, int identifier, String title, String content)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Needed from API 26; creating a channel that already exists leaves it as it is, which
			// is why this runs on every call.
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// Tapping opens the app's launch activity; using the identifier as the request code keeps
		// each notification's PendingIntent apart.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		builder.setSmallIcon(R.drawable.notify_icon_small)
				.setContentTitle(title)
				.setContentText(content)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, identifier, launch, 0));
		notificationManager.notify(identifier, builder.build());
	}
}
