// Stand-in for Google Maps' com.google.android.gms.maps.model.TileOverlayOptions (the tile
// provider delegate behind the binder getTileProviderBinder()), with its parcel creator
// TileOverlayOptionsCreator.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ITileProviderDelegate;

public final class TileOverlayOptions implements Parcelable {
	public static final TileOverlayOptionsCreator CREATOR = new TileOverlayOptionsCreator();

	private final int version;
	final ITileProviderDelegate tileProviderDelegate;
	private final boolean visible;
	private final float zIndex;

	public TileOverlayOptions(int version, IBinder provider, boolean visible, float zIndex) {
		this.version = version;
		// Here the delegate just returns the binder from asBinder(); the library wraps it in a
		// proxy that getTileProvider() uses to fetch tiles.
		tileProviderDelegate = provider == null ? null : () -> provider;
		this.visible = visible;
		this.zIndex = zIndex;
	}

	public int getVersionCode() {
		return version;
	}

	public IBinder getTileProviderBinder() {
		return tileProviderDelegate == null ? null : tileProviderDelegate.asBinder();
	}

	public float getZIndex() {
		return zIndex;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		TileOverlayOptionsCreator.writeToParcel(this, parcel, flags);
	}
}
