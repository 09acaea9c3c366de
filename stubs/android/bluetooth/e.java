// Stand-in for the binder side of Android's hidden A2DP service interface d
// (android.bluetooth.e): gives the interface behind a binder.
package android.bluetooth;

import android.os.IBinder;
import android.os.IInterface;

public final class e {

	private e() {
	}

	/** The local d attached to the binder under d's class name; null for none. */
	public static d asInterface(IBinder binder) {
		if (binder == null)
			return null;
		IInterface local = binder.queryLocalInterface(d.class.getName());
		return local instanceof d ? (d) local : null;
	}
}
