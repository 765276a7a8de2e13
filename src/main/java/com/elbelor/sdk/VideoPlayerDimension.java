/*
 * Twelve constants naming text units and sizes, margins, and the progress bar height of the video
 * player.
 */
package com.elbelor.sdk;

public enum VideoPlayerDimension {
    TimeTextUnit, TimeTextSize, TitleTextUnit, TitleTextSize,
    TimeTextLeftMargin, TimeTextRightMargin, TitleTextLeftMargin, TitleTextRightMargin,
    ProgressbarHeight, LaunchButtonMargin, MuteButtonMargin, ExpandButtonMargin
}
