// Stand-in for the time picker library's TimePickerDialog base under its obfuscated name (o): a platform
// DialogFragment holding the options the app sets; TimePickerDialog builds the platform picker from them.
package com.wdullaer.materialdatetimepicker.time;

import android.app.DialogFragment;
import android.content.DialogInterface;

public class o extends DialogFragment {
    boolean themeDark;
    boolean vibrate = true;
    boolean dismissOnPause;
    boolean enableMinutes = true;
    int accentColor;
    boolean accentSet;
    String title;
    private DialogInterface.OnCancelListener onCancelListener;

    /** setThemeDark(boolean) */
    public void a(boolean dark) { themeDark = dark; }

    /** vibrate(boolean) */
    public void b(boolean vibrate) { this.vibrate = vibrate; }

    /** dismissOnPause(boolean) */
    public void c(boolean dismiss) { dismissOnPause = dismiss; }

    /** enableSeconds(boolean): the platform picker has no seconds, so the second is always 0 */
    public void d(boolean enable) {}

    /** enableMinutes(boolean): without minutes the minute is 0 */
    public void e(boolean enable) { enableMinutes = enable; }

    /** setAccentColor(int) */
    public void b(int color) {
        accentColor = color;
        accentSet = true;
    }

    /** setTitle(String) */
    public void a(String title) { this.title = title; }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) { onCancelListener = listener; }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) onCancelListener.onCancel(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) dismiss();
    }
}
