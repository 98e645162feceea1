// Stand-in for the Google Play downloader library's service: it asks the licensing stand-in, which
// refuses, so it stops without downloading.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public abstract class DownloaderService extends Service implements LicenseCheckerCallback {

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new LicenseChecker(this, getPublicKey()).checkAccess(this);
		return START_NOT_STICKY;
	}

	@Override
	public void allow(int reason) {
		stopSelf();
	}

	@Override
	public void dontAllow(int reason) {
		Log.w("DownloaderService", "unlicensed: nothing is downloaded");
		stopSelf();
	}
}
