/*
 * Shows scan results as an expandable list of five fixed groups, built from the size and item maps
 * given to its constructor, with child taps going to ChildClickListener. A result for request code
 * 1 with RESULT_OK removes the cleaned item from both maps, lowers its group total and refreshes
 * the list; cleanItems forwards choices to CleanJunkActivity.setJunkData.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanJunkActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultFragment extends android.support.v4.b.m {
	ArrayList groupNames;
	HashMap sizeMap, itemMap;
	ExpandableListView listView;
	CacheListAdapter adapter;
	CleanJunkActivity activity;
	public ArrayList systemCacheItems = new ArrayList();
	/**
	 * Static, so one value is shared by all instances; ChildClickListener sets it before opening
	 * the clean-file dialog.
	 */
	public static ArrayList selectedItems;
	
	/**
	 * Leaves itemMap null, so the view-building a() returns null.
	 */
	public ResultFragment() {}
	
	@SuppressLint("ValidFragment")
	public ResultFragment(CleanJunkActivity activity, HashMap sizeMap, HashMap itemMap, ArrayList systemCacheItems){
		this.sizeMap = sizeMap;
		this.itemMap = itemMap;
		this.activity = activity;
		this.systemCacheItems = systemCacheItems;
		
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// restored without its scan result: the recreated activity scans again and adds a new one
		if(itemMap == null) return null;
		View view = inflater.inflate(R.layout.fragment_result, container, false);
		listView = (ExpandableListView) view.findViewById(R.id.expandableListView);
		
		// Index 0 is "system cache", the group ChildClickListener ignores.
		groupNames = new ArrayList();
		groupNames.add("system cache");
		groupNames.add("APK");
		groupNames.add("Ad Cache");
		groupNames.add("Download");
		groupNames.add("bin");
		
		adapter = new CacheListAdapter(this, b(), itemMap, groupNames, sizeMap, systemCacheItems);
		
		if(adapter != null){
			listView.setAdapter(adapter);
			
			//expand groups
			for(int i = 0; i < groupNames.size(); i++)
				listView.expandGroup(i);
			
			listView.setOnChildClickListener(new ChildClickListener(this));
		}else
			return null;
	
		return view;
	}
	
	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case Activity.RESULT_OK:
				String groupName = data.getStringExtra("group");
				String childName = data.getStringExtra("item");
				//remove this item from Hashmap
				((HashMap)itemMap.get(groupName)).remove(childName);
				//calculate the cleaned size
				double cleanedSize = (Double) sizeMap.get(groupName) - (Double)sizeMap.get(childName);
				//new size for that group
				sizeMap.put(groupName, cleanedSize);
				//remove this item from sizeMap
				sizeMap.remove(childName);
				adapter.notifyDataSetChanged();
				
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
	
	// the activity's views (btn_boost, tv_scanning) that the adapter reaches
	public View getRootView() {
		return b().getWindow().getDecorView();
	}
	
	public void cleanItems(ArrayList paths, boolean systemCacheSelected, String totalSizeText){ 
		activity.setJunkData(paths, systemCacheSelected, totalSizeText);
	}
	
	@Override
	public void n() {
		super.n();
		// The list cleared here is the one passed to the constructor, so the caller sees it
		// emptied too.
		if(systemCacheItems != null) systemCacheItems.clear();
	}
}
