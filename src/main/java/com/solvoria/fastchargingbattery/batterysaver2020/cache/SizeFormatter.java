/*
 * Turns a byte count into text with a KB, MB or GB unit using 1024-based steps, printing two, one
 * or no decimals as the number passes 10 and 100.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import java.text.DecimalFormat;

public class SizeFormatter {
	
	public static String formatSize(double total){
		String result;
		if (total < 1024 * 1024) {
			double size = total / 1024;
			String sizeString = size < 10 ? new DecimalFormat("#.##").format(size)
					: size < 100 ? new DecimalFormat("#.#").format(size)
							: new DecimalFormat("#").format(size);
			result = sizeString + " KB";
		} else if (total < 1024 * 1024 * 1024) {
			// Example: 5000000 bytes is at least 1024 * 1024, so 5000000 / 1048576 ≈ 4.77, under
			// 10, gives "4.77 MB"; anything under 1024 * 1024, zero included, is shown in KB.
			double size = total / 1048576;
			String sizeString = size < 10 ? new DecimalFormat("#.##").format(size)
					: size < 100 ? new DecimalFormat("#.#").format(size)
							: new DecimalFormat("#").format(size);
			result = sizeString + " MB";
		} else {
			double size = total / 1073741824;
			String sizeString = size < 10 ? new DecimalFormat("#.##").format(size)
					: size < 100 ? new DecimalFormat("#.#").format(size)
							: new DecimalFormat("#").format(size);
			result = sizeString + " GB";
		}
		
		return result;
	}

}
