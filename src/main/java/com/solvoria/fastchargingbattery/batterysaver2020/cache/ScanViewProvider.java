/*
 * Fifteen getters: a size label, a CircularProgressView and a done icon for each of five groups
 * (system cache, APK, ad cache, download and bin). DetailFragment implements them by returning the
 * views it found in its layout.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.widget.ImageView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.circularprogress.CircularProgressView;

// The per-group rows of the junk scan: size text, spinner while scanning, done icon
public interface ScanViewProvider {
	TextView getSystemCacheSizeText();
	TextView getApkSizeText();
	TextView getAdCacheSizeText();
	TextView getDownloadSizeText();
	TextView getBinSizeText();

	CircularProgressView getSystemCacheProgress();
	CircularProgressView getApkProgress();
	CircularProgressView getAdCacheProgress();
	CircularProgressView getDownloadProgress();
	CircularProgressView getBinProgress();

	ImageView getSystemCacheDoneIcon();
	ImageView getApkDoneIcon();
	ImageView getAdCacheDoneIcon();
	ImageView getDownloadDoneIcon();
	ImageView getBinDoneIcon();
}
