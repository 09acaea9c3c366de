// Stand-in for Android's hidden A2DP service interface (android.bluetooth.d, handed in as a
// binder), with the calls the app makes on it.
package android.bluetooth;

import android.os.IInterface;
import android.os.RemoteException;

public interface d extends IInterface {

	/** Connects the sink (older call). */
	boolean connectSink(BluetoothDevice device) throws RemoteException;

	/** Sets the sink's priority. */
	boolean setPriority(BluetoothDevice device, int priority) throws RemoteException;

	/** The sink's priority (older call). */
	int getSinkPriority(BluetoothDevice device) throws RemoteException;

	/** The sink's state (older call); 0 is disconnected. */
	int getSinkState(BluetoothDevice device) throws RemoteException;

	/** Connects the sink. */
	boolean connect(BluetoothDevice device) throws RemoteException;

	/** The sink's connection state; 0 is disconnected. */
	int getConnectionState(BluetoothDevice device) throws RemoteException;

	/** The connection state of the sink with this address; 0 is disconnected. */
	int getConnectionState(String address) throws RemoteException;

	/** The sink's priority. */
	int getPriority(BluetoothDevice device) throws RemoteException;
}
