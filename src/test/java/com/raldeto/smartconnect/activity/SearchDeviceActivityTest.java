/*
 * Exercises SearchDeviceActivity against Robolectric's Bluetooth shadows. setUp enables the
 * adapter and installs empty HEADSET and A2DP proxies, and each test then adds bonded or connected
 * devices before search() builds the activity. The headset is taken from the bonded list when both
 * proxies already report it, or from connection broadcasts. Success means MainActivity opens, the
 * address is stored under "headsetAddress" and the search finishes. Otherwise discovery runs, and
 * if it ends without a match an error dialog offers a way back to the product list.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** Finding and connecting the chosen headset. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {

	/**
	 * Its first three octets are the known prefix, and the bonded-device test sets other addresses
	 * against it.
	 */
	private static final String ADDRESS = "00:0D:3C:12:34:56";
	private BluetoothAdapter adapter;
	private BluetoothHeadset headsetProxy;
	private BluetoothA2dp a2dpProxy;

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	@Before
	public void setUp() {
		// The flag is static, so it is reset before every test to keep one test's value from
		// reaching the next.
		SearchDeviceActivity.autoConnect = false;
		// Every test searches for this stored model name.
		AppUtils.setStringPref(app(), "headsetName", "MusicBand 3300");
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// the phone's HEADSET and A2DP profile proxies, with nothing connected yet
		headsetProxy = Shadow.newInstanceOf(BluetoothHeadset.class);
		a2dpProxy = Shadow.newInstanceOf(BluetoothA2dp.class);
		shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headsetProxy);
		shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dpProxy);
	}

	private BluetoothDevice bonded(String address, String name) {
		// getRemoteDevice gives a shadowed device for the address, and its name and bond state are
		// then set on it.
		BluetoothDevice device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		return device;
	}

	/** Opens the search with these bonded devices and lets its 2-second start run. */
	private SearchDeviceActivity search(BluetoothDevice... bondedDevices) {
		// The bonded set is replaced on each call. With no arguments it is empty, so nothing is
		// bonded.
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(bondedDevices)));
		SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
		// Advances the paused main looper by two seconds, which runs the search's delayed start
		// along with anything due before it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	private void assertOpensMain(SearchDeviceActivity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ADDRESS, AppUtils.getStringPref(app(), "headsetAddress"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bondedHeadsetThatBothProxiesReportOpensMain() {
		BluetoothDevice headset = bonded(ADDRESS, "MusicBand 3300");
		// The headset proxy lists the device as connected and the A2DP proxy gives it
		// STATE_CONNECTED, so both profiles report it before the search starts.
		shadowOf(headsetProxy).addConnectedDevice(headset);
		shadowOf(a2dpProxy).addDevice(headset, BluetoothProfile.STATE_CONNECTED);
		SearchDeviceActivity activity = search(headset);
		// The headset is found among the bonded devices, so no discovery is left running.
		assertFalse(adapter.isDiscovering());
		assertOpensMain(activity);
	}

	@Test
	public void connectionBroadcastsOfTheHeadsetOpenMain() {
		BluetoothDevice headset = bonded(ADDRESS, "MusicBand 3300");
		// Nothing is bonded, so the search can find the headset only through the broadcasts that
		// follow.
		SearchDeviceActivity activity = search();
		for (String action : new String[] { BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED,
				BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED }) {
			// Each broadcast carries the device and STATE_CONNECTED. The main looper is drained
			// after each one so the receiver handles them in order.
			app().sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, headset)
					.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertOpensMain(activity);
	}

	@Test
	public void searchEndingWithoutHeadsetShowsErrorDialogWhoseChangeButtonOpensProductList() {
		// The running-task list gets SearchDeviceActivity as its top activity, as it would be
		// while the search is on screen.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app(), SearchDeviceActivity.class);
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(top));
		SearchDeviceActivity activity = search();
		// With nothing bonded, the search falls back to discovery.
		assertTrue(adapter.isDiscovering());
		app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// The test does not look for the dialog as soon as discovery ends. It first runs the clock
		// fifteen seconds so any delayed step of the search has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The neutral button leads back to the product list to pick another model.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/** A connected device with a known prefix whose name the phone does not have yet. */
	@Test
	public void connectedHeadsetWithoutNameYetIsRecordedButOpensNothing() {
		BluetoothDevice headset = adapter.getRemoteDevice(ADDRESS);
		shadowOf(headset).setName(null);
		shadowOf(headsetProxy).addConnectedDevice(headset);
		shadowOf(a2dpProxy).addDevice(headset, BluetoothProfile.STATE_CONNECTED);
		SearchDeviceActivity activity = search();
		// The device is kept in remoteDevice even though its name cannot be matched yet.
		assertEquals(headset, activity.remoteDevice);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Its connect thread, should a proxy still be missing after the wait (here cut short).
		activity.a2dpProxy = null;
		// With the interrupt flag already set, the runnable's wait ends at once instead of holding
		// the test thread.
		Thread.currentThread().interrupt();
		// run() is called directly on the test thread rather than on a started thread, so it
		// completes before the test ends.
		new ReflectiveConnectRunnable(activity).run();
	}

	/** A bonded device counts only with a known MAC prefix and the stored name; else discovery. */
	@Test
	public void bondedDevicesWithOtherPrefixOrNameAreNotTaken() {
		SearchDeviceActivity activity = search(bonded("11:22:33:44:55:66", "MusicBand 3300"),
				bonded("00:02:5B:00:00:01", "MusicBand 6300"));
		// Neither device is taken, so discovery starts and remoteDevice stays null.
		assertTrue(adapter.isDiscovering());
		assertNull(activity.remoteDevice);
	}
}
