/*
 * Checks what is in the foreground by reading the top activity of the most recent running task.
 * One method compares the top activity's package with this app's package; the other compares its
 * class name with the two camera activities. Both return false when no task is reported.
 */
package com.raldeto.smartconnect.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class TaskChecker {
	public static boolean isAppOnTop(Context ctx){
	    ActivityManager am = (ActivityManager) ctx.getSystemService(ctx.ACTIVITY_SERVICE);
	    // Asking for one entry yields only the most recent task.
	    List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
	    if (taskInfo.size() > 0){
	        DebugLog.logInfo("top Activity = " + taskInfo.get(0).topActivity.getPackageName());
	        if("com.raldeto.smartconnect".equals(taskInfo.get(0).topActivity.getPackageName())){
	        	return true;
	        }
	    }
	    return false;
	}
	public static boolean isCameraOnTop(Context ctx){
	    ActivityManager am = (ActivityManager) ctx.getSystemService(ctx.ACTIVITY_SERVICE);
	    List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
	    if (taskInfo.size() > 0){
	        DebugLog.logInfo("top Activity = " + taskInfo.get(0).topActivity.getClassName());
	        if("com.android.camera.Camera".equals(taskInfo.get(0).topActivity.getClassName())||"com.itechcam.opencamera.CamActivity".equals(taskInfo.get(0).topActivity.getClassName())){
	        	return true;
	        }
	    }
	    return false;
	}
}
