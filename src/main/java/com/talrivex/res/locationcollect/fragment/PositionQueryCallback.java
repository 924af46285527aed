/*
 * Applies the reply of a position query to the location screen. A resultKey of 1 shows resultValue
 * as an error. A resultKey of 2 shows it as information, sets the self coordinates and label from
 * positionQueryRes, and appends the stored points to the list, sorted by Seq in the fragment. Any
 * other key, or an absent resultKey, changes nothing.
 */
package com.talrivex.res.locationcollect.fragment;

import android.widget.Toast;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 位置信息查询回调
 *
 */
class PositionQueryCallback implements ResponseCallback {
	
	final LocationCollectFragment fragment;

    PositionQueryCallback(LocationCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String result) {
        JSONObject object = JSONObject.parseObject(result);
        JSONObject resultInfo = object.getJSONObject("resultInfo");
        // Empty defaults keep a missing key from matching either branch.
        String resultKey = "";
        String resultValue = "";
        if (resultInfo.containsKey("resultKey")) {
            resultKey = resultInfo.getString("resultKey");
        }
        if (resultInfo.containsKey("resultValue")) {
            resultValue = resultInfo.getString("resultValue");
        }
        //1：失败 ;2：成功
        JSONObject positionQueryRes = object.getJSONObject("positionQueryRes");
        if ("1".equalsIgnoreCase(resultKey)) {
            Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(), MsgType.ERROR, resultValue);
            alertDialog.show();
        } else if ("2".equalsIgnoreCase(resultKey)) {
            Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(), MsgType.INFO, resultValue);
            alertDialog.show();
            if (positionQueryRes != null) {
                // Coordinates are kept as the server's strings, not reformatted to eight decimals
                // the way a GPS fix is.
                fragment.selfLongitude = positionQueryRes.getString("longitude");
                fragment.selfLatitude = positionQueryRes.getString("latitude");
                fragment.mGpsSelfLable.setText(fragment.selfLongitude + "," + fragment.selfLatitude);
                JSONArray positionArr = positionQueryRes.getJSONArray("positionArr");
                //根据Seq排序
                JSONArray sortPositionArr = fragment.sortData4Seq(positionArr);
                // A null or empty sorted array adds nothing and skips the refresh.
                if (sortPositionArr != null && sortPositionArr.size() > 0) {
                    String latitude;
                    String longitude;
                    Bundle bundle;
                    for (int i = 0; i < sortPositionArr.size(); i++) {
                        JSONObject json = sortPositionArr.getJSONObject(i);
                        latitude = json.getString("latitude");
                        longitude = json.getString("longitude");

                        // Each point becomes a Bundle with the latitude and longitude keys that
                        // LocationListAdapter reads. Entries are added after any already in
                        // mListData, which nothing here clears.
                        bundle = new Bundle();
                        bundle.putString("latitude", latitude);
                        bundle.putString("longitude", longitude);
                        fragment.mListData.add(bundle);
                    }
                    // One refresh after the loop redraws all the added rows at once.
                    fragment.mResTypeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
