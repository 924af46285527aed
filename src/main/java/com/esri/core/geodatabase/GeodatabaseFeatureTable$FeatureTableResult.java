package com.esri.core.geodatabase;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.FeatureResult;

import java.util.Iterator;
import java.util.List;

/**
 * A FeatureResult whose features are read from the table on demand by object id.
 */
class GeodatabaseFeatureTable$FeatureTableResult extends FeatureResult
{

    GeodatabaseFeatureTable$FeatureTableResult(GeodatabaseFeatureTable owner, GeodatabaseFeatureTable table, long oids[], SpatialReference spatialReference, String displayFieldName, 
            String objectIdFieldName, List fields)
    {
        objectIds = null;
        this.spatialReference = null;
        this.table = null;
        this.owner = owner;
        // Null oids become an empty array, so featureCount() returns 0 and the iterator never gets
        // null.
        objectIds = oids != null ? oids : new long[0];
        this.spatialReference = spatialReference;
        this.table = table;
        setDisplayFieldName(displayFieldName);
        setObjectIdFieldName(objectIdFieldName);
        setFields(fields);
    }

    @Override
    public long featureCount()
    {
        return objectIds.length;
    }

    @Override
    public Iterator<Object> iterator()
    {
        // Each call returns a fresh iterator that starts at the first id and checks the ids
        // natively again.
        return new GeodatabaseFeatureTable$FeatureIterator(owner, table, objectIds, spatialReference, getFields());
    }

    final GeodatabaseFeatureTable owner;
    long objectIds[];
    SpatialReference spatialReference;
    GeodatabaseFeatureTable table;
}
