/*
 * Dialog button handler that turns Bluetooth off if the adapter exists and is enabled, then always
 * finishes SearchDeviceActivity.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;

class DisableBluetoothClickListener implements DialogInterface.OnClickListener {
    final SearchDeviceActivity activity;
    DisableBluetoothClickListener(SearchDeviceActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.bluetoothAdapter != null) {
			if (activity.bluetoothAdapter.isEnabled()) {
				activity.bluetoothAdapter.disable();
			}
		}
		activity.finish();
	}
}
