/*
 * Adapter that lists power-saving modes (SaveMode objects) as radio-style rows. getView sets each
 * row's title and description from the mode's name, hides the divider on the last row, and draws a
 * checked icon for the active mode. Any mode counts as active when its running flag is 1 or its id
 * equals the activeModeId given to the constructor, so both sources are checked on every row.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

import java.util.ArrayList;

public class PowerModeAdapter extends ArrayAdapter {
	private Context context;
	private ArrayList modes;
	private int layoutId;
	/**
	 * Fixed at construction; to mark another mode, the caller needs a new adapter or must change
	 * the running flags in the list.
	 */
	private int activeModeId;
	private Typeface typeface;

	public PowerModeAdapter(Context context, int textViewResourceId,
			ArrayList objects, int activeModeId) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.layoutId = textViewResourceId;
		this.modes = objects;
		this.activeModeId = activeModeId;
        this.typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf");
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;
		if (view == null) {
			vi = LayoutInflater.from(getContext()).inflate(layoutId, null);
		}

		SaveMode mode = (SaveMode) modes.get(position);
		PowerModeViewHolder holder = new PowerModeViewHolder(this, vi);
        holder.title.setTypeface(typeface);
        holder.content.setTypeface(typeface);
		// Hiding the divider on the last row avoids a line under the final item; e.g. with three
		// modes, only position 2 loses it.
		if (position == modes.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// The three built-in mode names are matched exactly and shown with translated title and
		// description; any other name, such as one the user chose, is shown as stored, with its
		// description hidden.
		if (mode.getName().equals("Normal Mode")) {
			holder.title.setText(R.string.mode_normal);
			holder.content.setText(R.string.content_mode_normal);
			holder.content.setVisibility(View.VISIBLE);
		} else if (mode.getName().equals("Sleep Mode")) {
			holder.title.setText(R.string.mode_sleep);
			holder.content.setText(R.string.content_mode_sleep);
			holder.content.setVisibility(View.VISIBLE);
		} else if (mode.getName().equals("Extra Mode")) {
			holder.title.setText(R.string.mode_extra);
			holder.content.setText(R.string.content_mode_extra);
			holder.content.setVisibility(View.VISIBLE);
		} else {
			holder.title.setText(mode.getName());
			holder.content.setVisibility(View.GONE);
		}

		ImageView checkIcon = (ImageView) vi.findViewById(R.id.icon_image_check);
		if (mode.getRunning() == 1 || this.activeModeId == mode.getId()) {
			// The drawable is looked up by name at run time; both branches set an image and a
			// tint, so a recycled row never keeps the previous row's check state.
			checkIcon.setImageBitmap(BitmapFactory.decodeResource(
					this.context.getResources(), this.context.getResources()
							.getIdentifier("radio_button_checked", "drawable",
									this.context.getPackageName())));
			// The active mode takes the app-wide theme colour from ActivityQC, read on each draw.
			checkIcon.setColorFilter(ActivityQC.themeColor);
		} else {
			checkIcon.setImageBitmap(BitmapFactory.decodeResource(
					this.context.getResources(), this.context.getResources()
							.getIdentifier("radio_button_uncheck", "drawable",
									this.context.getPackageName())));
			checkIcon.setColorFilter(this.context.getResources().getColor(R.color.color_text_gray));
		}

		return vi;
	}
}
