// Stand-in for the Facebook SDK's com.facebook.widget.LoginButton. A tap starts the login screen
// (com.facebook.LoginActivity) for a result; when the session that it signs in opens, the button
// hands the signed-in user to the UserInfoChangedCallback on the main thread.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.List;

public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private UserInfoChangedCallback userInfoChangedCallback;

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logIn();
			}
		});
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}

	/** The stand-in's sessions may always post, so there are no permissions to ask for. */
	public void setPublishPermissions(List permissions) {
	}

	/** The stand-in has one login screen, so the login behaviour changes nothing. */
	public void setLoginBehavior(SessionLoginBehavior loginBehavior) {
	}

	private void logIn() {
		// Unlike the SDK's button, which logs out when tapped while signed in and fetches the user
		// with a Graph request, this always signs in and passes on the session's own user.
		Session.callbacks.add(new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				Session.callbacks.remove(this);
				final GraphUser user = session.isOpened() ? session.getUser() : null;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (userInfoChangedCallback != null) {
							userInfoChangedCallback.onUserInfoFetched(user);
						}
					}
				});
			}
		});
		Activity activity = (Activity) getContext();
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), LoginActivity.REQUEST_CODE);
	}
}
