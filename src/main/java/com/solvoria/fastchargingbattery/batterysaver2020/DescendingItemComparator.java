package com.solvoria.fastchargingbattery.batterysaver2020;

import java.util.Comparator;

import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

public class DescendingItemComparator implements Comparator {

	public int compareItems(AppInfo paramAppInfo1, AppInfo paramAppInfo2) {
		if (paramAppInfo1.getSize() == paramAppInfo2.getSize()) {
			return 0;
		}
		return paramAppInfo1.getSize() < paramAppInfo2.getSize() ? 1 : -1;
	}

	public int compare(Object paramObject1, Object paramObject2) {
		return compareItems((AppInfo) paramObject1, (AppInfo) paramObject2);
	}
}
