/*
 * Background service that turns a headset button press into the user's chosen action: opening or
 * triggering the camera, a Facebook check-in, speaking the time, or launching a chosen app.
 * onCreate registers a receiver for the headset control actions, creates the text-to-speech engine
 * and the handler, and starts polling for one headset model; onDestroy undoes these. Most state is
 * static, so the static entry points used by receivers work through the context stored here. The
 * busy flag, set by MediaButtonReceiver, is cleared at the end of performButtonFunction.
 * Location-based check-ins go from the handler to requestLocation and then to a nearby places
 * search.
 */
package com.raldeto.smartconnect.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.bluetooth.BluetoothAssignedNumbers;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.activity.MainActivity;
import com.raldeto.smartconnect.bluetooth.Connector;
import com.raldeto.smartconnect.bluetooth.Connectorup;
import com.raldeto.smartconnect.settings.AppUtils;
import com.itechcam.opencamera.CamActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Timer;

public class ListenerService extends Service implements LocationListener{

	/**
	 * Set to the application context in onCreate and replaced by the service itself in
	 * onStartCommand; the static methods and dialogs all use it.
	 */
	public static Context context;
	private NotificationManager notificationManager;
	/**
	 * Set true by MediaButtonReceiver before a button action and reset to false at the end of
	 * performButtonFunction, so presses that arrive meanwhile are dropped.
	 */
	static boolean busy;

	private LocationManager locationManager;
	/**
	 * Fix used by the nearby places search; only onLocationChanged writes it.
	 */
	Location lastLocation;
	/**
	 * Created in onCreate; message 0 starts the location-based check-in.
	 */
	private static Handler handler;
    /**
     * Preset check-in fields parsed in performButtonFunction and read by postCheckin, which also
     * rewrites message with a timestamp prefix.
     */
    private static String placeName,placeId,coordinates,message;

	private static String TAG = "ListenerService";
	private static TextToSpeech tts;
	static ProgressDialog progressDialog;
	/**
	 * Receives the session restored from cache; everything else reads Session.getActiveSession().
	 */
	private static Session session = null;

	private HeadsetEventReceiver controlReceiver;
	/**
	 * Last camera-foreground answer, refreshed by isCameraForeground and performButtonFunction and
	 * set true right after the camera is launched.
	 */
	public static boolean cameraOnTop;
	@Override
	public IBinder onBind(Intent intent) {
		// Not bindable; clients can only start it.
		return null;
	}

