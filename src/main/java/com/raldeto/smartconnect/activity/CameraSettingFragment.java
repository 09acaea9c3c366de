/*
 * Settings screen for camera options. It restores the stored camera mode and, on devices with more
 * than one camera, the front or back choice, then writes each new radio selection back to
 * preferences. One onCheckedChanged handler serves both the mode RadioGroup and the camera
 * SegmentedGroup, and it tells them apart only by the checked button id. initViews runs from
 * onActivityCreated because it needs getView(), which exists only after onCreateView has inflated
 * the layout.
 */
package com.raldeto.smartconnect.activity;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.utils.SegmentedGroup;
import com.itechcam.opencamera.PreferenceKeys;

public class CameraSettingFragment extends Fragment implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private TextView titleView; // Title TextView.
	private Button backButton; //Back button.
	
	private RadioGroup settingGroup; // RadioGroup setting options group.

	/** Initializes the UI. */
	private void initViews() {
		int cameraMode = AppUtils.getIntPref(getActivity(), "camera_mode");
		titleView = (TextView) getView().findViewById(R.id.top_title);
		backButton = (Button) getView().findViewById(R.id.top_back_btn);
		settingGroup = (RadioGroup) getView().findViewById(R.id.camera_setting_rg);

		// A stored value of -1 is skipped, so the group keeps the selection from its layout.
		if (cameraMode != -1)
			settingGroup.check(cameraMode);
		// The listener is attached after the restore, so restoring the saved mode does not write
		// it back to preferences.
		settingGroup.setOnCheckedChangeListener(this);
		backButton.setOnClickListener(this);
		titleView.setText(R.string.home_camera_setting);
		
		if(Camera.getNumberOfCameras()>1)
		{
			String cameraDevice=AppUtils.getStringPref(getActivity(), "cameraDevice");
			SegmentedGroup segmented2 = (SegmentedGroup) getView().findViewById(R.id.segmented2);
			segmented2.setTintColor(getResources().getColor(R.color.radio_button_selected_color));
			// Any stored value other than "frontCamera" selects the back camera button.
			if(cameraDevice.equals("frontCamera"))
				segmented2.check(R.id.button22);
			else
				segmented2.check(R.id.button21);
			segmented2.setOnCheckedChangeListener(this);
		}else{
			// With a single camera there is nothing to choose, so the selector row is hidden and
			// its listener is never registered.
			getView().findViewById(R.id.selectcam).setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.button21:
				AppUtils.setStringPref(getActivity(), "cameraDevice", "backCamera");
				break;
			case R.id.button22:
				AppUtils.setStringPref(getActivity(), "cameraDevice", "frontCamera");
				break;
			// Every id other than the two camera buttons is treated as a camera mode. It is stored
			// as the raw view id, which initViews later passes to check().
			default:
				AppUtils.setIntPref(getActivity(), "camera_mode",checkedId);
				
				// handle for burst mode
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
					String newBurstModeValue = null;
										
					if (checkedId == R.id.camera_Continous)
						newBurstModeValue = "3";
					else
						newBurstModeValue = "1";
					
					// modify opencamera setting
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((MainActivity) this.getActivity()));
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(PreferenceKeys.getBurstModePreferenceKey(), newBurstModeValue);
					editor.apply();
				}
				
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Back returns to the previous screen through MainActivity's static back-stack helper.
		MainActivity.popBackStack();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_camera_setting, container,
				false);
	}
}
