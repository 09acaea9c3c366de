// Stand-in for Google Maps' camera update factory (com.google.android.gms.maps.b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b {
	private b() {
	}

	public static a a(CameraPosition position) {
		return new a(position);
	}
}
