/*
 * Lists the two shapes, circle or square, an icon can take.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.util;

public enum IconShape {
	CIRCLE,
	SQUARE
}
