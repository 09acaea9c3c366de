/*
 * Finds the saved headset over Bluetooth and hands off to MainActivity. onCreate reads the saved
 * headsetName, registers a receiver for discovery, bonding and profile events, and turns the
 * adapter on if needed. It then posts a StartSearchRunnable to run two seconds later. startSearch
 * opens the headset and A2DP profile proxies. It then either starts discovery or, for each bonded
 * device passing the MAC-prefix and name checks, starts a background connect thread.
 * connectToDevice launches MainActivity with the device name and address once remoteFound is set,
 * and onDestroy closes both proxies, cancels discovery and unregisters the receiver.
 */
package com.raldeto.smartconnect.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.DebugLog;
import com.raldeto.smartconnect.utils.TaskChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 搜索设备
 */

public class SearchDeviceActivity extends Activity {

    static String logTag = "BT";
    /**
     * Read by connectToDevice: for models other than the two handled specially, MainActivity opens
     * only when this is true.
     */
    public static boolean autoConnect = false;
    boolean pendingConnect, headsetBonded, remoteFound, discovering;
    BluetoothAdapter bluetoothAdapter;
    BluetoothHeadset headsetProxy;
    BluetoothA2dp a2dpProxy;
    /**
     * Chosen in startSearch from the bonded devices; connectToDevice dereferences it without a
     * check, so it must be set before that runs.
     */
    BluetoothDevice remoteDevice;
    RelativeLayout searchPanel;
    Dialog errorDialog;
    Handler handler = null;
    /**
     * Created in onCreate as a StopSearchRunnable; connectToDevice removes any pending post of it
     * from handler.
     */
    Runnable timeoutTask = null;
    /**
     * headsetName is the saved headset name, shortened in onCreate from "ClipMusic 802HD" to
     * "ClipMusic"; startSearch and hasPairedHeadset match bonded device names against it.
     */
    String deviceName, headsetName;
    private int retryCount;
    private BluetoothEventReceiver receiver;
    private List pairedDevices = new ArrayList();
    private int scanRetries = 0;
    boolean scanning = false;
    /**
     * Both listeners exist from construction and are passed to getProfileProxy in startSearch; the
     * proxies arrive through them asynchronously.
     */
    private BluetoothProfile.ServiceListener headsetListener = new HeadsetServiceListener(this);
    private BluetoothProfile.ServiceListener a2dpListener = new A2dpServiceListener(this);

    public static void showStatus(String message) {
    }

