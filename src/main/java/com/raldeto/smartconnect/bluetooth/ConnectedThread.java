/*
 * Owns one connected BluetoothSocket: run polls its input stream and posts each chunk read to
 * Connector.uiHandler as message 2, while write sends bytes and posts them as message 3. cancel or
 * a read error closes streams and socket and marks the headset not ready through Connector. The
 * loop ends on interruption or an IOException, so stopping it needs interrupt as well as cancel,
 * as ConnectorMessageHandler does.
 */
package com.raldeto.smartconnect.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ConnectedThread extends Thread
{
	private BluetoothSocket socket;
	public InputStream inputStream;
	private OutputStream outputStream;

	public ConnectedThread(BluetoothSocket socket)
	{
		this.socket = socket;
		// Locals leave both fields null when getInputStream fails; if only getOutputStream fails,
		// the input stream is still kept.
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try
		{
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
		}
		catch (IOException e)
		{
			Log.e("ConnectedThread", "temp sockets not created", e);
		}

		this.inputStream = inputStream;
		this.outputStream = outputStream;
	}

	private void closeStreams()
	{
		if (this.inputStream != null)
		{
			try
			{
				this.inputStream.close();
			}
			catch (Exception e)
			{
			}
			inputStream = null;
		}
		if (this.outputStream != null)
		{
			try
			{
				this.outputStream.close();
			}
			catch (Exception e)
			{
			}
			outputStream = null;
		}
		if (this.socket != null)
		{
			try
			{
				this.socket.close();
			}
			catch (Exception e)
			{
			}
			socket = null;
		}
		// Runs on every close, even when all three were already null.
		Connector.setHeadsetReady(false);
	}

	public void cancel()
	{
		closeStreams();
	}

	public void write(byte[] buffer)
	{
		try
		{
			outputStream.write(buffer);
			// 3: data written
			Connector.uiHandler.obtainMessage(3, -1, -1, buffer)
					.sendToTarget();
		}
		catch (IOException e)
		{
			Log.e("ConnectedThread", "Exception during write", e);
		}
	}

	public void run()
	{
		Log.i("ConnectedThread", "BEGIN mConnectedThread");
		// Reused for every read; each message carries a copy of the bytes read, arg1 long.
		byte[] buffer = new byte[1024];
		int i = 0;

		while (!Thread.currentThread().isInterrupted())
		{
			try
			{
				// available() keeps the read from blocking, so the loop keeps checking the
				// interrupt flag; with no data or a null stream it just loops again.
				if ((this.inputStream != null) && (this.inputStream.available() > 0))
				{
					i = this.inputStream.read(buffer);
					if (i != 0)
					{
						// 2: data read
						Connector.uiHandler.obtainMessage(2, i, -1, Arrays.copyOf(buffer, i))
								.sendToTarget();
					}
				}
			}
			catch (IOException e)
			{
				Log.e("ConnectedThread", "disconnected", e);
				closeStreams();
				break;
			}
		}
	}
}
