/*
 * Timer task that CheckInFragment schedules during setup. It reaches the InputMethodManager
 * through the owner's activity and runs on the Timer's thread.
 */
package com.raldeto.smartconnect.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	ShowKeyboardTask(final CheckInFragment owner) {
		this.owner = owner;
	}

	final CheckInFragment owner;

	@Override
	public void run() {
		// Brings up the soft keyboard for the check-in text
		InputMethodManager imm = (InputMethodManager)owner.getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the current state, so the keyboard appears only if it is
			// hidden when the task fires.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
