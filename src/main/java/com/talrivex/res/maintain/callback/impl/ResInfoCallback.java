/*
 * Parses the resource query reply for ResourceQueryPresenter and fills its state. The resInfo
 * entries go into the shared params map and an info panel. The voiceInfo, servInfo and iptvInfo
 * arrays become row maps in voiceList, broadbandList and iptvList. It then asks the presenter to
 * refresh its info panels and show results. A non-zero resultKey shows resultValue in a toast and
 * returns before any of this.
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

class ResInfoCallback implements ResponseCallback {
    final ResourceQueryPresenter presenter;

    ResInfoCallback(ResourceQueryPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String data) {
        JSONObject response = JSONObject.parseObject(data);
        JSONObject resultForJson = response.getJSONObject("resultForJson");
        if (!"0".equalsIgnoreCase(resultForJson.getString("resultKey"))) {
            Toast.makeText(presenter.context, resultForJson.getString("resultValue"), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        JSONArray resInfo = response.getJSONArray("resInfo");
        //得到resInfo
        if (resInfo.size() != 0) {
            Iterator<String> iterator;
            String key;
            // Every resInfo entry is merged into the single presenter.params map, so a key found
            // in several entries keeps the value from the last one.
            for (int i = 0, size = resInfo.size(); i < size; i++) {
                JSONObject result = resInfo.getJSONObject(i);
                iterator = result.keySet().iterator();
                Map<String, String> map = new HashMap<String, String>();

                while (iterator.hasNext()) {
                    key = iterator.next();
                    if (result != null) {
                        map.put(key, result.getString(key));
                        presenter.params.put(key, result.getString(key));
                    } else {
                        map.put(key, "");
                    }
                }
            }

            // applyParams runs only when a callback is set and at least one key was merged.
            if(presenter.params.size() > 0 && presenter.callback != null){
                presenter.callback.applyParams(presenter.params);
            }

            // The panel is titled 资源信息, and its third argument is true only when the merged
            // isChangeTerminal value is Y, in any letter case.
            PageBuilder.fillFromStringMap(presenter.view.createInfoPanel(0, "资源信息", "Y".equalsIgnoreCase((String) presenter.params.get("isChangeTerminal")), 0), presenter.params, 0);
            presenter.view.loadMore(true);
        }
        String key;
        Iterator<String> iterator;
        HashMap<String, Object> map;
        JSONObject result;
        // 得到语音数据
        JSONArray voiceInfo = response.getJSONArray("voiceInfo");
        int voiceCount = 1;
        if (voiceInfo.size() != 0) {
            for (int i = 0, size = voiceInfo.size(); i < size; i++, voiceCount++) {

                result = voiceInfo.getJSONObject(i);
                iterator = result.keySet().iterator();
                map = new HashMap<String, Object>();

                while (iterator.hasNext()) {
                    key = iterator.next();
                    if (result != null) {
                        map.put(key, result.getString(key));
                    } else
                        map.put(key, "");
                }
                presenter.voiceList.add(map);
            }
        }

        // 得到宽带信息
        JSONArray servInfo = response.getJSONArray("servInfo");
        int servCount = 1;
        if (servInfo.size() != 0) {
            for (int i = 0, size = servInfo.size(); i < size; i++, servCount++) {

                result = servInfo.getJSONObject(i);
                iterator = result.keySet().iterator();
                map = new HashMap<String, Object>();

                while (iterator.hasNext()) {
                    key = iterator.next();
                    if (result != null) {
                        map.put(key, result.getString(key));
                    } else
                        map.put(key, "");
                }
                presenter.broadbandList.add(map);
            }
        }

        // 得到iptv信息
        JSONArray iptv = response.getJSONArray("iptvInfo");
        int iptvCount = 1;
        if (iptv.size() != 0) {
            for (int i = 0, size = iptv.size(); i < size; i++, iptvCount++) {

                result = iptv.getJSONObject(i);
                iterator = result.keySet().iterator();
                map = new HashMap<String, Object>();

                while (iterator.hasNext()) {
                    key = iterator.next();
                    if (result != null) {
                        map.put(key, result.getString(key));
                    } else
                        map.put(key, "");
                }
                presenter.iptvList.add(map);
            }
        }
        // Panels are refreshed only after all three lists are filled. An empty resInfo skips just
        // the info panel, not these steps.
        presenter.refreshInfoPanels();
        presenter.showResults();
    }
}
