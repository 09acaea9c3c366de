/*
 * Fragment that shows the user's position on a map, searches nearby places through the Graph
 * places API and lets the user pick one for check-in. updateLocation stores a location and centres
 * the map on it. searchPlaces queries around that stored location and hands the results to
 * PlaceListCallback. Tapping a list row packs the place's id, name and coordinates, plus the
 * caller's fromId, into a CheckInFragment. The map is released in onDestroyView, and location
 * tracking pauses and resumes with the fragment.
 */
package com.raldeto.smartconnect.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphPlace;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.utils.LocationTracker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search for nearby places and display them in a list.
 */
public class SearchPlaceActivity extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/** Search editor. */
	EditText searchEditText;
	/** List of places. */
	ListView resultList;
	/** Delete your search keyword button. */
	private ImageView clearButton;
	/** Back button. */
	private Button backButton;

	/**
	 * This field is set only by updateLocation and stays null until the first update. searchPlaces
	 * uses it as the search centre.
	 */
	Location location;

	/** Google Map. */
	private GoogleMap googleMap;

	/** Positioning tools. */
	private LocationTracker locationTracker;
	/** Loading dialog. */
	ProgressDialog progressDialog;
	/** List of places. */
	List<GraphPlace> places;

	boolean isSearching;

	private Fragment mapFragment;
	ProgressDialog loadingDialog;

	/**
	 * Read from the fragment arguments in onActivityCreated and passed on to CheckInFragment
	 * unchanged.
	 */
	int fromId;
	/**
	 * Created during field initialisation, so it exists before initViews attaches it to the search
	 * box.
	 */
	private View.OnKeyListener keyListener = new PlaceSearchKeyListener(this);

	private void initViews() {
		searchEditText = (EditText) getView().findViewById(R.id.search_keyword_et);
		resultList = (ListView) getView().findViewById(R.id.search_result_lv);
		clearButton = (ImageView) getView().findViewById(R.id.delete_keyword);
		backButton = (Button) getView().findViewById(R.id.top_back_btn);
		TextView titleText = (TextView) getView().findViewById(R.id.top_title);
		titleText.setText(getResources().getString(R.string.map_title));

		clearButton.setOnClickListener(this);
		resultList.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		// Key events from the search box go to PlaceSearchKeyListener, which receives this
		// fragment.
		searchEditText.setOnKeyListener(keyListener);

		// Initialize the map.
		setupMap();
	}

	/**
	 * Show current location.
	 * @param current_latlng Latitude and longitude.
	 */
	private void showCurrentLocation(LatLng current_latlng) {
		if (googleMap != null) {
			// Each call adds another marker, and nothing here removes the earlier ones.
			googleMap.addMarker(new MarkerOptions().position(current_latlng).title(getActivity().getResources().getString(R.string.map_current_location)));
			// The camera moves without animation to zoom 15.5, bearing 300 and tilt 50 around the
			// given point.
			CameraPosition cameraPosition = new CameraPosition.Builder().target(
					current_latlng).zoom(15.5f).bearing(300.0f).tilt(50.0f).build();
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			googleMap.setOnMarkerClickListener(new PlaceSearchMarkerListener(this));
		}
	}

	/**
	 * Places API Search.
	 * @param name Keyword search.
	 */
	void searchPlaces(String name) {
		// An empty keyword is sent as a null query. The request uses a 10000 metre radius and a
		// limit of 1000 results.
		String query = "".equals(name) ? null : name;
		// Initialize Request.
		Request request = Request.newPlacesSearchRequest(Session.getActiveSession(), location,
				10000, 1000, query, new PlaceListCallback(this));

		// Send a request for Places API
		request.executeAsync();
	}

	/** Initialize the map. */
	private void setupMap() {
		// The map fragment is kept so onDestroyView can remove it from the fragment manager.
		mapFragment = getFragmentManager().findFragmentById(R.id.map);
		// The map is fetched only while googleMap is null, and a null result from getMap() leads
		// to the toast below.
		if (googleMap == null) {
			googleMap = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		}
		if (googleMap == null) {
			// Failed to load map.
			Toast.makeText(getActivity(), R.string.map_no_exists,
					Toast.LENGTH_LONG).show();
		} else {
			// The normal map type is set only when the map loaded.
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
	}

	/**
	 * display loading screen.
	 */
	final void showLoading() {
		// A new non-cancelable dialog is created on each call. Only the latest one is kept in
		// loadingDialog, so a second call loses the reference to the first.
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setMessage("loading...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	// Use this location initialization.
	public void updateLocation(Location location) {
		this.location = location;
		// The location must not be null, because its coordinates are read directly.
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		showCurrentLocation(latLng);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.e("debug", "(SearchPlaceActivity)onActivityCreated");
		initViews();
		// A missing "fromId" key reads as 0. If no arguments Bundle was set, this call throws.
		fromId = getArguments().getInt("fromId");

		// Initialize positioning tools.
		locationTracker = new LocationTracker(getActivity());
		// Tracking starts here, is stopped in onPause and is resumed in onResume.
		locationTracker.startTracking();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.delete_keyword:
				// Clear the search field.
				searchEditText.getText().clear();
				break;
			case R.id.top_back_btn:
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before the back stack is popped, so it does not stay open
				// over the previous screen.
				imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
				MainActivity.popBackStack();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e("debug", "(SearchPlaceActivity)onCreateView");
		View layoutView = inflater.inflate(R.layout.activity_search_place,container, false);
		return layoutView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("debug", "SearchPlaceActivity(onDestroy)");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mapFragment != null) {
			// The map fragment is removed with its own transaction. The GoogleMap is then cleared
			// and set to null, so setupMap fetches a new one when the view is recreated.
			getFragmentManager().beginTransaction().remove(mapFragment).commit();
			mapFragment = null;
		}
		if (googleMap != null) {
			googleMap.clear();
			googleMap = null;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id) {
		// pos indexes places directly, so the list must show the places in the same order as this
		// list.
		GraphPlace place = (GraphPlace) places.get(pos);
		JSONObject geolocation = new JSONObject();
		// Each value lands under its matching key: "latitude" gets getLatitude and "longitude"
		// gets getLongitude.
		double longitude = place.getLocation().getLatitude();
		double latitude = place.getLocation().getLongitude();
		try {
			geolocation.put("latitude", new Double(longitude));
			geolocation.put("longitude", new Double(latitude));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("fromId", fromId);
		bundle.putString("placeID", place.getId());
		bundle.putString("placeName", place.getName());
		bundle.putString("location", geolocation.toString());
		CheckInFragment checkinActivity = new CheckInFragment();
		checkinActivity.setArguments(bundle);
		// The check-in fragment is handed to MainActivity.showFragment under the tag
		// "checkinActivity".
		MainActivity.showFragment(checkinActivity, "checkinActivity", true);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("debug", "SearchPlaceActivity(onPause)");
		// While the fragment is not resumed, tracking stays off until onResume calls
		// resumeTracking.
		locationTracker.stopTracking();
	}

	@Override
	public void onResume() {
		super.onResume();
		locationTracker.resumeTracking();
		Log.e("debug", "SearchPlaceActivity(onResume)");
	}
}
