/*
 * Tests the place search that the check-in settings open, using FacebookSettingTest's
 * openSettings, tap and shown helpers. Each test sets the Facebook session, opens the search with
 * GPS enabled, may feed a location fix, and types a keyword before pressing Enter. It then reads
 * the result list or the arguments given to the fragment tagged "checkinActivity". Rows show
 * distances only once a fix exists, and without an open session the search is refused with a
 * toast.
 */
package com.raldeto.smartconnect.activity;

import static com.raldeto.smartconnect.activity.FacebookSettingTest.openSettings;
import static com.raldeto.smartconnect.activity.FacebookSettingTest.shown;
import static com.raldeto.smartconnect.activity.FacebookSettingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.raldeto.smartconnect.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The place search, opened from the check-in settings. */
@RunWith(RobolectricTestRunner.class)
public class SearchPlaceTest {

	@Before
	public void closeSession() {
		// The active session is static, so each test starts logged out unless it opens one.
		Session.setActiveSession(null);
	}

	/** Opens the search from the settings' preset button (or the advanced one), GPS on. */
	static MainActivity openSearch(boolean advanced) {
		Context app = RuntimeEnvironment.getApplication();
		// The GPS provider is enabled before the settings screen opens.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MainActivity main = openSettings();
		if (advanced) {
			// The advanced panel must be tapped first to reach the advanced button.
			tap(main, R.id.advanced_mode_panel);
		}
		tap(main, advanced ? R.id.facebook_advanced_btn : R.id.facebook_preset_btn);
		return main;
	}

	/** The phone's location provider gives this fix; the next fix may come 2 s later. */
	static void locate(Context context, String provider, double latitude, double longitude) {
		Location here = new Location(provider);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		// The fix is stamped with the current elapsed-realtime clock, as a real fix would be.
		here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// Two seconds of clock let the listener take this fix, and a later locate call then
		// delivers its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static void search(MainActivity main, String keyword) {
		TextView field = main.findViewById(R.id.search_keyword_et);
		field.setText(keyword);
		// A key-down ENTER is what starts the search; no key-up is sent.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps search result row pos, which opens the check-in screen. */
	static void tapRow(MainActivity main, int pos) {
		ListView list = main.findViewById(R.id.search_result_lv);
		// A fresh row view is passed, with both position and id set to pos.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String rowText(ListView list, int pos, int id) {
		// Each call builds a new row for pos, so the text is read from what the adapter binds now.
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	private static Bundle checkInArguments(MainActivity main) {
		// The check-in fragment's arguments carry the chosen place.
		return shown(main, "checkinActivity").getArguments();
	}

	@Test
	public void locationMarkerKeywordRowAndMarkerOpenCheckIn() {
		Session.openActiveSession(RuntimeEnvironment.getApplication());
		MainActivity main = openSearch(false);
		// The fix is at 25.0330, 121.5654, and the distances below are measured from here.
		locate(main, LocationManager.GPS_PROVIDER, 25.0330, 121.5654);
		View map = main.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		ArrayList<View> markers = new ArrayList<View>();
		// The marker for the user's own position is found by its text and must appear exactly
		// once.
		map.findViewsWithText(markers, "You are here", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, markers.size());

		search(main, "Night Market");
		ListView list = main.findViewById(R.id.search_result_lv);
		// Each of the two matching rows shows a name, a sub-name line and its distance from the
		// fix.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Raohe Street Night Market", rowText(list, 0, R.id.place_name_tv));
		assertEquals("Night Market", rowText(list, 0, R.id.place_sub_name_tv));
		assertEquals("2.34km", rowText(list, 0, R.id.place_sub_meters_tv));
		assertEquals("Shilin Night Market", rowText(list, 1, R.id.place_name_tv));
		assertEquals("7.4km", rowText(list, 1, R.id.place_sub_meters_tv));

		tapRow(main, 1);
		Bundle args = checkInArguments(main);
		// The check-in arguments describe the tapped row's place: its id, its name and a JSON
		// object with latitude and longitude.
		assertEquals(0, args.getInt("fromId"));
		assertEquals("110000000000008", args.getString("placeID"));
		assertEquals("Shilin Night Market", args.getString("placeName"));
		assertEquals("{\"latitude\":25.088,\"longitude\":121.524}", args.getString("location"));

		// The marker picks the nearest place of all within 10 km, not the first one found.
		markers.get(0).performClick();
		// After the marker tap, the arguments are read again from the check-in fragment.
		shadowOf(Looper.getMainLooper()).idle();
		args = checkInArguments(main);
		assertEquals("110000000000001", args.getString("placeID"));
		assertEquals("Taipei 101 Observatory", args.getString("placeName"));
		assertEquals("{\"latitude\":25.034,\"longitude\":121.5645}", args.getString("location"));
	}

	@Test
	public void keywordSearchBeforeFirstFixListsMatchesAnywhereWithoutDistance() {
		Session.openActiveSession(RuntimeEnvironment.getApplication());
		MainActivity main = openSearch(false);
		// With no fix yet, the keyword is matched without a location limit.
		search(main, "Station");
		ListView list = main.findViewById(R.id.search_result_lv);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Taipei Main Station", rowText(list, 0, R.id.place_name_tv));
		assertEquals("Taichung Station", rowText(list, 1, R.id.place_name_tv));
		// With no fix there is no distance, so the distance field is left empty rather than
		// showing a number.
		assertEquals("", rowText(list, 1, R.id.place_sub_meters_tv));
	}

	@Test
	public void enterWithoutOpenSessionAsksForLogin() {
		// No session was opened in this test.
		MainActivity main = openSearch(false);
		locate(main, LocationManager.GPS_PROVIDER, 25.0330, 121.5654);
		search(main, "Night Market");
		assertEquals("Please log in to Facebook first.", ShadowToast.getTextOfLatestToast());
		// The list never gets an adapter when the search is refused.
		assertNull(((ListView) main.findViewById(R.id.search_result_lv)).getAdapter());
	}
}
