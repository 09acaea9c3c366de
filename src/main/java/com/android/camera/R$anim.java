/*
 * Maps animation names to int handles for Android calls such as AnimationUtils.loadAnimation. The
 * twelve values run from 2131034112 to 2131034123 without gaps, in declaration order. They are
 * compile-time constants that javac copies into each class reading them, so a changed value takes
 * effect there only after that class is recompiled.
 */
package com.android.camera;

public final class R$anim {
    public static final int grow_fade_in_from_bottom = 2131034112;
    public static final int grow_fade_in_from_right = 2131034113;
    public static final int grow_fade_in_from_top = 2131034114;
    public static final int mode_selection_fade_in = 2131034115;
    public static final int mode_selection_fade_out = 2131034116;
    public static final int on_screen_hint_enter = 2131034117;
    public static final int on_screen_hint_exit = 2131034118;
    public static final int share_popup_enter = 2131034119;
    public static final int share_popup_exit = 2131034120;
    public static final int shrink_fade_out_from_bottom = 2131034121;
    public static final int shrink_fade_out_from_right = 2131034122;
    public static final int shrink_fade_out_from_top = 2131034123;
}
