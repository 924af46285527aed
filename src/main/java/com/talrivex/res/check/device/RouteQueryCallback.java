/*
 * Handles the route query reply for RouteTopoPresenter by reading queryRouteByIdRsp. Failures are
 * reported as toasts. On ResultKey "0", each routeInfo object becomes a string map appended to the
 * presenter's routeInfoList, and the topology is then built and rendered.
 */
package com.talrivex.res.check.device;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class RouteQueryCallback implements ResponseCallback {
    final RouteTopoPresenter presenter;

    RouteQueryCallback(RouteTopoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String respMsg) {
    //将字符切换成json
    JSONObject   respJB = JSONObject.parseObject(respMsg);
        JSONObject   routerInfo =   respJB.getJSONObject("queryRouteByIdRsp");
        JSONObject resultInfo = routerInfo.getJSONObject("resultInfo");
    // A missing or empty resultInfo is reported as a failed query.
    if (resultInfo == null || resultInfo.isEmpty()) {
        Toast.makeText(presenter.activity.getApplicationContext(), "查询失败！", Toast.LENGTH_SHORT).show();
        return;
    }

    if (!"0".equalsIgnoreCase(resultInfo.getString("ResultKey"))) {
        Toast.makeText(presenter.activity.getApplicationContext(), resultInfo.getString("ResultValue"), Toast.LENGTH_SHORT).show();
    } else {
        JSONArray  routeInfoArray = routerInfo.getJSONArray("routeInfo");
        if(routeInfoArray != null){
        for(int j=0;j<routeInfoArray.size();j++){
            // Each field of the route object is copied with getString, so numeric values arrive as
            // their string forms.
            HashMap<String,String> item = new HashMap<String, String>();
            JSONObject   routeinfo = routeInfoArray.getJSONObject(j);
            Set<String>   keyset = routeinfo.keySet();
            for(Iterator<String> it = keyset.iterator();it.hasNext();){
                String key = it.next();
        item.put(key,routeinfo.getString(key)) ;
            }
             presenter.routeInfoList.add(item);
    }
        }

        // Building must come before rendering, because renderTopo reads the topoItems, downConnIds
        // and tags that buildTopoItems fills. Both also run when routeInfo is absent, working from
        // routeInfoList as loadData left it.
        presenter.buildTopoItems();

        presenter.renderTopo();
    }
    }
}
