// Stand-in for the snackbar library's SnackbarLength under its obfuscated name (x): hands on to SnackbarLength.
package com.a.a;

import com.snackbar.view.SnackbarLength;

public enum x {
    LENGTH_SHORT(SnackbarLength.LENGTH_SHORT),
    LENGTH_LONG(SnackbarLength.LENGTH_LONG);

    final SnackbarLength length;

    x(SnackbarLength length) { this.length = length; }
}
