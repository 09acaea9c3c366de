/*
 * Turns PolylineOptions into safe-parcel fields and back. writeToParcel places seven numbered
 * fields between an object header and its back-filled length. createFromParcel reads that header's
 * end, then loops: it reads one field header at a time and dispatches on its field number until
 * the parcel position reaches end exactly. The values gathered in locals go to the seven-argument
 * PolylineOptions constructor in field-number order.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.SafeParcelReader;
import com.google.android.gms.internal.SafeParcelWriter;

import java.util.ArrayList;

/**
 * Creator for PolylineOptions. Field numbers 1 to 7 written by the static writeToParcel must match
 * the cases read back in createFromParcel.
 */
public class PolylineOptionsCreator
    implements Parcelable.Creator<PolylineOptions>
{

    public PolylineOptionsCreator()
    {
    }

    // Writes the options as numbered safe-parcel fields
    static void writeToParcel(PolylineOptions polylineoptions, Parcel parcel, int flags)
    {
        // Marks where the header goes. The closing call with start back-fills the length, so every
        // field write must sit between the two.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, polylineoptions.getVersionCode());
        // Points go out as a typed list, and the reader rebuilds them with LatLng.CREATOR, so each
        // element must be a LatLng to round-trip.
        SafeParcelWriter.writeTypedList(parcel, 2, polylineoptions.getPoints(), false);
        SafeParcelWriter.writeFloat(parcel, 3, polylineoptions.getWidth());
        SafeParcelWriter.writeInt(parcel, 4, polylineoptions.getColor());
        SafeParcelWriter.writeFloat(parcel, 5, polylineoptions.getZIndex());
        SafeParcelWriter.writeBoolean(parcel, 6, polylineoptions.isVisible());
        SafeParcelWriter.writeBoolean(parcel, 7, polylineoptions.isGeodesic());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PolylineOptions createFromParcel(Parcel parcel)
    {
        // Fields missing from the parcel keep these defaults: 0, false, and points as null.
        boolean geodesic = false;
        // Consumes the object header and returns the absolute parcel position where this object's
        // fields stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList points = null;
        boolean visible = false;
        int color = 0;
        float width = 0.0F;
        float zIndex = 0.0F;
        int versionCode = 0;
        do
        {
            // Reads fields until the length recorded in the header is used up. Landing past end
            // means a field overran it, so ParseException is thrown rather than returning.
            if(parcel.dataPosition() < end)
            {
                // Each field begins with its own header, and getFieldId takes from it the number
                // that selects the case.
                int header = SafeParcelReader.readHeader(parcel);
                // Fields may arrive in any order, and a number seen twice overwrites the earlier
                // value, so the last one wins.
                switch(SafeParcelReader.getFieldId(header))
                {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;

                case 3:
                    width = SafeParcelReader.readFloat(parcel, header);
                    break;

                case 4:
                    color = SafeParcelReader.readInt(parcel, header);
                    break;

                case 5:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;

                case 6:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 7:
                    geodesic = SafeParcelReader.readBoolean(parcel, header);
                    break;

                // Unknown field numbers are skipped, so extra fields from a writer don't break
                // reading.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new PolylineOptions(versionCode, points, width, color, zIndex, visible, geodesic);
            else
                throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } while(true);
    }

    @Override
    public PolylineOptions[] newArray(int size)
    {
        // Required by Parcelable.Creator; the elements start as null.
        return new PolylineOptions[size];
    }
}
