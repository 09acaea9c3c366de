/*
 * Takes the places returned by a place search and checks the user in at the one nearest to
 * MainActivity's last known location. It measures each place's distance and picks the nearest. It
 * then posts to me/feed the place id, the current time as the message and the place coordinates as
 * JSON, and CheckinResponseCallback handles the reply. A null or empty result instead dismisses
 * the progress dialog and shows a search-error toast.
 */
package com.raldeto.smartconnect.activity;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphPlace;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceCheckinCallback implements Request.GraphPlaceListCallback {

	final MainActivity activity;
	
	PlaceCheckinCallback(MainActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onCompleted(List<GraphPlace> results, Response response) {
		if (results == null || results.size() <= 0) {
			// No places were found nearby.
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, activity.getString(R.string.map_search_error));
			return;
		}
		// Find the nearest position.
		double tempDistance;
		// Coordinates are passed as degrees scaled by 1E6 and truncated to long; for example, 51.5
		// becomes 51500000.
		tempDistance = AppUtils.distanceMeters((long)(activity.lastLocation.getLatitude()*1E6), (long)(activity.lastLocation.getLongitude()*1E6), (long)(results.get(0).getLocation().getLatitude()*1E6), (long)(results.get(0).getLocation().getLongitude()*1E6));
		double distance = tempDistance;
		// index stays -1 while place 0 is still the nearest, and the loop starts at 1 because
		// place 0 supplied the starting distance. Distances 300, 120, 200 give index 1. Distances
		// 100, 150 leave -1, which becomes 0 below. Because the comparison is strict, a tie keeps
		// the earlier place.
		int index = -1;
		for (int i = 1; i < results.size(); i++) {
			tempDistance = AppUtils.distanceMeters((long)(activity.lastLocation.getLatitude()*1E6), (long)(activity.lastLocation.getLongitude()*1E6), (long)(results.get(i).getLocation().getLatitude()*1E6), (long)(results.get(i).getLocation().getLongitude()*1E6));
			if (tempDistance < distance) {
				distance = tempDistance;
				index = i;
			}
		}
		if (index == -1)
			index = 0;
		// The request uses the active session and sends its reply to CheckinResponseCallback,
		// which reaches the activity through this callback's activity field.
		Request request = Request.newGraphPathRequest(Session.getActiveSession(), "me/feed",
				new CheckinResponseCallback(this));
		JSONObject geolocation = new JSONObject();

		// Each value lands under its matching key: "latitude" gets getLatitude and "longitude"
		// gets getLongitude.
		double longitude = results.get(index).getLocation().getLatitude();
		double latitude = results.get(index).getLocation().getLongitude();
		try {
			geolocation.put("latitude", new Double(longitude));
			geolocation.put("longitude", new Double(latitude));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle postParam = new Bundle();
		postParam.putString("place", results.get(index).getId());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The check-in message is the current time in the default time zone, in yyyy-MM-dd
		// HH:mm:ss form.
		postParam.putString("message", sdf.format(new Date()));
		postParam.putString("coordinates", geolocation.toString());
		request.setHttpMethod(HttpMethod.POST);
		request.setParameters(postParam);
		// executeAsync returns at once, and the progress dialog stays up until
		// CheckinResponseCallback dismisses it.
		request.executeAsync();
	}
}
