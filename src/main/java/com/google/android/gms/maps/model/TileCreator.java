/*
 * Converts Tile to and from safe-parcel form. writeToParcel puts version, width, height and the
 * byte array as fields 1 to 4 inside an object header whose length is filled in last.
 * createFromParcel reads fields in a loop until the recorded end, then calls the four-argument
 * Tile constructor.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.SafeParcelReader;
import com.google.android.gms.internal.SafeParcelWriter;

/**
 * Creator for Tile. Fields 1 to 4 written by writeToParcel must line up with the cases in
 * createFromParcel.
 */
public class TileCreator
    implements Parcelable.Creator<Tile>
{

    public TileCreator()
    {
    }

    // Writes the tile as numbered safe-parcel fields
    static void writeToParcel(Tile tile, Parcel parcel, int flags)
    {
        // Start of the header. The closing call at the end uses it to fill in the total length.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, tile.getVersionCode());
        SafeParcelWriter.writeInt(parcel, 2, tile.width);
        SafeParcelWriter.writeInt(parcel, 3, tile.height);
        // Field 4 carries the tile bytes, which case 4 reads back with createByteArray.
        SafeParcelWriter.writeByteArray(parcel, 4, tile.data, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Tile createFromParcel(Parcel parcel)
    {
        // Absent fields leave data null and the ints 0.
        byte data[] = null;
        // end is the absolute parcel position after this tile's last field, and every pass
        // compares dataPosition() against it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int height = 0;
        int width = 0;
        int versionCode = 0;
        do
        {
            // Stops exactly at end; overrunning it throws ParseException.
            if(parcel.dataPosition() < end)
            {
                // Each pass reads one field header, and the matching case consumes that field's
                // payload.
                int header = SafeParcelReader.readHeader(parcel);
                switch(SafeParcelReader.getFieldId(header))
                {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    // Width and height are fields 2 and 3; changing these numbers on one side only
                    // would swap the tile's dimensions.
                    width = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;

                case 4:
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;

                // Skips fields this reader does not know.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new Tile(versionCode, width, height, data);
            else
                throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } while(true);
    }

    @Override
    public Tile[] newArray(int size)
    {
        return new Tile[size];
    }
}
