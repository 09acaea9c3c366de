// Stand-in for Google Maps' com.google.android.gms.maps.model.VisibleRegion, with its parcel
// creator VisibleRegionCreator.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VisibleRegion implements Parcelable {
	public static final VisibleRegionCreator CREATOR = new VisibleRegionCreator();

	private final int version;
	public final LatLng nearLeft;
	public final LatLng nearRight;
	public final LatLng farLeft;
	public final LatLng farRight;
	public final LatLngBounds latLngBounds;

	/**
	 * The only constructor here takes a version code; the real class also has one without it.
	 */
	public VisibleRegion(int version, LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
			LatLngBounds latLngBounds) {
		this.version = version;
		this.nearLeft = nearLeft;
		this.nearRight = nearRight;
		this.farLeft = farLeft;
		this.farRight = farRight;
		this.latLngBounds = latLngBounds;
	}

	public int getVersionCode() {
		return version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		VisibleRegionCreator.writeToParcel(this, parcel, flags);
	}
}
