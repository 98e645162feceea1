/*
 * Runs the game's main screen: the native engine library loads with the class, and onCreate starts
 * a licence check that calls back here. A refusal finishes the activity. An approval lets the
 * subclass register expansion files in a new wizard, then shows a tagged layout for the engine if
 * they are all present, else adds the prepare-resources fragment, which retries on resume.
 */
package com.lanmenix.RSEngine.GooglePlay;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.lanmenix.RSEngine.IGameCenter;
import com.lanmenix.RSEngine.PrepareResourcesFragmentBase;
import com.lanmenix.RSEngine.RSEngineNotificationAlarmReceiver;

public abstract class GooglePlayMainActivity extends Activity implements LicenseCheckerCallback {

	private static final String OpenGLLayoutTag = "RSENGINE_OPENGL_LAYOUT";

	static {
		System.loadLibrary("RSEngine");
	}

	private IGameCenter gameCenter;
	private GooglePlayResourceWizard wizard;

	public abstract Class<?> getGameDownloaderServiceClass();

	public abstract Class<?> getGameNotificationAlarmReceiverClass();

	public abstract void setupResources(GooglePlayResourceWizard rwiz);

	public abstract String getGPLicenceKey();

	public abstract IGameCenter createGameCenter(Activity activity);

	public abstract PrepareResourcesFragmentBase createPrepareResourcesFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameCenter = createGameCenter(this);
		new LicenseChecker(this, getGPLicenceKey()).checkAccess(this);
	}

	@Override
	public void allow(int reason) {
		wizard = new GooglePlayResourceWizard(this);
		setupResources(wizard);
		if (!showGameIfReady()) {
			getFragmentManager().beginTransaction().add(android.R.id.content, createPrepareResourcesFragment()).commit();
		}
	}

	@Override
	public void dontAllow(int reason) {
		finish();
	}

	/**
	 * Needs allow to have set the wizard first; the check can also delete mismatched files.
	 */
	boolean showGameIfReady() {
		if (!wizard.filesDelivered()) {
			return false;
		}
		RelativeLayout layout = new RelativeLayout(this);
		layout.setTag(OpenGLLayoutTag);
		setContentView(layout);
		return true;
	}

	// Called by the engine.
	public void scheduleLocalNotification(String message, int delaySeconds) {
		Intent intent = new Intent(this, getGameNotificationAlarmReceiverClass())
				.putExtra(RSEngineNotificationAlarmReceiver.EXTRA_MESSAGE, message);
		// The message's hash is the request code, so the same text reuses one PendingIntent and a
		// new alarm replaces the earlier one; 60 seconds gives 60000 ms, computed as long.
		PendingIntent pi = PendingIntent.getBroadcast(this, message.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + delaySeconds * 1000L, pi);
	}
}
