/*
 * Forwards a settings checkbox's state to MainActivity.setBuzzer: checked sends 1 and unchecked
 * sends 0. Each change is logged through DebugLog.logError.
 */
package com.raldeto.smartconnect.activity;

import android.widget.CompoundButton;

import com.raldeto.smartconnect.utils.DebugLog;

class BuzzerListener implements CompoundButton.OnCheckedChangeListener {

	BuzzerListener(final GaiaSettingFragment owner) {
		this.owner = owner;
	}

	final GaiaSettingFragment owner;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			MainActivity.setBuzzer(1);
			DebugLog.logError("buzzerListener 1");
		} else {
			MainActivity.setBuzzer(0);
			DebugLog.logError("buzzerListener 0");
		}

	}

}
