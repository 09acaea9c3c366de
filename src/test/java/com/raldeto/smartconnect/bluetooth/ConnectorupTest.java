/*
 * Tests Connectorup together with ListenerService and PollingService, which time the battery
 * polls. setUp clears the static fields these classes share (ListenerService.context,
 * Connectorup.targetDevice and connectedThread) and makes AsyncTask background work run inline, so
 * each test starts with no link. Link tests write lines into the shadow socket's input and read
 * replies from its output while the reader thread works in the background. tearDown closes any
 * open link and joins its thread so the thread cannot run on into the next test.
 */
package com.raldeto.smartconnect.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.raldeto.smartconnect.activity.MainActivity;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.utils.ListenerService;
import com.raldeto.smartconnect.utils.PollingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * SHOW_BATTERY starts Connectorup with the stored address; its RFCOMM link reads battery
 * reports into the notification and answers ClipMusic 802HD's AT commands; MusicBand 811 polls.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectorupTest {

	/**
	 * Stored as "headsetAddress" and used for the bonded device in every test.
	 */
	private static final String ADDRESS = "00:0D:3C:AA:BB:CC";

	private Application app;
	private BluetoothAdapter adapter;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// These fields are static, so without this reset values left by an earlier test would
		// still be set.
		ListenerService.context = null;
		Connectorup.targetDevice = null;
		Connectorup.connectedThread = null;
		// ConnectorUpConnectTask's background step runs at once on the test thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() throws InterruptedException {
		UpConnectedThread thread = Connectorup.connectedThread;
		if (thread != null) {
			Connectorup.disconnectSocket();
			idle();
			// The socket is closed and the looper drained first so the reader thread can leave its
			// loop. The join then waits at most 5 s.
			thread.join(5000);
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Polls (bounded) while the link's reader thread works. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs at most 500 rounds of 10 ms, about 5 s. The main looper is drained each round
		// because the reader thread's results are posted there.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		// The condition is checked once more after the loop, so a timeout fails here rather than
		// later.
		assertTrue(done.getAsBoolean());
	}

	private BluetoothDevice headset(String name) {
		AppUtils.setStringPref(app, "headsetName", name);
		AppUtils.setStringPref(app, "headsetAddress", ADDRESS);
		BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
		shadowOf(device).setName(name);
		// This headset is the only bonded device.
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		return device;
	}

	private Service startConnectorup(Intent intent) {
		// startCommand(0, 1) passes no flags and start id 1. idle() then runs what the start
		// posted to the main looper.
		Service service = Robolectric.buildService(Connectorup.class, intent).create().startCommand(0, 1).get();
		idle();
		return service;
	}

	/** Opens the link to the headset and sends this line from it. */
	private void headsetSays(String name, String line) throws Exception {
		Robolectric.buildService(Connectorup.class).create();
		Connectorup.setTargetDevice(headset(name));
		Connectorup.connect();
		// Bytes written to the feeder arrive on the socket's input stream, where the link's reader
		// thread picks them up.
		shadowOf(Connectorup.socket).getInputStreamFeeder().write(line.getBytes());
	}

	private Notification notification() {
		// The battery notification is expected under notification id 0.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	@Test
	public void showBatteryStartsConnectorupThatStopsAfterItsConnectTask() {
		BluetoothDevice device = headset("ClipMusic 802HD");
		// MainActivity is set up before the broadcast. The services it started itself are cleared,
		// so the next started service is the one the broadcast caused.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent("com.raldeto.btheadset.SHOW_BATTERY"));
		idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(Connectorup.class.getName(), start.getComponent().getClassName());
		// The stored address travels as the "address" extra.
		assertEquals(ADDRESS, start.getStringExtra("address"));

		// The hidden profile services cannot be bound here (implicit intents): proxies stay null.
		Service service = startConnectorup(start);
		assertEquals(device, Connectorup.targetDevice);
		// The target is set from the address even though no profile connects, and the service then
		// stops itself.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	/** The HID service bound and the A2DP one not yet: the HID steps still run. */
	@Test
	public void connectTaskConnectsHidBeforeA2dpIsBound() {
		BluetoothDevice device = headset("MusicBand 811");
		List<String> calls = new ArrayList<String>();
		// A stub replaces the static hidProxy and records the priority and connect calls it gets.
		// It is cleared in finally so later tests see null again.
		BluetoothProfiles.hidProxy = new android.bluetooth.j() {
			public boolean connect(BluetoothDevice d) { calls.add("connect " + d.getAddress()); return true; }
			public boolean setPriority(BluetoothDevice d, int priority) { calls.add("priority " + priority); return true; }
			public boolean disconnect(BluetoothDevice d) { return true; }
			public int getConnectionState(BluetoothDevice d) { return 0; }
			public IBinder asBinder() { return null; }
		};
		try {
			startConnectorup(new Intent().putExtra("address", ADDRESS));
		} finally {
			BluetoothProfiles.hidProxy = null;
		}
		assertEquals(device, Connectorup.targetDevice);
		// The priority call must come before connect, and both must target the stored address's
		// device.
		assertEquals(Arrays.asList("priority 3000", "connect " + ADDRESS), calls);
	}

	@Test
	public void connectorupStopsWithoutTargetOnBadAddressOrBluetoothOff() {
		headset("ClipMusic 802HD");
		// "00:0D:3C" has only three of six octets.
		Service service = startConnectorup(new Intent().putExtra("address", "00:0D:3C"));
		assertTrue(shadowOf(service).isStoppedBySelf());
		shadowOf(adapter).setEnabled(false);
		// A full address is refused too once the adapter is off.
		service = startConnectorup(new Intent().putExtra("address", ADDRESS));
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertNull(Connectorup.targetDevice);
	}

	@Test
	public void batteryReportShowsLevelAndRetimesMusicBand811Polling() throws Exception {
		headset("MusicBand 811");
		// Starting ListenerService for this model schedules a repeating alarm every 10,000 ms that
		// fires PollingService.
		Service listener = Robolectric.buildService(ListenerService.class).create().startCommand(0, 1).get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) listener.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm polling = alarms.peekNextScheduledAlarm();
		assertEquals(10_000, polling.interval);
		assertEquals(PollingService.class.getName(),
				shadowOf(polling.operation).getSavedIntent().getComponent().getClassName());

		// The battery value in this report is 7, so the stored level becomes 70% and the
		// notification shows ten more, 80%.
		headsetSays("MusicBand 811", "AT+IPHONEACCEV=2,1,7,2,0\r");
		waitFor(() -> notification() != null);
		assertEquals("Battery: 80%", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("70%", AppUtils.getStringPref(app, "battery_percent"));
		// Shown above 70: polled hourly band (300 s), replacing the 10 s schedule.
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		// Exactly one alarm remains, which means the 300 s schedule replaced the 10 s one rather
		// than being added to it.
		assertEquals(1, scheduled.size());
		assertEquals(300_000, scheduled.get(0).interval);
	}

	@Test
	public void clipMusicAtCommandIsAnsweredOk() throws Exception {
		headsetSays("ClipMusic 802HD", "AT+CIND=?\r");
		InputStream sent = shadowOf(Connectorup.socket).getOutputStreamSink();
		waitFor(() -> {
			try {
				// Six bytes is the length of the "\r\nOK\r\n" reply.
				return sent.available() >= 6;
			} catch (Exception e) {
				return false;
			}
		});
		byte[] reply = new byte[6];
		assertEquals(6, sent.read(reply));
		assertEquals("\r\nOK\r\n", new String(reply));

		// A battery report, and a command read before the report is handled: both are read
		// whole and both answered.
		ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
		// Each line read posts one message to the main looper. The looper is not drained here, so
		// a growing queue shows that a line was read but not yet handled.
		int queued = queue.internalGetSize();
		for (String line : new String[] { "AT+IPHONEACCEV=1,1,5\r", "AT+CIND=?\r" }) {
			shadowOf(Connectorup.socket).getInputStreamFeeder().write(line.getBytes());
			queued++;
			// Waits up to about 5 s for the queue to grow by one before writing the next line, so
			// the second command is read before the battery report is handled.
			for (int i = 0; i < 500 && queue.internalGetSize() < queued; i++) {
				Thread.sleep(10);
			}
		}
		// Twelve more bytes are two six-byte OK replies, one for the report and one for the
		// command.
		waitFor(() -> {
			try {
				return sent.available() >= 12;
			} catch (Exception e) {
				return false;
			}
		});
		// A battery value of 5 gives 60% shown.
		assertEquals("Battery: 60%", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	/** Every sixth poll for MusicBand 811 prepares a looper on its thread; the thread still ends. */
	@Test
	public void everyPollThreadEnds() throws Exception {
		headset("MusicBand 811");
		ServiceController<PollingService> polling = Robolectric.buildService(PollingService.class).create();
		// Start ids 1 to 6 run five plain polls and then the sixth poll.
		for (int poll = 1; poll <= 6; poll++) {
			polling.startCommand(0, poll);
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getSimpleName().equals("PollingThread")) {
					thread.join(5000);
					// A thread still alive after 5 s fails the test, and the message names the
					// poll number.
					assertFalse("poll " + poll, thread.isAlive());
				}
			}
		}
	}
}
