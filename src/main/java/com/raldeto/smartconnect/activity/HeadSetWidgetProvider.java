/*
 * Keeps a home-screen widget and an ongoing battery notification in step with a headset's
 * Bluetooth state. It reacts to three broadcasts: headset-profile and A2DP connection changes from
 * the system, and an app-defined UPDATE_BATTERY action that rebuilds the widget. The remoteViews
 * and appContext fields and the two connection flags are static, so state carries over from one
 * receiver instance to the next. A device counts as known only if isKnownHeadset accepts it. An
 * A2DP connect posts the notification, refreshes the widget, starts timers and broadcasts
 * CONNECTED_BT. Disconnects clear all notifications and show the disconnected widget, subject to
 * the flags and model checks in each branch.
 */
package com.raldeto.smartconnect.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.bluetooth.Connector;
import com.raldeto.smartconnect.bluetooth.Connectorup;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.DebugLog;
import com.raldeto.smartconnect.utils.ListenerService;

public class HeadSetWidgetProvider extends AppWidgetProvider {

    /**
     * Shared by every build method. buildWidgetViews reuses it while connected, while the
     * disconnected paths replace it with a fresh instance.
     */
    private static RemoteViews remoteViews = null;
    private NotificationManager notificationManager;
    /**
     * Stored on every broadcast so the static showBatteryNotification, which receives no context,
     * can reach resources and system services.
     */
    private static Context appContext;
    
    /**
     * Static because the phone hands each broadcast to a new instance of this receiver.
     */
    static boolean headsetConnected;
    static boolean a2dpConnected;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        DebugLog.logError("HeadSetWidgetProvider(onDeleted)");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        DebugLog.logError("HeadSetWidgetProvider(onDisabled)");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        DebugLog.logError("HeadSetWidgetProvider(onEnabled)");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        
        // Set before any branch runs, because isKnownHeadset and showBatteryNotification read it.
        appContext = context;

        if ("com.raldeto.btheadset.UPDATE_BATTERY".equals(intent.getAction())) {
            remoteViews = buildWidgetViews(context);

            ComponentName myProvider = new ComponentName(context, HeadSetWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(myProvider, remoteViews);
        }
            
        else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // A missing extra yields -1, which matches no case, so the broadcast is ignored.
            int connectionState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (connectionState) {
            // The headset is accepted only if isKnownHeadset passes.
            case BluetoothProfile.STATE_CONNECTED:
                // device.getName() can be null for a device without a cached name, and
                // isKnownHeadset calls equalsIgnoreCase on it. Only a known headset sets the flag
                // and refreshes the widget.
                boolean isKnownHeadset = isKnownHeadset(device.getName(), device.getAddress());
                if (isKnownHeadset) {
                    DebugLog.logError("耳机连接完毕");
                    AppUtils.setBooleanPref(context, "itech_boot_app", false);
                    headsetConnected = true;
                    remoteViews = buildWidgetViews(context);

                    ComponentName myProvider = new ComponentName(context, HeadSetWidgetProvider.class);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    appWidgetManager.updateAppWidget(myProvider, remoteViews);
                }
                break;
            // Unlike the connect case, this case does not check whether the device is known, so
            // any headset-profile disconnect clears the flag.
            case BluetoothProfile.STATE_DISCONNECTED:
            	DebugLog.logError("111111耳机断开连接");
            	headsetConnected = false;
            	// With headsetConnected just set to false, the teardown depends only on A2DP also
            	// being down. It removes every notification from this app, including the battery
            	// one, and broadcasts DISCONNECT_BT.
            	if(!a2dpConnected && !headsetConnected){
            		notificationManager = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            		notificationManager.cancelAll();
            		
            		remoteViews = buildDisconnectedViews(context);

            		ComponentName myProvider = new ComponentName(context, HeadSetWidgetProvider.class);
            		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            		appWidgetManager.updateAppWidget(myProvider, remoteViews);
            		appContext.sendBroadcast(new Intent("com.raldeto.btheadset.DISCONNECT_BT"));
            	}
            	
                // From API 16 on, if Connector reports a connection, connect is called on
                // Connector for exactly 16 and on Connectorup above it. The flag is then cleared
                // so a later disconnect does not repeat the call.
                if(Build.VERSION.SDK_INT >= 16){
                	if(Connector.isConnected()){
                		if(Build.VERSION.SDK_INT == 16){
                			DebugLog.logError("111111connectSocket");
                			Connector.connect();
                		}
                		else {
                			Connectorup.connect();
                		}
                		Connector.setConnected(false);
                	}
                	else{
                		// onReceive runs on the main thread, so this Handler posts to the main
                		// looper. The runnable only writes a log line after 6000 ms.
                		Handler h = new Handler();
                		h.postDelayed(new Runnable() {
                			
                			@Override
                			public void run() {
                				DebugLog.logError("超过6秒，自动断开失败");
                			}
                		}, 6000);
                	}
                }
            }
        }

