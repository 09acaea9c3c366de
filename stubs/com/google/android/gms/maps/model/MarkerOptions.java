// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions: a(LatLng) sets the
// position, a(String) the title.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng position;
	String title;

	public MarkerOptions a(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}
}
