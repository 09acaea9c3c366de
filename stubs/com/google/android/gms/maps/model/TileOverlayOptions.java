// Stand-in for Google Maps' com.google.android.gms.maps.model.TileOverlayOptions (c the tile
// provider behind the binder b(), c() z-index, d() visible), with its parcel creator p.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.x;

public final class TileOverlayOptions implements Parcelable {
	public static final p CREATOR = new p();

	private final int version;
	final x c;
	private final boolean visible;
	private final float zIndex;

	public TileOverlayOptions(int version, IBinder provider, boolean visible, float zIndex) {
		this.version = version;
		c = provider == null ? null : () -> provider;
		this.visible = visible;
		this.zIndex = zIndex;
	}

	public int a() {
		return version;
	}

	public IBinder b() {
		return c == null ? null : c.asBinder();
	}

	public float c() {
		return zIndex;
	}

	public boolean d() {
		return visible;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		p.a(this, parcel, flags);
	}
}
