/*
 * Each check turns the four degree values into microdegrees, then expects distanceMeters within 3
 * m of the given metres and distanceText to match exactly.
 */
package com.raldeto.smartconnect.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Distances (microdegrees) north, east at 51.5° N, and across the 180° meridian.
 * Robolectric sets the default locale to en_US whatever the host's, so distanceText's ".##" uses '.'.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	private static void check(double lat1, double lon1, double lat2, double lon2, double meters, String text) {
		// The casts truncate, so a coordinate can lose one microdegree, about 0.11 m of latitude,
		// which is well inside the 3 m tolerance.
		long[] m = {(long) (lat1 * 1E6), (long) (lon1 * 1E6), (long) (lat2 * 1E6), (long) (lon2 * 1E6)};
		assertEquals(meters, AppUtils.distanceMeters(m[0], m[1], m[2], m[3]), 3);
		assertEquals(text, AppUtils.distanceText(m[0], m[1], m[2], m[3]));
	}

	@Test
	public void distanceNorthEastAndAcrossTheDateLine() {
		check(25.0330, 121.5654, 25.0430, 121.5654, 1112, "1.11km");
		// 0.01° east at 51.5° N shrinks by cos 51.5° ≈ 0.6225, so 1112 × 0.6225 ≈ 692 m.
		check(51.5, 0.0, 51.5, 0.01, 692, "692.17m");
		// 179.995 and -179.995 are only 0.01° apart across the meridian, so the expected 1112 m
		// means the longitude difference wraps instead of spanning 359.99°.
		check(0.0, 179.995, 0.0, -179.995, 1112, "1.11km");
	}
}
