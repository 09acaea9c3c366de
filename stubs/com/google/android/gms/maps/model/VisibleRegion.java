// Stand-in for Google Maps' com.google.android.gms.maps.model.VisibleRegion (b to e its four
// corners, f its bounds), with its parcel creator r.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VisibleRegion implements Parcelable {
	public static final r CREATOR = new r();

	private final int version;
	public final LatLng b;
	public final LatLng c;
	public final LatLng d;
	public final LatLng e;
	public final LatLngBounds f;

	public VisibleRegion(int version, LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
			LatLngBounds bounds) {
		this.version = version;
		b = nearLeft;
		c = nearRight;
		d = farLeft;
		e = farRight;
		f = bounds;
	}

	public int a() {
		return version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		r.a(this, parcel, flags);
	}
}
