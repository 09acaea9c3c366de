/*
 * Reacts to call-state changes by logging each state and, when the receiver's phone state is 1,
 * invoking one PhoneReceiver callback and resetting that state to 0.
 */
package com.raldeto.smartconnect.bluetooth;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener
{
	final PhoneReceiver receiver;

	CallStateListener(PhoneReceiver phoneReceiver)
	{
		receiver = phoneReceiver;
	}

	public void onCallStateChanged(int state, String incomingNumber)
	{
		super.onCallStateChanged(state, incomingNumber);
		// Idle with state 1 calls onIncomingCall; ringing with state 1 calls onOutgoingCall;
		// off-hook only logs.
		switch (state)
		{
			case TelephonyManager.CALL_STATE_IDLE:
				System.out.println("挂断");
				if (receiver.getPhoneState() == 1)
				{
					receiver.onIncomingCall();
					receiver.setPhoneState(0);
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				System.out.println("响铃:来电号码" + incomingNumber);
				if (receiver.getPhoneState() == 1)
				{
					receiver.onOutgoingCall();
					receiver.setPhoneState(0);
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("接听");
		}
	}
}
