// Stand-in for Google Play services' safe-parcel writer (com.google.android.gms.internal.k).
// Layout, read back by bz: an object is [length][fields], a field is [number][length][value];
// each length is an int counting the bytes after it. An empty field stands for null.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class k {
	private k() {
	}

	/** Starts an object (or field): a length to fill in later. Gives where its body starts. */
	public static int a(Parcel parcel) {
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/** Ends the object (or field) whose body started at start: fills in its length. */
	public static void a(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	private static int field(Parcel parcel, int id) {
		parcel.writeInt(id);
		return a(parcel);
	}

	public static void a(Parcel parcel, int id, int value) {
		int start = field(parcel, id);
		parcel.writeInt(value);
		a(parcel, start);
	}

	public static void a(Parcel parcel, int id, float value) {
		int start = field(parcel, id);
		parcel.writeFloat(value);
		a(parcel, start);
	}

	public static void a(Parcel parcel, int id, boolean value) {
		int start = field(parcel, id);
		parcel.writeInt(value ? 1 : 0);
		a(parcel, start);
	}

	/** A null value is written as an empty field when writeNull, else left out. */
	public static void a(Parcel parcel, int id, byte[] value, boolean writeNull) {
		if (value != null || writeNull) {
			int start = field(parcel, id);
			if (value != null) {
				parcel.writeByteArray(value);
			}
			a(parcel, start);
		}
	}

	public static void a(Parcel parcel, int id, IBinder value, boolean writeNull) {
		if (value != null || writeNull) {
			int start = field(parcel, id);
			if (value != null) {
				parcel.writeStrongBinder(value);
			}
			a(parcel, start);
		}
	}

	public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		if (value != null || writeNull) {
			int start = field(parcel, id);
			if (value != null) {
				value.writeToParcel(parcel, flags);
			}
			a(parcel, start);
		}
	}

	public static <T extends Parcelable> void b(Parcel parcel, int id, List<T> value, boolean writeNull) {
		if (value != null || writeNull) {
			int start = field(parcel, id);
			if (value != null) {
				parcel.writeTypedList(value);
			}
			a(parcel, start);
		}
	}
}
