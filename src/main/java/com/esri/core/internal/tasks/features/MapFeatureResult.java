/*
 * Wraps a list of attribute maps, plus fields and the transfer-limit flag, as a feature result.
 * The count is the list size, and each iterator call returns a new iterator starting at the first
 * map, so separate passes do not share a position.
 */
package com.esri.core.internal.tasks.features;

import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * FeatureResult whose features are stored as attribute maps.
 */
public class MapFeatureResult extends FeatureResult {

    private ArrayList<Map<String, Object>> features = null;

    public MapFeatureResult(ArrayList<Map<String, Object>> features, ArrayList<Field> fields, boolean bExceedsTransferLimit) {
        super();
        // The list is kept by reference, so later changes to it show up in the count and in
        // iteration.
        this.features = features;
        this.setFields(fields);
        this.setExceededTransferLimit(bExceedsTransferLimit);
    }

    /**
     * Replaces the fields of this result.
     * @param fields the fields
     */
    void updateFields(List<Field> fields){
        setFields(fields);
    }

    @Override
    public long featureCount() {
        return features.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<Object> iterator() {
        return new MapFeatureIterator(features);
    }
}
