/*
 * Drives the check-in screen end to end: writeCheckIn walks a place search to Taipei 101 and types
 * a message, then each test taps the post button and checks what is stored, what is posted and
 * what is left on the back stack. The preset path only saves the place and message and returns to
 * the settings screen, while the advanced path posts through the active session. Every test starts
 * from a freshly opened session and an empty Request.posted. The default time zone is put back
 * afterwards because the advanced test changes it for the whole JVM.
 */
package com.raldeto.smartconnect.activity;

import static com.raldeto.smartconnect.activity.FacebookSettingTest.TAIPEI_101;
import static com.raldeto.smartconnect.activity.FacebookSettingTest.shown;
import static com.raldeto.smartconnect.activity.FacebookSettingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

/** The check-in message, reached from the place search of the settings' preset or advanced button. */
@RunWith(RobolectricTestRunner.class)
public class CheckInFragmentTest {

	/**
	 * Captured when the test instance is created, before any test changes the default zone, so
	 * restoreZone can put it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void openSession() {
		// Dropping the previous session first keeps a session left by an earlier test from
		// carrying over.
		Session.setActiveSession(null);
		Session.openActiveSession(RuntimeEnvironment.getApplication());
		// Posts recorded by earlier tests would otherwise count in the size checks.
		Request.posted.clear();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Search, Taipei 101's row, and "Great view" typed before the place name. */
	private static MainActivity writeCheckIn(boolean advanced) {
		MainActivity main = SearchPlaceTest.openSearch(advanced);
		// Fixes the GPS position at Taipei 101's coordinates so the search has a location to work
		// from.
		SearchPlaceTest.locate(main, LocationManager.GPS_PROVIDER, 25.0330, 121.5654);
		SearchPlaceTest.search(main, "Taipei 101");
		SearchPlaceTest.tapRow(main, 0);
		EditText content = main.findViewById(R.id.content_tv);
		assertEquals("@ Taipei 101 Observatory", content.getText().toString());
		// Inserts at the cursor, so the text lands wherever the screen placed the cursor in the
		// prefilled line.
		content.getText().insert(content.getSelectionStart(), "Great view");
		// Robolectric's Activity.getCurrentFocus does not read the window: hand it the window's focus.
		shadowOf(main).setCurrentFocus(main.getWindow().getCurrentFocus());
		return main;
	}

	@Test
	public void presetIsSavedAndTwoScreensClose() {
		MainActivity main = writeCheckIn(false);
		// Three entries before posting; posting must pop two of them and leave the settings
		// screen.
		assertEquals(3, main.getSupportFragmentManager().getBackStackEntryCount());
		tap(main, R.id.top_post);
		assertEquals(TAIPEI_101 + "#Great view ", AppUtils.getStringPref(main, "facebook_checkin_preset"));
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		assertTrue(shown(main, "facebookSettingActivity").isVisible());
		assertTrue(((TextView) main.findViewById(R.id.preset_mode_content)).getText().toString()
				.endsWith("Taipei 101 Observatory"));
		// The preset path only saves: nothing is posted.
		assertEquals(0, Request.posted.size());
	}

	@Test
	public void advancedPostsToFeedAndSavesPlace() {
		MainActivity main = writeCheckIn(true);
		// With no active session the post must fail with a failure toast and store nothing; this
		// is checked before a session is reopened.
		Session.setActiveSession(null);
		tap(main, R.id.top_post);
		assertEquals("Check-in failed.", ShadowToast.getTextOfLatestToast());
		assertEquals("", AppUtils.getStringPref(main, "facebook_checkin_advance"));

		Session.openActiveSession(main);
		// The phone's zone is set so that it is 14:xx there: the post shows the hour as 14.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Example: at 06:xx UTC the offset is 14 − 6 = 8, giving "GMT+08:00"; at 20:xx it is −6,
		// giving "GMT-06:00". The %+03d format keeps a sign and two digits.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 14 - utcHour)));
		tap(main, R.id.top_post);
		assertEquals(1, Request.posted.size());
		CheckInByButtonTest.assertPosted(0, " Great view");
		// Characters 11–12 of the posted message hold the hour; 15 is also accepted in case the
		// hour turns over between reading the UTC hour and posting.
		assertTrue(Request.posted.get(0).getString("message").substring(11, 13).matches("1[45]"));
		assertEquals("Checked in.", ShadowToast.getTextOfLatestToast());
		// After a successful post the advanced setting holds the place in the same
		// id#name#location form as TAIPEI_101.
		assertEquals(TAIPEI_101, AppUtils.getStringPref(main, "facebook_checkin_advance"));
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
	}
}
