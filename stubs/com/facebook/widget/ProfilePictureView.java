// Stand-in for the Facebook SDK's com.facebook.widget.ProfilePictureView. With no pictures to
// fetch, it shows the name that accounts.txt gives the profile id.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A TextView here, where the SDK's ProfilePictureView is a FrameLayout that shows an image.
 */
public class ProfilePictureView extends TextView {

	public ProfilePictureView(Context context) {
		this(context, null);
	}

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProfileId(String profileId) {
		String name = "";
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				ProfilePictureView.class.getResourceAsStream("/com/facebook/accounts.txt"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split("\t");
				if (fields.length >= 2 && fields[0].equals(profileId)) {
					name = fields[1];
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		setText(name);
	}
}
