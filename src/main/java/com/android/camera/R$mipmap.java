/*
 * Holds two mipmap handles, 2130903040 and 2130903041, for the launcher icons.
 */
package com.android.camera;

public final class R$mipmap {
    public static final int ic_launcher_camera = 2130903040;
    public static final int ic_launcher_video_camera = 2130903041;
}
