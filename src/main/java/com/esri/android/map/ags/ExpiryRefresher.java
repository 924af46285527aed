/*
 * Base refresh policy: refresh re-queries every feature with a "1=1" where clause once the view is
 * ready, and checkRefresh starts that while a refresh is pending. The shared refreshed flag is
 * cleared when a refresh begins and set by FeatureSetCallback when results arrive. Feature
 * collection layers are never queried.
 */
package com.esri.android.map.ags;

import com.esri.core.tasks.ags.query.Query;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

class ExpiryRefresher implements Serializable {
    private static final long serialVersionUID = 1L;
    final ArcGISFeatureLayer layer;
    AtomicBoolean refreshed;
    boolean pending;

    ExpiryRefresher(ArcGISFeatureLayer layer) {
        this.layer = layer;
        this.pending = true;
        // Feature collection layers start out already refreshed.
        this.refreshed = new AtomicBoolean(layer.featureCollection);
    }

    public void refresh(boolean immediate) {
        if(!this.layer.featureCollection) {
            this.refreshed.getAndSet(false);
            if(this.layer.isViewReady()) {
                this.layer.createStatusHandler();
                // pending is cleared only once the query is actually sent; if the view is not
                // ready it stays true, so a later checkRefresh tries again.
                this.pending = false;
                Query query = new Query();
                query.setWhere("1=1");
                this.layer.queryFeaturesRemote(this.layer.applyLayerQueryDefaults(query), new FeatureSetCallback(this.layer, null, null, false, this.refreshed, false, false), true);
            }
        }

    }

    public boolean checkRefresh() {
        if(this.pending) {
            if(this.layer.featureCollection) {
                this.pending = false;
            } else {
                this.refresh(true);
            }
        }

        return false;
    }
}
