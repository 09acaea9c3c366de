// Stand-in for Google Maps' com.google.android.gms.maps.model.PolylineOptions, with the fields
// its parcel creator PolylineOptionsCreator writes and reads.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class PolylineOptions implements Parcelable {
	public static final PolylineOptionsCreator CREATOR = new PolylineOptionsCreator();

	private final int version;
	private final List<LatLng> points;
	private final float width;
	private final int color;
	private final float zIndex;
	private final boolean visible;
	private final boolean geodesic;

	/**
	 * The only constructor here, taking every field; the real class also has a no-argument
	 * constructor and chained setters such as add, width and color.
	 */
	public PolylineOptions(int version, List<LatLng> points, float width, int color, float zIndex,
			boolean visible, boolean geodesic) {
		this.version = version;
		this.points = points;
		this.width = width;
		this.color = color;
		this.zIndex = zIndex;
		this.visible = visible;
		this.geodesic = geodesic;
	}

	public int getVersionCode() {
		return version;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public float getWidth() {
		return width;
	}

	public int getColor() {
		return color;
	}

	public float getZIndex() {
		return zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isGeodesic() {
		return geodesic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PolylineOptionsCreator.writeToParcel(this, parcel, flags);
	}
}
