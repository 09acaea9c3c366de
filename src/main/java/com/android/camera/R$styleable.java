/*
 * Groups attribute ids for obtainStyledAttributes. Each int[] lists attributes in ascending R$attr
 * value, and each index constant gives one attribute's slot in the returned TypedArray. For
 * example, ListPreference_entries is 3 because R$attr.entries (2130771972) is the largest of the
 * four.
 */
package com.android.camera;

public final class R$styleable {
    public static final int[] CameraPreference = {R$attr.title};
    public static final int CameraPreference_title = 0;
    public static final int[] IconIndicator = {R$attr.icons, R$attr.modes};
    public static final int IconIndicator_icons = 0;
    public static final int IconIndicator_modes = 1;
    public static final int[] IconListPreference = {R$attr.icons, R$attr.singleIcon, R$attr.largeIcons, R$attr.images};
    public static final int IconListPreference_icons = 0;
    /**
     * images is index 3, after largeIcons at 2, because the array is ordered by attr value, not by
     * the name order of these constants.
     */
    public static final int IconListPreference_images = 3;
    public static final int IconListPreference_largeIcons = 2;
    public static final int IconListPreference_singleIcon = 1;
    public static final int[] ListPreference = {R$attr.key, R$attr.defaultValue, R$attr.entryValues, R$attr.entries};
    public static final int ListPreference_defaultValue = 1;
    public static final int ListPreference_entries = 3;
    public static final int ListPreference_entryValues = 2;
    public static final int ListPreference_key = 0;
}
