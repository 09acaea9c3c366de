/*
 * Handles control broadcasts for ListenerService and vendor-specific Bluetooth headset events.
 * Control intents clear the busy flag, stop the service, mark the camera closed, or store the
 * chosen camera device. Headset events are acted on only for recognised models: the device name is
 * matched against HeadsetModels.MODEL_NAMES, and a changed name is saved and reconnected. After
 * that, a one-argument event triggers the button function, while longer events update the battery
 * text through the service.
 */
package com.raldeto.smartconnect.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;

class HeadsetEventReceiver extends BroadcastReceiver {

	final ListenerService service;

	HeadsetEventReceiver(ListenerService serv) {
		service = serv;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.raldeto.btheadset.control".equals(action)) {
			// A missing "cmd" extra yields -1, which matches neither branch, so the intent is
			// ignored.
			int control = intent.getIntExtra("cmd", -1);

			if (control == 1) {
				ListenerService.busy = false;
			} else if (control == 3) {
				service.stopSelf();
			}
		} else if ("com.raldeto.btheadset.close.camera".equals(action)) {
			ListenerService.cameraOnTop = false;
		} else if ("com.raldeto.btheadset.switch.camera".equals(action)) {
			Bundle bundle = intent.getExtras();
			String str = bundle.getString("extra");
			AppUtils.setStringPref(ListenerService.context, "cameraDevice", str);
		} else if (BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT.equals(action)) {
			Bundle extras = intent.getExtras();

			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			Log.d("TestApp", "ACTION_VENDOR_SPECIFIC_HEADSET_EVENT");

			Object[] comms = (Object[]) extras.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);

			String sName = AppUtils.getStringPref(ListenerService.context, "headsetName");

			// flag counts the models checked before a name match. If no model matches, it ends
			// equal to MODEL_NAMES.length and the event is skipped below.
			int flag = 0;
			for (int ii = 0; ii < HeadsetModels.MODEL_NAMES.length; ii++) {
				if (HeadsetModels.MODEL_NAMES[ii].equalsIgnoreCase(device.getName())) {
					// The stored name and address are rewritten, and the device reconnected, only
					// when the matched device differs from the saved headset name.
					if (!device.getName().equalsIgnoreCase(sName)) {

						DebugLog.logError("重新更新耳机名");
						AppUtils.setStringPref(ListenerService.context, "headsetName", device.getName());
						AppUtils.setStringPref(ListenerService.context, "headsetAddress", device.getAddress());
						ListenerService.connectDevice(device);
					}
					break;
				}
				flag++;
			}

			// “MusicBand 8305”按“MusicBand Shine”保存
			if ("MusicBand 8305".equalsIgnoreCase(device.getName())) {
				DebugLog.logError("重新更新耳机名");
				AppUtils.setStringPref(ListenerService.context, "headsetName",
						"MusicBand Shine");
				ListenerService.connectDevice(device);
				flag = 0;
			}

			if (flag != HeadsetModels.MODEL_NAMES.length) {
				if (1 == comms.length) {
					Integer type = (Integer) comms[0];

					// Only argument values 4 and 5 trigger the function. The busy flag blocks
					// repeat triggers until a control broadcast with cmd 1 clears it.
					if (type == 5 || type == 4) {
						Log.d("TestApp", "Previous pressed");

						if (!ListenerService.isBusy()) {
							ListenerService.setBusy(true);
							DebugLog.logError("Play");
							boolean isBackground = TaskChecker.isAppOnTop(context);
							DebugLog.logError("是否在后台:" + isBackground);
							// When isAppOnTop returns true, the function runs here only if the
							// camera is in front; otherwise it is handed off by broadcast.
							if (isBackground) {
								if (ListenerService.isCameraForeground()) {
									ListenerService.performButtonFunction();
								} else {
									context.sendBroadcast(new Intent("com.raldeto.btheadset.function_operate"));
								}
							} else {
								ListenerService.performButtonFunction();
							}
						}
					}

					Log.d("ListenerService", "ListenerService  BUTTON DOUBLE PRESS");
				} else {
					// 更新电量
					if (comms[0].equals("BATTERY")
							&& comms[1].hashCode() <= 9
							&& comms[1].hashCode() >= 0) {
						int percent = Integer.valueOf(comms[1].hashCode());
						String str;
						if (percent == 0)
							str = 0 + "%";
						else {
							str = percent + "0%";
							DebugLog.logError("电量:" + str);
						}
						service.updateBattery(str);
						return;
					} else if (comms.length < 3) {
						return;
					}

					// The third argument is scaled the same way, so 5 becomes "50%".
					Integer percent = Integer.valueOf(comms[2].hashCode());
					Log.d("ListenerService", "ListenerService  BATTERY CHANGE level :" + percent);
					String percentStr = percent + "0%";
					if (percent == 0)
						percentStr = 0 + "%";
					DebugLog.logError("电量:" + percentStr);
					service.updateBattery(percentStr);
				}

				Log.d("ListenerService", "ListenerService  ACTION_VENDOR_SPECIFIC_HEADSET_EVENT: " + intent.getAction());
			}
		}
	}
}
