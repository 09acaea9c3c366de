// Stand-in for the bundled camera app's preference keys (com.itechcam.opencamera): the key under
// which the camera keeps its burst mode (the number of photos one shutter press takes) in the
// default SharedPreferences.
package com.itechcam.opencamera;

public class PreferenceKeys {

	public static String getBurstModePreferenceKey() {
		return "preference_burst_mode";
	}
}
