package com.raldeto.smartconnect.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

class ConnectorUpReceiver extends BroadcastReceiver
{
	final Connectorup connector;

	ConnectorUpReceiver(Connectorup connectorup)
	{
		connector = connectorup;
	}

	public void onReceive(Context context, Intent paramIntent)
	{
		// Calls g only when the stub is bound. Battery info is requested on every broadcast.
		android.bluetooth.d a2dpStub = BluetoothProfiles.a2dpStub;
		if (a2dpStub != null)
			try
			{
				a2dpStub.g(Connectorup.deviceAddress);
			}
			catch (RemoteException e)
			{
				// Only printed, so requestBatteryInfo still runs.
				e.printStackTrace();
			}
		connector.requestBatteryInfo(Connectorup.launcherName);
	}
}
