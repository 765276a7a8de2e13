// Stand-in for the snackbar library's SnackbarLength (com.snackbar.view.SnackbarLength): how long a message shows.
package com.snackbar.view;

import android.widget.Toast;

public enum SnackbarLength {
    LENGTH_SHORT(Toast.LENGTH_SHORT),
    LENGTH_LONG(Toast.LENGTH_LONG);

    final int toastDuration;

    SnackbarLength(int toastDuration) { this.toastDuration = toastDuration; }
}
