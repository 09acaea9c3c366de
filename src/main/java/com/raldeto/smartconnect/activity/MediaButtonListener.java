/*
 * Reacts to the media-button checkbox: checked calls MainActivity.setLanguage(1) and unchecked
 * calls setLanguage(0). The static language field is enabled to match, so
 * GaiaSettingFragment.initViews must have bound that field first.
 */
package com.raldeto.smartconnect.activity;

import android.widget.CompoundButton;

import com.raldeto.smartconnect.utils.DebugLog;

class MediaButtonListener implements CompoundButton.OnCheckedChangeListener {

	MediaButtonListener(final GaiaSettingFragment owner) {
		this.owner = owner;
	}

	final GaiaSettingFragment owner;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			MainActivity.setLanguage(1);
			DebugLog.logError("registerMediaButton");
		} else {
			MainActivity.setLanguage(0);
			DebugLog.logError("unregisterMediaButton");
		}
		GaiaSettingFragment.languageEdit.setEnabled(isChecked);
	}
}
