/*
 * Finds the four widgets of an AppSelectAdapter row in the given view, for the adapter to fill.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class AppSelectViewHolder {
    final AppSelectAdapter adapter;
    ImageView icon;
    TextView name;
    ImageView check;
    TextView type;

    AppSelectViewHolder(AppSelectAdapter appSelectAdapter, View view) {
        this.adapter = appSelectAdapter;
        this.icon = (ImageView) view.findViewById(R.id.img_icon);
        this.name = (TextView) view.findViewById(R.id.tv_app_name);
        this.type = (TextView) view.findViewById(R.id.tv_app_type);
        this.check = (ImageView) view.findViewById(R.id.img_check);
    }
}
