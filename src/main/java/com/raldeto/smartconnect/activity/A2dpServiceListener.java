/*
 * Receives the A2DP profile proxy for SearchDeviceActivity, stores it on the activity, and checks
 * the devices already connected over A2DP for the first whose address starts with a known headset
 * prefix. A match sets the activity's static autoConnect flag, records the device and starts the
 * connect thread. The full connect happens only when the headset listener has already set
 * remoteFound and no connect is pending. When the service disconnects, the stored proxy is
 * cleared.
 */
package com.raldeto.smartconnect.activity;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.DebugLog;

import java.util.List;

class A2dpServiceListener implements BluetoothProfile.ServiceListener {
	final SearchDeviceActivity activity;
	
	A2dpServiceListener(SearchDeviceActivity a)
	{
		this.activity = a;
	}

	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy) {
		if (profile == BluetoothProfile.A2DP) {
			activity.a2dpProxy = (BluetoothA2dp) proxy;

			// The connected devices are read through the activity field assigned just above, so
			// the proxy must be stored first.
			List<BluetoothDevice> devices = activity.a2dpProxy.getConnectedDevices();
			search:
			for (BluetoothDevice dev : devices) {
				for (String startAddr : HeadsetModels.MAC_PREFIXES) {
					if (dev.getAddress().startsWith(startAddr)) {
						DebugLog.logError("A2DP:" + dev.getName());
						SearchDeviceActivity.autoConnect = true; // if in a2dpProxy list then auto connect, even if the remote fails to report as a Headset.
						activity.remoteDevice = dev;

						// autoConnect was set just above, so this branch depends only on
						// remoteFound, which HeadsetServiceListener sets. pendingConnect keeps the
						// two listeners from both calling connectToDevice.
						if (activity.remoteFound && SearchDeviceActivity.autoConnect) {
							activity.deviceName=dev.getName();
							if(!activity.pendingConnect){
								activity.startConnectThread();
								activity.connectToDevice();
								activity.pendingConnect = true;
							}
						}else{
							// With no headset match yet, only the connect thread starts. Because
							// autoConnect is now true, the headset listener can complete the
							// connect when it finds its match.
							activity.startConnectThread();
						}

						DebugLog.logInfo("SearchDevice ServiceListener 已经连接上A2DP  isHeadsetConn:" + String.valueOf(activity.remoteFound)+"isA2DPConn:"+String.valueOf(SearchDeviceActivity.autoConnect));
						SearchDeviceActivity.showStatus("SearchDevice ServiceListener 已经连接上A2DP  isHeadsetConn:" + String.valueOf(activity.remoteFound)+"isA2DPConn:"+String.valueOf(SearchDeviceActivity.autoConnect));
						break search; // as soon as we find one then we're good to go,
						// this isn't a multi bluepulse list!
					}
				}
			}
		}
	}

	@Override
	public void onServiceDisconnected(int profile) {
		if (profile == BluetoothProfile.A2DP) {
			DebugLog.logError("(A2DP)onServiceDisconnected");
			activity.a2dpProxy = null;
		}
	}
};
