/*
 * Main screen of a Bluetooth headset companion app. It hosts fragments in one container, starts a
 * connector service and a listener service, and registers a receiver for headset, camera and
 * battery broadcasts. For headset model 1 it opens a GaiaLink to the stored address and sends GAIA
 * commands for init, language, buzzer PS-key writes and reboot. changeFunction runs the
 * smart-button action chosen in preferences: camera, Facebook check-in, spoken time, or launching
 * an app. Many fields are static (gaiaLink, connected, fragmentManager, appContext, audioManager),
 * so the static methods only work after onCreate has set them.
 */
package com.raldeto.smartconnect.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import com.csr.gaia.android.library.Gaia;
import com.csr.gaia.android.library.GaiaCommand;
import com.csr.gaia.android.library.GaiaLink;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.bluetooth.Connector;
import com.raldeto.smartconnect.bluetooth.Connectorup;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;
import com.raldeto.smartconnect.utils.DebugLog;
import com.raldeto.smartconnect.utils.ListenerService;
import com.raldeto.smartconnect.utils.LocationCallback;
import com.raldeto.smartconnect.utils.LocationTracker;
import com.raldeto.smartconnect.utils.MediaButtonReceiver;
import com.raldeto.smartconnect.utils.TaskChecker;
import com.itechcam.opencamera.CamActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements LocationCallback so the LocationTracker built in onCreate can deliver fixes to
 * onLocationUpdate, which feeds the nearby check-in search.
 */
public class MainActivity extends FragmentActivity implements LocationCallback {

	private Dialog exitDialog = null;
	private AlertDialog.Builder exitDialogBuilder = null;

	/**
	 * Created only in onCreate's model-1 branch. It is static so that the static setLanguage,
	 * setBuzzer and showLanguageDialog can reach it without an instance.
	 */
	static GaiaLink gaiaLink;
	/**
	 * Read as the link state: it gates sendInitCommands, showLanguageDialog and the disconnect in
	 * onDestroy. onCreate sets it to false before connecting.
	 */
	static boolean connected;
	/**
	 * Loaded from R.array.language_id. showLanguageDialog lists only the first languageCount
	 * entries.
	 */
	static String[] languageIds;
	/**
	 * Passed as the checked item of the language dialog. At -1 no entry starts checked. resetState
	 * puts it back to -1.
	 */
	public static int selectedLanguage = -1;
	/**
	 * While it stays -1, the loop in showLanguageDialog adds nothing and the dialog shows an empty
	 * list.
	 */
	static int languageCount = -1;
	public static int languageId = -1;
	public static int buzzerMode = -1;
	public static int ledEventState = -1;
	Location lastLocation;

	static boolean buzzerSent = false;
	/**
	 * setBuzzer writes index 80 of this shared array in place, so it must hold at least 81 bytes
	 * before that call.
	 */
	static byte[] pskeyUser20 = null;
	static byte[] pskeyData22 = null;
	private static byte[] pskeyBuffer = null;

	private String placeName, placeId, coordinates, checkinMessage;

	ProgressDialog progressDialog;

	public static int headsetModel = 0;
	private static FragmentManager fragmentManager;

	public static boolean cameraActive;
	public static ComponentName mediaButtonComponent;
	public static AudioManager audioManager;
	public static Context appContext;

