/*
 * Checks both home-screen widget providers against broadcasts: the app's UPDATE_BATTERY refresh
 * and the phone's A2DP and headset-profile connection changes. Each test sets the stored headset
 * name, the battery string and the adapter's profile state, then sends or delivers a broadcast. It
 * then rebuilds the providers' last RemoteViews from their static fields and reads the text and
 * icon. connection() builds a connection intent for a shadow device with a given address and name.
 * notices counts the app's CONNECTED_BT or DISCONNECT_BT broadcasts so far, which shows whether a
 * connection counted.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The two home-screen widgets. */
@RunWith(RobolectricTestRunner.class)
public class HeadSetWidgetProviderTest {

	/**
	 * An address with a known prefix, standing for the stored headset in the connection tests.
	 */
	private static final String ADDRESS = "00:0D:3C:12:34:56";

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	@Before
	public void setUp() {
		// Every test starts with this model stored; the widget text and the name checks compare
		// against it.
		AppUtils.setStringPref(app(), "headsetName", "MusicBand 3300");
	}

	private static void broadcast(Intent intent) {
		app().sendBroadcast(intent);
		// Receivers run from the looper; idling makes their updates visible before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent connection(String action, String address, String name) {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		// The providers compare this name with headsetName; null leaves the device without a name.
		shadowOf(device).setName(name);
		return new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
				.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED);
	}

	/** Applies the views a provider last pushed to its widgets, as the launcher does. */
	private static View shown(Class<?> provider, String field) {
		// Reads the provider's static field by name, so a renamed field fails here rather than in
		// the assertions.
		RemoteViews views = ReflectionHelpers.getStaticField(provider, field);
		// Applying inflates the views into a real view tree, so their text and drawable can be
		// read.
		return views.apply(app(), new FrameLayout(app()));
	}

	private static String bigText() {
		View widget = shown(HeadSetWidgetProvider.class, "remoteViews");
		return ((TextView) widget.findViewById(R.id.headset_tv)).getText().toString();
	}

	private static int singleIcon() {
		View widget = shown(HeadSetWidgetProviderSingle.class, "cachedRemoteViews");
		ImageView icon = (ImageView) widget.findViewById(R.id.battery_icon_single);
		// Compares the drawable's resource id, not its pixels.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	/** Bands of the stored level: up to 20 low, to 60 medium, above that high. */
	@Test
	public void widgetsShowBatteryBandWhenConnectedAndNotConnectedOtherwise() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The widgets show a battery band only while the headset profile reports connected.
		shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
		// The pairs 20/21 and 60/61 pin the levels where the bands switch.
		String[] stored = { "20%", "100%", "21%", "45%", "60%", "61%" };
		String[] bands = { "Low", "High", "Medium", "Medium", "Medium", "High" };
		int[] icons = { R.drawable.battery_low_icon, R.drawable.battery_high_icon, R.drawable.battery_middle_icon,
				R.drawable.battery_middle_icon, R.drawable.battery_middle_icon, R.drawable.battery_high_icon };
		for (int i = 0; i < stored.length; i++) {
			AppUtils.setStringPref(app(), "battery_percent", stored[i]);
			broadcast(new Intent("com.raldeto.btheadset.UPDATE_BATTERY"));
			// The stored string is the failure message, so a failure names the level that broke.
			assertEquals(stored[i], "MusicBand 3300-" + bands[i], bigText());
			assertEquals(stored[i], icons[i], singleIcon());
		}
		shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_DISCONNECTED);
		broadcast(new Intent("com.raldeto.btheadset.UPDATE_BATTERY"));
		// Once the profile reports disconnected, the same broadcast gives the not-connected text
		// and icon whatever level is stored.
		assertEquals("MusicBand 3300 not connected", bigText());
		assertEquals(R.drawable.battery_high_icon_disconnect, singleIcon());
	}

	@Test
	public void headsetConnectionOfAnotherKnownModelBecomesStoredHeadset() {
		// A headset-profile connection from a known prefix with another model's name replaces both
		// the stored name and the address.
		broadcast(connection(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, "00:02:5B:00:00:01", "MusicBand 6300"));
		assertEquals("MusicBand 6300", AppUtils.getStringPref(app(), "headsetName"));
		assertEquals("00:02:5B:00:00:01", AppUtils.getStringPref(app(), "headsetAddress"));
	}

	/** An A2DP connection counts only with a known MAC prefix and the stored name (any case). */
	@Test
	public void a2dpConnectionCountsOnlyForStoredHeadsetWithKnownPrefix() {
		// Known prefix with another model's name, then the stored name on an unknown prefix: A2DP
		// ignores both.
		broadcast(connection(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED, ADDRESS, "MusicBand 6300"));
		broadcast(connection(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED, "11:22:33:44:55:66", "MusicBand 3300"));
		assertEquals(0, connectedNotices());
		// A known prefix with the stored name in lower case does count.
		broadcast(connection(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED, ADDRESS, "musicband 3300"));
		// one CONNECTED_BT from each widget provider
		assertEquals(2, connectedNotices());
		assertEquals("MusicBand 3300", AppUtils.getStringPref(app(), "headsetName"));
	}

	/** Hands the broadcast to a new receiver, as the phone does for each broadcast. */
	private static void deliver(BroadcastReceiver receiver, Intent intent) {
		// Calls onReceive directly on a new instance, so anything a provider keeps between
		// broadcasts must live outside the instance.
		receiver.onReceive(app(), intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent disconnection(String action) {
		// putExtra replaces the STATE_CONNECTED that connection() set with STATE_DISCONNECTED.
		return connection(action, ADDRESS, "MusicBand 3300").putExtra(BluetoothProfile.EXTRA_STATE,
				BluetoothProfile.STATE_DISCONNECTED);
	}

	/** While one of the two links stays up, the other one dropping leaves the widget connected. */
	@Test
	public void oneLinkDroppingWhileTheOtherStaysKeepsWidgetsConnected() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
		AppUtils.setStringPref(app(), "battery_percent", "45%");
		// A2DP comes up while the headset profile is already reported connected, then the headset
		// link drops; each broadcast goes through a new HeadSetWidgetProvider.
		deliver(new HeadSetWidgetProvider(), connection(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED, ADDRESS, "MusicBand 3300"));
		deliver(new HeadSetWidgetProvider(), disconnection(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
		assertEquals("MusicBand 3300-Medium", bigText());
		// No DISCONNECT_BT is sent while A2DP is still up, and exactly one notification remains.
		assertEquals(0, notices("com.raldeto.btheadset.DISCONNECT_BT"));
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());

		// The same sequence with the roles of the two links swapped, this time through
		// HeadSetWidgetProviderSingle.
		deliver(new HeadSetWidgetProviderSingle(), connection(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, ADDRESS, "MusicBand 3300"));
		deliver(new HeadSetWidgetProviderSingle(), disconnection(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED));
		assertEquals(R.drawable.battery_middle_icon, singleIcon());
		assertEquals(1, shadowOf(manager).size());

		// A known prefix whose name the phone does not have yet is no model to adopt.
		deliver(new HeadSetWidgetProviderSingle(), connection(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, "00:02:5B:00:00:01", null));
		assertEquals("MusicBand 3300", AppUtils.getStringPref(app(), "headsetName"));
	}

	private static int connectedNotices() {
		return notices("com.raldeto.btheadset.CONNECTED_BT");
	}

	private static int notices(String action) {
		int count = 0;
		// getBroadcastIntents holds every broadcast sent during this test, including those the
		// tests sent themselves, so only the action filter tells them apart.
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(sent.getAction())) {
				count++;
			}
		}
		return count;
	}
}
