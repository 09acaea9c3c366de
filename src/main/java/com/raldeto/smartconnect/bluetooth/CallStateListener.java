package com.raldeto.smartconnect.bluetooth;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener
{
	final PhoneReceiver receiver;

	CallStateListener(PhoneReceiver phoneReceiver)
	{
		receiver = phoneReceiver;
	}

	/**
	 * States 0, 1 and 2 are TelephonyManager idle, ringing and offhook.
	 */
	public void onCallStateChanged(int state, String incomingNumber)
	{
		super.onCallStateChanged(state, incomingNumber);
		switch (state)
		{
			case 0:
				System.out.println("挂断");
				// Acts only when the stored state is 1, and resets it to 0, so each handler fires
				// once per setting.
				if (receiver.getPhoneState() == 1)
				{
					receiver.onIncomingCall();
					receiver.setPhoneState(0);
				}
				break;
			case 1:
				System.out.println("响铃:来电号码" + incomingNumber);
				if (receiver.getPhoneState() == 1)
				{
					receiver.onOutgoingCall();
					receiver.setPhoneState(0);
				}
				break;
			case 2:
				System.out.println("接听");
		}
	}
}
