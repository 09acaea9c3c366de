// Stand-in for the bundled camera app's main screen (com.android.camera.Camera): the same plain
// screen as the CamActivity stand-in, with its own shutter handler. While it shows, message 0 on
// mMyHandler is the shutter, taking one shot, or three in quick (continuous) mode. It broadcasts
// com.raldeto.btheadset.close.camera when it closes.
package com.android.camera;

import android.os.Handler;

import com.itechcam.opencamera.CamActivity;

public class Camera extends CamActivity {

	public static Handler mMyHandler;
	/** Continuous shooting: a shutter press takes three shots. */
	public static boolean mQuickMode;

	@Override
	protected void publish(Handler handler) {
		mMyHandler = handler;
	}

	@Override
	protected int shotsPerPress() {
		return mQuickMode ? 3 : 1;
	}
}
