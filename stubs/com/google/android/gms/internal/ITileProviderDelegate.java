// Stand-in for Google Play services' tile provider delegate (com.google.android.gms.internal),
// the type of TileOverlayOptions.tileProviderDelegate: whatever stands behind the options' binder.
package com.google.android.gms.internal;

import android.os.IInterface;

public interface ITileProviderDelegate extends IInterface {
}
