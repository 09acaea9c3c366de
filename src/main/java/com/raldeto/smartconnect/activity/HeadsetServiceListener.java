/*
 * Receives the headset profile proxy for SearchDeviceActivity, stores it, and checks each device
 * connected over that profile against the known headset address prefixes, logging and showing each
 * address and name. The first match sets remoteFound and remoteDevice. Two specific device names
 * connect at once. Other devices connect only if A2dpServiceListener has already set autoConnect;
 * otherwise only the connect thread starts. Between the two listeners, whichever profile arrives
 * second completes the connection, and pendingConnect prevents a second connectToDevice call.
 */
package com.raldeto.smartconnect.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.DebugLog;

import java.util.List;

class HeadsetServiceListener implements BluetoothProfile.ServiceListener {

	final SearchDeviceActivity activity;
	
	HeadsetServiceListener(SearchDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy) {
		if (profile == BluetoothProfile.HEADSET) {
			activity.headsetProxy = (BluetoothHeadset) proxy;

			List<BluetoothDevice> devices = activity.headsetProxy.getConnectedDevices();
			// Each connected device is checked against every MAC prefix. The first device that
			// matches ends the search.
			search:
			for (BluetoothDevice dev : devices) {
				DebugLog.logInfo("已配對裝置地址:"+dev.getAddress());
				DebugLog.logInfo("已配對裝置地址:"+dev.getName());
				SearchDeviceActivity.showStatus("已配對裝置地址:"+dev.getAddress());
				SearchDeviceActivity.showStatus("已配對裝置地址:"+dev.getName());
				for (String startAddr : HeadsetModels.MAC_PREFIXES) {

					if (dev.getAddress().startsWith(startAddr)) {
						DebugLog.logDebug("BluetoothProfile.HEADSET:" + dev.getName());
						activity.remoteFound = true;
						activity.remoteDevice = dev;

						// The names are compared ignoring case. If a connect is already pending,
						// the loop does not break here and falls through to the general check
						// below, which may still start the connect thread.
						if("VoiceClip 1100".equalsIgnoreCase(dev.getName())||"MyVoice 1000".equalsIgnoreCase(dev.getName())){
							activity.deviceName=dev.getName();
							if(!activity.pendingConnect){
								activity.startConnectThread();
								activity.connectToDevice();
								activity.pendingConnect = true;
								break search;
							}
						}

						// remoteFound was just set, so this branch depends on autoConnect, which
						// A2dpServiceListener sets when it finds a matching device over A2DP.
						if (activity.remoteFound && SearchDeviceActivity.autoConnect) {
							activity.deviceName=dev.getName();
							if(!activity.pendingConnect){
								activity.startConnectThread();
								activity.connectToDevice();
								activity.pendingConnect = true;
							}
						}else{
							activity.startConnectThread();
						}
						DebugLog.logInfo("ServiceListener已经连接上Headset isHeadsetConn:" + String.valueOf(activity.remoteFound)+"isA2DPConn:"+String.valueOf(SearchDeviceActivity.autoConnect));
						SearchDeviceActivity.showStatus("ServiceListener已经连接上Headset isHeadsetConn:" + String.valueOf(activity.remoteFound)+"isA2DPConn:"+String.valueOf(SearchDeviceActivity.autoConnect));
						break search; // as soon as we find one then we're good to go,
						// this isn't a multi bluepulse list!
					}
				}
			}
		}
	}

	@Override
	public void onServiceDisconnected(int profile) {
		if (profile == BluetoothProfile.HEADSET) {
			DebugLog.logError("(Headset)onServiceDisconnected");
			activity.headsetProxy = null;
		}
	}
};
