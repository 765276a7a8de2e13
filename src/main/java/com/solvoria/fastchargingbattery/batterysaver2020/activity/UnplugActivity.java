/*
 * Runs the unplug reminder screen, which is a four-digit passcode pad with a settings panel behind
 * it. The MODE extra picks the screen: 0 counts down from the stored timeout, 4 plays an animation
 * instead, 1 asks for a new passcode with cancel and retry buttons, and 2 asks for the passcode.
 * addDigit and removeDigit track the entered digits and fill or clear four indicator dots. The
 * reminder settings are kept in the database as one underscore-joined string, which
 * updateSettingsView splits and saveSettings rebuilds. Pausing in modes 0 or 2 finishes the
 * screen, and a later resume goes back to passcode entry in mode 2.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Most passcode and settings state lives in instance fields, but mode and countDownTimer are
 * static, so every instance in the process shares them and they outlive any one instance.
 */
public class UnplugActivity extends Activity {
	
	// mode
	
	static int mode=0;
	
	// cancel trigger countdown
	
	static CountDownTimer countDownTimer;
	
	//------------------------------------------------------------------------
	
	// view----------------------------------------------------------------->
	
	private DiscreteSeekBar timeOutSeekBar, volumeSeekBar, blinkSpeedSeekBar;
	private LinearLayout iconBack;
	RelativeLayout passLayout, settingsLayout;
	/**
	 * The seek bar listeners are built with a reference to this activity while the object is
	 * constructed, before onCreate binds any views; bindViews attaches them later.
	 */
	DiscreteSeekBar.OnProgressChangeListener timeOutProgressListener = new UnplugTimeSeekListener(this);
	DiscreteSeekBar.OnProgressChangeListener volumeProgressListener = new UnplugVolumeSeekListener(this);
	DiscreteSeekBar.OnProgressChangeListener blinkSpeedProgressListener = new UnplugAuxSeekListener(this);
	private FrameLayout timeOutLayout;
	private FrameLayout frameView, notifyOnOffButton, changePassButton;
	LinearLayout cancelRetryLayout;
	ImageView timeOutIcon, notifyOnOffIcon, volumeIcon, vibrateIcon,
	        flashAlertIcon;
	TextView timeOutText, inputPassText, timeOutContent;
	/**
	 * Both are reset to null each time entry restarts, in onCreate, onNewIntent and onResume.
	 */
	public String firstInput, confirmInput;
	Animation shakeAnimation;
	View passDot1, passDot2, passDot3, passDot4;
	/**
	 * Parsed from the first settings field each time the lock screen is shown; the countdown built
	 * from it runs one second longer than this value.
	 */
	private int timeOutSeconds;
	// --------------------------------------------------------------------------
	
	// password input and setting data ---------------------------------->
	
	int[] enteredPass = new int[4];
	/**
	 * Number of digits entered so far, from 0 to 3. After the fourth digit it stays at 3 instead
	 * of reaching 4, which keeps every enteredPass index in bounds.
	 */
	int passLength = 0;
	/**
	 * onBackPressed reads this in modes 1 and 3 to return to the settings panel instead of
	 * leaving; onResume clears it.
	 */
	boolean showingSettings = false;
	/**
	 * Set when the fourth digit arrives; nothing in this class clears it again.
	 */
	boolean passComplete = false;
	
	// DB ------------------------------------------------------------>
	
	BatteryDoctorDatabase settings;
	// --------------------------------------------------------------------------
	
	private boolean wasPaused = false;
	
	// settings data holder--------------------------------->
	
	String[] settingValues;
	/**
	 * Positions of the five fields in the UNPLUG_REMIN_SETTINGS_VALUE string. Both
	 * updateSettingsView and saveSettings depend on this order, so "7_3_ON_OFF_2" means timeout 7,
	 * volume 3, vibrate ON, flash alert OFF and blink speed 2.
	 */
	int timeOutIndex = 0, volumeIndex = 1, vibrateIndex = 2, flashAlertIndex = 3, blinkSpeedIndex = 4;
	//--------------------------------------------------------------------
	
	// button--------------------------------------------------------------------------------->
	
	private FrameLayout digitButton0, digitButton1, digitButton2, digitButton3,
	        digitButton4, digitButton5, digitButton6, digitButton7,
	        digitButton8, digitButton9, deleteButton;
	private FrameLayout vibrateLayout, flashAlertButton, cancelButton,
	        tryAgainButton;
	// --------------------------------------------------------------------------
	
