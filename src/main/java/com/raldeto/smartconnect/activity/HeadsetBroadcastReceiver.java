/*
 * Routes the app's headset broadcasts to MainActivity by comparing the intent action with a fixed
 * set of action strings, one branch each. Camera actions update static state or the stored camera
 * choice, and battery actions refresh the home fragment or call initHook. The disconnect and
 * connect actions show or hide the exit dialog, and they drop or restore the gaiaLink when
 * headsetModel is 1. Unmatched actions and the A2DP playing-state action do nothing.
 */
package com.raldeto.smartconnect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raldeto.smartconnect.settings.AppUtils;

import java.io.IOException;

class HeadsetBroadcastReceiver extends  BroadcastReceiver {


	final MainActivity activity;
	
	HeadsetBroadcastReceiver(MainActivity a)
	{
		this.activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.raldeto.btheadset.close.camera".equals(intent.getAction())) {
			MainActivity.cameraActive = false;
		} else if ("com.raldeto.btheadset.switch.camera".equals(intent.getAction())) {
			// The extra is stored unchanged. CameraSettingFragment treats "frontCamera" as the
			// front camera and any other value as the back camera.
			String extra = intent.getExtras().getString("extra");
			AppUtils.setStringPref(MainActivity.appContext, "cameraDevice", extra);
		} else if ("com.raldeto.btheadset.function_operate".equals(intent.getAction())) {
			activity.changeFunction();

		} else if ("com.raldeto.btheadset.UPDATE_BATTERY".equals(intent.getAction())) {

			HomeFragment homeFragment = (HomeFragment) (activity.getSupportFragmentManager().findFragmentByTag("homeActivity"));
			// The lookup returns null when no fragment with the "homeActivity" tag is attached,
			// and the battery update is then skipped.
			if (homeFragment != null) {
				homeFragment.updateBattery();
			}
		} else if ("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED".equals(intent.getAction())) {
			// Playback state changes are ignored.
		} else if ("com.raldeto.btheadset.SHOW_BATTERY".equals(intent.getAction())) {
			activity.initHook();
		} else if ("com.raldeto.btheadset.DISCONNECT_BT".equals(intent.getAction())) {
			activity.showExitDialog();
			if (MainActivity.connected && (MainActivity.headsetModel == 1)) {
				try {
					// A failed disconnect is only logged. The exit dialog has already been shown
					// either way.
					MainActivity.gaiaLink.disconnect();
				} catch (IOException e) {
					Log.d("ReplaceVoicePrompts", "Failure in onDestroy: " + e.getMessage());
				}
			}
		} else if ("com.raldeto.btheadset.CONNECTED_BT".equals(intent.getAction())) {
			activity.dismissExitDialog();
			if (!MainActivity.connected
					&& (MainActivity.headsetModel == 1)) {
				// The reconnect runs only while not connected, so a repeated connect broadcast
				// does not open a second link.
				activity.connectToDevice(activity.headsetAddress);
			}
		}
	}
	
}
