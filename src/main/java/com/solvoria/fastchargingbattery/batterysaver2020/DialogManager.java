/*
 * Builds and shows a set of modal dialogs, each from one manager tied to an Activity: charging
 * tips, an exit prompt, brightness and screen-timeout pickers, save-mode lists and details, an
 * edit menu, and theme, save-level, temperature-unit and language choosers, plus a cache-clean
 * confirmation. Each show method creates a new Dialog, inflates a layout with no parent, applies
 * the two Roboto typefaces loaded once in the constructor and the static ActivityQC.themeColor,
 * marks the current choice taken from BatteryDoctorDatabase or from an argument, attaches listener
 * objects built with this manager, and shows the dialog. Fields such as dialog, settingsStore,
 * listView and the tip views are overwritten by each call, so the manager keeps only the latest
 * dialog's state. showWidgetGuide works only because showChargingTip assigns the tip views before
 * it returns.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.AddModeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatterySaverActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SaveModeSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.ScheduleItemActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.PathAdapter;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.ResultFragment;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.SizeFormatter;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.model.PowerModeAdapter;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

import java.util.ArrayList;

/**
 * Every Dialog is created on the Activity given to the constructor, never on the activities passed
 * to individual show methods. Those arguments only feed database construction, adapters and
 * listeners.
 */
public class DialogManager {

    /**
     * Holds the most recently built dialog. Each show method replaces it before building, so an
     * earlier dialog that is still on screen is no longer referenced here.
     */
    Dialog dialog;
    /**
     * Reassigned by showExitDialog, showSaveModeDetail, showThemeDialog, showLevelDialog,
     * showTempUnitDialog and showLanguageDialog, each time to a new store. That store is built on
     * the method's activity argument, or on context in showSaveModeDetail. The two list dialogs
     * use local stores instead.
     */
    BatteryDoctorDatabase settingsStore;
    /**
     * Set by showEditMenu and showSaveModeInfo before their listeners are constructed. It stays
     * null if neither has run.
     */
    BatterySaverActivity batterySaverActivity;
    /**
     * Starts null and is set once in the constructor. Dialog creation, the layout inflater, colour
     * lookups, the clean-file adapter and its layout manager all go through it.
     */
    Activity context = null;
    /**
     * Assigned by showSaveModeList and showScheduleList, whichever ran last, and points at that
     * dialog's list.
     */
    ListView listView;
    /**
     * Public, and replaced by both list methods with a new adapter over the list loaded at that
     * moment.
     */
    public PowerModeAdapter saveModeAdapter;
    /**
     * Raw ArrayList that stays empty until a list dialog loads save modes into it. Each load
     * replaces the reference rather than adding to the old list.
     */
    public ArrayList powerSaverList = new ArrayList<>();
    /**
     * Written only by showEditMenu, so it holds the index of the row whose edit menu was opened
     * last.
     */
    int selectedIndex;
    /**
     * Holds the tip page from the latest showChargingTip call, including 0 when showWidgetGuide
     * opened it.
     */
    int tipType;
    /**
     * The four tip views are null until showChargingTip runs, and afterwards refer to the views of
     * the most recent tip dialog only.
     */
    TextView titleView;
    TextView contentView;
    ImageView backImage;
    ImageView nextImage;
    /**
     * Both fonts are loaded from the app's assets once per manager and reused by every dialog. The
     * typeface fields declared further down carry no initializer, so these assignments are not
     * overwritten. The listener fields that do have initializers are created before this body
     * runs.
     */
    public DialogManager(Activity context) {
        this.context = context;
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }
    public void release() {
    }

    /**
     * Reuses the tip dialog with page 0, for which the switch in showChargingTip has no case. The
     * dialog therefore first shows the layout's own texts and arrow visibility. The lines after
     * the call then set the widget texts and hide both arrows on the dialog that is already
     * showing. Calling it before showChargingTip had ever run would hit the null tip fields.
     */
    public void showWidgetGuide() {
        showChargingTip(0);
        titleView.setText(R.string.st_boost_widget);
        contentView.setText(R.string.st_boost_widget_guide);
        backImage.setVisibility(View.GONE);
        nextImage.setVisibility(View.GONE);
    }

    /**
     * Shows one of four charging-tip pages. Pages 1 to 4 each set a title and body and touch only
     * one arrow: 1 hides back, 2 shows back, 3 shows next, 4 hides next. Because the layout is
     * inflated fresh on every call, the arrow a case leaves alone keeps the visibility the layout
     * XML gives it. For example, page 3 makes next visible but leaves back as the XML defines it.
     * Any other page value shows the layout's default texts.
     */
    public void showChargingTip(int type){
        // Stored on the manager before any listener is built, so the open page is recorded on the
        // object that each arrow listener receives.
        this.tipType = type;
        dialog = new Dialog(context);
        // Android accepts window feature requests only before content is added, so this call has
        // to stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent and attachToRoot false means the root's layout_ parameters are
        // not resolved against a parent. The dialog window decides the content size.
        View layout = inflater.inflate(R.layout.dialog_show_charging_tip, null,
                false);
        // A tap outside the dialog cancels it, in addition to the close button wired below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        FrameLayout titleFrame = (FrameLayout) layout.findViewById(R.id.fl_title);
        // The theme colour is read at build time. A theme change made while the dialog is open
        // does not recolour it.
        titleFrame.setBackgroundColor(ActivityQC.themeColor);
        titleView = (TextView) layout.findViewById(R.id.title_dialog);
        // Marks the title as selected, which a TextView needs for marquee scrolling when its
        // layout asks for marquee ellipsizing.
        titleView.setSelected(true);
        contentView =  (TextView) layout.findViewById(R.id.content_dialog);
        // Title uses the regular face and body text the light one. Other dialogs mostly use light
        // for both.
        titleView.setTypeface(regularTypeface);
        contentView.setTypeface(lightTypeface);
        backImage = (ImageView) layout.findViewById(R.id.img_back);
        nextImage = (ImageView) layout.findViewById(R.id.img_next);
        ImageView cancel = (ImageView) layout.findViewById(R.id.img_close);
        FrameLayout cancelTips = (FrameLayout) layout.findViewById(R.id.btn_close);
        backImage.setColorFilter(ActivityQC.themeColor);
        nextImage.setColorFilter(ActivityQC.themeColor);
        // The close icon is always tinted white, whatever the theme colour.
        cancel.setColorFilter(context.getResources().getColor(R.color.color_white));
        // Only the cases matching the page sequence 1 to 4 exist. Out-of-range values, such as 0
        // from showWidgetGuide, skip the switch entirely.
        switch (type){
            case 1:
                titleView.setText(R.string.healthy_charging_tips);
                contentView.setText(R.string.healthy_charging_tips_content);
                backImage.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setText(R.string.healthy_charging_tips_1);
                contentView.setText(R.string.healthy_charging_tips_1_content);
                backImage.setVisibility(View.VISIBLE);
                break;
            case 3 :
                titleView.setText(R.string.healthy_charging_tips_2);
                contentView.setText(R.string.healthy_charging_tips_2_content);
                nextImage.setVisibility(View.VISIBLE);
                break;
            case 4 :
                titleView.setText(R.string.healthy_charging_tips_3);
                contentView.setText(R.string.healthy_charging_tips_3_content);
                nextImage.setVisibility(View.GONE);
                break;
        }
        // Both arrow listeners are attached even when an arrow was just set to GONE. A GONE view
        // receives no taps, so the hidden arrow's listener stays idle.
        backImage.setOnClickListener(new PreviousTipClickListener(this));
        nextImage.setOnClickListener(new NextTipClickListener(this));
        // The close listener sits on the surrounding btn_close frame, not on the img_close icon,
        // which only gets a tint.
        cancelTips.setOnClickListener(new CloseDialogClickListener(this));
        // Shown last, after all texts, tints and listeners are in place.
        dialog.show();
    }
    Typeface lightTypeface;
    Typeface regularTypeface;

