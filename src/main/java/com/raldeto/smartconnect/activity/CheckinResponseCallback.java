/*
 * Handles the reply to the check-in post built by PlaceCheckinCallback. It shows a success toast
 * when the response text contains "responseCode: 200" and an error toast otherwise, and in both
 * cases it dismisses the activity's progress dialog.
 */
package com.raldeto.smartconnect.activity;

import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.raldeto.smartconnect.R;

class CheckinResponseCallback implements Request.Callback {

	final PlaceCheckinCallback callback;
	
	CheckinResponseCallback(PlaceCheckinCallback cb)
	{
		this.callback = cb;
	}
	
	@Override
	public void onCompleted(Response response) {
		if (response.toString().contains("responseCode: 200")) {
			Toast.makeText(callback.activity, R.string.map_checkin_ok,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(callback.activity, R.string.map_checkin_error,
					Toast.LENGTH_SHORT).show();
		}
		callback.activity.progressDialog.dismiss();
	}

}
