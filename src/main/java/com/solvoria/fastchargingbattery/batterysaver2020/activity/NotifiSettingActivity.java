/*
 * Shows and edits the notification settings. onCreate inflates the layout, opens a
 * BatteryDoctorDatabase, then calls bindViews, applyStyles and refreshState in that order, because
 * styling needs rootLayout from bindViews and refreshState writes into the views bound there.
 * refreshState reads three stored keys and redraws the on/off switch and two pairs of radio images
 * from them. Every clickable view shares one listener built with this activity, and going back
 * returns RESULT_OK with a slide-out animation.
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
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;

public class NotifiSettingActivity extends Activity{
	
	private LinearLayout backButton;
	private FrameLayout onOffButton;
	LinearLayout notifiType1Button;
	LinearLayout notifiType2Button;
	LinearLayout iconType1Button;
	LinearLayout iconType2Button;
	
	private TextView onOffText;
	
	private ImageView onOffImage;
	private ImageView notifiType1Image;
	private ImageView notifiType2Image;
	private ImageView iconType1Image;
	private ImageView iconType2Image;
	
	private FrameLayout rootLayout;
	
	BatteryDoctorDatabase settings;
	
	/**
	 * One listener instance is built with this activity before any view exists and is attached to
	 * every clickable view in bindViews, so all taps on this screen route through it.
	 */
	View.OnClickListener clickListener = new NotifiSettingClickListener(this);
	
	/**
	 * Needs bindViews to have run first, since it colors rootLayout; both fonts are loaded again
	 * from the assets folder on each call.
	 */
	public void applyStyles(){
        Typeface tfLight = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
        
        TextView notifiTitle = (TextView)findViewById(R.id.tv_notifi_on_off);
        notifiTitle.setTypeface(tfLight);
        TextView iconTypeTitle = (TextView)findViewById(R.id.tv_icon_notifi_type);
        iconTypeTitle.setTypeface(tfLight);
        
        TextView iconType1Title = (TextView)findViewById(R.id.btn_icon_notifi_type_1_tv);
        iconType1Title.setTypeface(tfLight);
        TextView iconType2Title = (TextView)findViewById(R.id.btn_icon_notifi_type_2_tv);
        iconType2Title.setTypeface(tfLight);
        
        TextView notifiType = (TextView)findViewById(R.id.tv_notifi_type);
        notifiType.setTypeface(tfLight);
        
        TextView titleName = (TextView)findViewById(R.id.title_name);
        titleName.setTypeface(tfRegular);
        
        // From Lollipop the window paints the status bar itself, and setStatusBarColor only takes
        // effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; older versions fall back to coloring
        // a placeholder view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
        	tintStatusBar(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }
        rootLayout.setBackgroundColor(ActivityQC.themeColor1);
        
        ((TextView) findViewById(R.id.tv_icon_notifi_type)).setTextColor(ActivityQC.themeColor3);
        ((TextView) findViewById(R.id.tv_notifi_type)).setTextColor(ActivityQC.themeColor3);

        
    }
	
	/**
	 * Makes the status bar translucent so the layout draws beneath it, then sizes the given
	 * placeholder view to the bar's height and fills it with the color; below KitKat nothing
	 * changes. Only reached from applyStyles on versions before Lollipop.
	 */
	public void tintStatusBar(View statusBar, int color){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    int statusBarHeight = getStatusBarHeight();
		    ViewGroup.LayoutParams params = statusBar.getLayoutParams();
		    params.height = statusBarHeight;
		    statusBar.setBackgroundColor(color);
		  }
	}
	
	public int getStatusBarHeight() {
			int result = 0;
			// Looks up the platform dimension by name; getIdentifier returns 0 when it is absent,
			// which leaves the result at 0.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
	 }
	
	/**
	 * Finds each view in the inflated layout and attaches the shared listener; must follow
	 * setContentView, or findViewById finds nothing to bind.
	 */
	public void bindViews(){
		rootLayout = (FrameLayout) findViewById(R.id.frameview);
		
		backButton = (LinearLayout)findViewById(R.id.icon_back);
		backButton.setOnClickListener(clickListener);
		
		onOffButton = (FrameLayout)findViewById(R.id.btn_notifi_on_off);
		iconType1Button = (LinearLayout)findViewById(R.id.btn_icon_notifi_type_1);
		iconType2Button = (LinearLayout)findViewById(R.id.btn_icon_notifi_type_2);
		
		notifiType1Button = (LinearLayout)findViewById(R.id.btn_notifi_type_1);
		notifiType2Button = (LinearLayout)findViewById(R.id.btn_notifi_type_2);
		
		onOffButton.setOnClickListener(clickListener);
		iconType1Button.setOnClickListener(clickListener);
		iconType2Button.setOnClickListener(clickListener);
		
		notifiType1Button.setOnClickListener(clickListener);
		notifiType2Button.setOnClickListener(clickListener);
		
		onOffText = (TextView)findViewById(R.id.tv_notifi_on_off);
		
		onOffImage = (ImageView)findViewById(R.id.img_notifi_on_off);
		iconType1Image = (ImageView)findViewById(R.id.btn_icon_notifi_type_1_img);
		iconType2Image = (ImageView)findViewById(R.id.btn_icon_notifi_type_2_img);
		
		notifiType1Image = (ImageView)findViewById(R.id.btn_notifi_type_1_img);
		notifiType2Image = (ImageView)findViewById(R.id.btn_notifi_type_2_img);
    }
	
	public void refreshState(){
		
		// Any stored value other than the exact string "false" counts as on, and getStaticValue
		// must not return null here or equals throws. When off, every radio image is greyed; when
		// on, they all take themeColor3.
		if(settings.getStaticValue("SHOW_NOTIFI_TOOLBAR").equals("false")){
			onOffText.setText(R.string.off);
			onOffText.setTextColor(getResources().getColor(R.color.color_black));
			onOffImage.setImageResource(R.drawable.setting_off);
			iconType1Image.setColorFilter(getResources().getColor(R.color.color_text_gray));
			iconType2Image.setColorFilter(getResources().getColor(R.color.color_text_gray));
			notifiType1Image.setColorFilter(getResources().getColor(R.color.color_text_gray));
			notifiType2Image.setColorFilter(getResources().getColor(R.color.color_text_gray));
		}else{
			onOffText.setText(R.string.on);
			onOffText.setTextColor(ActivityQC.themeColor3);
			onOffImage.setImageResource(R.drawable.setting_on);
			iconType1Image.setColorFilter(ActivityQC.themeColor3);
			iconType2Image.setColorFilter(ActivityQC.themeColor3);
			notifiType1Image.setColorFilter(ActivityQC.themeColor3);
			notifiType2Image.setColorFilter(ActivityQC.themeColor3);
		}
		
		// Only "1" selects the first icon type; any other value checks the second.
		if(settings.getStaticValue("NOTIFI_ICON_TYPE").equals("1")){
			iconType1Image.setImageResource(R.drawable.radio_button_checked);
			iconType2Image.setImageResource(R.drawable.radio_button_uncheck);
		}else{
			iconType1Image.setImageResource(R.drawable.radio_button_uncheck);
			iconType2Image.setImageResource(R.drawable.radio_button_checked);
		}
		
		// Same rule for the notification type: "1" checks the first radio, anything else the
		// second.
		if(settings.getStaticValue("NOTIFI_TYPE").equals("1")){
			notifiType1Image.setImageResource(R.drawable.radio_button_checked);
			notifiType2Image.setImageResource(R.drawable.radio_button_uncheck);
		}else{
			notifiType1Image.setImageResource(R.drawable.radio_button_uncheck);
			notifiType2Image.setImageResource(R.drawable.radio_button_checked);
		}
			
	}

	@Override
    public void onBackPressed(){
    	// The result intent carries no extras, so RESULT_OK alone is what the caller receives.
    	// overridePendingTransition follows super.onBackPressed so it replaces the default
    	// animation for this finish.
    	Intent refreshActivity = new Intent();
    	setResult(RESULT_OK, refreshActivity);
    	super.onBackPressed();
    	overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.notifi_setting_activity);
		
		// Opened before bindViews because refreshState, at the end of onCreate, reads from it.
		settings = new BatteryDoctorDatabase(getApplicationContext());
		
		bindViews();
		
		applyStyles();
		
		refreshState();
	}

}
