/*
 * Runnable posted on a Handler for the headset widget. When HeadSetWidgetProvider reports A2DP
 * connected but the headset profile not connected, it calls Connector.notifyHeadsetOn on API 16 or
 * Connectorup.disconnectSocket on other versions. Afterwards it removes its own pending posts from
 * the handler.
 */
package com.raldeto.smartconnect.activity;

import android.os.Build;
import android.os.Handler;

import com.raldeto.smartconnect.bluetooth.Connector;
import com.raldeto.smartconnect.bluetooth.Connectorup;
import com.raldeto.smartconnect.utils.DebugLog;

class DisconnectRunnable implements Runnable {

	DisconnectRunnable(final HeadSetWidgetProvider owner,
			final Handler handler) {
		this.provider = owner;
		this.handler = handler;
	}

	final HeadSetWidgetProvider provider;
	private final Handler handler;

	@Override
	public void run() {
		if (provider.a2dpConnected && !provider.headsetConnected) {
			// API 16 uses a separate connector implementation
			if (Build.VERSION.SDK_INT == 16) {
				DebugLog.logError("111111disconnectSocket");
				Connector.notifyHeadsetOn();
			} else {
				DebugLog.logError("111111disconnectSocket");
				Connectorup.disconnectSocket();
			}
		}
		// Drops any further pending posts of this same runnable, so one run ends the sequence.
		handler.removeCallbacks(this);
	}

}
