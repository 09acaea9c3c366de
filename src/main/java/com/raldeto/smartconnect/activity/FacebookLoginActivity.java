/*
 * Hosts a Facebook SDK LoginButton that asks for publish_actions permission and closes itself once
 * a session is open. Every lifecycle callback is forwarded to a UiLifecycleHelper, which tracks
 * the session and reports changes to sessionCallback. The helper must be created in onCreate
 * before any other callback uses it. A successful login ends in onActivityResult: a success toast
 * is shown, then the activity finishes.
 */
package com.raldeto.smartconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.utils.DebugLog;

import java.util.Arrays;
import java.util.List;

public class FacebookLoginActivity extends FragmentActivity {

    /**
     * Passed to the login button as its publish permissions, so the login asks for the right to
     * post for the user.
     */
    private static final List PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");
    private LoginButton loginButton;
    private UiLifecycleHelper lifecycleHelper;
    private Session.StatusCallback sessionCallback = new EmptySessionCallback(this);
    GraphUser user;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// The helper needs the result to complete the login flow and update the active session, so
    	// it runs before the session is checked below.
    	lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    	DebugLog.logError("FacebookLoginActivity(onActivityResult)");
    	// The activity finishes only when the result is OK and the active session is open. A
    	// cancelled or failed login leaves it on screen so the user can try again.
    	if(resultCode == RESULT_OK){
    		if(Session.getActiveSession() != null && Session.getActiveSession().isOpened()){
    			Toast.makeText(this, getResources().getString(R.string.facebook_login_success), Toast.LENGTH_SHORT).show();
    			finish();
    		}
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logError("FacebookLoginActivity(onCreate)");
        
        // The helper is built from sessionCallback, which is created when the activity is
        // constructed, so it is ready at this point. onCreate must run before the other lifecycle
        // methods dereference lifecycleHelper.
        lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
        lifecycleHelper.onCreate(savedInstanceState);

        setContentView(R.layout.activity_facebook_login);
        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setUserInfoChangedCallback(new UserInfoCallback(this));
        loginButton.setPublishPermissions(PUBLISH_PERMISSIONS);
        // SUPPRESS_SSO skips single sign-on through the installed Facebook app, so login happens
        // in the SDK's own dialog.
        loginButton.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
        DebugLog.logError("FacebookLoginActivity(onDestroy)");
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
        DebugLog.logError("FacebookLoginActivity(onPause)");
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
        DebugLog.logError("FacebookLoginActivity(onResume)");
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Lets the helper save session state so it can restore it when onCreate runs again with
        // this bundle.
        lifecycleHelper.onSaveInstanceState(bundle);
        DebugLog.logError("FacebookLoginActivity(onSaveInstanceState)");
    }
}
