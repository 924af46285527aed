/*
 * Refresh policy that never queries: pending starts false, refresh does nothing and checkRefresh
 * always returns true.
 */
package com.esri.android.map.ags;

class NoRefresher extends ExpiryRefresher {
    private static final long serialVersionUID = 1L;
    final ArcGISFeatureLayer layer3;

    public NoRefresher(ArcGISFeatureLayer layer) {
        super(layer);
        this.layer3 = layer;
        this.pending = false;
    }

    @Override
    public void refresh(boolean immediate) {
    }

    @Override
    public boolean checkRefresh() {
        return true;
    }
}
