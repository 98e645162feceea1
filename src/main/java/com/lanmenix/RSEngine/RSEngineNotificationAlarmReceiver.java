/*
 * Posts the message carried by a broadcast, such as the alarm the main activity schedules, as a
 * notification that opens the activity a subclass names and is dismissed when tapped. The channel
 * is created on every receipt; creating one that exists does not duplicate it.
 */
package com.lanmenix.RSEngine;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class RSEngineNotificationAlarmReceiver extends BroadcastReceiver {

	public static final String EXTRA_MESSAGE = "message";
	private static final String CHANNEL = "game";

	public abstract int getSmallIconDrawable();

	public abstract String getMainActivityClassName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra(EXTRA_MESSAGE);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent().setClassName(context, getMainActivityClassName());
		Notification n = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(getSmallIconDrawable())
				.setContentText(message)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true)
				.build();
		// The message hash is the id, so the same text replaces its earlier notification.
		nm.notify(message.hashCode(), n);
	}
}
