/*
 * Holds the ten custom attribute ids, 2130771968 to 2130771977 without gaps. R$styleable orders
 * its attribute arrays by these numbers, so a changed value can move an attribute's index there.
 */
package com.android.camera;

public final class R$attr {
    public static final int defaultValue = 2130771970;
    public static final int entries = 2130771972;
    public static final int entryValues = 2130771971;
    public static final int icons = 2130771973;
    public static final int images = 2130771977;
    public static final int key = 2130771969;
    public static final int largeIcons = 2130771976;
    public static final int modes = 2130771974;
    public static final int singleIcon = 2130771975;
    public static final int title = 2130771968;
}
