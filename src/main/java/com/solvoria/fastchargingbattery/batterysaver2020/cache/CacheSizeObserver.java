package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

// Receives one app's sizes from PackageManager.getPackageSizeInfo and adds its cache to the scan
class CacheSizeObserver extends IPackageStatsObserver.Stub {
	final JunkScanTask task;
	private final CountDownLatch latch;

	CacheSizeObserver(JunkScanTask task, CountDownLatch latch) {
		this.task = task;
		this.latch = latch;
	}

	@Override
	public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
		// called on binder threads, one per app
		synchronized (task) {
			if (stats != null) {
				task.systemCacheSize += task.addAppCache(task.cacheItems, stats, succeeded);
			}
		}
		latch.countDown();
	}
}
