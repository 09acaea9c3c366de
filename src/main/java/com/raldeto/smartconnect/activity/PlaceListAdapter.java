/*
 * List adapter over SearchPlaceActivity's places. It reads activity.places on every call, so it
 * shows whatever list the activity currently holds. Each row is inflated once and then reused
 * through a PlaceViewHolder stored as the view's tag, which avoids repeating findViewById.
 */
package com.raldeto.smartconnect.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.model.GraphLocation;
import com.facebook.model.GraphPlace;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

class PlaceListAdapter extends BaseAdapter {
    final SearchPlaceActivity activity;
    PlaceListAdapter(SearchPlaceActivity activity) {
        this.activity = activity;
    }
	@Override
	public int getCount() {
		return activity.places.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.places.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GraphPlace place=activity.places.get(position);
		PlaceViewHolder holder;
		// A fresh row is inflated and its three text views are cached; a recycled row gets its
		// holder back from the tag.
		if(convertView==null){
			holder=new PlaceViewHolder(activity);
			convertView=LayoutInflater.from(activity.getActivity()).inflate(R.layout.activity_search_place_item,null);
			holder.nameView=(TextView)convertView.findViewById(R.id.place_name_tv);
			holder.subNameView=(TextView)convertView.findViewById(R.id.place_sub_name_tv);
			holder.metersView=(TextView)convertView.findViewById(R.id.place_sub_meters_tv);
			convertView.setTag(holder);
		}else{
			holder=(PlaceViewHolder)convertView.getTag();
		}

		GraphLocation location=place.getLocation();
		// With no current location the distance view is left untouched, so a reused row keeps its
		// earlier text.
		if(activity.location!=null){
			// Both points are converted to microdegrees, which are degrees times 1E6 truncated to
			// a long.
			String distanceString=AppUtils.distanceText(
					(long)(activity.location.getLatitude()*1E6),
					(long)(activity.location.getLongitude()*1E6),
					(long)(location.getLatitude()*1E6),
					(long)(location.getLongitude()*1E6));
			holder.metersView.setText(distanceString);
		}   

		holder.nameView.setText(place.getName());
		holder.subNameView.setText(place.getCategory());

		return convertView;
	}
}
