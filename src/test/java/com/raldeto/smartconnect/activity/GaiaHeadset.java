/*
 * Plays the headset's side of MainActivity's GAIA link over a Robolectric shadow RFCOMM socket.
 * The constructor resets MainActivity's statics, holds the socket's connect until the activity is
 * built, then waits for CONNECTED. Tests call settle to pass the init burst, feed to push a
 * headset frame and wait until it is handled, sent to decode what the app wrote, and close at the
 * end. Both directions use one frame layout: 0xFF, 0x01, 0, the payload length, vendor 10 as two
 * bytes, the command as two bytes, then the payload.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.raldeto.smartconnect.settings.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the headset's end of MainActivity's GAIA link. It launches MainActivity for the GAIA
 * model "MusicBand Signature", reads the frames the app writes and feeds the headset's frames.
 */
final class GaiaHeadset {

	/**
	 * Stored as headsetAddress, so MainActivity connects to this device.
	 */
	static final String ADDRESS = "00:02:5B:00:00:01";

	final MainActivity activity;
	BluetoothSocket socket;
	/**
	 * Uptime at which CONNECTED was handled; tests measure the init timing from it.
	 */
	long connectedAt;

	GaiaHeadset() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		AppUtils.setStringPref(app, "headsetName", "MusicBand Signature");
		AppUtils.setStringPref(app, "headsetAddress", ADDRESS);
		// These statics outlive one activity, so each headset resets them to -1, false and null
		// rather than keeping what an earlier test left.
		MainActivity.selectedLanguage = -1;
		MainActivity.languageCount = -1;
		MainActivity.languageId = -1;
		MainActivity.buzzerMode = -1;
		MainActivity.buzzerSent = false;
		MainActivity.pskeyUser20 = null;
		// Shadow devices are cleared so socket() gets the socket the activity is about to use, not
		// one from an earlier test.
		ShadowBluetoothDevice.reset();
		// Connecting waits until the launch is done, so CONNECTED is handled at a known time.
		shadowOf(socket()).blockConnect();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(socket).unblockConnect();
		awaitConnected();
	}

	/** Takes the RFCOMM socket that the device hands to everyone. */
	private BluetoothSocket socket() throws IOException {
		// Also stores the socket in the field, so a call after ShadowBluetoothDevice.reset
		// switches the helper to the new socket.
		return socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
				.createRfcommSocketToServiceRecord(UUID.randomUUID());
	}

	/** Waits until the link's CONNECTED has been handled, at connectedAt (handling it moves the clock on). */
	void awaitConnected() throws IOException {
		socket();
		// Read before polling, because poll idles the looper and moves the clock.
		connectedAt = SystemClock.uptimeMillis();
		poll(() -> MainActivity.connected);
	}

	/** Lets the 500 ms init pass and drops the init commands. */
	void settle() throws IOException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		sent();
	}

	/** The frames written since the last call, each as "CMD PAYLOAD" in hex, e.g. "0711 0299". */
	List<String> sent() throws IOException {
		// available() counts bytes written but not yet read, so each call returns only the frames
		// written since the last call.
		DataInputStream in = new DataInputStream(shadowOf(socket).getOutputStreamSink());
		List<String> frames = new ArrayList<String>();
		while (in.available() > 0) {
			byte[] head = new byte[8];
			in.readFully(head);
			// Checks that the first three header bytes are 0xFF, 0x01 and 0x00.
			assertEquals(0xFF0100, (head[0] & 0xFF) << 16 | head[1] << 8 | head[2]);
			// Bytes 4–5 are the vendor, which must be 10.
			assertEquals(10, (head[4] & 0xFF) << 8 | (head[5] & 0xFF));
			StringBuilder frame = new StringBuilder(String.format("%02X%02X", head[6], head[7]));
			// An empty payload gives just the command, e.g. "0292".
			if (head[3] != 0)
				frame.append(' ');
			for (int i = 0; i < (head[3] & 0xFF); i++)
				frame.append(String.format("%02X", in.readByte()));
			frames.add(frame.toString());
		}
		return frames;
	}

	/** Payload byte i of a frame from sent(). */
	static String byteAt(String frame, int i) {
		// Skips the four command digits and the space: for "0711 0299", byte 0 is "02" and byte 1
		// is "99".
		return frame.substring(5 + 2 * i, 7 + 2 * i);
	}

	/** Sends the headset's frame (vendor 10) and waits until GaiaMessageHandler has handled it. */
	void feed(int command, int... payload) throws IOException {
		byte[] frame = new byte[8 + payload.length];
		frame[0] = (byte) 0xFF;
		frame[1] = 1;
		frame[3] = (byte) payload.length;
		frame[5] = 10;
		frame[6] = (byte) (command >> 8);
		frame[7] = (byte) command;
		for (int i = 0; i < payload.length; i++)
			frame[8 + i] = (byte) payload[i];
		// Cleared first so the poll below waits for this frame's handling, not an earlier one.
		activity.pendingCommand = null;
		OutputStream out = shadowOf(socket).getInputStreamFeeder();
		out.write(frame);
		out.flush();
		// Handling a frame sets pendingCommand; until then poll keeps sleeping and running the
		// main looper.
		poll(() -> activity.pendingCommand != null);
	}

	/** A PS-key read reply: success, the key, then size bytes with byte index set to value. */
	static int[] psKey(int key, int size, int index, int value) {
		// Index 0 stays 0, the success status. Example: psKey(0x029E, 99, 81, 0x2C) gives 99
		// values with [1] = 0x02, [2] = 0x9E and [81] = 0x2C.
		int[] payload = new int[size];
		payload[1] = key >> 8;
		payload[2] = key & 0xFF;
		payload[index] = value;
		return payload;
	}

	/** Ends the link without a DISCONNECTED reaching a later test. */
	void close() throws IOException {
		// The handler is removed before disconnecting, so the disconnect's own event has nowhere
		// to go.
		MainActivity.gaiaLink.setReceiveHandler(null);
		MainActivity.gaiaLink.disconnect();
	}

	/** The link's thread posts to the main looper: sleep and run it until done (5 s at most). */
	static void poll(BooleanSupplier done) {
		// 500 rounds of 10 ms give the 5 s limit; the condition is checked before each sleep, so a
		// condition that is already true returns at once.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test when the condition is still false after the last round.
		assertTrue(done.getAsBoolean());
	}
}
