/*
 * Receives data connection updates from the GAIA library and mirrors them into the owning
 * activity's dataConnection field.
 */
package com.raldeto.smartconnect.activity;

import com.csr.gaia.android.library.DataConnectionListener;

class DataConnectionStateListener implements DataConnectionListener {

	final MainActivity activity;

	DataConnectionStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(boolean flag) {
		// Stores the connection flag as 1 or 0 in dataConnection.
		activity.dataConnection = flag ? 1 : 0;
	}

}
