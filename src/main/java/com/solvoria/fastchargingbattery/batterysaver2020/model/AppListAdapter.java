/*
 * Adapter that turns a list of AppInfo objects into rows showing icon, name, subtitle, a
 * human-readable size and a check mark. Each getView call inflates the layout if no view is
 * recycled, finds the row's widgets through a fresh AppListViewHolder and copies the AppInfo at
 * that position into them. The list passed in is kept and indexed directly, so callers must change
 * it and notify the adapter together.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.f_2;
import com.solvoria.fastchargingbattery.batterysaver2020.R;

import java.util.ArrayList;

public class AppListAdapter extends ArrayAdapter {
	private Activity activity;
	private Typeface typeface;
	private ArrayList apps;
	private int layoutId;

	public AppListAdapter(Activity activity, int textViewResourceId,
			ArrayList objects) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.layoutId = textViewResourceId;
		this.apps = objects;
        // Loaded once here and applied to the three text views on every getView call.
        this.typeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Roboto-Light.ttf");
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;

		// A non-null recycled view is reused as-is, and every widget is then overwritten below.
		if (view == null) {
			vi = LayoutInflater.from(getContext()).inflate(layoutId, null);
		}
		AppListViewHolder holder = new AppListViewHolder(this, vi);
		AppInfo appInfo = (AppInfo) apps.get(position);
		vi.setTag(holder);

		if (appInfo.getIcon() != null)
			f_2.a(activity).a("").a(appInfo.getIcon()).a(60, 60).a(holder.icon);

		if (appInfo.getLabel() != null) {
			holder.name.setText(appInfo.getLabel());
		} else {
			holder.name.setText(appInfo.getPackageName());
		}

        holder.type.setText(appInfo.getSubtitle());

        double appSize = ((AppInfo) apps.get(position)).getSize();

		// Sizes are kilobytes: 512 shows as "512" plus the kb string, 2048 as "2.00" MB, and
		// 1572864 as "1.50" GB, since 1572864 / 1048576 = 1.5.
		if (appSize < 1024) {
			holder.size.setText((int) appSize + activity.getString(R.string.kb));
		} else if (appSize / 1024 < 1024) {
			holder.size.setText(String.format("%.2f" + activity.getString(R.string.mb),
					(appSize / 1024)));
		} else {
			holder.size.setText(String.format("%.2f" + activity.getString(R.string.gb),
                    (appSize / (1024 * 1024))));
		}
        if (appInfo.isSelected()) {
            holder.check.setImageResource(R.drawable.checked);
        } else {
            holder.check.setImageResource(R.drawable.unchecked);
        }

		holder.name.setTypeface(typeface);
		holder.size.setTypeface(typeface);
		holder.type.setTypeface(typeface);

		return vi;
	}
}
