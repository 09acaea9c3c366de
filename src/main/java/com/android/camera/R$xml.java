/*
 * Holds two XML resource handles, read through calls such as Resources.getXml.
 */
package com.android.camera;

public final class R$xml {
    public static final int camera_preferences = 2131099648;
    public static final int video_preferences = 2131099651;
}
