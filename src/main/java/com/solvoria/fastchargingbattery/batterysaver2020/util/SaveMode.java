/*
 * Serializable record holding two groups of fields: details of an installed app, such as package,
 * version, paths, installer, size and priority, and the switches and levels of one power mode. The
 * mode's name has no field of its own: getName and setName read and write the public label field,
 * so setting either the name or the label changes both. Every setter stores its value as given
 * with no checks, and the meaning of each string is left to the code that reads it.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.util;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape and any field change
 * breaks reading previously serialized objects.
 */
public class SaveMode implements Serializable {

	private String appName;
	private String packageName;
	private String versionName;
	private String iconPath;
	private String description;
	private int size;
	private String className;
	private String processName;
	/**
	 * Public and shared with getName and setName, so it is both an app label and a power mode
	 * name.
	 */
	public String label;
	private String dataDir;
	private String sourceDir;
	private String installer;
	/**
	 * Held as text, unlike size and priority, so any numeric comparison must parse it first.
	 */
	private String versionCode;
	/**
	 * Stays 0 until setPriority is called.
	 */
	private int priority;

	public String getPackageName() {
		return packageName;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppName() {
		return appName;
	}
	public void setSize(int size) { this.size = size;}
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String version) {
		this.versionName = version;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSize() {
		return size;
	}

	public void setClassName(String className) {
		this.className = className;		
	}
	
	public String getClassName() {
		return className;		
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessName() {
		return processName;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setDataDir (String dataDir) {this.dataDir = dataDir;}

	public String getDataDir() {return  dataDir; }

	public void setSourceDir(String sourceDir){this.sourceDir = sourceDir;}

	public String getSourceDir () {return sourceDir;}

	public void setInstaller (String installer) {this.installer = installer;}

	public String getInstaller () {return installer;}

	public void setVersionCode (String versionCode) {this.versionCode = versionCode;}

	public String getVersionCode () {return versionCode;}

	public int getPriority() {
		return priority;
	}

	// Power mode: the row of savemodetable; switches are "1"/"0", brightness "10%".."100%" or "1000" (auto),
	// timeout "15s".."30m", editCheckButton "false" for the three fixed modes; running is 1 for the applied mode.
	private int id;
	private String wifi;
	private String bluetooth;
	private String mobileData;
	private String sync;
	private String hapticFeedback;
	private String sound;
	private String brightness;
	private String screenTimeout;
	private String airplane;
	private String radioCheck;
	private String editCheckButton;
	private int running;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	/**
	 * Alias for label rather than a separate field, so an object used as a mode and read as an app
	 * reports the same name.
	 */
	public String getName() { return label; }
	public void setName(String name) { this.label = name; }
	public String getWifi() { return wifi; }
	public void setWifi(String wifi) { this.wifi = wifi; }
	public String getBluetooth() { return bluetooth; }
	public void setBluetooth(String bluetooth) { this.bluetooth = bluetooth; }
	public String getMobileData() { return mobileData; }
	public void setMobileData(String mobileData) { this.mobileData = mobileData; }
	public String getSync() { return sync; }
	public void setSync(String sync) { this.sync = sync; }
	public String getHapticFeedback() { return hapticFeedback; }
	public void setHapticFeedback(String hapticFeedback) { this.hapticFeedback = hapticFeedback; }
	public String getSound() { return sound; }
	public void setSound(String sound) { this.sound = sound; }
	public String getBrightness() { return brightness; }
	public void setBrightness(String brightness) { this.brightness = brightness; }
	public String getScreenTimeout() { return screenTimeout; }
	public void setScreenTimeout(String screenTimeout) { this.screenTimeout = screenTimeout; }
	public String getAirplane() { return airplane; }
	public void setAirplane(String airplane) { this.airplane = airplane; }
	public String getRadioCheck() { return radioCheck; }
	public void setRadioCheck(String radioCheck) { this.radioCheck = radioCheck; }
	public String getEditCheckButton() { return editCheckButton; }
	public void setEditCheckButton(String editCheckButton) { this.editCheckButton = editCheckButton; }
	public int getRunning() { return running; }
	public void setRunning(int running) { this.running = running; }
}
