/*
 * Plain holder for one group row's views: expand icon, title and size texts, and check frame and
 * icon.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	ImageView expandIcon;
	TextView titleView;
	TextView sizeView;
	FrameLayout checkFrame;
	ImageView checkIcon;
}
