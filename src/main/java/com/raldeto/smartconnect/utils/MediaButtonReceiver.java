/*
 * Handles media-button broadcasts and acts only on the release of the previous-track key. The
 * service's busy flag drops repeated presses until performButtonFunction clears it. With this app
 * in front, the function runs directly only when a camera activity is on top; otherwise a
 * function_operate broadcast is sent.
 */
package com.raldeto.smartconnect.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.raldeto.smartconnect.settings.AppUtils;

public class MediaButtonReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent){
		Log.d("Event","Media button!");
		KeyEvent event=(KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
		int keyCode=event.getKeyCode();
		int keyAction=event.getAction();
		if(keyAction==KeyEvent.ACTION_UP){
			if(keyCode==KeyEvent.KEYCODE_MEDIA_NEXT){
				Log.d("TestApp","Next Pressed");
			}else if(keyCode==KeyEvent.KEYCODE_MEDIA_PREVIOUS){
				Log.d("TestApp","Previous pressed");
				if (AppUtils.getBooleanPref(context, "smart_button")) {
					// For an ordered broadcast this stops lower-priority receivers from getting
					// the press.
					MediaButtonReceiver.this.abortBroadcast();
				}
				if (!ListenerService.isBusy()) {
					ListenerService.setBusy(true);
					DebugLog.logError("Play");
					boolean isAppRunningForeground=TaskChecker.isAppOnTop(context);
					DebugLog.logError("是否在后台:"+isAppRunningForeground);
					if (isAppRunningForeground) {
						if(ListenerService.isCameraForeground()){
							ListenerService.performButtonFunction();
						}else{
							context.sendBroadcast(new Intent("com.raldeto.btheadset.function_operate"));//打开设置第几项功能
						}
					} else {
						ListenerService.performButtonFunction();
					}
				}
			}else if(keyCode==KeyEvent.KEYCODE_HEADSETHOOK){
				Log.d("TestApp","Head Set Hook pressed");
			}
		}
	}
}
