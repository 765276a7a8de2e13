// Stand-in for the snackbar library's manager under its obfuscated name (aa): hands on to SnackbarManager.
package com.a.a;

import com.nispok.snackbar.SnackbarManager;

public class aa {

    /** SnackbarManager.show(builder) */
    public static void a(n builder) { SnackbarManager.show(builder.builder); }
}
