/*
 * Parses the dictionary-query reply into key/value rows for the query-type dialog. The reply is a
 * tree of objects, each with "nodeName", "value" and child "nodes". The callback walks the
 * top-level nodes and keeps the one named Dictionaries. For each dictionary under it, it builds a
 * map whose "key" is the DictionaryName value and whose "value" is the DictionaryId value. It
 * appends those maps to the activity's resultList, which showPopup clears before sending the
 * request, then refreshes typeAdapter with that list.
 */
package com.talrivex.res.gismap.activity.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

/**
 * @ClassName: DictionaryResultCallback
 * @Description: 地图字段种类接口的回调函数，当地图字段接口收到回复后，进入回调函数。
*/
class DictionaryResultCallback implements ResponseCallback {
    /**
     * Owning activity; this callback writes its resultList and reads its typeAdapter.
     */
    final MapBaseActivity activity;

    @Override
    public void onComplete(String resp) {
        JSONObject obj = JSONObject.parseObject(resp);
        JSONArray temp = null;
        if (obj != null && (temp = obj.getJSONArray("nodes")) != null
                && temp.size() > 0) {
            JSONObject obtemp = null;
            for (int i = 0; i < temp.size(); i++) {
                obtemp = temp.getJSONObject(i);
                // Name matches are case-insensitive, so a node named "dictionaries" is accepted as
                // well.
                if (obtemp != null
                        && !"ResultCode".equalsIgnoreCase(obtemp
                        .getString("nodeName"))
                        && !"ResultRemarks".equalsIgnoreCase(obtemp
                        .getString("nodeName"))
                        && "Dictionaries".equalsIgnoreCase(obtemp
                        .getString("nodeName"))) {
                    JSONArray dictionaries = obtemp.getJSONArray("nodes");

                    if (dictionaries != null && dictionaries.size() > 0) {
                        JSONArray temp2 = null;
                        HashMap<String, Object> data = null;
                        for (int k = 0; k < dictionaries.size(); k++) {

                            JSONObject dictionary = dictionaries.getJSONObject(k);
                            // A dictionary with no child nodes adds no row; e.g. children
                            // {DictionaryName:"A"} and {DictionaryId:"7"} give the row {key:"A",
                            // value:"7"}, and one missing either child still adds a row without
                            // that entry.
                            if (dictionary != null
                                    && (temp2 = dictionary.getJSONArray("nodes")) != null
                                    && temp2.size() > 0) {
                                // A fresh map per dictionary, so rows added earlier are not
                                // overwritten by later ones.
                                data = new HashMap<String, Object>();
                                JSONObject obtemp2 = null;
                                for (int j = 0; j < temp2.size(); j++) {
                                    obtemp2 = temp2.getJSONObject(j);
                                    if (obtemp2 != null) {
                                        if ("DictionaryName".equalsIgnoreCase(obtemp2
                                                .getString("nodeName"))) {
                                            data.put("key",
                                                    obtemp2.getString("value"));
                                        } else if ("DictionaryId"
                                                .equalsIgnoreCase(obtemp2
                                                        .getString("nodeName"))) {
                                            data.put("value",
                                                    obtemp2.getString("value"));
                                        }
                                    }
                                }
                                // Rows are appended, so a second reply without a prior clear adds
                                // to the rows already shown.
                                activity.resultList.add(data);
                            }
                        }

                    }
                }
            }
        }
        // Reached even when parsing yields null or no nodes, so the adapter is always refreshed
        // with the current list, which may be empty.
        activity.typeAdapter.setItems(activity.resultList);
        activity.typeAdapter.notifyDataSetChanged();
    }

    DictionaryResultCallback(MapBaseActivity mapbaseactivity) {
        super();
        activity = mapbaseactivity;
    }
}
