/*
 * Declares an empty final class with no fields or methods.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

public final class ConstantsHolder {
}
