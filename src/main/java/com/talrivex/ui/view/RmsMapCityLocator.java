/*
 * Maps a province code to a fixed map center for the owning map view. Codes are compared
 * case-insensitively: JL yields the default center, and HB, HB_GK and HB_YX all share the Hebei
 * center. Each call builds a new LatLng.
 */
package com.talrivex.ui.view;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图中心点城市定位器。
 * 
 */
class RmsMapCityLocator {
    /**
     * 要关联的地图视图。
     */
    final RmsMapView owner;
    
    /**
     * 唯一的构造函数。
     * @param mapView 指定要关联的地图视图。
     */
    RmsMapCityLocator(RmsMapView mapView) {
        owner = mapView;
    }

    /**
     * 默认的地图中心点经纬度（长春）。
     * @return 默认的地图中心点。
     */
    public LatLng defaultLocation() {
        return new LatLng(43.883953, 125.331435);
    }
    
    /**
     * 根据省分编码得到对应的中心经纬度。
     * @param cityCode 指定省分编码。
     * @return 该省的中心经纬度，未知编码时返回null。
     */
    public LatLng locationForCode(String cityCode) {
        if ("JL".equalsIgnoreCase(cityCode)) {
            //吉林-长春
            return defaultLocation();
        } else if ("HB".equalsIgnoreCase(cityCode)) {
            //河北-石家庄
            return hebeiLocation();
        } else if ("HB_GK".equalsIgnoreCase(cityCode)) {
            return hebeiLocation();
        } else if ("HB_YX".equalsIgnoreCase(cityCode)) {
            return hebeiLocation();
        }
        
        // Any other code, and null, gives null, so callers must supply their own fallback such as
        // defaultLocation().
        return null;
    }
    
    /**
     * 河北的默认位置（石家庄）。
     * @return 默认的位置。
     */
    public LatLng hebeiLocation() {
        return new LatLng(38.049082, 114.518313);
    }
}
