/*
 * Walks a list of attribute maps in order, one map per next call, keeping the index in a counter
 * that hasNext compares with the list size. Reading past the end returns null instead of throwing,
 * and remove is rejected.
 */
package com.esri.core.internal.tasks.features;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class MapFeatureIterator implements Iterator<Object> {
	private ArrayList<Map<String, Object>> features = null;
	AtomicInteger position = new AtomicInteger(0);

	public MapFeatureIterator(ArrayList<Map<String, Object>> features) {
		if (features == null) {
			throw new RuntimeException("features cannot be null");
		}
		this.features = features;
	}

	public int size() {
		return features.size();
	}

	public Map<String, Object> nextFeature() {

		Map<String, Object> ret = null;

		try {
			// Reads first, then advances, so a failed get leaves the position where it was.
			ret = features.get(position.get());
			position.incrementAndGet();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public boolean hasNext() {

		return position.get() < size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object next() {
		return nextFeature();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
