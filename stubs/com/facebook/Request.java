// Stand-in for the Facebook SDK's com.facebook.Request. Nothing leaves the phone: a places search
// answers from places.txt (tab-separated: id, name, category, latitude, longitude), near the
// location or, without one, by keyword alone; a POST to "me/feed" is kept in Request.posted (a copy
// of its parameters). Both need an open session, else the answer is an error. Callbacks run on the
// main thread.
package com.facebook;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphLocation;
import com.facebook.model.GraphPlace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphPlaceListCallback {
		void onCompleted(List<GraphPlace> places, Response response);
	}

	/** Parameters of every "me/feed" post made with an open session, oldest first. */
	public static final List<Bundle> posted = new ArrayList<Bundle>();

	private final Session session;
	private final String graphPath;
	private final Callback callback;
	private final GraphPlaceListCallback placesCallback;
	private Location location;
	private int radiusMeters;
	private int limit;
	private String query;
	private HttpMethod method = HttpMethod.GET;
	private Bundle parameters = new Bundle();

	/**
	 * The constructors are private here, whereas the SDK's Request has public constructors.
	 */
	private Request(Session session, String graphPath, Callback callback, GraphPlaceListCallback placesCallback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
		this.placesCallback = placesCallback;
	}

	public static Request newPlacesSearchRequest(Session session, Location location, int radiusMeters,
			int resultsLimit, String searchText, GraphPlaceListCallback callback) {
		Request request = new Request(session, "search", null, callback);
		request.location = location;
		request.radiusMeters = radiusMeters;
		request.limit = resultsLimit;
		request.query = searchText;
		return request;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, callback, null);
	}

	public void setHttpMethod(HttpMethod method) {
		this.method = method;
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/**
	 * This stub returns nothing and sends nothing over the network, unlike the SDK's executeAsync,
	 * which returns a RequestAsyncTask and calls the Graph API.
	 */
	public void executeAsync() {
		Runnable answer;
		boolean open = session != null && session.isOpened();
		if (placesCallback != null) {
			// With neither a location nor a keyword, this stub answers with an error response,
			// whereas the SDK's newPlacesSearchRequest already throws FacebookException for that.
			final List<GraphPlace> places = open && (location != null || query != null) ? searchPlaces() : null;
			final Response response = places != null ? new Response(200, places.size() + " places", null)
					: new Response(400, null, open ? "no location or keyword" : "no open session");
			answer = () -> placesCallback.onCompleted(places, response);
		} else {
			final Response response;
			if (!open) {
				response = new Response(400, null, "no open session");
			} else if (method == HttpMethod.POST && "me/feed".equals(graphPath)) {
				posted.add(new Bundle(parameters));
				response = new Response(200, "{\"id\":\"" + session.getUser().getId() + "_" + posted.size() + "\"}", null);
			} else {
				response = new Response(400, null, "unsupported request " + method + " " + graphPath);
			}
			answer = () -> callback.onCompleted(response);
		}
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/**
	 * Places whose name holds the query, within radiusMeters of location when there is one, at most
	 * limit of them.
	 */
	private List<GraphPlace> searchPlaces() {
		List<GraphPlace> places = new ArrayList<GraphPlace>();
		String wanted = query == null ? "" : query.toLowerCase(Locale.ROOT);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				Request.class.getResourceAsStream("places.txt"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null && places.size() < limit) {
				String[] f = line.split("\t");
				if (f.length < 5) {
					continue;
				}
				double latitude = Double.parseDouble(f[3]);
				double longitude = Double.parseDouble(f[4]);
				if ((location == null || distanceMeters(location.getLatitude(), location.getLongitude(),
						latitude, longitude) <= radiusMeters) && f[1].toLowerCase(Locale.ROOT).contains(wanted)) {
					places.add(new GraphPlace(f[0], f[1], f[2], new GraphLocation(latitude, longitude)));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return places;
	}

	/** Great-circle distance (haversine) on a sphere of radius 6371 km. */
	private static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
