/*
 * Keeps the 1x1 home-screen widget's battery icon in step with the Bluetooth headset. onReceive
 * handles three kinds of broadcast: the app's own battery-update action, headset-profile
 * connection changes and A2DP connection changes. Each path rebuilds RemoteViews and pushes them
 * to every placed instance of this provider through its ComponentName. A connected state picks a
 * low, middle or high icon from the stored battery_percent preference, while a disconnect shows
 * the disconnect icon and cancels all notifications. The static cachedRemoteViews and
 * headsetConnected carry state across broadcasts, and the context field must be set before
 * isHeadsetDevice reads preferences.
 */
package com.raldeto.smartconnect.activity;

import android.app.NotificationManager;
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
import android.widget.RemoteViews;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.DebugLog;
import com.raldeto.smartconnect.utils.ListenerService;
import com.raldeto.smartconnect.utils.TaskChecker;

/**
 * 1X1 Desktop Widget
 */
public class HeadSetWidgetProviderSingle extends AppWidgetProvider {

    /**
     * Shared by every receiver instance; the connected path of buildRemoteViews edits it in place,
     * while every disconnected path replaces it with a fresh layout.
     */
    private static RemoteViews cachedRemoteViews = null;
    private NotificationManager notificationManager;
    /**
     * Static because the phone hands each broadcast to a new instance of this receiver.
     */
    private static boolean headsetConnected;
    /**
     * Set at the start of onReceive; isHeadsetDevice and the broadcast sends read it, so they only
     * work during or after a call to onReceive.
     */
    private Context context;

