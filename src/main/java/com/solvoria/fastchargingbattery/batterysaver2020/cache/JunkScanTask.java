/*
 * Scans storage and installed apps for reclaimable data on an AsyncTask background thread, in five
 * stages run by scanAll: app caches from the package manager, APK files, ad and SDK cache folders
 * plus log, temp, thumbnail files and empty folders, Download folders, and large non-APK files.
 * Each stage grows its byte total, fills a map from item name to path list, and writes sizes into
 * sizeMap. Each progress update redraws all totals on the UI thread and marks finished stages
 * done; at the end deliverResult passes resultMap, sizeMap and cacheItems to the callback.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.a.ac;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.DescendingItemComparator;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.circularprogress.CircularProgressView;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class JunkScanTask extends AsyncTask {
	
	/**
	 * Used in deliverResult without a null check, so setCallback must run before the scan ends.
	 */
	ResultCallback callback;
	/**
	 * Read from the SECONDARY_STORAGE environment variable; when it is unset this is null and the
	 * scans passed it directly return at once.
	 */
	public String secondaryStorage ;
	ac activity;
	ScanViewProvider ui;
	private Method packageSizeMethod;
	ResultFragment resultFragment;
	/**
	 * Absolute paths per junk kind, filled by scanJunkFiles; downloadFiles and binFiles are
	 * instead replaced with a fresh one-element list for each file found.
	 */
	ArrayList logFiles = new ArrayList();
	ArrayList webCacheFiles = new ArrayList();
	ArrayList faceFiles = new ArrayList();
	ArrayList imSdkFiles = new ArrayList();
	ArrayList unityFiles = new ArrayList();
	ArrayList gameFiles = new ArrayList();
	ArrayList shareSdkFiles = new ArrayList();
	ArrayList tempFiles = new ArrayList();
	ArrayList thumbnailFiles = new ArrayList();
	ArrayList emptyFolders = new ArrayList();
	ArrayList downloadFiles = new ArrayList();
	ArrayList binFiles = new ArrayList();
	
	TextView ramFinishText, ramUnitText, apkSizeText, adCacheSizeText, downloadSizeText, binSizeText, totalSizeText;
	ImageView systemCacheDone, apkDone, adCacheDone, downloadDone, binDone;
	CircularProgressView systemCacheProgress, apkProgress, adCacheProgress, downloadProgress, binProgress;
	
	ArrayList currentApkList;
	/**
	 * apkMap, downloadMap and binMap map a file path to a list holding just that path; adCacheMap
	 * maps a display name such as "Log" to all paths of that kind.
	 */
	HashMap apkMap = new HashMap();
	HashMap adCacheMap = new HashMap();
	HashMap downloadMap = new HashMap();
	HashMap binMap = new HashMap();
	HashMap resultMap = new HashMap();
	/**
	 * One namespace for per-item sizes (keyed by file path or ad cache name) and group totals
	 * ("system cache", "APK", "Ad Cache", "Download", "bin"), all in bytes as Double.
	 */
	HashMap sizeMap =  new HashMap();
	
	public ArrayList cacheItems = new ArrayList();
	/**
	 * Running byte totals; adCacheSize sums every ad cache kind, each of which also keeps its own
	 * total.
	 */
	double systemCacheSize = 0, apkSize = 0, downloadSize = 0, binSize = 0, 
			adCacheSize = 0, lastDownloadSize = 0, lastBinSize = 0, totalSize = 0,
			lastApkSize = 0, imSdkSize = 0, shareSdkSize = 0, unitySize = 0,
			faceSize = 0, webCacheSize = 0, gameSize = 0, thumbnailSize = 0, emptyFolderSize = 0,
			logSize = 0, tempSize = 0;
	
	String sizeValue, sizeUnit;
	/**
	 * Set on the background thread when a stage finishes and cleared by updateProgressViews after
	 * it swaps that stage's spinner for its done icon.
	 */
	boolean systemCacheScanned = false, apkScanned = false, adCacheScanned = false,
			downloadScanned = false, binScanned = false;
	
	public JunkScanTask(ac activity, ScanViewProvider ui, ResultFragment resultFragment){
		this.activity = activity;
		this.ui = ui;
		this.resultFragment = resultFragment;
		secondaryStorage = System.getenv("SECONDARY_STORAGE");
	}
	
	/**
	 * Cache bytes of one package: cacheSize plus externalCacheSize from Honeycomb on, cacheSize
	 * alone before. An AppInfo marked system and selected is added only when includeSystemApp is
	 * true and the size is positive; otherwise 0 is returned, so a caller summing results counts
	 * nothing. On NameNotFoundException no entry is added, but the size is still returned.
	 */
	long addAppCache(List<AppInfo> oldAppList, PackageStats stats, boolean includeSystemApp){
		long sizeValue = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sizeValue = stats.cacheSize + stats.externalCacheSize;
        } else {
            sizeValue = stats.cacheSize;
        }
		if(includeSystemApp && sizeValue > 0){
			PackageManager packageManager = activity.getPackageManager();
			try{
				ApplicationInfo ai = packageManager.getApplicationInfo(stats.packageName, PackageManager.GET_META_DATA);
    	    	CharSequence label = packageManager.getApplicationLabel(ai);
    	    	Drawable icon = packageManager.getApplicationIcon(stats.packageName);
    	    	AppInfo appInfo = new AppInfo();
    	    	appInfo.setPackageName(stats.packageName);
    	    	appInfo.setLabel(label.toString());
    	    	appInfo.setIcon(icon);
    	    	appInfo.setSystem(true);
    	    	appInfo.setSelected(true);
    	    	appInfo.setSize((int)sizeValue);
    	    	oldAppList.add(appInfo);
			}catch(PackageManager.NameNotFoundException e){e.printStackTrace();}
		}else
			sizeValue = 0;
		
		return sizeValue;
	}
	
	/**
	 * Walks folderPath recursively, skipping hidden directories; each file whose name ends in
	 * ".apk" (case-sensitive) becomes its own apkMap entry, its length goes into sizeMap and
	 * apkSize, and progress is published. Null paths and null listings are skipped.
	 */
	private void scanApkFiles(String folderPath){
		if(folderPath != null){
			File rootDir = new File(folderPath);
			if(rootDir.listFiles() != null)
				for(File file : rootDir.listFiles()){
					if(file != null)
						if(file.isDirectory() && !file.isHidden()){
							File parentFolder = new File(file.toString());
							scanApkFiles(parentFolder.toString());
						}else{
							if(file.getName().endsWith(".apk")){
								currentApkList = new ArrayList();
								currentApkList.add(file.getAbsolutePath());
								apkSize += file.length();
								lastApkSize = file.length();
								sizeMap.put(file.getPath(), lastApkSize);
								apkMap.put(file.getPath(), currentApkList);
								publishProgress(new String[]{file.getAbsolutePath()});
							}
						}
				}
		}
	}
	
	/**
	 * Directories with one of the known names (or ending in ".face") have only their direct
	 * entries recorded, without recursion; other directories are counted as empty folders or
	 * scanned recursively; plain files are matched by suffix. Every match adds to adCacheSize as
	 * well as to its kind's own total.
	 */
	private void scanJunkFiles(String folderPath){
		if(folderPath != null){
			File rootDir = new File(folderPath);
			if(rootDir.listFiles() != null){
				// empty folders found so far in this directory
				int deleteFilesCount = 0;
				for(File file : rootDir.listFiles()){
					if(file != null){
						if(file.isDirectory()){
							if(file.getName().endsWith(".face")){
								File faceFile = new File(file.toString());
								if(faceFile.listFiles() != null)
								for(File fe : faceFile.listFiles()){
									if(fe != null){
										faceFiles.add(fe.getAbsolutePath());
										adCacheSize += fe.length();
										faceSize += fe.length();
										publishProgress(new String[]{file.getAbsolutePath()});
									}
								}
							}else if(file.getName().equals("im_sdk")){
								File imSdkFile = new File(file.toString());
								if(imSdkFile.listFiles() != null)
								for(File fe : imSdkFile.listFiles()){
									if(fe != null){
										imSdkFiles.add(fe.getAbsolutePath());
										adCacheSize+= fe.length();
										imSdkSize += fe.length();
										publishProgress(new String[]{file.getAbsolutePath()});
									}
								}
							}else if (file.getName().equals("UnityAdsVideoCache")) {
								File unityFile = new File(file.toString());
								if(unityFile.listFiles() != null)
								for(File fe : unityFile.listFiles()){
									if(fe != null){
										unityFiles.add(fe.getAbsolutePath());
										adCacheSize+= fe.length();
										unitySize += fe.length();
										publishProgress(new String[]{file.getAbsolutePath()});
									}
								}
							}else if(file.getName().equals(".SystemConfig")){
								File webChacheFile = new File(file.toString());
								if(webChacheFile.listFiles() != null)
								for(File fe : webChacheFile.listFiles()){
									if(fe != null){
										webCacheFiles.add(fe.getAbsolutePath());
										adCacheSize += fe.length();
										webCacheSize += fe.length();
										publishProgress(new String[]{file.getAbsolutePath()});
									}
								}
							}else if(file.getName().equals(".EveryplayCache")){
								File everPlayFile = new File(file.toString());
								if(everPlayFile.listFiles() != null)
								for(File fe : everPlayFile.listFiles()){
									if(fe != null){
										gameFiles.add(fe.getAbsolutePath());
										adCacheSize += fe.length();
										gameSize += fe.length();
										publishProgress(new String[]{file.getAbsolutePath()});
									}
								}
							}else if(file.getName().equals("ShareSDK")){
								File shareSdkFile = new File(file.toString());
								if(shareSdkFile.listFiles() != null)
								for(File fe : shareSdkFile.listFiles()){
									if(fe != null){
										shareSdkFiles.add(fe.getAbsolutePath());
										adCacheSize += fe.length();
										shareSdkSize += fe.length();
										publishProgress(new String[]{file.getAbsolutePath()});
									}
								}
							}else{
								File childDir = new File(file.toString()); 
								// Only a listing that is an empty array counts as empty; a null
								// listing falls to the recursive call, which returns at its own
								// null check.
								if(childDir.listFiles() != null && childDir.listFiles().length == 0){
									deleteFilesCount ++;
									emptyFolders.add(file.getAbsolutePath());
									// Each empty folder adds a fixed 4 * 1024 bytes to both totals
									// rather than a measured length.
									adCacheSize = adCacheSize + (4 * 1024);
									emptyFolderSize += 4 * 1024;
									// Adds the parent once every entry in it has proved to be an
									// empty folder: a parent holding three empty folders reaches 3
									// - 3 == 0 at the third and is added with another 4 * 1024
									// bytes; with one file among them it stops at 3 - 2 == 1. Only
									// this case publishes progress.
									if(file.getParentFile().listFiles().length - deleteFilesCount == 0){
										emptyFolders.add(file.getParentFile().getAbsolutePath());
										adCacheSize = adCacheSize + 4 * 1024;
										emptyFolderSize += 4 * 1024;
										publishProgress(new String[]{file.getAbsolutePath()});
									}
								} else
									scanJunkFiles(file.toString());
							}
						}else{
							if(file.getName().endsWith(".log")){
								logFiles.add(file.getAbsolutePath());
								adCacheSize += file.length();
								logSize += file.length();
								publishProgress(new String[]{file.getAbsolutePath()});
							}else if (file.getName().endsWith(".tmp")) {
								tempFiles.add(file.getAbsolutePath());
								adCacheSize += file.length();
								tempSize += file.length();
								publishProgress(new String[]{file.getAbsolutePath()});
							}else if (file.getName().endsWith(".thumbnails") || file.getParent().endsWith(".thumbnails")) {
								thumbnailFiles.add(file.getAbsolutePath());
								adCacheSize += file.length();
								thumbnailSize += file.length();
								publishProgress(new String[]{file.getAbsolutePath()});
							}
						}
					}
				}
			}
				
		}
	}
	
	/**
	 * Requests size info for each installed app through getPackageSizeInfo found by reflection,
	 * giving each call a CacheSizeObserver that shares this task and one latch. If the method is
	 * absent it prints the trace and returns without waiting.
	 */
	private void loadPackageSizes(){
		try {
			packageSizeMethod = activity.getPackageManager()
					.getClass().getMethod("getPackageSizeInfo", 
							String.class, IPackageStatsObserver.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return;
		}
		
		List<ApplicationInfo> applicationInfos = activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		// Starts at the number of installed apps; with none, await returns at once.
		final CountDownLatch latch = new CountDownLatch(applicationInfos.size());
		try {
			for(ApplicationInfo applicationInfo : applicationInfos){
				packageSizeMethod
						.invoke(activity.getPackageManager(), 
								applicationInfo.packageName,
								new CacheSizeObserver(this, latch));
			}
			
			// Blocks the background thread until the latch has been counted down once per app; if
			// an invoke throws first, the catch is reached and no wait happens.
			latch.await();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		
	}
	
	protected HashMap runScan(Void... params) {
		scanAll();
		return resultMap;
	}
	
	/**
	 * Looks up every view again on each call; the two RAM text views come from the activity by id,
	 * the rest from the ScanViewProvider.
	 */
	public void bindViews(){
		ramFinishText = (TextView) activity.findViewById(R.id.tv_ram_scan_finish);
		ramUnitText = (TextView) activity.findViewById(R.id.tv_ram_unit);
		// totalSizeText is the system cache view, and showSizes writes systemCacheSize into it;
		// the overall total goes to ramFinishText and ramUnitText.
		totalSizeText = ui.getSystemCacheSizeText();
		apkSizeText = ui.getApkSizeText();
		adCacheSizeText = ui.getAdCacheSizeText();
		downloadSizeText = ui.getDownloadSizeText();
		binSizeText = ui.getBinSizeText();
		systemCacheProgress = ui.getSystemCacheProgress();
		apkProgress = ui.getApkProgress();
		adCacheProgress = ui.getAdCacheProgress();
		downloadProgress = ui.getDownloadProgress();
		binProgress = ui.getBinProgress();
		systemCacheDone = ui.getSystemCacheDoneIcon();
		apkDone = ui.getApkDoneIcon();
		adCacheDone = ui.getAdCacheDoneIcon();
		downloadDone = ui.getDownloadDoneIcon();
		binDone = ui.getBinDoneIcon();
	}
	
	/**
	 * Same thresholds and decimals as SizeFormatter.formatSize, but number and unit go to separate
	 * fields. Example: 2147483648 bytes is not below 1024 * 1024 * 1024, so it becomes 2147483648
	 * / 1073741824 = 2.0, printed by "#.##" as "2" with unit "GB".
	 */
	public void setFormattedSize(double total){
		if (total < 1024 * 1024) {
			double size = total / 1024;
			sizeValue = size < 10 ? new DecimalFormat("#.##").format(size)
					: size < 100 ? new DecimalFormat("#.#").format(size)
							: new DecimalFormat("#").format(size);
			sizeUnit = "KB";
		} else if (total < 1024 * 1024 * 1024) {
			double size = total / 1048576;
			sizeValue = size < 10 ? new DecimalFormat("#.##").format(size)
					: size < 100 ? new DecimalFormat("#.#").format(size)
							: new DecimalFormat("#").format(size);
			sizeUnit = "MB";
		} else {
			double size = total / 1073741824;
			sizeValue = size < 10 ? new DecimalFormat("#.##").format(size)
					: size < 100 ? new DecimalFormat("#.#").format(size)
							: new DecimalFormat("#").format(size);
			sizeUnit = "GB";
		}
	}
	
	public void setCallback(ResultCallback callback){
		this.callback = callback;
	}
	
	/**
	 * Walks folderPath recursively, hidden directories included; every file not ending in ".apk"
	 * becomes its own downloadMap entry keyed by absolute path, with its length in sizeMap and
	 * added to downloadSize.
	 */
	public void scanDownloadFolder(String folderPath){
		if(folderPath != null){
			File rootDir = new File(folderPath);
			if(rootDir.listFiles() != null)
				for(File file : rootDir.listFiles()){
					if(file != null)
						if(file.isDirectory()){
							File parentFolder = new File(file.toString());
							scanDownloadFolder(parentFolder.toString());
						}else{
							if(!file.getName().endsWith(".apk")){
								downloadFiles = new ArrayList();
								downloadFiles.add(file.getAbsolutePath());
								downloadSize += file.length();
								lastDownloadSize = file.length();
								downloadMap.put(file.getAbsolutePath(), downloadFiles);
								sizeMap.put(file.getAbsolutePath(), lastDownloadSize);
								publishProgress(new String[]{file.getAbsolutePath()});
							}
						}
				}
		}
	}
	
	protected void deliverResult(HashMap result) {
		super.onPostExecute(result);
		if(!isCancelled())
			callback.onResult(result, sizeMap, cacheItems);
	}
	
	/**
	 * Runs on the UI thread for each publishProgress; apart from the super call the values aren't
	 * read. The total is recomputed from the five group totals before views are bound, sizes drawn
	 * and finished stages marked.
	 */
	protected void refreshProgress(String... values) {
		super.onProgressUpdate(values);
		if(!isCancelled()){
			totalSize = apkSize + adCacheSize + downloadSize + binSize + systemCacheSize;
			bindViews();
			showSizes();
			updateProgressViews();
		}
	
	}
	
	/**
	 * Runs the stages in a fixed order; after each one it stores the group total in sizeMap, sets
	 * the stage flag and publishes progress so the UI marks that stage done.
	 */
	public void scanAll(){
		loadPackageSizes();

		systemCacheScanned = true;
		sortCacheItems();
		sizeMap.put("system cache", systemCacheSize);
		publishProgress(new String[]{""});
		
		scanApkFiles(secondaryStorage);
		scanApkFiles(Environment.getExternalStorageDirectory().toString());
		sizeMap.put("APK", apkSize);
		apkScanned = true;
		publishProgress(new String[]{""});
		
		scanJunkFiles(secondaryStorage);
		scanJunkFiles(Environment.getExternalStorageDirectory().toString());
		
		// An ad cache kind is added only when it found at least one path, under the same name in
		// adCacheMap and sizeMap.
		if(imSdkFiles.size() > 0){
			adCacheMap.put("Im SDK", imSdkFiles);
			sizeMap.put("Im SDK", imSdkSize);
		}
		if(unityFiles.size() > 0){
			adCacheMap.put("UnityAdsCache", unityFiles);
			sizeMap.put("UnityAdsCache", unitySize);
		}
		if(faceFiles.size() > 0){
			adCacheMap.put("Face detection cache", faceFiles);
			sizeMap.put("Face detection cache", faceSize);
		}
		if(webCacheFiles.size() > 0){
			adCacheMap.put("Ali's Webcache", webCacheFiles);
			sizeMap.put("Ali's Webcache", webCacheSize);
		}
		if(gameFiles.size() > 0){
			adCacheMap.put("Game cache", gameFiles);
			sizeMap.put("Game cache", gameSize);
		}
		if(shareSdkFiles.size() > 0){
			adCacheMap.put("ShareSDK's ads", shareSdkFiles);
			sizeMap.put("ShareSDK's ads", shareSdkSize);
		}
		if(thumbnailFiles.size() > 0){
			adCacheMap.put("thumbnails", thumbnailFiles);
			sizeMap.put("thumbnails", thumbnailSize);
		}
		if(emptyFolders.size() > 0){
			adCacheMap.put("Empty folders", emptyFolders);
			sizeMap.put("Empty folders", emptyFolderSize);
		}
		if(logFiles.size() > 0){
			adCacheMap.put("Log", logFiles);
			sizeMap.put("Log", logSize);
		}
		if(tempFiles.size() > 0){
			adCacheMap.put("temp files", tempFiles);
			sizeMap.put("temp files", tempSize);
		}
		adCacheScanned = true;
		publishProgress(new String[]{""});
		sizeMap.put("Ad Cache", adCacheSize);
		
		if(new File(Environment.getExternalStorageDirectory().toString() + "/Download").listFiles() != null){
			scanDownloadFolder(Environment.getExternalStorageDirectory().toString() + "/Download");
		}
		if(new File(secondaryStorage + "/Download").listFiles() != null){
			scanDownloadFolder(secondaryStorage + "/Download");
		}
		sizeMap.put("Download", downloadSize);
		downloadScanned = true;
		publishProgress(new String[]{""});
		
		scanBinFiles(Environment.getExternalStorageDirectory().toString());
		scanBinFiles(secondaryStorage);
		sizeMap.put("bin", binSize);
		binScanned = true;
		publishProgress(new String[]{""});
		
		resultMap.put("Ad Cache", adCacheMap);
		resultMap.put("APK", apkMap);
		resultMap.put("bin", binMap);
		resultMap.put("Download", downloadMap);
		// "system cache" maps to null; its items reach the callback separately as cacheItems.
		resultMap.put("system cache", null);
		publishProgress(new String[]{""});
		
		SystemClock.sleep(500);
		
	}
	
	/**
	 * Walks folderPath recursively, skipping any directory named exactly "Download" at any depth.
	 * A non-APK file is added when its length in whole megabytes is at least 10: 10485760 bytes
	 * gives 10 and is added, 10485759 gives 9 and is not.
	 */
	public void scanBinFiles(String folderPath){
		if(folderPath != null){
			File rootDir = new File(folderPath);
			if(rootDir.listFiles() != null)
				for(File file : rootDir.listFiles()){
					if(file != null)
						if(file.isDirectory() && !file.getName().equals("Download")){
							File parentFolder = new File(file.toString());
							scanBinFiles(parentFolder.toString());
						}else if(!file.getName().endsWith(".apk") && (file.length() / 1024 / 1024) >= 10){
								binFiles = new ArrayList();
								binFiles.add(file.getAbsolutePath());
								binSize += file.length();
								lastBinSize = file.length();
								binMap.put(file.getAbsolutePath(), binFiles);
								sizeMap.put(file.getAbsolutePath(), lastBinSize);
								publishProgress(new String[]{file.getAbsolutePath()});
						}
				}
		}
	}

	/**
	 * Sorts a copy and stores another copy, so cacheItems becomes a new list object; a reference
	 * taken before this call keeps the old order.
	 */
	public void sortCacheItems(){
		ArrayList result = (ArrayList) cacheItems.clone();
		Collections.sort(result, new DescendingItemComparator());
		cacheItems = (ArrayList) result.clone();
	}

	/**
	 * Needs bindViews first. Each group total is formatted by SizeFormatter into its own view; the
	 * overall total goes through setFormattedSize into number and unit views.
	 */
	public void showSizes(){
		totalSizeText.setText(SizeFormatter.formatSize(systemCacheSize));
		apkSizeText.setText(SizeFormatter.formatSize(apkSize));
		adCacheSizeText.setText(SizeFormatter.formatSize(adCacheSize));
		downloadSizeText.setText(SizeFormatter.formatSize(downloadSize));
		binSizeText.setText(SizeFormatter.formatSize(binSize));
		
		setFormattedSize(totalSize);
		ramFinishText.setText(sizeValue);
		ramUnitText.setText(sizeUnit);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return runScan((Void[]) params);
	}
	
	/**
	 * For each stage whose flag is set, hides its progress view, shows its done icon and clears
	 * the flag so later updates leave it alone.
	 */
	public void updateProgressViews(){
		if(systemCacheScanned){
			systemCacheProgress.setVisibility(View.GONE);
			systemCacheDone.setVisibility(View.VISIBLE);
			systemCacheScanned = false;
		}
		if(apkScanned){
			apkProgress.setVisibility(View.GONE);
			apkDone.setVisibility(View.VISIBLE);
			apkScanned = false;
		}
		if(adCacheScanned){
			adCacheProgress.setVisibility(View.GONE);
			adCacheDone.setVisibility(View.VISIBLE);
			adCacheScanned = false;
		}
		if(downloadScanned){
			downloadProgress.setVisibility(View.GONE);
			downloadDone.setVisibility(View.VISIBLE);
			downloadScanned = false;
		}
		if(binScanned){
			binProgress.setVisibility(View.GONE);
			binDone.setVisibility(View.VISIBLE);
			binScanned = false;
		}
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((HashMap) result);
	}
	
	/**
	 * Every publishProgress call in this class passes a String[], so the cast of values holds.
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		refreshProgress((String[]) values);
	}

}
