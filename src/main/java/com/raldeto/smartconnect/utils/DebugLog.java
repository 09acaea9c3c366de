/*
 * Thin static wrappers over android.util.Log that write messages at error, info or debug level,
 * all under the single tag "debug".
 */
package com.raldeto.smartconnect.utils;

import android.util.Log;

public class DebugLog {
	
	public static void logError(String msg) {
		Log.e("debug", msg);
	}
	
	public static void logInfo(String msg) {
		Log.i("debug", msg);
	}
	
	public static void logDebug(String msg) {
		Log.d("debug", msg);
	}
}
