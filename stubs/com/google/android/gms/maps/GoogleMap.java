// Stand-in for Google Maps' map (com.google.android.gms.maps.GoogleMap). It keeps its markers, map
// type and camera position; the SupportMapFragment's view shows one title row per marker, and a tap on a
// row hands that marker to the marker listener.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	public int mapType;
	public CameraPosition camera;
	private OnMarkerClickListener markerListener;
	private LinearLayout view;

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		show(view);
		return marker;
	}

	public final void moveCamera(CameraUpdate update) {
		camera = update.position;
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public final void setMapType(int type) {
		mapType = type;
	}

	public final void clear() {
		markers.clear();
		show(view);
	}

	/** Shows the markers in view (the fragment's view, or null once it is gone). */
	void show(LinearLayout view) {
		this.view = view;
		if (view == null) {
			return;
		}
		view.removeAllViews();
		for (final Marker marker : markers) {
			TextView title = new TextView(view.getContext());
			title.setText(marker.title);
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (markerListener != null) {
						// The result is ignored; on a false return the real map moves to the
						// marker and shows its info window.
						markerListener.onMarkerClick(marker);
					}
				}
			});
			view.addView(title);
		}
	}
}
