/*
 * Hides the floating add button while the list scrolls down and shows it again while it scrolls
 * up. It does this by comparing the first visible row with the one stored on the previous scroll
 * callback.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.widget.AbsListView;

class BatterySaverScrollListener implements AbsListView.OnScrollListener {
    final BatterySaverActivity activity;

    BatterySaverScrollListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: moving from row 3 to row 5 hides the button, and moving from 5 to 4 shows it.
        // Equal values leave the button as it is.
        if(firstVisibleItem > this.activity.lastFirstVisibleItem) {
            this.activity.addButton.hide(true);
        } else if(firstVisibleItem < this.activity.lastFirstVisibleItem) {
            this.activity.addButton.show(true);
        }

        // The value is stored after the comparison, so the next callback compares against this
        // one.
        this.activity.lastFirstVisibleItem = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
