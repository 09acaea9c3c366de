/*
 * Session status callback for FacebookLoginActivity whose call method has an empty body, so state
 * changes and exceptions passed to it are ignored.
 */
package com.raldeto.smartconnect.activity;

import com.facebook.Session;
import com.facebook.SessionState;

class EmptySessionCallback implements Session.StatusCallback {

	EmptySessionCallback(final FacebookLoginActivity owner) {
		this.activity = owner;
	}

	final FacebookLoginActivity activity;

	@Override
	public void call(Session session, SessionState state, Exception exception) {
	};

}
