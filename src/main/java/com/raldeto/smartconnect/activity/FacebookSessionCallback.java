/*
 * Facebook SDK session status callback that holds a MainActivity reference; its call method takes
 * no action for any session state.
 */
package com.raldeto.smartconnect.activity;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {

    final MainActivity owner;

    FacebookSessionCallback(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
    }
}
