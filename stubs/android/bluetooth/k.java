// Stand-in for the binder side of Android's hidden HID service interface j
// (android.bluetooth.k): gives the interface behind a binder.
package android.bluetooth;

import android.os.IBinder;
import android.os.IInterface;

public final class k {

	private k() {
	}

	/** The local j attached to the binder under j's class name; null for none. */
	public static j asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface local = binder.queryLocalInterface(j.class.getName());
		return local instanceof j ? (j) local : null;
	}
}
