// Stand-in for CSR's GAIA library (com.csr.gaia.android.library): one GAIA frame's vendor id,
// command id and payload, as GaiaLink receives it.
package com.csr.gaia.android.library;

public class GaiaCommand {

	static final int ACKNOWLEDGEMENT = 0x8000;
	private static final int EVENT_NOTIFICATION = 0x4003;

	private final int vendorId;
	private final int commandId;
	private final byte[] payload;

	GaiaCommand(int vendorId, int commandId, byte[] payload) {
		this.vendorId = vendorId;
		this.commandId = commandId;
		this.payload = payload;
	}

	public int getVendorId() {
		return vendorId;
	}

	/** The command id as received, acknowledgement bit included. */
	public int getCommandId() {
		return commandId;
	}

	/** The command id without the acknowledgement bit. */
	public int getCommand() {
		return commandId & ~ACKNOWLEDGEMENT;
	}

	public boolean isAcknowledgement() {
		return (commandId & ACKNOWLEDGEMENT) != 0;
	}

	/** The status in payload byte 0, or null when there is none or it is unknown. */
	public Gaia.Status getStatus() {
		return payload.length == 0 ? null : valueAt(Gaia.Status.values(), payload[0]);
	}

	public byte[] getPayload() {
		return payload;
	}

	public byte getByte(int index) {
		return payload[index];
	}

	/** Payload bytes index and index + 1 as an unsigned big-endian value. */
	public int getShort(int index) {
		return ((payload[index] & 0xFF) << 8) | (payload[index + 1] & 0xFF);
	}

	/** The event in payload byte 0 of an event notification, else null. */
	public Gaia.EventId getEventId() {
		if (getCommand() != EVENT_NOTIFICATION || payload.length == 0)
			return null;
		return valueAt(Gaia.EventId.values(), payload[0]);
	}

	private static <T> T valueAt(T[] values, byte number) {
		int i = number & 0xFF;
		return i < values.length ? values[i] : null;
	}
}
