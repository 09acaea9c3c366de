/*
 * Starts Bluetooth bonding by looking up a public no-argument createBond method on the given class
 * through reflection and invoking it on the device.
 */
package com.raldeto.smartconnect.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothPairer {

    public static boolean pairDevice(Class klazz, BluetoothDevice device)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Method createBondMethod = klazz.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(device);
    }
}
