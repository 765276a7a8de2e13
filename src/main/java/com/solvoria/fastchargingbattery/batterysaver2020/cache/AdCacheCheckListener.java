/*
 * Toggles one Ad Cache item's checkbox and keeps the adapter's left-out Ad Cache total in step,
 * then refreshes the list, the summary and the selection sent to the fragment. The key comes from
 * the view's tag, but the size is looked up by childPosition in the Ad Cache map's key order, so
 * both must name the same item.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class AdCacheCheckListener implements View.OnClickListener {
    final CacheListAdapter adapter;
    private final int childPosition;

    AdCacheCheckListener(CacheListAdapter cacheListAdapter, int childPosition) {
        this.adapter = cacheListAdapter;
        this.childPosition = childPosition;
    }

    public void onClick(View view) {
        Boolean checked = (Boolean) this.adapter.checkedItems.get(view.getTag());
        HashMap checkedItems = this.adapter.checkedItems;
        String key = (String) view.getTag();
        // A missing entry means the item is still checked
        if (checked == null || checked.booleanValue()) {
            checked = Boolean.valueOf(false);
        } else {
            checked = Boolean.valueOf(true);
        }

        // With no entry the first click stores false, so the item's size is added to the left-out
        // total, e.g. 0.0 + 12.5 = 12.5.
        checkedItems.put(key, checked);
        if (((Boolean) this.adapter.checkedItems.get(view.getTag())).booleanValue()) {
            this.adapter.unselectedSizes.put("Ad Cache", Double.valueOf(((Double) this.adapter.unselectedSizes.get("Ad Cache")).doubleValue() - ((Double) this.adapter.sizes.get(new ArrayList(((HashMap) this.adapter.itemsByGroup.get("Ad Cache")).keySet()).get(this.childPosition))).doubleValue()));
        } else {
            this.adapter.unselectedSizes.put("Ad Cache", Double.valueOf(((Double) this.adapter.unselectedSizes.get("Ad Cache")).doubleValue() + ((Double) this.adapter.sizes.get(new ArrayList(((HashMap) this.adapter.itemsByGroup.get("Ad Cache")).keySet()).get(this.childPosition))).doubleValue()));
        }

        // updateSummary must come before dispatchSelection, which forwards the total text it
        // computes.
        this.adapter.notifyDataSetChanged();
        this.adapter.updateSummary();
        this.adapter.dispatchSelection();
    }
}
