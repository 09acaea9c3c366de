/*
 * Runs as a started service that reads a headset address from the start intent's "address" extra,
 * checks that an A2DP proxy exists and Bluetooth is on, looks the address up among bonded devices
 * and passes it to ConnectDeviceTask for battery information. Its static members are shared with
 * callers outside the service. connect() opens an RFCOMM socket to targetDevice and hands it to a
 * ConnectedThread. notifyHeadsetOn and notifyHeadsetOff post messages 6 and 7 to uiHandler, and
 * showBatteryNotification stores and shows a battery level. appContext is assigned only in
 * onCreate, so until the service exists the notify helpers do nothing and showBatteryNotification
 * throws; setTargetDevice must be called before connect and the notify calls.
 */
package com.raldeto.smartconnect.bluetooth;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.activity.MainActivity;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.utils.ListenerService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

public class Connector extends Service {
	static final UUID SPP_UUID = UUID
			.fromString("00001108-0000-1000-8000-00805F9B34FB");
	/**
	 * Replaced on every attempt in connect(); after a successful connect() it is the socket passed
	 * to connectedThread.
	 */
	public static BluetoothSocket socket;
	public static ConnectedThread connectedThread;
	static Context appContext;
	private static NotificationManager notificationManager;
	private static boolean connected = false;
	private static boolean active = false;
	private static boolean headsetReady = false;
	/**
	 * Counts failed attempts across the recursive retries in connect(); it is static, so every
	 * caller shares one count.
	 */
	private static int connectAttempts = 0;
	static BluetoothDevice targetDevice = null;
	static String deviceAddress;
	static android.bluetooth.a headsetAdapter;
	static android.bluetooth.d a2dpProfile;
	static String logTag = "debug";
	Context applicationContext;
	private String launcherName = "bluetoothlauncher";
	/**
	 * Receives message 6 from notifyHeadsetOn and message 7 from notifyHeadsetOff, each with both
	 * int arguments set to -1.
	 */
	static final Handler uiHandler = new ConnectorMessageHandler();

	public static void setTargetDevice(BluetoothDevice device) {
		targetDevice = device;
	}

	public static void setConnected(boolean yesOrNo) {
		connected = yesOrNo;
	}

	public static boolean isConnected() {
		return connected;
	}

	/**
	 * Creates the socket by reflection on channel 4 and connects it on the calling thread,
	 * blocking until it succeeds or fails. With targetDevice null, getClass throws inside the
	 * first try, so the error is logged and nothing is created.
	 */
	public static void connect() {
		BluetoothSocket tmp = null;
		try {
			Method method = targetDevice
					.getClass()
					.getMethod("createInsecureRfcommSocket", int.class);
			tmp = (BluetoothSocket) method.invoke(targetDevice, 4);
		} catch (Exception e) {
			Log.e("ConnectedThread", "create() failed", e);
			return;
		}
		socket = tmp;
		try {
			// This is a blocking call and will only return on a
			// successful connection or an exception
			socket.connect();
		} catch (IOException e) {
			try {
				// Up to 10 attempts by recursion, each failed socket closed first; the counter resets
				// only after the tenth failure, not after a success.
				connectAttempts++;
				Log.e("ConnectedThread", "socket fail to connect , close() ");
				if (connectAttempts < 10) {
					socket.close();
					// Each retry creates a fresh socket; when the retry returns, this call returns
					// too, so only the innermost successful call starts a ConnectedThread.
					connect();
				} else {
					socket.close();
					connectAttempts = 0;
				}
				return;
			} catch (IOException e2) {
				Log.e("ConnectedThread",
						"unable to close()  socket during connection failure",
						e2);
			}
		}

		connectedThread = new ConnectedThread(socket);
		connectedThread.start();
	}

	private void requestBatteryInfo(String deviceAddress) {
		new ConnectDeviceTask(this).execute(deviceAddress);
	}

	public static void setHeadsetReady(boolean yesOrNo) {
		headsetReady = yesOrNo;
	}

