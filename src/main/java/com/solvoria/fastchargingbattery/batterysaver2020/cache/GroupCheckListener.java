/*
 * Toggles a whole group from its header checkbox. It flips the group's entry in groupChecked,
 * mirrors it into childChecked, sets the group's left-out size to zero or to the full group size,
 * and overwrites every item of that group in checkedItems with the new state, replacing earlier
 * per-item choices. The group position comes from the Integer tag getGroupView sets. System cache
 * has no per-item entries and sets systemCacheSelected instead.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.util.SparseBooleanArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class GroupCheckListener implements View.OnClickListener {
    final CacheListAdapter adapter;

    GroupCheckListener(CacheListAdapter cacheListAdapter) {
        this.adapter = cacheListAdapter;
    }

    public void onClick(View view)
    {
        // Stays false unless the group is currently unchecked, so each branch stores the opposite
        // of the old state.
        boolean checked = false;
        switch ((String) this.adapter.groupNames.get(((Integer) view.getTag()).intValue())) {
            case "APK": {
                SparseBooleanArray groupChecked = this.adapter.groupChecked;
                int position = ((Integer) view.getTag()).intValue();
                // No entry reads as unchecked, so the first click checks APK: checked becomes true
                // and the left-out APK size drops to 0.0.
                if (!this.adapter.groupChecked.get(((Integer) view.getTag()).intValue(), false)) {
                    checked = true;
                }

                groupChecked.put(position, checked);
                this.adapter.childChecked.put(((Integer) view.getTag()).intValue(), this.adapter.groupChecked.get(((Integer) view.getTag()).intValue()));
                if (this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())) {
                    this.adapter.unselectedSizes.put("APK", 0.0d);
                } else {
                    this.adapter.unselectedSizes.put("APK", this.adapter.sizes.get("APK"));
                }

                // Every APK key gets the group state, so any single items toggled before are
                // reset.
                ArrayList keys = new ArrayList(((HashMap) this.adapter.itemsByGroup.get("APK")).keySet());
                int i = 0;
                while (i < keys.size()) {
                    this.adapter.checkedItems.put((String) keys.get(i), Boolean.valueOf(this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())));
                    i++;
                }
                break;
            }
            case "system cache": {
                SparseBooleanArray groupChecked = this.adapter.groupChecked;
                int position = ((Integer) view.getTag()).intValue();
                // No entry reads as checked, as in getGroupView, so the first click unchecks
                // system cache and leaves its whole size out.
                if (!this.adapter.groupChecked.get(((Integer) view.getTag()).intValue(), true)) {
                    checked = true;
                }

                groupChecked.put(position, checked);
                this.adapter.childChecked.put(((Integer) view.getTag()).intValue(), this.adapter.groupChecked.get(((Integer) view.getTag()).intValue()));
                if (this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())) {
                    this.adapter.unselectedSizes.put("system cache", 0.0d);
                    // The flag, not a path list, is what dispatchSelection passes on for system
                    // cache.
                    this.adapter.systemCacheSelected = true;
                } else {
                    this.adapter.unselectedSizes.put("system cache", this.adapter.sizes.get("system cache"));
                    this.adapter.systemCacheSelected = false;
                }
                break;
            }
            case "Ad Cache": {
                SparseBooleanArray groupChecked = this.adapter.groupChecked;
                int position = ((Integer) view.getTag()).intValue();
                // Ad Cache also defaults to checked; the first click stores false for each of its
                // keys, which dispatchSelection then skips even though absent keys would count as
                // selected.
                if (!this.adapter.groupChecked.get(((Integer) view.getTag()).intValue(), true)) {
                    checked = true;
                }

                groupChecked.put(position, checked);
                this.adapter.childChecked.put(((Integer) view.getTag()).intValue(), this.adapter.groupChecked.get(((Integer) view.getTag()).intValue()));
                if (this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())) {
                    this.adapter.unselectedSizes.put("Ad Cache", 0.0d);
                } else {
                    this.adapter.unselectedSizes.put("Ad Cache", this.adapter.sizes.get("Ad Cache"));
                }

                ArrayList keys = new ArrayList(((HashMap) this.adapter.itemsByGroup.get("Ad Cache")).keySet());
                int i = 0;
                while (i < keys.size()) {
                    this.adapter.checkedItems.put((String) keys.get(i), Boolean.valueOf(this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())));
                    i++;
                }
                break;
            }
            case "Download": {
                SparseBooleanArray groupChecked = this.adapter.groupChecked;
                int position = ((Integer) view.getTag()).intValue();
                // Download defaults to unchecked, so the first click selects it fully.
                if (!this.adapter.groupChecked.get(((Integer) view.getTag()).intValue(), false)) {
                    checked = true;
                }

                groupChecked.put(position, checked);
                this.adapter.childChecked.put(((Integer) view.getTag()).intValue(), this.adapter.groupChecked.get(((Integer) view.getTag()).intValue()));
                if (this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())) {
                    this.adapter.unselectedSizes.put("Download", 0.0d);
                } else {
                    this.adapter.unselectedSizes.put("Download", this.adapter.sizes.get("Download"));
                }

                ArrayList keys = new ArrayList(((HashMap) this.adapter.itemsByGroup.get("Download")).keySet());
                int i = 0;
                while (i < keys.size()) {
                    this.adapter.checkedItems.put((String) keys.get(i), Boolean.valueOf(this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())));
                    i++;
                }
                break;
            }
            case "bin": {
                SparseBooleanArray groupChecked = this.adapter.groupChecked;
                int position = ((Integer) view.getTag()).intValue();
                // bin defaults to unchecked as well; its left-out total goes to 0.0 when checked
                // or back to the full bin size when unchecked.
                if (!this.adapter.groupChecked.get(((Integer) view.getTag()).intValue(), false)) {
                    checked = true;
                }

                groupChecked.put(position, checked);
                this.adapter.childChecked.put(((Integer) view.getTag()).intValue(), this.adapter.groupChecked.get(((Integer) view.getTag()).intValue()));
                if (this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())) {
                    this.adapter.unselectedSizes.put("bin", Double.valueOf(0.0d));
                } else {
                    this.adapter.unselectedSizes.put("bin", this.adapter.sizes.get("bin"));
                }

                ArrayList keys = new ArrayList(((HashMap) this.adapter.itemsByGroup.get("bin")).keySet());
                int i = 0;
                while (i < keys.size()) {
                    this.adapter.checkedItems.put((String) keys.get(i), Boolean.valueOf(this.adapter.groupChecked.get(((Integer) view.getTag()).intValue())));
                    i++;
                }
            }
        }

        // A group name not handled above still gets this refresh; updateSummary precedes
        // dispatchSelection so the fragment gets the new total text.
        this.adapter.notifyDataSetChanged();
        this.adapter.updateSummary();
        this.adapter.dispatchSelection();
    }
}
