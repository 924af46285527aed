/*
 * Runnable that calls checkCalibration on its owning show-my-location activity when run; whoever
 * posts it decides the timing.
 */
package com.talrivex.res.gismap.activity.arcgis;

/**
 * 定位刷新
 * 
 */
class LocationRefreshRunnable implements Runnable {

    final TJShowMyLocationActivity owner;

    /**
     * 构造器
     * @param owner 定位页面
     */
    LocationRefreshRunnable(TJShowMyLocationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.checkCalibration();
    }

}
