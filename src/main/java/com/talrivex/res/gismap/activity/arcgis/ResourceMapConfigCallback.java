/*
 * Applies the map configuration response for the nearby-resource page. On resp_code "0" it sets
 * the map extent from the first result_data entry and adds a dynamic layer at the entry's mobile
 * service address; any other code shows resp_desc in a toast. It starts no location updates.
 */
package com.talrivex.res.gismap.activity.arcgis;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.core.geometry.Envelope;

/**
 * 获取地图配置信息
 */
class ResourceMapConfigCallback implements ResponseCallback {

    final NearbyResourceArcgisActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    ResourceMapConfigCallback(NearbyResourceArcgisActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求完成的回调方法
     * 
     * @param respText 响应内容
     */
    @Override
    public void onComplete(String respText) {
        JSONObject jsonObj = JSON.parseObject(respText);
        JSONObject retInfo = jsonObj.getJSONObject("result_info");
        String respCode = retInfo.getString("resp_code");
        String respDesc = retInfo.getString("resp_desc");
        if (!"0".equalsIgnoreCase(respCode)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, respDesc).show();
        } else {
            JSONArray array = jsonObj.getJSONArray("result_data");
            if (array != null && array.size() > 0) {
                JSONObject jsonElement = array.getJSONObject(0);
                // Missing bounds read as 0 through getDoubleValue, so an entry without them gives
                // a zero-sized extent at 0,0.
                Envelope envelope = new Envelope(jsonElement.getDoubleValue("xmin"), jsonElement
                    .getDoubleValue("ymin"), jsonElement.getDoubleValue("xmax"), jsonElement.getDoubleValue("ymax"));
                activity.mapView.setExtent(envelope);
                // The raw address goes through SysUser.getArcgisServerAddress first. A blank
                // result skips the layer, leaving only the extent set.
                String dynamicLayerUrl = SysUser.getArcgisServerAddress(jsonElement.getString("serviceaddressmobile"));
                if (!StringUtil.isBlank(dynamicLayerUrl)) {
                    activity.dynamicLayer = new ArcGISDynamicMapServiceLayer(dynamicLayerUrl);
                    activity.mapView.addLayer(activity.dynamicLayer, 0);
                    activity.mapView.setGraphicLayer(activity.mapView.getGraphicsLayer());
                }
            }
        }
    }

}
