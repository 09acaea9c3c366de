// Stand-in for the bundled camera app's main screen (com.android.camera.Camera): a plain screen
// that shows the camera facing and a shot count. While it shows, message 0 on mMyHandler is the
// shutter, taking one shot, or three in quick (continuous) mode. It broadcasts
// com.raldeto.btheadset.close.camera when it closes.
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

public class Camera extends Activity {

	public static Handler mMyHandler;
	/** Continuous shooting: a shutter press takes three shots. */
	public static boolean mQuickMode;
	/** Shots taken by all shutter presses so far. */
	public static int shots;

	private Handler shutterHandler;
	private TextView text;
	private int facing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		facing = getIntent().getIntExtra("android.intent.extras.CAMERA_FACING",
				android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK);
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
		mMyHandler = shutterHandler;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMyHandler == shutterHandler)
			mMyHandler = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sendBroadcast(new Intent("com.raldeto.btheadset.close.camera"));
	}

	private void takePicture() {
		shots += mQuickMode ? 3 : 1;
		showState();
	}

	private void showState() {
		text.setText((facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT ? "Front" : "Back")
				+ " camera, shots: " + shots);
	}
}
