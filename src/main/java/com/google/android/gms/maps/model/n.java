package com.google.android.gms.maps.model;

import android.os.Parcel;

/**
 * Creator for Tile. Fields 1 to 4 written by a(Tile, ...) must line up with the cases in
 * a(Parcel).
 */
public class n
    implements android.os.Parcelable.Creator
{

    public n()
    {
    }

    // Writes the tile as numbered safe-parcel fields
    static void a(Tile tile, Parcel parcel, int flags)
    {
        // Start of the header. The closing call at the end uses it to fill in the total length.
        int start = com.google.android.gms.internal.k.a(parcel);
        com.google.android.gms.internal.k.a(parcel, 1, tile.a());
        com.google.android.gms.internal.k.a(parcel, 2, tile.b);
        com.google.android.gms.internal.k.a(parcel, 3, tile.c);
        com.google.android.gms.internal.k.a(parcel, 4, tile.d, false);
        com.google.android.gms.internal.k.a(parcel, start);
    }

    public Tile a(Parcel parcel)
    {
        // Absent fields leave data null and the ints 0.
        byte data[] = null;
        int end = com.google.android.gms.internal.bz.b(parcel);
        int thirdInt = 0;
        int secondInt = 0;
        int firstInt = 0;
        do
        {
            // Stops exactly at end; overrunning it throws cb.
            if(parcel.dataPosition() < end)
            {
                int header = com.google.android.gms.internal.bz.a(parcel);
                switch(com.google.android.gms.internal.bz.a(header))
                {
                case 1:
                    firstInt = com.google.android.gms.internal.bz.e(parcel, header);
                    break;

                case 2:
                    secondInt = com.google.android.gms.internal.bz.e(parcel, header);
                    break;

                case 3:
                    thirdInt = com.google.android.gms.internal.bz.e(parcel, header);
                    break;

                case 4:
                    data = com.google.android.gms.internal.bz.n(parcel, header);
                    break;

                // Skips fields this reader does not know.
                default:
                    com.google.android.gms.internal.bz.b(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new Tile(firstInt, secondInt, thirdInt, data);
            else
                throw new com.google.android.gms.internal.cb((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } while(true);
    }

    public Tile[] a(int size)
    {
        return new Tile[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return a(size);
    }
}
