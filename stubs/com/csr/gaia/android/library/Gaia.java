// Stand-in for CSR's GAIA library (com.csr.gaia.android.library): the protocol's status and event
// numbers (each constant's ordinal is its number on the wire) and hex formatting helpers.
package com.csr.gaia.android.library;

public class Gaia {

	/** Status byte of an acknowledgement, 0 to 7. */
	public enum Status {
		SUCCESS, NOT_SUPPORTED, NOT_AUTHENTICATED, INSUFFICIENT_RESOURCES, AUTHENTICATING,
		INVALID_PARAMETER, INCORRECT_STATE, IN_PROGRESS
	}

	/** Event number, the first payload byte of an event notification, 0x01 to 0x0F; no event is 0x00. */
	public enum EventId {
		NO_EVENT, RSSI_LOW_THRESHOLD, RSSI_HIGH_THRESHOLD, BATTERY_LOW_THRESHOLD, BATTERY_HIGH_THRESHOLD,
		DEVICE_STATE_CHANGED, PIO_CHANGED, DEBUG_MESSAGE, BATTERY_CHARGED, CHARGER_CONNECTION,
		CAPSENSE_UPDATE, USER_ACTION, SPEECH_RECOGNITION, AV_COMMAND, REMOTE_BATTERY_LEVEL, KEY
	}

	/** Four hex digits of a 16-bit value, e.g. 0x302 gives "0302". */
	public static String hexw(int value) {
		return String.format("%04X", value & 0xFFFF);
	}

	/** Two hex digits of a byte, e.g. (byte) 0xA0 gives "A0". */
	public static String hexb(int value) {
		return String.format("%02X", value & 0xFF);
	}
}
