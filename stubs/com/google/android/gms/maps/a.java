// Stand-in for Google Maps' camera update (com.google.android.gms.maps.a), made by b.a and given
// to the map's a(a).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class a {
	final CameraPosition position;

	a(CameraPosition position) {
		this.position = position;
	}
}
