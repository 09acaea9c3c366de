// Stand-in for Google Maps' CameraPosition builder (com.google.android.gms.maps.model.c):
// a(LatLng) target, a(float) zoom, c(float) bearing, b(float) tilt, a() builds.
package com.google.android.gms.maps.model;

public final class c {
	private LatLng target;
	private float zoom;
	private float tilt;
	private float bearing;

	public c a(LatLng target) {
		this.target = target;
		return this;
	}

	public c a(float zoom) {
		this.zoom = zoom;
		return this;
	}

	public c c(float bearing) {
		this.bearing = bearing;
		return this;
	}

	public c b(float tilt) {
		this.tilt = tilt;
		return this;
	}

	public CameraPosition a() {
		return new CameraPosition(target, zoom, tilt, bearing);
	}
}
