/*
 * Binds the Google Play main activity to this game's downloader service, notification alarm
 * receiver and resource-preparation fragment, and registers one downloadable expansion file. No
 * game center is created, so createGameCenter returns null.
 */
package com.lanmenix.nt3;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanmenix.RSEngine.GooglePlay.GooglePlayMainActivity;
import com.lanmenix.RSEngine.GooglePlay.GooglePlayResourceWizard;
import com.lanmenix.RSEngine.IGameCenter;
import com.lanmenix.RSEngine.PrepareResourcesFragmentBase;

public class MainActivity extends GooglePlayMainActivity {

	@Override
	public Class<?> getGameDownloaderServiceClass() {
		return GameDownloaderServiceImpl.class;
	}

	@Override
	public Class<?> getGameNotificationAlarmReceiverClass() {
		return GameNotificationAlarmReceiver.class;
	}

	@Override
	public void setupResources(GooglePlayResourceWizard rwiz) {
		// Stays 0 unless the manifest meta-data holds an obbFileVersion integer. A missing package
		// is caught and printed, leaving the default; a non-numeric obbFileSize is caught and
		// printed after the version has already been read.
		int currentVersionCode = 0;
        try {
            PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            currentVersionCode = pi.applicationInfo.metaData.getInt("obbFileVersion", currentVersionCode);
    		Object objectFileSize = pi.applicationInfo.metaData.get("obbFileSize");
            if (objectFileSize != null) {
	    		String obbFileSize = objectFileSize.toString();
	            if (obbFileSize != null) {
					// The parsed size is only validated; the expansion file size below is fixed
					Long.parseLong(obbFileSize);
	            }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
		// Registers one XAPK with currentVersionCode, whatever obbFileSize held, so a failed
		// meta-data read still registers the file, with version 0.
		rwiz.AddDownloadableXAPK(true, currentVersionCode, 469795771L, false);
	}

	@Override
	public String getGPLicenceKey() {
		return "YOUR_BASE64_PUBLIC_KEY";
	}

	@Override
	public IGameCenter createGameCenter(Activity activity) {
		return null;
	}

	@Override
	public PrepareResourcesFragmentBase createPrepareResourcesFragment() {
		return new GamePrepareResourcesFragment();
	}
}
