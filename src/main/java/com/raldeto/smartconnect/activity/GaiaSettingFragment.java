/*
 * Device settings screen with two checkboxes and a language field that mirror static state on
 * MainActivity. initViews sets the media-button box from languageId and the buzzer box from
 * buzzerMode, then attaches MediaButtonListener and BuzzerListener. The language field is enabled
 * only while the first box is checked. It shows the current selectedLanguage and opens
 * MainActivity's language dialog when tapped.
 */
package com.raldeto.smartconnect.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

public class GaiaSettingFragment extends Fragment implements View.OnClickListener {
	private CompoundButton.OnCheckedChangeListener buttonListener = new MediaButtonListener(this);
	private Button backButton;
	private TextView titleText;
	private CheckBox buttonControlCheck;
	private CheckBox buzzerControlCheck;
	/**
	 * Static so setLanguageText and MediaButtonListener can reach it. It holds the view bound by
	 * the latest initViews and is null before the first one.
	 */
	static EditText languageEdit;

	private CompoundButton.OnCheckedChangeListener buzzerListener = new BuzzerListener(this);
	/**
	 * Called from outside the fragment; languageEdit must already be bound by initViews.
	 */
	public static void setLanguageText(String language){
		languageEdit.setText(language);
	}
	private void initViews() {
		AppUtils.getIntPref(getActivity(), "gaia_language");
		titleText = (TextView) getView().findViewById(R.id.top_title);
		backButton = (Button) getView().findViewById(R.id.top_back_btn);
		buttonControlCheck = (CheckBox) getView().findViewById(
				R.id.button_control);
		buzzerControlCheck = (CheckBox) getView().findViewById(
				R.id.buzzer_control);
		languageEdit = (EditText) getView().findViewById(R.id.language_text);

		backButton.setOnClickListener(this);
		titleText.setText(R.string.action_settings);

		Boolean isChecked = false;
		if (MainActivity.languageId == 1) {
			isChecked = true;
		}

		buttonControlCheck.setChecked(isChecked);
		languageEdit.setEnabled(isChecked);
		// isChecked is reused for each setting, so it is reset before the next test.
		isChecked = false;

		if (MainActivity.buzzerMode == 1) {
			isChecked = true;
		}
		buzzerControlCheck.setChecked(isChecked);

		// The listeners are attached only after setChecked, so restoring the saved state does not
		// call setLanguage or setBuzzer.
		buttonControlCheck.setOnCheckedChangeListener(buttonListener);
		buzzerControlCheck.setOnCheckedChangeListener(buzzerListener);

		// Copies the 'LEDEVENT' preference into MainActivity.ledEventState.
		MainActivity.ledEventState = AppUtils.getIntPref(getActivity(), "LEDEVENT");
		isChecked = false;
		if (MainActivity.ledEventState == 1){
			isChecked = true;
		}
		// selectedLanguage 1 shows the Chinese label; any other value shows English.
		if(MainActivity.selectedLanguage == 1){
			languageEdit.setText("中文");
		}else{
			languageEdit.setText("English");
		}
		languageEdit.setOnClickListener(new LanguageClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		MainActivity.popBackStack();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_gaia_setting, container,
				false);
	}
}
