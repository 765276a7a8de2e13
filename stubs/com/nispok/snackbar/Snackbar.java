// Stand-in for the snackbar library's builder (com.snackbar.view.SnackbarBuilder): collects the message,
// its action label and colour and its length.
package com.snackbar.view;

import android.content.Context;

public class SnackbarBuilder {
    final Context context;
    int textRes;
    int actionLabelRes;
    int actionColor;
    SnackbarLength duration = SnackbarLength.LENGTH_LONG;

    private SnackbarBuilder(Context context) { this.context = context; }

    public static SnackbarBuilder with(Context context) { return new SnackbarBuilder(context); }

    public SnackbarBuilder text(int resId) { textRes = resId; return this; }

    public SnackbarBuilder actionLabel(int resId) { actionLabelRes = resId; return this; }

    public SnackbarBuilder actionColor(int color) { actionColor = color; return this; }

    public SnackbarBuilder duration(SnackbarLength length) { duration = length; return this; }
}
