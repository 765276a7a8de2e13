/*
 * Converts dip to pixels with the display's density.
 */
package com.elbelor.sdk.util;

import android.content.res.Resources;

public final class DipUtils {

    public static int convertDipToPixel(double dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
