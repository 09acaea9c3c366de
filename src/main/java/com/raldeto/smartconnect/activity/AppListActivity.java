/*
 * Shows every launcher activity on the device in a list and saves the one the user taps into
 * shared preferences. The "from" argument picks which group of preference keys receives the
 * package, class and label: the button keys or the app keys. After saving, or when the back button
 * is pressed, the fragment pops itself off MainActivity's back stack. The arguments are read in
 * onActivityCreated before the list is built.
 */
package com.raldeto.smartconnect.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.adapter.AppListAdapter;
import com.raldeto.smartconnect.settings.AppUtils;

import java.util.List;

public class AppListActivity extends ListFragment implements OnClickListener{
	
	/**
	 * Taken from the "packageName" argument, defaulting to an empty string, and passed through to
	 * the adapter.
	 */
	private String packageName;
	private AppListAdapter adapter;
	/**
	 * Only "smart_button" and "smart_app" cause a save. Any other value, including the empty
	 * default, saves nothing, but a tap still closes the list.
	 */
	private String from;
	
	private void loadAppList(){
		// An ACTION_MAIN intent in CATEGORY_LAUNCHER matches exactly the activities that appear in
		// the launcher, so the query returns one ResolveInfo per launchable entry.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> pkAppsInfo = pm.queryIntentActivities(mainIntent, 0);
		adapter = new AppListAdapter(getActivity(), pkAppsInfo,packageName);
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The position indexes the adapter's copy of the ResolveInfo list that loadAppList
		// queried.
		ResolveInfo appInfo = adapter.getResolveInfo(position);
		final PackageManager pm = getActivity().getPackageManager();
		String appName = appInfo.activityInfo.loadLabel(pm).toString();
		
		// The value of from is never null here, because onActivityCreated defaults it to "" before
		// any item can be tapped.
		if(from.equals("smart_button")){
			AppUtils.setStringPref(getActivity(), "package_name_button", appInfo.activityInfo.packageName);
			AppUtils.setStringPref(getActivity(), "class_name_button", appInfo.activityInfo.name);
			AppUtils.setStringPref(getActivity(), "app_name_button", appName);
		}
		else if(from.equals("smart_app")){
			AppUtils.setStringPref(getActivity(), "package_name", appInfo.activityInfo.packageName);
			AppUtils.setStringPref(getActivity(), "class_name", appInfo.activityInfo.name);
			AppUtils.setStringPref(getActivity(), "app_name", appName);
		}
		MainActivity.popBackStack();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		TextView titleView=(TextView) getView().findViewById(R.id.top_title);
		titleView.setText(R.string.home_smart_app_setting);
		getView().findViewById(R.id.top_back_btn).setOnClickListener(this);
		
		// Throws if the fragment was added without an arguments bundle. Missing keys fall back to
		// "".
		packageName = getArguments().getString("packageName","");
		from = getArguments().getString("from","");
		
		loadAppList();
	}

	@Override
	public void onClick(View v) {
		MainActivity.popBackStack();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.activity_applist, container, false);
	}
}
