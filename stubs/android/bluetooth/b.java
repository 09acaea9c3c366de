// Stand-in for the binder side of Android's hidden Bluetooth service interface a
// (android.bluetooth.b): gives the interface behind a binder.
package android.bluetooth;

import android.os.IBinder;
import android.os.IInterface;

public final class b {

	private b() {
	}

	/** The local a attached to the binder under a's class name; null for none. */
	public static a asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface local = binder.queryLocalInterface(a.class.getName());
		return local instanceof a ? (a) local : null;
	}
}
