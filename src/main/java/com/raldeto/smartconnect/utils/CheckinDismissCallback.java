/*
 * Handles the check-in result the same way as CheckinCancelCallback but keeps no constructor
 * state. It closes the shared progress dialog with dismiss(), which runs no cancel listener.
 */
package com.raldeto.smartconnect.utils;

import android.widget.Toast;

import com.facebook.Request.Callback;
import com.facebook.Response;
import com.raldeto.smartconnect.R;

class CheckinDismissCallback implements Callback {

	

	@Override
	public void onCompleted(Response response) {
		// Only text containing "responseCode: 200" is treated as success.
		if(response.toString().contains("responseCode: 200")) {
			//签到成功
			 Toast.makeText(ListenerService.context, R.string.map_checkin_ok, Toast.LENGTH_SHORT).show();
		}else {
			//签到失败
			 Toast.makeText(ListenerService.context, R.string.map_checkin_error, Toast.LENGTH_SHORT).show();
		}
		
		ListenerService.progressDialog.dismiss();
	}
}
