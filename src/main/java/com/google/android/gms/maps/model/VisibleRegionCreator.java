/*
 * Carries a VisibleRegion across a Parcel as six safe-parcel fields: version, the four corner
 * LatLngs and a LatLngBounds. writeToParcel nests each corner and the bounds as its own parcelable
 * inside this object's header. createFromParcel reads field headers until the recorded end and
 * rebuilds the nested values with LatLng.CREATOR or LatLngBounds.CREATOR. It then hands them to
 * the constructor in the same corner order.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.SafeParcelReader;
import com.google.android.gms.internal.SafeParcelWriter;

public class VisibleRegionCreator
    implements Parcelable.Creator<VisibleRegion>
{

    public VisibleRegionCreator()
    {
    }

    // Writes the region as numbered safe-parcel fields
    static void writeToParcel(VisibleRegion visibleregion, Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, visibleregion.getVersionCode());
        // Corners go out near-left, near-right, far-left, far-right as fields 2 to 5, and the
        // reader's cases use the same numbering, so reordering one side swaps corners.
        SafeParcelWriter.writeParcelable(parcel, 2, visibleregion.nearLeft, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, visibleregion.nearRight, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, visibleregion.farLeft, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, visibleregion.farRight, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, visibleregion.latLngBounds, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public VisibleRegion createFromParcel(Parcel parcel)
    {
        LatLngBounds latLngBounds = null;
        // end is the parcel position where this region's fields stop, and the nested objects are
        // read within it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        LatLng farRight = null;
        LatLng farLeft = null;
        LatLng nearRight = null;
        LatLng nearLeft = null;
        do
        {
            // The loop ends only by returning at exactly end, or by throwing ParseException once a
            // field has carried the position past it.
            if(parcel.dataPosition() < end)
            {
                int header = SafeParcelReader.readHeader(parcel);
                switch(SafeParcelReader.getFieldId(header))
                {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    nearLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;

                case 3:
                    nearRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;

                case 4:
                    farLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;

                case 5:
                    farRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;

                case 6:
                    // Field 6 uses the bounds creator, not LatLng's, because it holds a
                    // LatLngBounds.
                    latLngBounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;

                default:
                    // Unknown field numbers are skipped, so a parcel from a writer with extra
                    // fields still reads back.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            } else
            if(parcel.dataPosition() == end)
                return new VisibleRegion(versionCode, nearLeft, nearRight, farLeft, farRight, latLngBounds);
            else
                throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } while(true);
    }

    @Override
    public VisibleRegion[] newArray(int size)
    {
        return new VisibleRegion[size];
    }
}
