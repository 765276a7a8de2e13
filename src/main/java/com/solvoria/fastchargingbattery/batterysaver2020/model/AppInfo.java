/*
 * Plain data holder for one app's row in this package's list adapters, filled through setters and
 * read back when rows are drawn. Every field keeps its Java default (null, 0 or false) until its
 * setter is called. The running flag is public and has no getter, so RunningAppAdapter reads it
 * directly.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
        boolean system;
	private Drawable icon;
	private String packageName;
	/**
	 * Both AppListAdapter and RunningAppAdapter treat this value as kilobytes.
	 */
	private int size;
	CharSequence label;
	int pid;
	/**
	 * Chooses which of two icons the list adapters draw for the row.
	 */
	boolean selected;
	public boolean running;
        private String subtitle;

	public Drawable getIcon() {
		return this.icon;
	}

	public void setPid(int mPid) {
		this.pid = mPid;
	}

	public void setIcon(Drawable mIcon) {
		this.icon = mIcon;
	}

	public void setLabel(CharSequence mLabel) {
		this.label = mLabel;
	}

        public void setSubtitle(String mSubtitle) {
                this.subtitle = mSubtitle;
        }

	public void setSelected(boolean mSelected) {
		this.selected = mSelected;
	}

	public CharSequence getLabel() {
		return this.label;
	}

	public void setSize(int mSize) {
		this.size = mSize;
	}

	public void setPackageName(String mPackageName) {
		this.packageName = mPackageName;
	}

	public void setRunning(boolean mRunning) {
		this.running = mRunning;
	}

	public int getPid() {
		return this.pid;
	}

	public void setSystem(boolean mSystem) {
		this.system = mSystem;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public int getSize() {
		return this.size;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public String getSubtitle() {
		return this.subtitle;
	}
}
