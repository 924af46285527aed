/*
 * Map state for AddrAreaMapPresenter: a four-value extent (xmin, ymin, xmax, ymax) and a layer
 * URL, starting as zeros and an empty string.
 */
package com.talrivex.res.grid.presenter.impl;

class AddrMapState {

    final AddrAreaMapPresenter owner;

    double[] extent;

    String layerUrl;

    double[] center;

    AddrMapState(AddrAreaMapPresenter owner) {
        this.owner = owner;
        extent = new double[4];
        layerUrl = "";
        center = new double[2];
    }
}
