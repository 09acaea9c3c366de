// Stand-in for the Facebook SDK's com.facebook.model.GraphLocation: where a place is.
package com.facebook.model;

/**
 * A class here; in the SDK GraphLocation is an interface.
 */
public class GraphLocation {
	private final double latitude;
	private final double longitude;

	public GraphLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
