// Stand-in for Google Maps' map (com.google.android.gms.maps.c). It keeps its markers, map type
// and camera position; the SupportMapFragment's view shows one title row per marker, and a tap on
// a row hands that marker to the marker listener.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.i;

import java.util.ArrayList;
import java.util.List;

public final class c {
	public final List<i> markers = new ArrayList<i>();
	public int mapType;
	public CameraPosition camera;
	private e markerListener;
	private LinearLayout view;

	public final i a(MarkerOptions options) {
		i marker = new i(options);
		markers.add(marker);
		show(view);
		return marker;
	}

	public final void a(a update) {
		camera = update.position;
	}

	public final void a(e listener) {
		markerListener = listener;
	}

	public final void a(int type) {
		mapType = type;
	}

	public final void b() {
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
		for (final i marker : markers) {
			TextView title = new TextView(view.getContext());
			title.setText(marker.title);
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (markerListener != null) {
						markerListener.a(marker);
					}
				}
			});
			view.addView(title);
		}
	}
}
