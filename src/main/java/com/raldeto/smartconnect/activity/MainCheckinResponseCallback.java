/*
 * Reports the reply to a check-in post made from MainActivity. It shows a success toast when the
 * response text contains "responseCode: 200" and an error toast otherwise, then dismisses the
 * activity's progress dialog in either case.
 */
package com.raldeto.smartconnect.activity;

import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.raldeto.smartconnect.R;

class MainCheckinResponseCallback implements Request.Callback {

	final MainActivity activity;
	
	MainCheckinResponseCallback(MainActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onCompleted(Response response) {
		if (response.toString().contains("responseCode: 200")) {
			Toast.makeText(activity, R.string.map_checkin_ok,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.map_checkin_error,
					Toast.LENGTH_SHORT).show();
		}
		activity.progressDialog.dismiss();
	}
}
