/*
 * Configures the Google Play downloader service through base-class overrides: it supplies a base64
 * public key string, a 20-byte salt and the class name of GameDownloaderAlarmReceiver, each
 * returned from a static constant or class reference.
 */
package com.lanmenix.nt3;

import com.lanmenix.RSEngine.GooglePlay.GooglePlayDownloaderServiceImpl;

public class GameDownloaderServiceImpl extends GooglePlayDownloaderServiceImpl {
	// You must use the public key belonging to your publisher account
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };	

	@Override
	public String getPublicKey() {
		return GameDownloaderServiceImpl.BASE64_PUBLIC_KEY;
	}

	@Override
	public byte[] getSALT() {
		return GameDownloaderServiceImpl.SALT;
	}

	@Override
	public String getAlarmReceiverClassName() {
		return GameDownloaderAlarmReceiver.class.getName();
	}
}
