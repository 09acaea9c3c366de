package com.google.android.gms.maps.model;

import com.google.android.gms.internal.x;

class o
    implements q
{

    /**
     * c is read from the options once, here, so a later reassignment of the options' c is not
     * seen.
     */
    final TileOverlayOptions a;
    private final x c;

    o(TileOverlayOptions tileoverlayoptions)
    {
        a = tileoverlayoptions;
        c = tileoverlayoptions.c;
    }
}
