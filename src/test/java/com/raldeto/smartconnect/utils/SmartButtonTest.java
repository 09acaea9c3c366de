/*
 * Drives the smart button end to end through ListenerService and MediaButtonReceiver. setUp stores
 * the headset name, turns smart_button on, resets the static busy flag and shot count, registers a
 * launchable APP and starts the service. press() sends a media key as an ordered broadcast, and
 * vendorEvent() sends a vendor headset event; each is followed by idling the main looper. The
 * "function" pref picks the action: 0 opens the camera or shoots, 2 speaks the time, 3 launches
 * package_name_button. Every path must leave ListenerService not busy, or the next press would be
 * dropped.
 */
package com.raldeto.smartconnect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAssignedNumbers;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;

import com.itechcam.opencamera.CamActivity;
import com.raldeto.smartconnect.activity.MainActivity;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;

/** A smart-button press from the media button or a vendor headset event runs the chosen function. */
@RunWith(RobolectricTestRunner.class)
public class SmartButtonTest {

	private static final String APP = "com.example.notes";
	/**
	 * A regex for the spoken time: two-digit hour and minute followed by a lower-case am or pm,
	 * for example "The time is 09:05 pm".
	 */
	private static final String TIME = "The time is \\d\\d:\\d\\d [ap]m";

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppUtils.setStringPref(app, "headsetName", "MusicBand 8300");
		AppUtils.setBooleanPref(app, "smart_button", true);
		// These are static fields, which can carry over from an earlier test, and a busy flag left
		// true would drop every press.
		ListenerService.setBusy(false);
		CamActivity.shots = 0;
		// Registers a MAIN/LAUNCHER activity for APP so that the package manager can resolve a
		// launch intent for it when function 3 opens APP.
		ComponentName launcher = new ComponentName(APP, APP + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		// MainActivity starts it; here it is created directly.
		Robolectric.buildService(ListenerService.class).create().startCommand(0, 1);
	}

	private void press(int action, int keyCode) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
				.setComponent(new ComponentName(app, MediaButtonReceiver.class))
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
		// Two ordered broadcasts queued for one manifest receiver fail in Robolectric ("Broadcast
		// already finished"), so each press is delivered before the next is sent.
		app.sendOrderedBroadcast(intent, null);
		idle();
	}

	/** A vendor-specific headset event from a device of this name, as the headset profile sends it. */
	static void vendorEvent(Context app, String name, Object... args) {
		// The device object itself goes into the intent, so the name set on its shadow is the one
		// the service reads. A null name stands for a device whose name the phone does not know
		// yet.
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:0D:3C:12:34:56");
		shadowOf(device).setName(name);
		// This is a plain broadcast, not an ordered one, so several events may be sent before a
		// single idle(), as in pressesThatMustNotActDoNothing.
		app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)
				.addCategory(BluetoothHeadset.VENDOR_SPECIFIC_HEADSET_EVENT_COMPANY_ID_CATEGORY + "."
						+ BluetoothAssignedNumbers.PLANTRONICS)
				.putExtra(BluetoothDevice.EXTRA_DEVICE, device)
				.putExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS, args));
	}

	/**
	 * Makes ActivityManager report cls as the top of the only running task. The tests use this so
	 * that a press is handed to the screen on top instead of starting a new one.
	 */
	private void topActivity(Class<?> cls) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, cls);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	@Test
	public void previousKeyOpensCameraThenShootsWithCameraOnTop() {
		// Camera.CameraInfo.facing defaults to CAMERA_FACING_BACK (0), so camera 0 faces back and
		// camera 1 faces front. "frontCamera" should therefore give FRONT in the started intent.
		AppUtils.setIntPref(app, "function", 0);
		AppUtils.setStringPref(app, "cameraDevice", "frontCamera");
		Camera.CameraInfo back = new Camera.CameraInfo();
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		// With no camera screen on top, the first press opens CamActivity instead of taking a
		// shot.
		Intent camera = shadowOf(app).getNextStartedActivity();
		assertEquals(CamActivity.class.getName(), camera.getComponent().getClassName());
		assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT,
				camera.getIntExtra("android.intent.extras.CAMERA_FACING", -1));

		// Once CamActivity is actually running and reported on top, the same key becomes a shutter
		// press: one shot, no new activity, and the button is freed.
		Robolectric.buildActivity(CamActivity.class, camera).setup();
		topActivity(CamActivity.class);
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		assertEquals(1, CamActivity.shots);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(ListenerService.isBusy());
	}

	@Test
	public void vendorEventsFourAndFiveSpeakTimeOrLaunchStoredApp() {
		// Both event arguments 5 and 4 count as presses, and the function pref decides what runs;
		// argument 3 does nothing (see pressesThatMustNotActDoNothing).
		AppUtils.setIntPref(app, "function", 2);
		vendorEvent(app, "MusicBand 8300", 5);
		idle();
		// The message argument shows what was actually spoken when the match fails.
		assertTrue(spoken(), spoken().matches(TIME));

		AppUtils.setIntPref(app, "function", 3);
		AppUtils.setStringPref(app, "package_name_button", APP);
		vendorEvent(app, "MusicBand 8300", 4);
		idle();
		assertEquals(APP, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void appOnTopHandsPressToMainActivityAndDropsPressesUntilDone() {
		AppUtils.setIntPref(app, "function", 2);
		// With MainActivity on top, the press is handed to it. It first starts the TTS data check
		// for a result and speaks only after that result arrives.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		topActivity(MainActivity.class);
		// The media-button press arrives while the headset event's press is still in MainActivity.
		vendorEvent(app, "MusicBand 8300", 5);
		// This press arrives while the first one is still waiting on the TTS check, so the service
		// is busy and drops it.
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		Intent check = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		assertNull("second press was not dropped", shadowOf(main).getNextStartedActivityForResult());
		// A passing check lets MainActivity speak the time and end the press.
		shadowOf(main).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		assertTrue(spoken(), spoken().matches(TIME));

		// changeFunction's "control" broadcast has freed the button for the next press.
		assertFalse(ListenerService.isBusy());
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA,
				shadowOf(main).getNextStartedActivityForResult().intent.getAction());

		// The app chosen for the button has since been uninstalled: nothing opens, the button is free.
		AppUtils.setIntPref(app, "function", 3);
		AppUtils.setStringPref(app, "package_name_button", "com.example.removed");
		// Clears the earlier TTS starts so that the null check below sees only this press.
		shadowOf(main).clearNextStartedActivities();
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(ListenerService.isBusy());
	}

	@Test
	public void pressesThatMustNotActDoNothing() {
		AppUtils.setIntPref(app, "function", 3);
		AppUtils.setStringPref(app, "package_name_button", APP);
		// Each of these should be ignored: a key down instead of up, the next key instead of
		// previous, a headset with another name, and vendor argument 3.
		press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
		vendorEvent(app, "Other Headset", 5);
		vendorEvent(app, "MusicBand 8300", 3);
		// With smart_button off, even a valid previous-key up does nothing.
		AppUtils.setBooleanPref(app, "smart_button", false);
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		// Function 3 would have launched APP, so null here shows that none of the five inputs
		// acted.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(ListenerService.isBusy());
	}
}
