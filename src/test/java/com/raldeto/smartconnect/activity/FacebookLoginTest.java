package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.Session;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the login button opens the session and stores the user's id. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

	@Test
	public void loginButtonOpensSessionAndStoresUserId() {
		Session.setActiveSession(null);
		Activity activity = Robolectric.buildActivity(FacebookLoginActivity.class).setup().get();
		activity.findViewById(R.id.login_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals("100001234567890", AppUtils.getStringPref(activity, "facebook_userid"));
	}
}
