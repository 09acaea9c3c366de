// Stand-in for Android's hidden A2DP service interface (android.bluetooth.d, handed in as a
// binder), with the calls the app makes on it.
package android.bluetooth;

import android.os.IInterface;
import android.os.RemoteException;

public interface d extends IInterface {

	/** Connects the sink (older call). */
	boolean a(BluetoothDevice device) throws RemoteException;

	/** Sets the sink's priority. */
	boolean b(BluetoothDevice device, int priority) throws RemoteException;

	/** The sink's state (older call). */
	int c(BluetoothDevice device) throws RemoteException;

	/** The sink's connection state (older call); 0 is disconnected. */
	int d(BluetoothDevice device) throws RemoteException;

	/** Connects the sink. */
	boolean e(BluetoothDevice device) throws RemoteException;

	/** The sink's connection state; 0 is disconnected. */
	int g(BluetoothDevice device) throws RemoteException;

	/** The connection state of the sink with this address; 0 is disconnected. */
	int g(String address) throws RemoteException;

	/** The sink's priority. */
	int h(BluetoothDevice device) throws RemoteException;
}
