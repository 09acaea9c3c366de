// Stand-in for Google Play services' tile provider interface (com.google.android.gms.internal.x),
// the type of TileOverlayOptions.c: whatever stands behind the options' binder.
package com.google.android.gms.internal;

import android.os.IInterface;

public interface x extends IInterface {
}
