package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Creator for TileOverlayOptions with safe-parcel fields 1 to 4.
 */
public class p
    implements android.os.Parcelable.Creator
{

    public p()
    {
    }

    // Writes the options as numbered safe-parcel fields
    static void a(TileOverlayOptions tileoverlayoptions, Parcel parcel, int flags)
    {
        int start = com.google.android.gms.internal.k.a(parcel);
        com.google.android.gms.internal.k.a(parcel, 1, tileoverlayoptions.a());
        // Field 3 takes d() and field 4 takes c(), which is not accessor order. The reader maps 3
        // to the boolean and 4 to the float, so both sides must change together.
        com.google.android.gms.internal.k.a(parcel, 2, tileoverlayoptions.b(), false);
        com.google.android.gms.internal.k.a(parcel, 3, tileoverlayoptions.d());
        com.google.android.gms.internal.k.a(parcel, 4, tileoverlayoptions.c());
        com.google.android.gms.internal.k.a(parcel, start);
    }

    public TileOverlayOptions a(Parcel parcel)
    {
        // Absent fields give a null binder, false and 0.
        boolean flagValue = false;
        int end = com.google.android.gms.internal.bz.b(parcel);
        IBinder binder = null;
        float floatValue = 0.0F;
        int intValue = 0;
        do
        {
            // Reading beyond end throws cb; reaching it exactly builds the result.
            if(parcel.dataPosition() < end)
            {
                int header = com.google.android.gms.internal.bz.a(parcel);
                switch(com.google.android.gms.internal.bz.a(header))
                {
                case 1:
                    intValue = com.google.android.gms.internal.bz.e(parcel, header);
                    break;

                case 2:
                    binder = com.google.android.gms.internal.bz.l(parcel, header);
                    break;

                case 3:
                    flagValue = com.google.android.gms.internal.bz.c(parcel, header);
                    break;

                case 4:
                    floatValue = com.google.android.gms.internal.bz.h(parcel, header);
                    break;

                // Unrecognised field numbers are skipped.
                default:
                    com.google.android.gms.internal.bz.b(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new TileOverlayOptions(intValue, binder, flagValue, floatValue);
            else
                throw new com.google.android.gms.internal.cb((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } while(true);
    }

    public TileOverlayOptions[] a(int size)
    {
        return new TileOverlayOptions[size];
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
