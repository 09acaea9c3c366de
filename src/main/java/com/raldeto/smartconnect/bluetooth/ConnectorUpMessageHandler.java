package com.raldeto.smartconnect.bluetooth;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raldeto.smartconnect.utils.DebugLog;

/**
 * Same codes as ConnectorMessageHandler, for Connectorup. Disconnect also closes
 * Connectorup.socket.
 */
class ConnectorUpMessageHandler extends Handler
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
				DebugLog.logError("MESSAGE_WRITE:" + readMessage);
				break;
			case 2: // data read
				buffer = (byte[]) msg.obj;
				// Only arg1 bytes, the length of the reader's copy, are decoded.
				readMessage = new String(buffer, 0, msg.arg1);
				DebugLog.logError("MESSAGE_READ:" + readMessage);
				if (readMessage.contains("IPHONEACCEV"))
				{
					String[] fields = readMessage.split(",");
					if (fields.length > 2)
					{
						// The third comma field, trimmed of the line end, plus "0%", e.g.
						// "IPHONEACCEV,1,9" gives "90%".
						String battery = fields[2].trim() + "0%";
						DebugLog.logError("电量:" + battery);
						Connectorup.showBatteryNotification(battery);
					}
					Connectorup.notifyHeadsetOn();
				}
				// The reply is checked for every message, battery reports included. True when
				// the target name is a substring of the fixed name.
				if ("ClipMusic 802HD".contains(Connectorup.targetDevice.getName()))
				{
					if (readMessage.contains("AT+"))
					{
						byte[] okReply =
						{ 0x0D, 0x0A, 0x4F, 0x4B, 0x0D, 0x0A };
						
						Connectorup.connectedThread.write(okReply);
					}
				}
				break;
			case 1: // state change
				Log.i("ConnectedThread",
						"MESSAGE_STATE_CHANGE: " + msg.arg1);
				break;
			case 6: // socket disconnected
				Connectorup.connectedThread.interrupt();
				Connectorup.connectedThread.cancel();
				if (Connectorup.socket != null)
				{
				
					try
					{
						Connectorup.socket.close();
					}
					catch (Exception e)
					{
						Log.e("ConnectedThread", "close() of connect socket failed",
								e);
					}
					// Nulling the field lets a later code 7 mark the connection up.
					Connectorup.socket = null;
				}

				try
				{
					if (!"ClipMusic 802HD".contains(Connectorup.targetDevice.getName()))
					{
						Connectorup.hidProxy.connect(Connectorup.targetDevice);
					}

				}
				catch (Exception e)
				{
					Log.e(Connectorup.logTag,
							"Error " + e.getMessage());
				}

				break;

			case 7: // socket entered
				try
				{
					if ("ClipMusic 802HD".contains(Connectorup.targetDevice.getName()))
					{
						Connectorup.connect();
						// Sets the state on Connector, not Connectorup.
						Connector.setConnected(false);

					}
					else
					{
						Connectorup.hidProxy.disconnect(Connectorup.targetDevice);
					}

				}
				catch (Exception e)
				{
					Log.e(Connectorup.logTag, "Error " + e.getMessage());
				}
				// Marks connected only while no socket is held.
				if (Connectorup.socket == null)
					Connector.setConnected(true);
				break;
			default:
				break;
		}
	}
}
