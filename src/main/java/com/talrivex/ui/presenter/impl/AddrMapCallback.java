/*
 * Handles an address-search response for AddressSelectorImpl. A result key of "0" means success.
 * On success it updates the owner's page count and footer, turns each entry of addrList into a map
 * appended to the owner's results, and puts a map marker for each entry that has coordinates. Any
 * other key only shows the server's message as an error toast.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.R;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class AddrMapCallback implements ResponseCallback {
    final AddressSelectorImpl owner;

    AddrMapCallback(AddressSelectorImpl arg0) {
        this.owner = arg0;
    }

    @Override
    public void onComplete(String json) {
        JSONObject rspObj = JSONObject.parseObject(json);
        JSONObject resultObj = rspObj.getJSONObject("result");
        String resultKey = resultObj.getString("key");
        String resultValue = resultObj.getString("value");
        // The comparison ignores case. On failure no paging state, results or markers are changed.
        if (!"0".equalsIgnoreCase(resultKey)) {
            AlertDialog.makeToast(owner.activity, MsgType.ERROR, resultValue)
                .show();
        } else {
            JSONObject pageInfo = rspObj.getJSONObject("pageInfo");
            // The page count and footer are set before the list is checked, so an empty page still
            // updates the footer.
            owner.pageInfo.setPageCount(pageInfo.getIntValue("pageCount"));
            if (owner.pageInfo.hasNextPage()) {
                owner.queryView.setFooterBarState(FooterBarState.RESET_STATE);
            } else {
                owner.queryView.setFooterBarState(FooterBarState.GONE_STATE);
            }

            JSONArray addrList = rspObj.getJSONArray("addrList");
            // Returning here leaves results and the adapter untouched.
            if (addrList == null || addrList.size() == 0) {
                AlertDialog.makeToast(owner.activity, MsgType.ERROR, "查询信息为空")
                    .show();
                return;
            }
            for (int i = 0; i < addrList.size(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                JSONObject addr = addrList.getJSONObject(i);
                map.put("addrId", addr.getString("addrId"));
                map.put("addrName", addr.getString("addrName"));
                map.put("fullName", addr.getString("fullName"));
                JSONArray lngLat = addr.getJSONArray("lngLat");
                // Only the first lngLat element is used. Entries without coordinates get no
                // "latLng" key and no marker, so readers of results must allow for that key being
                // absent.
                if (lngLat != null && lngLat.size() > 0) {
                    JSONObject ll = lngLat.getJSONObject(0);
                    LatLng latLng = new LatLng(ll.getDouble("lat"), ll
                        .getDouble("lng"));
                    map.put("latLng", latLng);
                    owner.queryView.getMapView().addMarker(latLng,
                        R.drawable.point_red);
                }
                // Rows are appended, never replaced, so results grow across pages. Clearing them
                // before a new search is left to the owner.
                owner.results.add(map);
                owner.adapter.notifyDataSetChanged();
            }

        }

    }
}
