package com.google.android.gms.maps.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.cb;
import com.google.android.gms.internal.k;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the creators l, n, p, r write the map model types to a Parcel and read them back. */
@RunWith(RobolectricTestRunner.class)
public class MapParcelTest {

	private static void assertPoint(LatLng expected, LatLng actual) {
		assertEquals(expected.latitude, actual.latitude, 0);
		assertEquals(expected.longitude, actual.longitude, 0);
	}

	@Test
	public void fourTypesInOneParcelReadBackEqual() {
		LatLng a = new LatLng(25.033, 121.5654), b = new LatLng(25.04, 121.57);
		LatLng c = new LatLng(-33.86, 151.21), d = new LatLng(51.5, -0.12);
		IBinder provider = new Binder();
		Parcel parcel = Parcel.obtain();
		new PolylineOptions(2, Arrays.asList(a, c), 4.5f, 0xff00ff00, 1.5f, true, false).writeToParcel(parcel, 0);
		new Tile(256, 128, new byte[] {1, 2, 3}).writeToParcel(parcel, 0);
		new TileOverlayOptions(3, provider, true, 2.5f).writeToParcel(parcel, 0);
		new VisibleRegion(4, a, b, c, d, new LatLngBounds(c, b)).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);

		PolylineOptions line = (PolylineOptions) PolylineOptions.CREATOR.createFromParcel(parcel);
		assertEquals(2, line.a());
		assertEquals(2, line.b().size());
		assertPoint(a, line.b().get(0));
		assertPoint(c, line.b().get(1));
		assertEquals(4.5f, line.c(), 0);
		assertEquals(0xff00ff00, line.d());
		assertEquals(1.5f, line.e(), 0);
		assertEquals(true, line.f());
		assertEquals(false, line.g());
		Tile tile = (Tile) Tile.CREATOR.createFromParcel(parcel);
		assertEquals(1, tile.a());
		assertEquals(256, tile.b);
		assertEquals(128, tile.c);
		assertArrayEquals(new byte[] {1, 2, 3}, tile.d);
		TileOverlayOptions overlay = (TileOverlayOptions) TileOverlayOptions.CREATOR.createFromParcel(parcel);
		assertEquals(3, overlay.a());
		assertSame(provider, overlay.b());
		assertEquals(true, overlay.d());
		assertEquals(2.5f, overlay.c(), 0);
		VisibleRegion region = (VisibleRegion) VisibleRegion.CREATOR.createFromParcel(parcel);
		assertEquals(4, region.a());
		assertPoint(a, region.b);
		assertPoint(b, region.c);
		assertPoint(c, region.d);
		assertPoint(d, region.e);
		assertPoint(c, region.f.southwest);
		assertPoint(b, region.f.northeast);
		assertEquals(parcel.dataSize(), parcel.dataPosition());
		parcel.recycle();
	}

	@Test
	public void readerSkipsUnknownFieldAndThrowsWhenContentOverrunsRecordedLength() {
		Parcel parcel = Parcel.obtain();
		int start = k.a(parcel);
		k.a(parcel, 9, 7f);
		k.a(parcel, 2, 64);
		k.a(parcel, start);
		parcel.setDataPosition(0);
		Tile tile = (Tile) Tile.CREATOR.createFromParcel(parcel);
		assertEquals(64, tile.b);
		assertNull(tile.d);

		parcel.setDataPosition(0);
		parcel.writeInt(parcel.dataSize() - 8);
		parcel.setDataPosition(0);
		assertThrows(cb.class, () -> Tile.CREATOR.createFromParcel(parcel));
		parcel.recycle();
	}
}
