// Stand-in for Google Play services' safe-parcel reader (com.google.android.gms.internal); it
// reads the layout that SafeParcelWriter writes. A field's header is its number; its length
// follows it.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {
	private SafeParcelReader() {
	}

	/** Thrown when reading runs past an object's recorded end. */
	public static class ParseException extends RuntimeException {
		public ParseException(String message, Parcel parcel) {
			super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
		}
	}

	/** Reads an object's length; gives where the object ends. */
	public static int validateObjectHeader(Parcel parcel) {
		// No checks here, unlike the real reader, which throws ParseException for a wrong object
		// header or an end past the parcel's data.
		return readEnd(parcel);
	}

	/** Reads a field header. */
	public static int readHeader(Parcel parcel) {
		return parcel.readInt();
	}

	/** The field number in a header. */
	public static int getFieldId(int header) {
		// The whole header is the number here; the real reader keeps the number in the low 16 bits
		// and packs a short length into the high 16.
		return header;
	}

	public static void skipUnknownField(Parcel parcel, int header) {
		parcel.setDataPosition(readEnd(parcel));
	}

	public static int readInt(Parcel parcel, int header) {
		int end = readEnd(parcel);
		int value = parcel.readInt();
		parcel.setDataPosition(end);
		return value;
	}

	public static float readFloat(Parcel parcel, int header) {
		int end = readEnd(parcel);
		float value = parcel.readFloat();
		parcel.setDataPosition(end);
		return value;
	}

	public static boolean readBoolean(Parcel parcel, int header) {
		int end = readEnd(parcel);
		boolean value = parcel.readInt() != 0;
		parcel.setDataPosition(end);
		return value;
	}

	public static byte[] createByteArray(Parcel parcel, int header) {
		int end = readEnd(parcel);
		byte[] value = parcel.dataPosition() == end ? null : parcel.createByteArray();
		parcel.setDataPosition(end);
		return value;
	}

	public static IBinder readIBinder(Parcel parcel, int header) {
		int end = readEnd(parcel);
		IBinder value = parcel.dataPosition() == end ? null : parcel.readStrongBinder();
		parcel.setDataPosition(end);
		return value;
	}

	public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int end = readEnd(parcel);
		T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
		parcel.setDataPosition(end);
		return value;
	}

	public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int end = readEnd(parcel);
		ArrayList<T> value = parcel.dataPosition() == end ? null : parcel.createTypedArrayList(creator);
		parcel.setDataPosition(end);
		return value;
	}

	/** Reads a length (of an object, or of the field whose header was just read); gives the end. */
	private static int readEnd(Parcel parcel) {
		int length = parcel.readInt();
		return parcel.dataPosition() + length;
	}
}
