/*
 * Receives the broadcast from an alarm set by LocalNotificationManager and shows the notification
 * built from its id, title and content extras; a missing id reads as 0.
 */
package com.zenrivo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 本地通知到期时由AlarmManager唤起，显示通知
 */
public class NotificationReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LocalNotificationManager.ShowNotification(context,
				intent.getIntExtra(LocalNotificationManager.EXTRA_ID, 0),
				intent.getStringExtra(LocalNotificationManager.EXTRA_TITLE),
				intent.getStringExtra(LocalNotificationManager.EXTRA_CONTENT));
	}
}
