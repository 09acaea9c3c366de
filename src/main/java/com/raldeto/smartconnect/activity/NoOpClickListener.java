/*
 * Dialog button click listener whose onClick ignores both the dialog and the button index.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	NoOpClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Do nothing
	}

}
