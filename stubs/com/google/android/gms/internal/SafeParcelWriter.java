// Stand-in for Google Play services' safe-parcel writer (com.google.android.gms.internal).
// Layout, read back by SafeParcelReader: an object is [length][fields], a field is
// [number][length][value]; each length is an int counting the bytes after it. An empty field
// stands for null.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeParcelWriter {
	private SafeParcelWriter() {
	}

	/** Starts an object (or field): a length to fill in later. Gives where its body starts. */
	public static int beginObjectHeader(Parcel parcel) {
		// Only a length placeholder here; the real writer first writes an object header that its
		// reader checks.
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/** Ends the object (or field) whose body started at start: fills in its length. */
	public static void finishObjectHeader(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	private static int beginField(Parcel parcel, int id) {
		// Number and length go in separate ints here; the real writer packs a short length into
		// the high 16 bits of the header.
		parcel.writeInt(id);
		return beginObjectHeader(parcel);
	}

	public static void writeInt(Parcel parcel, int id, int value) {
		int start = beginField(parcel, id);
		parcel.writeInt(value);
		finishObjectHeader(parcel, start);
	}

	public static void writeFloat(Parcel parcel, int id, float value) {
		int start = beginField(parcel, id);
		parcel.writeFloat(value);
		finishObjectHeader(parcel, start);
	}

	public static void writeBoolean(Parcel parcel, int id, boolean value) {
		int start = beginField(parcel, id);
		parcel.writeInt(value ? 1 : 0);
		finishObjectHeader(parcel, start);
	}

	/** A null value is written as an empty field when writeNull, else left out. */
	public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
		if (value != null || writeNull) {
			int start = beginField(parcel, id);
			if (value != null) {
				parcel.writeByteArray(value);
			}
			finishObjectHeader(parcel, start);
		}
	}

	public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
		if (value != null || writeNull) {
			int start = beginField(parcel, id);
			if (value != null) {
				parcel.writeStrongBinder(value);
			}
			finishObjectHeader(parcel, start);
		}
	}

	public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		if (value != null || writeNull) {
			int start = beginField(parcel, id);
			if (value != null) {
				value.writeToParcel(parcel, flags);
			}
			finishObjectHeader(parcel, start);
		}
	}

	public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
		if (value != null || writeNull) {
			int start = beginField(parcel, id);
			if (value != null) {
				parcel.writeTypedList(value);
			}
			finishObjectHeader(parcel, start);
		}
	}
}
