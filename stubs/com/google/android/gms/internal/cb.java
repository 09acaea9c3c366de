// Stand-in for Google Play services' safe-parcel read error (com.google.android.gms.internal.cb),
// thrown when reading runs past an object's recorded end.
package com.google.android.gms.internal;

import android.os.Parcel;

public class cb extends RuntimeException {
	public cb(String message, Parcel parcel) {
		super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
	}
}
