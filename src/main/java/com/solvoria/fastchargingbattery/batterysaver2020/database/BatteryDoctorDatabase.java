/*
 * Stores the app's settings in a local SQLite file with three tables: save-mode profiles, one wide
 * row of named settings, and a list of ignored app packages. On first creation it builds the
 * tables and seeds the settings row and three profiles. A version change drops all three tables
 * and rebuilds them from those same defaults. The constructor first lets the helper create or
 * upgrade the file, then opens its own handle to that file, and the instance methods read and
 * write through that handle. Settings are addressed by column name, so callers of getStaticValue
 * and updateStaticValue must pass the exact column names created in onCreate.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

import java.util.ArrayList;

public class BatteryDoctorDatabase extends SQLiteOpenHelper {

	/**
	 * Static, so every instance shares it and each constructor call overwrites it with the same
	 * directory for this app.
	 */
	private static String databasePath = "";
	private Context context;
	/**
	 * A second connection to the file, separate from the helper's own; it is assigned only at the
	 * end of the constructor, so onCreate and onUpgrade cannot use it and work on the handle they
	 * are given.
	 */
	private SQLiteDatabase db;

	public BatteryDoctorDatabase(Context context) {
		super(context, "batterydoctorv21.db", null, 2);
		if (Build.VERSION.SDK_INT >= 4.2) {
			databasePath = context.getApplicationInfo().dataDir + "/databases/";
		} else {
			databasePath = "/data/data/" + context.getPackageName() + "/databases/";
		}
		this.context = context;
		// Forces onCreate/onUpgrade before opening a separate handle on the same file
		this.getReadableDatabase();
		// No read-only flag is passed, so the handle is opened for writing, and the localized
		// collator setup is skipped.
		db = SQLiteDatabase.openDatabase(databasePath + "batterydoctorv21.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These locals are the settings column names; insertDefaultStaticValues and all callers of
		// getStaticValue and updateStaticValue must use the same spellings, including the
		// misspelled ones.
		String AUTO_OPEN_BATTERY_DOCTTOR = "AUTO_OPEN_BATTERY_DOCTTOR";
		String AUTO_OPEN_BATTERY_SAVE = "AUTO_OPEN_BATTERY_SAVE";
		String AUTO_RUN_FAST_CHARGE = "AUTO_RUN_FAST_CHARGE";
		String AUTO_RUN_BATTERY_SAVE = "AUTO_RUN_BATTERY_SAVE";
		String SKIP_WIFI_ON = "SKIP_WIFI_ON";
		String AUTO_BRIGHTESS_ON = "AUTO_BRIGHTESS_ON";
		String FAST_CHARGE_IS_RUNNING = "FAST_CHARGE_IS_RUNNING";
		String SAVE_IS_RUNNING = "SAVE_IS_RUNNING";
		String BATTERY_SAVE_LEVEL = "BATTERY_SAVE_LEVEL";
		String SAVE_MODE_WILL_RUN = "SAVE_MODE_WILL_RUN";
		String LANGUAGE = "LANGUAGE";
		String THEMES = "THEMES";
		String IS_SHOW_NOTIFI_FULL = "IS_SHOW_NOTIFI_FULL";
		String IS_SHOW_NOTIFI_SAVE = "IS_SHOW_NOTIFI_SAVE";
		String IS_SHOW_NOTIFI_FAST = "IS_SHOW_NOTIFI_FAST";
		String SKILL_WHEN_TURN_OFF = "SKILL_WHEN_TURN_OFF";
		String SHOW_NOTIFI_TOOLBAR = "SHOW_NOTIFI_TOOLBAR";
		String IS_SHOW_NOTIFI_RAM_HIGHT = "IS_SHOW_NOTIFI_RAM_HIGHT";
		String FIRST_SHOW = "FIRST_SHOW";

		// The name column is unique, so inserting a second profile with an existing name fails. A
		// column declared "String" gets numeric affinity in SQLite, so text like "1" is stored as
		// a number while "50%" or "true" stays text; getString returns both as the original text.
		db.execSQL("create table savemodetable(_id integer primary key autoincrement, name text not null unique,WIFI String,brightness String,timeout String,mobiledata String,sync String,hapticfeedback String,sound String,bluetooth String,airplane String,editcheckbtton String,radiochk String)");
		// A single row holds every setting as its own column; NEW_VALUE_1 to NEW_VALUE_15 are
		// spare columns that are created but given no meaning here.
		db.execSQL("create table staticvalue(_id integer primary key autoincrement, " + AUTO_OPEN_BATTERY_DOCTTOR
				+ " String, " + AUTO_OPEN_BATTERY_SAVE + " String, " + AUTO_RUN_FAST_CHARGE + " String, "
				+ AUTO_RUN_BATTERY_SAVE + " String, " + SKIP_WIFI_ON + " String, " + AUTO_BRIGHTESS_ON + " String, "
				+ FAST_CHARGE_IS_RUNNING + " String, " + SAVE_IS_RUNNING + " String, " + BATTERY_SAVE_LEVEL
				+ " String, " + SAVE_MODE_WILL_RUN + " String, " + LANGUAGE + " String, " + THEMES + " String, "
				+ IS_SHOW_NOTIFI_FULL + " String, " + IS_SHOW_NOTIFI_SAVE + " String, " + IS_SHOW_NOTIFI_FAST
				+ " String, " + SKILL_WHEN_TURN_OFF + " String, " + SHOW_NOTIFI_TOOLBAR + " String, "
				+ IS_SHOW_NOTIFI_RAM_HIGHT + " String, "
				+ FIRST_SHOW + " String, "
				+ "IS_SHOW_NOTIFI_CPU_HIGHT" + " String, "
				+ "TEMP_UNIT" + " String, "
				+ "TEMP_REMINDER" + " String, "
				+ "TEMP_REMINDER_LEVEL" + " String, "
				+ "MEMORY_REMINDER" + " String, "
				+ "MEMORY_REMINDER_LEVEL" + " String, "
				+ "NOTIFI_TYPE" + " String, "
				+ "NOTIFI_ICON_TYPE" + " String, "
				+ "CHARGE_COMPLETE_REMIN" + " String, "
				+ "UNPLUG_REMIN" + " String, "
				+ "UNPLUG_REMIN_PASS" + " String, "
				+ "UNPLUG_REMIN_SETTINGS_VALUE" + " String, "
				+ "NEW_VALUE_1 String, NEW_VALUE_2 String, NEW_VALUE_3 String, NEW_VALUE_4 String, "
				+ "NEW_VALUE_5 String, NEW_VALUE_6 String, NEW_VALUE_7 String, NEW_VALUE_8 String, "
				+ "NEW_VALUE_9 String, NEW_VALUE_10 String, NEW_VALUE_11 String, NEW_VALUE_12 String, "
				+ "NEW_VALUE_13 String, NEW_VALUE_14 String, NEW_VALUE_15 String"
				+ ")");
		db.execSQL("create table ignoreapp(_id integer primary key autoincrement,APP_PKG String)");

		// The settings row is inserted first into an empty table, so it gets _id 1, the only row
		// updateStaticValue touches; the profiles then get ids 1, 2 and 3 in Normal, Sleep, Extra
		// order.
		this.insertDefaultStaticValues(db);
		this.insertNormalMode(db);
		this.insertSleepMode(db);
		this.insertExtraMode(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(BatteryDoctorDatabase.class.getName(), "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// Every table is dropped whatever the old version was, so user-made profiles and ignored
		// apps are lost along with the settings, and onCreate then reseeds the defaults.
		db.execSQL("DROP TABLE IF EXISTS savemodetable");
		db.execSQL("DROP TABLE IF EXISTS staticvalue");
		db.execSQL("DROP TABLE IF EXISTS ignoreapp");
		onCreate(db);
	}

	/**
	 * Takes the handle as a parameter because onCreate calls it before the db field exists.
	 * Returns the new row id, or -1 when the insert fails, for example when a profile named
	 * "Normal Mode" is already present.
	 */
	public long insertNormalMode(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put("name", "Normal Mode");
		cv.put("WIFI", "1");
		cv.put("brightness", "50%");
		cv.put("timeout", "1m");
		cv.put("mobiledata", "0");
		cv.put("sync", "1");
		cv.put("hapticfeedback", "0");
		cv.put("sound", "1");
		cv.put("bluetooth", "0");
		cv.put("airplane", "0");
		cv.put("editcheckbtton", "false");
		cv.put("radiochk", "false");
		return db.insert("savemodetable", null, cv);
	}

	/**
	 * Same columns as insertNormalMode with lower values: brightness "20%" and a "30s" timeout,
	 * with Wi-Fi and sync off.
	 */
	public long insertSleepMode(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put("name", "Sleep Mode");
		cv.put("WIFI", "0");
		cv.put("brightness", "20%");
		cv.put("timeout", "30s");
		cv.put("mobiledata", "0");
		cv.put("sync", "0");
		cv.put("hapticfeedback", "0");
		cv.put("sound", "1");
		cv.put("airplane", "0");
		cv.put("bluetooth", "0");
		cv.put("editcheckbtton", "false");
		cv.put("radiochk", "false");
		return db.insert("savemodetable", null, cv);
	}

	/**
	 * The most restrictive seed: brightness "10%", a "15s" timeout and sound off as well.
	 */
	public long insertExtraMode(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put("name", "Extra Mode");
		cv.put("WIFI", "0");
		cv.put("brightness", "10%");
		cv.put("timeout", "15s");
		cv.put("mobiledata", "0");
		cv.put("sync", "0");
		cv.put("hapticfeedback", "0");
		cv.put("sound", "0");
		cv.put("airplane", "0");
		cv.put("bluetooth", "0");
		cv.put("editcheckbtton", "false");
		cv.put("radiochk", "false");
		return db.insert("savemodetable", null, cv);
	}

	/**
	 * Builds the single settings row; any column not put here would be left as SQL NULL.
	 */
	public long insertDefaultStaticValues(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put("AUTO_OPEN_BATTERY_DOCTTOR", "true");
		cv.put("AUTO_OPEN_BATTERY_SAVE", "false");
		cv.put("AUTO_RUN_FAST_CHARGE", "false");
		cv.put("AUTO_RUN_BATTERY_SAVE", "false");
		cv.put("SKIP_WIFI_ON", "true");
		cv.put("AUTO_BRIGHTESS_ON", "false");
		cv.put("FAST_CHARGE_IS_RUNNING", "false");
		cv.put("SAVE_IS_RUNNING", "false");
		cv.put("BATTERY_SAVE_LEVEL", "30%");
		cv.put("SAVE_MODE_WILL_RUN", "1");
		cv.put("LANGUAGE", "N/A");
		cv.put("THEMES", "4");
		cv.put("IS_SHOW_NOTIFI_FULL", "false");
		cv.put("IS_SHOW_NOTIFI_SAVE", "false");
		cv.put("IS_SHOW_NOTIFI_FAST", "false");
		cv.put("SKILL_WHEN_TURN_OFF", "true");
		cv.put("SHOW_NOTIFI_TOOLBAR", "true");
		cv.put("IS_SHOW_NOTIFI_RAM_HIGHT", "false");
		cv.put("FIRST_SHOW", "true");
		cv.put("IS_SHOW_NOTIFI_CPU_HIGHT", "false");

		cv.put("TEMP_UNIT", "2");
		cv.put("TEMP_REMINDER", "1");
		cv.put("TEMP_REMINDER_LEVEL", "1");

		cv.put("MEMORY_REMINDER", "1");
		cv.put("MEMORY_REMINDER_LEVEL", "1");

		cv.put("NOTIFI_TYPE", "1");
		cv.put("NOTIFI_ICON_TYPE", "1");

		cv.put("CHARGE_COMPLETE_REMIN", "true");
		cv.put("UNPLUG_REMIN", "false");

		cv.put("UNPLUG_REMIN_PASS", "pass_1234");
		cv.put("UNPLUG_REMIN_SETTINGS_VALUE", "6_80_ON_ON_5");

		// These store the four-letter text "NULL", not SQL NULL, so an isNull check on the cursor
		// returns false and getStaticValue returns that text.
		cv.put("NEW_VALUE_1", "NULL");
		cv.put("NEW_VALUE_2", "NULL");
		cv.put("NEW_VALUE_3", "NULL");
		cv.put("NEW_VALUE_4", "NULL");
		cv.put("NEW_VALUE_5", "NULL");
		cv.put("NEW_VALUE_6", "NULL");
		cv.put("NEW_VALUE_7", "NULL");
		cv.put("NEW_VALUE_8", "NULL");
		cv.put("NEW_VALUE_9", "NULL");
		cv.put("NEW_VALUE_10", "NULL");
		cv.put("NEW_VALUE_11", "NULL");
		cv.put("NEW_VALUE_12", "NULL");
		cv.put("NEW_VALUE_13", "NULL");
		cv.put("NEW_VALUE_14", "NULL");
		cv.put("NEW_VALUE_15", "NULL");

		return db.insert("staticvalue", null, cv);
	}

	/**
	 * With edit true it updates the row whose _id equals id and returns the number of rows
	 * changed, 0 when no such row exists; with edit false id is ignored and it returns the new row
	 * id, or -1 if the insert fails.
	 */
	public long upsertSaveMode(SaveMode saveMode, boolean edit, int id) {
		ContentValues cv = new ContentValues();
		cv.put("name", saveMode.getName());
		cv.put("WIFI", saveMode.getWifi());
		cv.put("brightness", saveMode.getBrightness());
		cv.put("timeout", saveMode.getScreenTimeout());
		cv.put("mobiledata", saveMode.getMobileData());
		cv.put("sync", saveMode.getSync());
		cv.put("hapticfeedback", saveMode.getHapticFeedback());
		cv.put("sound", saveMode.getSound());
		cv.put("bluetooth", saveMode.getBluetooth());
		cv.put("airplane", saveMode.getAirplane());
		// Always written as "True" with a capital T, while the seeded profiles hold "false", so
		// readers comparing this column should allow for both spellings.
		cv.put("editcheckbtton", "True");
		cv.put("radiochk", saveMode.getRadioCheck());
		if (edit) {
			return db.update("savemodetable", cv, "_id=?", new String[] { id + "" });
		} else {
			return db.insert("savemodetable", null, cv);
		}
	}

	/**
	 * The table has no unique constraint, so the same package can be added more than once;
	 * deleteIgnoredApp then removes every copy.
	 */
	public long insertIgnoredApp(String app_pkg) {
		ContentValues cv = new ContentValues();
		cv.put("APP_PKG", app_pkg);
		return db.insert("ignoreapp", null, cv);
	}

	/**
	 * Only the row with _id 1 is changed; the return is the count of rows updated, 0 if that row
	 * is missing.
	 */
	public long updateStaticValue(String columnName, String value) {
		ContentValues cv = new ContentValues();
		cv.put(columnName, value);
		return db.update("staticvalue", cv, "_id=?", new String[] { "1" });
	}

	/**
	 * Returns package names in the table's row order; the list is empty when the table has no
	 * rows.
	 */
	public ArrayList getIgnoredApps() {
		ArrayList ignoredapps = new ArrayList();
		Cursor c = null;
		try {
			c = db.query("ignoreapp", null, null, null, null, null, null);
			if (c != null && c.getCount() > 0) {
				// A fresh cursor sits before the first row, so the first moveToNext lands on row
				// one and the loop ends after the last.
				while (c.moveToNext()) {
					ignoredapps.add(c.getString(c.getColumnIndex("APP_PKG")));
				}
			}
		} finally {
			if (c != null)
				c.close();
		}
		return ignoredapps;
	}

	/**
	 * Each row becomes one SaveMode with every column copied, including _id and radiochk.
	 */
	public ArrayList getSaveModes() {
		ArrayList savemodes = new ArrayList();
		Cursor c = null;
		try {
			c = db.query("savemodetable", null, null, null, null, null, null);
			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					SaveMode save_mode = new SaveMode();
					save_mode.setId(c.getInt(c.getColumnIndex("_id")));
					save_mode.setName(c.getString(c.getColumnIndex("name")));
					save_mode.setWifi(c.getString(c.getColumnIndex("WIFI")));
					save_mode.setScreenTimeout(c.getString(c.getColumnIndex("timeout")));
					save_mode.setBrightness(c.getString(c.getColumnIndex("brightness")));
					save_mode.setBluetooth(c.getString(c.getColumnIndex("bluetooth")));
					save_mode.setHapticFeedback(c.getString(c.getColumnIndex("hapticfeedback")));
					save_mode.setMobileData(c.getString(c.getColumnIndex("mobiledata")));
					save_mode.setSync(c.getString(c.getColumnIndex("sync")));
					save_mode.setAirplane(c.getString(c.getColumnIndex("airplane")));
					save_mode.setSound(c.getString(c.getColumnIndex("sound")));
					save_mode.setEditCheckButton(c.getString(c.getColumnIndex("editcheckbtton")));
					save_mode.setRadioCheck(c.getString(c.getColumnIndex("radiochk")));
					savemodes.add(save_mode);
				}
			}
		} finally {
			if (c != null)
				c.close();
		}
		return savemodes;
	}

	/**
	 * Returns a list of zero or one profile; the id string is bound as an argument. Unlike
	 * getSaveModes, the copy built here is not given its id or radio check value.
	 */
	public ArrayList getSaveModeById(String id) {

		ArrayList savemodes = new ArrayList();
		Cursor c = null;
		try {
			c = db.query("savemodetable", null, "_id=?", new String[] { id }, null, null, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				SaveMode save_mode = new SaveMode();
				save_mode.setName(c.getString(c.getColumnIndex("name")));
				save_mode.setWifi(c.getString(c.getColumnIndex("WIFI")));
				save_mode.setScreenTimeout(c.getString(c.getColumnIndex("timeout")));
				save_mode.setBrightness(c.getString(c.getColumnIndex("brightness")));
				save_mode.setBluetooth(c.getString(c.getColumnIndex("bluetooth")));
				save_mode.setHapticFeedback(c.getString(c.getColumnIndex("hapticfeedback")));
				save_mode.setMobileData(c.getString(c.getColumnIndex("mobiledata")));
				save_mode.setSync(c.getString(c.getColumnIndex("sync")));
				save_mode.setAirplane(c.getString(c.getColumnIndex("airplane")));
				save_mode.setSound(c.getString(c.getColumnIndex("sound")));
				save_mode.setEditCheckButton(c.getString(c.getColumnIndex("editcheckbtton")));
				savemodes.add(save_mode);
			}

		} finally {
			if (c != null)
				c.close();
		}
		return savemodes;
	}

	/**
	 * Reads the whole table and keeps the value from the last row it visits; with the single
	 * seeded row that is row 1. Returns null when the table is empty or the column holds SQL NULL.
	 */
	public String getStaticValue(String field) {

		String value = null;
		Cursor staticval = null;
		try {
			staticval = db.query("staticvalue", null, null, null, null, null, null);
			if (staticval != null && staticval.getCount() > 0) {
				while (staticval.moveToNext()) {
					value = staticval.getString(staticval.getColumnIndex(field));
				}
			}
		} finally {
			if (staticval != null)
				staticval.close();
		}
		return value;
	}

	/**
	 * Returns the number of rows removed, so 0 means no profile had that id.
	 */
	public long deleteSaveMode(int id) {
		return db.delete("savemodetable", "_id=?", new String[] { id + "" });
	}

	public long deleteIgnoredApp(String app_pkg) {
		return db.delete("ignoreapp", "APP_PKG=?", new String[] { app_pkg });
	}
}
