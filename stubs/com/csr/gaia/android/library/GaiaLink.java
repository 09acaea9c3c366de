// Stand-in for CSR's GAIA library (com.csr.gaia.android.library): a GAIA link to a headset over an
// RFCOMM socket. A frame is 0xFF, version 0x01, flags 0x00, payload length, vendor id and command
// id (16-bit big-endian each), then the payload. One thread per connection connects the socket,
// then reads frames out of whatever chunks arrive and posts them to the receive handler.
package com.csr.gaia.android.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class GaiaLink {

	/** What a message to the receive handler is: msg.what is the constant's ordinal. */
	public enum Message {
		CONNECTED, DISCONNECTED, ERROR, UNHANDLED;

		public static Message valueOf(int what) {
			return values()[what];
		}
	}

	private static final UUID GAIA_UUID = UUID.fromString("00001107-D102-11E1-9B23-00025B00A5A5");
	private static final int START = 0xFF;
	private static final int VERSION = 0x01;
	private static final int HEADER = 8;

	private Handler receiveHandler;
	private DataConnectionListener listener;
	private BluetoothSocket socket;
	private Thread thread;

	public void setReceiveHandler(Handler handler) {
		receiveHandler = handler;
	}

	public void setDataConnectionListener(DataConnectionListener listener) {
		this.listener = listener;
	}

	/** Opens the socket to the device; the connection itself is made on a new thread. */
	public void connect(String address) throws IOException {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null)
			throw new IOException("Bluetooth not available");
		if (!BluetoothAdapter.checkBluetoothAddress(address))
			throw new IOException("Invalid address: " + address);
		final BluetoothSocket s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(GAIA_UUID);
		BluetoothSocket old;
		synchronized (this) {
			old = socket;
			if (thread != null)
				thread.interrupt();
			socket = s;
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					runConnection(s);
				}
			}, "GaiaLink");
			thread.start();
		}
		if (old != null && old != s)
			old.close();
	}

	/** Closes the link; its thread then posts DISCONNECTED. */
	public void disconnect() throws IOException {
		BluetoothSocket s;
		synchronized (this) {
			s = socket;
			socket = null;
			if (thread != null)
				thread.interrupt();
			thread = null;
		}
		if (s != null)
			s.close();
	}

	public void sendCommand(int vendor, int command, int... payload) throws IOException {
		byte[] bytes = new byte[payload.length];
		for (int i = 0; i < payload.length; i++)
			bytes[i] = (byte) payload[i];
		sendCommand(vendor, command, bytes);
	}

	public void sendCommand(int vendor, int command, byte[] payload) throws IOException {
		if (payload.length > 0xFF)
			throw new IOException("Payload too long: " + payload.length);
		byte[] frame = new byte[HEADER + payload.length];
		frame[0] = (byte) START;
		frame[1] = VERSION;
		frame[2] = 0;
		frame[3] = (byte) payload.length;
		frame[4] = (byte) (vendor >> 8);
		frame[5] = (byte) vendor;
		frame[6] = (byte) (command >> 8);
		frame[7] = (byte) command;
		System.arraycopy(payload, 0, frame, HEADER, payload.length);
		synchronized (this) {
			if (socket == null || !socket.isConnected())
				throw new IOException("Not connected");
			OutputStream out = socket.getOutputStream();
			out.write(frame);
			out.flush();
		}
	}

	/** Answers a command: same vendor, the command with the acknowledgement bit, status first. */
	public void sendAcknowledgement(GaiaCommand command, Gaia.Status status, int... payload) throws IOException {
		int[] ack = new int[payload.length + 1];
		ack[0] = status.ordinal();
		System.arraycopy(payload, 0, ack, 1, payload.length);
		sendCommand(command.getVendorId(), command.getCommand() | GaiaCommand.ACKNOWLEDGEMENT, ack);
	}

	private void runConnection(BluetoothSocket s) {
		try {
			s.connect();
		} catch (IOException e) {
			if (!release(s))
				post(Message.ERROR, e);
			return;
		}
		post(Message.CONNECTED, null);
		if (listener != null)
			listener.update(true);
		try {
			InputStream in = s.getInputStream();
			byte[] buffer = new byte[512];
			int length = 0;
			int n;
			while ((n = in.read(buffer, length, buffer.length - length)) > 0)
				length = parseFrames(buffer, length + n);
		} catch (IOException e) {
			// The stream has ended, or disconnect() closed it.
		}
		if (release(s))
			return;
		if (listener != null)
			listener.update(false);
		post(Message.DISCONNECTED, null);
	}

	/** Posts every whole frame in buffer[0, length) and returns how many bytes are left over. */
	private int parseFrames(byte[] buffer, int length) {
		int start = 0;
		while (length - start >= HEADER) {
			if ((buffer[start] & 0xFF) != START || buffer[start + 1] != VERSION) {
				start++;
				continue;
			}
			int size = HEADER + (buffer[start + 3] & 0xFF);
			if (length - start < size)
				break;
			byte[] payload = new byte[size - HEADER];
			System.arraycopy(buffer, start + HEADER, payload, 0, payload.length);
			int vendor = ((buffer[start + 4] & 0xFF) << 8) | (buffer[start + 5] & 0xFF);
			int command = ((buffer[start + 6] & 0xFF) << 8) | (buffer[start + 7] & 0xFF);
			post(Message.UNHANDLED, new GaiaCommand(vendor, command, payload));
			start += size;
		}
		System.arraycopy(buffer, start, buffer, 0, length - start);
		return length - start;
	}

	private void post(Message message, Object obj) {
		Handler handler = receiveHandler;
		if (handler != null)
			handler.obtainMessage(message.ordinal(), obj).sendToTarget();
	}

	/**
	 * Ends the calling connection thread's link and closes its socket; true, doing nothing, when a
	 * newer connect() has replaced it (and closed its socket).
	 */
	private boolean release(BluetoothSocket s) {
		synchronized (this) {
			if (thread != null && thread != Thread.currentThread())
				return true;
			socket = null;
			thread = null;
		}
		try {
			s.close();
		} catch (IOException e) {
		}
		return false;
	}
}
