package com.raldeto.smartconnect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

/**
 * Resolves a bonded device by address and issues connect calls. True means the calls were issued,
 * not that they succeeded.
 */
class ConnectDeviceTask extends AsyncTask
{
	final Connector connector;

	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	ConnectDeviceTask(Connector connector)
	{
		this.connector = connector;
	}

	/**
	 * strArray[0] is the address, matched ignoring case. If several bonded devices match, the last
	 * one wins.
	 */
	protected Boolean connectDevice(String... strArray)
	{
		BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Returns false when the adapter is missing or off, or no bonded device matches.
		if (localBluetoothAdapter == null || !localBluetoothAdapter.isEnabled())
		{
			return false;
		}

		BluetoothDevice localBluetoothDevice = null;
		for (BluetoothDevice bluetoothDevice : adapter.getBondedDevices())
		{
			if (bluetoothDevice.getAddress().equalsIgnoreCase(strArray[0]))
			{
				localBluetoothDevice = bluetoothDevice;
			}
		}
		if (localBluetoothDevice == null)
		{
			return false;
		}
		Connector.targetDevice = localBluetoothDevice;
		android.bluetooth.a service = BluetoothServices.getBluetoothService();
		Connector.headsetAdapter = service;
		try {
			Log.e("debug", "UUID:" + service.f().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions, a missing service included, are only printed, so the profile steps below
		// still run.
		try
		{
			service.n(strArray[0]);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		// These two names skip the A2DP step and still report success.
		if (Connector.targetDevice.getName().equalsIgnoreCase("VoiceClip 1100")
				|| Connector.targetDevice.getName().equalsIgnoreCase("MyVoice 1000"))
		{
			return true;
		}
		// Below SDK 11 the proxy calls c, d and a are used. Otherwise the calls are h, g and e.
		if (Build.VERSION.SDK_INT < 11)
		{
			android.bluetooth.d localIBluetoothA2dp = BluetoothServices.getA2dpProxy(connector);
			Connector.headsetProfile = localIBluetoothA2dp;
			try
			{
				Log.d(Connector.logTag, "Here: "
						+ (localIBluetoothA2dp != null ? localIBluetoothA2dp.c(localBluetoothDevice) : null));
				// The connect call is issued only when the state query returns 0.
				if ((localIBluetoothA2dp != null)
						&& (localIBluetoothA2dp.d(localBluetoothDevice) == 0))
				{
					localIBluetoothA2dp.a(localBluetoothDevice);
				}
			}
			catch (Exception localException1)
			{
				Log.e(Connector.logTag, "Error " + localException1.getMessage());
			}
		}
		else
		{
			android.bluetooth.d localIBluetoothA2dp = BluetoothServices.getA2dpProxy(connector);
			Connector.headsetProfile = localIBluetoothA2dp;
			try
			{
				Log.d(Connector.logTag, "Here: "
						+ (localIBluetoothA2dp != null ? localIBluetoothA2dp.h(localBluetoothDevice) : null));
				if ((localIBluetoothA2dp != null)
						&& (localIBluetoothA2dp.g(localBluetoothDevice) == 0))
				{
					localIBluetoothA2dp.e(localBluetoothDevice);
				}
			}
			catch (Exception localException2)
			{
				Log.e(Connector.logTag, "Error " + localException2.getMessage());
			}
		}
		return true;

	}

	protected void onConnectResult(Boolean localSuccess)
	{
		// Shuts the connector down whatever the result.
		super.onPostExecute(localSuccess);
		connector.shutdown();
	}

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// params[0] must be the device address.
		return this.connectDevice((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onConnectResult((Boolean) result);
	}
}
