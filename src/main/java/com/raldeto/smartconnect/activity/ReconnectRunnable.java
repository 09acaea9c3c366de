/*
 * Runnable queued after a disconnect that opens the GAIA link again to the activity's
 * connectedAddress and shows the connecting dialog.
 */
package com.raldeto.smartconnect.activity;

import android.util.Log;

import java.io.IOException;

class ReconnectRunnable implements Runnable {

	final GaiaMessageHandler handler;

	ReconnectRunnable(GaiaMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if(!"".equalsIgnoreCase(handler.activity.connectedAddress)) {
			try {
				MainActivity.gaiaLink.connect(handler.activity.connectedAddress);
				// Reached only when connect does not throw; on an IOException the dialog is
				// skipped and the error is only logged.
				handler.activity.showConnectingDialog();
			} catch (IOException e) {
				Log.d("ReplaceVoicePrompts",
						"Error when reconnecting device: " + e.getMessage());
			}
		}
	}
}
