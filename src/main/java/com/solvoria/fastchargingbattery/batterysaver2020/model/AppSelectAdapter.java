/*
 * Adapter for choosing apps: each AppInfo row shows icon, name and subtitle, plus an add or remove
 * icon that follows the selected flag. As in AppListAdapter, getView reuses or inflates a view,
 * binds a new AppSelectViewHolder to it and fills every widget from the AppInfo at that position,
 * using the list it was given.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.f_2;
import com.solvoria.fastchargingbattery.batterysaver2020.R;

import java.util.ArrayList;

public class AppSelectAdapter extends ArrayAdapter {
    private Activity activity;
    private int layoutId;
    private ArrayList apps;
    private Typeface typeface;

    public AppSelectAdapter(Activity activity, int textViewResourceId,
                            ArrayList objects) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        this.layoutId = textViewResourceId;
        this.apps = objects;
        this.typeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Roboto-Light.ttf");
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;

        if (view == null) {
            vi = LayoutInflater.from(getContext()).inflate(layoutId, null);
        }
        AppSelectViewHolder holder = new AppSelectViewHolder(this, vi);
        AppInfo appInfo = (AppInfo) apps.get(position);

        holder.name.setTypeface(typeface);
        holder.type.setTypeface(typeface);

        // The holder goes into the tag, but the next call builds a new one rather than reading it
        // back.
        vi.setTag(holder);
        if (appInfo.getIcon() != null) {
            f_2.a(activity).a("").a(appInfo.getIcon()).a(60, 60).a(holder.icon);
        }

        if (appInfo.getLabel() != null) {
            holder.name.setText(appInfo.getLabel());
        } else {
            holder.name.setText(appInfo.getPackageName());
        }
        holder.type.setText(appInfo.getSubtitle());

        // A selected app shows the remove icon and an unselected one shows the add icon, each
        // tinted with its own fixed colour; both branches set the tint, so a recycled view never
        // keeps the other state's colour.
        if (appInfo.isSelected()) {
            holder.check.setImageResource(R.drawable.icon_remove_app);
            holder.check.setColorFilter(Color.parseColor("#F44336"));
        } else {
            holder.check.setImageResource(R.drawable.icon_add_app);
            holder.check.setColorFilter(Color.parseColor("#2196F3"));
        }
        return vi;
    }
}
