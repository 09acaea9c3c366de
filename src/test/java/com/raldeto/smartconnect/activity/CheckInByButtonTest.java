/*
 * Exercises the smart-button check-in path end to end in Robolectric. Before each test, shared
 * static state is reset, preferences turn on the smart button with function 1, and ListenerService
 * is started. Each test then picks a check-in mode and fires presses through press, pressOnTop or
 * pressToScreen. It checks Request.posted, toasts, dialogs or the fragment MainActivity shows.
 * Helpers from FacebookSettingTest and SearchPlaceTest supply the place strings, MainActivity
 * startup and location fixes.
 */
package com.raldeto.smartconnect.activity;

import static com.raldeto.smartconnect.activity.FacebookSettingTest.PRESET;
import static com.raldeto.smartconnect.activity.FacebookSettingTest.TAIPEI_101;
import static com.raldeto.smartconnect.activity.FacebookSettingTest.shown;
import static com.raldeto.smartconnect.activity.FacebookSettingTest.startMain;
import static com.raldeto.smartconnect.activity.SearchPlaceTest.locate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.facebook.Request;
import com.facebook.Session;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.utils.ListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A smart-button press with the Facebook check-in function. */
@RunWith(RobolectricTestRunner.class)
public class CheckInByButtonTest {

	/**
	 * Matches the time prefix of a message: four digits and two two-digit groups joined by '-',
	 * then a space, then three two-digit groups joined by ':'.
	 */
	private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startService() {
		// The session, posted requests and busy flag are static, so each test clears them to avoid
		// seeing an earlier test's state.
		Session.setActiveSession(null);
		Request.posted.clear();
		ListenerService.setBusy(false);
		AppUtils.setStringPref(app, "headsetName", "MusicBand 3300");
		AppUtils.setBooleanPref(app, "smart_button", true);
		AppUtils.setIntPref(app, "function", 1);
		// The service is created and started once per test, before any press is sent.
		Robolectric.buildService(ListenerService.class).create().startCommand(0, 1);
	}

	/** The headset's smart button, sent as the media button (the app is not on top). */
	private void press() {
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
				new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS)));
		// Idling the main looper delivers the broadcast and anything it posts before the test
		// checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A press while the app is on top reaches MainActivity as "function_operate". */
	private void pressOnTop() {
		startMain(new Intent());
		app.sendBroadcast(new Intent("com.raldeto.btheadset.function_operate"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A press that needs a screen opens MainActivity with "exe". */
	private MainActivity pressToScreen() {
		press();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertTrue(next.getBooleanExtra("exe", false));
		return startMain(next);
	}

	/** Post index went to Taipei 101 with a message of the time and then this text. */
	static void assertPosted(int index, String message) {
		Bundle post = Request.posted.get(index);
		assertEquals("110000000000001", post.getString("place"));
		// The message must be the time followed by exactly the given text, which is used as a
		// regular expression; on failure the actual message is shown.
		assertTrue(post.getString("message"), post.getString("message").matches(TIME + message));
		assertEquals("{\"latitude\":25.034,\"longitude\":121.5645}", post.getString("coordinates"));
	}

	@Test
	public void presetModePostsStoredPreset() {
		Session.openActiveSession(app);
		AppUtils.setIntPref(app, "facebook_checkin_mode", 0);
		AppUtils.setStringPref(app, "facebook_checkin_preset", PRESET);
		press();
		assertEquals(1, Request.posted.size());
		assertPosted(0, " Great view");
		assertEquals("Checked in.", ShadowToast.getTextOfLatestToast());

		// The same preset posts again when the press arrives through MainActivity on top.
		pressOnTop();
		assertEquals(2, Request.posted.size());
		assertPosted(1, " Great view");

		// A preset saved with its message cleared still posts, with the time alone.
		AppUtils.setStringPref(app, "facebook_checkin_preset", TAIPEI_101 + "#");
		press();
		assertEquals(3, Request.posted.size());
		// The pattern is the time and a single space, since the message part is empty.
		assertPosted(2, " ");
	}

	@Test
	public void autoModeLocatesAndPostsNearestPlace() {
		Session.openActiveSession(app);
		AppUtils.setIntPref(app, "facebook_checkin_mode", 1);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// No place within 10 km of the fix: nothing is posted and the check-in dialog closes.
		press();
		locate(app, LocationManager.GPS_PROVIDER, 0, 0);
		assertEquals(0, Request.posted.size());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The first place found within 10 km is Taipei Main Station; Taipei 101 is the nearest.
		// A later fix posts nothing more.
		press();
		locate(app, LocationManager.GPS_PROVIDER, 25.0330, 121.5654);
		locate(app, LocationManager.GPS_PROVIDER, 25.0331, 121.5654);
		assertEquals(1, Request.posted.size());
		// Auto mode posts the time with no text after it.
		assertPosted(0, "");

		// MainActivity, on top, searches around the last network fix.
		locate(app, LocationManager.NETWORK_PROVIDER, 25.0330, 121.5654);
		pressOnTop();
		assertEquals(2, Request.posted.size());
		assertPosted(1, "");
	}

	@Test
	public void unsetPresetOpensSearchAndAdvancedModeOpensCheckIn() {
		Session.openActiveSession(app);
		MainActivity main = pressToScreen();
		// With mode 0 and no preset stored, the press opens place search, shown with fromId 0.
		assertEquals(0, shown(main, "searchPlaceActivity").getArguments().getInt("fromId"));
		// The mode still reads 0 after the search screen opens.
		assertEquals(0, AppUtils.getIntPref(app, "facebook_checkin_mode"));

		AppUtils.setIntPref(app, "facebook_checkin_mode", 2);
		AppUtils.setStringPref(app, "facebook_checkin_advance", TAIPEI_101);
		main = pressToScreen();
		Bundle args = shown(main, "checkinActivity").getArguments();
		// Mode 2 opens the check-in screen with fromId 1 and the stored advance string split into
		// place id, name and location.
		assertEquals(1, args.getInt("fromId"));
		// Joining the three arguments with '#' must rebuild TAIPEI_101, so the stored string
		// splits on '#' into exactly those parts.
		assertEquals(TAIPEI_101, args.getString("placeID") + "#" + args.getString("placeName") + "#"
				+ args.getString("location"));
		// Neither screen posts anything by itself.
		assertEquals(0, Request.posted.size());
	}

	@Test
	public void withoutOpenSessionAsksForLoginAndPostsNothing() {
		AppUtils.setIntPref(app, "facebook_checkin_mode", 0);
		AppUtils.setStringPref(app, "facebook_checkin_preset", PRESET);
		press();
		assertEquals("Please log in to Facebook first.", ShadowToast.getTextOfLatestToast());
		// Clears the toast so the next check proves MainActivity raises its own.
		ShadowToast.reset();
		// Opening MainActivity with exe true runs the function as a press would, and hits the same
		// login check.
		startMain(new Intent().putExtra("exe", true));
		assertEquals("Please log in to Facebook first.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Request.posted.size());
	}
}
