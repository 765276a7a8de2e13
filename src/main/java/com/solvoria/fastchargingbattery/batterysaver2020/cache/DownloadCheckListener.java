/*
 * Toggles one Download item's checkbox and shifts its size into or out of the adapter's left-out
 * Download total, then refreshes the list, the summary and the fragment selection. The toggled key
 * is the view's tag, and the size is taken from the key at childPosition in the Download map's key
 * order, so both orders must match.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class DownloadCheckListener implements View.OnClickListener {
    final CacheListAdapter adapter;
    private final int childPosition;

    DownloadCheckListener(CacheListAdapter cacheListAdapter, int childPosition) {
        this.adapter = cacheListAdapter;
        this.childPosition = childPosition;
    }

    public void onClick(View view) {
        Boolean checked = (Boolean) this.adapter.checkedItems.get(view.getTag());
        HashMap checkedItems = this.adapter.checkedItems;
        String key = (String) view.getTag();
        // A missing entry is read as unchecked, so the first click checks.
        if (checked == null || !checked.booleanValue()) {
            checked = Boolean.valueOf(true);
        } else {
            checked = Boolean.valueOf(false);
        }

        checkedItems.put(key, checked);
        if (((Boolean) this.adapter.checkedItems.get(view.getTag())).booleanValue()) {
            // Left-out Download total starts at the group's full size; checking a 5.0 item from
            // 8.0 leaves 3.0 out.
            this.adapter.unselectedSizes.put("Download", Double.valueOf(((Double) this.adapter.unselectedSizes.get("Download")).doubleValue() - ((Double) this.adapter.sizes.get(new ArrayList(((HashMap) this.adapter.itemsByGroup.get("Download")).keySet()).get(this.childPosition))).doubleValue()));
        } else {
            this.adapter.unselectedSizes.put("Download", Double.valueOf(((Double) this.adapter.unselectedSizes.get("Download")).doubleValue() + ((Double) this.adapter.sizes.get(new ArrayList(((HashMap) this.adapter.itemsByGroup.get("Download")).keySet()).get(this.childPosition))).doubleValue()));
        }

        // Order matters: dispatchSelection sends the text that updateSummary has just refreshed.
        this.adapter.notifyDataSetChanged();
        this.adapter.updateSummary();
        this.adapter.dispatchSelection();
    }
}
