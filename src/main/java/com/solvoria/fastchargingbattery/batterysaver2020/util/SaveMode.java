package com.solvoria.fastchargingbattery.batterysaver2020.util;

import java.io.Serializable;

public class SaveMode implements Serializable {

	private String appName;
	private String packageName;
	private String versionName;
	private String iconPath;
	private String description;
	private int size;
	private String className;
	private String processName;
	public String label;
	private String dataDir;
	private String sourceDir;
	private String installer;
	private String versionCode;
	private int priority;

	public String getPackageName() {
		return packageName;
	}

	public void setPriority(int type) {
		this.priority = type;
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
}
