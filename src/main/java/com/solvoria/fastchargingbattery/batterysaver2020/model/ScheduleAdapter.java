/*
 * Adapter that draws power-mode schedules (ScheduleItem objects) as rows showing the zero-padded
 * time range, the name of the scheduled mode, an enabled check and a "more" button. Mode names are
 * read from BatteryDoctorDatabase by id for each row, and the more button opens the edit screen
 * through ScheduleEditClickListener, which reads this adapter's activity field. The last row has
 * no divider.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.ScheduleSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

import java.util.ArrayList;

public class ScheduleAdapter extends ArrayAdapter {
    ScheduleSettingActivity activity;
    private int layoutId;
    /**
     * Set on each getView call, so it only holds the last position drawn.
     */
    private int position;
    private BatteryDoctorDatabase modeRepository;
    private ArrayList schedules;
    private Typeface typeface;

    public ScheduleAdapter(ScheduleSettingActivity activity, int textViewResourceId, ArrayList objects, int mode) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        this.layoutId = textViewResourceId;
        this.schedules = objects;
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        // One database helper per adapter, used for the mode lookup on every row.
        this.modeRepository = new BatteryDoctorDatabase(this.activity);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        this.position = position;
        View vi = view;
        if (view == null) {
            vi = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
        }
        ScheduleViewHolder holder = new ScheduleViewHolder(this, vi);
        vi.setTag(holder);
        ScheduleItem schedule = (ScheduleItem) this.schedules.get(position);
        holder.time.setTypeface(this.typeface);
        holder.mode.setTypeface(this.typeface);
        if (position == this.schedules.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Values below 10 get a leading zero: start 7:05 and end 22:30 give "07:05 - 22:30".
        holder.time.setText(new StringBuilder()
                .append(schedule.getStartHour() < 10 ? "0" + schedule.getStartHour() : Integer.valueOf(schedule.getStartHour()))
                .append(":")
                .append(schedule.getStartMinute() < 10 ? "0" + schedule.getStartMinute() : Integer.valueOf(schedule.getStartMinute()))
                .append(" - ").append(schedule.getEndHour() < 10 ? "0" + schedule.getEndHour() : Integer.valueOf(schedule.getEndHour()))
                .append(":")
                .append(schedule.getEndMinute() < 10 ? "0" + schedule.getEndMinute() : Integer.valueOf(schedule.getEndMinute())).toString()
        );

        // get(0) needs the lookup to return at least one mode for the schedule's mode id; if there
        // is none, it throws and the row is not drawn.
        String modeName = ((SaveMode) this.modeRepository.getSaveModeById(String.valueOf(schedule.getModeId())).get(0)).getName();
        // Built-in mode names are shown translated, the same way PowerModeAdapter does; other
        // names are shown as stored.
        if (modeName.equals("Normal Mode")) {
            holder.mode.setText(R.string.mode_normal);
        } else if (modeName.equals("Sleep Mode")) {
            holder.mode.setText(R.string.mode_sleep);
        } else if (modeName.equals("Extra Mode")) {
            holder.mode.setText(R.string.mode_extra);
        } else {
            holder.mode.setText(modeName);
        }

        holder.moreIcon.setColorFilter(ActivityQC.themeColor);
        // ScheduleEditClickListener reads this row position from the tag to know which schedule to
        // edit.
        holder.moreContainer.setTag(Integer.valueOf(position));
        holder.moreContainer.setOnClickListener(new ScheduleEditClickListener(this));
        // Both branches set an image and a tint, so a recycled row never keeps the previous row's
        // enabled state.
        if (schedule.isEnabled()) {
            holder.checkIcon.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier("radio_button_checked", "drawable", this.activity.getPackageName())));
            holder.checkIcon.setColorFilter(ActivityQC.themeColor);
        } else {
            holder.checkIcon.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier("radio_button_uncheck", "drawable", this.activity.getPackageName())));
            holder.checkIcon.setColorFilter(this.activity.getResources().getColor(R.color.color_text_gray));
        }
        return vi;
    }
}
