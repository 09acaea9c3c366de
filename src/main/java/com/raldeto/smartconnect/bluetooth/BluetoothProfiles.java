/*
 * Binds three Bluetooth profile services by interface name and keeps static slots for their
 * proxies and bound flags. bind(Context) issues the three bindings in a fixed order. Each onXBound
 * method logs whether its proxy has been set.
 */
package com.raldeto.smartconnect.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

/**
 * The hidden A2DP, HID and headset profile services that Connectorup uses, bound by interface name
 * as BluetoothServices binds the A2DP one. The connections set the proxies and flags here; a proxy
 * stays null until its service is bound.
 */
public class BluetoothProfiles
{
	static boolean a2dpBound = false;
	static boolean hidBound = false;
	static boolean headsetBound = false;

	static android.bluetooth.d a2dpProxy = null;
	static android.bluetooth.j hidProxy = null;
	static android.bluetooth.a headsetProxy = null;

	/**
	 * There is one connection object per service, created once, so every bind call passes the same
	 * callback for that profile.
	 */
	static final ServiceConnection a2dpConnection = new ProfileServiceConnection();
	static final ServiceConnection hidConnection = new HidServiceConnection();
	static final ServiceConnection headsetConnection = new HeadsetServiceConnection();

	static void bind(Context context)
	{
		// Each binding is tried on its own, so a refused one is logged and the other two still go
		// ahead.
		bind(context, android.bluetooth.d.class, a2dpConnection);
		bind(context, android.bluetooth.j.class, hidConnection);
		bind(context, android.bluetooth.a.class, headsetConnection);
	}

	private static void bind(Context context, Class<?> iface, ServiceConnection connection)
	{
		try
		{
			// The intent action is the interface's full class name, and BIND_AUTO_CREATE starts
			// the service if it isn't running.
			context.bindService(new Intent(iface.getName()), connection, Context.BIND_AUTO_CREATE);
		}
		catch (IllegalArgumentException e)
		{
			// From API 21 a service intent without a component or package is refused.
			Log.e(Connectorup.logTag, "no service for " + iface.getName(), e);
		}
	}

	static void onA2dpBound()
	{
		Log.d(Connectorup.logTag, "A2DP service bound: " + (a2dpProxy != null));
	}

	static void onHidBound()
	{
		Log.d(Connectorup.logTag, "HID service bound: " + (hidProxy != null));
	}

	static void onHeadsetBound()
	{
		Log.d(Connectorup.logTag, "headset service bound: " + (headsetProxy != null));
	}
}
