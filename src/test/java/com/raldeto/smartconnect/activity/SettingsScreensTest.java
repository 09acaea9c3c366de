/*
 * Each test turns on one home-screen switch, launches the home screen for the full model, taps a
 * panel and gets the fragment it adds by tag. The test then works that screen and checks the
 * stored preferences. Last, it checks that the screen popped itself and the home screen shows the
 * new choice. open() sets the activity field that the later helpers read, so open() must run first
 * in every test.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import com.itechcam.opencamera.PreferenceKeys;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The settings screens the home screen's panels open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private MainActivity activity;

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Turns a home-screen switch on, opens the home screen and taps one of its panels. */
	private Fragment open(String switchKey, int panel, String tag) {
		AppUtils.setBooleanPref(app(), switchKey, true);
		// "MusicBand 3300" uses the full layout, which has the camera panel that assertBackHome
		// looks for.
		activity = HomeFragmentTest.launchHome("MusicBand 3300");
		activity.findViewById(panel).performClick();
		HomeFragmentTest.idle();
		// The tag names the settings fragment the panel opens; null here means the panel added
		// nothing.
		Fragment screen = activity.getSupportFragmentManager().findFragmentByTag(tag);
		assertNotNull(screen);
		return screen;
	}

	private static void tapRow(Fragment screen, int position) {
		// Works only for screens that are ListFragments.
		ListView list = ((ListFragment) screen).getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The settings screen popped itself, and the home screen is shown again. */
	private void assertBackHome() {
		HomeFragmentTest.idle();
		// An empty back stack means the settings fragment was popped, not merely hidden.
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertNotNull(activity.findViewById(R.id.camera_panel));
	}

	@Test
	public void functionSettingStoresTappedFunctionAndReturns() {
		// Row 2 stores the value 2 both as "function" and as "smart_button_mode".
		tapRow(open("smart_button", R.id.camera_panel, "defaultfunctionActivity"), 2);
		assertEquals(2, AppUtils.getIntPref(app(), "function"));
		assertEquals(2, AppUtils.getIntPref(app(), "smart_button_mode"));
		assertBackHome();
		assertEquals("Speak the time", HomeFragmentTest.text(activity, R.id.smart_mode));
	}

	@Test
	public void cameraSettingStoresModeAndCameraAndReturns() {
		// CameraInfo.facing defaults to 0, which is CAMERA_FACING_BACK, so only the front camera
		// needs setting.
		Camera.CameraInfo back = new Camera.CameraInfo();
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, back);
		// Camera ids 0 and 1 give the setting screen a back camera and a front camera.
		ShadowCamera.addCameraInfo(1, front);
		open("smart_button", R.id.home_camera_setting_btn, "cameraSetting");
		activity.findViewById(R.id.camera_Continous).performClick();
		activity.findViewById(R.id.button22).performClick();
		// The camera mode is stored as the id of the tapped view itself.
		assertEquals(R.id.camera_Continous, AppUtils.getIntPref(app(), "camera_mode"));
		// After the taps, "3" is expected under the burst-mode key in the default shared
		// preferences, which is a different store from AppUtils' keys.
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(app())
				.getString(PreferenceKeys.getBurstModePreferenceKey(), null));
		assertEquals("frontCamera", AppUtils.getStringPref(app(), "cameraDevice"));
		activity.findViewById(R.id.top_back_btn).performClick();
		assertBackHome();
		assertEquals("Continuous shots", HomeFragmentTest.text(activity, R.id.camera_mode));
	}

	/** The chosen smart app is stored, and the home screen then launches it once. */
	@Test
	public void appListStoresTappedAppAndReturns() {
		// Row 0 is this app itself, so its own package, LaunchActivity and "Smart Connect" are
		// stored.
		tapRow(open("smart_app", R.id.smart_app_panel, "appListActivity"), 0);
		assertEquals("com.raldeto.smartconnect", AppUtils.getStringPref(app(), "package_name"));
		assertEquals(LaunchActivity.class.getName(), AppUtils.getStringPref(app(), "class_name"));
		assertEquals("Smart Connect", AppUtils.getStringPref(app(), "app_name"));
		assertBackHome();
		assertEquals("Smart Connect", HomeFragmentTest.text(activity, R.id.smart_app_name));
		// Back on the home screen, the chosen app is started once, and the test sees it as the
		// next started activity.
		assertEquals(LaunchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
