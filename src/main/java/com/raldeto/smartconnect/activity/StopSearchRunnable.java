/*
 * Ends a device search. Unless remoteFound and autoConnect are both set, it shows the error
 * dialog, and in every case it cancels the activity's pending timeoutTask.
 */
package com.raldeto.smartconnect.activity;

class StopSearchRunnable implements Runnable {
		final SearchDeviceActivity activity;
		
		StopSearchRunnable(SearchDeviceActivity a)
		{
			this.activity = a;
		}
		
		@Override
		public void run() {
			if (!activity.remoteFound || !SearchDeviceActivity.autoConnect) {
				// search failed
				activity.showErrorDialog();
			}
			activity.handler.removeCallbacks(activity.timeoutTask);
		}
}
