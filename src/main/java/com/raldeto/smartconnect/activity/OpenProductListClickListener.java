/*
 * Dialog button handler that opens ProductListActivity and then finishes SearchDeviceActivity, so
 * going back does not return to the search screen.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OpenProductListClickListener implements DialogInterface.OnClickListener {
    final SearchDeviceActivity activity;
    OpenProductListClickListener(SearchDeviceActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// start product list activity
		activity.startActivity(new Intent(activity.getBaseContext(),ProductListActivity.class));
		activity.finish();
	}

}
