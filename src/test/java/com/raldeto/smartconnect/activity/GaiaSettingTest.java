/*
 * Exercises GaiaSettingFragment over a live GaiaHeadset. setUp connects, answers the init reads
 * and opens the fragment from the home screen. Each test then clicks a control and compares the
 * frames the app writes, feeding the headset's replies where the app waits for one. tearDown
 * closes the link so nothing reaches the next test.
 */
package com.raldeto.smartconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldeto.smartconnect.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** GaiaSettingFragment, opened from the home screen, sends its commands over the GAIA link. */
@RunWith(RobolectricTestRunner.class)
public class GaiaSettingTest {

	private GaiaHeadset headset;
	private View view;

	/** Connects, answers the init reads (media button on, buzzer off, 3 languages) and opens the screen. */
	@Before
	public void setUp() throws Exception {
		// settle drops the init frames, so each test's sent() holds only what its own clicks
		// write.
		headset = new GaiaHeadset();
		headset.settle();
		headset.feed(0x8287, 0);
		headset.feed(0x828A, 0, 1);
		headset.feed(0x8711, 0, 0x02, 0x93, 0, 0, 0x00, 0x03);
		headset.feed(0x8711, GaiaHeadset.psKey(0x029E, 99, 81, 0x2E));
		// This button opens the fragment tagged gaiaSetting.
		headset.activity.findViewById(R.id.user_guide_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		view = headset.activity.getSupportFragmentManager().findFragmentByTag("gaiaSetting").getView();
	}

	@After
	public void tearDown() throws Exception {
		headset.close();
	}

	@Test
	public void mediaButtonSwitchSendsOnOrOff() throws Exception {
		View check = view.findViewById(R.id.button_control);
		View language = view.findViewById(R.id.language_text);
		assertTrue(language.isEnabled());
		check.performClick();
		// Turning the switch off sends 00 and disables the language field; turning it back on
		// sends 01 and enables the field again.
		assertEquals(Arrays.asList("020A 00"), headset.sent());
		assertFalse(language.isEnabled());
		check.performClick();
		assertEquals(Arrays.asList("020A 01"), headset.sent());
		assertTrue(language.isEnabled());
	}

	@Test
	public void buzzerSwitchWritesPsKeysAndSuccessRestartsHeadset() throws Exception {
		View check = view.findViewById(R.id.buzzer_control);
		check.performClick();
		// Each click writes two PS keys; the restart follows only after both writes are
		// acknowledged.
		assertBuzzerKeys("1C", "2C");
		headset.feed(0x8712, 0);
		headset.feed(0x8712, 0);
		// After two 0x8712 success replies the app writes the single frame 0202 and shows the
		// restore dialog.
		assertEquals(Arrays.asList("0202"), headset.sent());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(headset.activity.getString(R.string.restore_discoverablemode),
				shadowOf(dialog).getMessage().toString());
		check.performClick();
		// The second click writes the other byte values, so the switch alternates between 1C/2C
		// and 1E/2E.
		assertBuzzerKeys("1E", "2E");
	}

	private void assertBuzzerKeys(String byte104, String byte80) throws Exception {
		List<String> sent = headset.sent();
		assertEquals(2, sent.size());
		assertTrue(sent.get(0).startsWith("0712 0016"));
		// The string is four command digits, a space and two digits per byte, so length / 2 − 2 is
		// the payload size: (5 + 2 × 146) / 2 − 2 = 146.
		assertEquals(146, sent.get(0).length() / 2 - 2);
		// Byte 104 of the first frame and byte 80 of the second are the ones the switch changes.
		assertEquals(byte104, GaiaHeadset.byteAt(sent.get(0), 104));
		assertTrue(sent.get(1).startsWith("0712 0014"));
		assertEquals(98, sent.get(1).length() / 2 - 2);
		assertEquals(byte80, GaiaHeadset.byteAt(sent.get(1), 80));
	}

	@Test
	public void languageFieldListsReportedLanguagesAndSendsChoice() throws Exception {
		view.findViewById(R.id.language_text).performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Three names, matching the three languages setUp reported.
		assertEquals(Arrays.asList("English", "中文", "Français"), Arrays.asList(dialog.getItems()));
		dialog.clickOnItem(2);
		// The chosen index goes out as a single payload byte.
		assertEquals(Arrays.asList("0212 02"), headset.sent());
		assertEquals("Français", ((TextView) view.findViewById(R.id.language_text)).getText().toString());
		assertEquals(1, MainActivity.languageId);
		headset.feed(0x8212, 0);
		// The 0x8212 success reply makes the app write 0292 and then 01A0; the payload of the
		// following 0x8292 reply sets selectedLanguage to 2.
		assertEquals(Arrays.asList("0292", "01A0"), headset.sent());
		headset.feed(0x8292, 0, 2);
		assertEquals(2, MainActivity.selectedLanguage);
	}
}
