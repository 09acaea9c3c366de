// Stand-in for the Facebook SDK's com.facebook.UiLifecycleHelper. The activity forwards its
// lifecycle here: onCreate restores a cached sign-in, and while the activity is resumed its
// status callback hears the session open and close.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.openActiveSessionFromCache(activity);
		}
	}

	public void onResume() {
		if (callback != null && !Session.callbacks.contains(callback)) {
			Session.callbacks.add(callback);
		}
	}

	public void onPause() {
		Session.callbacks.remove(callback);
	}

	public void onDestroy() {
		Session.callbacks.remove(callback);
	}

	/** The stand-in signs in without another activity, so there is no result to take. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The session lives in a static and in SharedPreferences, so nothing goes in the bundle. */
	public void onSaveInstanceState(Bundle outState) {
	}
}