	// theme-------------------------------------------------------------------------------------->
	
	private int themeBackground;
	
	// -------------------------------------------------------------------------------------------
	
	// onClick handler-------------------------------------------------------->
	
	View.OnClickListener clickListener = new UnplugClickListener(this);
	
	// ------------------------------------------------------------------------
	
	// digit process ------------------------------------------------>
	
	final void addDigit(int digit) {
		
		// The digit is stored at the current count, so the first press goes to index 0; the
		// matching dot is then filled.
		enteredPass[passLength] = digit;
		if (passLength == 0) {
			passDot1.setBackgroundResource(R.drawable.button_pass_input);
		}
		if (passLength == 1) {
			passDot2.setBackgroundResource(R.drawable.button_pass_input);
		}
		if (passLength == 2) {
			passDot3.setBackgroundResource(R.drawable.button_pass_input);
		}
		if (passLength == 3) {
			// On the fourth digit the count is not advanced, so another call before a reset
			// overwrites index 3 instead of running past the array. The timer is started only
			// after the fourth dot is set, with a 300 ms total and 100 ms ticks.
			passComplete = true;
			
			passDot4.setBackgroundResource(R.drawable.button_pass_input);
			new UnplugPasswordTimer(this, 300, 100).start();
		} else {
			passLength++;
		}
	}
	
	/**
	 * Reads UNPLUG_REMIN and the settings string from the database and pushes them into the icons
	 * and seek bars. settingValues stays filled afterwards, and saveSettings and the timeout code
	 * in onCreate and onNewIntent read from it.
	 */
	final void updateSettingsView() {
		
		// update notify on/off icon on/off
		
		if (settings.getStaticValue("UNPLUG_REMIN").equals("true")) {
			notifyOnOffIcon.setImageResource(R.drawable.setting_on);
		} else {
			notifyOnOffIcon.setImageResource(R.drawable.setting_off);
		}
		
		// retrive settings values and update seekbar and icons
		settingValues = null;
		// split gives one element per field. A string with fewer than five fields makes the index
		// reads below throw ArrayIndexOutOfBoundsException, and a non-numeric timeout, volume or
		// blink field makes parseInt throw NumberFormatException.
		settingValues = settings.getStaticValue("UNPLUG_REMIN_SETTINGS_VALUE").split("_");
		
		// update each seekbar progress and text content
		if (Integer.parseInt(settingValues[timeOutIndex]) < 10) {
			// The zero is put in front of the stored text, not the parsed number: "7" displays
			// "07s", while "12" takes the else branch and displays "12s".
			timeOutContent.setText("0" + settingValues[timeOutIndex] + "s");
		} else {
			timeOutContent.setText(settingValues[timeOutIndex] + "s");
		}
		timeOutSeekBar.setProgress(Integer.parseInt(settingValues[timeOutIndex]));
		volumeSeekBar.setProgress(Integer.parseInt(settingValues[volumeIndex]));
		blinkSpeedSeekBar.setProgress(Integer.parseInt(settingValues[blinkSpeedIndex]));
		
		// update volume icon
		if (Integer.parseInt(settingValues[volumeIndex]) == 0) {
			// A volume of 0 switches to the silent icon with the dim tint; any other value uses
			// the normal icon and the theme's third color.
			volumeIcon.setImageResource(R.drawable.ic_silent);
			// color dim
			volumeIcon.setColorFilter(getResources().getColor(
			        R.color.color_button_setting_icon_dim));
		} else {
			volumeIcon.setImageResource(R.drawable.ic_volume_on);
			// themeColor3 is set by applyTheme, which onCreate runs before this method, so the
			// tint matches the current theme.
			volumeIcon.setColorFilter(ActivityQC.themeColor3);
		}
		
		// update vibrate icon
		if (settingValues[vibrateIndex].equals("ON")) {
			// Only the exact text ON counts as enabled. The vibrate icon image never changes here;
			// only its tint does.
			vibrateIcon.setColorFilter(ActivityQC.themeColor3);
		} else {
			vibrateIcon.setColorFilter(getResources().getColor(
			        R.color.color_button_setting_icon_dim));
		}
		
		// update flashAlert icon
		if (settingValues[flashAlertIndex].equals("ON")) {
			flashAlertIcon.setImageResource(R.drawable.setting_on);
		} else {
			flashAlertIcon.setImageResource(R.drawable.setting_off);
		}
	}
	
