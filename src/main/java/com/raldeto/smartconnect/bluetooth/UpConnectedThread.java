/*
 * Reader and writer for one Connectorup BluetoothSocket: run blocks on read and posts each chunk
 * to Connectorup.uiHandler as message 2, and write posts sent bytes as message 3. The loop ignores
 * interruption and ends only when a read throws, after closing streams and socket; cancel closes
 * them from outside, which makes a blocked read throw. Unlike ConnectedThread, closing leaves the
 * headset-ready flag alone.
 */
package com.raldeto.smartconnect.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class UpConnectedThread extends Thread
{
	private BluetoothSocket socket;
	public InputStream inputStream;
	private OutputStream outputStream;

	public UpConnectedThread(BluetoothSocket socket)
	{
		this.socket = socket;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try
		{
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
		}
		catch (IOException e)
		{
			// Only logged. A null stream makes the first read fail and end run().
			Log.e("ConnectedThread", "temp sockets not created", e);
		}

		this.inputStream = inputStream;
		this.outputStream = outputStream;
	}

	/**
	 * Each stream and the socket are closed with errors ignored, then nulled, so a second call
	 * does nothing and the next read hits a null stream, which ends run().
	 */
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
			this.inputStream = null;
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
			this.outputStream = null;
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
			this.socket = null;
		}

	}

	public void cancel()
	{
		closeStreams();
	}

	public void write(byte[] buffer)
	{
		try
		{
			// The buffer itself, not a copy, goes out in message 3.
			outputStream.write(buffer);
			// 3: data written
			Connectorup.uiHandler.obtainMessage(3, -1, -1, buffer)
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
		while (true)
		{
			try
			{
				i = this.inputStream.read(buffer);
				// Zero bytes post nothing and read again.
				if (i == 0)
				{
					continue;
				}
				// 2: data read
				Connectorup.uiHandler
						.obtainMessage(2, i, -1, Arrays.copyOf(buffer, i)).sendToTarget();
			}
			catch (IOException | NullPointerException e)
			{
				Log.e("ConnectedThread", "disconnected", e);
				closeStreams();
				break;
			}
		}
	}
}
