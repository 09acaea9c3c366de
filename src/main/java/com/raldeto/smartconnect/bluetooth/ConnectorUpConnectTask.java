/*
 * Background connect for one address using the profile proxies BluetoothProfiles holds: it finds
 * the bonded device, copies it and both proxies into Connectorup's static fields, connects HID
 * when its state query returns 0 and then A2DP the same way, except for two device names that stop
 * after HID. connector.finishConnect() runs when the task finishes, whatever the result.
 */
package com.raldeto.smartconnect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.util.Log;

class ConnectorUpConnectTask extends AsyncTask
{
	final Connectorup connector;

	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	ConnectorUpConnectTask(Connectorup uiConnector)
	{
		connector = uiConnector;
	}

	protected Boolean connectDevice(String... addresses)
	{
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		// False only here or when no bonded address matches; a failed or skipped connect still
		// returns true.
		if (defaultAdapter == null || !defaultAdapter.isEnabled())
		{
			return false;
		}

		BluetoothDevice device = null;
		for (BluetoothDevice bluetoothDevice : adapter.getBondedDevices())
		{
			if (bluetoothDevice.getAddress().equalsIgnoreCase(addresses[0]))
			{
				device = bluetoothDevice;
			}
		}
		if (device == null)
		{
			return false;
		}
		Connectorup.targetDevice = device;
		// Copies taken now; a later binding updates BluetoothProfiles but does not by itself
		// change these Connectorup fields.
		Connectorup.a2dpProxy = BluetoothProfiles.a2dpProxy;
		Connectorup.hidProxy = BluetoothProfiles.hidProxy;
		try
		{
			// Any exception from here skips every later step in this try; a proxy not yet bound
			// only skips its own steps.
			Log.d(Connectorup.logTag, "Here: "
					+ (Connectorup.a2dpProxy != null ? Connectorup.a2dpProxy.getConnectionState(device) : null)
					+ (Connectorup.hidProxy != null ? Connectorup.hidProxy.getConnectionState(device) : null));
			if ((Connectorup.hidProxy != null)
					&& (Connectorup.hidProxy.getConnectionState(device) == 0))
			{
				// The priority 3000 is set before connecting, and only when the state query returns 0.
				Connectorup.hidProxy.setPriority(device, 3000);
				Connectorup.hidProxy.connect(device);
				Log.e(Connectorup.logTag, "connect Headset address:"
						+ device.getAddress());
			}
			// These two names return before the A2DP step, after the HID step has run.
			if (Connectorup.targetDevice.getName().equalsIgnoreCase("VoiceClip 1100")
					|| Connectorup.targetDevice.getName().equalsIgnoreCase("MyVoice 1000"))
			{
				return true;
			}

			if ((Connectorup.a2dpProxy != null)
					&& (Connectorup.a2dpProxy.getConnectionState(device) == 0))
			{

				// The priority 3000 precedes connect, and only when the state query returns 0.
				Connectorup.a2dpProxy.setPriority(device, 3000);
				Connectorup.a2dpProxy.connect(device);
				Log.e(Connectorup.logTag, "connect A2DP address:"
						+ device.getAddress());
			}
		}
		catch (Exception e)
		{
			Log.e(Connectorup.logTag, "Error " + e.getMessage());
		}
		return true;
	}

	protected void onConnectResult(Boolean success)
	{
		super.onPostExecute(success);
		connector.finishConnect();
	}

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// The whole argument array is passed, so addresses[0] is the first execute argument.
		return this.connectDevice((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onConnectResult((Boolean) result);
	}
}
