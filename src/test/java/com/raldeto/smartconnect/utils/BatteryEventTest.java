/*
 * Feeds vendor "BATTERY" headset events to a running ListenerService and checks four results: the
 * battery_percent pref, the notification with id 0, the last broadcast, and MainActivity's battery
 * text. setUp stores the headset name and starts the service before each test. battery() sends the
 * event through SmartButtonTest.vendorEvent and then idles the main looper, so the receivers and
 * any work they posted have run before the asserts.
 */
package com.raldeto.smartconnect.utils;

import static com.raldeto.smartconnect.utils.SmartButtonTest.vendorEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.activity.MainActivity;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A vendor "BATTERY" headset event is stored, notified (level + 10) and broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BatteryEventTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Only events from a device with this name are acted on (see levelRules), so the name must
		// be stored before any event is sent.
		AppUtils.setStringPref(app, "headsetName", "MusicBand 8300");
		Robolectric.buildService(ListenerService.class).create().startCommand(0, 1);
	}

	private void battery(String name, Object... args) {
		vendorEvent(app, name, args);
		// Without idling, work queued on the main looper by the broadcast would not yet have run
		// when the asserts look at prefs and notifications.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Notification notification() {
		// Robolectric gives null for an id that has never been posted, which is how levelRules
		// shows that nothing was notified.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	@Test
	public void batteryEventStoresNotifiesAndRefreshesHomeScreen() {
		// MainActivity is created and shown before the event so that its battery_string view
		// exists and can pick up the refresh.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Level 7 is stored as 7 × 10 = 70% but notified as 70 + 10 = 80%.
		battery("MusicBand 8300", "BATTERY", 7);
		assertEquals("70%", AppUtils.getStringPref(app, "battery_percent"));
		Notification notification = notification();
		assertEquals("Battery: 80%", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.battery_high_notification, notification.getSmallIcon().getResId());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The vendor event itself is also recorded among the sent broadcasts, so the service's
		// broadcast is looked for at the end of the list.
		assertEquals("com.raldeto.btheadset.UPDATE_BATTERY", sent.get(sent.size() - 1).getAction());
		assertEquals("Battery: 80%", ((TextView) main.findViewById(R.id.battery_string)).getText().toString());
	}

	@Test
	public void levelRules() {
		// A level outside 0..9, or an event from a device that is no known model (or whose name
		// the phone does not have yet): nothing.
		battery("MusicBand 8300", "BATTERY", 10);
		battery("Other Headset", "BATTERY", 7);
		battery(null, "BATTERY", 7);
		assertNull(notification());
		// Level 0 is stored as "0%" and shown as 10% with the low icon.
		battery("MusicBand 8300", "BATTERY", 0);
		assertEquals("0%", AppUtils.getStringPref(app, "battery_percent"));
		// Level 0 is shown as 0 × 10 + 10 = 10%.
		assertEquals("Battery: 10%", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.battery_low_notification, notification().getSmallIcon().getResId());
	}
}
