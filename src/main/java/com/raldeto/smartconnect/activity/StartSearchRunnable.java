/*
 * Posted runnable that shows SearchDeviceActivity's search panel, starts the device search, and
 * then removes any further pending posts of itself from the given handler.
 */
package com.raldeto.smartconnect.activity;

import android.os.Handler;
import android.view.View;

class StartSearchRunnable implements Runnable {

	final SearchDeviceActivity activity;
		private final Handler handler;
		
		StartSearchRunnable(SearchDeviceActivity a, Handler h)
		{
			this.activity = a;
			this.handler = h;
		}
		
		@Override
		public void run() {
			activity.searchPanel.setVisibility(View.VISIBLE);
			activity.startSearch();
			handler.removeCallbacks(this);
		}
}
