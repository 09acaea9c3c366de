/*
 * Exit-confirm button handler that closes MainActivity. From Lollipop it uses finishAndRemoveTask,
 * which also removes the task from recents; older versions call plain finish().
 */
package com.raldeto.smartconnect.activity;

import android.content.DialogInterface;
import android.os.Build;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	ExitConfirmListener(MainActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
			activity.finishAndRemoveTask();
		else
			activity.finish();
	}
}
