/*
 * Reacts to phone-call broadcasts: the outgoing-call action leads to a headset-on notification,
 * while any other action sets phoneState to ringing and registers stateListener for call-state
 * changes through TelephonyManager.
 */
package com.raldeto.smartconnect.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneReceiver extends BroadcastReceiver {

	private int phoneState = 0;
	private final static int PHONE_RINGING = 1;
	PhoneStateListener stateListener = new CallStateListener(this);

	final int getPhoneState() {
		return phoneState;
	}

	final void setPhoneState(int phonestate) {
		this.phoneState = phonestate;
	}

	final void onOutgoingCall() {

		// API 17 and above go to Connectorup, API 16 goes to Connector, and older versions do
		// nothing.
		if (Build.VERSION.SDK_INT >= 17) {
			Connectorup.notifyHeadsetOn();
			return;
		}

		if (Build.VERSION.SDK_INT >= 16) {
			Connector.notifyHeadsetOn();

		}

	}

	final void onIncomingCall() {

		if (Build.VERSION.SDK_INT >= 17) {
			Connectorup.notifyHeadsetOff();
			return;
		}

		if (Build.VERSION.SDK_INT >= 16) {
			Connector.notifyHeadsetOff();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("action" + intent.getAction());

		if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
			System.out.println("拨出");
			this.onOutgoingCall();
		} else {
			System.out.println("来电");
			this.setPhoneState(PHONE_RINGING);
			TelephonyManager telephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The same listener instance is registered again on each non-outgoing broadcast.
			telephony.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);

		}
	}
}
