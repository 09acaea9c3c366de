// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment. Instead of drawing a
// map, its view lists the titles of the map's markers; getMap() gives the map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	/**
	 * Never null here; the real getMap gives null until the map is ready.
	 */
	public final GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		map.show(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		map.show(null);
	}
}
