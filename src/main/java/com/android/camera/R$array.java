/*
 * Holds int handles for array resources, read through Resources calls such as getStringArray or
 * obtainTypedArray. The 34 constants fill 2131296256 to 2131296289 with no gap, but their values
 * do not follow declaration order: the smallest, pref_video_quality_entries, sits near the end.
 * Most preference lists come as an entries and entryvalues pair whose values differ by one.
 */
package com.android.camera;

public final class R$array {
    public static final int camera_flashmode_icons = 2131296268;
    public static final int camera_flashmode_largeicons = 2131296269;
    public static final int camera_id_entries = 2131296284;
    public static final int camera_id_icons = 2131296285;
    public static final int camera_id_largeicons = 2131296286;
    public static final int camera_recordlocation_icons = 2131296276;
    public static final int camera_recordlocation_largeicons = 2131296277;
    /**
     * Each pair uses two distinct handles, so passing entries where entryvalues is expected reads
     * the other array instead of failing.
     */
    public static final int pref_camera_flashmode_entries = 2131296266;
    public static final int pref_camera_flashmode_entryvalues = 2131296267;
    public static final int pref_camera_focusmode_entries = 2131296264;
    public static final int pref_camera_focusmode_entryvalues = 2131296265;
    public static final int pref_camera_picturesize_entries = 2131296262;
    public static final int pref_camera_picturesize_entryvalues = 2131296263;
    /**
     * This pair is reversed from the others: entries is 2131296275 and entryvalues is 2131296274,
     * one lower. No code may find one handle by adding one to the other.
     */
    public static final int pref_camera_recordlocation_entries = 2131296275;
    public static final int pref_camera_recordlocation_entryvalues = 2131296274;
    public static final int pref_camera_scenemode_entries = 2131296282;
    public static final int pref_camera_scenemode_entryvalues = 2131296283;
    public static final int pref_camera_video_flashmode_entries = 2131296270;
    public static final int pref_camera_video_flashmode_entryvalues = 2131296271;
    public static final int pref_camera_whitebalance_entries = 2131296278;
    public static final int pref_camera_whitebalance_entryvalues = 2131296279;
    public static final int pref_video_effect_entries = 2131296287;
    public static final int pref_video_effect_entryvalues = 2131296288;
    /**
     * This is the lowest value in the class, 2131296256; its entryvalues partner and
     * video_quality_largeicons follow at 2131296257 and 2131296258.
     */
    public static final int pref_video_quality_entries = 2131296256;
    public static final int pref_video_quality_entryvalues = 2131296257;
    public static final int pref_video_time_lapse_frame_interval_entries = 2131296260;
    public static final int pref_video_time_lapse_frame_interval_entryvalues = 2131296261;
    public static final int video_effect_icons = 2131296289;
    public static final int video_flashmode_icons = 2131296272;
    public static final int video_flashmode_largeicons = 2131296273;
    public static final int video_quality_largeicons = 2131296258;
    public static final int video_timelapse_largeicons = 2131296259;
    public static final int whitebalance_icons = 2131296280;
    public static final int whitebalance_largeicons = 2131296281;
}