	private UiLifecycleHelper uiLifecycleHelper;
	/**
	 * Handed to UiLifecycleHelper in onCreate. It only logs when the Facebook session opens or
	 * closes.
	 */
	private Session.StatusCallback sessionStatusCallback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (state.isOpened()) {
				Log.d("SessionStatusCallback", "Facebook session is opened!!!");
			} else if (state.isClosed()) {
				Log.d("SessionStatusCallback", "Facebook session is closed!!!");
			}
		}
	};

	String connectedAddress = "";

	GaiaCommand pendingCommand;

	private String[] uaNames;
	private String[] builtInVoicePrompts;

	/**
	 * Allocated with 254 bytes in onCreate's model-1 branch only.
	 */
	private byte[] receiveBuffer;

	private int progressmax = 100;
	private int progressValue = 0;

	private int lastFunctionId = -1;
	int dataConnection;
	int pendingStateA;
	int batteryLevel;
	int pendingVoiceId = -1;

	String apiVersion;
	int controlSetting;
	int currentRssi;
	byte[] pskeyFeatureBlock;
	boolean remainDiscoverable;

	private int retryCount = 0;

	private Handler internalHandler = new Handler();

	private TextToSpeech tts;

	ProgressDialog connectDialog;
	ProgressDialog upgradeMsgDialog;
	ProgressDialog loadingDialog;
	ProgressDialog syncDialog;
	Handler callbackHandler = new Handler();
	Handler uiHandler = new Handler();
	boolean promptsEnabled = false;

	boolean reconnectRequested = false;
	boolean aptxEnabled = false;
	boolean discoverableOnPowerOn = false;
	boolean swiped = false;

	byte[] responseData = null;

	/**
	 * Allocates a fresh 146-byte array on every call. Because of this, the byte setBuzzer changes
	 * at index 104 always starts from the value written here and never carries over from an
	 * earlier call.
	 */
	private static void buildPskeyData() {
		pskeyData22 = new byte[146];
		pskeyData22[0] = 0x00;
		pskeyData22[0] = (byte) (0x00);
		pskeyData22[1] = (byte) (0x16);
		pskeyData22[2] = (byte) (0x01);
		pskeyData22[3] = (byte) (0x28);

		pskeyData22[4] = (byte) (0x28);
		pskeyData22[5] = (byte) (0x00);
		pskeyData22[6] = (byte) (0x00);
		pskeyData22[7] = (byte) (0x00);
		pskeyData22[8] = (byte) (0x3e);
		pskeyData22[9] = (byte) (0xf1);
		pskeyData22[10] = (byte) (0x02);
		pskeyData22[11] = (byte) (0xc8);
		pskeyData22[12] = (byte) (0x00);
		pskeyData22[13] = (byte) (0x00);
		pskeyData22[14] = (byte) (0x00);
		pskeyData22[15] = (byte) (0x00);
		pskeyData22[16] = (byte) (0x1e);
		pskeyData22[17] = (byte) (0xf2);
		pskeyData22[18] = (byte) (0x14);
		pskeyData22[19] = (byte) (0x0a);
		pskeyData22[20] = (byte) (0x0a);
		pskeyData22[21] = (byte) (0x00);
		pskeyData22[22] = (byte) (0x00);
		pskeyData22[23] = (byte) (0x00);
		pskeyData22[24] = (byte) (0x4e);
		pskeyData22[25] = (byte) (0xf4);
		pskeyData22[26] = (byte) (0x46);
		pskeyData22[27] = (byte) (0x0a);
		pskeyData22[28] = (byte) (0x00);
		pskeyData22[29] = (byte) (0x00);
		pskeyData22[30] = (byte) (0x00);
		pskeyData22[31] = (byte) (0x00);
		pskeyData22[32] = (byte) (0x0e);
		pskeyData22[33] = (byte) (0xfc);
		pskeyData22[34] = (byte) (0x47);
		pskeyData22[35] = (byte) (0x0c);
		pskeyData22[36] = (byte) (0x0c);
		pskeyData22[37] = (byte) (0x00);
		pskeyData22[38] = (byte) (0x00);
		pskeyData22[39] = (byte) (0x00);
		pskeyData22[40] = (byte) (0x8e);
		pskeyData22[41] = (byte) (0xfb);
		pskeyData22[42] = (byte) (0x2b);
		pskeyData22[43] = (byte) (0x28);
		pskeyData22[44] = (byte) (0x28);
		pskeyData22[45] = (byte) (0x0a);
		pskeyData22[46] = (byte) (0x00);
		pskeyData22[47] = (byte) (0x00);
		pskeyData22[48] = (byte) (0x4e);
		pskeyData22[49] = (byte) (0xf4);
		pskeyData22[50] = (byte) (0x1a);
		pskeyData22[51] = (byte) (0x32);
		pskeyData22[52] = (byte) (0x32);
		pskeyData22[53] = (byte) (0x00);
		pskeyData22[54] = (byte) (0x00);
		pskeyData22[55] = (byte) (0x00);
		pskeyData22[56] = (byte) (0x3e);
		pskeyData22[57] = (byte) (0xf2);
		pskeyData22[58] = (byte) (0x44);
		pskeyData22[59] = (byte) (0x64);
		pskeyData22[60] = (byte) (0x00);
		pskeyData22[61] = (byte) (0x00);
		pskeyData22[62] = (byte) (0x00);
		pskeyData22[63] = (byte) (0x00);
		pskeyData22[64] = (byte) (0x3e);
		pskeyData22[65] = (byte) (0xf1);
		pskeyData22[66] = (byte) (0x43);
		pskeyData22[67] = (byte) (0x64);
		pskeyData22[68] = (byte) (0x00);
		pskeyData22[69] = (byte) (0x00);
		pskeyData22[70] = (byte) (0x00);
		pskeyData22[71] = (byte) (0x00);
		pskeyData22[72] = (byte) (0x3e);
		pskeyData22[73] = (byte) (0xf1);
		pskeyData22[74] = (byte) (0x42);
		pskeyData22[75] = (byte) (0x28);
		pskeyData22[76] = (byte) (0x28);
		pskeyData22[77] = (byte) (0x00);
		pskeyData22[78] = (byte) (0x00);
		pskeyData22[79] = (byte) (0x00);
		pskeyData22[80] = (byte) (0x3e);
		pskeyData22[81] = (byte) (0xf1);
		pskeyData22[82] = (byte) (0x41);
		pskeyData22[83] = (byte) (0x28);
		pskeyData22[84] = (byte) (0x28);
		pskeyData22[85] = (byte) (0x00);
		pskeyData22[86] = (byte) (0x00);
		pskeyData22[87] = (byte) (0x00);
		pskeyData22[88] = (byte) (0x3e);
		pskeyData22[89] = (byte) (0xf1);
		pskeyData22[90] = (byte) (0x5f);
		pskeyData22[91] = (byte) (0xc8);
		pskeyData22[92] = (byte) (0x0a);
		pskeyData22[93] = (byte) (0x00);
		pskeyData22[94] = (byte) (0x00);
		pskeyData22[95] = (byte) (0x00);
		pskeyData22[96] = (byte) (0x1e);
		pskeyData22[97] = (byte) (0xf1);
		pskeyData22[98] = (byte) (0x26);
		pskeyData22[99] = (byte) (0x96);
		pskeyData22[100] = (byte) (0x00);
		pskeyData22[101] = (byte) (0x00);
		pskeyData22[102] = (byte) (0x00);
		pskeyData22[103] = (byte) (0x00);
		pskeyData22[104] = (byte) (0x1e); /* configurable value */
		pskeyData22[105] = (byte) (0xf4);
		pskeyData22[106] = (byte) (0x17);
		pskeyData22[107] = (byte) (0xa0);
		pskeyData22[108] = (byte) (0x0a);
		pskeyData22[109] = (byte) (0x00);
		pskeyData22[110] = (byte) (0x00);
		pskeyData22[111] = (byte) (0x00);
		pskeyData22[112] = (byte) (0x1e);
		pskeyData22[113] = (byte) (0xf1);
		pskeyData22[114] = (byte) (0x1e);
		pskeyData22[115] = (byte) (0x00);
		pskeyData22[116] = (byte) (0x00);
		pskeyData22[117] = (byte) (0x00);
		pskeyData22[118] = (byte) (0x00);
		pskeyData22[119] = (byte) (0x00);
		pskeyData22[120] = (byte) (0x0e);
		pskeyData22[121] = (byte) (0xf1);
		pskeyData22[122] = (byte) (0x39);
		pskeyData22[123] = (byte) (0x28);
		pskeyData22[124] = (byte) (0x28);
		pskeyData22[125] = (byte) (0x00);
		pskeyData22[126] = (byte) (0x00);
		pskeyData22[127] = (byte) (0x00);
		pskeyData22[128] = (byte) (0x2e);
		pskeyData22[129] = (byte) (0xf4);
		pskeyData22[130] = (byte) (0x6b);
		pskeyData22[131] = (byte) (0x00);
		pskeyData22[132] = (byte) (0x00);
		pskeyData22[133] = (byte) (0x00);
		pskeyData22[134] = (byte) (0x00);
		pskeyData22[135] = (byte) (0x00);
		pskeyData22[136] = (byte) (0x0e);
		pskeyData22[137] = (byte) (0xf3);
		pskeyData22[138] = (byte) (0x75);
		pskeyData22[139] = (byte) (0x00);
		pskeyData22[140] = (byte) (0x00);
		pskeyData22[141] = (byte) (0x00);
		pskeyData22[142] = (byte) (0x00);
		pskeyData22[143] = (byte) (0x00);
		pskeyData22[144] = (byte) (0x0e);
		pskeyData22[145] = (byte) (0xf4);

	}


	public void onClickVolumeA(View v) {
	}

	public void onClickVolumeB(View v) {
	}

	final void initHook() {
		// The service class depends on the API level: 17 and up starts Connectorup, older releases
		// start Connector. Both receive the stored headset address as the "address" extra.
		Intent intent = new Intent(this, android.os.Build.VERSION.SDK_INT >= 17
				? Connectorup.class : Connector.class);
		intent.putExtra("address", AppUtils.getStringPref(this, "headsetAddress"));
		startService(intent);
	}

	/**
	 * Sends a fixed batch of commands, in order, through the shared link. Each call passes 10 as
	 * the first argument, as every send in this class does.
	 */
	final void sendInitCommands() {
		if (!connected)
			return;
		// An IOException stops the batch where it happens, so the later commands are skipped. If
		// the failure comes before the flag line, promptsEnabled also stays unchanged. The flag is
		// set before the last command, so it is true even if only that final send fails.
		try {
			gaiaLink.sendCommand(10, 0x292);
			gaiaLink.sendCommand(10, 0x300);
			gaiaLink.sendCommand(10, 0x301);
			gaiaLink.sendCommand(10, 0x302);
			gaiaLink.sendCommand(10, 0x711, new int[] { 0x02, 0x99 });
			gaiaLink.sendCommand(10, 0x711, new int[] { 0x02, 0x93 });
			gaiaLink.sendCommand(10, 0x711, new int[] { 0x02, 0xB9 });
			gaiaLink.sendCommand(10, 0x287);
			gaiaLink.sendCommand(10, 0x282);
			gaiaLink.sendCommand(10, 0x28A);
			gaiaLink.sendCommand(10, 0x711, new int[] { 0x02, 0x9E });
			promptsEnabled = true;
			gaiaLink.sendCommand(10, 0x1a0);
		} catch (IOException e) {
			Log.d("ReplaceVoicePrompts", "sendCommand failed in getDeviceInfo: "
					+ e.getMessage());
		}
	}

	/**
	 * Static, so it needs gaiaLink from onCreate's model-1 branch. languageId changes only when
	 * the send returns without an IOException; a failed send leaves the old id.
	 */
	static public void setLanguage (int index) {
		try {
			gaiaLink.sendCommand(10, 0x20a,new int[] { index });
			languageId = index;
		}catch (IOException e) {
			Log.d("ReplaceVoicePrompts", "Failure when sending set language command: "
					+ e.getMessage());

		}

	}
	/**
	 * Clears the language choice, pending voice id, pending state and battery level. The link and
	 * the connected flag are left alone.
	 */
	final void resetState() {
		selectedLanguage = -1;
		pendingVoiceId = -1;
		pendingStateA = 0;
		batteryLevel = 0;
	}

	/**
	 * Writes two PS-key payloads with command 0x712: first the rebuilt pskeyData22, then the
	 * shared pskeyUser20. A value of 1 puts 0x1C at data index 104 and 0x2c at user index 80. Any
	 * other value puts 0x1E and 0x2e. Every byte is logged before its send.
	 */
	static public void setBuzzer(int value) {
		buildPskeyData();
		try {
			if (value == 1) {
				pskeyData22[104] = (byte) (0x1C); /*
										 * configurable value
										 */
				for (int i = 0; i < pskeyData22.length; i++)
					Log.d("ReplaceVoicePrompts", "write mPskeydata22[" + i + "]="
							+ String.format("%02x", pskeyData22[i]));
				gaiaLink.sendCommand(10, 0x712, pskeyData22);
				pskeyUser20[80] = (byte)0x2c;
				for (int i = 0; i < pskeyUser20.length; i++)
					Log.d("ReplaceVoicePrompts", "write PSKEY_USER_20[" + i + "]="
							+ String.format("%02x", pskeyUser20[i]));
				gaiaLink.sendCommand(10, 0x712, pskeyUser20);
			} else {
				pskeyData22[104] = (byte) (0x1E); /*
										 * configurable value
										 */
				for (int i = 0; i < pskeyData22.length; i++)
					Log.d("ReplaceVoicePrompts", "write PSKEY_USER_22[" + i + "]="
							+ String.format("%02x", pskeyData22[i]));
				gaiaLink.sendCommand(10, 0x712, pskeyData22);
				pskeyUser20[80] = (byte)0x2e;
				for (int i = 0; i < pskeyUser20.length; i++)
					Log.d("ReplaceVoicePrompts", "write PSKEY_USER_20[" + i + "]="
							+ String.format("%02x", pskeyUser20[i]));
				gaiaLink.sendCommand(10, 0x712, pskeyUser20);

			}

			// Reached only when both sends succeed. If the first send throws, the second is
			// skipped and buzzerSent keeps its old value.
			buzzerSent = true;

		} catch (IOException e) {
			Log.d("ReplaceVoicePrompts", "Failure when sending setBuzzer command: "
					+ e.getMessage());
		}
	}

	/**
	 * Example: 3750 becomes (3750-3200)/10 = 55, shown as "55%" with the middle icon. 4300 is
	 * clamped to 4200 and gives 100 with the high icon. 3000 is clamped to 3200 and gives 0 with
	 * the low icon.
	 */
	final void updateBatteryNotification(int boxBattery) {
		// Clamp the reading to 3200..4200 and map it to 0..100
		if (boxBattery > 4200) {
			boxBattery = 4200;
		}
		if (boxBattery < 3200) {
			boxBattery = 3200;
		}
		// Dividing by 10f and casting truncates toward zero, so 3759 gives 55, not 56.
		int remain_battery = (int) ((boxBattery - 3200) / 10f);
		Log.i("SHOW BATTERY","Mainactivity remain_battery: " + remain_battery);
		int img_notification = R.drawable.battery_low_notification;
		String percent = "" + remain_battery;
		percent += "%";
		AppUtils.setStringPref(MainActivity.this, "battery_percent",remain_battery - 10 + "%");

		String headSetName = AppUtils.getStringPref(MainActivity.this, "headsetName");
		String title = "Acme " + headSetName;
		// An empty stored headset name falls back to a fixed default title.
		if ("".equals(headSetName)) {
			title = "Acme MusicBand 811";
		}
		String str = getString(R.string.bluetooth_headset_battery)
				+ percent;
		// After the clamp the value is always 0..100, so exactly one of the three bands picks the
		// icon. 30 falls in the low band and 70 in the middle band.
		if (remain_battery <= 30) {
			img_notification = R.drawable.battery_low_notification;
		}
		if (remain_battery > 30 && remain_battery <= 70) {
			img_notification = R.drawable.battery_middle_notification;
		}
		if (remain_battery > 70 && remain_battery <= 100) {
			img_notification = R.drawable.battery_high_notification;
		}
		Bitmap large_img = BitmapFactory.decodeResource(getResources(),img_notification);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(img_notification).setContentTitle(title).setContentText(str);
		builder.setLargeIcon(large_img);
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The intent uses FLAG_ACTIVITY_SINGLE_TOP, so tapping the notification reuses this
		// activity when it is already on top. FLAG_UPDATE_CURRENT refreshes the extras of the
		// existing PendingIntent.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pIntent);

		Notification notification = builder.build();
		// FLAG_NO_CLEAR keeps the notification when the user clears all. Notifying with id 0
		// replaces the previous battery notice, so only one is ever shown.
		notification.flags = Notification.FLAG_NO_CLEAR;
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(0, notification);
		// This action is also in the filter that onCreate registers, so HeadsetBroadcastReceiver
		// hears it.
		sendBroadcast(new Intent("com.raldeto.btheadset.UPDATE_BATTERY"));
	}

	/**
	 * Ids 0 to 3 each pick a message, and any other id returns without a dialog. The final else
	 * return is what makes message definitely assigned for the compiler.
	 */
	final void showConfirmationDialog(int id) {
		int message;
		if (id == 1) {
			message = R.string.confirmation_reboot_for_aptx;
		} else if (id == 0) {
			message = R.string.confirmation_reboot_for_languagechange;
		} else if (id == 2){
			message = R.string.no_valid_partition;
		}

		else if (id == 3) {
			message = R.string.restore_discoverablemode;
		} else {
			return;
		}

		AlertDialog.Builder customBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, android.R.style.Theme_Dialog));

		// For id 3, command 0x202 is sent at once and the dialog only has an OK button. For ids 0,
		// 1 and 2, the same command goes out only when the user taps YES.
		if (message == R.string.restore_discoverablemode) {
			try {
				gaiaLink.sendCommand(10, 0x202);
			} catch (IOException e) {
				Log.d("ReplaceVoicePrompts", "Failure when sending reboot command: "
						+ e.getMessage());
			}

			customBuilder.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.confirmation).setMessage(message)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					}).show();
		} else {
			customBuilder
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.confirmation)
					.setMessage(message)
					.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// apiVersion is cleared only when the send succeeds.
								gaiaLink.sendCommand(10, 0x202);
								dialog.dismiss();
								apiVersion = null;
							} catch (IOException e) {
								Log.d("ReplaceVoicePrompts",
										"Failure when sending reboot command: "
												+ e.getMessage());
							}

						}
					}).setNegativeButton("NO", null).show();
		}
	}

	/**
	 * Ids are offset from 0x6000. For example, 0x6002 maps to uaNames[2], while 0x5FFF gives -1
	 * and returns "Unknown". uaNames is filled only in onCreate's model-1 branch.
	 */
	final String getUaName(int id) {
		int index = id - 0x6000;
		if (index >= 0 && index < uaNames.length) {
			return uaNames[index];
		} else {
			return "Unknown";
		}
	}

	/**
	 * Static. It depends on appContext, audioManager and mediaButtonComponent from onCreate, and
	 * registers only when the stored headset name matches one fixed name, ignoring case.
	 */
	public static void registerMediaButton() {
		if (AppUtils.getStringPref(appContext, "headsetName").equalsIgnoreCase(
				"MusicBand 811")) {
			audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
		}
	}

	/**
	 * Same name check as registerMediaButton. It also skips the call when the component was never
	 * created.
	 */
	public static void unregisterMediaButton() {
		if (AppUtils.getStringPref(appContext, "headsetName").equalsIgnoreCase(
				"MusicBand 811") && mediaButtonComponent != null) {
			audioManager
					.unregisterMediaButtonEventReceiver(mediaButtonComponent);
		}
	}

	/**
	 * mediaButtonComponent and audioManager are set before super.onCreate, so the static
	 * media-button methods can use them as early as possible.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mediaButtonComponent = new ComponentName(getPackageName(),
				MediaButtonReceiver.class.getName());
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		DebugLog.logError("MainActivity(onCreate)");

		appContext = this;
		// MODEL_NAMES and SUPPORTED_FLAGS are read as parallel arrays by index. A repeated name
		// keeps the flag of its last occurrence.
		for (int i = 0; i < HeadsetModels.MODEL_NAMES.length; i++) {
			headsetNameToModel.put(HeadsetModels.MODEL_NAMES[i],
					HeadsetModels.SUPPORTED_FLAGS[i]);
		}

		// Must come before showHomeFragment, because showFragment does nothing while
		// fragmentManager is null.
		fragmentManager = getSupportFragmentManager();
		tts = new TextToSpeech(this, null);

		locationHelper = new LocationTracker(this);

		headsetAddress = AppUtils
				.getStringPref(appContext, "headsetAddress");

		startListenerService();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.raldeto.btheadset.close.camera");
		filter.addAction("com.raldeto.btheadset.switch.camera");
		filter.addAction("com.raldeto.btheadset.function_operate");
		filter.addAction("com.raldeto.btheadset.UPDATE_BATTERY");
		filter.addAction("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED");
		filter.addAction("com.raldeto.btheadset.SHOW_BATTERY");
		filter.addAction("com.raldeto.btheadset.DISCONNECT_BT");
		filter.addAction("com.raldeto.btheadset.CONNECTED_BT");
		headsetReceiver = new HeadsetBroadcastReceiver(this);
		// The receiver stays registered until onDestroy unregisters it.
		registerReceiver(headsetReceiver, filter);

		showHomeFragment(new HomeFragment());
		initHook();
		// A launch intent with the "exe" extra set to true runs the smart-button action right
		// away.
		if (getIntent().getBooleanExtra("exe", false)) {
			changeFunction();
		}
		String headsetName = AppUtils.getStringPref(appContext, "headsetName");
		// The raw HashMap returns Object, so the value is cast to Integer. A name missing from the
		// map gives model 0, which skips the GAIA setup below.
		headsetModel = headsetNameToModel.containsKey(headsetName) ? (Integer) headsetNameToModel.get(headsetName) : 0;

		uiLifecycleHelper = new UiLifecycleHelper(this, sessionStatusCallback);
		uiLifecycleHelper.onCreate(savedInstanceState);

		// Only model 1 builds the link, loads the string arrays and connects. For other models
		// gaiaLink stays null, and the static GAIA methods cannot be used.
		if (headsetModel == 1) {
			connected = false;
			new AlphaAnimation(1.00f, 0.0f);

			gaiaLink = new GaiaLink();
			// gaiaHandler is a field initializer, so it already exists here because field
			// initializers run before any lifecycle call.
			gaiaLink.setReceiveHandler(gaiaHandler);
			gaiaLink.setDataConnectionListener(new DataConnectionStateListener(this));

			receiveBuffer = new byte[254];
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			uaNames = getResources().getStringArray(R.array.ua_names);
			languageIds = getResources().getStringArray(R.array.language_id);
			builtInVoicePrompts = getResources().getStringArray(
					R.array.built_in_voiceprompt);
			connectToDevice(headsetAddress);


		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Shutdown order: unregister the receiver, stop and release TTS, disconnect the link if it is
	 * connected, run the logcat command, and finally let the Facebook helper clean up.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.logError("MainActivity(onDestroy)");

		if (headsetReceiver != null)
			unregisterReceiver(headsetReceiver);
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}

		if (connected) {
			try {
				gaiaLink.disconnect();
			} catch (IOException e) {
				Log.d("ReplaceVoicePrompts",
						"Failure in onDestroy: " + e.getMessage());
			}
		}

		// Runs "logcat -c" as a child process, which clears the log buffer. An IOException from
		// starting it is only printed.
		ArrayList<String> commandLine = new ArrayList<String>();
		commandLine.add("logcat");
		commandLine.add("-c");
		try {
			Runtime.getRuntime().exec(
					commandLine.toArray(new String[commandLine.size()]));
		} catch (IOException e) {
			e.printStackTrace();
		}
		uiLifecycleHelper.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.menu_version:
			Context context = getApplicationContext();
			PackageManager manager = context.getPackageManager();
			String packageName = context.getPackageName();
			String versionMessage = "not available";
			// If the package lookup fails, the dialog shows "not available" instead of a version.
			try {
				versionMessage = "Acme SMART Connect V"
						+ manager.getPackageInfo(packageName, 0).versionName;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			AlertDialog dialog = new android.app.AlertDialog.Builder(
					MainActivity.this, AlertDialog.THEME_HOLO_LIGHT).create();
			dialog.setTitle(R.string.menu_version);
			dialog.setMessage(versionMessage);
			dialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			dialog.setIcon(R.drawable.ic_launcher);
			dialog.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private HeadsetBroadcastReceiver headsetReceiver;

	Handler gaiaHandler = new GaiaMessageHandler(this);

	/**
	 * Stops the location updates that check-in mode 1 started in changeFunction.
	 */
	@Override
	public void onPause() {
		super.onPause();
		DebugLog.logError("MainActivity(onPause)");
		locationHelper.stopTracking();
		uiLifecycleHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLog.logError("MainActivity(onResume)");
		AppUtils.getStringPref(appContext, "headsetName");

		uiLifecycleHelper.onResume();
	}

	/**
	 * The null check on the builder means only the first call builds and shows a dialog. Later
	 * calls do nothing until dismissExitDialog clears the builder. Confirming kills the whole
	 * process.
	 */
	final void showExitDialog() {
		if (exitDialogBuilder == null) {
			exitDialogBuilder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			exitDialogBuilder.setTitle(R.string.exit_app);
			exitDialogBuilder.setMessage(getString(R.string.bt_disconnect));
			exitDialogBuilder.setPositiveButton(R.string.exit_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			exitDialogBuilder.setIcon(R.drawable.ic_launcher);
			exitDialog = exitDialogBuilder.create();
			exitDialog.show();
		}
	}

	/**
	 * Clears the dialog and the builder together, so the next showExitDialog builds a new one.
	 */
	final void dismissExitDialog() {
		if (exitDialog != null) {
			exitDialog.dismiss();
			exitDialog = null;
			exitDialogBuilder = null;
		}
	}

	/**
	 * The action switch runs only when the "smart_button" preference is true. The broadcast at the
	 * end goes out on every call, including when that preference is off.
	 */
	public void changeFunction() {
		if (AppUtils.getBooleanPref(MainActivity.this, "smart_button")) {
			// 0 camera, 1 check-in, 2 TTS, 3 app switch
			final int f = AppUtils.getIntPref(MainActivity.this, "function");
			// A stored value of -1 is treated as 0, so the default action is the camera.
			int function = f == -1? 0 : f;
			switch (function) {
			case 0: {
				// If the camera is not on top, it is launched and cameraActive is set to true. If
				// it is already on top, message 0 goes to that camera's static handler instead.
				cameraActive = TaskChecker.isCameraOnTop(appContext);
				DebugLog.logInfo("mainactivity changeFunction isTake:"+ cameraActive);
				if (!cameraActive) {
					// With more than one camera, the "cameraDevice" preference picks the facing.
					// Any value other than "frontCamera" selects the back camera.
					if (Camera.getNumberOfCameras() > 1) {
						String camera = AppUtils
								.getStringPref(this, "cameraDevice");
						// API 22 and up use CamActivity, and older releases use
						// com.android.camera.Camera. The same split applies to the handler used
						// below.
						if (android.os.Build.VERSION.SDK_INT >= 22) {
							Intent intent = new Intent(MainActivity.this,
									CamActivity.class);
							if (camera.equals("frontCamera")) {
								intent.putExtra("android.intent.extras.CAMERA_FACING",
										Camera.CameraInfo.CAMERA_FACING_FRONT);
							} else {
								intent.putExtra("android.intent.extras.CAMERA_FACING",
										Camera.CameraInfo.CAMERA_FACING_BACK);
							}
							startActivity(intent);
						} else {
							Intent intent = new Intent(MainActivity.this,
									com.android.camera.Camera.class);
							if (camera.equals("frontCamera")) {
								intent.putExtra("android.intent.extras.CAMERA_FACING",
										Camera.CameraInfo.CAMERA_FACING_FRONT);
							} else {
								intent.putExtra("android.intent.extras.CAMERA_FACING",
										Camera.CameraInfo.CAMERA_FACING_BACK);
							}
							startActivity(intent);
						}
						cameraActive = true;
					} else {
						if (android.os.Build.VERSION.SDK_INT >= 22) {
							// This single-camera path starts from appContext and therefore adds
							// FLAG_ACTIVITY_NEW_TASK.
							startActivity(new Intent(appContext,CamActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						} else {
							startActivity(new Intent(MainActivity.this,com.android.camera.Camera.class));
						}
						cameraActive = true;
					}
				} else {
					if (android.os.Build.VERSION.SDK_INT >= 22) {
						if (CamActivity.mMyHandler != null) {
							CamActivity.mMyHandler
									.sendEmptyMessage(0);
						}
					} else {
						if (com.android.camera.Camera.mMyHandler != null) {
							com.android.camera.Camera.mMyHandler
									.sendEmptyMessage(0);
						}
					}
				}
				break;
			}
			case 1: {
				// Check-in needs an active, opened Facebook session. Otherwise a toast is shown
				// and nothing else happens.
				if (Session.getActiveSession() == null) {
					Toast.makeText(this,R.string.map_facebook_login,Toast.LENGTH_SHORT).show();
					break;
				} else if (!Session.getActiveSession().isOpened()) {
					Toast.makeText(this,R.string.map_facebook_login,Toast.LENGTH_SHORT).show();
					break;
				}

				int mode = AppUtils.getIntPref(MainActivity.this,"facebook_checkin_mode");

				switch (mode) {
				// The first use stores mode 0 and opens the place search with fromId 0, so later
				// calls take the preset path.
				case -1: {

					AppUtils.setIntPref(MainActivity.this,"facebook_checkin_mode",0);
					Bundle args = new Bundle();
					args.putInt("fromId", 0);

					SearchPlaceActivity searchPlaceActivity = new SearchPlaceActivity();
					searchPlaceActivity.setArguments(args);
					showFragment(searchPlaceActivity, "searchPlaceActivity");

					break;
				}
				case 0: {
					String place = AppUtils.getStringPref(
							MainActivity.this, "facebook_checkin_preset");
					if ("".equals(place)) {
						// An existing search fragment is found by its tag and reused, so repeated
						// presses do not stack copies.
						SearchPlaceActivity searchPlaceActivity = (SearchPlaceActivity) getSupportFragmentManager().findFragmentByTag(
								"searchPlaceActivity");
						if (searchPlaceActivity == null) {
							Bundle args = new Bundle();
							args.putInt("fromId", 0);
							searchPlaceActivity = new SearchPlaceActivity();
							searchPlaceActivity.setArguments(args);
							showFragment(searchPlaceActivity, "searchPlaceActivity");
						}

						break;
					}
					// The preset is read as name#id#coordinates#message; an empty message still
					// counts as a field. A string with fewer than four fields throws here.
					placeName = place.split("#", -1)[0];
					placeId = place.split("#", -1)[1];
					coordinates = place.split("#", -1)[2];
					checkinMessage = place.split("#", -1)[3];
					postCheckin();
					break;
				}
				case 1:

					try {
						// The nearby search uses lastLocation, which is only as fresh as the
						// latest onLocationUpdate. No search runs when GPS is off or before the
						// first update. Any exception is printed and swallowed.
						locationHelper.startTracking();
						LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
						boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						if (gpsEnabled && lastLocation != null) {
							checkInNearbyPlaces();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;

				case 2: {
					String place = AppUtils.getStringPref(
							MainActivity.this, "facebook_checkin_advance");
					if ("".equals(place)) {
						SearchPlaceActivity searchPlaceActivity = (SearchPlaceActivity) getSupportFragmentManager().findFragmentByTag(
								"searchPlaceActivity");
						if (searchPlaceActivity == null) {
							Bundle args = new Bundle();

							args.putInt("fromId", 1);

							searchPlaceActivity = new SearchPlaceActivity();
							searchPlaceActivity.setArguments(args);

							showFragment(searchPlaceActivity, "searchPlaceActivity");
						}
						break;
					}

					// The advance preference is read as id#name#location, which is a different
					// field order from the preset. split without -1 drops trailing empty fields,
					// so fewer than three fields throws.
					CheckInFragment checkinActivity = (CheckInFragment) getSupportFragmentManager().findFragmentByTag(
							"checkinActivity");
					if (checkinActivity == null) {
						Bundle args = new Bundle();
						args.putInt("fromId", 1);
						args.putString("placeID", place.split("#")[0]);
						args.putString("placeName", place.split("#")[1]);
						args.putString("location", place.split("#")[2]);

						checkinActivity = new CheckInFragment();
						checkinActivity.setArguments(args);

						showFragment(checkinActivity, "checkinActivity",true);
					}

					break;
				}
				default:
					break;
				}
				break;
			}
			case 2: {
				Intent intent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				// Request code 0 is matched in onActivityResult, which speaks the time when TTS
				// data is present.
				startActivityForResult(intent, 0);
				break;
			}
			case 3: {
				String packageName = AppUtils.getStringPref(MainActivity.this,
						"package_name_button");
				// An empty preference means no app was chosen, so nothing is launched.
				if (!"".equals(packageName)) {
					Intent intent = getPackageManager().getLaunchIntentForPackage(
							packageName);
					// the chosen app may have been uninstalled
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
			}
			default:
				break;
			}
		}
		// Sends cmd 1 on "com.raldeto.btheadset.control" after every call, whatever action ran.
		Intent intent = new Intent("com.raldeto.btheadset.control")
				.putExtra("cmd", 1);
		sendBroadcast(intent);
	}

	/**
	 * connectedAddress is stored before the attempt. The progress dialog appears only when connect
	 * returns without an IOException.
	 */
	public void connectToDevice(String address) {
		connectedAddress = address;
		try {
			gaiaLink.connect(connectedAddress);
			showConnectingDialog();
		} catch (IOException e) {
			Log.d("ReplaceVoicePrompts", "Connection failed: " + e.getMessage());

		}
	}

	/**
	 * The dialog is not indeterminate and can be cancelled. The instance is kept in connectDialog.
	 */
	public void showConnectingDialog() {
		connectDialog = ProgressDialog.show(this, null, getResources()
				.getString(R.string.progress_message1), false, true);
	}

	/**
	 * Static and built on appContext. It returns without a dialog when there is no link, or when
	 * languageCount is larger than the configured list.
	 */
	static public void showLanguageDialog() {
		if (!connected)
			return;

		ArrayList<String> items = new ArrayList<String>();

		if (languageCount > languageIds.length) {
			Log.d("ReplaceVoicePrompts",
					"Language array config is not right, please modify it!");
			return;
		}
		for (int i = 0; i < languageCount; i++) {
			items.add(languageIds[i]);
		}

		CharSequence[] titleItems = items.toArray(new CharSequence[items.size()]);

		AlertDialog.Builder builder;

		builder = new AlertDialog.Builder(new ContextThemeWrapper(appContext,
				android.R.style.Theme_Dialog));

		builder.setTitle("Switch Language");
		// Back cannot close the dialog. OK and Cancel do nothing themselves, and the selection is
		// handled by LanguageDialogListener.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNegativeButton("Cancel",	new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
		});

		builder.setSingleChoiceItems(titleItems, selectedLanguage,
				new LanguageDialogListener());

		AlertDialog languageDialog = builder.create();
		languageDialog.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded on every result so the Facebook helper can finish login flows. Only request
		// code 0 is handled here.
		uiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			switch (resultCode) {
			case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS: {
				AppUtils.setBooleanPref(this, "itech_tts", true);
				int locale = 0;
				// getISO3Country returns a three-letter code, so a Hong Kong default such as "HKG"
				// contains "HK" and selects Cantonese.
				if ((Locale.getDefault().getISO3Country().toString()).contains("HK")) {
					locale = tts.setLanguage(new Locale("yue", "HK"));
				} else {
					locale = tts.setLanguage(new Locale(Locale.getDefault().getISO3Language(),
							Locale.getDefault().getISO3Country()));
				}
				Log.i("TTS", "TTS:" +Locale.getDefault().getISO3Country().toString());
				// If the chosen locale lacks data or is unsupported, speech falls back to US
				// English.
				if (locale == TextToSpeech.LANG_MISSING_DATA
						|| locale == TextToSpeech.LANG_NOT_SUPPORTED) {
					tts.setLanguage(Locale.US);
				}
				// "hh" is the 12-hour clock, so 14:05 becomes "02:05" and then gets the pm marker.
				String autoPlay = new SimpleDateFormat("hh:mm").format(new Date());
				Calendar calendar = Calendar.getInstance();
				int amOrPm = calendar.get(Calendar.AM_PM);
				// AM_PM is AM before noon. English puts the marker after the time. Other languages
				// put a Chinese marker before it.
				if (amOrPm == Calendar.AM) {
					if(Locale.getDefault().getLanguage().equals("en")){
						autoPlay = getResources().getString(R.string.tts_time_report) + autoPlay + " am";
					}else{
						autoPlay = getResources().getString(R.string.tts_time_report) + " 上午" + autoPlay;
					}

				} else {
					if(Locale.getDefault().getLanguage().equals("en")){
						autoPlay = getResources().getString(R.string.tts_time_report) + autoPlay + " pm";
					}else{
						autoPlay = getResources().getString(R.string.tts_time_report) + " 下午" + autoPlay;
					}
				}

				tts.speak(autoPlay,TextToSpeech.QUEUE_FLUSH, null);
			}
				break;
			default:
				// Any result other than a pass records that TTS is unavailable and shows a toast.
				AppUtils.setBooleanPref(this, "itech_tts", false);
				Toast.makeText(this, "No TTS", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * Both short forms pass isRoot false, so the transaction goes onto the back stack and Back can
	 * undo it.
	 */
	public static void showFragment(Fragment f, String TAG) {
		showFragment(f, false, TAG, false);
	}

	public static void showFragment(Fragment f, String TAG, boolean replace) {
		showFragment(f, false, TAG, replace);
	}

	/**
	 * Static and silent: nothing happens until onCreate has set fragmentManager. Only non-root
	 * fragments are added to the back stack.
	 */
	public static void showFragment(Fragment f, boolean isRoot, String TAG,boolean replace) {
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (replace) {
				transaction.add(R.id.fragment_container,f, TAG);
			} else {
				transaction.replace(R.id.fragment_container, f, TAG);
			}
			if (!isRoot) {
				transaction.addToBackStack(null);
			}
			transaction.commit();
		}
	}

	/**
	 * The home fragment is committed as root, so it is not on the back stack.
	 */
	private static void showHomeFragment(Fragment f) {
		showFragment(f, true, "homeActivity", false);
	}

	/**
	 * Needs fragmentManager from onCreate.
	 */
	public static void popBackStack() {
		fragmentManager.popBackStack();
	}

	/**
	 * The payload is a single int, the event's enum ordinal.
	 */
	void sendAcknowledgementForEvent(
			GaiaCommand command, Gaia.Status success, Gaia.EventId selectEvent) {
		sendAcknowledgement(command, success,
				new int[] { selectEvent.ordinal() });
	}

	private void sendAcknowledgement(GaiaCommand command, Gaia.Status status,
			int... payload) {
		// Send failures are logged. The caller gets no signal.
		try {
			gaiaLink.sendAcknowledgement(command, status, payload);
		} catch (IOException e) {
			Log.d("ReplaceVoicePrompts", "Failure when sending acknowledgement: "
					+ e.getMessage());
		}
	}

	/**
	 * Raw map from headset name to its model flag, filled in onCreate.
	 */
	public HashMap headsetNameToModel = new HashMap();

	String headsetAddress = null;
	private LocationTracker locationHelper;
	private void startListenerService() {
		Intent i = new Intent(this, ListenerService.class);
		this.startService(i);
	}

	/**
	 * Shows the non-cancelable progress dialog, then runs the search asynchronously, with the
	 * results going to PlaceCheckinCallback.
	 */
	private void checkInNearbyPlaces() {
		showCheckingProgress();

		// Searches within 10000 meters and asks for at most 50 places around lastLocation.
		Request.newPlacesSearchRequest(Session.getActiveSession(), lastLocation, 10000, 50, null,
				new PlaceCheckinCallback(this)).executeAsync();
	}

	/**
	 * Posts to the Graph path "me/feed" with place, message and coordinates as POST parameters.
	 * The response goes to MainCheckinResponseCallback.
	 */
	private void postCheckin() {
		showCheckingProgress();

		Request request = Request.newGraphPathRequest(Session.getActiveSession(), "me/feed", new MainCheckinResponseCallback(this));

		Bundle params = new Bundle();
		params.putString("place", placeName);
		String time =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The timestamp is prepended to the stored field. Mode 0 reloads the field from the preset
		// before each call, so stamps do not pile up there. "HH" is the 24-hour clock.
		checkinMessage = time + " " + checkinMessage;
		params.putString("message", checkinMessage);
		params.putString("coordinates", coordinates);
		request.setHttpMethod(HttpMethod.POST);
		request.setParameters(params);
		request.executeAsync();
	}

	/**
	 * Each call builds a new dialog and overwrites the field, so only the latest dialog can be
	 * reached through progressDialog.
	 */
	private void showCheckingProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.map_checkining));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Keeps the newest fix for checkInNearbyPlaces and passes it to the place search fragment when
	 * that fragment is present.
	 */
	@Override
	public void onLocationUpdate(Location location) {
		lastLocation = location;
		SearchPlaceActivity searchPlaceActivity = (SearchPlaceActivity) getSupportFragmentManager().findFragmentByTag(
				"searchPlaceActivity");
		if (searchPlaceActivity != null)
			searchPlaceActivity.updateLocation(lastLocation);

	}
}
