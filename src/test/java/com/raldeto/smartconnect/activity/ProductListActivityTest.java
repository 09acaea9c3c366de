/*
 * Builds the product list and checks its nineteen rows and one row's logo. It then taps that row
 * and checks that the model name is stored and the device search opens.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldeto.smartconnect.R;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product list and the choice of a headset. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

	@Test
	public void listsNineteenModelsAndTapStoresNameAndOpensSearch() {
		ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		ListAdapter adapter = list.getAdapter();
		assertEquals(19, adapter.getCount());
		View row = null;
		// Every row is built in turn, so row ends as the last one, index 18, which must be the
		// last model in the list.
		for (int i = 0; i < adapter.getCount(); i++) {
			row = adapter.getView(i, null, list);
		}
		assertEquals("MusicBoom 8500", ((TextView) row.findViewById(R.id.name)).getText().toString());

		// Row 2 is built afresh for the click. Passing it with position 2 and id 2 mimics a real
		// tap on the third row.
		row = adapter.getView(2, null, list);
		ImageView logo = (ImageView) row.findViewById(R.id.imgicon);
		assertEquals(R.drawable.musicband3300_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		list.performItemClick(row, 2, 2);
		assertEquals("MusicBand 3300", AppUtils.getStringPref(activity, "headsetName"));
		// LaunchActivity later reads this stored name under "headsetName", and the device search
		// tests store it under the same key.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchDeviceActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
