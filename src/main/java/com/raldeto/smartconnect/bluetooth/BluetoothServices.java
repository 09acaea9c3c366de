/*
 * Obtains remote Bluetooth service interfaces, either from a binder looked up through the hidden
 * android.os.ServiceManager by reflection or, for A2DP on SDK 17 and up, by binding a service
 * whose callback fills a static field. Lookups swallow exceptions and yield null, so callers must
 * check results.
 */
package com.raldeto.smartconnect.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.lang.reflect.Method;

public class BluetoothServices
{
	/**
	 * Set by A2dpServiceConnection.onServiceConnected, which runs after bindService returns, so it
	 * stays null until a first binding completes.
	 */
	static android.bluetooth.d a2dpProxy = null;

	public static ServiceConnection a2dpConnection = new A2dpServiceConnection();

	public static android.bluetooth.a getBluetoothService()
	{
		android.bluetooth.a res = null;

		try
		{
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			Method getService = serviceManager.getDeclaredMethod("getService", String.class);
			IBinder binder = (IBinder) getService.invoke(null, "bluetooth");

			Class<?> bluetoothInterface = Class.forName("android.bluetooth.a");
			Class<?>[] paramTypes =
			{ IBinder.class };
			Class<?>[] stub = bluetoothInterface.getDeclaredClasses();
			// The first nested class of the interface type is taken as the holder of the static
			// asInterface(IBinder); setAccessible lets a non-public method be called.
			Method asInterface = stub[0].getDeclaredMethod("asInterface", paramTypes);
			Object[] args =
			{ binder };
			asInterface.setAccessible(true);
			res = (android.bluetooth.a) asInterface.invoke(null, args);
		}
		catch (Exception ex)
		{
		}
		return res;
	}

	public static android.bluetooth.d getA2dpProxy(Context context)
	{
		// Up to SDK 16 the proxy is resolved synchronously through the same reflection, with the
		// "bluetooth_a2dp" name and type d.
		if (Build.VERSION.SDK_INT <= 16)
		{
			android.bluetooth.d res = null;
			try
			{
				Class<?> serviceManager = Class.forName("android.os.ServiceManager");
				Method getService = serviceManager.getDeclaredMethod("getService", String.class);
				IBinder binder = (IBinder) getService.invoke(null, "bluetooth_a2dp");

				Class<?> bluetoothInterface = Class.forName("android.bluetooth.d");
				Class<?>[] paramTypes =
				{ IBinder.class };
				Class<?>[] stub = bluetoothInterface.getDeclaredClasses();
				Method asInterface = stub[0].getDeclaredMethod("asInterface", paramTypes);
				Object[] args =
				{ binder };
				asInterface.setAccessible(true);
				res = (android.bluetooth.d) asInterface.invoke(null, args);
			}
			catch (Exception ex)
			{
			}
			return res;
		}
		else
		{
			Intent intent = new Intent(android.bluetooth.d.class.getName());
			if (context.bindService(intent, a2dpConnection, Context.BIND_AUTO_CREATE))
			{
				// Binding is asynchronous: this returns whatever a2dpProxy already holds, so the
				// first call after a successful bind can return null and a later call returns the
				// proxy set by the callback.
				return a2dpProxy;
			}
			return null;
		}

	}

	public static String getDeviceName(BluetoothDevice device)
	{
		String deviceName;
		// Only SDK 14 to 16 try the service lookup by address. Any failure, a missing service
		// included, or a null result falls back to device.getName().
		if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <= 16)
		{
			try
			{
				deviceName = getBluetoothService().getRemoteName(device.getAddress());
			}
			catch (Exception e)
			{
				deviceName = device.getName();
			}
			if (deviceName == null)
			{
				deviceName = device.getName();
			}
		}
		else
		{
			deviceName = device.getName();
		}

		return deviceName;
	}
}