    /**
     * Builds the exit prompt and, on every opening, reads and may rewrite the NEW_VALUE_2 entry in
     * the store built on mainActivity. That entry decides whether the body text or the btn_ads
     * block is visible. The activity is also handed to all three button listeners.
     */
    public void showExitDialog(ActivityQC mainActivity) {
        dialog = new Dialog(context);
        settingsStore = new BatteryDoctorDatabase(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.exit_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView content = (TextView) layout.findViewById(R.id.content_dialog);
        content.setTypeface(lightTypeface);
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        title.setTypeface(lightTypeface);
        TextView quit = (TextView) layout.findViewById(R.id.btn_quit);
        TextView rateAndExit = (TextView) layout.findViewById(R.id.btn_ok);
        // Both buttons take the theme colour; the title and body keep their layout colours with
        // the light face.
        quit.setTextColor(ActivityQC.themeColor);
        rateAndExit.setTextColor(ActivityQC.themeColor);
        // Each opening alternates between showing the text and showing the ads button
        if (settingsStore.getStaticValue("NEW_VALUE_2").toString().equals("true") || settingsStore.getStaticValue("NEW_VALUE_2").toString().equals("hide") || settingsStore.getStaticValue("NEW_VALUE_2").toString().equals("NULL")){
            // The write is limited to "hide" and "NULL", so a stored "true" passes through this
            // branch untouched.
            if (settingsStore.getStaticValue("NEW_VALUE_2").toString().equals("hide") || settingsStore.getStaticValue("NEW_VALUE_2").toString().equals("NULL")){
                settingsStore.updateStaticValue("NEW_VALUE_2", "show");
            }
            TextView conTent = (TextView) layout.findViewById(R.id.content_dialog);
            conTent.setVisibility(View.VISIBLE);
            RelativeLayout btn_ads = (RelativeLayout) layout.findViewById(R.id.btn_ads);
            btn_ads.setVisibility(View.GONE);
        } else {
            // Only "show" is rewritten. Any other value reaching the else branch still shows the
            // ads block but leaves the store unchanged.
            if (settingsStore.getStaticValue("NEW_VALUE_2").toString().equals("show")){
                settingsStore.updateStaticValue("NEW_VALUE_2", "hide");
            }
            TextView conTent = (TextView) layout.findViewById(R.id.content_dialog);
            conTent.setVisibility(View.GONE);
            RelativeLayout btn_ads = (RelativeLayout) layout.findViewById(R.id.btn_ads);
            btn_ads.setVisibility(View.VISIBLE);
        }
        // Looks up the same btn_ads view again. Its listener is attached in both branches, but
        // while the view is GONE it cannot be tapped.
        RelativeLayout rateAction = (RelativeLayout) layout.findViewById(R.id.btn_ads);
        rateAction.setOnClickListener(new RateAppClickListener(this, mainActivity));
        // btn_quit gets the dismiss-and-finish listener and btn_ok the rate-later listener, both
        // bound to the same activity.
        quit.setOnClickListener(new DismissFinishClickListener(this, mainActivity));

        rateAndExit.setOnClickListener(new RateLaterClickListener(this, mainActivity));

        dialog.show();
    }
    /**
     * Created once per manager during construction and shared by all seven brightness rows. The
     * only per-click input OnClickListener supplies is the clicked view, which is how one instance
     * can serve every row.
     */
    View.OnClickListener brightClickListener = new BrightnessOptionListener(this);
    /**
     * Written by both showBrightnessDialog and showTimeoutDialog, so it holds whichever
     * AddModeActivity opened a picker last.
     */
    AddModeActivity addModeActivity;
    /**
     * Opens the brightness picker with one radio marked by position. Positions 1 to 7 map to the
     * rows 1, 10, 20, 30, 50, 80 and 100 in that order; for example, position 5 marks the 50 row.
     * Any other position leaves every radio as the layout draws it. The activity is stored first
     * so the shared listener's manager carries it.
     */
    public void showBrightnessDialog(AddModeActivity savePowerSaverActivity, int position) {
        this.addModeActivity = savePowerSaverActivity;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.brightnees_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.title_dialog);
        textView.setTextColor(ActivityQC.themeColor);
        textView.setTypeface(lightTypeface);

        // dialog.findViewById finds these views only because setContentView already ran. It
        // searches the same tree that layout.findViewById does for the text views below.
        FrameLayout brightness_1 = (FrameLayout) dialog.findViewById(R.id.fl_brightness_1);
        FrameLayout brightness_10 = (FrameLayout) dialog.findViewById(R.id.fl_brightness_10);
        FrameLayout brightness_20 = (FrameLayout) dialog.findViewById(R.id.fl_brightness_20);
        FrameLayout brightness_30 = (FrameLayout) dialog.findViewById(R.id.fl_brightness_30);
        FrameLayout brightness_50 = (FrameLayout) dialog.findViewById(R.id.fl_brightness_50);
        FrameLayout brightness_80 = (FrameLayout) dialog.findViewById(R.id.fl_brightness_80);
        FrameLayout brightness_100 = (FrameLayout) dialog.findViewById(R.id.fl_brightness_100);
        ImageView brightness_1_Img = (ImageView) dialog.findViewById(R.id.img_brightness_1);
        ImageView brightness_10_Img = (ImageView) dialog.findViewById(R.id.img_brightness_10);
        ImageView brightness_20_Img = (ImageView) dialog.findViewById(R.id.img_brightness_20);
        ImageView brightness_30_Img = (ImageView) dialog.findViewById(R.id.img_brightness_30);
        ImageView brightness_50_Img = (ImageView) dialog.findViewById(R.id.img_brightness_50);
        ImageView brightness_80_Img = (ImageView) dialog.findViewById(R.id.img_brightness_80);
        ImageView brightness_100_Img = (ImageView) dialog.findViewById(R.id.img_brightness_100);
        TextView txtBrightness_1 = (TextView) layout.findViewById(R.id.tv_brightness_1);
        txtBrightness_1.setTypeface(lightTypeface);
        TextView txtBrightness_10 = (TextView) layout.findViewById(R.id.tv_brightness_10);
        txtBrightness_10.setTypeface(lightTypeface);
        TextView txtBrightness_20 = (TextView) layout.findViewById(R.id.tv_brightness_20);
        txtBrightness_20.setTypeface(lightTypeface);
        TextView txtBrightness_30 = (TextView) layout.findViewById(R.id.tv_brightness_30);
        txtBrightness_30.setTypeface(lightTypeface);
        TextView txtBrightness_50 = (TextView) layout.findViewById(R.id.tv_brightness_50);
        txtBrightness_50.setTypeface(lightTypeface);
        TextView txtBrightness_80 = (TextView) layout.findViewById(R.id.tv_brightness_80);
        txtBrightness_80.setTypeface(lightTypeface);
        TextView txtBrightness_100 = (TextView) layout.findViewById(R.id.tv_brightness_100);
        txtBrightness_100.setTypeface(lightTypeface);
        // Only the matching radio gets the checked drawable and theme tint. The other six keep
        // their layout image, so nothing here clears an earlier choice.
        switch (position){
            case 1:
                brightness_1_Img.setImageResource(R.drawable.radio_button_checked);
                brightness_1_Img.setColorFilter(ActivityQC.themeColor);
                break;
            case 2:
                brightness_10_Img.setImageResource(R.drawable.radio_button_checked);
                brightness_10_Img.setColorFilter(ActivityQC.themeColor);
                break;
            case 3:
                brightness_20_Img.setImageResource(R.drawable.radio_button_checked);
                brightness_20_Img.setColorFilter(ActivityQC.themeColor);
                break;
            case 4:
                brightness_30_Img.setImageResource(R.drawable.radio_button_checked);
                brightness_30_Img.setColorFilter(ActivityQC.themeColor);
                break;
            case 5:
                brightness_50_Img.setImageResource(R.drawable.radio_button_checked);
                brightness_50_Img.setColorFilter(ActivityQC.themeColor);
                break;
            case 6:
                brightness_80_Img.setImageResource(R.drawable.radio_button_checked);
                brightness_80_Img.setColorFilter(ActivityQC.themeColor);
                break;
            case 7:
                brightness_100_Img.setImageResource(R.drawable.radio_button_checked);
                brightness_100_Img.setColorFilter(ActivityQC.themeColor);
                break;

        }
        // All seven rows use the one listener built at construction time, not a new one per
        // dialog.
        brightness_1.setOnClickListener(brightClickListener);
        brightness_10.setOnClickListener(brightClickListener);
        brightness_20.setOnClickListener(brightClickListener);
        brightness_30.setOnClickListener(brightClickListener);
        brightness_50.setOnClickListener(brightClickListener);
        brightness_80.setOnClickListener(brightClickListener);
        brightness_100.setOnClickListener(brightClickListener);
        dialog.show();
    }

