package com.talrivex.res.grid.presenter;

import com.talrivex.ui.presenter.Presenter;

/**
 * View that opens the building map page or queries the building location.
 */
public interface BuildingInfoView extends Presenter {

    void openMapPage();

    void queryBuildingLocation();

}
