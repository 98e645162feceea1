/*
 * Gives the engine's notification alarm receiver its small notification icon drawable and the
 * class name of MainActivity as its main activity.
 */
package com.lanmenix.nt3;

import com.lanmenix.RSEngine.RSEngineNotificationAlarmReceiver;

public class GameNotificationAlarmReceiver extends RSEngineNotificationAlarmReceiver {

	private static String TAG = GameNotificationAlarmReceiver.class.getSimpleName();

	@Override
	public int getSmallIconDrawable() {
		return R.drawable.ic_notification_small;
	}

	@Override
	public String getMainActivityClassName() {
		return MainActivity.class.getName();
	}
}
