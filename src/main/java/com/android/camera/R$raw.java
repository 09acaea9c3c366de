/*
 * Holds raw-resource handles for calls such as Resources.openRawResource; the values are not
 * consecutive.
 */
package com.android.camera;

public final class R$raw {
    public static final int backdropper = 2131165184;
    public static final int camera_focus = 2131165187;
    public static final int goofy_face = 2131165188;
}
