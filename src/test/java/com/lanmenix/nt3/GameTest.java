/*
 * Runs the game app under Robolectric through its licence, expansion-file, downloader and
 * notification paths. Helpers write an expansion file of a chosen size where the resource wizard
 * looks, launch MainActivity as if licensed, and read the first child of its content view; the
 * banner test reuses them. Since the licence check refuses at creation, launches that should go on
 * call allow(0) themselves.
 */
package com.lanmenix.nt3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanmenix.RSEngine.GooglePlay.GooglePlayResourceWizard;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The size each launch test writes to count as delivered; any other length, such as 10, counts
	 * as missing.
	 */
	public static final long OBB_SIZE = 469795771L;
	private final Application app = RuntimeEnvironment.getApplication();

	public static File writeObb(long size) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getObbDir(), "main.1.com.lanmenix.nt3.obb");
		// setLength sizes the file without writing its bytes, enough for a check that compares
		// lengths only.
		try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
			r.setLength(size);
		}
		return f;
	}

	/** Launches MainActivity and answers its licence check with allow. */
	public static ActivityController<MainActivity> launchAllowed() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
		// Called by hand after create, whose licence check refused; idling afterwards runs posted
		// work such as the fragment commit.
		c.get().allow(0);
		c.start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	public static View content(MainActivity a) {
		// Either the game layout or the prepare-resources fragment's view.
		return a.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
	}

	private String nextStartedService() {
		return shadowOf(app).getNextStartedService().getComponent().getClassName();
	}

	@Test
	public void launcherStartsMainActivityWhichEndsOnRefusedLicence() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup runs create, start and resume; the licence check refuses during onCreate, so
		// dontAllow calls finish.
		assertTrue(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isFinishing());
	}

	@Test
	public void gameScreenShowsWhenExpansionFileIsThere() throws Exception {
		writeObb(OBB_SIZE);
		assertEquals("RSENGINE_OPENGL_LAYOUT", content(launchAllowed().get()).getTag());
	}

	@Test
	public void wrongSizeFileStartsDownloadThenGameShowsOnResume() throws Exception {
		File obb = writeObb(10);
		ActivityController<MainActivity> c = launchAllowed();
		MainActivity a = c.get();
		assertTrue(a.getFragmentManager().findFragmentById(android.R.id.content) instanceof GamePrepareResourcesFragment);
		// The child is the fragment's untagged view, not the game layout.
		assertNull(content(a).getTag());
		assertEquals(GameDownloaderServiceImpl.class.getName(), nextStartedService());
		// Expected to be kept on a size mismatch, unlike in the deletion test below.
		assertTrue(obb.exists());

		writeObb(OBB_SIZE);
		// Resuming again makes the fragment retry showGameIfReady, which now finds the full size
		// and removes the fragment.
		c.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("RSENGINE_OPENGL_LAYOUT", content(a).getTag());
		assertNull(a.getFragmentManager().findFragmentById(android.R.id.content));
	}

	@Test
	public void mismatchedFileIsDeletedWhenAsked() throws Exception {
		File obb = writeObb(10);
		GooglePlayResourceWizard w = new GooglePlayResourceWizard(app);
		w.AddDownloadableXAPK(true, 1, OBB_SIZE, true);
		assertFalse(w.filesDelivered());
		assertFalse(obb.exists());
	}

	@Test
	public void downloaderServiceStopsUnlicensed() {
		// startCommand runs onStartCommand, whose licence check refuses, so the service stops
		// itself.
		GameDownloaderServiceImpl s = Robolectric.buildService(GameDownloaderServiceImpl.class).create().startCommand(0, 1).get();
		assertTrue(shadowOf(s).isStoppedBySelf());
	}

	@Test
	public void downloaderAlarmStartsTheService() {
		app.sendBroadcast(new Intent(app, GameDownloaderAlarmReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GameDownloaderServiceImpl.class.getName(), nextStartedService());
	}

	@Test
	public void localNotificationIsScheduledAndPosted() throws Exception {
		Robolectric.buildActivity(MainActivity.class).create().get().scheduleLocalNotification("Come back", 60);
		ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// Expects a trigger 60000 ms after now, within one second for the time between scheduling
		// and this check.
		assertEquals(System.currentTimeMillis() + 60000, alarm.triggerAtTime, 1000);
		// Fires the broadcast as the alarm would; idling delivers it to the notification receiver.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals(R.drawable.ic_notification_small, n.getSmallIcon().getResId());
		assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
