/*
 * Checks that LaunchActivity only routes the user: with no stored headset name it opens the
 * product list, with one it opens the device search, and either way it finishes itself.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch routing on the stored headset name. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	private Activity launch() {
		return Robolectric.buildActivity(LaunchActivity.class).setup().get();
	}

	@Test
	public void opensProductListWhenNoHeadsetIsStored() {
		Activity activity = launch();
		// getNextStartedActivity returns the intent started during setup, so the test reads the
		// route without running the next screen.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
		// Finishing keeps the launcher out of the back stack.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void opensDeviceSearchWhenHeadsetIsStored() {
		AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "headsetName", "MusicBand 3300");
		Activity activity = launch();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchDeviceActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
