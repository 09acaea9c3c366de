// Stand-in for Google Maps' camera update (com.google.android.gms.maps.CameraUpdate), made by
// CameraUpdateFactory and given to the map's moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
	/**
	 * Holds a plain camera position here.
	 */
	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
