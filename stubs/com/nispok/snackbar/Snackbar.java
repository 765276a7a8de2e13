// Stand-in for the snackbar library's Snackbar (com.nispok.snackbar.Snackbar): collects the message,
// its action label and colour and its length.
package com.nispok.snackbar;

import android.content.Context;
import android.widget.Toast;

public class Snackbar {
    final Context context;
    int textRes;
    int actionLabelRes;
    int actionColor;
    SnackbarDuration duration = SnackbarDuration.LENGTH_LONG;

    private Snackbar(Context context) { this.context = context; }

    public static Snackbar with(Context context) { return new Snackbar(context); }

    public Snackbar text(int resId) { textRes = resId; return this; }

    public Snackbar actionLabel(int resId) { actionLabelRes = resId; return this; }

    public Snackbar actionColor(int color) { actionColor = color; return this; }

    public Snackbar duration(SnackbarDuration length) { duration = length; return this; }

    /** How long a message shows. */
    public enum SnackbarDuration {
        LENGTH_SHORT(Toast.LENGTH_SHORT),
        LENGTH_LONG(Toast.LENGTH_LONG);

        final int toastDuration;

        SnackbarDuration(int toastDuration) { this.toastDuration = toastDuration; }
    }
}
