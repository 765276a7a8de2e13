// Stand-in for the snackbar library's queue (com.snackbar.view.SnackbarQueue): shows the message with its
// action label in the action colour as a platform Toast for the chosen length (the platform queues toasts).
package com.snackbar.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public class SnackbarQueue {

    public static void show(SnackbarBuilder builder) {
        SpannableStringBuilder message = new SpannableStringBuilder(builder.context.getText(builder.textRes));
        if (builder.actionLabelRes != 0) {
            int start = message.append("  ").length();
            message.append(builder.context.getText(builder.actionLabelRes));
            message.setSpan(new ForegroundColorSpan(builder.actionColor), start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Toast.makeText(builder.context, message, builder.duration.toastDuration).show();
    }
}
