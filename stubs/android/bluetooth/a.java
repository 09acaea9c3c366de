// Stand-in for one of Android's hidden Bluetooth service interfaces (android.bluetooth.a, the
// adapter-level service the system hands in as a binder), with the calls the app makes on it.
package android.bluetooth;

import android.os.IInterface;
import android.os.RemoteException;

public interface a extends IInterface {

	/** The service's UUIDs, as text. */
	String getUuids() throws RemoteException;

	/** The name of the remote device with this address. */
	String getRemoteName(String address) throws RemoteException;

	/** Connects the headset with this address. */
	boolean connectHeadset(String address) throws RemoteException;

	/** Disconnects the headset with this address. */
	boolean disconnectHeadset(String address) throws RemoteException;
}
