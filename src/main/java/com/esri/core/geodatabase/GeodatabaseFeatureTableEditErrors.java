/*
 * Collects edit errors in two separate lists, one for features and one for attachments, filled by
 * the add methods and read through the getters.
 */
package com.esri.core.geodatabase;

import java.util.ArrayList;
import java.util.List;

public class GeodatabaseFeatureTableEditErrors
{

    public GeodatabaseFeatureTableEditErrors()
    {
        // Both lists start empty, so the getters never return null.
        featureErrors = new ArrayList<GeodatabaseEditError>();
        attachmentErrors = new ArrayList<GeodatabaseEditError>();
    }

    public void addAttachmentError(GeodatabaseEditError result)
    {
        attachmentErrors.add(result);
    }

    public void addFeatureError(GeodatabaseEditError result)
    {
        featureErrors.add(result);
    }

    /**
     * Returns the live list rather than a copy, so later adds show up in it and callers can change
     * it.
     */
    public List<GeodatabaseEditError> getAttachmentEditResults()
    {
        return attachmentErrors;
    }

    public List<GeodatabaseEditError> getFeatureEditResults()
    {
        return featureErrors;
    }

    private List<GeodatabaseEditError> featureErrors;
    private List<GeodatabaseEditError> attachmentErrors;
}