	/**
	 * Acts only when the stored headset name is "MusicBand 811"; getStringPref returns "" for an
	 * absent name, so equalsIgnoreCase is not called on null. Message 6 is posted only when the
	 * target's connection state is non-zero.
	 */
	public static void notifyHeadsetOn() {
		if (appContext != null
				&& AppUtils.getStringPref(appContext, "headsetName")
						.equalsIgnoreCase("MusicBand 811")) {
			a2dpProfile = BluetoothServices.getA2dpProxy(appContext);
			if (a2dpProfile != null) {
				try {
					if (a2dpProfile.getConnectionState(targetDevice) != 0) {
						uiHandler.obtainMessage(6, -1, -1).sendToTarget();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * batLvlStr may carry a "%" sign; other non-numeric text throws NumberFormatException. The raw
	 * level is stored and the shown level is 10 higher: "40%" stores "40%" and shows "50%" with
	 * the middle icon and startTimerFiveMinutes, since 50 is not above 50.
	 */
	static void showBatteryNotification(String batLvlStr) {
		// Stores the level with exactly one "%" sign, so "40" and "40%" both store "40%".
		AppUtils.setStringPref(
				appContext,
				"battery_percent",
				(Integer.parseInt(batLvlStr.replace("%", ""))) + "%");
		String result = "" + (Integer.parseInt(batLvlStr.replace("%", "")) + 10);

		String batLvlPercent = result + "%";
		String contentTitle = "i.Tech "
				+ AppUtils.getStringPref(appContext, "headsetName");
		String contentText = appContext.getString(R.string.bluetooth_headset_battery) + batLvlPercent;

		int notifyIcon = R.drawable.battery_low_notification;

		// Icon ranges on the shown level: up to 30 low, 31 to 70 middle, 71 to 100 high; above 100
		// nothing matches and the low icon stays, e.g. "95%" shows 105 with the low icon.
		if (Integer.parseInt(result) > 30 && Integer.parseInt(result) <= 70) {
			notifyIcon = R.drawable.battery_middle_notification;
		}

		if (Integer.parseInt(result) > 70 && Integer.parseInt(result) <= 100) {
			notifyIcon = R.drawable.battery_high_notification;
		}

		// Timer choice on the shown level: above 70 the hourly timer, 51 to 70 the hundred-second
		// timer, 50 or below the five-minute timer.
		if (Integer.parseInt(result) > 70) {
			ListenerService.startTimerHour();
		} else if (Integer.parseInt(result) > 50) {
			ListenerService.startTimerHundredSeconds();
		} else {
			ListenerService.startTimerFiveMinutes();
		}

		Bitmap largeIcon = BitmapFactory.decodeResource(appContext.getResources(), notifyIcon);

		NotificationCompat.Builder nb = new NotificationCompat.Builder(
				appContext).setSmallIcon(notifyIcon).setContentTitle(contentTitle)
				.setContentText(contentText);

		nb.setLargeIcon(largeIcon);

		Intent resultIntent = new Intent(appContext, MainActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
		// updates it in place.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				appContext, 0, resultIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		nb.setContentIntent(resultPendingIntent);

		Notification notification = nb.build();
		// Plain assignment replaces any flags the builder set, leaving only FLAG_NO_CLEAR, so
		// clear-all does not remove the notification.
		notification.flags = Notification.FLAG_NO_CLEAR;

		NotificationManager mNotificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed id 0, so each battery update replaces the previous notification instead of adding
		// another.
		mNotificationManager.notify(0, notification);
		// Sent after the battery_percent commit, so a receiver that reads that preference sees the
		// new value.
		appContext.sendBroadcast(new Intent("com.raldeto.btheadset.UPDATE_BATTERY"));
	}

	public static void notifyHeadsetOff() {
		if (appContext != null
				&& AppUtils.getStringPref(appContext, "headsetName")
						.equalsIgnoreCase("MusicBand 811")) {
			a2dpProfile = BluetoothServices.getA2dpProxy(appContext);
			if (a2dpProfile != null) {
				try {
					if (a2dpProfile.getConnectionState(targetDevice) != 0) {
						uiHandler.obtainMessage(7, -1, -1).sendToTarget();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	final void shutdown() {
		stopSelf(); // call onDestroy
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		// applicationContext starts the enable-Bluetooth activity; appContext exposes this service
		// to the static helpers.
		applicationContext = this.getApplication();
		appContext = this;
		notificationManager = (NotificationManager) appContext
				.getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Without extras the service stops at once and asks not to be restarted.
		Bundle b = intent.getExtras();
		if (b != null) {
			deviceAddress = b.getString("address");
		} else {
			this.shutdown();
			return START_NOT_STICKY;
		}

		if (deviceAddress != null) {
			// 17 characters is the colon-separated form of a six-byte Bluetooth address: six
			// two-digit hex pairs joined by five colons.
			if (deviceAddress.length() == 17) {
				android.bluetooth.d a2dpProxy = null;

				if (Build.VERSION.SDK_INT > 16) {
					a2dpProxy = BluetoothServices.getA2dpProxy(this
							.getBaseContext());
				} else {
					a2dpProxy = BluetoothServices.getA2dpProxy(this
							.getBaseContext());
				}
				BluetoothAdapter defaultAdapter = BluetoothAdapter
						.getDefaultAdapter();
				if (a2dpProxy == null) {
					return START_NOT_STICKY;
				}

				// When Bluetooth is off, the user is asked to enable it and the service stays
				// started; START_REDELIVER_INTENT makes the system resend this intent if the
				// process is killed.
				if (defaultAdapter.isEnabled() == false) {
					Intent enable = new Intent(
							BluetoothAdapter.ACTION_REQUEST_ENABLE);
					enable.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
					applicationContext.startActivity(enable);
					return START_REDELIVER_INTENT;
				}

				BluetoothDevice deviceFound = null;
				Set<BluetoothDevice> bondedDevices = defaultAdapter
						.getBondedDevices();

				// Scans every bonded device; the last matching address wins, and deviceFound stays
				// null when none matches.
				for (BluetoothDevice device : bondedDevices) {

					if (device.getAddress().equalsIgnoreCase(deviceAddress)) {
						BluetoothServices.getDeviceName(device);
						
						deviceFound = device;
					}
				}

				// Below API 11 the proxy's sink state is asked, otherwise its connection state; both
				// paths then request battery info.
				if (Build.VERSION.SDK_INT < 11) {
					if (a2dpProxy != null) {
						try {
							a2dpProxy.getSinkState(deviceFound);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					requestBatteryInfo(deviceAddress);
					return START_NOT_STICKY;
				} else {
					if (a2dpProxy != null) {
						try {
							a2dpProxy.getConnectionState(deviceFound);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					requestBatteryInfo(deviceAddress);
					return START_NOT_STICKY;
				}

			} else {
				// An address of any other length stops the service without further checks.
				this.shutdown();
			}
		} else {
			this.shutdown();
		}
		return START_NOT_STICKY;
	}

}
