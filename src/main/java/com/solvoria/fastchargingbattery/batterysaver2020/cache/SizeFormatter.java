package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import java.text.DecimalFormat;

public class SizeFormatter {
	
	public static String formatSize(double total){
		String result;
		if (total < 1024 * 1024) {
			double todo = total / 1024;
			String sizeString = todo < 10 ? new DecimalFormat("#.##").format(todo)
					: todo < 100 ? new DecimalFormat("#.#").format(todo)
							: new DecimalFormat("#").format(todo);
			result = sizeString + " KB";
		} else if (total < 1024 * 1024 * 1024) {
			double todo = total / 1048576;
			String sizeString = todo < 10 ? new DecimalFormat("#.##").format(todo)
					: todo < 100 ? new DecimalFormat("#.#").format(todo)
							: new DecimalFormat("#").format(todo);
			result = sizeString + " MB";
		} else {
			double todo = total / 1073741824;
			String sizeString = todo < 10 ? new DecimalFormat("#.##").format(todo)
					: todo < 100 ? new DecimalFormat("#.#").format(todo)
							: new DecimalFormat("#").format(todo);
			result = sizeString + " GB";
		}
		
		return result;
	}

}
