/*
 * Orders AppInfo items by size, largest first: sizes 5 and 3 give -1, so 5 comes first, and equal
 * sizes give 0.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import java.util.Comparator;

import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

public class DescendingItemComparator implements Comparator {

	public int compareItems(AppInfo first, AppInfo second) {
		if (first.getSize() == second.getSize()) {
			return 0;
		}
		return first.getSize() < second.getSize() ? 1 : -1;
	}

	public int compare(Object first, Object second) {
		return compareItems((AppInfo) first, (AppInfo) second);
	}
}
