/*
 * Finds the six widgets of a RunningAppAdapter row, including the stop button and usage bar, for
 * the adapter to fill.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class RunningAppViewHolder {
	final RunningAppAdapter adapter;
	TextView name;
    TextView status;
    ImageView icon;
    TextView stopButton;
    ProgressBar progressBar;
    TextView percent;

	RunningAppViewHolder(RunningAppAdapter runningAppAdapter, View view) {
		this.adapter = runningAppAdapter;
		this.icon = (ImageView) view.findViewById(R.id.img_icon);
		this.name = (TextView) view.findViewById(R.id.tv_app_name);
		this.status = (TextView) view.findViewById(R.id.tv_status);
		// A TextView acting as a button; its tag holds the row position for
		// AppSettingsClickListener.
		this.stopButton = (TextView) view.findViewById(R.id.btn_stop);
		this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		this.percent = (TextView) view.findViewById(R.id.tv_percent);
	}
}
