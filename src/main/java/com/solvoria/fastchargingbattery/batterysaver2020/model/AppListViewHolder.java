/*
 * Looks up, once per getView call, the five widgets of an AppListAdapter row so the adapter can
 * fill them by field name.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class AppListViewHolder {
	/**
	 * Kept only as a back reference; nothing in this class reads it.
	 */
	final AppListAdapter adapter;
    TextView name;
    TextView size;
    ImageView icon;
    ImageView check;
    TextView type;

	AppListViewHolder(AppListAdapter appListAdapter, View view) {
		this.adapter = appListAdapter;
		this.icon = (ImageView) view.findViewById(R.id.img_icon);
		this.name = (TextView) view.findViewById(R.id.tv_app_name);
		this.size = (TextView) view.findViewById(R.id.tv_app_size);
        this.check = (ImageView) view.findViewById(R.id.img_check);
        this.type = (TextView) view.findViewById(R.id.tv_app_type);
	}
}
