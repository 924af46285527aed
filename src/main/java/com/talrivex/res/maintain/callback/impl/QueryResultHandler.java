/*
 * Turns a JSON reply from a resource query into info panels on the owning SplitterFragment.
 * onComplete parses the reply, stops with a toast unless resultForJson.resultKey is "0", then
 * walks the resInfo, voiceInfo, servInfo and iptvInfo arrays in that order. Each array element
 * becomes a string-valued map that PageBuilder.fillFromMap writes into a new panel from
 * maintainView.CreateInfoPanel, with panel types 0, 1, 2 and 3 respectively. Resource entries go
 * through the fragment's shared resourceInfo map; the other three build a fresh map per element.
 */
package com.talrivex.res.maintain.callback.impl;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;

import java.util.HashMap;
import java.util.Iterator;

class QueryResultHandler implements ResponseCallback{
    /**
     * Source of the toast context, the shared resourceInfo map and the maintainView that creates
     * the panels.
     */
    final SplitterFragment presenter;

    QueryResultHandler(SplitterFragment splitterFragment) {
        this.presenter = splitterFragment;
    }

    @Override
    public void onComplete(String ret) {
        JSONObject retJson=JSONObject.parseObject(ret);
        JSONObject resultForJson= retJson.getJSONObject("resultForJson");
        // A resultKey other than "0" only shows resultValue as a toast; the arrays below are then
        // not read.
        if(!"0".equalsIgnoreCase(resultForJson.getString("resultKey"))){
            Toast.makeText(presenter.context, resultForJson.getString("resultValue"), Toast.LENGTH_SHORT).show();
            return;
        }
        //填充资源信息
        JSONArray resJsnArray=retJson.getJSONArray("resInfo");
        // An empty array adds no panels. Example: resInfo with two objects yields two type-0
        // panels, and resourceInfo afterwards still holds the second object's pairs.
        if(resJsnArray.size()!=0){
            int length=resJsnArray.size();
            for (int i = 0; i < length; i++) {
                JSONObject jObject = (JSONObject) resJsnArray.getJSONObject(i);
                presenter.resourceInfo.clear();

                Iterator it=jObject.keySet().iterator();
                String key = "";
                while (it.hasNext()){
                    // getString stores each value as text; a JSON null stays null in the map.
                    key = (String) it.next();
                    if(jObject!=null){
                        // Each resource entry is written into the shared presenter.resourceInfo map,
                        // which is cleared first, so each panel shows only its own entry.
                        presenter.resourceInfo.put(key, jObject.getString(key));
                    }else{
                        presenter.resourceInfo.put(key, "");
                    }
                }
                PageBuilder.fillFromMap(presenter.maintainView.CreateInfoPanel(0,"资源信息"),presenter.resourceInfo);
            }
        }
        //填充语音信息
        JSONArray voiceJsonArray=retJson.getJSONArray("voiceInfo");
        // Voice entries get their own map per element, so nothing carries over between panels; an
        // object {"a":"1"} becomes {a=1} shown in a type-1 panel.
        if(voiceJsonArray.size()!=0){
            int length=voiceJsonArray.size();
            for (int i = 0; i < length; i++) {
                JSONObject jObject = (JSONObject) voiceJsonArray.getJSONObject(i);

                int voiceIndex=i+1;
                Iterator it;
                it=jObject.keySet().iterator();
                String key="";
                HashMap<String,Object> voiceInfo=new HashMap<String, Object>();
                while (it.hasNext()){
                    key = (String) it.next();
                    if(jObject!=null){
                        voiceInfo.put(key, jObject.getString(key));
                    }else{
                        voiceInfo.put(key, "");
                    }
                }

                PageBuilder.fillFromMap(presenter.maintainView.CreateInfoPanel(1,"语音信息"),voiceInfo);
            }

        }
        //填充宽带信息
        JSONArray servJsonArray=retJson.getJSONArray("servInfo");
        // Same per-element copy as the voice loop, rendered as type-2 panels.
        if(servJsonArray.size()!=0){
            int length=servJsonArray.size();
            for (int i = 0; i < length; i++) {
                JSONObject jObject = (JSONObject) servJsonArray.getJSONObject(i);
                int servIndex=i+1;
                Iterator it=jObject.keySet().iterator();
                String key = "";
                HashMap<String,Object> servInfo=new HashMap<String, Object>();
                while (it.hasNext()){
                    key = (String) it.next();
                    if(jObject!=null){
                        servInfo.put(key,jObject.getString(key));
                    }else{
                        servInfo.put(key,  "");
                    }
                }

                PageBuilder.fillFromMap(presenter.maintainView.CreateInfoPanel(2,"宽带信息"),servInfo);
            }

        }

        //填充IPTV信息
        JSONArray iptvJsonArray=retJson.getJSONArray("iptvInfo");
        // Last group: each IPTV entry becomes a type-3 panel, added after all resource, voice and
        // servInfo panels.
        if(iptvJsonArray.size()!=0){
            int length=iptvJsonArray.size();
            for (int i = 0; i < length; i++) {
                JSONObject jObject = (JSONObject) iptvJsonArray.getJSONObject(i);
                int iptvIndex=i+1;
                Iterator it=jObject.keySet().iterator();
                String key = "";
                HashMap<String,Object> iptvInfo=new HashMap<String, Object>();
                while (it.hasNext()){
                    key = (String) it.next();
                    if(jObject!=null){
                        iptvInfo.put(key ,jObject.getString(key));
                    }else{
                        iptvInfo.put(key ,"");
                    }
                }
                PageBuilder.fillFromMap(presenter.maintainView.CreateInfoPanel(3,"  IPTV信息"),iptvInfo);
            }

        }

    }
}
