/*
 * Finds the time, mode, check icon, more button and divider views of a ScheduleAdapter row, for
 * the adapter to fill.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class ScheduleViewHolder {
    final ScheduleAdapter adapter;
    ImageView checkIcon;
    View divider;
    TextView mode;
    ImageView moreIcon;
    /**
     * The tap target for editing; ScheduleAdapter puts the row position in its tag and attaches
     * the click listener here, not on the icon.
     */
    LinearLayout moreContainer;
    TextView time;

    ScheduleViewHolder(ScheduleAdapter scheduleAdapter, View v) {
        this.adapter = scheduleAdapter;
        this.time = (TextView) v.findViewById(R.id.schedule_time);
        this.mode = (TextView) v.findViewById(R.id.schedule_mode);
        this.checkIcon = (ImageView) v.findViewById(R.id.icon_image_check);
        this.moreIcon = (ImageView) v.findViewById(R.id.icon_image_more);
        this.moreContainer = (LinearLayout) v.findViewById(R.id.icon_more);
        this.divider = v.findViewById(R.id.view_divide);
    }
}
