/*
 * Handles Bluetooth broadcasts for SearchDeviceActivity by reading and writing that activity's
 * fields directly; the receiver keeps no state of its own. A found device is taken at most once,
 * guarded by headsetBonded, and only when its address starts with one of
 * HeadsetModels.MAC_PREFIXES and its name matches the stored headsetName. A taken device is either
 * connected at once, if already bonded, or paired through BluetoothPairer. Bond-state,
 * adapter-state and profile-connection broadcasts then choose the next step: start the connect
 * thread, restart discovery, cancel or reschedule timeoutTask, or show the error dialog. Vendor
 * headset events carry battery levels, which are saved as a percent-string preference.
 */
package com.raldeto.smartconnect.activity;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.BluetoothPairer;
import com.raldeto.smartconnect.utils.DebugLog;

/**
 * Only actions the receiver is registered for reach onReceive, and each branch below handles one
 * of them.
 */
class BluetoothEventReceiver extends BroadcastReceiver {
    final SearchDeviceActivity activity;
    BluetoothEventReceiver(SearchDeviceActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		// At most one branch runs per broadcast, and an action matching none of them is ignored.
		String action = intent.getAction();
		if (action.equals(BluetoothDevice.ACTION_FOUND)) {
			BluetoothDevice bd = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			String searchAddress = bd.getAddress();
			String searchName = bd.getName();
			DebugLog.logInfo("周圍的设备名:" + searchAddress);
			DebugLog.logInfo("周圍的设备名:" + searchName);
            SearchDeviceActivity.showStatus("周圍的设备名:" + searchAddress);
            SearchDeviceActivity.showStatus("周圍的设备名:" + searchName);
			// Each known address prefix is tried in turn. A device matching two prefixes is
			// checked twice, but headsetBonded stops a second pairing.
			for (String adr : HeadsetModels.MAC_PREFIXES) {
				if (searchAddress.startsWith(adr)) {
					DebugLog.logInfo("acme address:" + searchAddress);
					String headName = activity.headsetName;
					DebugLog.logInfo("已存储设备名:" + headName);
					// Matches when the scanned name contains the stored name (case-sensitive) or
					// equals it ignoring case. For example, stored "X1" matches "Pro X1" and "x1",
					// but not "pro x1". A device with no name never matches.
					if (searchName != null
							&& (searchName.contains(headName) || searchName
									.equalsIgnoreCase(headName))) {
						DebugLog.logInfo("名字符合");
						// headsetBonded marks that a target has been chosen, so later ACTION_FOUND
						// results are skipped until RetryClickListener clears it.
						if (!activity.headsetBonded) {
							activity.headsetBonded = true;
							// The adapter's handle for the address is stored in remoteDevice, so
							// the later bond and connect steps act on this device.
							activity.remoteDevice = activity.bluetoothAdapter
									.getRemoteDevice(searchAddress);
                            SearchDeviceActivity.showStatus("发现的设备名:" + activity.remoteDevice.getName());
							int state = activity.remoteDevice.getBondState();
							// A device that is already bonded skips pairing. Otherwise the pairing
							// result arrives later as ACTION_BOND_STATE_CHANGED.
							if (state == BluetoothDevice.BOND_BONDED) {
								DebugLog.logInfo("已配对，连接设备");
								activity.startConnectThread();
							} else {
								DebugLog.logInfo("开始配对:"
										+ activity.remoteDevice.getAddress());
                                DebugLog.logInfo("开始配对:"
                                        + activity.remoteDevice.getAddress());
                                SearchDeviceActivity.showStatus("开始配对:"
                                        + activity.remoteDevice.getAddress());
                                SearchDeviceActivity.showStatus("开始配对:"
                                        + activity.remoteDevice.getAddress());
								// These flags are set before the pairing request, so they already
								// hold when its bond-state broadcast comes back.
								activity.scanning = true;
								activity.deviceName = activity.remoteDevice
										.getName();
								activity.discovering = true;
								// A pairing failure is only printed. headsetBonded stays true, so
								// no other matching device is tried until a retry.
								try {
									BluetoothPairer.pairDevice(
											activity.remoteDevice.getClass(),
											activity.remoteDevice);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}

				}
			}

		} else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {

			BluetoothDevice scanDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// The bond state is read from the device object at handling time, not from the
			// intent's state extras.
			int bondState = scanDevice.getBondState();
			switch (bondState) {
			case BluetoothDevice.BOND_BONDED:
				DebugLog.logDebug("SearchDeviceActivity 完成配对");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 完成配对");
				activity.scanning = false;
				// A finished bond leads to a connect only if this receiver chose a device during
				// discovery; otherwise the error dialog is shown.
				if (activity.headsetBonded) {

					// The bonded device from the broadcast replaces remoteDevice before the
					// connect thread starts.
					activity.remoteDevice = scanDevice;
					activity.startConnectThread();
				} else {
					activity.showErrorDialog();
				}
				break;
			case BluetoothDevice.BOND_BONDING:
				DebugLog.logDebug("SearchDeviceActivity 正在配对...");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 正在配对...");
				activity.scanning = true;
				break;
			case BluetoothDevice.BOND_NONE:
				DebugLog.logDebug("SearchDeviceActivity 不能配对");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 不能配对...");
				activity.scanning = false;
				activity.showErrorDialog();
				break;
			case BluetoothDevice.ERROR:
				DebugLog.logDebug("SearchDeviceActivity 配对错误");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 配对错误...");
				activity.scanning = false;
				activity.showErrorDialog();
				break;
			}

		} else if (action
				.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
			DebugLog.logError("SearchDeviceActivity 扫描开始");
            SearchDeviceActivity.showStatus("SearchDeviceActivity 扫描开始...");

		} else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
			DebugLog.logError("SearchDeviceActivity 扫描停止");
            SearchDeviceActivity.showStatus("SearchDeviceActivity 扫描停止...");
			// When discovery ends, timeoutTask is armed 15000 ms later. A later headset or A2DP
			// connection removes it before it runs.
			activity.handler.postDelayed(activity.timeoutTask, 15000);
		} else if (action
				.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			// -1 is the default when the extra is missing, and it matches no case below.
			int state = intent.getIntExtra(
					BluetoothAdapter.EXTRA_STATE, -1);
			switch (state) {
			case BluetoothAdapter.STATE_ON:
				DebugLog.logError("SearchDeviceActivity 蓝牙已经开启");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 蓝牙已经开启...");
				// Once the adapter is on, discovering is cleared and a new discovery starts, so a
				// search waiting on Bluetooth proceeds.
				activity.discovering = false;
				activity.bluetoothAdapter.startDiscovery();
				break;
			case BluetoothAdapter.STATE_OFF:
				DebugLog.logError("SearchDeviceActivity 蓝牙已经关闭");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 蓝牙已经关闭...");
				break;
			}
		} else if (action
				.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
			final int state = intent.getIntExtra(
					BluetoothHeadset.EXTRA_STATE, -1);
			switch (state) {
			case BluetoothProfile.STATE_CONNECTED:
				DebugLog.logError("SearchDeviceActivity 耳机连接完毕");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 耳机连接完毕...");
				// remoteFound is read by DiscoveryStartRunnable, which then arms the timeout
				// instead of rediscovering.
				activity.remoteFound = true;
				BluetoothDevice scanDevice = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// remoteDevice is replaced only when the connected device is bonded; otherwise the
				// earlier choice is kept.
				int bondState = scanDevice.getBondState();
				if (bondState == BluetoothDevice.BOND_BONDED) {
					activity.remoteDevice = scanDevice;
				}
				// Cancelling timeoutTask stops the pending timeout from firing after the
				// connection succeeded.
				if (activity.timeoutTask != null)
					activity.handler.removeCallbacks(activity.timeoutTask);
				activity.connectToDevice();
				break;
			case BluetoothProfile.STATE_DISCONNECTED:
				DebugLog.logError(" SearchDeviceActivity耳机断开连接");
                SearchDeviceActivity.showStatus("SearchDeviceActivity 耳机断开连接...");
				break;
			}
		} else if (action
				.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
			final int state = intent.getIntExtra(
					BluetoothHeadset.EXTRA_STATE, -1);
			switch (state) {
			case BluetoothProfile.STATE_CONNECTED:
				DebugLog.logError("SearchDeviceActivity A2DP连接完毕");
                SearchDeviceActivity.showStatus("SearchDeviceActivity A2DP连接完毕...");
				BluetoothDevice scanDevice = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				int bondingdevice = scanDevice.getBondState();
				if (bondingdevice == BluetoothDevice.BOND_BONDED) {
					activity.remoteDevice = scanDevice;
				}
				// autoConnect is static, so it outlives this activity instance;
				// DiscoveryStartRunnable reads it to skip rediscovery.
				SearchDeviceActivity.autoConnect = true;
				if (activity.timeoutTask != null)
					activity.handler.removeCallbacks(activity.timeoutTask);
				activity.connectToDevice();
				break;
			case BluetoothProfile.STATE_DISCONNECTED:
				DebugLog.logError("SearchDeviceActivity A2DP断开连接");
                SearchDeviceActivity.showStatus("SearchDeviceActivity A2DP断开连接...");
				// An A2DP disconnect reschedules timeoutTask 1000 ms later.
				activity.handler.postDelayed(activity.timeoutTask, 1000);
				break;
			}
		} else if (BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT
				.equals(intent.getAction())) {
			// The headset name is read again from preferences. Battery parsing runs only for names
			// other than the one excluded below.
			final String name = AppUtils.getStringPref(activity, "headsetName");
			Log.d("SearchDeviceActivity", "SearchDeviceActivity  ACTION_VENDOR_SPECIFIC_HEADSET_EVENT: "
					+ name);
            SearchDeviceActivity.showStatus("SearchDeviceActivity  ACTION_VENDOR_SPECIFIC_HEADSET_EVENT: "
                    + name);
			if (!name.equalsIgnoreCase("MusicBand 811")) {
				Bundle b = intent.getExtras();
				Object[] args = (Object[]) b
						.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
				if (args.length != 1) {
					// A BATTERY event needs args[1]'s hash code in the range 0 to 9. For example,
					// 7 becomes "70", is parsed to 70 and saved as "70%". A level of 0 skips
					// parsing and saves "0%".
					if ( args[0].equals("BATTERY")  && args[1].hashCode() <=9 && args[1].hashCode() >= 0 ) {
						final Integer level = args[1].hashCode();
						Log.d("ListenerService",
								"ListenerService  BATTERY CHANGE level :" + level);
						// a level digit stands for tens of percent
						int battery = 0;
						if (0 != level) {
							String batteryText = level + "0";
							DebugLog.logError("电量:" + batteryText);
							battery = Integer.parseInt(batteryText);
						}
						AppUtils.setStringPref(activity, "battery_percent", battery + "%");
						// Returning here skips the args[2] branch and the closing log.
						return;
					}
					// Other events with three or more arguments take args[2] as the level, using
					// the same conversion: 4 is saved as "40%".
					if( args.length > 2 ){
						final Integer level = (Integer) args[2];
						Log.d("SearchDeviceActivity",
								"SearchDeviceActivity  BATTERY CHANGE level :" + level);
						int battery = 0;
						if (0 != level) {
							String batteryText = level + "0";
							DebugLog.logError("电量:" + batteryText);
							battery = Integer.parseInt(batteryText);
						}
						AppUtils.setStringPref(activity, "battery_percent", battery + "%");
					}
				}
				Log.d("SearchDeviceActivity", "SearchDeviceActivity  ACTION_VENDOR_SPECIFIC_HEADSET_EVENT: "
						+ intent.getAction());
			}
		}
	}
}
