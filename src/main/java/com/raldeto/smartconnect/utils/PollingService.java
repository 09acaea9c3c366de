package com.raldeto.smartconnect.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import com.raldeto.smartconnect.bluetooth.Connector;
import com.raldeto.smartconnect.bluetooth.Connectorup;

public class PollingService extends Service {
    int counter=0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Looper.prepare needs a thread without a Looper, so this must run on a worker thread. The
     * looper quits before it loops, so the loop returns and the thread ends.
     */
    final void runLooper() {
        Looper.prepare();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Connectorup.notifyHeadsetOff();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            Connector.notifyHeadsetOff();
        }
        Looper.myLooper().quit();
        Looper.loop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service:onDestroy");
        DebugLog.logInfo("PollingService服务結束");
    }

    @Override
    public void onStart(Intent intent, int startid) {
        DebugLog.logInfo("PollingService服务开始");
        // Each start spawns a new PollingThread; onStart is reached through the default
        // onStartCommand.
        new PollingThread(this).start();
    }
}
