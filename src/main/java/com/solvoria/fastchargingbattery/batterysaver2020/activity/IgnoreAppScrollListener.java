/*
 * Hides the add button while the list scrolls down and shows it while it scrolls up, by comparing
 * the first visible row with the one stored on the activity.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.widget.AbsListView;

class IgnoreAppScrollListener implements AbsListView.OnScrollListener {

    final IgnoreAppActivity activity;

    IgnoreAppScrollListener(IgnoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > this.activity.lastFirstVisibleItem) {
            this.activity.addButton.hide(true);
        } else if (firstVisibleItem < this.activity.lastFirstVisibleItem) {
            this.activity.addButton.show(true);
        }
        // Stored on every call, so the next call compares against this value. Example: stored 3,
        // now 5, hides; stored 5, now 5, leaves the button unchanged.
        this.activity.lastFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
