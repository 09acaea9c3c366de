/*
 * Handles the positive button of the GPS prompt that LocationTracker.startTracking shows, opening
 * the system location source settings screen through the tracker's context.
 */
package com.raldeto.smartconnect.utils;

import android.content.DialogInterface;
import android.content.Intent;

class GpsSettingsListener implements android.content.DialogInterface.OnClickListener {

	final LocationTracker helper;

	GpsSettingsListener(LocationTracker loctracker) {
		helper = loctracker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		helper.context.startActivity(new Intent(
				"android.settings.LOCATION_SOURCE_SETTINGS"));
	}
}
