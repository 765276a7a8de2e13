/*
 * Adapts grouped scan items to an expandable list and keeps the shared selection state that the
 * check listeners change. Groups are named system cache, APK, Ad Cache, Download and bin; each non
 * system cache group maps item keys to lists of paths, sizes maps both group names and item keys
 * to sizes, and unselectedSizes holds how much of each group is left out. Every click listener
 * updates checkedItems or groupChecked and unselectedSizes, then calls notifyDataSetChanged,
 * updateSummary and dispatchSelection in that order, and dispatchSelection pushes the selected
 * paths, the system cache flag and the total text to the fragment.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class CacheListAdapter extends BaseExpandableListAdapter {

    // Store path of all the junk folder to clean
    ArrayList selectedPaths = new ArrayList();
    /**
     * Only the system cache group checkbox changes this; dispatchSelection passes it on as a flag
     * because system cache contributes no paths.
     */
    boolean systemCacheSelected = true;
    // Size per group that is left out of the cleaning
    HashMap unselectedSizes;
    // All cache
    HashMap itemsByGroup;
    HashMap sizesByGroup;
    // Groups of cache such as system cache, apk,...
    ArrayList groupNames;
    /**
     * Keyed by group position; an absent entry reads as checked for Ad Cache and system cache and
     * as unchecked for the other groups.
     */
    SparseBooleanArray groupChecked;
    // Checked state
    SparseBooleanArray childChecked;
    SparseBooleanArray apkChecked;
    // size of junk
    HashMap sizes;
    /**
     * One map for item keys of every group; an absent key means unchecked for APK, Download and
     * bin but checked for Ad Cache.
     */
    HashMap checkedItems;
    // System cache
    public ArrayList systemCacheItems = new ArrayList();
    private Context context;
    /**
     * Scratch value for loadAppIcons, holding the last archive parsed.
     */
    private PackageInfo packageInfo;
    /**
     * Set by updateSummary and forwarded by dispatchSelection, so it stays null until
     * updateSummary first runs.
     */
    private String totalSizeText;
    /**
     * Lets the first group bind push the default summary and selection exactly once.
     */
    private boolean firstLoad = true;
    private Typeface typeface;
    private PackageManager packageManager;
    /**
     * Rebuilt on every getChild call for groups other than system cache.
     */
    private ArrayList childKeys;
    /**
     * Icon per APK path; a null value means the archive gave no package info and the launcher icon
     * is shown instead.
     */
    HashMap appIcons;
    private ResultFragment callback;

    /**
     * A null argument returns before any field is set apart from the inline list and flag values,
     * so getGroupCount reports no groups. Otherwise items must contain an APK map, since its size
     * and paths are read here, and the fragment's root view must contain btn_boost.
     */
    public CacheListAdapter(ResultFragment resultFragment, Context context, HashMap items, ArrayList groups, HashMap sizes, ArrayList systemCacheItems) {

        if (resultFragment == null || context == null || items == null || groups == null || sizes == null || systemCacheItems == null) {
            return;
        }
        else {
            this.context = context;
            this.itemsByGroup = items;
            this.groupNames = groups;
            this.groupChecked = new SparseBooleanArray(groups.size());
            this.childChecked = new SparseBooleanArray(groups.size());
            this.apkChecked = new SparseBooleanArray(((HashMap) items.get("APK")).size());
            this.callback = resultFragment;
            this.unselectedSizes = new HashMap();
            this.sizesByGroup = new HashMap();
            // Ad Cache and system cache start fully selected and APK, Download and bin start fully
            // left out, matching the group checkbox defaults in getGroupView.
            this.unselectedSizes.put("system cache", 0.0);
            this.unselectedSizes.put("APK", sizes.get("APK"));
            this.unselectedSizes.put("Ad Cache", 0.0);
            this.unselectedSizes.put("Download", sizes.get("Download"));
            this.unselectedSizes.put("bin", sizes.get("bin"));
            this.checkedItems = new HashMap();
            this.sizes = sizes;
            this.systemCacheItems = systemCacheItems;
            this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            LinearLayout linearLayout = (LinearLayout) resultFragment.getRootView().findViewById(R.id.btn_boost);
            linearLayout.setClickable(true);
            this.packageManager = context.getPackageManager();
            // Icons are loaded once here, on the constructing thread, before any row binds.
            loadAppIcons();
        }
    }

    /**
     * Known folder names are matched as substrings in this order, so a path holding two of them
     * gets the first one's label; any other path shows its last segment, e.g.
     * "/sdcard/Download/a.zip" gives "a.zip".
     */
    private String getItemLabel(String path) {
        String label;
        if (path.contains("Empty folders")) {
            label = this.context.getString(R.string.empty_folders);
        } else if (path.contains("Face detection cache")) {
            label = this.context.getString(R.string.face_detection_cache);
        } else if (path.contains("Game cache")) {
            label = this.context.getString(R.string.game_cache);
        } else if (path.contains("thumbnails")) {
            label = this.context.getString(R.string.thumbnails);
        } else if (path.contains("Log")) {
            label = this.context.getString(R.string.log);
        } else {
            String[] parts = path.split("/");
            label = parts[parts.length - 1];
        }
        return label;
    }

    /**
     * Parses only the first path of each APK entry. Setting sourceDir and publicSourceDir to the
     * archive path lets loadIcon read the icon from a package that is not installed.
     */
    private void loadAppIcons() {
        this.appIcons = new HashMap();
        ArrayList keys = new ArrayList(((HashMap) this.itemsByGroup.get("APK")).keySet());
        for (int i = 0; i < ((HashMap) this.itemsByGroup.get("APK")).size(); i++) {
            String apkPath = (String) ((ArrayList) ((HashMap) this.itemsByGroup.get("APK")).get(keys.get(i))).get(0);
            this.packageInfo = this.packageManager.getPackageArchiveInfo(apkPath, 0);
            if (this.packageInfo != null) {
                this.packageInfo.applicationInfo.sourceDir = apkPath;
                this.packageInfo.applicationInfo.publicSourceDir = apkPath;
                this.appIcons.put(apkPath, this.packageInfo.applicationInfo.loadIcon(this.packageManager));
            } else {
                this.appIcons.put(apkPath, null);
            }
        }
    }

    /**
     * Rebuilds selectedPaths from checkedItems and hands it to the fragment. Every path listed
     * under a selected key is added. APK, Download and bin keys need an explicit true, whereas an
     * Ad Cache key with no entry counts as selected; system cache adds no paths and travels only
     * as the flag.
     */
    final void dispatchSelection() {
        int i;
        if (this.selectedPaths != null) {
            this.selectedPaths.clear();
        }

        ArrayList keys = new ArrayList(((HashMap) this.itemsByGroup.get("APK")).keySet());
        for (i = 0; i < ((HashMap) this.itemsByGroup.get("APK")).size(); i++) {
            Boolean checked = (Boolean) this.checkedItems.get(keys.get(i));
            if (!(checked == null || !checked)) {
                for (int j = 0; j < ((ArrayList) ((HashMap) this.itemsByGroup.get("APK")).get(keys.get(i))).size(); j++) {
                    this.selectedPaths.add((String) ((ArrayList) ((HashMap) this.itemsByGroup.get("APK")).get(keys.get(i))).get(j));
                }
            }
        }

        // Ad cache items count as checked until they are toggled
        keys = new ArrayList(((HashMap) this.itemsByGroup.get("Ad Cache")).keySet());
        for (i = 0; i < ((HashMap) this.itemsByGroup.get("Ad Cache")).size(); i++) {
            Boolean checked = (Boolean) this.checkedItems.get(keys.get(i));
            if (checked == null || checked) {
                for (int j = 0; j < ((ArrayList) ((HashMap) this.itemsByGroup.get("Ad Cache")).get(keys.get(i))).size(); j++) {
                    this.selectedPaths.add((String) ((ArrayList) ((HashMap) this.itemsByGroup.get("Ad Cache")).get(keys.get(i))).get(j));
                }
            }
        }

        keys = new ArrayList(((HashMap) this.itemsByGroup.get("Download")).keySet());
        for (i = 0; i < ((HashMap) this.itemsByGroup.get("Download")).size(); i++) {
            Boolean checked = (Boolean) this.checkedItems.get(keys.get(i));
            if (!(checked == null || !checked)) {
                for (int j = 0; j < ((ArrayList) ((HashMap) this.itemsByGroup.get("Download")).get(keys.get(i))).size(); j++) {
                    this.selectedPaths.add((String) ((ArrayList) ((HashMap) this.itemsByGroup.get("Download")).get(keys.get(i))).get(j));
                }
            }
        }

        keys = new ArrayList(((HashMap) this.itemsByGroup.get("bin")).keySet());
        for (i = 0; i < ((HashMap) this.itemsByGroup.get("bin")).size(); i++) {
            Boolean checked = (Boolean) this.checkedItems.get(keys.get(i));
            if (!(checked == null || !checked)) {
                for (int j = 0; j < ((ArrayList) ((HashMap) this.itemsByGroup.get("bin")).get(keys.get(i))).size(); j++) {
                    this.selectedPaths.add((String) ((ArrayList) ((HashMap) this.itemsByGroup.get("bin")).get(keys.get(i))).get(j));
                }
            }
        }
        // The same list object is cleared and refilled on each call; totalSizeText is whatever
        // updateSummary last computed.
        this.callback.cleanItems(this.selectedPaths, this.systemCacheSelected, this.totalSizeText);
    }

    /**
     * Maps the five known group names to display strings; any other name is shown unchanged.
     */
    public String getGroupTitle(int groupPosition) {
        String group = (String) getGroup(groupPosition);
        if (group.equals("system cache")) {
            return this.context.getString(R.string.system_cache);
        }
        if (group.equals("APK")) {
            return this.context.getString(R.string.obsolete_apk);
        }
        if (group.equals("Download")) {
            return this.context.getString(R.string.downloaded_file);
        }
        if (group.equals("Ad Cache")) {
            return this.context.getString(R.string.ad_cache);
        }
        return group.equals("bin") ? this.context.getString(R.string.large_file) : group;
    }

    /**
     * Selected total is the sum of the five group sizes minus what each leaves out, e.g. 50 + 30 +
     * 20 + 0 + 0 with APK's 30 left out gives 70. sizes and unselectedSizes must both hold all
     * five group keys.
     */
    public void updateSummary() {
        this.totalSizeText = SizeFormatter.formatSize(((Double) this.sizes.get("system cache")) + ((Double) this.sizes.get("APK")) + ((Double) this.sizes.get("Ad Cache")) + ((Double) this.sizes.get("Download")) + ((Double) this.sizes.get("bin")) - ((Double) this.unselectedSizes.get("system cache")) - ((Double) this.unselectedSizes.get("APK")) - ((Double) this.unselectedSizes.get("Ad Cache")) - ((Double) this.unselectedSizes.get("Download")) - ((Double) this.unselectedSizes.get("bin")));
        ((TextView) this.callback.getRootView().findViewById(R.id.tv_scanning)).setText(this.context.getString(R.string.clean) + " " + this.totalSizeText);
    }

    /**
     * System cache children are AppInfo labels by position; other groups return the key at that
     * position in the group map's key order, the same order the check listeners use to find an
     * item's size.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (((String) this.groupNames.get(groupPosition)).equals("system cache")) {
            return ((AppInfo) this.systemCacheItems.get(childPosition)).getLabel();
        }
        this.childKeys = new ArrayList(((HashMap) this.itemsByGroup.get(this.groupNames.get(groupPosition))).keySet());
        return this.childKeys.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Reuses the recycled row and its ChildViewHolder from the tag. The checkbox frame is tagged
     * with the item key that its listener reads, and a fresh listener capturing childPosition is
     * set on every bind because recycled rows move between positions.
     */
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, final ViewGroup viewGroup) {
        final ChildViewHolder childViewHolder;
        final String child = (String) getChild(groupPosition, childPosition);
        String group = (String) getGroup(groupPosition);
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.titleView = (TextView) view.findViewById(R.id.tv_name_item);
            childViewHolder.sizeView = (TextView) view.findViewById(R.id.tv_size_item);
            childViewHolder.fileIcon = (ImageView) view.findViewById(R.id.img_file);
            childViewHolder.checkIcon = (ImageView) view.findViewById(R.id.img_cb);
            childViewHolder.appIcon = (ImageView) view.findViewById(R.id.img_app);
            childViewHolder.iconFrame = (FrameLayout) view.findViewById(R.id.layout_img);
            childViewHolder.checkFrame = (FrameLayout) view.findViewById(R.id.cb_item);
            childViewHolder.sizeView.setTypeface(this.typeface);
            childViewHolder.titleView.setTypeface(this.typeface);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // System cache rows take label and size from the AppInfo list; other rows label the key
        // through getItemLabel and look its size up in sizes.
        if (group.contains("system cache")) {
            childViewHolder.titleView.setText(((AppInfo) this.systemCacheItems.get(childPosition)).getLabel());
            childViewHolder.sizeView.setText(SizeFormatter.formatSize(((AppInfo) this.systemCacheItems.get(childPosition)).getSize()));
        } else {
            childViewHolder.titleView.setText(getItemLabel(child));
            childViewHolder.sizeView.setText(SizeFormatter.formatSize((Double) this.sizes.get(child)));
        }

        switch (group) {
            case "system cache":
                childViewHolder.titleView.setSelected(true);
                childViewHolder.checkFrame.setTag(child);
                childViewHolder.appIcon.setVisibility(View.VISIBLE);
                childViewHolder.iconFrame.setBackgroundResource(0);
                childViewHolder.fileIcon.setVisibility(View.GONE);
                // System cache items have no checkbox of their own and follow only the group
                // checkbox.
                childViewHolder.checkFrame.setVisibility(View.GONE);
                break;
            case "APK":
                childViewHolder.titleView.setSelected(true);
                childViewHolder.checkFrame.setTag(child);
                childViewHolder.appIcon.setVisibility(View.VISIBLE);
                childViewHolder.iconFrame.setBackgroundResource(0);
                childViewHolder.fileIcon.setVisibility(View.GONE);
                childViewHolder.checkFrame.setVisibility(View.VISIBLE);
                // No entry shows unchecked, the same reading dispatchSelection uses for APK.
                if (this.checkedItems.get(child) == null || !((Boolean) this.checkedItems.get(child)).booleanValue()) {
                    childViewHolder.checkIcon.setImageResource(R.drawable.unchecked);
                } else {
                    childViewHolder.checkIcon.setImageResource(R.drawable.checked);
                }

                childViewHolder.checkFrame.setOnClickListener(new ApkCheckListener(this, childPosition));
                break;
            case "Ad Cache":
                Glide.with(this.context).load(Integer.valueOf(R.drawable.ad_cache)).into(childViewHolder.fileIcon);
                childViewHolder.appIcon.setVisibility(View.GONE);
                childViewHolder.fileIcon.setVisibility(View.VISIBLE);
                childViewHolder.iconFrame.setBackgroundResource(R.drawable.image_group_scan_shape);
                childViewHolder.checkFrame.setTag(child);
                childViewHolder.checkFrame.setVisibility(View.VISIBLE);
                // The default is reversed here: no entry shows checked, matching
                // AdCacheCheckListener and dispatchSelection.
                if (this.checkedItems.get(child) == null || ((Boolean) this.checkedItems.get(child)).booleanValue()) {
                    childViewHolder.checkIcon.setImageResource(R.drawable.checked);
                } else {
                    childViewHolder.checkIcon.setImageResource(R.drawable.unchecked);
                }

                childViewHolder.checkFrame.setOnClickListener(new AdCacheCheckListener(this, childPosition));
                break;
            case "Download":
                Glide.with(this.context).load(Integer.valueOf(R.drawable.ic_file)).into(childViewHolder.fileIcon);
                childViewHolder.appIcon.setVisibility(View.GONE);
                childViewHolder.fileIcon.setVisibility(View.VISIBLE);
                childViewHolder.iconFrame.setBackgroundResource(R.drawable.image_group_scan_shape);
                childViewHolder.checkFrame.setTag(child);
                childViewHolder.checkFrame.setVisibility(View.VISIBLE);
                if (this.checkedItems.get(child) == null || !((Boolean) this.checkedItems.get(child)).booleanValue()) {
                    childViewHolder.checkIcon.setImageResource(R.drawable.unchecked);
                } else {
                    childViewHolder.checkIcon.setImageResource(R.drawable.checked);
                }

                childViewHolder.checkFrame.setOnClickListener(new DownloadCheckListener(this, childPosition));
                break;
            case "bin":
                Glide.with(this.context).load(Integer.valueOf(R.drawable.ic_file)).into(childViewHolder.fileIcon);
                childViewHolder.appIcon.setVisibility(View.GONE);
                childViewHolder.fileIcon.setVisibility(View.VISIBLE);
                childViewHolder.iconFrame.setBackgroundResource(R.drawable.image_group_scan_shape);
                childViewHolder.checkFrame.setTag(child);
                childViewHolder.checkFrame.setVisibility(View.VISIBLE);
                if (this.checkedItems.get(child) == null || !((Boolean) this.checkedItems.get(child)).booleanValue()) {
                    childViewHolder.checkIcon.setImageResource(R.drawable.unchecked);
                } else {
                    childViewHolder.checkIcon.setImageResource(R.drawable.checked);
                }

                childViewHolder.checkFrame.setOnClickListener(new BinCheckListener(this, childPosition));
        }
        if (group.equals("APK")) {
            // appIcons is keyed by the first path in the item's list, the same path loadAppIcons
            // parsed; a missing icon falls back to the launcher drawable, and override asks Glide
            // for a 60 by 60 image.
            String apkPath = (String) ((ArrayList) ((HashMap) this.itemsByGroup.get(group)).get(child)).get(0);
            Glide.with(this.context).load("").a(this.appIcons.get(apkPath) == null ? this.context.getResources().getDrawable(R.drawable.ic_launcher) : (Drawable) this.appIcons.get(apkPath)).override(60, 60).into(childViewHolder.appIcon);
        }
        else if (group.equals("system cache")) {
            // Same fallback for system cache entries whose AppInfo carries no icon.
            Glide.with(this.context).load("").a(((AppInfo) this.systemCacheItems.get(childPosition)).getIcon() == null ? this.context.getResources().getDrawable(R.drawable.ic_launcher) : ((AppInfo) this.systemCacheItems.get(childPosition)).getIcon()).override(60, 60).into(childViewHolder.appIcon);
        }
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        // System cache counts its AppInfo list; other groups count their map entries.
        return ((String) this.groupNames.get(groupPosition)).equals("system cache") ? this.systemCacheItems.size() : ((HashMap) this.itemsByGroup.get(this.groupNames.get(groupPosition))).size();
    }

    public Object getGroup(int groupPosition) {
        return this.groupNames.get(groupPosition);
    }

    public int getGroupCount() {
        // Counts itemsByGroup while getGroup reads groupNames, so both must list the same groups;
        // the null map left by the guarded constructor gives 0.
        return this.itemsByGroup != null ? this.itemsByGroup.size() : 0;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Shows each group's selected size and its checkbox state, tagging the checkbox frame with the
     * group position that GroupCheckListener reads.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        String group = (String) getGroup(groupPosition);
        String groupTitle = getGroupTitle(groupPosition);
        GroupViewHolder viewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_group, null);
            viewHolder = new GroupViewHolder();
            viewHolder.expandIcon = (ImageView) view.findViewById(R.id.btn_img_more);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_name_group);
            viewHolder.sizeView = (TextView) view.findViewById(R.id.tv_size_group);
            viewHolder.checkIcon = (ImageView) view.findViewById(R.id.img_cb_group);
            viewHolder.checkFrame = (FrameLayout) view.findViewById(R.id.cb_group);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) view.getTag();
        }
        viewHolder.titleView.setTypeface(this.typeface);
        viewHolder.sizeView.setTypeface(this.typeface);
        if (isExpanded) {
            viewHolder.expandIcon.setImageResource(R.drawable.ic_expand_less);
        } else {
            viewHolder.expandIcon.setImageResource(R.drawable.ic_expand_more);
        }

        viewHolder.expandIcon.setColorFilter(this.context.getResources().getColor(R.color.color_button_group_more));
        viewHolder.titleView.setText(groupTitle);
        // Full size minus left-out size, e.g. APK 30.0 with 20.0 left out shows 10.0.
        groupTitle = SizeFormatter.formatSize(((Double) this.sizes.get(group)) - ((Double) this.unselectedSizes.get(group)));
        viewHolder.sizeView.setText(groupTitle);
        viewHolder.checkFrame.setTag(groupPosition);
        // The defaults used here for an absent entry must match those in GroupCheckListener, or
        // the shown state and the toggle would disagree.
        if (group.equals("Ad Cache") || group.equals("system cache")) {
            if (this.groupChecked.get(groupPosition, true)) {
                viewHolder.checkIcon.setImageResource(R.drawable.checked);
            } else {
                viewHolder.checkIcon.setImageResource(R.drawable.unchecked);
            }

        } else if (this.groupChecked.get(groupPosition, false)) {
            viewHolder.checkIcon.setImageResource(R.drawable.checked);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.unchecked);
        }

        // Sends the default selection to the fragment before any click; updateSummary runs first
        // so dispatchSelection passes a non-null total text.
        if (this.firstLoad) {
            updateSummary();
            dispatchSelection();
            this.firstLoad = false;
        }
        // A new listener per bind; it relies on the position tag set above.
        viewHolder.checkFrame.setOnClickListener(new GroupCheckListener(this));
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
