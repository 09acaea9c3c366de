/*
 * Confirm handler that sends a reboot command over MainActivity's static gaiaLink. An I/O failure
 * is logged rather than thrown, and the dialog is dismissed whether or not the send succeeded.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;
import android.util.Log;

import java.io.IOException;

class RebootConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	RebootConfirmListener(MainActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Send reboot to do reboot
		try {
			MainActivity.gaiaLink.sendCommand(10, 0x202);
		} catch (IOException e1) {
			Log.d("ReplaceVoicePrompts", "Failure when sending reboot command: " + e1.getMessage());
		}
		dialog.dismiss();
	}

}
