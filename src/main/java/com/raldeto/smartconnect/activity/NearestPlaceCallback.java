/*
 * Handles a Facebook places result started by a map marker tap. It picks the place nearest the
 * activity's current location, packs that place's id, name and coordinates into arguments for a
 * CheckInFragment, and shows the fragment. Either way the loading dialog is dismissed; a null or
 * empty result shows a search-error toast instead.
 */
package com.raldeto.smartconnect.activity;

import android.os.Bundle;

import com.facebook.Request.GraphPlaceListCallback;
import com.facebook.Response;
import com.facebook.model.GraphPlace;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NearestPlaceCallback implements GraphPlaceListCallback {
    final PlaceSearchMarkerListener mapListener;
    NearestPlaceCallback(PlaceSearchMarkerListener mapListener) {
        this.mapListener = mapListener;
    }
	@Override
	public void onCompleted(List<GraphPlace> places, Response response) {

		if (places != null && places.size() > 0) {
			GraphPlace place = places.get(0);
			// Both points are passed as microdegrees, which are degrees times 1E6 truncated to a
			// long, so 22.5 becomes 22500000. The first place seeds the minimum.
			double minDistance = AppUtils.distanceMeters(
					(long) (mapListener.activity.location.getLatitude() * 1E6),
					(long) (mapListener.activity.location.getLongitude() * 1E6),
					(long) (places.get(0).getLocation().getLatitude() * 1E6),
					(long) (places.get(0).getLocation().getLongitude() * 1E6));
			for (int i = 1; i < places.size(); i++) {
				double distance = AppUtils.distanceMeters(
						(long) (mapListener.activity.location.getLatitude() * 1E6),
						(long) (mapListener.activity.location.getLongitude() * 1E6),
						(long) (places.get(i).getLocation().getLatitude() * 1E6),
						(long) (places.get(i).getLocation().getLongitude() * 1E6));
				// The comparison is strictly less-than, so on a tie the earlier place in the list
				// is kept.
				if (distance < minDistance) {
					place = places.get(i);
					minDistance = distance;
				}
			}

			// The coordinates travel as one JSON string, for example
			// {"latitude":22.5,"longitude":114.1}. A JSONException is only printed.
			JSONObject jsonLocation = new JSONObject();
			double latitude=place.getLocation().getLatitude();
			double longitude=place.getLocation().getLongitude();
			try {
				jsonLocation.put("latitude", new Double(latitude));
				jsonLocation.put("longitude", new Double(longitude));

			} catch (JSONException e) {
				e.printStackTrace();
			}
			Bundle params = new Bundle();
			params.putString("place", place.getId());

            Bundle arguments = new Bundle();
            // fromId is passed through from the searching activity to the check-in fragment.
            arguments.putInt("fromId", mapListener.activity.fromId);
            arguments.putString("placeID",place.getId());
            arguments.putString("placeName", place.getName());
            arguments.putString("location", jsonLocation.toString());

			CheckInFragment f = new CheckInFragment();
			f.setArguments(arguments);
            MainActivity.showFragment(f, "checkinActivity", true);
			mapListener.activity.loadingDialog.dismiss();

		} else {
			mapListener.activity.loadingDialog.dismiss();
			AppUtils.showToast(mapListener.activity.getActivity(),
					mapListener.activity.getString(R.string.map_search_error));			
		}

	}
}
