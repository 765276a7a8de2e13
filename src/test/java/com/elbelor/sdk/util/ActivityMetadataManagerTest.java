/*
 * Checks that each put hands out the next consecutive id, and that popping an id returns its
 * object once and null after that.
 */
package com.elbelor.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ActivityMetadataManagerTest {

    @Test
    public void handsEachObjectOverOnce() {
        int first = ActivityMetadataManager.putMetadata(ActivityMetadataManagerTest.class, "a");
        int second = ActivityMetadataManager.putMetadata(ActivityMetadataManagerTest.class, "b");
        assertEquals(first + 1, second);
        assertEquals("b", ActivityMetadataManager.popMetadata(ActivityMetadataManagerTest.class, second));
        // The second pop finds nothing because the first one removed the entry.
        assertNull(ActivityMetadataManager.popMetadata(ActivityMetadataManagerTest.class, second));
    }
}
