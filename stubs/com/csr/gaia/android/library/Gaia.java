// Stand-in for CSR's GAIA library (com.csr.gaia.android.library): the protocol's status and event
// numbers (each constant's ordinal is its number on the wire) and hex formatting helpers.
package com.csr.gaia.android.library;

public class Gaia {

	/** Status byte of an acknowledgement; SUCCESS is 0. */
	public enum Status {
		SUCCESS, NOT_SUPPORTED, INVALID_PARAMETER, INCORRECT_STATE, FAILED
	}

	/** Event number, the first payload byte of an event notification. */
	public enum EventId {
		DEVICE_STATE_CHANGED, DEBUG_MESSAGE, CHARGER_CONNECTION, USER_ACTION, AV_COMMAND, KEY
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
