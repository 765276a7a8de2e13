/*
 * Keeps a static, process-wide handoff store keyed by class name. putMetadata files an object
 * under the next index for its class and returns that index. popMetadata, called with the same
 * class and index, returns the object once and removes it. Both maps are created on the first
 * successful put.
 */
package com.elbelor.sdk.util;

import java.util.HashMap;

public final class ActivityMetadataManager {

	private static HashMap<String, HashMap<Integer, Object>> metadataMap = null;
	private static HashMap<String, Integer> metadataIndex = null;

	public static int putMetadata(Class<?> clazz, Object metadata) {
		// Null is refused with -1 and does not advance the index.
		if (metadata == null) {
			return -1;
		}

		if (metadataMap == null) {
			metadataMap = new HashMap<String, HashMap<Integer,Object>>();
			metadataIndex = new HashMap<String, Integer>();
		}

		String metadataClassName = clazz.getName();

		Integer index = metadataIndex.get(metadataClassName);
		// Indices per class start at 0 and only grow, so a popped index is never reused.
		index = (index != null) ? (index + 1) : 0;

		metadataIndex.put(metadataClassName, index);

		HashMap<Integer, Object> data = metadataMap.get(metadataClassName);
		if (data == null) {
			data = new HashMap<Integer, Object>();
			metadataMap.put(metadataClassName, data);
		}

		data.put(index, metadata);

		return index;
	}

	public static Object popMetadata(Class<?> clazz, int index) {
		if (metadataMap == null) {
			return null;
		}

		String metadataClassName = clazz.getName();

		// An unknown class, an unknown index or a second pop all give null.
		HashMap<Integer, Object> data = metadataMap.get(metadataClassName);
		if (data != null) {
			Object metadata = data.get(index);
			if (metadata != null) {
				data.remove(index);
				return metadata;
			}
		}

		return null;
	}

}
