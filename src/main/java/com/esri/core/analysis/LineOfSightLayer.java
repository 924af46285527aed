/*
 * Wraps a LineOfSight analysis as a map layer: the constructor stores the analysis and runs
 * initLayer, which creates the native layer, attaches the analysis handle to it and reports either
 * INITIALIZED or status code -1000.
 */
package com.esri.core.analysis;

import android.util.Log;

import com.esri.android.map.Layer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.map.AnalysisLayerInternal;

/**
 * Layer type used for line of sight analysis rendering.
 */
public class LineOfSightLayer extends Layer
{
    private LineOfSight lineOfSight;

    public LineOfSightLayer(LineOfSight lineOfSight)
    {
        this.lineOfSight = lineOfSight;

        // Must run after the field assignment, because initLayer reads lineOfSight.getId().
        initLayer();
    }

    @Override
    protected long create()
    {
    	return AnalysisLayerInternal.createLayer();
    }

    /**
     * @see com.esri.android.map.Layer#initLayer()
     */
    @Override
    protected void initLayer()
    {                
        if (nativeHandle == 0)
            nativeHandle = create();

        // getId() is 0 once the LineOfSight has been disposed, so a disposed analysis never gets
        // attached.
        if (nativeHandle == 0 || lineOfSight.getId() == 0)
            changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
        else try
        {   
        	AnalysisLayerInternal.setAnalysisFunction(nativeHandle, lineOfSight.getId());

            // WGS84 becomes the default only when the native check accepts it; otherwise the
            // default stays null.
            setDefaultSpatialReference(
                AnalysisLayerInternal.checkSpatialReference(nativeHandle, SpatialReference.WKID_WGS84) ?
                SpatialReference.create(SpatialReference.WKID_WGS84) : null);
                
            this.setFullExtent(this.getFullExtent());
            changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
        }
        catch (Exception e)
        {
            Log.e("ArcGIS", "url = " + getUrl(), e);
            // Any exception while attaching ends in the same -1000 status as a zero handle.
            changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
        }
    }  
}
