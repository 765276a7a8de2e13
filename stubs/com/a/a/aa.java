// Stand-in for the snackbar library's queue under its obfuscated name (aa): hands on to SnackbarQueue.
package com.a.a;

import com.snackbar.view.SnackbarQueue;

public class aa {

    /** SnackbarQueue.show(builder) */
    public static void a(n builder) { SnackbarQueue.show(builder.builder); }
}
