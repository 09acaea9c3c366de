/*
 * Dialog button handler for a retry. It clears discovering, errorDialog and headsetBonded so a
 * newly found matching device can be taken again, then calls startSearch.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final SearchDeviceActivity activity;
    RetryClickListener(SearchDeviceActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.discovering = false;
		activity.errorDialog = null;
		activity.headsetBonded = false;
		activity.startSearch();
	}
}
