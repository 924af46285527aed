/*
 * Handles the map configuration response for the show-my-location page. On resp_code "0" it takes
 * the first gismapinfo entry, applies its extent if one is given, adds the tiled base layer plus a
 * new graphics layer, zooms to a fixed box and starts location updates. Any other code only shows
 * resp_desc in a toast. Location updates start only when a base map URL is present, so an entry
 * without one leaves the page without tracking.
 */
package com.talrivex.res.gismap.activity.arcgis;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;

/**
 * 地图获取回调
 */
class MapConfigCallback implements ResponseCallback {

    final TJShowMyLocationActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    MapConfigCallback(TJShowMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String respText) {
        JSONObject jsonObj = JSON.parseObject(respText);
        JSONObject retInfo = jsonObj.getJSONObject("result_info");
        String respCode = retInfo.getString("resp_code");
        String respDesc = retInfo.getString("resp_desc");
        if (!"0".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, respDesc).show();
        } else {
            JSONArray gismapArray = jsonObj.getJSONArray("gismapinfo");
            if (gismapArray != null && gismapArray.size() > 0) {
                JSONObject gismapInfo = gismapArray.getJSONObject(0);
                // 设置地图的范围
                if (!StringUtil.isBlank(gismapInfo.getString("EXTENT"))) {
                    String extent = gismapInfo.getString("EXTENT");
                    // EXTENT is split on ASCII or full-width commas. The parts go into
                    // Envelope(xmin, ymin, xmax, ymax) as coord[0], coord[2], coord[1], coord[3],
                    // so the string is read as xmin,xmax,ymin,ymax; for example "1,3,2,4" gives x
                    // 1 to 3 and y 2 to 4. Any count other than four is ignored.
                    String coord[] = extent.split(",|，");
                    if (coord.length == 4) {
                        Envelope envelope = new Envelope(Double.parseDouble(coord[0]), Double.parseDouble(coord[2]),
                            Double.parseDouble(coord[1]), Double.parseDouble(coord[3]));
                        activity.mapView.setExtent(envelope);
                    }
                }
                String tileLayerUrl = gismapInfo.getString("BASE_MAP_URL");
                if (!StringUtil.isBlank(tileLayerUrl)) {
                    activity.tiledLayer = new ArcGISTiledMapServiceLayer(tileLayerUrl);
                    // Index 0 places the base layer beneath any layers already on the map.
                    activity.mapView.addLayer(activity.tiledLayer, 0);
                    activity.mapView.setGraphicLayer(new GraphicsLayer());
                    // 根据坐标计算附近的矩形框
                    Point point = new Point(117.210813092, 39.1439299033);
                    // Worked numbers: x spans 117.210813092 ± 0.0022522523, about 117.2085608 to
                    // 117.2130653, and y spans about 39.1416776 to 39.1461822. This box replaces
                    // any EXTENT applied above.
                    double offset = 0.0022522522522522522;
                    double jingdu = point.getX() + offset;
                    double jingdu1 = point.getX() - offset;
                    double weidu = point.getY() + offset;
                    double weidu1 = point.getY() - offset;
                    activity.mapView.setExtent(new Envelope(jingdu1, weidu1, jingdu, weidu));
                    activity.startLocationUpdates();
                }
            }
        }
    }

}
