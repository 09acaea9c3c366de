/*
 * Round-trips the map model types through one Parcel and checks the reader's edge cases. The first
 * test writes four objects back to back and reads them in the same order. It relies on each
 * object's header end to stop its reader at the start of the next object. The second test builds a
 * Tile parcel by hand to check that unknown fields are skipped and that an overrun raises an
 * error.
 */
package com.google.android.gms.maps.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.SafeParcelReader;
import com.google.android.gms.internal.SafeParcelWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map model types' creators write them to a Parcel and read them back. */
@RunWith(RobolectricTestRunner.class)
public class MapParcelTest {

	/**
	 * A delta of 0 requires each coordinate to come back exactly.
	 */
	private static void assertPoint(LatLng expected, LatLng actual) {
		assertEquals(expected.latitude, actual.latitude, 0);
		assertEquals(expected.longitude, actual.longitude, 0);
	}

	@Test
	public void fourTypesInOneParcelReadBackEqual() {
		LatLng a = new LatLng(25.033, 121.5654), b = new LatLng(25.04, 121.57);
		LatLng c = new LatLng(-33.86, 151.21), d = new LatLng(51.5, -0.12);
		// A local Binder, so reading it back in the same process returns the very object that
		// assertSame expects.
		IBinder provider = new Binder();
		Parcel parcel = Parcel.obtain();
		new PolylineOptions(2, Arrays.asList(a, c), 4.5f, 0xff00ff00, 1.5f, true, false).writeToParcel(parcel, 0);
		new Tile(256, 128, new byte[] {1, 2, 3}).writeToParcel(parcel, 0);
		new TileOverlayOptions(3, provider, true, 2.5f).writeToParcel(parcel, 0);
		new VisibleRegion(4, a, b, c, d, new LatLngBounds(c, b)).writeToParcel(parcel, 0);
		// Rewinds so the creators start at the first object; the reads must follow the write
		// order.
		parcel.setDataPosition(0);

		PolylineOptions line = PolylineOptions.CREATOR.createFromParcel(parcel);
		assertEquals(2, line.getVersionCode());
		assertEquals(2, line.getPoints().size());
		assertPoint(a, line.getPoints().get(0));
		assertPoint(c, line.getPoints().get(1));
		assertEquals(4.5f, line.getWidth(), 0);
		assertEquals(0xff00ff00, line.getColor());
		assertEquals(1.5f, line.getZIndex(), 0);
		assertEquals(true, line.isVisible());
		assertEquals(false, line.isGeodesic());
		Tile tile = Tile.CREATOR.createFromParcel(parcel);
		// The three-argument Tile constructor used when writing gives version 1.
		assertEquals(1, tile.getVersionCode());
		assertEquals(256, tile.width);
		assertEquals(128, tile.height);
		assertArrayEquals(new byte[] {1, 2, 3}, tile.data);
		TileOverlayOptions overlay = TileOverlayOptions.CREATOR.createFromParcel(parcel);
		assertEquals(3, overlay.getVersionCode());
		assertSame(provider, overlay.getTileProviderBinder());
		assertEquals(true, overlay.isVisible());
		assertEquals(2.5f, overlay.getZIndex(), 0);
		VisibleRegion region = VisibleRegion.CREATOR.createFromParcel(parcel);
		assertEquals(4, region.getVersionCode());
		assertPoint(a, region.nearLeft);
		assertPoint(b, region.nearRight);
		assertPoint(c, region.farLeft);
		assertPoint(d, region.farRight);
		// LatLngBounds(c, b) puts c as southwest and b as northeast.
		assertPoint(c, region.latLngBounds.southwest);
		assertPoint(b, region.latLngBounds.northeast);
		// Every written byte was consumed, so no reader stopped short or ran past its object.
		assertEquals(parcel.dataSize(), parcel.dataPosition());
		parcel.recycle();
	}

	@Test
	public void readerSkipsUnknownFieldAndThrowsWhenContentOverrunsRecordedLength() {
		Parcel parcel = Parcel.obtain();
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeFloat(parcel, 9, 7f);
		SafeParcelWriter.writeInt(parcel, 2, 64);
		SafeParcelWriter.finishObjectHeader(parcel, start);
		parcel.setDataPosition(0);
		// Field 9 is unknown to Tile and is skipped, and field 4 never appears, so data stays
		// null.
		Tile tile = Tile.CREATOR.createFromParcel(parcel);
		assertEquals(64, tile.width);
		assertNull(tile.data);

		parcel.setDataPosition(0);
		// Rewrites the header's first int to dataSize() - 8; read again, the parcel must throw
		// ParseException instead of yielding a Tile.
		parcel.writeInt(parcel.dataSize() - 8);
		parcel.setDataPosition(0);
		assertThrows(SafeParcelReader.ParseException.class, () -> Tile.CREATOR.createFromParcel(parcel));
		parcel.recycle();
	}
}
