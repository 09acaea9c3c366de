// Stand-in for Google Maps' marker (com.google.android.gms.maps.model.i).
package com.google.android.gms.maps.model;

public final class i {
	public final LatLng position;
	public final String title;

	public i(MarkerOptions options) {
		position = options.position;
		title = options.title;
	}
}
