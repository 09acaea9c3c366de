/*
 * Handles a tap in the product list. The model name displayed in the tapped row is saved as the
 * headsetName preference, then SearchDeviceActivity is started and the product list activity is
 * finished, so Back does not return to it.
 */
package com.raldeto.smartconnect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final ProductListActivity activity;
	
	ProductItemClickListener(ProductListActivity a)
	{
		this.activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String headsetName = ((TextView) view.findViewById(R.id.name))
				.getText().toString();
		AppUtils.setStringPref(ProductListActivity.activityContext, "headsetName",
				headsetName);
		Intent intent = new Intent(activity, SearchDeviceActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