        else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (connectionState) {
            case BluetoothProfile.STATE_CONNECTED:
                // The same null-name caution applies as in the headset branch. Nothing in this
                // case runs for an unknown device.
                boolean isKnownHeadset = isKnownHeadset(device.getName(), device.getAddress());
                if (isKnownHeadset) {
                	DebugLog.logError("A2DP连接完毕");
                	a2dpConnected = true;
                    String batteryPercent = AppUtils.getStringPref(appContext, "battery_percent");
                    // An empty preference means no battery level has been stored yet, so no
                    // notification is posted.
                    if (!batteryPercent.equals("")) {
                        showBatteryNotification(batteryPercent);
                    }
                    
                    String currentHeadsetName = AppUtils.getStringPref(appContext, "headsetName");
                    if(!device.getName().equalsIgnoreCase(currentHeadsetName)){
                    	// Stores the model name as spelled in MODEL_NAMES, together with the
                    	// device address, for the entry whose name matches the device.
                    	for(int i=0;i<HeadsetModels.MODEL_NAMES.length;i++){
                    		if(device.getName().equalsIgnoreCase(HeadsetModels.MODEL_NAMES[i])){
                    			DebugLog.logError("重新更新耳机名");
                    			AppUtils.setStringPref(appContext, "headsetName", HeadsetModels.MODEL_NAMES[i]);
                    			AppUtils.setStringPref(appContext, "headsetAddress", device.getAddress());
                    		}
                    	}
                    }
                    remoteViews = buildWidgetViews(context);

                    ComponentName myProvider = new ComponentName(context, HeadSetWidgetProvider.class);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    appWidgetManager.updateAppWidget(myProvider, remoteViews);
                    
                    // After the widget refresh, a two-minute timer starts, CONNECTED_BT goes out,
                    // and a DisconnectRunnable is scheduled 6000 ms later on the main looper.
                    ListenerService.startTimerTwoMinutes();
                    appContext.sendBroadcast(new Intent("com.raldeto.btheadset.CONNECTED_BT"));
                    Handler disconnectHandler = new Handler();
                    disconnectHandler.postDelayed(new DisconnectRunnable(this, disconnectHandler), 6000);
                }
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                DebugLog.logError("A2DP断开连接");
                a2dpConnected = false;
                String headsetName = AppUtils.getStringPref(appContext, "headsetName");
                // For the two listed models, this branch changes no widget or notification.
                // Teardown is left to the headset-profile disconnect branch, which runs it once
                // both flags are false.
                if(!headsetName.equalsIgnoreCase("VoiceClip 1100") && !headsetName.equalsIgnoreCase("MyVoice 1000")){
                	notificationManager = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                	notificationManager.cancelAll();

                	remoteViews = buildDisconnectedViews(context);

                	ComponentName myProvider = new ComponentName(context, HeadSetWidgetProvider.class);
                	AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                	appWidgetManager.updateAppWidget(myProvider, remoteViews);
                }
                break;
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        DebugLog.logError("HeadSetWidgetProvider(onUpdate)");
        // All widget ids receive the same RemoteViews, so every placed instance shows the same
        // state.
        remoteViews = buildWidgetViews(context);
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    private RemoteViews buildWidgetViews(Context context) {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_change_image);
        }

