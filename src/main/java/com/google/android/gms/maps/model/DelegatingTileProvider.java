/*
 * Wraps a TileOverlayOptions and copies its tileProviderDelegate at construction; the code here
 * adds nothing else to TileProvider.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.ITileProviderDelegate;

class DelegatingTileProvider
    implements TileProvider
{

    /**
     * tileProviderDelegate is read from the options once, here, so a later reassignment of the
     * options' tileProviderDelegate is not seen.
     */
    final TileOverlayOptions options;
    private final ITileProviderDelegate tileProviderDelegate;

    /**
     * The argument must be non-null, because its field is read at once.
     */
    DelegatingTileProvider(TileOverlayOptions tileoverlayoptions)
    {
        options = tileoverlayoptions;
        tileProviderDelegate = tileoverlayoptions.tileProviderDelegate;
    }
}
