// Stand-in for the snackbar library's manager (com.nispok.snackbar.SnackbarManager): shows the message with its
// action label in the action colour as a platform Toast for the chosen length (the platform queues toasts).
package com.nispok.snackbar;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public class SnackbarManager {

    public static void show(Snackbar snackbar) {
        SpannableStringBuilder message = new SpannableStringBuilder(snackbar.context.getText(snackbar.textRes));
        if (snackbar.actionLabelRes != 0) {
            int start = message.append("  ").length();
            message.append(snackbar.context.getText(snackbar.actionLabelRes));
            message.setSpan(new ForegroundColorSpan(snackbar.actionColor), start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Toast.makeText(snackbar.context, message, snackbar.duration.toastDuration).show();
    }
}
