// Stand-in for Android's hidden HID (input device) service interface (android.bluetooth.j, handed
// in as a binder), with the calls the app makes on it.
package android.bluetooth;

import android.os.IInterface;
import android.os.RemoteException;

public interface j extends IInterface {

	/** Connects the device. */
	boolean connect(BluetoothDevice device) throws RemoteException;

	/** Sets the device's priority. */
	boolean setPriority(BluetoothDevice device, int priority) throws RemoteException;

	/** Disconnects the device. */
	boolean disconnect(BluetoothDevice device) throws RemoteException;

	/** The device's connection state; 0 is disconnected. */
	int getConnectionState(BluetoothDevice device) throws RemoteException;
}