    /**
     * When connected, the cached views are reused and only the battery icon is reset.
     */
    private RemoteViews buildRemoteViews(Context context) {
        // The layout is inflated only when nothing is cached yet; later connected calls reuse it
        // and change only the battery icon.
        if (cachedRemoteViews == null) {
            cachedRemoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_change_image_single);
        }
        // Connection is judged by the live adapter state, not by the headsetConnected flag.
        if (isHeadsetConnected()) {
            String batteryPercent = AppUtils.getStringPref(context, "battery_percent");
            // An empty preference falls back to 90%, which selects the high icon.
            if ("".equals(batteryPercent)){
                batteryPercent = "90%";
            }
            // The stored value carries a percent sign: "45%" becomes 45, which falls in the 21 to
            // 60 band and selects the middle icon; 20 selects low and 61 selects high.
            int battery = Integer.parseInt(batteryPercent.replace("%", ""));
            if (battery <= 20) {
                cachedRemoteViews.setImageViewResource(R.id.battery_icon_single, R.drawable.battery_low_icon);
            }
            if (battery > 20 && battery <= 60) {
                cachedRemoteViews.setImageViewResource(R.id.battery_icon_single, R.drawable.battery_middle_icon);
            }
            if (battery > 60) {
                cachedRemoteViews.setImageViewResource(R.id.battery_icon_single, R.drawable.battery_high_icon);
            }
            return cachedRemoteViews;
        } else {
            // The disconnected look always starts from a new layout, so no battery icon set while
            // connected carries over.
            cachedRemoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_change_image_single);
            cachedRemoteViews.setImageViewResource(R.id.battery_icon_single, R.drawable.battery_high_icon_disconnect);
            return cachedRemoteViews;
        }

    }

    /**
     * A device matches only when its address starts with a known prefix and its name equals the
     * saved headsetName, ignoring case. The first prefix that matches decides the answer, and an
     * address matching no prefix gives false.
     */
    private boolean isHeadsetDevice(String name, String macAddr) {
        for (String mac : HeadsetModels.MAC_PREFIXES) {
            if (macAddr.startsWith(mac)) {
                if (AppUtils.getStringPref(context, "headsetName").equalsIgnoreCase(name)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 创建已断开监听状态
     */
    private RemoteViews buildDisconnectedViews(Context context) {
        // Gives the same views as the disconnected branch of buildRemoteViews, but without
        // querying the adapter, so a disconnect broadcast always yields the disconnect icon.
        cachedRemoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_change_image_single);
        cachedRemoteViews.setImageViewResource(R.id.battery_icon_single, R.drawable.battery_high_icon_disconnect);
        return cachedRemoteViews;
    }

    /**
     * Returns false only when the adapter reports the headset profile as STATE_DISCONNECTED.
     * Connecting, connected and disconnecting states count as connected, and so does any exception
     * thrown while asking, for example when getDefaultAdapter returns null on a device without
     * Bluetooth.
     */
    public boolean isHeadsetConnected() {
        //以下代码是下判断当前手机有没有连接蓝牙耳机（蓝牙手机）
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        DebugLog.logError("HeadSetWidgetProviderSingle(onDeleted)");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        DebugLog.logError("HeadSetWidgetProviderSingle(onDisabled)");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled and onDisabled; the app and Bluetooth actions below are handled here.
        super.onReceive(context, intent);
        // Stored before any branch runs so that isHeadsetDevice can read preferences.
        this.context = context;
        // A battery-update request only redraws the widget; whether the connected or the
        // disconnected look appears depends on the adapter query inside buildRemoteViews.
        if ("com.raldeto.btheadset.UPDATE_BATTERY".equals(intent.getAction())) {
            DebugLog.logError("更新1X1Widget电量");
            cachedRemoteViews = buildRemoteViews(context);
            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            // Targeting the provider's ComponentName updates every placed instance of this widget
            // at once.
            ComponentName cn = new ComponentName(context, HeadSetWidgetProviderSingle.class);
            gm.updateAppWidget(cn, cachedRemoteViews);
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // -1 marks a missing extra and falls through to the default case.
            int newConnectState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            switch (newConnectState) {
                case BluetoothHeadset.STATE_DISCONNECTED:
                    /**
                     * 耳机断开连接回调
                     */
                    headsetConnected = false;
                    DebugLog.logError("Widget耳机断开连接");
                    notificationManager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    // A headset-profile disconnect always cancels every notification of this app,
                    // resets the widget and announces DISCONNECT_BT, without checking which device
                    // dropped.
                    notificationManager.cancelAll();
                    cachedRemoteViews = buildDisconnectedViews(context);
                    AppWidgetManager gm = AppWidgetManager.getInstance(context);
                    ComponentName cn = new ComponentName(context, HeadSetWidgetProviderSingle.class);
                    gm.updateAppWidget(cn, cachedRemoteViews);

                    this.context.sendBroadcast(new Intent("com.raldeto.btheadset.DISCONNECT_BT"));
                    break;
                case BluetoothHeadset.STATE_CONNECTED:
                    /**
                     * 耳机连接完成回调
                     */
                    boolean isHeadset = isHeadsetDevice(device.getName(), device.getAddress());
                    // headsetConnected is set for any device that reaches the headset profile,
                    // even one failing the isHeadsetDevice check, so a later A2DP disconnect is
                    // ignored until a headset disconnect clears the flag.
                    headsetConnected = true;
                    if (isHeadset) {
                        DebugLog.logError("Widget耳机连接完毕");
                        // Only a device that matches the saved name and a MAC prefix starts
                        // ListenerService and redraws the widget.
                        context.startService(new Intent(context, ListenerService.class));
                        cachedRemoteViews = buildRemoteViews(context);
                        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                        ComponentName componentName = new ComponentName(context, HeadSetWidgetProviderSingle.class);
                        widgetManager.updateAppWidget(componentName, cachedRemoteViews);
                    } else {
                        // A device that is not the saved headset but carries a known model name
                        // (ignoring case) becomes the new saved headset: its name and address are
                        // stored and ListenerService.connectDevice is given the device.
                        for (int i = 0; i < HeadsetModels.MODEL_NAMES.length; i++) {
                            if (HeadsetModels.MODEL_NAMES[i].equalsIgnoreCase(device.getName())) {
                                DebugLog.logError("重新更新耳机名");
                                AppUtils.setStringPref(this.context, "headsetName", HeadsetModels.MODEL_NAMES[i]);
                                AppUtils.setStringPref(this.context, "headsetAddress", device.getAddress());
                                ListenerService.connectDevice(device);
                                // The home screen is rebuilt only when the app is in the
                                // foreground.
                                if (TaskChecker.isAppOnTop(context)){
                                    DebugLog.logError("刷新主界面");
                                    MainActivity.showFragment(new HomeFragment(), true, "homeActivity", false);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // BluetoothHeadset.EXTRA_STATE is the same key as BluetoothProfile.EXTRA_STATE, so
            // this reads the A2DP state carried by the broadcast.
            int newConnectState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            switch (newConnectState) {
                case BluetoothA2dp.STATE_CONNECTED:
                    /**
                     * A2DP蓝牙播放设备连接
                     */
                    boolean isHeadset = isHeadsetDevice(device.getName(), device.getAddress());
                    // An A2DP connect of the saved headset asks for the battery to be shown,
                    // redraws the widget and announces CONNECTED_BT; any other device is ignored.
                    if (isHeadset) {
                        context.sendBroadcast(new Intent("com.raldeto.btheadset.SHOW_BATTERY"));
                        cachedRemoteViews = buildRemoteViews(context);
                        AppWidgetManager gm = AppWidgetManager.getInstance(context);
                        ComponentName cn = new ComponentName(context, HeadSetWidgetProviderSingle.class);
                        gm.updateAppWidget(cn, cachedRemoteViews);

                        this.context.sendBroadcast(new Intent("com.raldeto.btheadset.CONNECTED_BT"));
                    }
                    break;
                case BluetoothA2dp.STATE_DISCONNECTED:
                    /**
                     * A2DP蓝牙播放设备断开连接
                     */
                    DebugLog.logError("WidgetA2DP断开连接");
                    // While the headset profile is still flagged as connected, an A2DP drop on its
                    // own leaves the widget and notifications untouched.
                    if (!headsetConnected) {
                        notificationManager = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        cachedRemoteViews = buildDisconnectedViews(context);
                        AppWidgetManager gm = AppWidgetManager.getInstance(context);
                        ComponentName cn = new ComponentName(context, HeadSetWidgetProviderSingle.class);
                        gm.updateAppWidget(cn, cachedRemoteViews);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        DebugLog.logError("HeadSetWidgetProviderSingle(onUpdate)");

        // The views are built once and applied to every id; because they come from
        // buildRemoteViews, the look follows the live adapter state.
        RemoteViews remoteViews = buildRemoteViews(context);
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id, remoteViews);
        }
    }

}
