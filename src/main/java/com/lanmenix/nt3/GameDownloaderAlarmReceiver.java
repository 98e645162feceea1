/*
 * Supplies GameDownloaderServiceImpl as the service class that the Google Play downloader alarm
 * receiver starts.
 */
package com.lanmenix.nt3;

import com.lanmenix.RSEngine.GooglePlay.GooglePlayDownloaderAlarmReceiver;

public class GameDownloaderAlarmReceiver extends GooglePlayDownloaderAlarmReceiver {

	@Override
	public Class<?> getGameDownloaderServiceClass() {
		return GameDownloaderServiceImpl.class;
	}
}