    /**
     * Registers one BluetoothEventReceiver for discovery results, bond changes, adapter on/off,
     * headset and A2DP connection changes, headset audio changes and vendor-specific headset
     * events; onDestroy unregisters it.
     */
    private void registerDiscoveryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothProfile.EXTRA_STATE);
        // Vendor-specific headset event broadcasts carry a company-id category, so the filter adds
        // the one this receiver listens for.
        filter.addCategory("android.bluetooth.headset.intent.category.companyid.85");
        filter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
        this.receiver = new BluetoothEventReceiver(this);
        registerReceiver(this.receiver, filter);
    }

    final void connectToDevice() {
        // Any pending timeout is cancelled before the method decides where to go.
        if (this.timeoutTask != null) {
            this.handler.removeCallbacks(this.timeoutTask);
        }
        DebugLog.logDebug("remoteDevice name:" + this.remoteDevice.getName());
        // These two models open MainActivity as soon as remoteFound is set, with no autoConnect
        // check and no model-list lookup.
        if (("VoiceClip 1100".equalsIgnoreCase(this.remoteDevice.getName()))
                || ("MyVoice 1000".equalsIgnoreCase(this.remoteDevice.getName()))) {
            if (this.remoteFound) {
                Intent intent = new Intent();
                intent.putExtra("deviceName", this.deviceName);
                intent.putExtra("deviceAddress", this.remoteDevice.getAddress());
                AppUtils.setStringPref(this, "headsetAddress", this.remoteDevice.getAddress());
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (this.remoteFound) {
            if (autoConnect) {
                // deviceName falls back to the remote device's own name when nothing has set it
                // before.
                if (this.deviceName == null) {
                    this.deviceName = this.remoteDevice.getName();
                }
                // "MusicBand 8305" is looked up under the model name "MusicBand Shine".
                if("MusicBand 8305".equalsIgnoreCase(deviceName)){
                    deviceName = "MusicBand Shine";
                }
                // Linear search with case-sensitive equals. m ends at MODEL_NAMES.length when no
                // model matches; with three models and no match, m is 3 and the method does
                // nothing.
                int m = 0;
                for (; m < HeadsetModels.MODEL_NAMES.length; ) {
                    if (HeadsetModels.MODEL_NAMES[m].equals(this.deviceName))
                        break;
                    m += 1;
                }
                if (m != HeadsetModels.MODEL_NAMES.length) {
                    // finish() only marks the activity to close, so MainActivity is still started
                    // within this call.
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("deviceName", this.deviceName);
                    intent.putExtra("deviceAddress", this.remoteDevice.getAddress());
                    AppUtils.setStringPref(this, "headsetAddress", this.remoteDevice.getAddress());
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    /**
     * The dialog is built at most once per activity. If the app is not in the foreground, nothing
     * is created, so a later call can still show it. It cannot be dismissed with Back, so a choice
     * must come from one of its buttons, which are wired to RetryClickListener,
     * OpenProductListClickListener and DisableBluetoothClickListener.
     */
    final void showErrorDialog() {
        if (this.errorDialog == null) {
            if (!TaskChecker.isAppOnTop(this)) {
                return;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.error_info, null);
            this.errorDialog = new AlertDialog.Builder(this).setView(view)
                    .setCancelable(false)
                    .setPositiveButton(R.string.search_device_try, new RetryClickListener(this))
                    .setNeutralButton(R.string.bluetooth_change_headset, new OpenProductListClickListener(this))
                    .setNegativeButton(R.string.search_device_exit, new DisableBluetoothClickListener(this))
                    .create();
            this.errorDialog.show();
        }
    }

    final void startConnectThread() {
        // ReflectiveConnectRunnable runs on its own new thread, off the main thread, using the
        // remoteDevice set just before the call.
        new Thread(new ReflectiveConnectRunnable(this)).start();
    }

    final void startSearch() {
        // The adapter is fetched again, and the method returns silently when the device has no
        // Bluetooth.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (this.bluetoothAdapter == null) {
            return;
        }
        // Proxy requests are asynchronous: results reach headsetListener and a2dpListener later,
        // and onDestroy closes the proxies.
        this.bluetoothAdapter.getProfileProxy(this, this.headsetListener,
                BluetoothProfile.HEADSET);
        this.bluetoothAdapter.getProfileProxy(this, this.a2dpListener,
                BluetoothProfile.A2DP);
        //没有配对装置
        if (!hasPairedHeadset()) {
            DebugLog.logError("没有配对裝置,开始扫描设备");
            showStatus("没有配对裝置,开始扫描设备");
            // With no matching bonded headset, discovery starts and found devices arrive at the
            // registered receiver as ACTION_FOUND.
            this.bluetoothAdapter.startDiscovery();
        } else {
            DebugLog.logError("已经有配对裝置,开始连接");
            showStatus("已经有配对裝置,开始连接");
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices.size() > 0) {
                for (BluetoothDevice device : bondedDevices) {
                    DebugLog.logInfo("已配對裝置地址:" + device.getAddress());
                    DebugLog.logInfo("已配對裝置地址:" + device.getName());
                    showStatus("已配對裝置地址:" + device.getAddress());
                    showStatus("已配對裝置地址:" + device.getName());
                    showStatus("已配對裝置地址:" + device.getAddress());
                    showStatus("已配對裝置地址:" + device.getName());
                    // A bonded device is considered only if its address starts with one of the
                    // known MAC prefixes.
                    boolean flag = false;
                    for (String mac : HeadsetModels.MAC_PREFIXES) {
                        if (device.getAddress().startsWith(mac)) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        continue;
                    }
                    String headsetName = this.headsetName;
                    DebugLog.logDebug("BluetoothProfile.HEADSET:" + device.getName());
                    if (device.getName() != null) {
                        // contains is case-sensitive and catches names that extend the saved one,
                        // such as "ClipMusic 802HD" against the shortened "ClipMusic";
                        // equalsIgnoreCase catches the exact name in another case. Each match
                        // replaces remoteDevice and starts its own connect thread.
                        if (device.getName().contains(headsetName) || device.getName().equalsIgnoreCase(headsetName)) {
                            DebugLog.logError("Headset:" + device.getName());
                            remoteDevice = device;
                            startConnectThread();
                        }
                    }
                }

                // Whether or not any bonded device matched, a DiscoveryStartRunnable is posted to
                // run 10 seconds later.
                Handler enableBTHandler = new Handler();
                enableBTHandler.postDelayed(new DiscoveryStartRunnable(this, enableBTHandler),
                        10 * 1000);

            }

        }
    }

    /**
     * Applies the same MAC-prefix and name tests as startSearch and returns true at the first
     * bonded device that passes both; an empty bonded set or no match gives false. It reads the
     * bluetoothAdapter field, which startSearch has already checked is non-null.
     */
    private boolean hasPairedHeadset() {
        boolean hasHeadset = false;
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                String address = device.getAddress();
                String name = device.getName();
                boolean flag = false;
                for (String mac : HeadsetModels.MAC_PREFIXES) {
                    if (address.startsWith(mac)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    continue;
                }
                String headsetName = this.headsetName;
                if (name != null) {
                    if (name.contains(headsetName) || name.equalsIgnoreCase(headsetName)) {
                        hasHeadset = true;
                        break;
                    }
                }
            }
            return hasHeadset;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        searchPanel = (RelativeLayout) findViewById(R.id.search_device_panel);
        headsetName = AppUtils.getStringPref(this, "headsetName");
        // The shortened name lets contains match bonded devices whose names extend "ClipMusic".
        if (headsetName.equals("ClipMusic 802HD")) {
            headsetName = "ClipMusic";
        }
        registerDiscoveryReceiver();
        pendingConnect = false;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // enable() returns before the adapter is fully on; the runnable posted below runs 2000 ms
        // later.
        if ((this.bluetoothAdapter != null)
                && (!this.bluetoothAdapter.isEnabled())) {
            this.bluetoothAdapter.enable();
        }
        Handler enableBTHandler = new Handler();
        enableBTHandler.postDelayed(new StartSearchRunnable(this, enableBTHandler), 2000);

        // handler is created after the two-second post; that runnable was given its own Handler.
        handler = new Handler();
        this.retryCount = 0;

        this.timeoutTask = new StopSearchRunnable(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both profile proxies are closed before discovery is cancelled and the adapter field is
        // cleared.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter != null) {
            btAdapter.closeProfileProxy(BluetoothProfile.A2DP, this.a2dpProxy);
            btAdapter.closeProfileProxy(BluetoothProfile.HEADSET, this.headsetProxy);
        }
        if (this.bluetoothAdapter != null) {
            this.bluetoothAdapter.cancelDiscovery();
            this.bluetoothAdapter = null;
        }
        // The receiver registered in onCreate is removed here, tying its lifetime to this
        // activity.
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        DebugLog.logError("销毁SearchDeviceActivity");
        showStatus("销毁SearchDeviceActivity ...");
    }
}
