/*
 * Holds the helpers that other activity tests import, plus one test of the check-in settings
 * screen. The shared helpers are the saved-place strings, startMain, tap, shown and openSettings.
 * startMain writes the preferences that choose the headset model and smart-button mode before
 * MainActivity is built. tap and openSettings click a view and then idle the main looper, so
 * fragment changes are done before anything is checked.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The check-in settings, opened from the home screen's smart-button settings icon. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSettingTest {

	/** Taipei 101 as CheckInFragment saves a place: id#name#location. */
	static final String TAIPEI_101 = "110000000000001#Taipei 101 Observatory"
			+ "#{\"latitude\":25.034,\"longitude\":121.5645}";
	/**
	 * The preset form adds the message as a fourth #-separated field after the place.
	 */
	static final String PRESET = TAIPEI_101 + "#Great view";

	/** Starts the home screen of a full-layout headset with the smart button on Facebook check-in. */
	static MainActivity startMain(Intent intent) {
		Context app = RuntimeEnvironment.getApplication();
		AppUtils.setStringPref(app, "headsetName", "MusicBand 3300");
		AppUtils.setBooleanPref(app, "smart_button", true);
		// These values are written before buildActivity, so the launched screen already sees them.
		AppUtils.setIntPref(app, "smart_button_mode", 1);
		AppUtils.setIntPref(app, "function", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs work posted during the launch so the home screen is complete when returned.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Taps the view with this id in the activity and lets the fragment change happen. */
	static void tap(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment shown(MainActivity main, String tag) {
		// Returns null when no fragment carries that tag, so a caller calling isVisible on it
		// fails with an exception rather than an assertion.
		return main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static MainActivity openSettings() {
		MainActivity main = startMain(new Intent());
		tap(main, R.id.home_camera_setting_btn);
		return main;
	}

	@Test
	public void opensInPresetModeShowsPresetPlaceAndStoresAutoMode() {
		// Written before the launch so the settings screen opens on an existing preset.
		AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "facebook_checkin_preset", PRESET);
		MainActivity main = openSettings();
		assertTrue(shown(main, "facebookSettingActivity").isVisible());
		// The screen stores 0 on opening in preset mode; tapping the auto panel stores 1 and hides
		// the preset button.
		assertEquals(0, AppUtils.getIntPref(main, "facebook_checkin_mode"));
		assertTrue(((TextView) main.findViewById(R.id.preset_mode_content)).getText().toString()
				.endsWith("Taipei 101 Observatory"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.facebook_preset_btn).getVisibility());

		tap(main, R.id.auto_mode_panel);
		assertEquals(1, AppUtils.getIntPref(main, "facebook_checkin_mode"));
		assertEquals(View.GONE, main.findViewById(R.id.facebook_preset_btn).getVisibility());

		// With auto mode chosen, picking a place starts FacebookLoginActivity as the next
		// activity.
		tap(main, R.id.select_place_btn);
		assertEquals(FacebookLoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
