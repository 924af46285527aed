/*
 * Defines a map-based query screen: it exposes its map view, clears the query parameters, sets the
 * list footer state and refreshes for a query type and name.
 */
package com.talrivex.ui.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public interface MapQueryView extends BaseView {

    /**
     * @return the mapView
     */
    RmsMapView getMapView();

    /**
     * 清空请求参数
     */
    void clearQueryParam();

    void setFooterBarState(FooterBarState state);

    void refreshView(String queryType, String queryName);
}
