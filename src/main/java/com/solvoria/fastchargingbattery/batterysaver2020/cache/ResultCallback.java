/*
 * Passes an implementer the grouped items, size map and system cache list together.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.cache;

import java.util.ArrayList;
import java.util.HashMap;

public interface ResultCallback {
    void onResult(HashMap itemsByGroup, HashMap sizes, ArrayList systemCacheItems);
}
