// Stand-in for the bundled camera app's main screen (com.itechcam.opencamera.CamActivity): a
// plain screen that shows the camera facing and a shot count. While it shows, message 0 on
// mMyHandler is the shutter, taking as many shots as the burst-mode preference says. It
// broadcasts com.raldeto.btheadset.close.camera when it closes.
package com.itechcam.opencamera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.TextView;

public class CamActivity extends Activity {

	public static Handler mMyHandler;
	/** Shots taken by all shutter presses so far. */
	public static int shots;

	private Handler shutterHandler;
	private TextView text;
	private int facing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		facing = getIntent().getIntExtra("android.intent.extras.CAMERA_FACING",
				Camera.CameraInfo.CAMERA_FACING_BACK);
		text = new TextView(this);
		setContentView(text);
		shutterHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0)
					takePicture();
			}
		};
		showState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		publish(shutterHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		publish(null);
	}

	/** Where the app finds the shutter while this screen shows. */
	protected void publish(Handler handler) {
		mMyHandler = handler;
	}

	protected int shotsPerPress() {
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
				.getString(PreferenceKeys.getBurstModePreferenceKey(), "1"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sendBroadcast(new Intent("com.raldeto.btheadset.close.camera"));
	}

	private void takePicture() {
		shots += shotsPerPress();
		showState();
	}

	private void showState() {
		text.setText((facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Front" : "Back")
				+ " camera, shots: " + shots);
	}
}
