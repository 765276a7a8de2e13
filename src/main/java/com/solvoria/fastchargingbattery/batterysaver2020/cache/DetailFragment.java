/*
 * Builds five rows (system cache, APK, ad cache, download and bin), each made of a size label, a
 * CircularProgressView and a done icon, and hands them out through ScanViewProvider. Method a
 * inflates the layout, stores the fifteen views in fields and returns the root. The getters only
 * return those fields, so each is null until a has run, and after a later call they point at the
 * views of the newest inflation.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.circularprogress.CircularProgressView;

// The scan-progress panel shown while JunkScanTask runs: one row per junk group
public class DetailFragment extends android.support.v4.b.m implements ScanViewProvider {
	TextView systemCacheSizeText, apkSizeText, adCacheSizeText, downloadSizeText, binSizeText;
	CircularProgressView systemCacheProgress, apkProgress, adCacheProgress, downloadProgress, binProgress;
	ImageView systemCacheDoneIcon, apkDoneIcon, adCacheDoneIcon, downloadDoneIcon, binDoneIcon;

	public DetailFragment() {}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so container only supplies layout parameters and the caller adds
		// the returned view.
		View view = inflater.inflate(R.layout.fragment_detail, container, false);
		// A new Typeface is loaded from the app's assets on every call, and createFromAsset throws
		// if fonts/Roboto-Light.ttf is absent.
		Typeface typeface = Typeface.createFromAsset(inflater.getContext().getAssets(), "fonts/Roboto-Light.ttf");
		// Each cast assumes the id names a view of that type in fragment_detail. A wrong type
		// throws ClassCastException, and a missing id leaves null, which the setTypeface calls
		// below would hit for the labels.
		systemCacheSizeText = (TextView) view.findViewById(R.id.tv_system_cache_size);
		apkSizeText = (TextView) view.findViewById(R.id.tv_apk_size);
		adCacheSizeText = (TextView) view.findViewById(R.id.tv_ad_cache_size);
		downloadSizeText = (TextView) view.findViewById(R.id.tv_download_size);
		binSizeText = (TextView) view.findViewById(R.id.tv_bin_size);
		systemCacheProgress = (CircularProgressView) view.findViewById(R.id.progress_system_cache);
		apkProgress = (CircularProgressView) view.findViewById(R.id.progress_apk);
		adCacheProgress = (CircularProgressView) view.findViewById(R.id.progress_ad_cache);
		downloadProgress = (CircularProgressView) view.findViewById(R.id.progress_download);
		binProgress = (CircularProgressView) view.findViewById(R.id.progress_bin);
		systemCacheDoneIcon = (ImageView) view.findViewById(R.id.img_system_cache_done);
		apkDoneIcon = (ImageView) view.findViewById(R.id.img_apk_done);
		adCacheDoneIcon = (ImageView) view.findViewById(R.id.img_ad_cache_done);
		downloadDoneIcon = (ImageView) view.findViewById(R.id.img_download_done);
		binDoneIcon = (ImageView) view.findViewById(R.id.img_bin_done);
		// Only the five size labels take the light face; the spinners and icons keep their own
		// look.
		systemCacheSizeText.setTypeface(typeface);
		apkSizeText.setTypeface(typeface);
		adCacheSizeText.setTypeface(typeface);
		downloadSizeText.setTypeface(typeface);
		binSizeText.setTypeface(typeface);
		return view;
	}

	public TextView getSystemCacheSizeText() { return systemCacheSizeText; }
	public TextView getApkSizeText() { return apkSizeText; }
	public TextView getAdCacheSizeText() { return adCacheSizeText; }
	public TextView getDownloadSizeText() { return downloadSizeText; }
	public TextView getBinSizeText() { return binSizeText; }

	public CircularProgressView getSystemCacheProgress() { return systemCacheProgress; }
	public CircularProgressView getApkProgress() { return apkProgress; }
	public CircularProgressView getAdCacheProgress() { return adCacheProgress; }
	public CircularProgressView getDownloadProgress() { return downloadProgress; }
	public CircularProgressView getBinProgress() { return binProgress; }

	public ImageView getSystemCacheDoneIcon() { return systemCacheDoneIcon; }
	public ImageView getApkDoneIcon() { return apkDoneIcon; }
	public ImageView getAdCacheDoneIcon() { return adCacheDoneIcon; }
	public ImageView getDownloadDoneIcon() { return downloadDoneIcon; }
	public ImageView getBinDoneIcon() { return binDoneIcon; }
}
