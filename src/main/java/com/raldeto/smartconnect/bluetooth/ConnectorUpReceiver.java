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

	public void onReceive(Context context, Intent intent)
	{
		// Asks the connection state only when the proxy is bound. Battery info is requested on every
		// broadcast.
		android.bluetooth.d a2dpProxy = BluetoothProfiles.a2dpProxy;
		if (a2dpProxy != null)
			try
			{
				a2dpProxy.getConnectionState(Connectorup.deviceAddress);
			}
			catch (RemoteException e)
			{
				// Only printed, so requestBatteryInfo still runs.
				e.printStackTrace();
			}
		connector.requestBatteryInfo(Connectorup.launcherName);
	}
}
