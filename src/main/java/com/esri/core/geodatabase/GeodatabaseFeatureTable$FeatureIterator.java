package com.esri.core.geodatabase;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.Field;
import com.esri.core.table.TableException;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads features one at a time, on each next(), from the ids kept by nativeCheckIDs.
 */
class GeodatabaseFeatureTable$FeatureIterator
    implements Iterator<Object>
{

    public GeodatabaseFeatureTable$FeatureIterator(GeodatabaseFeatureTable owner, GeodatabaseFeatureTable table, long objectIds[], SpatialReference spatialReference, List fields)
    {
        this.owner = owner;
        position = new AtomicInteger(0);
        if(table == null)
            throw new RuntimeException("table cannot be null");
        if(objectIds == null)
            throw new RuntimeException("oids cannot be null");
        // Only the checked ids are iterated, so size() counts those and not the objectIds passed
        // in.
        checkedIds = owner.nativeCheckIDs(owner.getHandle(), table.tableIndex, objectIds);
        this.table = table;
        this.spatialReference = spatialReference;
        this.fields = fields;
    }

    public int size()
    {
        return checkedIds.length;
    }

    public Feature nextFeature()
    {
        try
        {
            // The position advances only after a successful read, so a TableException leaves it on
            // the same id.
            Feature feature = GeodatabaseFeatureTable.readFeature(table, checkedIds[position.get()], spatialReference, fields);
            position.incrementAndGet();
            return feature;
        }
        catch(TableException tie)
        {
            // Wrapped because Iterator.next cannot declare the checked TableException.
            throw new RuntimeException(tie);
        }
        catch(ArrayIndexOutOfBoundsException aioore)
        {
            // past the last id
            throw new NoSuchElementException();
        }
    }

    @Override
    public boolean hasNext()
    {
        // With an empty checked-id array this is false from the start.
        return position.get() < size();
    }

    @Override
    public Object next()
    {
        return nextFeature();
    }

    @Override
    public void remove()
    {
        // Features cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }

    final GeodatabaseFeatureTable owner;
    private final GeodatabaseFeatureTable table;
    private final SpatialReference spatialReference;
    private final AtomicInteger position;
    private final long checkedIds[];
    private final List<Field> fields;
}
