/*
 * Shows and saves the list of timed schedules, and sets the daily alarms that fire at a schedule's
 * start and end. All schedules are stored in the database as one string under NEW_VALUE_1.
 * loadSchedules parses that string into scheduleItems, which the ScheduleAdapter shares, and
 * saveSchedules writes the list back. onCreate seeds a default string, finds the views, applies
 * the theme and wires the list listeners. Each onResume reloads the list, sets the alarms again
 * and refreshes the adapter; findViews must run before applyTheme, because the theme colours go
 * onto views it finds.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.fab.FloatingActionButton;
import com.solvoria.fastchargingbattery.batterysaver2020.model.ScheduleAdapter;
import com.solvoria.fastchargingbattery.batterysaver2020.model.ScheduleItem;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.AlarmReceiverEnd;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.AlarmReceiverStart;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleSettingActivity extends Activity {

	private ListView scheduleList;
	/**
	 * Built in onCreate over the same scheduleItems list, so refilling that list and calling
	 * notifyDataSetChanged is enough to refresh the screen.
	 */
	public ScheduleAdapter adapter;
	LinearLayout backButton;
	FrameLayout frameView;
	FloatingActionButton addButton;
	int pendingIndex;
	int lastFirstVisibleItem;
	/**
	 * This list object is only cleared and refilled, never replaced. A new list would leave the
	 * adapter showing the old one.
	 */
	public ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();
	/**
	 * Created with the field initialisers, and attached to the back and add views in findViews.
	 */
	View.OnClickListener clickListener = new ScheduleSettingClickListener(this);
	private BatteryDoctorDatabase settings;

	public ScheduleSettingActivity() {
	}

	/**
	 * Clears the shared list in place and rebuilds it from the stored string. Each entry must
	 * carry seven fields in the order saveSchedules writes them: enabled, start hour, start
	 * minute, end hour, end minute, mode id and recovery mode id. String.split drops trailing empty strings,
	 * so the closing "@" adds no empty entry.
	 */
	private void loadSchedules() {
		if (scheduleItems != null) {
			scheduleItems.clear();
		}
		// entries are separated by "@", their seven fields by "_"
		String value = settings.getStaticValue("NEW_VALUE_1");
		String[] entries = value.split("@");
		for (int i = 0; i < entries.length; i++) {
			String[] fields = entries[i].split("_");
			scheduleItems
					.add(new ScheduleItem(fields[0], fields[1], fields[2], fields[3],
							fields[4], fields[5], fields[6]));
		}
	}

	/**
	 * Writes the list in the format loadSchedules reads, with every entry ending in "@". For
	 * example, an enabled item from 23:00 to 7:00 with mode 3 becomes "true_23_0_7_0_3_", then its
	 * recovery mode id, then "@"; the numbers are written without padding. An empty list writes nothing, so
	 * the stored string keeps its previous value.
	 */
	final void saveSchedules() {
		String value = "";
		if (scheduleItems != null) {
			for (int j = 0; j < scheduleItems.size(); j++) {
				value = value + scheduleItems.get(j).isEnabled() + "_"
						+ scheduleItems.get(j).getStartHour() + "_"
						+ scheduleItems.get(j).getStartMinute() + "_"
						+ scheduleItems.get(j).getEndHour() + "_"
						+ scheduleItems.get(j).getEndMinute() + "_"
						+ scheduleItems.get(j).getModeId() + "_"
						+ scheduleItems.get(j).getRecoveryModeId() + "@";
			}
		}

		if (value.length() > 0) {
			settings.updateStaticValue("NEW_VALUE_1", value);
		}

	}

	/**
	 * Cancels the start and end alarms, then sets them again for the first enabled schedule only.
	 * The break ends the loop after that one item, and if no item is enabled both alarms stay
	 * cancelled. Each alarm repeats every day at the schedule's hour and minute.
	 */
	public void scheduleAlarms() {
		// start mode
		Intent sIntent = new Intent(getBaseContext(), AlarmReceiverStart.class);
		PendingIntent sender = PendingIntent.getBroadcast(getBaseContext(),
				1, sIntent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		// The same receiver and request code 1 match any start alarm set earlier, so this removes
		// it before a new one is set.
		am.cancel(sender);
		
		// End mode
		Intent intent = new Intent(getBaseContext(), AlarmReceiverEnd.class);
		PendingIntent sender1 = PendingIntent.getBroadcast(getBaseContext(),
				2, intent, 0);
		AlarmManager am1 = (AlarmManager) getSystemService(ALARM_SERVICE);

		// Request code 2 keeps the end alarm apart from the start alarm, which uses code 1.
		am1.cancel(sender1);

		for (int j = 0; j < scheduleItems.size(); j++) {

			if (!scheduleItems.get(j).isEnabled()) {
				continue;
			}

			// Start mode

			int hour = scheduleItems.get(j).getStartHour();
			int min = scheduleItems.get(j).getStartMinute();
			Calendar calendar = Calendar.getInstance();
			Calendar startTime = (Calendar) calendar.clone();
			startTime.set(Calendar.HOUR_OF_DAY, hour);
			startTime.set(Calendar.MINUTE, min);
			startTime.set(Calendar.SECOND, 0);
			startTime.set(Calendar.MILLISECOND, 0);

			// Both target times are built from the same current time, and a time already reached
			// today moves to tomorrow. At 22:30, a start of 22:00 becomes 22:00 the next day,
			// while a start of 23:00 stays today.
			if (startTime.compareTo(calendar) <= 0) {
				startTime.add(Calendar.DATE, 1);
			}

			// For the same PendingIntent, setRepeating replaces any earlier alarm. It first fires
			// at the computed time and then once every INTERVAL_DAY.
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					startTime.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, sender);
			
			
			// End mode
			int hour1 = scheduleItems.get(j).getEndHour();
			int min1 = scheduleItems.get(j).getEndMinute();
			Calendar endTime = (Calendar) calendar.clone();
			endTime.set(Calendar.HOUR_OF_DAY, hour1);
			endTime.set(Calendar.MINUTE, min1);
			endTime.set(Calendar.SECOND, 0);
			endTime.set(Calendar.MILLISECOND, 0);

			// Same rule for the end time: at 22:30, an end of 08:00 has passed and moves to 08:00
			// tomorrow.
			if (endTime.compareTo(calendar) <= 0) {
				endTime.add(Calendar.DATE, 1);
			}
			
			am1.setRepeating(AlarmManager.RTC_WAKEUP,
					endTime.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, sender1);

			break;
		}

	}

	/**
	 * Used below Lollipop. On KitKat and later it makes the status bar translucent, sets the given
	 * view's layout height to the status bar height and colours that view. Below KitKat it does
	 * nothing.
	 */
	public void tintStatusBar(final View statusBar, int tintColor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = getStatusBarHeight();
			ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
			lp.height = statusBarHeight;
			statusBar.setBackgroundColor(tintColor);
		}
	}

	public void findViews() {
		frameView = (FrameLayout) findViewById(R.id.frameview);
		addButton = (FloatingActionButton) findViewById(R.id.fab_add);
		scheduleList = (ListView) findViewById(R.id.list_view_schedule);
		backButton = (LinearLayout) findViewById(R.id.icon_back);
		backButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
	}

	/**
	 * Picks five colours from the stored THEMES number, 1 to 6, and writes them into ActivityQC's
	 * static fields, so they stay set for any code that reads them. Any other number leaves those
	 * fields as they were. Colour 2 goes to the status bar, colours 3 to 5 to the add button's
	 * normal, pressed and ripple states, and colour 1 to the frame background.
	 */
	public void applyTheme() {
		// THEMES must hold an integer string, or parseInt throws.
		switch (Integer.parseInt(settings
				.getStaticValue("THEMES"))) {
		case 1:
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_grey_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_grey_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_grey_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_grey_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_grey_5);
			break;
		case 2:
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);
			break;
		case 3:
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);
			break;
		case 4:
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);
			break;
		case 5:
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);
			break;
		case 6:
			ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
			ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
			ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
			ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
			ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);
			break;

		}

		// Lollipop and later colour the status bar directly. Older versions fall back to
		// tintStatusBar on the statusBarBackground view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ActivityQC.themeColor2);
		} else {
			tintStatusBar(findViewById(R.id.statusBarBackground),
					ActivityQC.themeColor2);
		}
		addButton.setColorNormal(ActivityQC.themeColor3);
		addButton.setColorPressed(ActivityQC.themeColor4);
		addButton.setColorRipple(ActivityQC.themeColor5);
		frameView.setBackgroundColor(ActivityQC.themeColor1);

	}

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 when no such
	 * resource is found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Sets result Activity.RESULT_OK with an empty intent, and uses a slide-out and
	 * fade-out transition.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_setting);
		Typeface robotoRegular = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		TextView mTitle = (TextView) findViewById(R.id.title_name);
		mTitle.setTypeface(robotoRegular);
		settings = new BatteryDoctorDatabase(getApplicationContext());

		// The string "NULL" marks that no schedules are stored yet. It is replaced by one disabled
		// schedule from 00:00 to 08:00 with mode id 2 and recovery mode id 1, so loadSchedules has an entry
		// to parse.
		if (settings.getStaticValue("NEW_VALUE_1")
				.equals("NULL"))
		{
			// default schedule
			settings.updateStaticValue("NEW_VALUE_1",
					"false_00_00_08_00_2_1@");
		}
		// findViews runs first because applyTheme uses addButton and frameView.
		this.findViews();
		this.applyTheme();
		loadSchedules();
		// The adapter gets the list that was just loaded. Later reloads refill that same list, so
		// the adapter never needs rebuilding.
		adapter = new ScheduleAdapter(this, R.layout.schedule_item,
				scheduleItems, -1);
		scheduleList.setAdapter(adapter);
		scheduleList
				.setOnItemClickListener(new ScheduleItemItemClickListener(this));
		scheduleList
				.setOnItemLongClickListener(new ScheduleItemLongClickListener(
						this));
		scheduleList
				.setOnScrollListener(new ScheduleListScrollListener(this));

	}

	/**
	 * Clears and drops the list, the adapter and the database, which is why onResume checks
	 * adapter and scheduleItems for null.
	 */
	@Override
	public void onDestroy() {
		if (scheduleItems != null) {
			scheduleItems.clear();
		}
		scheduleItems = null;
		adapter = null;
		settings = null;
		super.onDestroy();
	}

	/**
	 * Runs after onCreate and on every return to this screen, so saved schedule changes are read
	 * again and the alarms are set again from them. The theme is reapplied on each resume, so a
	 * changed THEMES value takes effect here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.applyTheme();
		loadSchedules();
		scheduleAlarms();
		if (adapter != null) {
			adapter.notifyDataSetChanged();

		}

		if (scheduleItems != null) {
			// Fewer than five schedules select one call on the add button, and five or more select
			// the other.
			if (scheduleItems.size() < 5) {
				addButton.show(true);
			} else {
				addButton.hide(true);

			}
		}
	}

}
