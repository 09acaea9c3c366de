/*
 * Login button callback that stores the fetched Facebook user on FacebookLoginActivity. When the
 * user is not null, it saves the user's id as 'facebook_userid', which CheckInFragment reads for
 * the profile picture.
 */
package com.raldeto.smartconnect.activity;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.raldeto.smartconnect.settings.AppUtils;

class UserInfoCallback implements LoginButton.UserInfoChangedCallback {

	UserInfoCallback(final FacebookLoginActivity owner) {
		this.activity = owner;
	}

	final FacebookLoginActivity activity;

	@Override
	public void onUserInfoFetched(GraphUser user) {
		// Assigned even when null, so a cleared login also clears the activity's user.
		activity.user = user;
		if (user != null) {
			AppUtils.setStringPref(activity, "facebook_userid",
					user.getId());
		}
	}

}
