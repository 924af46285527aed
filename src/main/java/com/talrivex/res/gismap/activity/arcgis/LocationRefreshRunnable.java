package com.talrivex.res.gismap.activity.arcgis;

/**
 * 定位刷新
 * 
 */
class LocationRefreshRunnable implements Runnable {

    final TJShowMyLocationActivity$4 owner;

    /**
     * 构造器
     * @param owner4 定位页面中创建本对象的内部类对象
     */
    LocationRefreshRunnable(TJShowMyLocationActivity$4 owner4) {
        this.owner = owner4;
    }

    @Override
    public void run() {
        // Reaches the activity through the inner-class owner that created this runnable.
        owner.activity.checkCalibration();
    }

}
