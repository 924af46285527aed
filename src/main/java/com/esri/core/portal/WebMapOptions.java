/*
 * Holds a web map's map options, which WebMap.parseJson writes straight into these fields from its
 * "mapOptions" JSON object.
 */
package com.esri.core.portal;

@SuppressWarnings("unused")
final class WebMapOptions {

    final WebMap webMap;

    /**
     * Stays null unless a "time" key appears; a non-array value yields an empty array.
     */
    double[] times;
    double utcOffset;
    double minScale;
    double maxScale;

    WebMapOptions(WebMap webMap) {
        this.webMap = webMap;
    }

    private double getMinScale() {
        return minScale;
    }

    private double getMaxScale() {
        return maxScale;
    }

    public double[] getTimes() {
        return times;
    }

    public double getUtcOffset() {
        return utcOffset;
    }
}
