/*
 * Hides the add button while the schedule list scrolls down and shows it again on scrolling back
 * up. It compares the first visible row with the one saved at the previous scroll callback.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.widget.AbsListView;

class ScheduleListScrollListener implements AbsListView.OnScrollListener {

    final ScheduleSettingActivity activity;

    ScheduleListScrollListener(ScheduleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (firstVisibleItem > activity.lastFirstVisibleItem) {
            activity.addButton.hide(true);
        } else if (firstVisibleItem < activity.lastFirstVisibleItem) {
            activity.addButton.show(true);
        }

        // Updated on every callback; an unchanged first row leaves the button as it is.
        activity.lastFirstVisibleItem = firstVisibleItem;
    }
}
