// Stand-in for the Facebook SDK's com.facebook.SessionLoginBehavior. The stand-in has no login
// dialog, so the behaviour is only kept by the login button.
package com.facebook;

public enum SessionLoginBehavior {
	/**
	 * Only SUPPRESS_SSO here; the SDK also has SSO_WITH_FALLBACK and SSO_ONLY.
	 */
	SUPPRESS_SSO
}