        if (isBluetoothConnected()) {
        	String batteryPercent = AppUtils.getStringPref(context, "battery_percent");
            batteryPercent = ("".equals(batteryPercent)) ? "90%" : batteryPercent;
            // The stored value is expected in a form like "45%". Stripping "%" gives 45, which
            // falls in the medium band. Anything non-numeric makes parseInt throw. When nothing is
            // stored, "90%" is used, which shows as High.
            int percentNum = Integer.parseInt(batteryPercent.replace("%", ""));
            String batteryDescription = "High";
            // Icon bands: up to 20 is low, 21 to 60 is medium, above 60 is high.
            if (percentNum <= 20) {
                remoteViews.setImageViewResource(R.id.battery_icon, R.drawable.battery_low_icon);
                batteryDescription = "Low";
            }
            if (percentNum > 20 && percentNum <= 60) {
            	remoteViews.setImageViewResource(R.id.battery_icon, R.drawable.battery_middle_icon);
                batteryDescription = "Medium";
            } 
            if (percentNum > 60) {
            	remoteViews.setImageViewResource(R.id.battery_icon, R.drawable.battery_high_icon);
                batteryDescription = "High";
            } 
            
            remoteViews.setImageViewResource(R.id.battery_logo, R.drawable.logo_widget);
            remoteViews.setTextViewText(R.id.headset_tv, AppUtils.getStringPref(context, "headsetName") + "-" + batteryDescription);
            remoteViews.setTextColor(R.id.headset_tv,Color.WHITE);
        } else {
        	// A new instance is built instead of reusing the shared one, so icons and text from
        	// the connected state do not carry over.
        	remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_change_image);
        	remoteViews.setImageViewResource(R.id.battery_logo, R.drawable.logo_widget_disconnect);
        	remoteViews.setImageViewResource(R.id.battery_icon, R.drawable.battery_high_icon_disconnect);
            remoteViews.setTextViewText(R.id.headset_tv, AppUtils.getStringPref(context, "headsetName") + " not connected");
            remoteViews.setTextColor(R.id.headset_tv,Color.GRAY);
        }

        return remoteViews;
    }

    // Anything but a disconnected headset profile counts as connected, errors included.
    public boolean isBluetoothConnected() {
        boolean connected = true;
        try {
            BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // On a device with no Bluetooth, getDefaultAdapter returns null, and the resulting
            // exception lands in the catch block.
            int headphones = myBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            if (headphones == BluetoothProfile.STATE_DISCONNECTED)
                connected = false;
        } catch (Exception e) {
        }
        return connected;
    }

    /**
     * The device must match both rules: its address starts with one of HeadsetModels.MAC_PREFIXES, and
     * its name equals the stored headsetName, ignoring case. An empty stored name therefore
     * matches no named device.
     */
    private boolean isKnownHeadset(String headsetName, String address) {
        boolean isKnownHeadset = false;
        for (String mac : HeadsetModels.MAC_PREFIXES) {
            // The stored name is read again for every prefix, but the name comparison does not
            // depend on the prefix. The address test alone decides which prefix lets the loop end
            // early.
            if (address.startsWith(mac) && AppUtils.getStringPref(appContext, "headsetName").equalsIgnoreCase(headsetName)) {
                isKnownHeadset = true;
                break;
            }
        }
        return isKnownHeadset;
    }

    private static void showBatteryNotification(String batteryPercentage) {
    	// For "85%", levelLength is 2, "c85".substring(1, 3) gives "85", and batteryLevel becomes
    	// 95. For "5%", it becomes 15.
    	int levelLength = batteryPercentage.replace("%", "").length();
        // Reported level plus 10
        int batteryLevel = Integer.parseInt(new String("c" + batteryPercentage.replace("%", ""))
                .substring(1, levelLength + 1)) + 10;
        StringBuffer percentageText = new StringBuffer().append(new String("" + batteryLevel)).append("%");
        StringBuffer headsetText = new StringBuffer().append(appContext.getString(R.string.bluetooth_headset_battery))
                .append(percentageText);
        StringBuffer headsetName = new StringBuffer().append("Acme ").append(
                AppUtils.getStringPref(appContext, "headsetName"));
        int iconId = R.drawable.battery_low_notification;
        // Icon bands: 30 or below is low, 31 to 70 is medium, 71 to 100 is high. A level above
        // 100, for example 105 from "95%", matches neither band check and keeps the low icon.
        if (batteryLevel > 30 && batteryLevel <= 70) {
            iconId = R.drawable.battery_middle_notification;
        }
        if (batteryLevel > 70 && batteryLevel <= 100) {
            iconId = R.drawable.battery_high_notification;
        }
        
        // The timer is chosen from the same adjusted level. Above 70 it is the hourly timer, 51 to
        // 70 the hundred-second timer, and 50 or below the five-minute timer. For example, "45%"
        // gives 55, which picks the hundred-second timer and the medium icon.
        if(batteryLevel > 70){
        	ListenerService.startTimerHour();
        }
        else if(batteryLevel > 50){
            ListenerService.startTimerHundredSeconds();
        }
        else{
        	ListenerService.startTimerFiveMinutes();
        }

        Resources r = appContext.getResources();
        Bitmap largeIcon = BitmapFactory.decodeResource(r, iconId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        builder.setSmallIcon(iconId);
        builder.setContentTitle(headsetName);
        builder.setContentText(headsetText);
        builder.setLargeIcon(largeIcon);
        Intent notificationIntent = new Intent(appContext, MainActivity.class);
        // FLAG_UPDATE_CURRENT keeps a single pending intent for MainActivity and refreshes its
        // extras on each call instead of creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // Assigning the flags replaces any flags the builder set. FLAG_NO_CLEAR keeps the
        // notification through clear-all, and only the cancelAll calls in onReceive remove it.
        notification.flags = Notification.FLAG_NO_CLEAR;
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each call replace the previous battery notification instead of
        // adding another.
        notificationManager.notify(0, notification);
        
        // When this broadcast reaches the receiver, the UPDATE_BATTERY branch of onReceive
        // rebuilds the widget from the stored battery value.
        Intent batteryIntent = new Intent("com.raldeto.btheadset.UPDATE_BATTERY");
        appContext.sendBroadcast(batteryIntent);
        
    }
    
    private RemoteViews buildDisconnectedViews(Context context) {
    	// Always replaces the shared views, matching the disconnected branch of buildWidgetViews,
    	// so the connected-state icons are cleared.
    	remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_change_image);
    	remoteViews.setImageViewResource(R.id.battery_logo, R.drawable.logo_widget_disconnect);
    	remoteViews.setImageViewResource(R.id.battery_icon, R.drawable.battery_high_icon_disconnect);
        remoteViews.setTextViewText(R.id.headset_tv, AppUtils.getStringPref(context, "headsetName") + " not connected");
        remoteViews.setTextColor(R.id.headset_tv,Color.GRAY);
        return remoteViews;
    }
}
