package com.google.android.gms.maps.model;

import android.os.Parcel;

public class r
    implements android.os.Parcelable.Creator
{

    public r()
    {
    }

    // Writes the region as numbered safe-parcel fields
    static void a(VisibleRegion visibleregion, Parcel parcel, int flags)
    {
        int start = com.google.android.gms.internal.k.a(parcel);
        com.google.android.gms.internal.k.a(parcel, 1, visibleregion.a());
        com.google.android.gms.internal.k.a(parcel, 2, visibleregion.b, flags, false);
        com.google.android.gms.internal.k.a(parcel, 3, visibleregion.c, flags, false);
        com.google.android.gms.internal.k.a(parcel, 4, visibleregion.d, flags, false);
        com.google.android.gms.internal.k.a(parcel, 5, visibleregion.e, flags, false);
        com.google.android.gms.internal.k.a(parcel, 6, visibleregion.f, flags, false);
        com.google.android.gms.internal.k.a(parcel, start);
    }

    public VisibleRegion a(Parcel parcel)
    {
        LatLngBounds latlngbounds = null;
        int end = com.google.android.gms.internal.bz.b(parcel);
        int intValue = 0;
        LatLng fourthPoint = null;
        LatLng thirdPoint = null;
        LatLng secondPoint = null;
        LatLng firstPoint = null;
        do
        {
            if(parcel.dataPosition() < end)
            {
                int header = com.google.android.gms.internal.bz.a(parcel);
                switch(com.google.android.gms.internal.bz.a(header))
                {
                case 1:
                    intValue = com.google.android.gms.internal.bz.e(parcel, header);
                    break;

                case 2:
                    firstPoint = (LatLng)com.google.android.gms.internal.bz.a(parcel, header, LatLng.a);
                    break;

                case 3:
                    secondPoint = (LatLng)com.google.android.gms.internal.bz.a(parcel, header, LatLng.a);
                    break;

                case 4:
                    thirdPoint = (LatLng)com.google.android.gms.internal.bz.a(parcel, header, LatLng.a);
                    break;

                case 5:
                    fourthPoint = (LatLng)com.google.android.gms.internal.bz.a(parcel, header, LatLng.a);
                    break;

                case 6:
                    latlngbounds = (LatLngBounds)com.google.android.gms.internal.bz.a(parcel, header, LatLngBounds.a);
                    break;

                default:
                    com.google.android.gms.internal.bz.b(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new VisibleRegion(intValue, firstPoint, secondPoint, thirdPoint, fourthPoint, latlngbounds);
            else
                throw new com.google.android.gms.internal.cb((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } while(true);
    }

    public VisibleRegion[] a(int size)
    {
        return new VisibleRegion[size];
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
