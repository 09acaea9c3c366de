/*
 * Map marker handler. With an open Facebook session it shows loading and requests up to 50 places
 * within 10000 meters of the activity's location, passing the result to NearestPlaceCallback;
 * without one it shows a login toast.
 */
package com.raldeto.smartconnect.activity;

import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.raldeto.smartconnect.R;

class PlaceSearchMarkerListener implements GoogleMap.OnMarkerClickListener {
    final SearchPlaceActivity activity;
    PlaceSearchMarkerListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (Session.getActiveSession() != null) {
			if (Session.getActiveSession().isOpened()) {
				activity.showLoading();
				Request.newPlacesSearchRequest(Session.getActiveSession(),
						activity.location, 10000, 50,
						null, new NearestPlaceCallback(this))
						.executeAsync();

			} else {
				Toast.makeText(activity.getActivity(),
						R.string.map_facebook_login, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(activity.getActivity(),
					R.string.map_facebook_login, Toast.LENGTH_SHORT).show();
		}
		// Returning true consumes the click, so the map's default marker behaviour does not run.
		return true;
	}

}