	/**
	 * Writes settingValues back in the same field order that updateSettingsView splits, so a load
	 * followed by a save leaves the string unchanged. It must run after updateSettingsView has
	 * filled settingValues, or the array access throws NullPointerException.
	 */
	final void saveSettings() {
		settings.updateStaticValue("UNPLUG_REMIN_SETTINGS_VALUE", settingValues[timeOutIndex] + "_"
		        + settingValues[volumeIndex] + "_" + settingValues[vibrateIndex] + "_"
		        + settingValues[flashAlertIndex] + "_" + settingValues[blinkSpeedIndex]);
	}
	
	/**
	 * Must run right after setContentView, because applyTheme, updateSettingsView and the mode
	 * handling all read these fields. All seventeen clickable views, digits, delete and settings
	 * controls alike, share the single clickListener instance.
	 */
	private void bindViews() {
		
		iconBack = (LinearLayout) findViewById(R.id.icon_back);
		passLayout = (RelativeLayout) findViewById(R.id.layout_pass);
		settingsLayout = (RelativeLayout) findViewById(R.id.layout_unplug_setting);
		
		// number
		digitButton0 = (FrameLayout) findViewById(R.id.btn_0);
		digitButton1 = (FrameLayout) findViewById(R.id.btn_1);
		digitButton2 = (FrameLayout) findViewById(R.id.btn_2);
		digitButton3 = (FrameLayout) findViewById(R.id.btn_3);
		digitButton4 = (FrameLayout) findViewById(R.id.btn_4);
		digitButton5 = (FrameLayout) findViewById(R.id.btn_5);
		digitButton6 = (FrameLayout) findViewById(R.id.btn_6);
		digitButton7 = (FrameLayout) findViewById(R.id.btn_7);
		digitButton8 = (FrameLayout) findViewById(R.id.btn_8);
		digitButton9 = (FrameLayout) findViewById(R.id.btn_9);
		deleteButton = (FrameLayout) findViewById(R.id.btn_del);
		passDot1 = findViewById(R.id.view_input_pass_1);
		passDot2 = findViewById(R.id.view_input_pass_2);
		passDot3 = findViewById(R.id.view_input_pass_3);
		passDot4 = findViewById(R.id.view_input_pass_4);
		timeOutText = (TextView) findViewById(R.id.tv_time_out);
		inputPassText = (TextView) findViewById(R.id.tv_input_pass);
		
		timeOutLayout = (FrameLayout) findViewById(R.id.layout_time_out);
		cancelRetryLayout = (LinearLayout) findViewById(R.id.layout_button_cancel_retry);
		cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);
		tryAgainButton = (FrameLayout) findViewById(R.id.btn_try_again);
		
		// settings layout
		
		vibrateLayout = (FrameLayout) findViewById(R.id.ll_vibrate);
		flashAlertButton = (FrameLayout) findViewById(R.id.btn_flash_alert);
		frameView = (FrameLayout) findViewById(R.id.frameview);
		
		vibrateIcon = (ImageView) findViewById(R.id.img_vibrate);
		volumeIcon = (ImageView) findViewById(R.id.img_volume);
		flashAlertIcon = (ImageView) findViewById(R.id.img_flash_alert);
		
		notifyOnOffButton = (FrameLayout) findViewById(R.id.btn_unplug_notify_on_off);
		changePassButton = (FrameLayout) findViewById(R.id.ll_change_pass);
		notifyOnOffIcon = (ImageView) findViewById(R.id.img_unplug_notify_on_off);
		
		timeOutSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbar_time_out);
		volumeSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbar_volume);
		blinkSpeedSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbar_blink_speed);
		
		timeOutIcon = (ImageView) findViewById(R.id.img_time_out);
		timeOutContent = (TextView) findViewById(R.id.tv_time_out_content);
		
		// ----------------------------------------------------
		// ----------------------------------------------------
		
		// seekbar change listeners
		timeOutSeekBar.setOnProgressChangeListener(timeOutProgressListener);
		volumeSeekBar.setOnProgressChangeListener(volumeProgressListener);
		blinkSpeedSeekBar.setOnProgressChangeListener(blinkSpeedProgressListener);
		
		// click listeners for number and settings buttons
		iconBack.setOnClickListener(clickListener);
		digitButton0.setOnClickListener(clickListener);
		digitButton1.setOnClickListener(clickListener);
		digitButton2.setOnClickListener(clickListener);
		digitButton3.setOnClickListener(clickListener);
		digitButton4.setOnClickListener(clickListener);
		digitButton5.setOnClickListener(clickListener);
		digitButton6.setOnClickListener(clickListener);
		digitButton7.setOnClickListener(clickListener);
		digitButton8.setOnClickListener(clickListener);
		digitButton9.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		vibrateLayout.setOnClickListener(clickListener);
		flashAlertButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		tryAgainButton.setOnClickListener(clickListener);
		notifyOnOffButton.setOnClickListener(clickListener);
		changePassButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Maps the THEMES value 1 to 6 onto a background drawable and five colors. The colors are
	 * written to ActivityQC's static fields, so other code reading them sees the same palette. Any
	 * other value leaves themeBackground and those colors as they were, and themeBackground is 0
	 * on the first call. parseInt throws if the stored value is not numeric.
	 */
	private void applyTheme() {
		
		// color to apply
		
		switch (Integer.parseInt(settings.getStaticValue("THEMES"))) {
		case 1:
			themeBackground = R.drawable.bg_grey;
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_grey_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_grey_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_grey_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_grey_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_grey_5);
			break;
		case 2:
			themeBackground = R.drawable.bg_idigo;
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);
			break;
		case 3:
			themeBackground = R.drawable.bg_pink;
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);
			break;
		case 4:
			themeBackground = R.drawable.bg_deep_purole;
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);
			break;
		case 5:
			themeBackground = R.drawable.bg_cyan;
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);
			break;
		case 6:
			themeBackground = R.drawable.bg_blue;
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);
			break;
		}
		
		// apply resource -----------------------------
		
		passLayout.setBackgroundResource(themeBackground);
		// Both layouts get the same background, so switching between the pad and the settings
		// panel keeps one look.
		settingsLayout.setBackgroundResource(themeBackground);
		frameView.setBackgroundColor(ActivityQC.themeColor1);
		
		// status bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, the window draws the status bar itself in the theme's second
			// color. Older versions fall back to tintStatusBar, which sizes and colors a
			// placeholder view.
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ActivityQC.themeColor2);
		} else {
			tintStatusBar(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
		}
		
		// -------------------------------------
		// typeface
		Typeface robotoThin = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
		// The three fonts are loaded from assets every time applyTheme runs, and that includes
		// every onResume.
		Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		Typeface robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		
		// roboto thin
		
		((TextView) findViewById(R.id.tv_0)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_1)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_2)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_3)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_4)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_5)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_6)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_7)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_8)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_9)).setTypeface(robotoThin);
		((TextView) findViewById(R.id.tv_time_out)).setTypeface(robotoThin);
		
		// roboto light
		
		((TextView) findViewById(R.id.tv_input_pass)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_try_again)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_cancel)).setTypeface(robotoLight);
		
		// roboto regular title, light settings texts
		
		((TextView) findViewById(R.id.title_name)).setTypeface(robotoRegular);
		((TextView) findViewById(R.id.tv_unplug_notify_on_off)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_change_pass)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_time_out_title)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_time_out_title)).setTextColor(ActivityQC.themeColor3);
		((TextView) findViewById(R.id.tv_time_out_content)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_vibrate)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_sounf_settings)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_sounf_settings)).setTextColor(ActivityQC.themeColor3);
		((TextView) findViewById(R.id.tv_flash_setting)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_flash_setting)).setTextColor(ActivityQC.themeColor3);
		((TextView) findViewById(R.id.tv_flash_alert)).setTypeface(robotoLight);
		((TextView) findViewById(R.id.tv_blink_speed)).setTypeface(robotoLight);
	}
	
	/**
	 * GONE rather than INVISIBLE, so the passcode pad takes no layout space while the settings
	 * panel is shown.
	 */
	final void hidePassLayout() {
		passLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Clears the dot at position passLength, counting from 1, and then steps the count back. For
	 * example, after three digits passLength is 3, so dot 3 is cleared and the count becomes 2. At
	 * zero nothing changes, so repeated deletes never make the count negative. The stored digit is
	 * not erased; the next addDigit overwrites it.
	 */
	final void removeDigit() {
		if (passLength == 1) {
			passDot1.setBackgroundResource(R.drawable.button_pass);
		}
		if (passLength == 2) {
			passDot2.setBackgroundResource(R.drawable.button_pass);
		}
		if (passLength == 3) {
			passDot3.setBackgroundResource(R.drawable.button_pass);
		}
		
		if (passLength > 0) {
			passLength--;
		}
	}
	
	// ----------------------------------------------------------
	
	// clockTime process -------------------------------------------------------------->
	
	private void startTimeOutCountdown() {
		// The total time is one second longer than the setting, with ticks every 100 ms: a timeout
		// of 5 gives (5 + 1) * 1000 = 6000 ms. The timer is kept in the static field rather than
		// an instance field.
		countDownTimer = new UnplugCountdownTimer(this,
		        (timeOutSeconds + 1) * 1000, 100);
		
		countDownTimer.start();
	}
	
	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 when no resource
	 * id is found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	/**
	 * Does nothing below KitKat. Otherwise it makes the real status bar translucent, then gives
	 * the passed view the status bar's height and the given color, so that color shows through
	 * where the bar sits.
	 */
	public void tintStatusBar(View statusBar, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window w = getWindow();
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
			        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = getStatusBarHeight();
			statusBar.getLayoutParams().height = statusBarHeight;
			statusBar.setBackgroundColor(color);
		}
	}
	
	/**
	 * Only delegates to Activity.finish; onPause calls it in modes 0 and 2.
	 */
	@Override
	public void finish() {
		
		super.finish();
	}
	
	// Back button process------------------------------------------------>
	@Override
	public void onBackPressed() {
		// In modes 1 and 3, when the passcode pad was opened from settings, back returns to the
		// settings panel instead of leaving. Otherwise any nonzero mode leaves with a slide-out
		// transition, and mode 0 ignores the key. Because onCreate and onNewIntent reset mode to 0
		// after showing the lock screen, back does nothing there.
		if ((mode == 3 || mode == 1) && showingSettings) {
			showingSettings = false;
			// show settings layout, hide pass layout
			settingsLayout.setVisibility(View.VISIBLE);
			hidePassLayout();
			
		} else {
			
			if (mode != 0) {
				super.onBackPressed();
				overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
			}
		}
		
	}
	
	// ----------------------------------------------------------------------
	
	// onCreate process for Activity---------------------------------------------------->
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here. Views must be bound before applyTheme and updateSettingsView use
		// them, and updateSettingsView must fill settingValues before the timeout below is parsed
		// from it.
		setContentView(R.layout.unplug_alert_activity);
		
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		settings = new BatteryDoctorDatabase(getApplicationContext());
		
		// init và update view
		// -----------------------------------------------------------
		bindViews();
		
		applyTheme();
		
		// update settings view
		updateSettingsView();
		
		// -----------------------------------------------------------
		// get mode from bundle
		
		Bundle extras = getIntent().getExtras();
		// Without extras, the static mode keeps whatever value was last stored in it.
		if (extras != null) {
			mode = extras.getInt("MODE", 0);
		}
		// ---------------------------------------------
		// clear all data
		firstInput = null;
		confirmInput = null;
		passLength = 0;
		passDot1.setBackgroundResource(R.drawable.button_pass);
		passDot2.setBackgroundResource(R.drawable.button_pass);
		passDot3.setBackgroundResource(R.drawable.button_pass);
		passDot4.setBackgroundResource(R.drawable.button_pass);
		
		// Modes 0 and 4 show the lock screen: 0 counts the timeout down in digits, and 4 plays the
		// unplug frame animation instead. Mode is then reset to 0, which makes onBackPressed
		// ignore back and onPause finish the activity.
		if (mode == 0 || mode == 4) {
			// show transparent layout
			timeOutLayout.setVisibility(View.VISIBLE);
			// show enter pass
			inputPassText.setText(R.string.enter_pass);
			
			// update clockTime data
			timeOutSeconds = Integer.parseInt(settingValues[timeOutIndex]);
			
			// update timeOutText
			if (timeOutSeconds < 10) {
				// Pads to two digits, so a timeout of 7 displays "07".
				timeOutText.setText("0" + timeOutSeconds);
			} else {
				timeOutText.setText("" + timeOutSeconds);
			}
			
			if (mode == 0) {
				timeOutText.setVisibility(View.VISIBLE);
				timeOutIcon.setVisibility(View.INVISIBLE);
				// start countdown
				startTimeOutCountdown();
			} else {
				timeOutText.setVisibility(View.INVISIBLE);
				timeOutIcon.setVisibility(View.VISIBLE);
				timeOutIcon.setBackgroundResource(R.drawable.animation_unplug);
				// getBackground returns the drawable set on the line before. The cast requires
				// animation_unplug to be a frame animation, or it throws ClassCastException.
				AnimationDrawable frameAnimation = (AnimationDrawable) timeOutIcon.getBackground();
				frameAnimation.start();
			}
			mode = 0;
		} else if (mode == 1) {
			// hide transparant layout
			timeOutLayout.setVisibility(View.INVISIBLE);
			// show activity button cancel an retry
			cancelRetryLayout.setVisibility(View.VISIBLE);
			// show enter new pass to set
			inputPassText.setText(R.string.enter_new_pass);
			
		} else if (mode == 2) {
			// hide transparant layout
			timeOutLayout.setVisibility(View.INVISIBLE);
			// show enter pass to check
			inputPassText.setText(R.string.enter_pass);
		}

	}
	
	// ----------------------------------------------------------
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Unlike onCreate, every intent with extras resets to the lock screen with the enter-passcode
	 * prompt. Mode 0 starts a new countdown, and any other mode shows the animation; modes 1 and 2
	 * get no separate handling. The timeout comes from the settingValues read by the last
	 * updateSettingsView, not from a fresh database read.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// set mode
		
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// re show and reinit
			mode = extras.getInt("MODE", 0);
			
			// ---------------------------------------------
			// clear all data
			firstInput = null;
			confirmInput = null;
			passLength = 0;
			passDot1.setBackgroundResource(R.drawable.button_pass);
			passDot2.setBackgroundResource(R.drawable.button_pass);
			passDot3.setBackgroundResource(R.drawable.button_pass);
			passDot4.setBackgroundResource(R.drawable.button_pass);
			// show enter pass
			inputPassText.setText(R.string.enter_pass);
			
			timeOutLayout.setVisibility(View.VISIBLE);
			
			// update clockTime data
			timeOutSeconds = Integer.parseInt(settingValues[timeOutIndex]);
			
			// update timeOutText
			if (timeOutSeconds < 10) {
				timeOutText.setText("0" + timeOutSeconds);
			} else {
				timeOutText.setText("" + timeOutSeconds);
			}
			
			if (mode == 0) {
				timeOutText.setVisibility(View.VISIBLE);
				timeOutIcon.setVisibility(View.INVISIBLE);
				// start countdown
				startTimeOutCountdown();
			} else {
				timeOutText.setVisibility(View.INVISIBLE);
				timeOutIcon.setVisibility(View.VISIBLE);
				timeOutIcon.setBackgroundResource(R.drawable.animation_unplug);
				AnimationDrawable frameAnimation = (AnimationDrawable) timeOutIcon.getBackground();
				frameAnimation.start();
			}
			mode = 0;
		}
		
	}
	
	/**
	 * wasPaused tells the next onResume to fall back to passcode entry. In modes 0 and 2 the
	 * screen finishes as soon as it is paused, so the prompt is not left in the back stack.
	 */
	@Override
	public void onPause() {
		
		wasPaused = true;
		if (mode == 0 || mode == 2) {
			finish();
		}
		super.onPause();
	}
	
	// when reentered
	@Override
	public void onResume() {
		// applyTheme runs on every resume, so a theme changed elsewhere shows on return. The first
		// resume after onCreate finds wasPaused false and keeps the layout onCreate chose. Later
		// resumes switch to mode 2, hide the settings panel and the cancel/retry buttons, and show
		// the passcode pad. Since modes 0 and 2 already finished on pause, this path is reached
		// after leaving from the other modes.
		super.onResume();
		applyTheme();
		if (wasPaused) {
			wasPaused = false;
			
			mode = 2;
			showingSettings = false;
			firstInput = null;
			confirmInput = null;
			cancelRetryLayout.setVisibility(View.INVISIBLE);
			// set text "enter password"
			inputPassText.setText(R.string.enter_pass);
			settingsLayout.setVisibility(View.GONE);
			passLayout.setVisibility(View.VISIBLE);
			
		}
	}
}
