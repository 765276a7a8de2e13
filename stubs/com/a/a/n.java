// Stand-in for the snackbar library's builder under its obfuscated name (n): hands on to Snackbar.
package com.a.a;

import android.content.Context;

import com.nispok.snackbar.Snackbar;

public class n {
    final Snackbar builder;

    private n(Snackbar builder) { this.builder = builder; }

    /** with(Context) */
    public static n a(Context context) { return new n(Snackbar.with(context)); }

    /** text(int) */
    public n a(int resId) { builder.text(resId); return this; }

    /** actionLabel(int) */
    public n b(int resId) { builder.actionLabel(resId); return this; }

    /** actionColor(int) */
    public n c(int color) { builder.actionColor(color); return this; }

    /** duration(length) */
    public n a(x length) { builder.duration(length.length); return this; }
}
