// Stand-in for Google Maps' com.google.android.gms.maps.model.Tile, with its parcel creator
// TileCreator.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Tile implements Parcelable {
	public static final TileCreator CREATOR = new TileCreator();

	private final int version;
	public final int width;
	public final int height;
	public final byte[] data;

	public Tile(int version, int width, int height, byte[] data) {
		this.version = version;
		this.width = width;
		this.height = height;
		this.data = data;
	}

	public Tile(int width, int height, byte[] data) {
		this(1, width, height, data);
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
		TileCreator.writeToParcel(this, parcel, flags);
	}
}
