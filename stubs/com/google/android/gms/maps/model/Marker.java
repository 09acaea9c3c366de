// Stand-in for Google Maps' marker (com.google.android.gms.maps.model.Marker).
package com.google.android.gms.maps.model;

public final class Marker {
	public final LatLng position;
	public final String title;

	public Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
	}
}