    /**
     * Opens the two-row edit menu for the item at index. The activity and index are stored on the
     * manager before the listeners are created, and each listener receives this manager.
     */
    public void showEditMenu(BatterySaverActivity bsa, int index) {
        dialog = new Dialog(context);
        this.batterySaverActivity = bsa;
        selectedIndex = index;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.edit_menu_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.tv_delete);
        textView.setTypeface(lightTypeface);
        TextView tv_edit = (TextView) layout.findViewById(R.id.tv_edit);
        tv_edit.setTypeface(lightTypeface);
        LinearLayout del = (LinearLayout) layout.findViewById(R.id.delete);
        // The delete row is bound to AddToListClickListener and the edit row to
        // RemoveFromListClickListener; both receive only this manager.
        del.setOnClickListener(new AddToListClickListener(this));
        LinearLayout edit = (LinearLayout) layout.findViewById(R.id.edit);
        edit.setOnClickListener(new RemoveFromListClickListener(this));
        dialog.show();
    }
    /**
     * Read-only summary of one save mode: it turns the mode's stored strings into on/off, auto or
     * timeout labels. Values are light-face text, and "on" values are themed while "off" values
     * keep the layout colour. The cancel and set buttons get listeners that receive only this
     * manager, and the activity is stored first.
     */
    public void showSaveModeInfo(BatterySaverActivity bm, SaveMode saveMode) {
        dialog = new Dialog(context);
        this.batterySaverActivity = bm;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_save_mode_info, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        // All lookups go through the dialog, which works because setContentView came first.
        TextView title_dialog = (TextView) dialog.findViewById(R.id.title_dialog);
        TextView wifi = (TextView) dialog.findViewById(R.id.mode_wifi);
        TextView brightness = (TextView) dialog.findViewById(R.id.mode_brightness);
        TextView screenTimeOut = (TextView) dialog.findViewById(R.id.mode_screen_timeout);
        TextView bluetooth = (TextView) dialog.findViewById(R.id.mode_bluetooth);
        TextView mobileData = (TextView) dialog.findViewById(R.id.mode_mobile_data);
        TextView sync = (TextView) dialog.findViewById(R.id.mode_Sync);
        TextView hapFeedback = (TextView) dialog.findViewById(R.id.mode_haptic_feedback);
        TextView sound = (TextView) dialog.findViewById(R.id.mode_sound);
        title_dialog.setTypeface(lightTypeface);
        wifi.setTypeface(lightTypeface);
        brightness.setTypeface(lightTypeface);
        screenTimeOut.setTypeface(lightTypeface);
        bluetooth.setTypeface(lightTypeface);
        mobileData.setTypeface(lightTypeface);
        sync.setTypeface(lightTypeface);
        hapFeedback.setTypeface(lightTypeface);
        sound.setTypeface(lightTypeface);
        // The tv_mode_ label views take the light face here, while showSaveModeDetail gives the
        // same views the regular face.
        TextView wifi_t = (TextView) dialog.findViewById(R.id.tv_mode_wifi);
        wifi_t.setTypeface(lightTypeface);
        TextView brightness_t = (TextView) dialog.findViewById(R.id.tv_mode_brightness);
        brightness_t.setTypeface(lightTypeface);
        TextView screenTimeOut_t = (TextView) dialog.findViewById(R.id.tv_mode_screen_timeout);
        screenTimeOut_t.setTypeface(lightTypeface);
        TextView bluetooth_t = (TextView) dialog.findViewById(R.id.tv_mode_bluetooth);
        bluetooth_t.setTypeface(lightTypeface);
        TextView mobileData_t = (TextView) dialog.findViewById(R.id.tv_mode_mobile_data);
        mobileData_t.setTypeface(lightTypeface);
        TextView sync_t = (TextView) dialog.findViewById(R.id.tv_mode_Sync);
        sync_t.setTypeface(lightTypeface);
        TextView hapFeedback_t = (TextView) dialog.findViewById(R.id.tv_mode_haptic_feedback);
        hapFeedback_t.setTypeface(lightTypeface);
        TextView sound_t = (TextView) dialog.findViewById(R.id.tv_mode_sound);
        sound_t.setTypeface(lightTypeface);
        // The three built-in English names are swapped for localized strings, and any other name
        // is shown as stored. The comparison is exact and case-sensitive, so "normal mode" would
        // be shown as typed.
        if (saveMode.getName().equals("Normal Mode")){
            title_dialog.setText(R.string.mode_normal);
        } else if (saveMode.getName().equals("Sleep Mode")){
            title_dialog.setText(R.string.mode_sleep);
        } else if (saveMode.getName().equals("Extra Mode")){
            title_dialog.setText(R.string.mode_extra);
        } else {
            title_dialog.setText(saveMode.getName());
        }
        title_dialog.setTextColor(ActivityQC.themeColor);
        // The toggle convention is that only the string "1" means on; every other stored value,
        // such as "0", shows off without the theme colour.
        if (saveMode.getWifi().equals("1")){
            wifi.setText(R.string.on);
            wifi.setTextColor(ActivityQC.themeColor);
        } else {
            wifi.setText(R.string.off);
        }
        // "1000" is the value that stands for automatic brightness. Any other value is shown as
        // the raw stored string, for example "50" appears as 50. The theme colour is applied in
        // both cases.
        if (saveMode.getBrightness().equals("1000")){
            brightness.setText(R.string.auto);
        }
        else {
            brightness.setText(saveMode.getBrightness());
        }
        brightness.setTextColor(ActivityQC.themeColor);
        // Seven independent exact-match checks, of which at most one can match. A value outside
        // the seven, such as "45s", leaves the layout's placeholder text, yet the colour below is
        // still applied.
        if (saveMode.getScreenTimeout().equals("15s")) {
            screenTimeOut.setText(R.string.timeout_15s);
        }
        if (saveMode.getScreenTimeout().equals("30s")) {
            screenTimeOut.setText(R.string.timeout_30s);
        }
        if (saveMode.getScreenTimeout().equals("1m")) {
            screenTimeOut.setText(R.string.timeout_1m);
        }
        if (saveMode.getScreenTimeout().equals("2m")) {
            screenTimeOut.setText(R.string.timeout_2m);
        }
        if (saveMode.getScreenTimeout().equals("5m")) {
            screenTimeOut.setText(R.string.timeout_5m);
        }
        if (saveMode.getScreenTimeout().equals("10m")) {
            screenTimeOut.setText(R.string.timeout_10m);
        }
        if (saveMode.getScreenTimeout().equals("30m")) {
            screenTimeOut.setText(R.string.timeout_30m);
        }
        screenTimeOut.setTextColor(ActivityQC.themeColor);
        // Bluetooth, mobile data, sync, haptic feedback and sound follow the same rule as wifi:
        // "1" shows a themed on, anything else a plain off.
        if (saveMode.getBluetooth().equals("1")){
            bluetooth.setText(R.string.on);
            bluetooth.setTextColor(ActivityQC.themeColor);
        } else {
            bluetooth.setText(R.string.off);
        }
        if (saveMode.getMobileData().equals("1")){
            mobileData.setText(R.string.on);
            mobileData.setTextColor(ActivityQC.themeColor);
        }else {
            mobileData.setText(R.string.off);
        }
        if (saveMode.getSync().equals("1")){
            sync.setText(R.string.on);
            sync.setTextColor(ActivityQC.themeColor);
        }else {
            sync.setText(R.string.off);
        }
        if (saveMode.getHapticFeedback().equals("1")){
            hapFeedback.setText(R.string.on);
            hapFeedback.setTextColor(ActivityQC.themeColor);
        }else {
            hapFeedback.setText(R.string.off);
        }
        if (saveMode.getSound().equals("1")){
            sound.setText(R.string.on);
            sound.setTextColor(ActivityQC.themeColor);
        }else {
            sound.setText(R.string.off);
        }
        // Both buttons are themed. Cancel gets the dismiss listener and set gets the confirm
        // listener; neither receives the SaveMode itself.
        TextView dismiss = (TextView) dialog.findViewById(R.id.btn_cancel);
        dismiss.setTypeface(lightTypeface);
        dismiss.setTextColor(ActivityQC.themeColor);
        TextView ok = (TextView) dialog.findViewById(R.id.btn_set);
        ok.setTypeface(lightTypeface);
        ok.setTextColor(ActivityQC.themeColor);
        dismiss.setOnClickListener(new DismissDialogClickListener(this));
        ok.setOnClickListener(new ConfirmClickListener(this));
        dialog.show();
    }
    /**
     * Lists every stored save mode, with the adapter told which mode index SAVE_MODE_WILL_RUN
     * holds. Taps are routed to SaveModeItemClickListener with the setting activity. The manager's
     * listView, powerSaverList and saveModeAdapter now all refer to this dialog.
     */
    public void showSaveModeList(SaveModeSettingActivity smsa) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.list_save_mode_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.title_dialog);
        textView.setTypeface(lightTypeface);
        textView.setTextColor(ActivityQC.themeColor);
        listView = (ListView) layout.findViewById(R.id.list_view_save_mode);
        // Two separate store objects are built on the same activity: one to load the modes and one
        // to read the running-mode value.
        BatteryDoctorDatabase bd = new BatteryDoctorDatabase(smsa);
        powerSaverList = bd.getSaveModes();
        BatteryDoctorDatabase bdb = new BatteryDoctorDatabase(smsa);
        // Integer.parseInt throws NumberFormatException if the stored value is not a plain
        // integer, which would abort before the dialog is shown.
        int runningMode = Integer.parseInt(bdb.getStaticValue("SAVE_MODE_WILL_RUN"));

        // The fourth argument carries the running mode read from the store, whereas
        // showScheduleList passes the caller's own position in this slot.
        saveModeAdapter = new PowerModeAdapter(smsa, R.layout.save_item, powerSaverList, runningMode);
        listView.setAdapter(saveModeAdapter);
        listView.setOnItemClickListener(new SaveModeItemClickListener(this, smsa));
        dialog.show();
    }

    /**
     * Shows the same summary as showSaveModeInfo for a mode chosen from a list, but its set button
     * can act on that mode. SaveModeConfirmClickListener receives the mode, the setting activity
     * and dialogParent. Because this method reassigns the shared dialog field, the earlier list
     * dialog remains reachable only through that captured dialogParent argument.
     */
    public void showSaveModeDetail(SaveModeSettingActivity smsa, SaveMode saveMode, Dialog dialogParent) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_save_mode_info, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView title_dialog = (TextView) dialog.findViewById(R.id.title_dialog);
        TextView wifi = (TextView) dialog.findViewById(R.id.mode_wifi);
        TextView brightness = (TextView) dialog.findViewById(R.id.mode_brightness);
        TextView screenTimeOut = (TextView) dialog.findViewById(R.id.mode_screen_timeout);
        TextView bluetooth = (TextView) dialog.findViewById(R.id.mode_bluetooth);
        TextView mobileData = (TextView) dialog.findViewById(R.id.mode_mobile_data);
        TextView sync = (TextView) dialog.findViewById(R.id.mode_Sync);
        TextView hapFeedback = (TextView) dialog.findViewById(R.id.mode_haptic_feedback);
        TextView sound = (TextView) dialog.findViewById(R.id.mode_sound);
        title_dialog.setTypeface(lightTypeface);
        wifi.setTypeface(lightTypeface);
        brightness.setTypeface(lightTypeface);
        screenTimeOut.setTypeface(lightTypeface);
        bluetooth.setTypeface(lightTypeface);
        mobileData.setTypeface(lightTypeface);
        sync.setTypeface(lightTypeface);
        hapFeedback.setTypeface(lightTypeface);
        sound.setTypeface(lightTypeface);
        TextView wifi_t = (TextView) dialog.findViewById(R.id.tv_mode_wifi);
        // Label views use the regular face here, unlike showSaveModeInfo, so the two summaries
        // differ only in label weight and button wiring.
        wifi_t.setTypeface(regularTypeface);
        TextView brightness_t = (TextView) dialog.findViewById(R.id.tv_mode_brightness);
        brightness_t.setTypeface(regularTypeface);
        TextView screenTimeOut_t = (TextView) dialog.findViewById(R.id.tv_mode_screen_timeout);
        screenTimeOut_t.setTypeface(regularTypeface);
        TextView bluetooth_t = (TextView) dialog.findViewById(R.id.tv_mode_bluetooth);
        bluetooth_t.setTypeface(regularTypeface);
        TextView mobileData_t = (TextView) dialog.findViewById(R.id.tv_mode_mobile_data);
        mobileData_t.setTypeface(regularTypeface);
        TextView sync_t = (TextView) dialog.findViewById(R.id.tv_mode_Sync);
        sync_t.setTypeface(regularTypeface);
        TextView hapFeedback_t = (TextView) dialog.findViewById(R.id.tv_mode_haptic_feedback);
        hapFeedback_t.setTypeface(regularTypeface);
        TextView sound_t = (TextView) dialog.findViewById(R.id.tv_mode_sound);
        sound_t.setTypeface(regularTypeface);
        // Same exact-match name mapping as the info dialog: three built-in names are localized and
        // custom names appear verbatim.
        if (saveMode.getName().equals("Normal Mode")){
            title_dialog.setText(R.string.mode_normal);
        } else if (saveMode.getName().equals("Sleep Mode")){
            title_dialog.setText(R.string.mode_sleep);
        } else if (saveMode.getName().equals("Extra Mode")){
            title_dialog.setText(R.string.mode_extra);
        } else {
            title_dialog.setText(saveMode.getName());
        }
        title_dialog.setTextColor(ActivityQC.themeColor);
        // The on/off, "1000" auto and timeout rules below mirror showSaveModeInfo step for step. A
        // change to one copy has to be repeated in the other to keep the two summaries consistent.
        if (saveMode.getWifi().equals("1")){
            wifi.setText(R.string.on);
            wifi.setTextColor(ActivityQC.themeColor);
        } else {
            wifi.setText(R.string.off);
        }
        if (saveMode.getBrightness().equals("1000")){
            brightness.setText(R.string.auto);
        }
        else {
            brightness.setText(saveMode.getBrightness());
        }
        brightness.setTextColor(ActivityQC.themeColor);
        if (saveMode.getScreenTimeout().equals("15s")) {
            screenTimeOut.setText(R.string.timeout_15s);
        }
        if (saveMode.getScreenTimeout().equals("30s")) {
            screenTimeOut.setText(R.string.timeout_30s);
        }
        if (saveMode.getScreenTimeout().equals("1m")) {
            screenTimeOut.setText(R.string.timeout_1m);
        }
        if (saveMode.getScreenTimeout().equals("2m")) {
            screenTimeOut.setText(R.string.timeout_2m);
        }
        if (saveMode.getScreenTimeout().equals("5m")) {
            screenTimeOut.setText(R.string.timeout_5m);
        }
        if (saveMode.getScreenTimeout().equals("10m")) {
            screenTimeOut.setText(R.string.timeout_10m);
        }
        if (saveMode.getScreenTimeout().equals("30m")) {
            screenTimeOut.setText(R.string.timeout_30m);
        }
        screenTimeOut.setTextColor(ActivityQC.themeColor);
        if (saveMode.getBluetooth().equals("1")){
            bluetooth.setText(R.string.on);
            bluetooth.setTextColor(ActivityQC.themeColor);
        } else {
            bluetooth.setText(R.string.off);
        }
        if (saveMode.getMobileData().equals("1")){
            mobileData.setText(R.string.on);
            mobileData.setTextColor(ActivityQC.themeColor);
        }else {
            mobileData.setText(R.string.off);
        }
        if (saveMode.getSync().equals("1")){
            sync.setText(R.string.on);
            sync.setTextColor(ActivityQC.themeColor);
        }else {
            sync.setText(R.string.off);
        }
        if (saveMode.getHapticFeedback().equals("1")){
            hapFeedback.setText(R.string.on);
            hapFeedback.setTextColor(ActivityQC.themeColor);
        }else {
            hapFeedback.setText(R.string.off);
        }
        if (saveMode.getSound().equals("1")){
            sound.setText(R.string.on);
            sound.setTextColor(ActivityQC.themeColor);
        }else {
            sound.setText(R.string.off);
        }
        // A new store is built on the manager's activity rather than on smsa, after all rendering
        // and before the listeners are created.
        settingsStore = new BatteryDoctorDatabase(context);
        TextView dismiss = (TextView) dialog.findViewById(R.id.btn_cancel);
        dismiss.setTypeface(lightTypeface);
        dismiss.setTextColor(ActivityQC.themeColor);
        TextView ok = (TextView) dialog.findViewById(R.id.btn_set);
        ok.setTypeface(lightTypeface);
        ok.setTextColor(ActivityQC.themeColor);
        // Cancel uses HintDismissClickListener, which receives only this manager.
        dismiss.setOnClickListener(new HintDismissClickListener(this));
        ok.setOnClickListener(new SaveModeConfirmClickListener(this, saveMode, smsa, dialogParent));
        dialog.show();
    }

    /**
     * Same list layout as showSaveModeList, but the adapter's highlight index comes from the
     * caller instead of the stored running mode. Taps go to ScheduleItemListener with the schedule
     * activity. The shared listView, powerSaverList and saveModeAdapter are overwritten just as in
     * the save-mode list.
     */
    public void showScheduleList(ScheduleItemActivity scia, int currentPosItemSelected) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.list_save_mode_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.title_dialog);
        textView.setTypeface(lightTypeface);
        textView.setTextColor(ActivityQC.themeColor);
        listView = (ListView) layout.findViewById(R.id.list_view_save_mode);
        BatteryDoctorDatabase bd = new BatteryDoctorDatabase(scia);
        powerSaverList = bd.getSaveModes();
        // currentPosItemSelected fills the slot where showSaveModeList passes SAVE_MODE_WILL_RUN,
        // so the caller decides which row the adapter treats as current.
        saveModeAdapter = new PowerModeAdapter(scia, R.layout.save_item, powerSaverList, currentPosItemSelected);
        listView.setAdapter(saveModeAdapter);
        listView.setOnItemClickListener(new ScheduleItemListener(this, scia));
        dialog.show();
    }

    /**
     * Theme chooser with six rows, each with a check image and its own listener bound to the
     * settings activity. The stored THEMES number decides which check is made visible.
     */
    public void showThemeDialog(SettingActivity sa) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.theme_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.title_dialog);
        textView.setTypeface(lightTypeface);
        TextView tv_blue_Grey = (TextView) layout.findViewById(R.id.tv_blue_Grey);
        tv_blue_Grey.setTypeface(lightTypeface);
        TextView tv_idigo = (TextView) layout.findViewById(R.id.tv_idigo);
        tv_idigo.setTypeface(lightTypeface);
        TextView tv_pink = (TextView) layout.findViewById(R.id.tv_pink);
        tv_pink.setTypeface(lightTypeface);
        TextView tv_deep_purple = (TextView) layout.findViewById(R.id.tv_deep_purple);
        tv_deep_purple.setTypeface(lightTypeface);
        TextView tv_cyan = (TextView) layout.findViewById(R.id.tv_cyan);
        tv_cyan.setTypeface(lightTypeface);
        TextView tv_blue = (TextView) layout.findViewById(R.id.tv_blue);
        tv_blue.setTypeface(lightTypeface);
        // title is the same title_dialog view already fetched as textView. Only its colour is set
        // through this second reference.
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        title.setTextColor(ActivityQC.themeColor);
        LinearLayout l1 = (LinearLayout) layout.findViewById(R.id.ll_theme_blue_grey);
        LinearLayout l2 = (LinearLayout) layout.findViewById(R.id.ll_theme_idigo);
        LinearLayout l3 = (LinearLayout) layout.findViewById(R.id.ll_theme_pink);
        LinearLayout l4 = (LinearLayout) layout.findViewById(R.id.ll_theme_purple);
        LinearLayout l5 = (LinearLayout) layout.findViewById(R.id.ll_theme_cyan);
        LinearLayout l6 = (LinearLayout) layout.findViewById(R.id.ll_theme_blue);
        ImageView im_1 = (ImageView) layout.findViewById(R.id.checked_1);
        ImageView im_2 = (ImageView) layout.findViewById(R.id.checked_2);
        ImageView im_3 = (ImageView) layout.findViewById(R.id.checked_3);
        ImageView im_4 = (ImageView) layout.findViewById(R.id.checked_4);
        ImageView im_5 = (ImageView) layout.findViewById(R.id.checked_5);
        ImageView im_6 = (ImageView) layout.findViewById(R.id.checked_6);
        settingsStore = new BatteryDoctorDatabase(sa);
        // parseInt throws on a non-numeric THEMES value. Numbers 1 to 6 show the matching check,
        // and any other number shows the second row's check; for example, 0 or 9 both mark row
        // two.
        int theme = Integer.parseInt(settingsStore.getStaticValue("THEMES"));
        switch (theme){
            case 1:
                im_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                im_2.setVisibility(View.VISIBLE);
                break;
            case 3:
                im_3.setVisibility(View.VISIBLE);
                break;
            case 4:
                im_4.setVisibility(View.VISIBLE);
                break;
            case 5:
                im_5.setVisibility(View.VISIBLE);
                break;
            case 6:
                im_6.setVisibility(View.VISIBLE);
                break;
            default:
                im_2.setVisibility(View.VISIBLE);
                break;
        }
        // Six listener classes, one per row, each given this manager and the activity; none
        // receives the stored theme number.
        l1.setOnClickListener(new SettingOneClickListener(this, sa));
        l2.setOnClickListener(new SettingTwoClickListener(this, sa));
        l3.setOnClickListener(new SettingThreeClickListener(this, sa));
        l4.setOnClickListener(new SettingFourClickListener(this, sa));
        l5.setOnClickListener(new SettingFiveClickListener(this, sa));
        l6.setOnClickListener(new SettingSixClickListener(this, sa));

        dialog.show();
    }

    /**
     * Confirmation before cleaning, headed by the last path segment of nameClean and a size text
     * from SizeFormatter.formatSize. The list below is fed from ResultFragment.selectedItems, not
     * from the two arguments. Cancel and clean each get a listener that receives only this
     * manager.
     */
    public void showCleanFileDialog(String nameClean, double sizeClean) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_clean_file, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        FrameLayout btn_cancel = (FrameLayout) layout.findViewById(R.id.btn_cancel);
        FrameLayout btn_clean = (FrameLayout) layout.findViewById(R.id.btn_clean);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_size = (TextView) layout.findViewById(R.id.tv_size_size);
        // tv_title_tv and tv_size_tv fetch the same views as tv_title and tv_size; the pairs split
        // styling from content setting.
        TextView tv_title_tv = (TextView) layout.findViewById(R.id.tv_title);
        tv_title_tv.setSelected(true);
        tv_title_tv.setTypeface(regularTypeface);
        TextView tv_size_tv = (TextView) layout.findViewById(R.id.tv_size_size);
        tv_size_tv.setTypeface(lightTypeface);
        TextView tv_anotherSize = (TextView) layout.findViewById(R.id.tv_size);
        tv_anotherSize.setTypeface(lightTypeface);
        TextView tv_path = (TextView) layout.findViewById(R.id.tv_path);
        tv_path.setTypeface(lightTypeface);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
        tv_cancel.setTypeface(regularTypeface);
        TextView tv_clean = (TextView) layout.findViewById(R.id.tv_clean);
        tv_clean.setTypeface(regularTypeface);
        String sizeText = SizeFormatter.formatSize(sizeClean);
        String cutName = nameClean;
        // Keeps only the text after the last slash. For example,
        // "/storage/emulated/0/Download/a.apk" becomes "a.apk", a name with no slash is used
        // whole, and a path ending in "/" yields an empty title because the substring starts at
        // the string's length.
        if (nameClean.lastIndexOf("/") != -1) {
            cutName = nameClean.substring(nameClean.lastIndexOf("/") + 1);
        }
        tv_title.setText(cutName);
        tv_size.setText(sizeText);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over the static ResultFragment.selectedItems, so the rows reflect
        // whatever that shared collection holds when the dialog opens.
        PathAdapter adapter = new PathAdapter(context, ResultFragment.selectedItems);
        recyclerView.setAdapter(adapter);
        // The recycler is made non-focusable in both modes, so it does not take focus in this
        // dialog.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        btn_cancel.setOnClickListener(new NoticeDismissClickListener(this));
        btn_clean.setOnClickListener(new DeleteFilesClickListener(this));

        dialog.show();
    }

    /**
     * Like the brightness listener, this is created once at construction and shared by all seven
     * timeout rows in every timeout dialog this manager opens.
     */
    View.OnClickListener click_Timeout = new TimeoutChoiceListener(this);
    /**
     * Screen-timeout picker. Position 1 to 7 marks 15s, 30s, 1m, 2m, 5m, 10m or 30m in that order;
     * for example, position 4 marks 2m. Any other position leaves every radio as the layout draws
     * it. The activity is stored on the same field the brightness picker uses.
     */
    public void showTimeoutDialog(AddModeActivity savePowerSaverActivity, int position) {
        this.addModeActivity = savePowerSaverActivity;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.screen_time_out_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.title_dialog);
        textView.setTypeface(lightTypeface);
        TextView textView_15 = (TextView) layout.findViewById(R.id.tv_timeout_15s);
        textView_15.setTypeface(lightTypeface);
        TextView textView_30 = (TextView) layout.findViewById(R.id.tv_timeout_30s);
        textView_30.setTypeface(lightTypeface);
        TextView textView_1 = (TextView) layout.findViewById(R.id.tv_timeout_1);
        textView_1.setTypeface(lightTypeface);
        TextView textView_2 = (TextView) layout.findViewById(R.id.tv_timeout_2);
        textView_2.setTypeface(lightTypeface);
        TextView textView_5 = (TextView) layout.findViewById(R.id.tv_timeout_5);
        textView_5.setTypeface(lightTypeface);
        TextView textView_10 = (TextView) layout.findViewById(R.id.tv_timeout_10);
        textView_10.setTypeface(lightTypeface);
        TextView textView_30_ = (TextView) layout.findViewById(R.id.tv_timeout_30);
        textView_30_.setTypeface(lightTypeface);
        // title reuses the title_dialog view already typed as textView, here only to apply the
        // theme colour.
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        title.setTextColor(ActivityQC.themeColor);
        FrameLayout time_15s = (FrameLayout) dialog.findViewById(R.id.fl_timeout_15s);
        FrameLayout time_30s = (FrameLayout) dialog.findViewById(R.id.fl_timeout_30s);
        FrameLayout time_1m = (FrameLayout) dialog.findViewById(R.id.fl_timeout_1);
        FrameLayout time_2m = (FrameLayout) dialog.findViewById(R.id.fl_timeout_2);
        FrameLayout time_5m = (FrameLayout) dialog.findViewById(R.id.fl_timeout_5);
        FrameLayout time_10m = (FrameLayout) dialog.findViewById(R.id.fl_timeout_10);
        FrameLayout time_30m = (FrameLayout) dialog.findViewById(R.id.fl_timeout_30);
        ImageView img_time1 = (ImageView) dialog.findViewById(R.id.img_timeout_15s);
        ImageView img_time2 = (ImageView) dialog.findViewById(R.id.img_timeout_30s);
        ImageView img_time3 = (ImageView) dialog.findViewById(R.id.img_timeout_1);
        ImageView img_time4 = (ImageView) dialog.findViewById(R.id.img_timeout_2);
        ImageView img_time5 = (ImageView) dialog.findViewById(R.id.img_timeout_5);
        ImageView img_time6 = (ImageView) dialog.findViewById(R.id.img_timeout_10);
        ImageView img_time7 = (ImageView) dialog.findViewById(R.id.img_timeout_30);
        // Only the matching radio is redrawn as checked and tinted; the rest keep the layout's
        // unchecked image.
        switch (position) {
            case 1:
                img_time1.setImageResource(R.drawable.radio_button_checked);
                img_time1.setColorFilter(ActivityQC.themeColor);
                break;
            case 2:
                img_time2.setImageResource(R.drawable.radio_button_checked);
                img_time2.setColorFilter(ActivityQC.themeColor);
                break;
            case 3:
                img_time3.setImageResource(R.drawable.radio_button_checked);
                img_time3.setColorFilter(ActivityQC.themeColor);
                break;
            case 4:
                img_time4.setImageResource(R.drawable.radio_button_checked);
                img_time4.setColorFilter(ActivityQC.themeColor);
                break;
            case 5:
                img_time5.setImageResource(R.drawable.radio_button_checked);
                img_time5.setColorFilter(ActivityQC.themeColor);
                break;
            case 6:
                img_time6.setImageResource(R.drawable.radio_button_checked);
                img_time6.setColorFilter(ActivityQC.themeColor);
                break;
            case 7:
                img_time7.setImageResource(R.drawable.radio_button_checked);
                img_time7.setColorFilter(ActivityQC.themeColor);
                break;

        }
        time_15s.setOnClickListener(click_Timeout);
        time_30s.setOnClickListener(click_Timeout);
        time_1m.setOnClickListener(click_Timeout);
        time_2m.setOnClickListener(click_Timeout);
        time_5m.setOnClickListener(click_Timeout);
        time_10m.setOnClickListener(click_Timeout);
        time_30m.setOnClickListener(click_Timeout);
        dialog.show();
    }

    /**
     * Chooser for BATTERY_SAVE_LEVEL with four rows: 10%, 15%, 20% and 30%. Each row gets its own
     * listener bound to the settings activity.
     */
    public void showLevelDialog(SaveModeSettingActivity sa) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.level_save_mode_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        title.setTypeface(lightTypeface);
        TextView tv_10 = (TextView) layout.findViewById(R.id.tv_lv_10);
        tv_10.setTypeface(lightTypeface);
        TextView tv_15 = (TextView) layout.findViewById(R.id.tv_lv_15);
        tv_15.setTypeface(lightTypeface);
        TextView tv_20 = (TextView) layout.findViewById(R.id.tv_lv_20);
        tv_20.setTypeface(lightTypeface);
        TextView tv_30 = (TextView) layout.findViewById(R.id.tv_lv_30);
        tv_30.setTypeface(lightTypeface);
        title.setTextColor(ActivityQC.themeColor);
        settingsStore = new BatteryDoctorDatabase(sa);
        FrameLayout f1 = (FrameLayout) layout.findViewById(R.id.fl_level_10);
        FrameLayout f2 = (FrameLayout) layout.findViewById(R.id.fl_level_15);
        FrameLayout f3 = (FrameLayout) layout.findViewById(R.id.fl_level_20);
        FrameLayout f4 = (FrameLayout) layout.findViewById(R.id.fl_level_30);
        ImageView im1 = (ImageView) layout.findViewById(R.id.img_level_10);
        ImageView im2 = (ImageView) layout.findViewById(R.id.img_level_15);
        ImageView im3 = (ImageView) layout.findViewById(R.id.img_level_20);
        ImageView im4 = (ImageView) layout.findViewById(R.id.img_level_30);
        // All four radios are tinted gray first, so that after the check below only the matched
        // row carries the theme colour.
        im1.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im2.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im3.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im4.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        // The match is exact, including the percent sign. A stored "10" or "25%" leaves all four
        // radios gray and unchecked.
        String level = settingsStore.getStaticValue("BATTERY_SAVE_LEVEL");
        if (level.equals("10%")){
            im1.setImageResource(R.drawable.radio_button_checked);
            im1.setColorFilter(ActivityQC.themeColor);
        } else if (level.equals("15%")){
            im2.setImageResource(R.drawable.radio_button_checked);
            im2.setColorFilter(ActivityQC.themeColor);
        }
        else if (level.equals("20%")){
            im3.setImageResource(R.drawable.radio_button_checked);
            im3.setColorFilter(ActivityQC.themeColor);
        } else if (level.equals("30%")){
            im4.setImageResource(R.drawable.radio_button_checked);
            im4.setColorFilter(ActivityQC.themeColor);
        }
        f1.setOnClickListener(new SaveLevel10ClickListener(this, sa));
        f2.setOnClickListener(new SaveLevel15ClickListener(this, sa));
        f3.setOnClickListener(new SaveLevel20ClickListener(this, sa));
        f4.setOnClickListener(new SaveLevel30ClickListener(this, sa));
        dialog.show();
    }

    /**
     * Celsius/Fahrenheit chooser. A stored TEMP_UNIT of "1" checks the first row (fl_c). Any other
     * value, including an unexpected one, checks the second row (fl_f).
     */
    public void showTempUnitDialog(SettingActivity settingActivity) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_temp_unit, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        title.setTypeface(lightTypeface);
        TextView tv_temp_1 = (TextView) layout.findViewById(R.id.tv_temp_1);
        tv_temp_1.setTypeface(lightTypeface);
        TextView tv_temp_2 = (TextView) layout.findViewById(R.id.tv_temp_2);
        tv_temp_2.setTypeface(lightTypeface);
        title.setTextColor(ActivityQC.themeColor);
        FrameLayout f1 = (FrameLayout) layout.findViewById(R.id.fl_c);
        FrameLayout f2 = (FrameLayout) layout.findViewById(R.id.fl_f);
        ImageView im1 = (ImageView) layout.findViewById(R.id.img_c);
        ImageView im2 = (ImageView) layout.findViewById(R.id.img_f);
        // Both radios start gray so that only the selected one ends up themed.
        im1.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im2.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        settingsStore = new BatteryDoctorDatabase(settingActivity);
        String temp = settingsStore.getStaticValue("TEMP_UNIT");
        if (temp.equals("1")) {
            im1.setImageResource(R.drawable.radio_button_checked);
            im1.setColorFilter(ActivityQC.themeColor);
        } else {
            im2.setImageResource(R.drawable.radio_button_checked);
            im2.setColorFilter(ActivityQC.themeColor);
        }
        f1.setOnClickListener(new TempUnitClickListener(this, settingActivity));
        // The Fahrenheit listener receives the TEMP_UNIT value read when the dialog opened, while
        // the first row's listener receives only the manager and activity.
        f2.setOnClickListener(new FahrenheitClickListener(this, temp, settingActivity));
        dialog.show();
    }

    /**
     * Language chooser with fifteen rows. The row whose code equals the stored LANGUAGE value is
     * checked, and every row's listener gets that value and the settings activity.
     */
    public void showLanguageDialog(SettingActivity sa) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.language_dialog, null,
                false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        title.setTextColor(ActivityQC.themeColor);
        title.setTypeface(lightTypeface);
        TextView  tv_device = (TextView) layout.findViewById(R.id.tv_language_1);
        tv_device.setTypeface(lightTypeface);
        TextView  tv_en = (TextView) layout.findViewById(R.id.tv_language_2);
        tv_en.setTypeface(lightTypeface);
        TextView  tv_vi = (TextView) layout.findViewById(R.id.tv_language_3);
        tv_vi.setTypeface(lightTypeface);
        TextView  tv_ru = (TextView) layout.findViewById(R.id.tv_language_4);
        tv_ru.setTypeface(lightTypeface);
        TextView  tv_de = (TextView) layout.findViewById(R.id.tv_language_5);
        tv_de.setTypeface(lightTypeface);
        TextView  tv_es = (TextView) layout.findViewById(R.id.tv_language_6);
        tv_es.setTypeface(lightTypeface);
        TextView  tv_fr = (TextView) layout.findViewById(R.id.tv_language_7);
        tv_fr.setTypeface(lightTypeface);
        TextView  tv_pt = (TextView) layout.findViewById(R.id.tv_language_8);
        tv_pt.setTypeface(lightTypeface);
        TextView  tv_ja = (TextView) layout.findViewById(R.id.tv_language_9);
        tv_ja.setTypeface(lightTypeface);
        TextView  tv_ko = (TextView) layout.findViewById(R.id.tv_language_ko);
        tv_ko.setTypeface(lightTypeface);
        TextView  tv_th = (TextView) layout.findViewById(R.id.tv_language_th);
        tv_th.setTypeface(lightTypeface);
        TextView  tv_zh = (TextView) layout.findViewById(R.id.tv_language_zh);
        tv_zh.setTypeface(lightTypeface);
        TextView  tv_tr = (TextView) layout.findViewById(R.id.tv_language_tr);
        tv_tr.setTypeface(lightTypeface);
        TextView  tv_in = (TextView) layout.findViewById(R.id.tv_language_in);
        tv_in.setTypeface(lightTypeface);
        TextView  tv_hi = (TextView) layout.findViewById(R.id.tv_language_10);
        tv_hi.setTypeface(lightTypeface);
        settingsStore = new BatteryDoctorDatabase(sa);
        FrameLayout f1 = (FrameLayout) layout.findViewById(R.id.fl_n_a);
        FrameLayout f2 = (FrameLayout) layout.findViewById(R.id.fl_english);
        FrameLayout f3 = (FrameLayout) layout.findViewById(R.id.fl_tieng_viet);
        FrameLayout f4 = (FrameLayout) layout.findViewById(R.id.fl_nga);
        FrameLayout f5 = (FrameLayout) layout.findViewById(R.id.fl_deutsch);
        FrameLayout f6 = (FrameLayout) layout.findViewById(R.id.fl_espanol);
        FrameLayout f7 = (FrameLayout) layout.findViewById(R.id.fl_phap);
        FrameLayout f8 = (FrameLayout) layout.findViewById(R.id.fl_pt);
        FrameLayout f9 = (FrameLayout) layout.findViewById(R.id.fl_ja);
        FrameLayout f10 = (FrameLayout) layout.findViewById(R.id.fl_ko);
        FrameLayout f11 = (FrameLayout) layout.findViewById(R.id.fl_th);
        FrameLayout f12 = (FrameLayout) layout.findViewById(R.id.fl_zh);
        FrameLayout f13 = (FrameLayout) layout.findViewById(R.id.fl_tr);
        FrameLayout f14 = (FrameLayout) layout.findViewById(R.id.fl_in);
        FrameLayout f15 = (FrameLayout) layout.findViewById(R.id.fl_hindi);
        ImageView im1 = (ImageView) layout.findViewById(R.id.img_n_a);
        ImageView im2 = (ImageView) layout.findViewById(R.id.img_english);
        ImageView im3 = (ImageView) layout.findViewById(R.id.img_tieng_viet);
        ImageView im4 = (ImageView) layout.findViewById(R.id.img_nga);
        ImageView im5 = (ImageView) layout.findViewById(R.id.img_deutsch);
        ImageView im6 = (ImageView) layout.findViewById(R.id.img_espanol);
        ImageView im7 = (ImageView) layout.findViewById(R.id.img_phap);
        ImageView im8 = (ImageView) layout.findViewById(R.id.img_pt);
        ImageView im9 = (ImageView) layout.findViewById(R.id.img_ja);
        ImageView im10 = (ImageView) layout.findViewById(R.id.img_ko);
        ImageView im11 = (ImageView) layout.findViewById(R.id.img_th);
        ImageView im12 = (ImageView) layout.findViewById(R.id.img_zh);
        ImageView im13 = (ImageView) layout.findViewById(R.id.img_tr);
        ImageView im14 = (ImageView) layout.findViewById(R.id.img_in);
        ImageView im15 = (ImageView) layout.findViewById(R.id.img_hindi);
        // Every radio starts gray; the matched one is then re-tinted with the theme colour.
        im1.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im2.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im3.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im4.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im5.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im6.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im7.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im8.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im9.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im10.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im11.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im12.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im13.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im14.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        im15.setColorFilter(context.getResources().getColor(R.color.color_text_gray));
        // Codes are compared exactly. "N/A" marks the first row, and en, vi, ru, de, es, fr, pt,
        // ja, ko, th, zh, tr, in and hi mark rows two to fifteen in order. A value outside this
        // list leaves all fifteen unchecked.
        String language = settingsStore.getStaticValue("LANGUAGE");
        if (language.equals("N/A")){
            im1.setImageResource(R.drawable.radio_button_checked);
            im1.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("en")) {
            im2.setImageResource(R.drawable.radio_button_checked);
            im2.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("vi")) {
            im3.setImageResource(R.drawable.radio_button_checked);
            im3.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("ru")) {
            im4.setImageResource(R.drawable.radio_button_checked);
            im4.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("de")) {
            im5.setImageResource(R.drawable.radio_button_checked);
            im5.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("es")) {
            im6.setImageResource(R.drawable.radio_button_checked);
            im6.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("fr")) {
            im7.setImageResource(R.drawable.radio_button_checked);
            im7.setColorFilter(ActivityQC.themeColor);
        }  else if (language.equals("pt")) {
            im8.setImageResource(R.drawable.radio_button_checked);
            im8.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("ja")) {
            im9.setImageResource(R.drawable.radio_button_checked);
            im9.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("ko")) {
            im10.setImageResource(R.drawable.radio_button_checked);
            im10.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("th")) {
            im11.setImageResource(R.drawable.radio_button_checked);
            im11.setColorFilter(ActivityQC.themeColor);
        }  else if (language.equals("zh")) {
            im12.setImageResource(R.drawable.radio_button_checked);
            im12.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("tr")) {
            im13.setImageResource(R.drawable.radio_button_checked);
            im13.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("in")) {
            im14.setImageResource(R.drawable.radio_button_checked);
            im14.setColorFilter(ActivityQC.themeColor);
        } else if (language.equals("hi")) {
            im15.setImageResource(R.drawable.radio_button_checked);
            im15.setColorFilter(ActivityQC.themeColor);
        }
        // Each listener captures the LANGUAGE value as it was when the dialog opened, so all
        // fifteen compare against that snapshot, not a later read.
        f1.setOnClickListener(new NaLanguageClickListener(this, language, sa));
        f2.setOnClickListener(new EnLanguageClickListener(this, language, sa));
        f3.setOnClickListener(new ViLanguageClickListener(this, language, sa));
        f4.setOnClickListener(new RuLanguageClickListener(this, language, sa));
        f5.setOnClickListener(new DeLanguageClickListener(this, language, sa));
        f6.setOnClickListener(new EsLanguageClickListener(this, language, sa));
        f7.setOnClickListener(new FrLanguageClickListener(this, language, sa));
        f8.setOnClickListener(new PtLanguageClickListener(this, language, sa));
        f9.setOnClickListener(new JaLanguageClickListener(this, language, sa));
        f10.setOnClickListener(new KoLanguageClickListener(this, language, sa));
        f11.setOnClickListener(new ThLanguageClickListener(this, language, sa));
        f12.setOnClickListener(new ZhLanguageClickListener(this, language, sa));
        f13.setOnClickListener(new TrLanguageClickListener(this, language, sa));
        f14.setOnClickListener(new InLanguageClickListener(this, language, sa));
        f15.setOnClickListener(new HiLanguageClickListener(this, language, sa));

        // Shown only after all fifteen rows are styled, marked and wired.
        dialog.show();
    }


}
