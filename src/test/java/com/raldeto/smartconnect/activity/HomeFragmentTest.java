/*
 * Drives the home screen through MainActivity under Robolectric, with the headset model and
 * battery level put into the app's preferences before launch. SettingsScreensTest also uses the
 * static helpers launchHome, idle and text, so changing them changes both classes. Views are read
 * only after the main looper has been drained, because the screen fills in its values from posted
 * work and broadcasts.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, MainActivity with HomeFragment, by model. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/** Stores the chosen headset and opens MainActivity as the device search does. */
	static MainActivity launchHome(String headset) {
		// The name is stored before the activity is built, because the model-specific layout
		// checks below need it to be there at setup.
		AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "headsetName", headset);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs everything setup posted to the main looper, so titles and battery text are in place
		// when the caller reads them.
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void fullModelShowsNameBatteryAndStoresSmartButtonSwitch() {
		AppUtils.setStringPref(app(), "battery_percent", "45%");
		MainActivity activity = launchHome("MusicBand 3300");
		assertEquals("MusicBand 3300", text(activity, R.id.top_title));
		// Stored "45%" is shown as 55%, because the screen adds 10 to the stored level.
		assertEquals("Battery: 55%", text(activity, R.id.battery_string));
		CheckBox smartButton = (CheckBox) activity.findViewById(R.id.button_control);
		// The smart button starts unchecked when no "smart_button" preference exists yet, and one
		// click writes true.
		assertFalse(smartButton.isChecked());
		smartButton.performClick();
		assertTrue(AppUtils.getBooleanPref(app(), "smart_button"));
	}

	@Test
	public void monoModelOpensItsOwnLayout() {
		MainActivity activity = launchHome("VoiceClip 1100");
		assertEquals("VoiceClip 1100", text(activity, R.id.top_title));
		// The mono layout has no camera panel but does have the user guide button.
		assertNull(activity.findViewById(R.id.camera_panel));
		assertNotNull(activity.findViewById(R.id.user_guide_btn));
	}

	/** The icon bands of the shown level (stored + 10): up to 30 low, to 70 middle, above high. */
	@Test
	public void batteryRefreshPicksIconBandAtBoundaries() {
		MainActivity activity = launchHome("MusicBand 3300");
		// The shown levels are 30, 31, 70 and 71, which sit on both sides of the two band edges:
		// 30 is still low and 70 is still middle.
		String[] stored = { "20%", "21%", "60%", "61%" };
		int[] icons = { R.drawable.battery_low_icon, R.drawable.battery_middle_icon,
				R.drawable.battery_middle_icon, R.drawable.battery_high_icon };
		for (int i = 0; i < stored.length; i++) {
			AppUtils.setStringPref(app(), "battery_percent", stored[i]);
			// This broadcast announces each stored value, and idle() lets the receiver redraw the
			// icon before it is read.
			app().sendBroadcast(new Intent("com.raldeto.btheadset.UPDATE_BATTERY"));
			idle();
			ImageView icon = (ImageView) activity.findViewById(R.id.battery_icon);
			assertEquals(stored[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// The last stored value, 61%, leaves 71% on screen.
		assertEquals("Battery: 71%", text(activity, R.id.battery_string));
	}
}
