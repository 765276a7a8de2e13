/*
 * Shows a junk-cleaning screen: onCreate lays out and themes the views, shows storage sizes in the
 * header, then starts a JunkScanTask with a DetailFragment and a CleanJunkResultListener for this
 * activity. The order of calls in onCreate matters. preferences must exist before applyTheme reads
 * the theme. bindViews must run before applyTheme and updateStorageInfo, which use the views it
 * finds. The item lists are public fields, and within this file only onDestroy touches them.
 * Leaving cancels the scan in finish and, unless the launching intent turns it off, ends the whole
 * process in onDestroy.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.DetailFragment;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.JunkScanTask;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.ResultFragment;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.ProgressWheel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Activity that hosts the scan, its detail fragment and the storage header; click, ad and
 * scan-result handling are delegated to helper classes built with this instance.
 */
public class CleanJunkActivity extends android.support.v7.a.ac {
	
	/****** UI Declare *******/
	private LinearLayout actionBarFrame, ramInfoLayout, backButtonLayout;
	private TextView scanningText;
	TextView boostCompleteInfoText;
	private TextView scanFinishText, ramCurrentText, ramUnitText, ramTotalText;
	ImageView ramBoostImage, boostingDoneImage;
	LinearLayout boostButton, llDoneButton;
	FrameLayout batteryInfoButton, boostView;
	ProgressWheel boostProgressWheel;
	
	/****** Other Declare *******/
	private int primaryBgRes, secondaryBgRes;
	
	android.support.v4.b.ae fragmentTransaction;
	DetailFragment detailFragment;
	ResultFragment resultFragment;
	/**
	 * Holds the reflected freeStorageAndNotify method, or null if the lookup in onCreate failed,
	 * so any caller must check it first.
	 */
	Method freeStorageMethod;
	/**
	 * Running scan task; finish cancels it and sets this to null, so a second finish skips the
	 * cancel.
	 */
	JunkScanTask scanTask;
	String sourceName;

	int scanCount = 0;
	/**
	 * cacheItems and residualItems start empty and become null after onDestroy, so any code
	 * reading them later must expect null.
	 */
	public ArrayList cacheItems = new ArrayList();
	public ArrayList residualItems = new ArrayList();
	long availableBytes = 0, totalBytes = 0;
	
	private BatteryDoctorDatabase preferences;
	/**
	 * True unless the launching intent carries extras; with extras but no KILL key, getBoolean
	 * yields false and the process is kept.
	 */
	private boolean killOnDestroy = true;
	
	public ArrayList selectedItems = new ArrayList();
	boolean allowAll = true;
	
	ArrayList junkItems;

	private void loadAdsView() {
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.a(new d_2().a());
	}
	com.google.android.gms.ads.f interstitialAd;

    public static boolean hasClearCachePermission(Context context) {
		return isPermissionGranted(context, "android.permission.CLEAR_APP_CACHE");
	}

    private static boolean isPermissionGranted(Context context, String permission) {
		return true;
	}
    
