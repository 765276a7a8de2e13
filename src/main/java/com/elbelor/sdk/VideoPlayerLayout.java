/*
 * Int layout flags in five groups, each group in its own hex digit with a matching mask, plus one
 * default value per group.
 */
package com.elbelor.sdk;

public final
class VideoPlayerLayout {

    public static final int TITLE_LEFT = 0x01;
    public static final int TITLE_RIGHT = 0x02;
    public static final int TITLE_CENTER = 0x03;
    /**
     * Because each group has its own digit, one value per group can be OR-ed together and read
     * back with that group's mask: TITLE_CENTER | PROGRESS_TOTAL = 0x23, and 0x23 &
     * TITLE_LAYOUT_MASK = 0x03.
     */
    public static final int TITLE_LAYOUT_MASK = 0x0F;

    public static final int PROGRESS_ROUND = 0x10;
    public static final int PROGRESS_TOTAL = 0x20;
    public static final int PROGRESS_REMAINED = 0x30;
    public static final int PROGRESS_UNDERBAR = 0x40;
    public static final int PROGRESS_LAYOUT_MASK = 0xF0;

    /**
     * The details, orientation and fullscreen groups use only 1 and 2 within their digits, for
     * example 0x100 and 0x200.
     */
    public static final int LANDING_DETAILS_VISIBLE  = 0x100;
    public static final int LANDING_DETAILS_GONE = 0x200;
    public static final int LANDING_DETAILS_LAYOUT_MASK = 0xF00;

    public static final int LANDING_ORIENTATION_VERTICAL = 0x1000;
    public static final int LANDING_ORIENTATION_HORIZONTAL = 0x2000;
    public static final int LANDING_ORIENTATION_LAYOUT_MASK = 0xF000;

    public static final int FULLSCREEN_TITLE = 0x10000;
    public static final int FULLSCREEN_LANDING_BUTTON = 0x20000;
    public static final int FULLSCREEN_LAYOUT_MASK = 0xF0000;

    /**
     * OR-ed together, the five defaults give 0x11111.
     */
    public static final int TITLE_DEFAULT = TITLE_LEFT;
    public static final int PROGRESS_DEFAULT = PROGRESS_ROUND;
    public static final int LANDING_DETAILS_DEFAULT = LANDING_DETAILS_VISIBLE;
    public static final int LANDING_ORIENTATION_DEFAULT = LANDING_ORIENTATION_VERTICAL;
    public static final int FULLSCREEN_DEFAULT = FULLSCREEN_TITLE;
}
