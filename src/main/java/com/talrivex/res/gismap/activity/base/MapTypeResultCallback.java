/*
 * Handles replies to queryMapResult. After a success check on resultInfo, a nonzero reply type
 * replaces queryMode. A non-empty datas array is then passed to onSubResultsReceived only when the
 * mode is TYPE_AREA.
 */
package com.talrivex.res.gismap.activity.base;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

/**
 @ClassName: MapTypeResultCallback
 @Description: 按区域或ID查询地图资源的响应回调
*/
class MapTypeResultCallback implements ResponseCallback {
    final MapBaseActivity activity;

    public void onComplete(String resp) {
        JSONObject obj = JSONObject.parseObject(resp);
        JSONObject resultInfoObj = obj.getJSONObject("resultInfo");
        if(!"0".equalsIgnoreCase(resultInfoObj.getString("resultKey"))){
            String remarks = resultInfoObj.getString("resultValue");
            Toast.makeText(activity, remarks, Toast.LENGTH_SHORT).show();
            return;
        }
            // A zero type keeps the previous queryMode; e.g. type 3 sets TYPE_AREA, so the data
            // reaches onSubResultsReceived.
            int currentType = obj.getIntValue("type");
            if (currentType != 0){
                activity.queryMode = currentType;
            }
            JSONArray temp2 = obj.getJSONArray("datas");
            if(temp2 != null){
                if (temp2.size() == 0){
                    // An empty or missing datas array leaves the activity unchanged.
                    return;
                }
                if (activity.queryMode == activity.TYPE_POINT) {
                    //点
                }else if (activity.queryMode == activity.TYPE_LINE) {
                    //线
                }else if (activity.queryMode == activity.TYPE_AREA) {
                    activity.onSubResultsReceived(temp2);
                }
            }



    }

    MapTypeResultCallback(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
    }
}
