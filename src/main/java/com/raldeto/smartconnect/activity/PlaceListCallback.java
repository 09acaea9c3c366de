/*
 * Receives a text-search result. A non-empty list replaces activity.places and a new
 * PlaceListAdapter is set on resultList; otherwise an error toast is shown. In both cases, if a
 * progress dialog is open it is dismissed and nulled and isSearching is cleared, which lets the
 * next Enter press open a new one.
 */
package com.raldeto.smartconnect.activity;

import com.facebook.Request.GraphPlaceListCallback;
import com.facebook.Response;
import com.facebook.model.GraphPlace;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import java.util.List;

class PlaceListCallback implements GraphPlaceListCallback {
    final SearchPlaceActivity activity;
    PlaceListCallback(SearchPlaceActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onCompleted(List<GraphPlace> places, Response response) {
		if (places != null && places.size() > 0) {
			activity.places=places;
			activity.resultList.setAdapter(new PlaceListAdapter(activity));
		} else {
			AppUtils.showToast(activity.getActivity().getApplicationContext(),
					activity.getActivity().getString(R.string.map_search_error));

		}
		if(activity.progressDialog!=null){
			activity.progressDialog.dismiss();
			activity.progressDialog=null;
			activity.isSearching=false;
		}

	}
}
