/*
 * Stores the interface built from the bound service's binder in BluetoothServices.a2dpProxy for
 * getA2dpProxy to return; disconnecting leaves it set.
 */
package com.raldeto.smartconnect.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class A2dpServiceConnection implements ServiceConnection
{

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		BluetoothServices.a2dpProxy = android.bluetooth.e.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
	}

}
