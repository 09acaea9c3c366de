package com.raldeto.smartconnect.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ProfileServiceConnection implements ServiceConnection
{

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		// A2DP service
		BluetoothProfiles.a2dpBound = true;
		// Proxy and flag are set before onA2dpBound runs. On disconnect a2dpProxy keeps its last
		// value.
		BluetoothProfiles.a2dpProxy = android.bluetooth.e.asInterface(service);
		BluetoothProfiles.onA2dpBound();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// A2DP service
		BluetoothProfiles.a2dpBound = false;
	}

}
