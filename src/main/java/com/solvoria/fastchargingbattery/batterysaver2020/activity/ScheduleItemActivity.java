/*
 * Adds, edits or deletes one entry of a schedule list that is stored as a single text value under
 * NEW_VALUE_1. onCreate loads that list; when the intent extras set isEdit, it copies the entry at
 * the given index into the time and mode fields, and otherwise the defaults (00:00 to 08:00,
 * switching to mode 2 and recovering to mode 1) stay. Taps go to one shared listener. The time
 * callback a and setMode change the fields and redraw the texts, with pickingStart and
 * selectingSwitchMode choosing which field they change. saveSchedules writes the whole list back.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.solvoria.fastchargingbattery.batterysaver2020.model.ScheduleItem;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.o;
import com.wdullaer.materialdatetimepicker.time.x;

import java.util.ArrayList;

public class ScheduleItemActivity extends Activity implements x{
	
	private FrameLayout rootLayout;
	private TextView switchModeText;
	private TextView recoveryModeText;
	
	private LinearLayout backButton;
	private LinearLayout deleteButton;
	private LinearLayout addButton;
	private LinearLayout switchModeButton;
	private LinearLayout recoveryModeButton;
	private FrameLayout startTimeButton;
	private FrameLayout endTimeButton;
	
	DialogManager dialogManager;
	
	
	/**
	 * Raw list of ScheduleItem objects, refilled from the stored text by loadSchedules and written
	 * back in full by saveSchedules.
	 */
	public ArrayList scheduleList = new ArrayList();
	
	o timePicker;
	
	/**
	 * Tells a which pair of fields a picked time goes into: the start time when true, the end time
	 * when false.
	 */
	boolean pickingStart = true;
	/**
	 * Tells setMode whether an id becomes switchMode (true) or recoveryMode (false).
	 */
	boolean selectingSwitchMode = true;
	
	View.OnClickListener clickListener = new ScheduleItemClickListener(this);
	private BatteryDoctorDatabase settings;
	
	int switchMode = 2; // Default is Sleep Mode
	int recoveryMode = 1; // Default is Normal Mode
	
	private boolean enabled = false;
	boolean isEdit = false;
	/**
	 * Position in scheduleList of the entry being edited or deleted; read from the "modeEdit"
	 * extra in edit mode, 0 otherwise.
	 */
	private int editIndex = 0;
	
	/**
	 * These defaults match the fallback record that saveSchedules writes when the list ends up
	 * empty.
	 */
	int startHour = 0;
	int startMinute = 0;
	int endHour = 8;
	int endMinute = 0;
	
	/**
	 * When set, saveSchedules leaves the entry at editIndex out of the stored text.
	 */
	boolean deleteRequested = false;
	
	/**
	 * Pads single digits with a leading zero: hour 7 and minute 5 show as "07:05", while 12 and 30
	 * show as "12:30".
	 */
	private void refreshTimeText(){
		TextView startTimePick =(TextView)findViewById(R.id.tv_start_time_pick);
		startTimePick.setText(((startHour<10)? "0"+ startHour:startHour)+":"+((startMinute<10)?"0"+startMinute:startMinute));
		TextView endTimePick =(TextView)findViewById(R.id.tv_end_time_pick);
		endTimePick.setText(((endHour<10)?"0"+endHour:endHour)+":"+((endMinute<10)?"0"+endMinute:endMinute));
	}
	
	private void loadSchedules(){
		// Get schedule list
		if(scheduleList != null)
			scheduleList.clear();
		// Records are separated by "@" and fields by "_". String.split drops trailing empty
		// pieces, so "false_00_00_08_00_2_1@" yields one record of seven fields. Each record needs
		// at least seven fields, and the stored text must not be empty, or the index lookups
		// throw.
		String scheduleString = settings.getStaticValue("NEW_VALUE_1");
		String[] schedulesArray = scheduleString.split("@");
		for(int i = 0; i < schedulesArray.length;i++){
			String[] itemArray = schedulesArray[i].split("_");
			scheduleList.add(new ScheduleItem(itemArray[0], itemArray[1], itemArray[2], itemArray[3], itemArray[4], itemArray[5], itemArray[6]));
		}
	}
	
	/**
	 * When editing, updates the entry at editIndex in place; otherwise it either removes that
	 * entry or appends a new one. The list is then written back as text with seven fields per
	 * entry, in the order enabled, start hour, start minute, end hour, end minute, switch mode,
	 * recovery mode, and each entry ends in "@".
	 */
	final void saveSchedules(){
		if (isEdit) {
			((ScheduleItem) scheduleList.get(editIndex)).setEnabled(enabled);
			((ScheduleItem) scheduleList.get(editIndex)).setStartHour(String.valueOf(startHour));
			((ScheduleItem) scheduleList.get(editIndex)).setStartMinute(String.valueOf(startMinute));
			((ScheduleItem) scheduleList.get(editIndex)).setEndHour(String.valueOf(endHour));
			((ScheduleItem) scheduleList.get(editIndex)).setEndMinute(String.valueOf(endMinute));
			((ScheduleItem) scheduleList.get(editIndex)).setModeId(String.valueOf(switchMode));
			((ScheduleItem) scheduleList.get(editIndex)).setRecoveryModeId(String.valueOf(recoveryMode));

		} else {
			if (deleteRequested)
				scheduleList.remove(editIndex);
			else
				scheduleList.add(new ScheduleItem(String.valueOf(enabled),String.valueOf(startHour),String.valueOf(startMinute),String.valueOf(endHour),String.valueOf(endMinute),String.valueOf(switchMode), String.valueOf(recoveryMode)));
		}
		// Example: an edited, enabled entry from 22:30 to 07:00 that switches to mode 2 and
		// recovers to mode 1 is written as "true_22_30_7_0_2_1@", because String.valueOf adds no
		// zero padding.
		String text = "";
		if (scheduleList != null) {

			for (int i = 0; i < scheduleList.size(); i++) {
				if (i == 0) {
					// Skipping here keeps the entry at editIndex out of the text whenever
					// deleteRequested is set.
					if (deleteRequested == true && editIndex == i)
						continue;
					text = text
							+ ((ScheduleItem) scheduleList.get(i)).isEnabled()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i))
									.getStartHour()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i))
									.getStartMinute()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i)).getEndHour()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i))
									.getEndMinute()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i)).getModeId()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i)).getRecoveryModeId()
							+ "@";
				} else {
					if (deleteRequested == true && editIndex == i)
						continue;
					text = text
							+ ((ScheduleItem) scheduleList.get(i)).isEnabled()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i))
									.getStartHour()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i))
									.getStartMinute()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i)).getEndHour()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i))
									.getEndMinute()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i)).getModeId()
							+ "_"
							+ ((ScheduleItem) scheduleList.get(i)).getRecoveryModeId()
							+ "@";
				}
			}
		}
		// If nothing was written, for instance after deleting the only entry, a single disabled
		// default record is stored, so loadSchedules never meets an empty value.
		if (text.length() > 0)
			settings.updateStaticValue("NEW_VALUE_1", text);
		else
			settings.updateStaticValue("NEW_VALUE_1",
					"false_00_00_08_00_2_1@");
	}
	
	/**
	 * Must run after bindViews and after onCreate has set isEdit, since it colors rootLayout and
	 * chooses the title and delete icon from isEdit.
	 */
	public void applyStyles(){
        Typeface tfLight = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
        
        TextView titleName = (TextView)findViewById(R.id.title_name);
        titleName.setTypeface(tfRegular);
        
        TextView tvStartTime = (TextView)findViewById(R.id.tv_start_time);
        tvStartTime.setTypeface(tfLight);
        
        TextView tvStartTimePick = (TextView)findViewById(R.id.tv_start_time_pick);
        tvStartTimePick.setTypeface(tfLight);
        
        TextView tvEndTime = (TextView)findViewById(R.id.tv_end_time);
        tvEndTime.setTypeface(tfLight);
        
        TextView tvEndTimePick = (TextView)findViewById(R.id.tv_end_time_pick);
        tvEndTimePick.setTypeface(tfLight);
        
        TextView tvOnTimeSwitch = (TextView)findViewById(R.id.tv_on_time_switch_title);
        tvOnTimeSwitch.setTypeface(tfLight);
        
        TextView tvOnTimeSwitchContent = (TextView)findViewById(R.id.tv_on_time_switch_content);
        tvOnTimeSwitchContent.setTypeface(tfLight);
        
        TextView tvOnTimeSwitchRec = (TextView)findViewById(R.id.tv_on_time_recovery_title);
        tvOnTimeSwitchRec.setTypeface(tfLight);
        
        TextView tvOnTimeSwitchRecContent = (TextView)findViewById(R.id.tv_on_time_recovery_content);
        tvOnTimeSwitchRecContent.setTypeface(tfLight);
        
        
        // In edit mode the title is set to the edit text; when adding, the delete button shows a
        // close icon instead. Either icon is then tinted white.
        if(isEdit) 
        	titleName.setText(R.string.edit_alarm);
        
        if(!isEdit){
        	ImageView deleteIcon = (ImageView)findViewById(R.id.img_icon_delete);
        	deleteIcon.setImageResource(R.drawable.ic_close);
        }
        ImageView deleteIcon = (ImageView)findViewById(R.id.img_icon_delete);
       	deleteIcon.setColorFilter(Color.WHITE);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
        	tintStatusBar(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }
        rootLayout.setBackgroundColor(ActivityQC.themeColor1);
	}
	
	/**
	 * Stores the chosen mode id in whichever field selectingSwitchMode points to, then redraws
	 * both mode labels.
	 */
	public void setMode(int id){
		if(selectingSwitchMode)
			switchMode = id;
		else
			recoveryMode = id;
		
		refreshModeTexts();
	}
	
	/**
	 * On KitKat makes the status bar translucent and sizes the placeholder view to the bar's
	 * height in the given color; below KitKat it does nothing.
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

	@Override
	public void a(RadialPickerLayout radialpickerlayout, int hourOfDay, int minute, int second) {
		if(pickingStart){
			startHour = hourOfDay;
			startMinute = minute;
		}else{
			endHour = hourOfDay;
			endMinute = minute;
		}
		
		refreshTimeText();
	}
	
	public int getStatusBarHeight() {
			int result = 0;
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
	 }
	
	/**
	 * Must be called after setContentView. Attaches the shared listener to the back, delete and
	 * add buttons, both time rows and both mode rows.
	 */
	public void bindViews(){
		rootLayout = (FrameLayout) findViewById(R.id.frameview);
		backButton = (LinearLayout)findViewById(R.id.icon_back);
		startTimeButton = (FrameLayout)findViewById(R.id.btn_start_time);
		endTimeButton = (FrameLayout)findViewById(R.id.btn_end_time);
		deleteButton = (LinearLayout)findViewById(R.id.icon_delete);
		addButton = (LinearLayout)findViewById(R.id.icon_add);
		switchModeButton = (LinearLayout)findViewById(R.id.ll_on_time_switch);
		recoveryModeButton = (LinearLayout)findViewById(R.id.ll_on_time_recovery);
		switchModeText= (TextView)findViewById(R.id.tv_on_time_switch_content);
		recoveryModeText= (TextView)findViewById(R.id.tv_on_time_recovery_content);
		
		backButton.setOnClickListener(clickListener);
		startTimeButton.setOnClickListener(clickListener);
		endTimeButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		switchModeButton.setOnClickListener(clickListener);
		recoveryModeButton.setOnClickListener(clickListener);
    }
	
	public void refreshModeTexts(){
		// Each mode id must match at least one saved mode, or get(0) throws. The three built-in
		// labels are matched by their English text and shown as localized strings; any other label
		// is shown as stored.
		String switchModeLabel = ((SaveMode) settings.getSaveModeById(String.valueOf(switchMode)).get(0)).getName().toString();
		if (switchModeLabel.equals("Normal Mode"))
			switchModeText.setText(R.string.mode_normal);
		else
			if (switchModeLabel.equals("Sleep Mode"))
				switchModeText.setText(R.string.mode_sleep);
			else
				if (switchModeLabel.equals("Extra Mode"))
					switchModeText.setText(R.string.mode_extra);
				else
					switchModeText.setText(switchModeLabel);
		String recoveryModeLabel = ((SaveMode) settings.getSaveModeById(String.valueOf(recoveryMode)).get(0)).getName().toString();
		if (recoveryModeLabel.equals("Normal Mode"))
			recoveryModeText.setText(R.string.mode_normal);
		else
			if (recoveryModeLabel.equals("Sleep Mode"))
				recoveryModeText.setText(R.string.mode_sleep);
			else
				if (recoveryModeLabel.equals("Extra Mode"))
					recoveryModeText.setText(R.string.mode_extra);
				else
					recoveryModeText.setText(recoveryModeLabel);

	}

	@Override
    public void onBackPressed(){
    	// Only RESULT_OK is returned, with no extras. saveSchedules is not called on this path, so
    	// leaving by back writes nothing.
    	Intent refreshActivity = new Intent();
    	setResult(RESULT_OK, refreshActivity);
    	super.onBackPressed();
    	overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.schedule_activity);
		
		// The database must open before loadSchedules, and the list must load before the extras
		// are read, because edit mode copies its fields out of scheduleList.
		settings = new BatteryDoctorDatabase(getApplicationContext());
		
		loadSchedules();
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
				isEdit = extras.getBoolean("isEdit", false);
				if (isEdit) {
					// editIndex comes from the "modeEdit" extra and must be a valid position in
					// the loaded list.
					editIndex = extras.getInt("modeEdit", 0);
					enabled = ((ScheduleItem)scheduleList.get(editIndex)).isEnabled();
					startHour = ((ScheduleItem)scheduleList.get(editIndex)).getStartHour();
					startMinute = ((ScheduleItem)scheduleList.get(editIndex)).getStartMinute();
					endHour = ((ScheduleItem)scheduleList.get(editIndex)).getEndHour();
					endMinute = ((ScheduleItem)scheduleList.get(editIndex)).getEndMinute();
					switchMode = ((ScheduleItem)scheduleList.get(editIndex)).getModeId();
					recoveryMode = ((ScheduleItem)scheduleList.get(editIndex)).getRecoveryModeId();
				}
		}
		
		// bindViews must precede applyStyles and the two refresh calls, since all of them write
		// into the bound views.
		bindViews();
		
		applyStyles();
		
		refreshModeTexts();
		
		refreshTimeText();
	}

}
