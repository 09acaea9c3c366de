/*
 * Tests MainActivity's GAIA traffic through a GaiaHeadset that owns the other end of the socket.
 * setUp launches and connects, each test feeds headset frames and reads back what the app wrote,
 * and tearDown drops the link. The tests cover the delayed init burst, battery replies turned into
 * a notification and a stored percentage, replies that set static state on MainActivity,
 * acknowledgement of events, and a disconnect followed by a reconnect. Most tests call settle
 * first so the init frames are out of the way before their own frames are compared.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** MainActivity's GAIA link, its init commands, GaiaMessageHandler's replies and events. */
@RunWith(RobolectricTestRunner.class)
public class GaiaControlTest {

	/**
	 * The twelve frames the app writes, in this order, once the link is up, in the "CMD PAYLOAD"
	 * form returned by GaiaHeadset.sent.
	 */
	private static final List<String> INIT = Arrays.asList("0292", "0300", "0301", "0302", "0711 0299",
			"0711 0293", "0711 02B9", "0287", "0282", "028A", "0711 029E", "01A0");

	private GaiaHeadset headset;

	@Before
	public void setUp() throws Exception {
		headset = new GaiaHeadset();
	}

	@After
	public void tearDown() throws Exception {
		headset.close();
	}

	@Test
	public void connectedSendsInitCommandsAfterHalfASecond() throws Exception {
		// The dialog exists after the connect but is no longer showing.
		assertTrue(headset.activity.connectDialog != null);
		assertFalse(headset.activity.connectDialog.isShowing());
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs the looper to 1 ms before connectedAt + 500: nothing may be written yet, and the
		// next millisecond must write the whole INIT list.
		looper.idleFor(Duration.ofMillis(headset.connectedAt + 499 - SystemClock.uptimeMillis()));
		assertEquals(Collections.emptyList(), headset.sent());
		looper.idleFor(Duration.ofMillis(1));
		assertEquals(INIT, headset.sent());
	}

	@Test
	public void batteryReplyPostsClampedReadingInIconBands() throws Exception {
		headset.settle();
		assertBattery(4000, "80%", R.drawable.battery_high_notification, "70%");
		assertBattery(4500, "100%", R.drawable.battery_high_notification, "90%");
		assertBattery(3900, "70%", R.drawable.battery_middle_notification, "60%");
		// The expected values fit (mV − 3200) / 10 clamped to 0–100, e.g. 3510 gives 31. The
		// stored value is 10 lower, e.g. 0% is stored as -10%.
		assertBattery(3510, "31%", R.drawable.battery_middle_notification, "21%");
		assertBattery(3000, "0%", R.drawable.battery_low_notification, "-10%");
	}

	private void assertBattery(int millivolts, String shown, int icon, String stored) throws Exception {
		// The reply is status 0 followed by the millivolts as two big-endian bytes, e.g. 4000 is
		// 0x0F, 0xA0.
		headset.feed(0x8302, 0, millivolts >> 8, millivolts & 0xFF);
		NotificationManager manager = (NotificationManager) headset.activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The battery reply posts under id 0 and each reading replaces the last, so only the
		// latest reading is checked.
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("Battery: " + shown, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(icon, notification.getSmallIcon().getResId());
		assertEquals(stored, AppUtils.getStringPref(headset.activity, "battery_percent"));
	}

	@Test
	public void repliesSetHeadsetStateAndEventsAreAcknowledged() throws Exception {
		headset.settle();
		headset.feed(0x8300, 0, 1, 2, 3);
		assertEquals("1.2.3", headset.activity.apiVersion);
		headset.feed(0x8711, 0, 0x02, 0x93, 0, 0, 0x00, 0x03);
		assertEquals(3, MainActivity.languageCount);
		// The two PS-key replies differ in key, size, byte index and value; the first sets
		// buzzerMode to 1 and the second sets it back to 0.
		headset.feed(0x8711, GaiaHeadset.psKey(0x029E, 99, 81, 0x2C));
		assertEquals(1, MainActivity.buzzerMode);
		headset.feed(0x8711, GaiaHeadset.psKey(0x02A0, 147, 105, 0x1E));
		assertEquals(0, MainActivity.buzzerMode);
		// Replies are consumed without an answer; only the 0x4003 event below makes the app write.
		assertEquals(Collections.emptyList(), headset.sent());
		headset.feed(0x4003, 0x0B, 0x60, 0x03);
		// The acknowledgement is the event's command with the top bit set (0x4003 becomes 0xC003),
		// with payload 00 followed by the event's first byte 0x0B.
		assertEquals(Arrays.asList("C003 000B"), headset.sent());
	}

	@Test
	public void disconnectResetsStateAndConnectedBtReconnects() throws Exception {
		headset.settle();
		MainActivity.selectedLanguage = 1;
		headset.activity.sendBroadcast(new Intent("com.raldeto.btheadset.DISCONNECT_BT"));
		// The disconnect reaches the main looper only after the link's thread posts it, so poll
		// keeps idling until connected turns false.
		GaiaHeadset.poll(() -> !MainActivity.connected);
		assertEquals(-1, MainActivity.selectedLanguage);
		assertFalse(headset.socket.isConnected());
		// Clears the shadow devices so the reconnect gets a new socket, which awaitConnected then
		// picks up.
		ShadowBluetoothDevice.reset();
		headset.activity.sendBroadcast(new Intent("com.raldeto.btheadset.CONNECTED_BT"));
		headset.awaitConnected();
		headset.settle();
		headset.feed(0x8300, 0, 4, 5, 6);
		assertEquals("4.5.6", headset.activity.apiVersion);
	}
}