	@Override
	public void onCreate() {

		notificationManager =  (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE); // 取得系统的通知服务
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		tts =new TextToSpeech(this, null);
		controlReceiver = new HeadsetEventReceiver(this);
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.raldeto.btheadset.control");  //注册广播
	    iFilter.addAction("com.raldeto.btheadset.close.camera");
	    iFilter.addAction("com.raldeto.btheadset.switch.camera");
        // Vendor-specific headset events are added only when a headset name is stored and it is
        // not MusicBand 811; that model is polled instead (below).
        String headsetName = AppUtils.getStringPref(this, "headsetName");
        if (headsetName != null) {
            if (!headsetName.equalsIgnoreCase("MusicBand 811")) {
                iFilter.addCategory(BluetoothHeadset.VENDOR_SPECIFIC_HEADSET_EVENT_COMPANY_ID_CATEGORY + "."
                        + BluetoothAssignedNumbers.PLANTRONICS);
                iFilter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
            }
        }
		registerReceiver(controlReceiver, iFilter);

		int versionCode = Build.VERSION.SDK_INT;
		if (headsetName.equalsIgnoreCase("MusicBand 811")) {
			// Only MusicBand 811 starts PollingService here, with the period value 10 passed to
			// PollingUtils.
			PollingUtils.startPolling(this, 10, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
		}
        // Static context and handler are set here so the static entry points and the handler reach
        // this instance.
        context = this.getApplicationContext();
        handler = new ServiceHandler(this);
		DebugLog.logInfo("ListenerService服务初始化");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.logInfo("ListenerService服务开始");
		// From now on, dialogs and startActivity calls in static methods use the service itself
		// rather than the application context.
		context = this;
		return super.onStartCommand(intent, flags, startId);
	}

    /**
     * Hands the device to the connector for the API level: Connectorup from API 17, Connector on
     * API 16; below 16 nothing happens.
     */
    public static void connectDevice(BluetoothDevice device) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Connectorup.setTargetDevice(device);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            Connector.setTargetDevice(device);
        }
    }

    /**
     * Parses a value such as "55%": the pref keeps "55%", while the notification text and icon use
     * the value raised by 10, here 65% with the middle icon. Any failure, such as a non-numeric
     * string, is caught and only printed, so no notification or broadcast follows.
     */
    void updateBattery(String batteryStr) {
        try {
            int percent = Integer.parseInt(batteryStr.replace("%", ""));
            AppUtils.setStringPref(context, "battery_percent", percent+"%");
            percent+=10;
            String percentStr = percent + "%";

            String title="i.Tech"+" "+ AppUtils.getStringPref(this, "headsetName");
            String body = getString(R.string.bluetooth_headset_battery) + percentStr;
            Bitmap icon = null;
            int iconId = R.drawable.battery_low_notification;
            // Bands on the raised value: 30 or less is low, 31 to 70 middle, 71 to 100 high.
            if (percent>30&&percent<=70) {
                iconId = R.drawable.battery_middle_notification;
            }
            if (percent>70&&percent<=100) {
                iconId = R.drawable.battery_high_notification;
            }
            icon = BitmapFactory.decodeResource(getResources(), iconId);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconId)
                    .setContentTitle(title)
                    .setContentText(body);
            builder.setLargeIcon(icon);
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity;
            // SINGLE_TOP reuses an instance already on top.
            PendingIntent pIntent = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pIntent);
            Notification notification = builder.build();
            // Assigning replaces any flags the builder set, leaving only no-clear, so the user
            // cannot swipe the notification away.
            notification.flags = Notification.FLAG_NO_CLEAR;
            NotificationManager nManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
            // Fixed id 0 makes each update replace the previous battery notification.
            nManager.notify(0, notification);

            // Tells listeners that battery_percent has just been rewritten.
            sendBroadcast(new Intent("com.raldeto.btheadset.UPDATE_BATTERY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onDestroy() {
		DebugLog.logInfo("ListenerService服务结束");
		if (controlReceiver != null) {
			unregisterReceiver(controlReceiver);
		}

		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
		// Stops any GPS request still pending from requestLocation.
		locationManager.removeUpdates(this);
		MainActivity.unregisterMediaButton();
		PollingUtils.stopPolling(this, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
		super.onDestroy();
	}
	public static void setBusy(boolean b){
		busy=b;
	}
	public static boolean isBusy(){
		return busy;
	}
    /**
     * Queries the top task on every call and caches the answer in cameraOnTop.
     */
    public static boolean isCameraForeground(){
        cameraOnTop=TaskChecker.isCameraOnTop(context);
        return cameraOnTop;
    }
    /**
     * For MusicBand 811, polling is stopped and then restarted with period 20; the sibling methods
     * below do the same with 300, 40 and 100. For any other headset polling is only stopped, and
     * with no context yet stored the call only logs.
     */
    public static void startTimerTwoMinutes(){
    	DebugLog.logInfo("start Timer Two Minute...");
    	if (context==null) {
    		DebugLog.logInfo("(mContext == null");
		} else {
            if (AppUtils.getStringPref(context, "headsetName").equalsIgnoreCase("MusicBand 811")) {
				PollingUtils.stopPolling(context, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
				PollingUtils.startPolling(context, 20, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
			} else {
				PollingUtils.stopPolling(context, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
			}
    	}
    	
    }
    public static void startTimerHour(){
    	DebugLog.logInfo("start Timer Hour...");
    	if (context==null) {
    		DebugLog.logInfo("(mContext == null");
		} else {
            if (AppUtils.getStringPref(context, "headsetName").equalsIgnoreCase("MusicBand 811")) {
				PollingUtils.stopPolling(context, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
				PollingUtils.startPolling(context, 300, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
			} else {
				PollingUtils.stopPolling(context, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
			}
    	}
    }
    public static void startTimerFiveMinutes(){
    	DebugLog.logInfo("start Timer Five Minute...");
    	if (context==null) {
    		DebugLog.logInfo("(mContext == null");
		} else {
            if (AppUtils.getStringPref(context, "headsetName").equalsIgnoreCase("MusicBand 811")) {
				PollingUtils.stopPolling(context, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
				PollingUtils.startPolling(context, 40, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
			} else {
				PollingUtils.stopPolling(context, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
			}
    	}
    }
    public static void startTimerHundredSeconds() {
		if (context == null) {
			DebugLog.logInfo("(mContext == null");
		} else {
            if (AppUtils.getStringPref(context, "headsetName").equalsIgnoreCase("MusicBand 811")) {
				PollingUtils.stopPolling(context, PollingService.class,
						"com.raldeto.smartconnect.utils.PollingService");
				PollingUtils.startPolling(context, 100, PollingService.class,
						"com.raldeto.smartconnect.utils.PollingService");
			} else {
				PollingUtils.stopPolling(context, PollingService.class, "com.raldeto.smartconnect.utils.PollingService");
			}
		}
    }

    /**
     * Runs the action chosen in the function pref when smart_button is on: 0 camera, 1 Facebook
     * check-in, 2 speak the time, 3 launch an app. busy is reset at the end of every normal
     * return, including when smart_button is off.
     */
    @SuppressLint("NewApi")
	public static void performButtonFunction(){
    	if(AppUtils.getBooleanPref(context, "smart_button")){
        	int function=AppUtils.getIntPref(context, "function");
        	// -1 is mapped to 0, so it selects the camera.
        	int selectFunction=(function == -1) ? 0 : function;
            if (selectFunction==0) {//打开相机
                cameraOnTop=TaskChecker.isCameraOnTop(context);
                DebugLog.logInfo("changeFunction isTake:"+cameraOnTop);
                // If a camera activity is already on top, the press goes as message 0 to that
                // activity's handler instead of launching another one.
                if (!cameraOnTop) {
                	// With more than one camera the cameraDevice pref picks the facing:
                	// "frontCamera" selects the front camera and any other value the back one.
                	if (Camera.getNumberOfCameras()>1) {
                        String cameraLocation=AppUtils.getStringPref(context, "cameraDevice");
                        // API 22 and up launch CamActivity; older versions launch
                        // com.android.camera.Camera.
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Intent intent1=new Intent(context,CamActivity.class);
                            if (cameraLocation.equals("frontCamera")) {
                                intent1.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                            }else{
                                intent1.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
                            }
                            // NEW_TASK is required because the context here is not an Activity.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }else {
                            Intent intent1=new Intent(context,com.android.camera.Camera.class);
                            if (cameraLocation.equals("frontCamera")) {
                                intent1.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                            }else{
                                intent1.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
                            }
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
					} else {
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            context.startActivity(new Intent(context,CamActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }else {
                            context.startActivity(new Intent(context,com.android.camera.Camera.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
					}
                	// Set without checking again, so the next press goes to the camera's handler.
                	cameraOnTop=true;
				} else {
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (CamActivity.mMyHandler!=null) {
                            CamActivity.mMyHandler.sendEmptyMessage(0);
                        }
                    }else {
                        if (com.android.camera.Camera.mMyHandler!=null) {
                            com.android.camera.Camera.mMyHandler.sendEmptyMessage(0);
                        }
                    }
				}
            }else if (selectFunction==1) {//Facebook 签到
                // Restores a cached session when none is active; if there is still none, or it is
                // not opened, the user only gets a login toast.
                if (Session.getActiveSession() == null) {
                    session = Session.openActiveSessionFromCache(context);
                }
                if (Session.getActiveSession() != null) {
                    if (Session.getActiveSession().isOpened()) {
                        // Mode -1 or 0 uses the stored preset, 1 searches places near the current
                        // location through the handler, 2 opens MainActivity with exe=true; any
                        // other value does nothing.
                        switch (AppUtils.getIntPref(context, "facebook_checkin_mode")) {
                            case -1:
                            case 0:
                                String checkinPreset = AppUtils.getStringPref(context, "facebook_checkin_preset");
                                // An empty preset falls back to MainActivity. Otherwise the preset
                                // must hold four "#"-separated fields in the order name, id,
                                // coordinates, message; the message may be empty.
                                if ("".equals(checkinPreset)) {
                                    context.startActivity((new Intent(context, MainActivity.class)).putExtra("exe", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else {
                                    // A split limit of -1 keeps trailing empty fields, so "A#1#c#"
                                    // gives an empty message rather than only three parts.
                                    placeName = checkinPreset.split("#", -1)[0];
                                    placeId = checkinPreset.split("#", -1)[1];
                                    coordinates = checkinPreset.split("#", -1)[2];
                                    message = checkinPreset.split("#", -1)[3];
                                    postCheckin();
                                }
                                break;
                            case 1:
                                DebugLog.logError("自动签名");
                                // ServiceHandler turns message 0 into requestLocation.
                                handler.sendEmptyMessage(0);
                                break;
                            case 2:
                                context.startActivity((new Intent(context, MainActivity.class)).putExtra("exe", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                break;
                        }
                    } else {
                        DebugLog.logInfo("00请登录facebook!");
                        Toast.makeText(context, R.string.map_facebook_login, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DebugLog.logInfo("11请登录facebook!");
                    Toast.makeText(context, R.string.map_facebook_login, Toast.LENGTH_SHORT).show();
                }
            }else if (selectFunction==2) {//播放时间
                try {
                    DebugLog.logError("speak TTS");
                    int result = 0;
                    // getISO3Country returns three-letter codes; for Hong Kong it is "HKG", which
                    // contains "HK", so Cantonese is chosen.
                    if (Locale.getDefault().getISO3Country().toString().contains("HK")) {
                        result = tts.setLanguage(new Locale("yue", "HK"));
                    } else {
                        // Built from the three-letter language and country codes of the default
                        // locale.
                        result = tts.setLanguage(new Locale(Locale.getDefault().getISO3Language(), Locale.getDefault().getISO3Country()));
                    }
                    Log.i("TTS", "TTS:" + Locale.getDefault().getISO3Country().toString());
                    // If the chosen language is missing or unsupported, US English is used.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        tts.setLanguage(Locale.US);
                    }
                    // The time is in 12-hour form, and AM_PM tells morning. English appends
                    // "am"/"pm"; other languages prefix 上午/下午. For example, 14:05 in English
                    // becomes the report text + "02:05 pm".
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
                    String currTime = sdf.format(new Date());
                    GregorianCalendar gc = new GregorianCalendar();
                    String text = null;
                    if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) {
                        text = Locale.getDefault().getLanguage().equals("en") ?
                                context.getString(R.string.tts_time_report) + currTime + " am" :
                                context.getString(R.string.tts_time_report) + " 上午" + currTime;
                    } else {
                        text = Locale.getDefault().getLanguage().equals("en") ?
                                context.getString(R.string.tts_time_report) + currTime + " pm" :
                                context.getString(R.string.tts_time_report) + " 下午" + currTime;
                    }
                    // QUEUE_FLUSH drops anything still being spoken; any exception in this branch
                    // is only printed.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (selectFunction==3) {//运行程序
                // An empty pref means no app was chosen, so nothing is launched.
                String pName = AppUtils.getStringPref(context, "package_name_button");
                if (!"".equals(pName)) {
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(pName);
                    // the chosen app may have been uninstalled
                    if (i != null) {
                        context.startActivity(i);
                    }
                }
            }
		}
		// Reached even when smart_button is off, so the receiver accepts the next press.
		busy=false;
    }
	/**
	 * Uses the last network fix if there is one. Otherwise it asks GPS for updates every 1000 ms
	 * or 1 m; the first of them ends the updates and starts the nearby search. A disabled GPS only
	 * triggers a warning.
	 */
	final void requestLocation() {
		// The network fix is used whatever its age; no freshness check is made.
		Location location= locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			showMessageDialog(R.string.map_gps_msg);// 提示用户打开GPS
		}
		if (location == null) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
		} else {
			onLocationChanged(location);
		}
	}
	/**
	 * Shows a non-cancelable system-alert dialog, which needs the system alert window permission,
	 * and closes it after 1000 ms through DismissTask.
	 */
	private static void showMessageDialog(int messageId) {
		AlertDialog alert = new AlertDialog.Builder(context).create();
		String message = context.getResources().getString(messageId);
		alert.setMessage(message);
		alert.setCancelable(false);
		alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alert.show();
		final Timer timer = new Timer();
		timer.schedule(new DismissTask(alert, timer), 1000);
	}

	/**
	 * Non-cancelable, so it stays until it is dismissed through the static progressDialog field.
	 */
	private static void showCheckinDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getResources().getString(R.string.map_checkining));
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		progressDialog.show();
	}

	/**
	 * Searches places within 10000 m of lastLocation, at most 50 results and no search text;
	 * PlaceCheckinCallback gets the response.
	 */
	private void checkinNearby() {
		showCheckinDialog();
		Request request = Request.newPlacesSearchRequest(Session.getActiveSession(), lastLocation, 10000, 50, null, new PlaceCheckinCallback(this));
		request.executeAsync();
	}

    /**
     * Posts to me/feed with place, coordinates and the message prefixed by a yyyy-MM-dd HH:mm:ss
     * timestamp and a space. Because message is overwritten, the fields must be set again before
     * each call or the prefix is added twice.
     */
    private static void postCheckin() {
        showCheckinDialog();
        Request request = Request.newGraphPathRequest(Session.getActiveSession(), "me/feed", new CheckinDismissCallback());
        Bundle params = new Bundle();
        params.putString("place", placeName);
        String checkinTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        message = checkinTime + " " + message;
        params.putString("message", message);
        params.putString("coordinates", coordinates);
        request.setHttpMethod(HttpMethod.POST);
        request.setParameters(params);
        request.executeAsync();
    }

	@Override
	public void onLocationChanged(Location location) {
		// Removing updates first makes this one-shot, so a later GPS fix does not start a second
		// search.
		lastLocation = location;
		locationManager.removeUpdates(this);
		checkinNearby();
	}

	/**
	 * Provider status and enable/disable changes are ignored.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
}
