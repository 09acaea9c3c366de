/*
 * Runs the Facebook login round trip by hand. A click on the login button must start LoginActivity
 * for a result. That activity is built from the same intent and finishes at once, and its result
 * code and intent are handed back to the first screen. After the main looper runs, the session
 * must be open, the user id stored in preferences, a success toast shown and the first screen
 * finishing.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The login button opens the session through the login screen and stores the user's id. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

	@Test
	public void loginButtonOpensSessionStoresUserIdAndCloses() {
		// Clears any session a previous test opened, so the login has to open one itself.
		Session.setActiveSession(null);
		Activity activity = Robolectric.buildActivity(FacebookLoginActivity.class).setup().get();
		activity.findViewById(R.id.login_button).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

		// Android runs the login screen, then hands its result back to the screen that asked.
		Activity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
		assertTrue(login.isFinishing());
		shadowOf(activity).receiveResult(started.intent, shadowOf(login).getResultCode(),
				shadowOf(login).getResultIntent());
		// Runs whatever the result handling left on the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(Session.getActiveSession().isOpened());
		assertEquals("100001234567890", AppUtils.getStringPref(activity, "facebook_userid"));
		assertEquals(activity.getString(R.string.facebook_login_success), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
