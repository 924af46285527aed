/*
 * Refresh policy that queries only the features within the current map extent, enlarged by the
 * layer's buffer factor. checkRefresh compares the view with the extent last queried and
 * re-queries when it is no longer covered, the scale has shrunk past the constraint factor, or a
 * refresh is still pending. refresh stores the buffered extent as both lastExtent and the layer's
 * viewExtent before sending the query.
 */
package com.esri.android.map.ags;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.tasks.ags.query.Query;

class ExtentRefresher extends ExpiryRefresher {
    private static final long serialVersionUID = 1L;
    final ArcGISFeatureLayer layer2;
    private Envelope lastExtent = null;

    ExtentRefresher(ArcGISFeatureLayer layer) {
        super(layer);
        this.layer2 = layer;
    }

    private Envelope expandExtent(Envelope extent) {
        // Example: a 100 by 50 extent centred at (10, 20) with bufferFactor 1.5 becomes a 150 by
        // 75 envelope with the same centre; factors of 1.0 or less, and null or empty extents,
        // come back unchanged.
        if(extent != null && !extent.isEmpty() && layer2.bufferFactor > 1.0D) {
            Point pt = extent.getCenter();
            double w = extent.getWidth() * layer2.bufferFactor;
            double h = extent.getHeight() * layer2.bufferFactor;
            Envelope query = new Envelope(pt, w, h);
            query.normalize();
            return query;
        } else {
            return extent;
        }
    }

    private void queryExtent(Envelope extent, SpatialReference sr) {
        if(extent != null && !extent.isEmpty()) {
            Query query = new Query();
            query.setGeometry(extent);
            query.setInSpatialReference(sr);
            // No selection method and both replace and append off, so FeatureSetCallback syncs the
            // results into the layer, with the queried extent as its envelope.
            layer2.queryFeaturesRemote(layer2.applyLayerQueryDefaults(query), new FeatureSetCallback(layer2, null, extent, false, this.refreshed, false, false), true);
        }

    }

    // Decides whether the cached extent still serves the current view; partial overlaps at the
    // edge of the full extent count as covered unless the last query hit the transfer limit.
    private boolean isExtentCovered(Envelope cache, Envelope extent) {
        boolean result = true;
        Envelope full = layer2.getProjectedFullExtent();
        if(cache == null || cache.isEmpty() || extent == null || extent.isEmpty()) {
            result = false;
        } else {
            boolean inside = cache.getXMin() <= extent.getXMin() && cache.getXMax() >= extent.getXMax() && cache.getYMin() <= extent.getYMin() && cache.getYMax() >= extent.getYMax();
            if(inside) {
                // Even a view fully inside the cache is re-queried when requerying on the transfer
                // limit is enabled and the last result was truncated.
                if(layer2.requeryIfExceededTransferLimit && layer2.lastQueryExceededTransferLimit) {
                    result = false;
                }
            } else if(full != null && !full.isEmpty() && cache.contains(full)) {
                result = true;
            } else if(full != null && !this.layer2.lastQueryExceededTransferLimit) {
                // When the cache sticks out past the full extent's left edge, the view counts as
                // covered only if its right edge lies strictly inside the cache horizontally and
                // its bottom and top strictly inside vertically. The next three branches apply the
                // same test for the right, bottom and top edges. Example: cache (-50,0)-(100,100)
                // and view (-80,10)-(50,90) count as covered even though the view extends left of
                // the cache.
                if(cache.getXMin() < full.getXMin()) {
                    if(extent.getXMax() <= cache.getXMin() || extent.getXMax() >= cache.getXMax() || extent.getYMin() <= cache.getYMin() || extent.getYMax() >= cache.getYMax()) {
                        result = false;
                    }
                } else if(cache.getXMax() > full.getXMax()) {
                    if(extent.getXMin() >= cache.getXMax() || extent.getXMin() <= cache.getXMin() || extent.getYMin() <= cache.getYMin() || extent.getYMax() >= cache.getYMax()) {
                        result = false;
                    }
                } else if(cache.getYMin() < full.getYMin()) {
                    if(extent.getYMax() <= cache.getYMin() || extent.getYMax() >= cache.getYMax() || extent.getXMin() <= cache.getXMin() || extent.getXMax() >= cache.getXMax()) {
                        result = false;
                    }
                } else if(cache.getYMax() > full.getYMax()) {
                    if(extent.getYMin() >= cache.getYMax() || extent.getYMin() <= cache.getYMin() || extent.getXMin() <= cache.getXMin() || extent.getXMax() >= cache.getXMax()) {
                        result = false;
                    }
                } else if(!inside) {
                    result = false;
                }
            } else {
                // Without a full extent, or after a truncated query, any view not fully inside the
                // cache is treated as uncovered.
                result = false;
            }
        }

        return result;
    }

    private boolean isScaleChanged(Envelope extent) {
        // Example: a previous viewExtent 200 wide with constraintFactor 0.5 flags a change once
        // the view is narrower than 100; either dimension is enough, and null or empty extents
        // never count.
        return layer2.viewExtent != null && !layer2.viewExtent.isEmpty() && extent != null && !extent.isEmpty() && (extent.getWidth() < layer2.viewExtent.getWidth() * layer2.constraintFactor || extent.getHeight() < layer2.viewExtent.getHeight() * layer2.constraintFactor);
    }

    @Override
    public void refresh(boolean immediate) {
        if(!this.layer2.featureCollection) {
            Envelope extent = this.layer2.getExtentEnvelope();
            // refreshed is cleared before the view-ready check, so if nothing is sent now it stays
            // false until a later query's results arrive.
            this.refreshed.getAndSet(false);
            this.layer2.createStatusHandler();
            if(this.layer2.isViewReady()) {
                if(extent != null && !extent.isEmpty()) {
                    this.lastExtent = this.expandExtent(extent);
                    this.pending = false;
                    this.layer2.viewExtent = this.lastExtent;
                    this.queryExtent(this.lastExtent, this.layer2.getSpatialReference());
                }

            }
        }
    }

    @Override
    public boolean checkRefresh() {
        boolean result = true;
        Envelope extent = this.layer2.getExtentEnvelope();
        if(this.layer2.featureCollection) {
            this.pending = false;
        } else if(!this.pending && this.lastExtent != null && this.isExtentCovered(this.lastExtent, extent) && !this.isScaleChanged(extent)) {
            result = true;
        } else {
            // Every other case for a non-collection layer starts a refresh and returns false; a
            // feature collection returns true without querying.
            this.refresh(true);
            result = false;
        }

        return result;
    }
}
