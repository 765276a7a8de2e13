/*
 * Handles the screen for ignored apps. onCreate reads the ignored entries synchronously from
 * BatteryDoctorDatabase and then starts IgnoreAppLoadTask with this activity. Clicks, item clicks
 * and scrolling go to separate listener classes that are given the activity and can reach its
 * public lists, adapters and counters. This screen picks no colours itself; it uses the static
 * ActivityQC palette that another screen has already set.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.circularprogress.CircularProgressView;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.fab.FloatingActionButton;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppSelectAdapter;

import java.util.ArrayList;

public class IgnoreAppActivity extends Activity {
    public AppSelectAdapter ignoredAppAdapter;
    /**
     * Lists holding AppInfo entries (ignoredList holds package names). onDestroy clears
     * all three and sets them to null, so anything still holding the activity afterwards must
     * check for null.
     */
    public ArrayList<AppInfo> ignoredApps = new ArrayList<>();
    public ArrayList<AppInfo> otherApps = new ArrayList<>();
    public ArrayList ignoredList = new ArrayList();
    public AppSelectAdapter appListAdapter;
    /**
     * While true, pressing back leaves this mode and restores the ignored-list view instead of
     * closing the screen.
     */
    boolean selectionMode = false;
    CircularProgressView progressView;
    ListView ignoredListView;
    ListView appListView;
    TextView emptyText;
    BatteryDoctorDatabase settings;
    FloatingActionButton addButton;
    TextView appCountText;
    TextView titleText;
    View.OnClickListener clickListener = new IgnoreAppClickListener(this);
    int selectedCount;
    int lastFirstVisibleItem;
    private LinearLayout backLayout;
    private FrameLayout frameLayout;

    /**
     * Needs initViews to have run first, because progressView and addButton are only assigned
     * there.
     */
    private void applyColors() {
        frameLayout = (FrameLayout) findViewById(R.id.frameview);
        frameLayout.setBackgroundColor(ActivityQC.themeColor1);
        progressView.setColor(ActivityQC.themeColor3);
        addButton.setColorNormal(ActivityQC.themeColor3);
        addButton.setColorPressed(ActivityQC.themeColor4);
        addButton.setColorRipple(ActivityQC.themeColor5);
    }

    /**
     * Moves each user app to the front in place and returns the same list. Inserting at 0 shifts
     * the current entry to j+1, which is then removed, and the loop's next index still lands on
     * the entry that followed, so none is skipped. Example: [S1, U1, S2, U2] becomes [U1, S1, S2,
     * U2] at j=1 and [U2, U1, S1, S2] at j=3. User apps therefore end up in reverse of their
     * starting order.
     */
    public ArrayList sortUserAppsFirst(ArrayList appList) {
        for (int j = 0; j < appList.size(); j++) {
            if (((AppInfo) appList.get(j)).getSubtitle().equals(getString(R.string.user_app))) {
                appList.add(0, ((AppInfo) appList.get(j)));
                appList.remove(j + 1);
            }
        }

        return appList;
    }

    /**
     * Fonts come from assets, and the back icon and the add button share one click listener.
     */
    public void initViews() {
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        final Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        backLayout = (LinearLayout) findViewById(R.id.icon_back);
        backLayout.setOnClickListener(clickListener);
        addButton = (FloatingActionButton) findViewById(R.id.fab_add);
        addButton.setOnClickListener(clickListener);
        progressView = (CircularProgressView) findViewById(R.id.progress_bar);
        ignoredListView = (ListView) findViewById(R.id.list_view);
        appListView = (ListView) findViewById(R.id.list_view_app);
        emptyText = (TextView) findViewById(R.id.tv_no_item);
        appCountText = (TextView) findViewById(R.id.app_count);
        titleText = (TextView) findViewById(R.id.title_name);

        emptyText.setTypeface(typeface);
        appCountText.setTypeface(typeface);
        titleText.setTypeface(fontRegular);
    }


    /**
     * Uses the same KitKat placeholder approach as the settings screen: a translucent status bar
     * plus a view sized to the bar's height and filled with the colour.
     */
    public void applyStatusBarColor(View v, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();

            v.getLayoutParams().height = statusBarHeight;

            v.setBackgroundColor(color);
        }
    }

    /**
     * Returns 0 when the platform defines no status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back first ends selection mode. The count is reset to ignoredApps.size() and the title is
        // restored. Then either the ignored list is shown, or, when ignoredApps is empty, the
        // empty-text label is shown instead, before the add button reappears. Only outside this
        // mode does back close the screen.
        if (selectionMode) {
            ignoredAppAdapter.notifyDataSetChanged();
            appCountText.setText("" + ignoredApps.size());
            selectionMode = false;
            titleText.setText(R.string.app_ignore);
            emptyText.setVisibility(View.GONE);
            if (ignoredApps.size() > 0) {
                appListView.setVisibility(View.GONE);
                ignoredListView.setVisibility(View.VISIBLE);
            } else {
                appListView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            addButton.show(true);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ignore_app_activity);
        // Colours the status bar from ActivityQC.themeColor2 before any view is bound, so the
        // palette must already be set by an earlier screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


// finally change the color
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
            applyStatusBarColor(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }
        initViews();
        applyColors();

        // ignoredList is assigned from the database before the load task is started with this
        // activity.
        settings = new BatteryDoctorDatabase(getApplicationContext());
        ignoredList = settings.getIgnoredApps();
        new IgnoreAppLoadTask(this).execute(new String[0]);
        // The ignored list and the app list each get their own item-click listener; only the
        // ignored list gets the scroll listener.
        ignoredListView.setOnItemClickListener(new IgnoreAppAddItemClickListener(this));
        appListView.setOnItemClickListener(new IgnoreAppRemoveItemClickListener(this));
        ignoredListView.setOnScrollListener(new IgnoreAppScrollListener(this));
    }

    @Override
    public void onDestroy() {
        // Each list is emptied and then set to null before super.onDestroy; the null checks allow
        // a field that is already null.
        if (ignoredList != null) {
            ignoredList.clear();
            ignoredList = null;
        }

        if (ignoredApps != null) {
            ignoredApps.clear();
            ignoredApps = null;
        }

        if (otherApps != null) {
            otherApps.clear();
            otherApps = null;
        }

        super.onDestroy();
    }
}
