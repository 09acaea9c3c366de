// Stand-in for Google Maps' com.google.android.gms.maps.model.Tile (b width, c height, d image
// data), with its parcel creator n.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile implements Parcelable {
	public static final n CREATOR = new n();

	private final int version;
	public final int b;
	public final int c;
	public final byte[] d;

	public Tile(int version, int width, int height, byte[] data) {
		this.version = version;
		b = width;
		c = height;
		d = data;
	}

	public Tile(int width, int height, byte[] data) {
		this(1, width, height, data);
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
		n.a(this, parcel, flags);
	}
}
