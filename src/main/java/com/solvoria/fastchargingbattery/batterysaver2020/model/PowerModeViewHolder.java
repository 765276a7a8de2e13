/*
 * Finds the title, description and divider views of a PowerModeAdapter row, for the adapter to
 * fill.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.view.View;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class PowerModeViewHolder {
	final PowerModeAdapter adapter;
	TextView title;
	TextView content;
	View divider;

	PowerModeViewHolder(PowerModeAdapter powerModeAdapter, View view) {
		this.adapter = powerModeAdapter;
		this.title = (TextView) view.findViewById(R.id.save_mode_name);
		this.content = (TextView) view.findViewById(R.id.save_mode_name_content);
		this.divider = view.findViewById(R.id.view_divide);
	}
}
