/*
 * Schedules and cancels repeating AlarmManager starts of a Service. Both methods build the same
 * Intent (class plus action) with request code 0. That way, the PendingIntent built in stopPolling
 * matches the one registered by startPolling, and cancel removes the alarm. Passing a different
 * class or action to stopPolling leaves the alarm running.
 */
package com.raldeto.smartconnect.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * 用于开启或停止某个后台轮询服务 ，即某个Service
 */
public class PollingUtils {
	/**
	 * 开启轮询服务
	 * 
	 * @param context
	 * @param seconds
	 *            轮询时间间隔(单位：秒)
	 * @param cls
	 *            Service子类
	 * @param action
	 *            指定action
	 */
	public static void startPolling(Context context, int seconds, Class cls,
			String action) {
		Log.i("PollingUtils", "startPollingService");
		// 获取AlarmManager系统服务
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// 包装需要执行Service的Intent
		Intent intent = new Intent(context, cls);
		// The action is part of PendingIntent matching, so start and stop must receive the same
		// string.
		intent.setAction(action);
		// FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and updates its extras
		// instead of creating a second one.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// SystemClock.elapsedRealtime()表示系统启动至今所经历的时间
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime(), 1000 * seconds, pendingIntent);
	}

	/**
	 * 停止轮询服务
	 * 
	 * @param context
	 *            上下文
	 * @param cls
	 *            Service的子类
	 * @param action
	 *            指定action
	 */
	public static void stopPolling(Context context, Class cls, String action) {
		Log.i("PollingUtils", "stopPollingService");
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent);
	}

}
