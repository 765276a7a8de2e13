/*
 * Adapter for running apps: each row shows icon, name, a running or stopped status, a stop button
 * and the app's share of total RAM as text and as a progress bar. Tapping the button goes through
 * AppSettingsClickListener, which reads this adapter's apps and activity fields and writes
 * selectedPosition and selectedPackage. Total memory comes from /proc/meminfo, read again on every
 * row drawn.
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

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class RunningAppAdapter extends ArrayAdapter {
	/**
	 * Overwritten by every getView call, so it holds the value of whichever row was drawn last.
	 */
	float usagePercent;
	/**
	 * Static and shared by all instances; AppSettingsClickListener writes these two before opening
	 * the app settings screen.
	 */
	public static int selectedPosition;
	public static String selectedPackage;
	Activity activity;
	ArrayList apps;
	private int layoutId;
	private Typeface typeface;
	private int totalMemMb;

	public RunningAppAdapter(Activity activity, int textViewResourceId,
			ArrayList objects) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		this.layoutId = textViewResourceId;
		this.apps = objects;
        this.typeface = Typeface.createFromAsset(activity.getAssets(),
                "fonts/Roboto-Light.ttf");
	}

	// Total RAM in MB read from /proc/meminfo, or -1 if it can't be read.
	public long getTotalMemory() {
		// Stays -1 if reading the file throws an IOException.
		long totalMemory = -1;
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(
					"/proc/meminfo"), 8192);
			String readLine = bufferedReader.readLine();
			// The first line of /proc/meminfo looks like "MemTotal: 3915084 kB", so token 1 is the
			// size in kB and 3915084 / 1024 gives 3823 MB.
			String[] totalMem = readLine.split("\\s+");

			totalMemMb = Integer.valueOf(totalMem[1]) / 1024;
			bufferedReader.close();
			totalMemory = totalMemMb;
		} catch (IOException e) {
		}
		return totalMemory;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;

		if (view == null) {
			vi = LayoutInflater.from(getContext()).inflate(layoutId, null);
		}
		RunningAppViewHolder holder = new RunningAppViewHolder(this, vi);
		AppInfo appInfo = (AppInfo) apps.get(position);
		vi.setTag(holder);
		// The listener reads this tag to find which app was tapped.
		holder.stopButton.setTag(Integer.valueOf(position));

		if (appInfo.getIcon() != null)
			f_2.a(activity).a("").a(appInfo.getIcon()).a(60, 60).a(holder.icon);

		if (appInfo.getLabel() != null) {
			holder.name.setText(appInfo.getLabel());
		} else {
			holder.name.setText(appInfo.getPackageName());
		}

		// A stopped app shows a disabled button, so the settings screen can only be opened for
		// running apps.
		if (!appInfo.running) {
			holder.stopButton.setEnabled(false);
			holder.status.setText(R.string.stoped);
		} else {
			holder.stopButton.setEnabled(true);
			holder.status.setText(R.string.running);
		}

		holder.stopButton.setOnClickListener(new AppSettingsClickListener(this));

		int appSize = ((AppInfo) apps.get(position)).getSize();
		// With a size of 51200 kB and 2000 MB of total RAM: 51200 / 1024 = 50 MB, times 100 is
		// 5000, and 5000 / 2000 gives 2.5%.
		float percent = (appSize / 1024F) * 100.0F;
		long totalMem = getTotalMemory();
		usagePercent = percent / totalMem;
		holder.percent.setText(String.format("%.1f", usagePercent) + "%");
		// The cast binds to usagePercent before the multiplication, so 2.5 becomes 2 and the bar
		// is set to 10.
		holder.progressBar.setProgress((int) usagePercent * 5);

		holder.name.setTypeface(typeface);
		holder.status.setTypeface(typeface);
        holder.percent.setTypeface(typeface);
        holder.stopButton.setTypeface(typeface);
		
		return vi;
	}
}
