/*
 * Declares TileProvider here as a holder for the shared NO_TILE constant.
 */
package com.google.android.gms.maps.model;

public interface TileProvider
{

    /**
     * Shared Tile built once with both ints -1 and null data.
     */
    public static final Tile NO_TILE = new Tile(-1, -1, null);

}
