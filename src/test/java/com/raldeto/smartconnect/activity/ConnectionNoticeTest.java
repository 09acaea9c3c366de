/*
 * Checks how the home screen reacts to the headset's app broadcasts: DISCONNECT_BT raises an
 * "Exit" alert, and a later CONNECTED_BT closes that same dialog. broadcast() sends on the
 * application and then calls HomeFragmentTest.idle to run the queued work, so each check sees the
 * result after the broadcast has been handled.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The headset's connection notices on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionNoticeTest {

	private static void broadcast(String action) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
		HomeFragmentTest.idle();
	}

	@Test
	public void disconnectShowsExitDialogAndConnectedDismissesIt() {
		HomeFragmentTest.launchHome("MusicBand 3300");
		broadcast("com.raldeto.btheadset.DISCONNECT_BT");
		// Taken right after the disconnect, so it is the alert that broadcast raised.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		broadcast("com.raldeto.btheadset.CONNECTED_BT");
		assertFalse(dialog.isShowing());
	}
}
