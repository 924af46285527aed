/*
 * Fills SplitterFragment's info panels from a resource query reply. Once resultForJson reports a
 * resultKey of "0", it reads four arrays in turn: resInfo, voiceInfo, servInfo and iptvInfo. For
 * each entry it copies the keys into a map of string values and passes that map, with a panel
 * requested under index 0 to 3 and its title, to PageBuilder.fillFromMap. Only resInfo goes
 * through the fragment's shared resourceInfo map, which the fragment's click handlers read later;
 * the other three arrays use a fresh map for each entry.
 */
package com.talrivex.res.maintain.callback.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ResourceInfoCallback implements ResponseCallback {
    ResourceInfoCallback(final SplitterFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(String result) {
        // The reply holds resultForJson and the four arrays at the same top level, so the status
        // check and the data reads share one parsed object.
        JSONObject jsonObjResult = JSONObject.parseObject(result);
        JSONObject resultForJson = jsonObjResult
                .getJSONObject("resultForJson");
        // A non-"0" resultKey only shows a toast; the arrays are then not read.
        if (!"0".equalsIgnoreCase(resultForJson.getString("resultKey"))) {
            Toast.makeText(controller.context,
                    resultForJson.getString("resultValue"),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 装载资源信息
        JSONArray array1 = jsonObjResult.getJSONArray("resInfo");
        // An empty resInfo array requests no panel and leaves resourceInfo as the fragment left
        // it; setAccNbr empties it before each query.
        if (array1.size() != 0) {
            int size = array1.size();
            for (int i = 0; i < size; i++) {
                JSONObject sub = array1.getJSONObject(i);
                Iterator<String> iterator = sub.keySet().iterator();
                controller.resourceInfo.clear();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (sub != null) {
                        // Each resInfo entry is written into the shared resourceInfo, which is
                        // cleared first, so each panel shows only its own entry.
                        controller.resourceInfo.put(key, sub.getString(key));
                    } else {
                        controller.resourceInfo.put(key, "");
                    }
                }
                // After the loop, resourceInfo holds only the last resInfo entry, so when there
                // are several entries the ids read by the fragment's click handlers come from the
                // last one.
                PageBuilder.fillFromMap(controller.maintainView.CreateInfoPanel(0, "资源信息"), controller.resourceInfo);
            }
        }

        // 装载语音信息
        JSONArray array2 = jsonObjResult.getJSONArray("voiceInfo");
        if (array2.size() != 0) {
            int size = array2.size();
            for (int i = 0; i < size; i++) {
                JSONObject sub = array2.getJSONObject(i);
                Iterator<String> iterator = sub.keySet().iterator();
                // A new map for each entry keeps the voice panels' values apart, and none of these
                // values reach resourceInfo.
                HashMap<String, Object> temp = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (sub != null) {
                        temp.put(key, sub.getString(key));
                    } else {
                        temp.put(key, "");
                    }
                }
                // CreateInfoPanel is called once for each entry, with the same index 1 and title
                // every time.
                PageBuilder.fillFromMap(controller.maintainView.CreateInfoPanel(1, "语音信息"), temp);
            }
        }

        // 装载宽带信息
        JSONArray array3 = jsonObjResult.getJSONArray("servInfo");
        if (array3.size() != 0) {
            int size = array3.size();
            for (int i = 0; i < size; i++) {
                JSONObject sub = array3.getJSONObject(i);
                Iterator<String> iterator = sub.keySet().iterator();
                HashMap<String, Object> temp = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (sub != null) {
                        temp.put(key, sub.getString(key));
                    } else {
                        temp.put(key, "");
                    }
                }
                // Broadband entries use the same per-entry copy as voice, with panel index 2.
                PageBuilder.fillFromMap(controller.maintainView.CreateInfoPanel(2, "宽带信息"), temp);
            }
        }

        // 装载IPTV信息
        JSONArray array4 = jsonObjResult.getJSONArray("iptvInfo");
        if (array4.size() != 0) {
            int size = array4.size();
            for (int i = 0; i < size; i++) {
                JSONObject sub = array4.getJSONObject(i);
                Iterator<String> iterator = sub.keySet().iterator();
                HashMap<String, Object> temp = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (sub != null) {
                        temp.put(key, sub.getString(key));
                    } else {
                        temp.put(key, "");
                    }
                }
                // IPTV entries use index 3; panels are requested in the order of the reply,
                // resource info first and IPTV last.
                PageBuilder.fillFromMap(controller.maintainView.CreateInfoPanel(3, "IPTV信息"), temp);
            }
        }
    }

    final SplitterFragment controller;
}
