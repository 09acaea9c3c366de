/*
 * Supplies the product list from HeadsetModels. MODEL_NAMES sets the row count and the row names,
 * and LOGO_IMAGES supplies the icon at the same index. LOGO_IMAGES therefore needs at least as
 * many entries as MODEL_NAMES, or getView throws ArrayIndexOutOfBoundsException. The item id is
 * simply the row position.
 */
package com.raldeto.smartconnect.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.HeadsetModels;

public class ProductListAdapter extends BaseAdapter {

	final ProductListActivity activity;
	private LayoutInflater inflater;

	public ProductListAdapter(ProductListActivity a,Context context) {
		this.activity = a;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return HeadsetModels.MODEL_NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		return HeadsetModels.MODEL_NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row. ProductItemClickListener later reads the model name back
		// from the R.id.name text set here.
		View view = inflater.inflate(R.layout.product_list_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imgicon);
		TextView textView = (TextView) view.findViewById(R.id.name);
		imageView.setImageResource(HeadsetModels.LOGO_IMAGES[position]);
		textView.setText(HeadsetModels.MODEL_NAMES[position]);
		return view;
	}
}
