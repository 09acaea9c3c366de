// Stand-in for Google Maps' marker click listener (com.google.android.gms.maps.e).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.i;

public interface e {
	boolean a(i marker);
}
