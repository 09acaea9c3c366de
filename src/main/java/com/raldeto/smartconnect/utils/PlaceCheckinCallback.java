/*
 * Picks the place nearest to service.lastLocation from a Graph place search and posts a check-in
 * to the user's feed. lastLocation must be set before this callback runs. The post runs
 * asynchronously, and CheckinCancelCallback then shows the outcome and closes the shared progress
 * dialog. When no places come back, the dialog is dismissed here instead.
 */
package com.raldeto.smartconnect.utils;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Request.GraphPlaceListCallback;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphPlace;
import com.raldeto.smartconnect.settings.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceCheckinCallback implements GraphPlaceListCallback{
	

	final ListenerService service;
	

	PlaceCheckinCallback(ListenerService listenerService) {
		service = listenerService;
	}

	@Override
	public void onCompleted(List<GraphPlace> places, Response response) {
		if(null == places || places.size() <= 0) {
			ListenerService.progressDialog.dismiss();
			return;
		}
		
		//计算初始最小距离
		double minDistance = AppUtils.distanceMeters((long)(service.lastLocation.getLatitude() * 1e6),
				(long)(service.lastLocation.getLongitude() * 1e6),
				(long)(places.get(0).getLocation().getLatitude() * 1e6),
				(long)(places.get(0).getLocation().getLongitude() * 1e6));
		GraphPlace place = places.get(0);
		// A linear scan from place 0. Because the comparison is strict, the earlier place wins
		// when two distances are equal.
		for(int i = 1; i < places.size(); i++) {
			//计算当前点距离
			double dmeter = AppUtils.distanceMeters((long)(service.lastLocation.getLatitude() * 1e6),
					(long)(service.lastLocation.getLongitude() * 1e6),
					(long)(places.get(i).getLocation().getLatitude() * 1e6),
					(long)(places.get(i).getLocation().getLongitude() * 1e6));

			//判断
			if(dmeter < minDistance) {
				minDistance = dmeter;
				place = places.get(i);
			}
		}

		final Request request = Request.newGraphPathRequest(Session.getActiveSession(), "me/feed", new CheckinCancelCallback(PlaceCheckinCallback.this));  

		JSONObject coordinates = new JSONObject();   

		double latitude = place.getLocation().getLatitude();
		double longitude = place.getLocation().getLongitude();
		try {  
			coordinates.put("latitude", (Double) latitude);  
			coordinates.put("longitude", (Double) longitude);  
		} catch (JSONException e) {  
			e.printStackTrace();  
		}

		Bundle params = new Bundle();  
		params.putString("place", place.getId());  
		// The post's message is the current local time, formatted as year-month-day
		// hours:minutes:seconds.
		params.putString("message", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); 
		params.putString("coordinates", coordinates.toString());  
		request.setHttpMethod(HttpMethod.POST); 
		request.setParameters(params);          
		request.executeAsync();   
	}
	

}
