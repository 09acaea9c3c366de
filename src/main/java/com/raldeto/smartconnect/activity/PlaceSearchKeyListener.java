/*
 * Key listener for the place search box. An Enter press with an open Facebook session searches for
 * the trimmed text; without an open session it shows a login toast.
 */
package com.raldeto.smartconnect.activity;

import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.Session;
import com.raldeto.smartconnect.R;

class PlaceSearchKeyListener implements View.OnKeyListener {
    final SearchPlaceActivity activity;
    PlaceSearchKeyListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Only the first Enter press acts; its release and held-key repeats are ignored. Returning
		// false still passes the key on to the view.
		if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			if (Session.getActiveSession() != null) {
				if (Session.getActiveSession().isOpened()) {
					// isSearching limits the screen to one progress dialog at a time. A second
					// Enter during a search still calls searchPlaces but opens no new dialog, and
					// PlaceListCallback clears the flag.
					if (!activity.isSearching) {
						activity.progressDialog= new ProgressDialog(activity.getActivity());
						activity.progressDialog.setMessage(activity.getResources().getString(
								R.string.map_searching));
						activity.progressDialog.show();
						activity.isSearching=true;						
					}
					// Surrounding spaces are trimmed, so "  cafe " is searched as "cafe".
					final String key = activity.searchEditText.getText().toString().trim();
					activity.searchPlaces(key);
				} else {
					Toast.makeText(activity.getActivity(),
							R.string.map_facebook_login, Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity.getActivity(),
						R.string.map_facebook_login, Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}	

}
