/*
 * Records the headset service binding: connect sets the flag and proxy before calling
 * BluetoothProfiles.onHeadsetBound, and disconnect clears only the flag, leaving headsetProxy set.
 */
package com.raldeto.smartconnect.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class HeadsetServiceConnection implements ServiceConnection
{

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		BluetoothProfiles.headsetBound = true;
		BluetoothProfiles.headsetProxy = android.bluetooth.b.asInterface(service);
		BluetoothProfiles.onHeadsetBound();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		BluetoothProfiles.headsetBound = false;
	}

}
