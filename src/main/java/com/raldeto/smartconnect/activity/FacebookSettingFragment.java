/*
 * Settings screen for the Facebook check-in mode. Three panels act as radio choices: preset 0,
 * auto 1 and advanced 2. The choice is saved in the 'facebook_checkin_mode' int preference and
 * reapplied on start. initViews binds views and listeners, shows the stored preset's place name,
 * then restoreMode applies the saved mode. The preset and advanced buttons open
 * SearchPlaceActivity with fromId 0 or 1, the same argument CheckInFragment reads to choose
 * between saving a preset and posting.
 */
package com.raldeto.smartconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

public class FacebookSettingFragment extends Fragment implements
		View.OnClickListener {

	private TextView titleText;

	private TextView presetModeRadio;
	private TextView autoModeRadio;
	private TextView advancedModeRadio;

	private Button presetButton;
	private Button advancedButton;
	private Button backButton;
	private Button selectPlaceButton;

	private RelativeLayout presetModePanel;
	private RelativeLayout autoModePanel;
	private RelativeLayout advancedModePanel;

	private TextView presetModeContent;
	private TextView autoModeContent;
	private TextView advancedModeContent;

	/**
	 * Must run after the view exists, which is why it is called from onActivityCreated.
	 */
	private void initViews() {

		String presetString = AppUtils.getStringPref(
				getActivity(), "facebook_checkin_preset");
		
		titleText = (TextView) getView().findViewById(R.id.top_title);
		titleText.setText(R.string.facebook_tilte);

		presetModeRadio = (TextView) getView().findViewById(
				R.id.preset_mode_rb);
		autoModeRadio = (TextView) getView().findViewById(R.id.auto_mode_rb);
		advancedModeRadio = (TextView) getView().findViewById(
				R.id.advanced_mode_rb);

		presetButton = (Button) getView().findViewById(
				R.id.facebook_preset_btn);
		advancedButton = (Button) getView().findViewById(
				R.id.facebook_advanced_btn);

		presetModePanel = (RelativeLayout) getView().findViewById(
				R.id.preset_mode_panel);
		autoModePanel = (RelativeLayout) getView().findViewById(
				R.id.auto_mode_panel);
		advancedModePanel = (RelativeLayout) getView().findViewById(
				R.id.advanced_mode_panel);

		presetModeContent = (TextView) getView().findViewById(
				R.id.preset_mode_content);
		autoModeContent = (TextView) getView().findViewById(
				R.id.auto_mode_content);
		advancedModeContent = (TextView) getView().findViewById(
				R.id.advanced_mode_content);

		backButton = (Button) getView().findViewById(R.id.top_back_btn);
		selectPlaceButton = (Button) getView().findViewById(R.id.select_place_btn);

		presetModePanel.setOnClickListener(this);
		autoModePanel.setOnClickListener(this);
		advancedModePanel.setOnClickListener(this);
		presetButton.setOnClickListener(this);
		advancedButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		selectPlaceButton.setOnClickListener(this);
		// Stored preset is "placeId#placeName#location#message"
		if (!"".equals(presetString)) {
			// Index 1 of the '#' split is the place name: "123#Cafe#1.0,2.0#hi" shows "Cafe" after
			// the preset label. The stored value therefore needs at least one '#'.
			presetModeContent.setText(getString(R.string.preset_mode_content)+ presetString.split("#")[1]);
		}

		restoreMode();
	}

	/**
	 * Rebuilds the radio state from the stored preference; each select method also writes the mode
	 * back.
	 */
	private void restoreMode() {
		int mode = AppUtils.getIntPref(getActivity(),
				"facebook_checkin_mode");
		// -1 is treated as never set, so preset mode 0 is both stored and used. A value other than
		// 0, 1 or 2 matches no case and leaves the views as laid out.
		if (mode == -1) {
			AppUtils.setIntPref(getActivity(), "facebook_checkin_mode",
					0);
			mode = 0;
		}
		switch (mode) {
		case 0:
			selectPresetMode();
			break;
		case 1:
			selectAutoMode();
			break;
		case 2:
			selectAdvancedMode();
			break;
		}
	}

	/**
	 * Each select method writes its mode and marks its own radio with single_checked and the
	 * others with single_uncheck. It colours its content text blue and the others grey, and shows
	 * only the matching action button.
	 */
	private void selectPresetMode() {
		AppUtils.setIntPref(getActivity(), "facebook_checkin_mode",
				0);
		presetModeRadio.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.single_checked), null,
				null, null);
		autoModeRadio.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.single_uncheck), null,
				null, null);
		advancedModeRadio.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.single_uncheck), null, null, null);
		presetModeContent.setTextColor(0xff016fc7);
		autoModeContent.setTextColor(0xff818386);
		advancedModeContent.setTextColor(0xff818386);

		presetButton.setVisibility(View.VISIBLE);
		advancedButton.setVisibility(View.GONE);
	}

	private void selectAutoMode() {
		AppUtils.setIntPref(getActivity(), "facebook_checkin_mode",
				1);
		presetModeRadio.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.single_uncheck), null,
				null, null);
		autoModeRadio.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.single_checked), null, null, null);
		advancedModeRadio.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.single_uncheck), null, null, null);
		presetModeContent.setTextColor(0xff818386);
		autoModeContent.setTextColor(0xff016fc7);
		advancedModeContent.setTextColor(0xff818386);

		// Auto mode has no action button, so both are hidden.
		presetButton.setVisibility(View.GONE);
		advancedButton.setVisibility(View.GONE);
	}

	private void selectAdvancedMode() {
		AppUtils.setIntPref(getActivity(), "facebook_checkin_mode",
				2);
		presetModeRadio.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.single_uncheck), null,
				null, null);
		autoModeRadio.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.single_uncheck), null,
				null, null);
		advancedModeRadio.setCompoundDrawablesWithIntrinsicBounds(getResources()
				.getDrawable(R.drawable.single_checked), null, null, null);
		presetModeContent.setTextColor(0xff818386);
		autoModeContent.setTextColor(0xff818386);
		advancedModeContent.setTextColor(0xff016fc7);

		presetButton.setVisibility(View.GONE);
		advancedButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_place_btn:
			// Login runs as a separate Activity, not through MainActivity.showFragment.
			startActivity(new Intent(getActivity(), FacebookLoginActivity.class));
			break;
		case R.id.preset_mode_panel:
			selectPresetMode();
			break;
		// fromId 0 tells the search screen that this is a preset selection.
		case R.id.facebook_preset_btn: {
			Bundle bundle = new Bundle();
			bundle.putInt("fromId", 0);
			SearchPlaceActivity searchPlaceActivity = new SearchPlaceActivity();
			searchPlaceActivity.setArguments(bundle);
			MainActivity.showFragment(searchPlaceActivity, "searchPlaceActivity");
			break;
		}
		case R.id.auto_mode_panel:
			selectAutoMode();
			break;
		case R.id.advanced_mode_panel:
			selectAdvancedMode();
			break;
		// fromId 1 tells the search screen that this is an advanced selection.
		case R.id.facebook_advanced_btn: {
			Bundle bundle = new Bundle();
			bundle.putInt("fromId", 1);
			SearchPlaceActivity searchPlaceActivity = new SearchPlaceActivity();
			searchPlaceActivity.setArguments(bundle);
			MainActivity.showFragment(searchPlaceActivity, "searchPlaceActivity");
			break;
		}
		// Last case, so no break is needed.
		case R.id.top_back_btn:
			MainActivity.popBackStack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_facebook_setting, container,
				false);
	}
}
