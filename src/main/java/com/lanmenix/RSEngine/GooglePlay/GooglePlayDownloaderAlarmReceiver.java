/*
 * Starts the service class a subclass names whenever a broadcast reaches it; the received intent
 * and its extras are not passed on.
 */
package com.lanmenix.RSEngine.GooglePlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GooglePlayDownloaderAlarmReceiver extends BroadcastReceiver {

	public abstract Class<?> getGameDownloaderServiceClass();

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, getGameDownloaderServiceClass()));
	}
}