	/**
	 * Adds the data partition's size to external storage's size and shows used and total space.
	 * Emulated external storage lives on the data partition, so it is only added when it is
	 * separate. Example: 4096-byte blocks, 2,621,440 in total and 1,048,576 free, gives 10240 MB
	 * total, shown as "/10.00" plus the gb string. It also gives 6144 MB used, shown as "6.00"
	 * plus the gb string. Below 1024 MB the value is cut to an int, so 512.7 shows as 512.
	 * String.format uses the default locale, so the decimal mark can differ.
	 */
	private void updateStorageInfo() {

        StatFs stat_fs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
		double block_size = stat_fs.getBlockSize();
		double avail_blocks = stat_fs.getAvailableBlocks();
		availableBytes = (long) (avail_blocks * block_size);
		double total_blocks = stat_fs.getBlockCount();
		totalBytes = (long) (total_blocks * block_size);
		
		// isExternalStorageEmulated only exists from Honeycomb on, so older devices count the data
		// partition alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    if (!Environment.isExternalStorageEmulated()) {
				stat_fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
				block_size = stat_fs.getBlockSize();
				total_blocks = stat_fs.getBlockCount();
				totalBytes += (long) (total_blocks * block_size);
				avail_blocks = stat_fs.getAvailableBlocks();
				availableBytes += (long) (avail_blocks * block_size);
			}
		}
		
		double total_mb = totalBytes / (1024 * 1024.0);
		if (total_mb < 1024) 
		{
			ramTotalText.setText("/" + (int) total_mb + getString(R.string.mb));
		} 
		else 
		{
			ramTotalText.setText(String.format("/%.2f" + getString(R.string.gb), (total_mb / 1024)));

		}
		double used_mb = (totalBytes - availableBytes) / (1024 * 1024.0);
		if (used_mb < 1024) 
		{
			ramCurrentText.setText((int) used_mb + getString(R.string.mb));
		} 
		else 
		{
			ramCurrentText.setText(String.format("%.2f" + getString(R.string.gb), (used_mb / 1024)));

		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT) 
	public void applyStatusBarTint(View view, int i) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			view.getLayoutParams().height = getStatusBarHeight();
			view.setBackgroundColor(i);		
		}
	}
	
	/**
	 * Stores the item list, the allowAll flag and the source name as given; junkItems keeps the
	 * caller's list itself rather than a copy.
	 */
	public void setJunkData(ArrayList items, boolean allowAll, String sourceName) {
		this.sourceName = sourceName;
		junkItems = items;
		this.allowAll = allowAll;
	}
	
	@Override
	public void finish() {

		super.finish();
		if (scanTask != null) {
			scanTask.cancel(true);
			scanTask = null;
		}
	}
	
	public int getStatusBarHeight()// status bar height
	{
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;

	}
	
	/**
	 * Builds a new interstitial object each time it is called. It gets the unit id string from
	 * resources, a CleanJunkProgressView tied to this activity, and a built request.
	 */
	public void initInterstitialAd() {

		interstitialAd = new com.google.android.gms.ads.f(this);
		interstitialAd.a(getResources().getString(R.string.ad_interstitial_unit_id));
		interstitialAd.a(new CleanJunkProgressView(this, this));
		interstitialAd.a(new d_2().b("").a());
	}
	
	/**
	 * Must run after setContentView, since every lookup needs the inflated layout. clickListener
	 * is already set by the field initializer, so the three buttons share one non-null listener.
	 */
	public void bindViews() {
		Typeface fontRobotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		Typeface fontRobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		backButtonLayout = (LinearLayout)findViewById(R.id.icon_back);

		boostProgressWheel = (ProgressWheel)findViewById(R.id.progress_bar_boost_done);
		boostingDoneImage = (ImageView)findViewById(R.id.img_boosting_done);
		llDoneButton = (LinearLayout)findViewById(R.id.ll_btn_done);
		batteryInfoButton = (FrameLayout)findViewById(R.id.button_battery_info);
		scanFinishText = (TextView) findViewById(R.id.tv_ram_scan_finish);
		ramCurrentText = (TextView) findViewById(R.id.tv_ram_current);
		ramTotalText = (TextView) findViewById(R.id.tv_ram_total);
		ramUnitText = (TextView) findViewById(R.id.tv_ram_unit);
		scanFinishText.setTypeface(fontRobotoLight);
		ramCurrentText.setTypeface(fontRobotoLight);
		ramTotalText.setTypeface(fontRobotoLight);
		ramUnitText.setTypeface(fontRobotoLight);
		
		scanningText = (TextView) findViewById(R.id.tv_scanning);
		boostCompleteInfoText = (TextView) findViewById(R.id.tv_boost_complete_info);
		scanningText.setTypeface(fontRobotoLight);
		boostCompleteInfoText.setTypeface(fontRobotoLight);
		
		boostButton = (LinearLayout)findViewById(R.id.btn_boost);
		boostView = (FrameLayout)findViewById(R.id.view_boost);
		ramBoostImage = (ImageView)findViewById(R.id.img_ram_boost);
		
		backButtonLayout.setOnClickListener(clickListener);
		boostButton.setOnClickListener(clickListener);
		llDoneButton.setOnClickListener(clickListener);
		// The boost button starts out unclickable; nothing in this file makes it clickable again.
		boostButton.setClickable(false);
		
		actionBarFrame = (LinearLayout)findViewById(R.id.frameview_actionbar);
		ramInfoLayout = (LinearLayout)findViewById(R.id.ll_view_ram_info);
		((TextView)findViewById(R.id.title_name)).setTypeface(fontRobotoRegular);
		((TextView)findViewById(R.id.tv_ram_freeable)).setTypeface(fontRobotoLight);
		((TextView)findViewById(R.id.tv_done)).setTypeface(fontRobotoLight);
	}
	
	/**
	 * Parses the stored THEMES value as an int; a value that is not a number throws
	 * NumberFormatException. It writes five shared colors into ActivityQC statics, so other
	 * screens see the same colors. It then applies the two backgrounds to views that bindViews
	 * must already have found.
	 */
	public void applyTheme() {
		switch(Integer.parseInt(preferences.getStaticValue("THEMES"))) {
		case 1:
			{
				//Grey
				ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_grey_1);
				ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_grey_2);
				ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_grey_3);
				ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_grey_4);
				ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_grey_5);
				
				primaryBgRes = R.drawable.bg_grey;
				secondaryBgRes = R.drawable.bg_grey_2;
			}
			break;
		case 2:
			{
				//Indigo
				ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
				ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
				ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
				ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
				ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);
				
				primaryBgRes = R.drawable.bg_idigo;
				secondaryBgRes = R.drawable.bg_idigo_2;
			}
			break;
		case 3:
			{
				//Pink
				ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
				ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
				ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
				ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
				ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);
				
				primaryBgRes = R.drawable.bg_pink;
				secondaryBgRes = R.drawable.bg_pink_2;
			}
			break;
		case 4:
			{
				//Deep Purple
				ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
				ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
				ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
				ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
				ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);
				
				primaryBgRes = R.drawable.bg_deep_purole;
				secondaryBgRes = R.drawable.bg_deep_purole_2;
			}
			break;
		case 5:
			{
				//Cyan
				ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
				ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
				ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
				ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
				ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);
				
				primaryBgRes = R.drawable.bg_cyan;
				secondaryBgRes = R.drawable.bg_cyan_2;
			}
			break;
		case 6:
			{
				//Blue
				ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
				ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
				ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
				ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
				ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);
				
				primaryBgRes = R.drawable.bg_blue;
				secondaryBgRes = R.drawable.bg_blue_2;
			}
			break;
		}
		
		// Outside 1 to 6, primaryBgRes and secondaryBgRes are still 0, and
		// setBackgroundResource(0) removes these backgrounds.
		actionBarFrame.setBackgroundResource(primaryBgRes);
		ramInfoLayout.setBackgroundResource(secondaryBgRes);
		boostView.setBackgroundResource(primaryBgRes);
		scanningText.setTextColor(ActivityQC.themeColor3);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_junk_activity);
		
		loadAdsView();
		// getExtras returns null when the intent has no extras, which keeps the default of killing
		// the process.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			killOnDestroy = b.getBoolean("KILL");
		}
		
		preferences = new BatteryDoctorDatabase(getApplicationContext());
		initInterstitialAd();
		bindViews();
		applyTheme();
		
		// Lollipop and later can color the status bar directly; older versions fall back to the
		// tinted statusBarBackground view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ActivityQC.themeColor2);
		} else {
			applyStatusBarTint(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
		}

		Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		sendBroadcast(intent);
        try {
            // freeStorageAndNotify is not public API, so it is looked up by reflection; if it is
            // missing, the stack trace is printed and freeStorageMethod stays null.
            freeStorageMethod = getPackageManager().getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
		
		updateStorageInfo();
	
		// The same DetailFragment instance is placed in layout_detail and handed to JunkScanTask.
		// resultFragment has not been assigned at this point.
		detailFragment = new DetailFragment();
		fragmentTransaction = f().a();
		fragmentTransaction.a(R.id.layout_detail, detailFragment);
		fragmentTransaction.a();

		scanTask = new JunkScanTask(this, detailFragment, resultFragment);
        scanTask.execute(new Void[0]);
		scanTask.setCallback(new CleanJunkResultListener(this));
	}
	
	@Override
	public void onDestroy() {
		this.interstitialAd = null;
		if (cacheItems != null) {
			cacheItems.clear();
			cacheItems = null;
		}
		if (residualItems != null) {
			residualItems.clear();
			residualItems = null;
		}
		super.onDestroy();
		// killProcess runs after super.onDestroy so the lifecycle completes first. It ends every
		// component in this process, not just this screen.
		if (killOnDestroy) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	View.OnClickListener clickListener = new CleanJunkClickListener(this);
}
