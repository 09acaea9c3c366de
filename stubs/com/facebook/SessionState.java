// Stand-in for the Facebook SDK's com.facebook.SessionState.
package com.facebook;

public enum SessionState {
	/**
	 * Only two states here; the SDK also has CREATED, OPENING, OPENED_TOKEN_UPDATED and
	 * CLOSED_LOGIN_FAILED.
	 */
	OPENED,
	CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
