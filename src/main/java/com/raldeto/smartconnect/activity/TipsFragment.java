/*
 * Tips screen that shows the model from the 'headsetName' preference with " - Low" appended. Any
 * click routed to this listener, here only the back button, pops the back stack.
 */
package com.raldeto.smartconnect.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

public class TipsFragment extends Fragment implements View.OnClickListener{
	private String headsetName;

	private Button backButton;

	private TextView modelText;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		backButton = (Button) getView().findViewById(R.id.top_back_btn);
		modelText = (TextView) getView().findViewById(R.id.modelName);
		backButton.setOnClickListener(this);
		TextView titleText = (TextView) getView().findViewById(R.id.top_title);
		titleText.setText(getResources().getString(R.string.tips_title));
		Log.e("debug", "TipsActivity(onActivityCreated)");
		// A stored name "X" displays as "X - Low".
		modelText.setText(headsetName + " - Low");
	}

	@Override
	public void onClick(View v) {
		MainActivity.popBackStack();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("debug", "TipsActivity(onCreateView)");
		// Read here, before the view is built, so the name is ready when onActivityCreated fills
		// modelText.
		headsetName = AppUtils.getStringPref(
				getActivity(), "headsetName");
		return inflater.inflate(R.layout.activity_tips, container, false);
	}
}
