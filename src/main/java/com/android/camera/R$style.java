/*
 * Holds int handles for styles and themes, used in calls such as setTheme. The 29 values fill
 * 2131492864 to 2131492892 with no gap, and ThemeCamera holds the lowest. An underscore in a
 * constant name such as Animation_OnScreenHint stands for a dot in the style's resource name,
 * Android's naming rule for styles that inherit from a parent by name.
 */
package com.android.camera;

public final class R$style {
    public static final int AnimationPopup = 2131492885;
    public static final int Animation_OnScreenHint = 2131492867;
    public static final int EffectSettingGrid = 2131492886;
    public static final int EffectSettingItem = 2131492887;
    public static final int EffectSettingItemTitle = 2131492888;
    public static final int EffectSettingTypeTitle = 2131492889;
    public static final int EffectTitleSeparator = 2131492890;
    public static final int OnScreenHintTextAppearance = 2131492865;
    /**
     * OnScreenHintTextAppearance_Small (2131492866) is a handle of its own, one above
     * OnScreenHintTextAppearance (2131492865).
     */
    public static final int OnScreenHintTextAppearance_Small = 2131492866;
    public static final int OnScreenIndicator = 2131492879;
    public static final int OnViewfinderLabel = 2131492881;
    public static final int PanoCustomDialogText = 2131492883;
    public static final int PanoViewHorizontalBar = 2131492882;
    public static final int PopupTitleSeperator = 2131492873;
    public static final int PopupTitleText = 2131492872;
    public static final int RecordingLabels = 2131492870;
    public static final int ReviewControlGroup = 2131492891;
    public static final int ReviewControlIcon = 2131492868;
    /**
     * ReviewControlText holds the highest value, 2131492892, while ReviewControlIcon and
     * ReviewPlayIcon sit low at 2131492868 and 2131492869.
     */
    public static final int ReviewControlText = 2131492892;
    public static final int ReviewPlayIcon = 2131492869;
    public static final int ReviewThumbnail = 2131492884;
    public static final int SettingItemList = 2131492874;
    public static final int SettingItemText = 2131492876;
    public static final int SettingItemTitle = 2131492875;
    public static final int SettingKnob = 2131492878;
    public static final int SettingPopupWindow = 2131492871;
    public static final int SettingRow = 2131492877;
    public static final int ThemeCamera = 2131492864;
    public static final int ViewfinderLableLayout = 2131492880;
}
