/*
 * Callback contract that hands a new Location to its implementer.
 */
package com.raldeto.smartconnect.utils;

import android.location.Location;

public abstract interface LocationCallback {
   public abstract void onLocationUpdate(Location location);
}
