/*
 * Delayed task that starts a new discovery only if no headset connection and no A2DP auto-connect
 * has been seen; otherwise it arms the activity's timeoutTask 50000 ms later.
 */
package com.raldeto.smartconnect.activity;

import android.os.Handler;

import com.raldeto.smartconnect.utils.DebugLog;

class DiscoveryStartRunnable implements Runnable {
	private final Handler handler;
    final SearchDeviceActivity activity;    
    DiscoveryStartRunnable(SearchDeviceActivity activity,Handler handler) {
        this.activity = activity;
        this.handler=handler;
    }
	@Override
	public void run() {
        DebugLog.logError("已配對裝置未連接成功,开始扫描设备");
		if (activity.bluetoothAdapter != null) {
			if (!activity.remoteFound && !SearchDeviceActivity.autoConnect) {
				DebugLog.logError("开始扫描设备");
				activity.bluetoothAdapter.startDiscovery();
			} else {
				DebugLog.logError("延时20秒弹错误框");
				activity.handler.postDelayed(activity.timeoutTask, 50000);
			}
		}
        // Removes any still-pending posts of this runnable from the handler it was given.
        handler.removeCallbacks(this);
	}
}
