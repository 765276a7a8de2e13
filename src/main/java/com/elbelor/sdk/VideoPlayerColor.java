/*
 * Nine constants naming the colour slots for the progress bar, time texts, vendor title and
 * control backgrounds.
 */
package com.elbelor.sdk;

public enum VideoPlayerColor {
    ProgressbarBackground, ProgressbarBuffered, Progressbar,
    ElapsedTimeText, TotalTimeText,
    VendorTitle, VendorTitleBackground,
    BottomControlBackground, FullControlBackground
}
