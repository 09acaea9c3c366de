/*
 * Per-row holder of the three text views that PlaceListAdapter fills in, kept as the row's tag.
 */
package com.raldeto.smartconnect.activity;

import android.widget.TextView;

class PlaceViewHolder {
    final SearchPlaceActivity activity;
    PlaceViewHolder(SearchPlaceActivity activity) {
        this.activity = activity;
    }
	TextView      nameView;
	TextView      subNameView;
	TextView      metersView;
}
