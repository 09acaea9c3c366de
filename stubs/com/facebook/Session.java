// Stand-in for the Facebook SDK's com.facebook.Session. Signing in opens a session for the test
// account in accounts.txt (tab-separated: id, name; the first line is the account that signs in).
// The signed-in id is kept in SharedPreferences, where openActiveSessionFromCache finds it again.
// Tests close the session with setActiveSession(null).
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.model.GraphUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static final String PREFS = "com.facebook.session";
	private static Session activeSession;
	public static final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	private final Context context;
	private final GraphUser user;
	private SessionState state = SessionState.OPENED;

	private Session(Context context, GraphUser user) {
		this.context = context.getApplicationContext();
		this.user = user;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/** Closes the active session (and forgets the cached sign-in) when another one replaces it. */
	public static void setActiveSession(Session session) {
		Session old = activeSession;
		activeSession = session;
		// Closing here also drops the cached sign-in, which the SDK does only in
		// closeAndClearTokenInformation; the SDK's setActiveSession calls plain close, which keeps
		// the token cache.
		if (old != null && old != session && old.state.isOpened()) {
			old.state = SessionState.CLOSED;
			prefs(old.context).edit().remove("userId").apply();
			announce(old);
		}
	}

	/** Signs the test account in, as the login screen does. */
	public static Session openActiveSession(Context context) {
		if (activeSession != null && activeSession.isOpened()) {
			return activeSession;
		}
		return open(context, null);
	}

	/** Opens the session saved by an earlier sign-in, or gives null when there is none. */
	public static Session openActiveSessionFromCache(Context context) {
		String userId = prefs(context).getString("userId", null);
		return userId == null ? null : open(context, userId);
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public GraphUser getUser() {
		return user;
	}

	private static Session open(Context context, String userId) {
		GraphUser user = findAccount(userId);
		if (user == null) {
			return null;
		}
		Session session = new Session(context, user);
		setActiveSession(session);
		prefs(context).edit().putString("userId", user.getId()).apply();
		announce(session);
		return session;
	}

	private static void announce(Session session) {
		// Callbacks come from one shared list and run at once on the calling thread, unlike the
		// SDK, which keeps callbacks per session and posts them through a handler.
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(session, session.state, null);
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The account with this id, or the first account for a null id. */
	private static GraphUser findAccount(String userId) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				Session.class.getResourceAsStream("accounts.txt"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split("\t");
				if (fields.length >= 2 && (userId == null || userId.equals(fields[0]))) {
					return new GraphUser(fields[0]);
				}
			}
			return null;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
