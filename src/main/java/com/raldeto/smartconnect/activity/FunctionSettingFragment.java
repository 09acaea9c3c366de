/*
 * List screen for choosing the smart button function of the connected headset. initViews shows an
 * explanatory image matched to the stored 'headsetName' and fills the list through
 * SmartButtonAdapter, seeded with the 'smart_button_mode' preference. Tapping a row stores its
 * position under 'function', updates the adapter's mode and leaves the screen.
 */
package com.raldeto.smartconnect.activity;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.adapter.SmartButtonAdapter;
import com.raldeto.smartconnect.settings.AppUtils;
import com.raldeto.smartconnect.settings.HeadsetModels;

public class FunctionSettingFragment extends ListFragment implements
		View.OnClickListener {

	private Button backButton;

	private SmartButtonAdapter adapter;
	private TextView titleText;
	private ImageView headsetImage;
	private TextView settingInfoText;

	private void initViews() {
		titleText = (TextView) getView().findViewById(R.id.top_title);
		backButton = (Button) getView().findViewById(R.id.top_back_btn);
		headsetImage = (ImageView) getView().findViewById(R.id.headset_iv);
		settingInfoText = (TextView) getView().findViewById(R.id.button_setting_info);

		titleText.setText(R.string.function_tilte);
		backButton.setOnClickListener(this);
		String headsetName = AppUtils.getStringPref(
				getActivity(), "headsetName");
		// The loop runs over EXPLAIN_IMAGES and indexes MODEL_NAMES with the same i, so the two
		// arrays must be parallel and MODEL_NAMES at least as long. A name with no match keeps the
		// layout's image.
		for (int i = 0; i < HeadsetModels.EXPLAIN_IMAGES.length; i++) {
			if (headsetName.equals(HeadsetModels.MODEL_NAMES[i])) {
				headsetImage.setImageResource(HeadsetModels.EXPLAIN_IMAGES[i]);
			}
		}
		// For this one model, matched case-insensitively, the info text is replaced.
		if (headsetName.equalsIgnoreCase("MusicBand 811")) {
			settingInfoText.setText(R.string.smart_button_setting_811info);
		}
		int mode = AppUtils.getIntPrefOrZero(getActivity(),
				"smart_button_mode");
		adapter = new SmartButtonAdapter(getActivity(), mode);
		setListAdapter(adapter);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The row position itself is the stored value, so list order must match the function
		// numbering.
		AppUtils.setIntPref(getActivity(), "function",
				position);
		adapter.setMode(position);
		MainActivity.popBackStack();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_btn:
			MainActivity.popBackStack();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_function_setting, container,
				false);
	}
}
