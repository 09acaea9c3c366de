// Stand-in for the Facebook SDK's com.facebook.UiLifecycleHelper. The activity forwards its
// lifecycle here: onCreate restores a cached sign-in, while the activity is resumed its status
// callback hears the session open and close, and the login screen's result hands it the session.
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

	/** Takes LoginActivity's result: the session it opened goes to the status callback. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK's helper hands every result to the active session's onActivityResult; here the
		// callback is called directly, and only for LoginActivity.REQUEST_CODE with RESULT_OK.
		Session session = Session.getActiveSession();
		if (requestCode == LoginActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK
				&& session != null && session.isOpened() && callback != null) {
			callback.call(session, SessionState.OPENED, null);
		}
	}

	/** The session lives in a static and in SharedPreferences, so nothing goes in the bundle. */
	public void onSaveInstanceState(Bundle outState) {
	}
}
