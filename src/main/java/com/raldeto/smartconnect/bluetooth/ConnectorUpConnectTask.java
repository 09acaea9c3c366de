package com.raldeto.smartconnect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Uses proxies already bound through BluetoothProfiles. Issues the HID steps first, then A2DP.
 */
class ConnectorUpConnectTask extends AsyncTask
{
	final Connectorup connector;

	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	ConnectorUpConnectTask(Connectorup uiConnector)
	{
		connector = uiConnector;
	}

	protected Boolean connectDevice(String... strParams)
	{
		BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (localBluetoothAdapter == null || !localBluetoothAdapter.isEnabled())
		{
			return false;
		}

		BluetoothDevice localBluetoothDevice = null;
		for (BluetoothDevice bluetoothDevice : adapter.getBondedDevices())
		{
			if (bluetoothDevice.getAddress().equalsIgnoreCase(strParams[0]))
			{
				localBluetoothDevice = bluetoothDevice;
			}
		}
		if (localBluetoothDevice == null)
		{
			return false;
		}
		// Returns false when the adapter is off or no bonded device matches. If several match, the
		// last one wins.
		Connectorup.targetDevice = localBluetoothDevice;
		// Copies the proxies at this moment. One not yet connected stays null here.
		Connectorup.a2dpProxy = BluetoothProfiles.a2dpStub;
		Connectorup.hidProxy = BluetoothProfiles.hidProxy;
		try
		{
			// Any exception from here skips every later step in this try; a proxy not yet bound
			// only skips its own steps.
			Log.d(Connectorup.logTag, "Here: "
					+ (Connectorup.a2dpProxy != null ? Connectorup.a2dpProxy.g(localBluetoothDevice) : null)
					+ (Connectorup.hidProxy != null ? Connectorup.hidProxy.c(localBluetoothDevice) : null));
			if ((Connectorup.hidProxy != null)
					&& (Connectorup.hidProxy.c(localBluetoothDevice) == 0))
			{
				// a with 3000 comes before a, and only when the state query returns 0.
				Connectorup.hidProxy.a(localBluetoothDevice, 3000);
				Connectorup.hidProxy.a(localBluetoothDevice);
				Log.e(Connectorup.logTag, "connect Headset address:"
						+ localBluetoothDevice.getAddress());
			}
			// These two names stop after the HID step and report success.
			if (Connectorup.targetDevice.getName().equalsIgnoreCase("VoiceClip 1100")
					|| Connectorup.targetDevice.getName().equalsIgnoreCase("MyVoice 1000"))
			{
				return true;
			}

			if ((Connectorup.a2dpProxy != null)
					&& (Connectorup.a2dpProxy.g(localBluetoothDevice) == 0))
			{

				// b with 3000 precedes e, and only when g returns 0.
				Connectorup.a2dpProxy.b(localBluetoothDevice, 3000);
				Connectorup.a2dpProxy.e(localBluetoothDevice);
				Log.e(Connectorup.logTag, "connect A2DP address:"
						+ localBluetoothDevice.getAddress());
			}
		}
		catch (Exception localException)
		{
			Log.e(Connectorup.logTag, "Error " + localException.getMessage());
		}
		return true;
	}

	protected void onConnectResult(Boolean success)
	{
		super.onPostExecute(success);
		// Called whatever the result.
		connector.finishConnect();
	}

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return this.connectDevice((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onConnectResult((Boolean) result);
	}
}
