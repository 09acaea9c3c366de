package com.raldeto.smartconnect.activity;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Waits, then connects the remoteDevice of its start on the A2DP and headset proxies through their
 * non-public connect methods.
 */
class ReflectiveConnectRunnable implements Runnable {
    final SearchDeviceActivity activity;
    final BluetoothDevice device;
    ReflectiveConnectRunnable(SearchDeviceActivity activity) {
        this.activity = activity;
        this.device = activity.remoteDevice;
    }
	@Override
	public void run() {
		try {
			// Gives the profile proxies two seconds first; an interrupt only ends the wait early. A
			// proxy still missing then is skipped.
			Thread.sleep(2000);
		} catch (Exception e) {
		}
		// Errors are only printed. Because both calls share one try block, an A2DP failure skips
		// the headset call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// connect the A2DP and headset profiles through their hidden connect methods
			try {
				Method connectA2dpMethod = BluetoothA2dp.class
						.getDeclaredMethod("connect", BluetoothDevice.class);
				connectA2dpMethod.setAccessible(true);
				if (activity.a2dpProxy != null)
					connectA2dpMethod.invoke(activity.a2dpProxy, device);

				Method connectHeadsetMethod = BluetoothHeadset.class
						.getDeclaredMethod("connect", BluetoothDevice.class);
				connectHeadsetMethod.setAccessible(true);
				if (activity.headsetProxy != null)
					connectHeadsetMethod
							.invoke(activity.headsetProxy, device);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		} else {
			try {
				Method connectMethod = BluetoothA2dp.class.getDeclaredMethod(
						"connect", BluetoothDevice.class);
				connectMethod.setAccessible(true);
				if (activity.a2dpProxy != null)
					connectMethod.invoke(activity.a2dpProxy, device);

				connectMethod = BluetoothHeadset.class.getDeclaredMethod(
						"connect", BluetoothDevice.class);
				connectMethod.setAccessible(true);
				if (activity.headsetProxy != null)
					connectMethod.invoke(activity.headsetProxy, device);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

	}
}
