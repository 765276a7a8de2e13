/*
 * Shows the battery-save settings: whether saving starts automatically, which save mode will run,
 * and the battery level that triggers it. onCreate opens the database, then calls bindViews,
 * applyStyles and refreshState in that order, since the later two use the views bound first. All
 * four clickable rows share one listener built with this activity. setModeText and setWhenText
 * write into the bound text views, so they only work after bindViews. Going back returns RESULT_OK
 * with a slide-out animation.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

public class SaveModeSettingActivity extends Activity {

	private LinearLayout backButton;
	DialogManager dialogManager;
	private FrameLayout rootLayout;
	private FrameLayout autoStartButton, modeButton, whenButton;
	private TextView modeText, whenText;
	ImageView autoStartImage;

	View.OnClickListener clickListener = new SaveModeClickListener(this);

	BatteryDoctorDatabase settings;

	/**
	 * Needs rootLayout from bindViews. The local modeText and whenText here look up the same views
	 * the fields point to, only to set their typeface.
	 */
	public void applyStyles() {
		Typeface tfLight = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		Typeface tfRegular = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");

		TextView autoRunText = (TextView) findViewById(R.id.tv_auto_run_save_mode_content);
		autoRunText.setTypeface(tfLight);

		TextView modeTitle = (TextView) findViewById(R.id.tv_saving_mode_title);
		modeTitle.setTypeface(tfLight);

		TextView modeText = (TextView) findViewById(R.id.tv_saving_mode_content);
		modeText.setTypeface(tfLight);

		TextView whenText = (TextView) findViewById(R.id.tv_saving_when_content);
		whenText.setTypeface(tfLight);

		TextView whenTitle = (TextView) findViewById(R.id.tv_saving_when_title);
		whenTitle.setTypeface(tfLight);

		TextView titleName = (TextView) findViewById(R.id.title_name);
		titleName.setTypeface(tfRegular);

		// On Lollipop and later the status bar is colored directly, which needs
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; earlier versions tint a placeholder view instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ActivityQC.themeColor2);
		} else {
			tintStatusBar(findViewById(R.id.statusBarBackground),
					ActivityQC.themeColor2);
		}
		rootLayout.setBackgroundColor(ActivityQC.themeColor1);
	}

	public void setModeText(String name) {
		modeText.setText(name);
	}

	/**
	 * On KitKat the status bar is made translucent, and the placeholder view is resized to the
	 * bar's height and filled with the color; below KitKat nothing happens.
	 */
	public void tintStatusBar(View statusBar, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = getStatusBarHeight();
			ViewGroup.LayoutParams params = statusBar.getLayoutParams();
			params.height = statusBarHeight;
			statusBar.setBackgroundColor(color);
		}
	}

	public int getStatusBarHeight() {
		int result = 0;
		// getIdentifier yields 0 when the platform dimension is missing, and the method then
		// returns 0.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void setWhenText(String when) {
		whenText.setText(when);
	}

	public void bindViews() {
		rootLayout = (FrameLayout) findViewById(R.id.frameview);

		backButton = (LinearLayout) findViewById(R.id.icon_back);
		autoStartButton = (FrameLayout) findViewById(R.id.ll_auto_start_save_mode);
		modeButton = (FrameLayout) findViewById(R.id.ll_saving_mode_content);
		whenButton = (FrameLayout) findViewById(R.id.ll_saving_when_content);

		modeText = (TextView) findViewById(R.id.tv_saving_mode_content);
		whenText = (TextView) findViewById(R.id.tv_saving_when_content);
		autoStartImage = (ImageView) findViewById(R.id.img_auto_start_save_mode);

		backButton.setOnClickListener(clickListener);
		autoStartButton.setOnClickListener(clickListener);
		modeButton.setOnClickListener(clickListener);
		whenButton.setOnClickListener(clickListener);
	}

	public void refreshState() {
		// Auto Run
		if (settings.getStaticValue("AUTO_RUN_BATTERY_SAVE").equals("false")) {
			autoStartImage.setImageResource(R.drawable.setting_off);
		}
		// The stored id is parsed again for each test, so it must be a decimal integer or parseInt
		// throws. Ids 1, 2 and 3 show the localized built-in mode names. Any other id, say 5, is
		// looked up with getSaveModeById and the first result's name is shown, so that lookup
		// must return at least one mode.
		if (Integer.parseInt(settings.getStaticValue("SAVE_MODE_WILL_RUN")) == 1) 
			setModeText(getString(R.string.mode_normal));
		else if (Integer.parseInt(settings.getStaticValue("SAVE_MODE_WILL_RUN")) == 2)
				setModeText(getString(R.string.mode_sleep));
			else if (Integer.parseInt(settings.getStaticValue("SAVE_MODE_WILL_RUN")) == 3) 
					setModeText(getString(R.string.mode_extra));
				else 
					setModeText(((SaveMode) settings.getSaveModeById(
						settings.getStaticValue("SAVE_MODE_WILL_RUN")).get(0)).getName());
		

		// The level is shown exactly as stored, with no formatting.
		setWhenText(settings.getStaticValue("BATTERY_SAVE_LEVEL"));

	}

	@Override
	public void onBackPressed() {
		// Only RESULT_OK is passed back, and the intent has no extras. The transition call follows
		// super.onBackPressed so it applies to this finish.
		Intent refreshActivity = new Intent();
		setResult(RESULT_OK, refreshActivity);
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.save_mode_setting_activity);

		settings = new BatteryDoctorDatabase(getApplicationContext());
		bindViews();
		applyStyles();
		refreshState();
	}

}
