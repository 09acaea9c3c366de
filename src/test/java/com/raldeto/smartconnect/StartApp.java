/*
 * Drives the launcher start in Robolectric and reports what appears. The test optionally stores a
 * headset name, then builds LaunchActivity with a MAIN/LAUNCHER intent. It takes the activity that
 * LaunchActivity started and builds it with that intent. It then lays out the decor view at 480 by
 * 1100, prints the visible texts and draws the view into a PNG.
 */
package com.raldeto.smartconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldeto.smartconnect.activity.LaunchActivity;
import com.raldeto.smartconnect.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does (README's start command): LaunchActivity, then the screen it
 * opens, whose visible texts are printed and whose picture is saved as target/start-screen.png.
 * The system property start.headset, when set, is stored first as the user's earlier choice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The default is empty, so without the property no preference is written.
		String headset = System.getProperty("start.headset", "");
		if (!headset.isEmpty()) {
			AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "headsetName", headset);
		}
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
		// Assumes LaunchActivity started another activity; if it didn't, next is null and the
		// following line throws.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, next).setup().get();
		// Runs the tasks queued on the main looper, so work the screen posts during setup is done
		// before layout.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The exact 480 by 1100 specs match the bitmap below, so the drawing fills the picture
		// without scaling.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1100);
		System.out.println("Screen: " + screen.getSimpleName());
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 1100, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; the target folder must already exist, or
		// FileOutputStream throws.
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// Returning here skips invisible and gone views together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
