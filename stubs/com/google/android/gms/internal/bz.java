// Stand-in for Google Play services' safe-parcel reader (com.google.android.gms.internal.bz); it
// reads the layout that k writes. A field's header is its number; its length follows it.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class bz {
	private bz() {
	}

	/** Reads a length (of an object, or of the field whose header was just read); gives the end. */
	public static int b(Parcel parcel) {
		int length = parcel.readInt();
		return parcel.dataPosition() + length;
	}

	/** Reads a field header. */
	public static int a(Parcel parcel) {
		return parcel.readInt();
	}

	/** The field number in a header. */
	public static int a(int header) {
		return header;
	}

	/** Skips the field. */
	public static void b(Parcel parcel, int header) {
		parcel.setDataPosition(b(parcel));
	}

	public static int e(Parcel parcel, int header) {
		int end = b(parcel);
		int value = parcel.readInt();
		parcel.setDataPosition(end);
		return value;
	}

	public static float h(Parcel parcel, int header) {
		int end = b(parcel);
		float value = parcel.readFloat();
		parcel.setDataPosition(end);
		return value;
	}

	public static boolean c(Parcel parcel, int header) {
		int end = b(parcel);
		boolean value = parcel.readInt() != 0;
		parcel.setDataPosition(end);
		return value;
	}

	public static byte[] n(Parcel parcel, int header) {
		int end = b(parcel);
		byte[] value = parcel.dataPosition() == end ? null : parcel.createByteArray();
		parcel.setDataPosition(end);
		return value;
	}

	public static IBinder l(Parcel parcel, int header) {
		int end = b(parcel);
		IBinder value = parcel.dataPosition() == end ? null : parcel.readStrongBinder();
		parcel.setDataPosition(end);
		return value;
	}

	public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int end = b(parcel);
		T value = parcel.dataPosition() == end ? null : creator.createFromParcel(parcel);
		parcel.setDataPosition(end);
		return value;
	}

	public static <T> ArrayList<T> c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int end = b(parcel);
		ArrayList<T> value = parcel.dataPosition() == end ? null : parcel.createTypedArrayList(creator);
		parcel.setDataPosition(end);
		return value;
	}
}
