/*
 * Click listener for GaiaSettingFragment's language field. It opens MainActivity's language dialog
 * without looking at the clicked view or the owner.
 */
package com.raldeto.smartconnect.activity;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {

	LanguageClickListener(final GaiaSettingFragment owner) {
		this.owner = owner;
	}

	final GaiaSettingFragment owner;

	@Override
	public void onClick(View v) {
		MainActivity.showLanguageDialog();
	}

}
