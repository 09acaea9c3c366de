/*
 * Handles the Graph API reply to the check-in post that CheckInFragment starts, reading that
 * fragment's package-visible fields. On success it stores the place as a '#'-joined preference,
 * adding the typed text when fromId is 0. When fromId is 1 it also closes the keyboard and pops
 * two back-stack entries. It ends by dismissing the progress dialog.
 */
package com.raldeto.smartconnect.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

class CheckInCallback implements Request.Callback {

	CheckInCallback(final CheckInFragment owner) {
		this.owner = owner;
	}

	final CheckInFragment owner;

	@Override
	public void onCompleted(Response response) {
		// Success is detected from the response's text form
		if (response.toString().contains("responseCode: 200")) {
			Toast.makeText(owner.getActivity(), R.string.map_checkin_ok,
					Toast.LENGTH_SHORT).show();
			if (owner.fromId == 0) {
				// Stored as "placeId#placeName#location#text", the layout FacebookSettingFragment
				// splits on '#'.
				AppUtils.setStringPref(
						owner.getActivity(),
						"facebook_checkin_preset",
						owner.placeId
								+ "#"
								+ owner.placeName
								+ "#"
								+ owner.location
								+ "#"
								+ owner.contentEdit
										.getText().toString());
			} else if (owner.fromId == 1) {
				// The advanced entry keeps only the place fields, with no message part.
				AppUtils.setStringPref(owner.getActivity(),
						"facebook_checkin_advance", owner.placeId + "#"
								+ owner.placeName + "#" + owner.location);
				InputMethodManager imm = (InputMethodManager) owner.getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.contentEdit.getWindowToken(), 0);
				MainActivity.popBackStack();
				MainActivity.popBackStack();
			}
		} else {
			Toast.makeText(owner.getActivity(), R.string.map_checkin_error, Toast.LENGTH_SHORT).show();
		}
		
		// Reached on both branches, so progressDialog must already have been created by
		// showProgress before the request ran.
		owner.progressDialog.dismiss();
	}

}
