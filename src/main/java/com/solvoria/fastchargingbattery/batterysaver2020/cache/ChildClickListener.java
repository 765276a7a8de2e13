/*
 * Handles taps on child rows: outside the system cache group it stores the tapped item's path list
 * in ResultFragment.selectedItems and opens a clean-file dialog with that item's name and size.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.view.View;
import android.widget.ExpandableListView;

import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final ResultFragment fragment;
	
	ChildClickListener(ResultFragment fragment){
		this.fragment = fragment;
	}
	
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		if(!((String)fragment.groupNames.get(groupPosition)).contains("system cache")){
			// childPosition indexes a list copied from the group's key set, so rows must be listed
			// in that same key order for the right item to be picked.
			ArrayList itemNames = new ArrayList(((HashMap)fragment.itemMap.get(fragment.groupNames.get(groupPosition))).keySet());
			ResultFragment.selectedItems = (ArrayList) ((HashMap)fragment.itemMap.get(fragment.groupNames.get(groupPosition))).get(itemNames.get(childPosition));
			DialogManager dialogManager = new DialogManager(fragment.b());
			dialogManager.showCleanFileDialog((String)itemNames.get(childPosition), ((Double)fragment.sizeMap.get(itemNames.get(childPosition))).doubleValue());
		}
		
		// Returns true for every child tap, system cache rows included.
		return true;
	}

}
