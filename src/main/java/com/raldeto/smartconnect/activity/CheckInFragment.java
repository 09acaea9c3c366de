/*
 * Screen for writing a Facebook check-in at a place given through the arguments fromId, placeID,
 * placeName and location. It fills the text box with a styled "@ place" prefix and opens the
 * keyboard from a timer. With fromId 0, the post button saves the place and text to the
 * 'facebook_checkin_preset' preference and pops two entries. Otherwise it posts to the Graph API
 * 'me/feed' edge, and CheckInCallback handles the reply using this fragment's package-visible
 * fields.
 */
package com.raldeto.smartconnect.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.ProfilePictureView;
import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class CheckInFragment extends Fragment implements View.OnClickListener {

	private Button backButton, postButton;
	/**
	 * This field and the package-visible fields below are read by CheckInCallback when the post
	 * completes.
	 */
	EditText contentEdit;
	private ProfilePictureView profilePicture;
	String placeId;
	String placeName;
	String location;
	ProgressDialog progressDialog;
	/**
	 * 0 saves the text as a preset without posting; any other value posts to the feed.
	 */
	int fromId;

	/**
	 * Kept so the same prefix can be stripped from the entered text before saving or posting.
	 */
	private SpannableString prefixText;
	private Timer timer;

	private void setupViews() {

		backButton = (Button) getView().findViewById(R.id.top_back_btn);
		profilePicture = (ProfilePictureView) getView().findViewById(
				R.id.profilePicture);
		profilePicture.setProfileId(AppUtils.getStringPref(
				getActivity(), "facebook_userid"));
		backButton.setOnClickListener(this);
		postButton = (Button) getView().findViewById(R.id.top_post);
		postButton.setOnClickListener(this);
		contentEdit = (EditText) getView().findViewById(R.id.content_tv);
		// "@ " prefix in grey, place name in blue, all bold
		String prefix = "@ " + placeName;
		prefixText = new SpannableString(prefix);
		// The span 0..2 covers "@ ", and the span 2..length covers the place name.
		prefixText.setSpan(new ForegroundColorSpan(0xffb3b5b8), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		prefixText.setSpan(new ForegroundColorSpan(0xff006ec7), 2,
				prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		prefixText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
				prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		contentEdit.setText(prefixText);

		contentEdit.requestFocus();
		// The cursor starts at index 0, before the prefix.
		contentEdit.setSelection(0);
		
	
		
		if (fromId == 0) {
			postButton.setBackgroundResource(R.drawable.save);
		} else {
			postButton.setBackgroundResource(R.drawable.post);
		}

		timer = new Timer();
		// Opens the keyboard 500 ms later from the Timer's own thread, not the UI thread. onDestroy
		// ends the thread.
		timer.schedule(new ShowKeyboardTask(this), 500);
	}

	private void showProgress() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getResources().getString(R.string.map_checkining));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void postCheckIn() {
		// The dialog cannot be cancelled, so it stays up until CheckInCallback dismisses it.
		showProgress();
		final Request request = Request.newGraphPathRequest(
				Session.getActiveSession(), "me/feed", new CheckInCallback(this));
		Bundle params = new Bundle();
		params.putString("place", placeId);
		String postString = contentEdit.getText().toString();
		// replace treats prefixText as plain characters: with place "Cafe", "@ Cafe hello" becomes
		// " hello".
		postString = postString.replace(prefixText, "");
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		String dateString = sdf.format(now);
		// The message is the current local time as yyyy-MM-dd HH:mm:ss, a space, then the
		// remaining text.
		params.putString("message", dateString + " " + postString);
		params.putString("coordinates", location);

		request.setHttpMethod(HttpMethod.POST);
		request.setParameters(params);
		// Returns at once; the result arrives later in CheckInCallback.onCompleted.
		request.executeAsync();
		
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments are read before setupViews, which needs placeName and fromId.
		fromId = getArguments().getInt("fromId");
		placeId = getArguments().getString("placeID");
		placeName = getArguments().getString("placeName");
		location = getArguments().getString("location");
		setupViews();
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		case R.id.top_back_btn:
			imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			MainActivity.popBackStack();
			break;
		case R.id.top_post:
			if (fromId == 0) {
				String postString = contentEdit.getText().toString();
				// Here the prefix becomes one space instead of being removed: with place "Cafe",
				// "@ Cafe hello" is saved as two spaces followed by "hello".
				postString = postString.replace(prefixText, " ");
				AppUtils.setStringPref(getActivity(),
						"facebook_checkin_preset", placeId + "#" + placeName
								+ "#" + location + "#" + postString);
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				MainActivity.popBackStack();
				MainActivity.popBackStack();
			} else {
				postCheckIn();
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_check_in, container,false);
	}
	
	@Override
	public void onDestroy() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
			try {

			// Any exception while hiding the keyboard is caught, so the timer is still cancelled
			// and super.onDestroy still runs.
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					
			} catch (Exception e) {

			}
			}
		
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
