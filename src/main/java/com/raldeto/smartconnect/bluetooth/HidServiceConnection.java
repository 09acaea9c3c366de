/*
 * Records the HID binding: flag and proxy are set before onHidBound runs, and disconnect clears
 * only hidBound, so hidProxy keeps its last value.
 */
package com.raldeto.smartconnect.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class HidServiceConnection implements ServiceConnection
{

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		BluetoothProfiles.hidBound = true;
		BluetoothProfiles.hidProxy = android.bluetooth.k.asInterface(service);
		BluetoothProfiles.onHidBound();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		BluetoothProfiles.hidBound = false;
	}

}
