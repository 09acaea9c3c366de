/*
 * Performs a one-shot location lookup and hands a single fix to the owning context, which must
 * implement LocationCallback. startTracking creates the LocationManager and prompts to enable GPS
 * when it is off. It then either delivers the last network fix at once or registers for GPS
 * updates. onLocationChanged passes the fix on and unregisters, so each start yields at most one
 * callback. stopTracking and resumeTracking do nothing until startTracking has set the manager.
 */
package com.raldeto.smartconnect.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.raldeto.smartconnect.R;

public class LocationTracker implements LocationListener {

	Context context;
	private LocationManager locationManager;
	private LocationCallback callback;
	
	public LocationTracker(Context context) {
		this.context = context;
		// The cast throws ClassCastException if the context does not implement LocationCallback.
		this.callback = (LocationCallback) context;
	}
	
	public void startTracking() {
		
		 // Acquire a reference to the system Location Manager
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		
		// The dialog does not block, so the lookup continues below whether or not the user enables
		// GPS.
		if( !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ){  
            new AlertDialog.Builder(this.context).setMessage(this.context.getResources().getString(R.string.map_gps_msg)).setPositiveButton(this.context.getResources().getString(R.string.map_yes), new GpsSettingsListener(this)).setNegativeButton(this.context.getResources().getString(R.string.map_no), null).create().show();  
        }  
		
		// Any cached network fix, however old, is delivered immediately, and no listener is
		// registered in that case.
		Location loc = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if(loc != null) {
			this.onLocationChanged(loc);
		}else {
			// Register the listener with the Location Manager to receive location updates
			this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
		}
	}
	
	public void stopTracking() {
		if(null != this.locationManager) {
			this.locationManager.removeUpdates(this);
		}
	}
	
	public void resumeTracking() {
		if(null != this.locationManager) {
			// A minimum distance of 0 here means every new fix is reported, unlike the 1 metre
			// used in startTracking.
			this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		DebugLog.logError("latitude:" + location.getLatitude());
		DebugLog.logError("longitude:" + location.getLongitude());
		
		this.callback.onLocationUpdate(location);
		// Unregistering after the first fix makes tracking one-shot, so resumeTracking is needed
		// for another update.
		this.locationManager.removeUpdates(this);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}
}
