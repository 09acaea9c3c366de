package com.raldeto.smartconnect.activity;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Waits, then connects remoteDevice on the A2DP and headset proxies through their non-public
 * connect methods.
 */
class ReflectiveConnectRunnable implements Runnable {
    final SearchDeviceActivity activity;
    ReflectiveConnectRunnable(SearchDeviceActivity activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
		try {
			// Gives the profile proxies two seconds first; an interrupt only ends the wait early.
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
				connectA2dpMethod.invoke(activity.a2dpProxy, activity.remoteDevice);

				Method connectHeadsetMethod = BluetoothHeadset.class
						.getDeclaredMethod("connect", BluetoothDevice.class);
				connectHeadsetMethod.setAccessible(true);
				connectHeadsetMethod
						.invoke(activity.headsetProxy, activity.remoteDevice);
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
				connectMethod.invoke(activity.a2dpProxy, activity.remoteDevice);

				connectMethod = BluetoothHeadset.class.getDeclaredMethod(
						"connect", BluetoothDevice.class);
				connectMethod.setAccessible(true);
				connectMethod.invoke(activity.headsetProxy, activity.remoteDevice);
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
