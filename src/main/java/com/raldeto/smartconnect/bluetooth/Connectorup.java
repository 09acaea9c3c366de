/*
 * Runs as a started service: it checks a headset address, binds the profile services and launches
 * ConnectorUpConnectTask for battery info. Static fields hold the RFCOMM socket and its reader
 * thread, so connect and disconnectSocket act on one shared link per process. notifyHeadsetOn and
 * notifyHeadsetOff post messages 6 and 7 to uiHandler, but only after checking the stored headset
 * name and the A2DP proxy's connection state. onCreate must run first, because it sets
 * Connector.appContext, which notifyHeadset requires to be non-null.
 */
package com.raldeto.smartconnect.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.raldeto.smartconnect.settings.AppUtils;

import java.io.IOException;

/**
 * Connector for API 17 and up: takes the headset address from the "address" extra, binds the
 * profile services through BluetoothProfiles and requests battery info with ConnectorUpConnectTask.
 * Like Connector, its state is static and the notification is Connector's.
 */
public class Connectorup extends Service {
	public static BluetoothSocket socket;
	public static UpConnectedThread connectedThread;
	static BluetoothDevice targetDevice = null;
	static String deviceAddress;
	static String launcherName = "bluetoothlauncher";
	static String logTag = "debug";
	static android.bluetooth.d a2dpProxy;
	static android.bluetooth.j hidProxy;
	static final Handler uiHandler = new ConnectorUpMessageHandler();
	private ConnectorUpReceiver receiver;

	public static void setTargetDevice(BluetoothDevice device) {
		targetDevice = device;
	}

	/**
	 * Opens an RFCOMM socket to targetDevice and starts UpConnectedThread on it. A failed connect
	 * closes the socket and leaves the old thread in place.
	 */
	public static void connect() {
		try {
			socket = targetDevice.createRfcommSocketToServiceRecord(Connector.SPP_UUID);
			socket.connect();
		} catch (IOException e) {
			Log.e("ConnectedThread", "socket fail to connect", e);
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e2) {
				Log.e("ConnectedThread", "unable to close() socket", e2);
			}
			// Cleared so that a failed attempt leaves no half-open socket in the shared field.
			socket = null;
			return;
		}
		// The reader thread is created only after connect() has returned, so it always gets a
		// connected socket.
		connectedThread = new UpConnectedThread(socket);
		connectedThread.start();
	}

	public static void disconnectSocket() {
		if (connectedThread != null) {
			// Nothing is posted when no thread was ever started; arg1 and arg2 are both -1.
			uiHandler.obtainMessage(6, -1, -1).sendToTarget();
		}
	}

	/**
	 * As Connector does: only for "MusicBand 811", and only when the A2DP proxy reports the
	 * target, message 6 closes the socket.
	 */
	public static void notifyHeadsetOn() {
		notifyHeadset(6);
	}

	/**
	 * Same check as notifyHeadsetOn, posting message 7, which opens the link again.
	 */
	public static void notifyHeadsetOff() {
		notifyHeadset(7);
	}

	private static void notifyHeadset(int what) {
		android.bluetooth.d a2dp = BluetoothProfiles.a2dpProxy;
		if (Connector.appContext != null && a2dp != null
				&& AppUtils.getStringPref(Connector.appContext, "headsetName")
						.equalsIgnoreCase("MusicBand 811")) {
			try {
				// Any connection state other than 0 counts as reporting the target, and only then
				// is the message posted.
				if (a2dp.getConnectionState(targetDevice) != 0) {
					uiHandler.obtainMessage(what, -1, -1).sendToTarget();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	static void showBatteryNotification(String batLvlStr) {
		Connector.showBatteryNotification(batLvlStr);
	}

	void requestBatteryInfo(String address) {
		new ConnectorUpConnectTask(this).execute(new String[] { address });
	}

	final void finishConnect() {
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Connector.appContext = this;
		receiver = new ConnectorUpReceiver(this);
		registerReceiver(receiver, new IntentFilter("com.raldeto.btheadset.SHOW_BATTERY"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is treated like a missing extra.
		deviceAddress = intent == null ? null : intent.getStringExtra("address");
		// 17 characters is the "XX:XX:XX:XX:XX:XX" form, as in Connector.
		if (deviceAddress == null || deviceAddress.length() != 17) {
			finishConnect();
			return START_NOT_STICKY;
		}
		// Binding starts before the battery request, and neither call waits for the service
		// connection.
		BluetoothProfiles.bind(this);
		requestBatteryInfo(deviceAddress);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
