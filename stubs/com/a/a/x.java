// Stand-in for the snackbar library's Snackbar.SnackbarDuration under its obfuscated name (x): hands on to it.
package com.a.a;

import com.nispok.snackbar.Snackbar.SnackbarDuration;

public enum x {
    LENGTH_SHORT(SnackbarDuration.LENGTH_SHORT),
    LENGTH_LONG(SnackbarDuration.LENGTH_LONG);

    final SnackbarDuration length;

    x(SnackbarDuration length) { this.length = length; }
}
