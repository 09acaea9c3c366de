// Stand-in for the Facebook SDK's com.facebook.LoginActivity, the login screen that the login button
// starts for a result. It signs the test account in (Session.openActiveSession) and finishes at
// once with RESULT_OK, or RESULT_CANCELED when no account could sign in.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {

	/** The request code that the login button starts this screen with. */
	public static final int REQUEST_CODE = 0xface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This stub signs in at once without showing anything, unlike the SDK's activity, which
		// runs its login flow first.
		Session session = Session.openActiveSession(this);
		setResult(session != null && session.isOpened() ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
