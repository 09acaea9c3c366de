/*
 * Moves TileOverlayOptions through a Parcel as safe-parcel fields: version, the tile provider's
 * IBinder, visibility and z-index. writeToParcel wraps them in an object header that is closed
 * using the start position. createFromParcel loops over field headers until the recorded end. It
 * then passes the values to the four-argument constructor in version, binder, visible, zIndex
 * order.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.SafeParcelReader;
import com.google.android.gms.internal.SafeParcelWriter;

/**
 * Creator for TileOverlayOptions with safe-parcel fields 1 to 4.
 */
public class TileOverlayOptionsCreator
    implements Parcelable.Creator<TileOverlayOptions>
{

    public TileOverlayOptionsCreator()
    {
    }

    // Writes the options as numbered safe-parcel fields
    static void writeToParcel(TileOverlayOptions tileoverlayoptions, Parcel parcel, int flags)
    {
        // The returned start must reach finishObjectHeader after the last field write, so that the
        // header's length covers all four fields.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, tileoverlayoptions.getVersionCode());
        // Field 3 takes isVisible() and field 4 takes getZIndex(). The reader maps 3 to the
        // boolean and 4 to the float, so both sides must change together.
        SafeParcelWriter.writeIBinder(parcel, 2, tileoverlayoptions.getTileProviderBinder(), false);
        SafeParcelWriter.writeBoolean(parcel, 3, tileoverlayoptions.isVisible());
        SafeParcelWriter.writeFloat(parcel, 4, tileoverlayoptions.getZIndex());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public TileOverlayOptions createFromParcel(Parcel parcel)
    {
        // Absent fields give a null binder, false and 0.
        boolean visible = false;
        // end marks where this object's fields stop, so the parcel may hold further objects after
        // this one.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        float zIndex = 0.0F;
        int versionCode = 0;
        do
        {
            // Reading beyond end throws ParseException; reaching it exactly builds the result.
            if(parcel.dataPosition() < end)
            {
                int header = SafeParcelReader.readHeader(parcel);
                switch(SafeParcelReader.getFieldId(header))
                {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    // The binder comes back as an IBinder; within one process the test gets back
                    // the very instance that was written.
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;

                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 4:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;

                // Unrecognised field numbers are skipped.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new TileOverlayOptions(versionCode, binder, visible, zIndex);
            else
                throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } while(true);
    }

    @Override
    public TileOverlayOptions[] newArray(int size)
    {
        return new TileOverlayOptions[size];
    }
}
