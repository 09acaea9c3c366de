package com.google.android.gms.maps.model;

public interface q
{

    /**
     * Shared Tile built once with both ints -1 and null data.
     */
    public static final Tile b = new Tile(-1, -1, null);

}
