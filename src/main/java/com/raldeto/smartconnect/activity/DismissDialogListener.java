/*
 * Dialog button handler that only dismisses the dialog it was clicked in and leaves the activity
 * untouched.
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	DismissDialogListener(MainActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
