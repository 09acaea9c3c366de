package com.google.android.gms.maps.model;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * Creator for PolylineOptions. Field numbers 1 to 7 written by the static a(...) must match the
 * cases read back in a(Parcel).
 */
public class l
    implements android.os.Parcelable.Creator
{

    public l()
    {
    }

    // Writes the options as numbered safe-parcel fields
    static void a(PolylineOptions polylineoptions, Parcel parcel, int flags)
    {
        // Marks where the header goes. The closing call with start back-fills the length, so every
        // field write must sit between the two.
        int start = com.google.android.gms.internal.k.a(parcel);
        com.google.android.gms.internal.k.a(parcel, 1, polylineoptions.a());
        com.google.android.gms.internal.k.b(parcel, 2, polylineoptions.b(), false);
        com.google.android.gms.internal.k.a(parcel, 3, polylineoptions.c());
        com.google.android.gms.internal.k.a(parcel, 4, polylineoptions.d());
        com.google.android.gms.internal.k.a(parcel, 5, polylineoptions.e());
        com.google.android.gms.internal.k.a(parcel, 6, polylineoptions.f());
        com.google.android.gms.internal.k.a(parcel, 7, polylineoptions.g());
        com.google.android.gms.internal.k.a(parcel, start);
    }

    public PolylineOptions a(Parcel parcel)
    {
        // Fields missing from the parcel keep these defaults: 0, false, and points as null.
        boolean secondFlag = false;
        int end = com.google.android.gms.internal.bz.b(parcel);
        ArrayList points = null;
        boolean firstFlag = false;
        int secondInt = 0;
        float firstFloat = 0.0F;
        float secondFloat = 0.0F;
        int firstInt = 0;
        do
        {
            // Reads fields until the length recorded in the header is used up. Landing past end
            // means a field overran it, so cb is thrown rather than returning.
            if(parcel.dataPosition() < end)
            {
                int header = com.google.android.gms.internal.bz.a(parcel);
                switch(com.google.android.gms.internal.bz.a(header))
                {
                case 1:
                    firstInt = com.google.android.gms.internal.bz.e(parcel, header);
                    break;

                case 2:
                    points = com.google.android.gms.internal.bz.c(parcel, header, LatLng.a);
                    break;

                case 3:
                    firstFloat = com.google.android.gms.internal.bz.h(parcel, header);
                    break;

                case 4:
                    secondInt = com.google.android.gms.internal.bz.e(parcel, header);
                    break;

                case 5:
                    secondFloat = com.google.android.gms.internal.bz.h(parcel, header);
                    break;

                case 6:
                    firstFlag = com.google.android.gms.internal.bz.c(parcel, header);
                    break;

                case 7:
                    secondFlag = com.google.android.gms.internal.bz.c(parcel, header);
                    break;

                // Unknown field numbers are skipped, so extra fields from a writer don't break
                // reading.
                default:
                    com.google.android.gms.internal.bz.b(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new PolylineOptions(firstInt, points, firstFloat, secondInt, secondFloat, firstFlag, secondFlag);
            else
                throw new com.google.android.gms.internal.cb((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } while(true);
    }

    public PolylineOptions[] a(int size)
    {
        return new PolylineOptions[size];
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
