/*
 * Runs a connect attempt off the UI thread for one address: it finds the matching bonded device,
 * publishes it and the reflected service through static Connector fields, asks that service to
 * connect a headset, then, unless the device has one of two fixed names, connects the A2DP proxy
 * when its state query returns 0. When the task finishes, connector.shutdown() runs.
 */
package com.raldeto.smartconnect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

class ConnectDeviceTask extends AsyncTask
{
	final Connector connector;

	/**
	 * Bonded devices are read from this field, while the enabled check uses a fresh
	 * getDefaultAdapter call.
	 */
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	ConnectDeviceTask(Connector connector)
	{
		this.connector = connector;
	}

	/**
	 * addresses[0] is the address, matched ignoring case. If several bonded devices match, the last
	 * one wins.
	 */
	protected Boolean connectDevice(String... addresses)
	{
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();

		// False here or when no bonded address matches; every later path returns true, whether or
		// not a connect call succeeded.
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
		Connector.targetDevice = device;
		android.bluetooth.a service = BluetoothServices.getBluetoothService();
		Connector.headsetAdapter = service;
		try {
			Log.e("debug", "UUID:" + service.getUuids().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions, a missing service included, are only printed, so the profile steps below
		// still run.
		try
		{
			service.connectHeadset(addresses[0]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (Connector.targetDevice.getName().equalsIgnoreCase("VoiceClip 1100")
				|| Connector.targetDevice.getName().equalsIgnoreCase("MyVoice 1000"))
		{
			return true;
		}
		// Below SDK 11 the proxy's older sink calls are used.
		if (Build.VERSION.SDK_INT < 11)
		{
			// On newer SDKs this may be null before binding completes; the null checks below then
			// skip both the logged value and the connect.
			android.bluetooth.d a2dpProxy = BluetoothServices.getA2dpProxy(connector);
			Connector.a2dpProfile = a2dpProxy;
			try
			{
				Log.d(Connector.logTag, "Here: "
						+ (a2dpProxy != null ? a2dpProxy.getSinkPriority(device) : null));
				// connectSink runs only for state 0; any other state leaves the link as it is.
				if ((a2dpProxy != null)
						&& (a2dpProxy.getSinkState(device) == 0))
				{
					a2dpProxy.connectSink(device);
				}
			}
			catch (Exception e)
			{
				Log.e(Connector.logTag, "Error " + e.getMessage());
			}
		}
		else
		{
			android.bluetooth.d a2dpProxy = BluetoothServices.getA2dpProxy(connector);
			Connector.a2dpProfile = a2dpProxy;
			try
			{
				Log.d(Connector.logTag, "Here: "
						+ (a2dpProxy != null ? a2dpProxy.getPriority(device) : null));
				if ((a2dpProxy != null)
						&& (a2dpProxy.getConnectionState(device) == 0))
				{
					a2dpProxy.connect(device);
				}
			}
			catch (Exception e)
			{
				Log.e(Connector.logTag, "Error " + e.getMessage());
			}
		}
		return true;

	}

	protected void onConnectResult(Boolean localSuccess)
	{
		super.onPostExecute(localSuccess);
		// shutdown runs for both true and false results.
		connector.shutdown();
	}

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		// Only the first execute argument is used, cast to the address String.
		return this.connectDevice((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onConnectResult((Boolean) result);
	}
}
