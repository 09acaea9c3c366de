/*
 * Handles the codes posted by ConnectedThread and the socket events 6 and 7 on the handler's
 * thread, acting through Connector's static state. Incoming data is scanned for AT commands,
 * answered with a fixed reply for one device name, and for battery reports, which update a
 * notification and mark the headset ready and on. Socket events stop the reader thread or switch
 * between the socket and headset paths depending on the device name.
 */
package com.raldeto.smartconnect.bluetooth;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raldeto.smartconnect.utils.DebugLog;

class ConnectorMessageHandler extends Handler
{
	@Override
	public void handleMessage(Message msg)
	{
		byte[] buffer;
		String readMessage;
		switch (msg.what)
		{
			case 3: // data written
				buffer = (byte[]) msg.obj;
				readMessage = new String(buffer);
				break;
			case 2: // data read
				buffer = (byte[]) msg.obj;
				// Only arg1 bytes, the length of the reader's copy, are decoded.
				readMessage = new String(buffer, 0, msg.arg1);
				// True when the device name is a substring of the fixed name; the write below
				// posts its own message 3 back here.
				if ("ClipMusic 802HD".contains(Connector.targetDevice.getName()))
				{
					if (readMessage.contains("AT+"))
					{
						byte[] okReply =
						{ 0x0D, 0x0A, 0x4F, 0x4B, 0x0D, 0x0A };
						Connector.connectedThread.write(okReply);
					}
				}
				if (readMessage.contains("IPHONEACCEV"))
				{
					String[] fields = readMessage.split(",");
					
					if (fields.length > 2)
					{
						// The third comma field, trimmed of the line end, gets "0%" appended, e.g.
						// "IPHONEACCEV,1,7" gives "70%".
						String battery = fields[2].trim() + "0%";
						DebugLog.logError("电量:" + battery);
						Connector.showBatteryNotification(battery);
					}
					Connector.setHeadsetReady(true);
					Connector.notifyHeadsetOn();
				}
				
				break;
			case 1: // state change
				Log.i("ConnectedThread",
						"MESSAGE_STATE_CHANGE: " + msg.arg1);
				break;

			case 6: // socket disconnected
				Log.e(Connector.logTag,
						"MESSAGE_BLUETOOTH_DISSOCKET00000");
				// Interrupt ends the polling loop; cancel closes the streams and clears headset
				// ready.
				Connector.connectedThread.interrupt();
				Connector.connectedThread.cancel();
				
				try
				{
					if (!"ClipMusic 802HD".contains(Connector.targetDevice.getName()))
					{
						Connector.headsetAdapter.connectHeadset(Connector.deviceAddress);
					}
					
				}
				catch (Exception e)
				{
					Log.e(Connector.logTag,
							"Error " + e.getMessage());
				}
				break;
			case 7: // socket entered
				Log.e(Connector.logTag,
						"MESSAGE_BLUETOOTH_ENSOCKET");
				try
				{
					if ("ClipMusic 802HD".contains(Connector.targetDevice.getName()))
					{
						Connector.connect();
						Connector.setConnected(false);

					}
					else
					{
						Connector.headsetAdapter.disconnectHeadset(Connector.deviceAddress);
					}

				}
				catch (Exception e)
				{
					Log.e(Connector.logTag,
							"Error " + e.getMessage());
				}
				// Runs after either branch and after a caught exception, so connected ends true
				// here.
				Connector.setConnected(true);
				break;
			default:
				break;
		}
	}
}
