/*
 * Handles one page of the device search. It records the total row count from page_info, turns each
 * odd_info object into a HashMap with renamed keys, and appends the map to activity.results. It
 * then sets the footer from the result code and the page position, and refreshes the adapter. Rows
 * accumulate across pages, so the footer check is only right if the activity's pageNo and pageSize
 * describe the pages loaded so far. An empty page and an error code each show a warning toast and
 * hide the footer.
 */
package com.talrivex.ui.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;
import java.util.Iterator;

class GeneralDeviceQueryCallback implements ResponseCallback {

    final GeneralDeviceQueryActivity activity;

    public GeneralDeviceQueryCallback(GeneralDeviceQueryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        JSONObject json = JSONObject.parseObject(response);
        JSONObject result_infoObj = json.getJSONObject("result_info");
        String respCode = result_infoObj.getString("resp_code");
        String respDesc = result_infoObj.getString("resp_desc");
        JSONObject subPageInfoJsonObject = json.getJSONObject("page_info");
        // page_info must be present because it is dereferenced here; its count string becomes
        // activity.rowCount through ValueConverter.toInt.
        activity.rowCount = ValueConverter.toInt(subPageInfoJsonObject.getString("count"));

        JSONArray array = json.getJSONArray("odd_info");
        if ((array != null) && (array.size() > 0)) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject oddInfoJson = array.getJSONObject(i);
                // Keys are matched ignoring case and renamed to fixed camel-case names. For
                // example, both "OLTIP" and "oltip" become "oltIP", and unknown keys are copied
                // unchanged. If two source keys map to the same name, the one iterated later wins.
                Iterator<String> irs = oddInfoJson.keySet().iterator();
                String key = null;
                String value = null;
                HashMap<String, Object> map = new HashMap<String, Object>();
                while (irs.hasNext()) {
                    key = irs.next();
                    value = oddInfoJson.getString(key);
                    if ("oddid".equalsIgnoreCase(key)) {
                        map.put("id", value);
                    } else if ("oddname".equalsIgnoreCase(key)) {
                        map.put("name", value);
                    } else if ("oddcode".equalsIgnoreCase(key)) {
                        map.put("oddCode", value);
                    } else if ("oltip".equalsIgnoreCase(key)) {
                        map.put("oltIP", value);
                    } else if ("oltportid".equalsIgnoreCase(key)) {
                        map.put("oltPortId", value);
                    } else if ("oltportname".equalsIgnoreCase(key)) {
                        map.put("oltPortName", value);
                    } else if ("oltfactoryid".equalsIgnoreCase(key)) {
                        map.put("oltFactoryId", value);
                    } else if ("oltfactoryname".equalsIgnoreCase(key)) {
                        map.put("oltFactoryName", value);
                    } else if ("oltid".equalsIgnoreCase(key)) {
                        map.put("oltId", value);
                    } else if ("oltname".equalsIgnoreCase(key)) {
                        map.put("oltName", value);
                    } else if ("oltcode".equalsIgnoreCase(key)) {
                        map.put("oltCode", value);
                    } else if ("hbqid".equalsIgnoreCase(key)) {
                        map.put("hbqId", value);
                    } else if ("hbqname".equalsIgnoreCase(key)) {
                        map.put("hbqName", value);
                    } else if ("hbqponport10gid".equalsIgnoreCase(key)) {
                        map.put("hbqPonPort10gId", value);
                    } else if ("hbqponport10gname".equalsIgnoreCase(key)) {
                        map.put("hbqPonPort10gName", value);
                    } else if ("olt10gid".equalsIgnoreCase(key)) {
                        map.put("olt10gId", value);
                    } else if ("olt10gname".equalsIgnoreCase(key)) {
                        map.put("olt10gName", value);
                    } else if ("oltfactory10gid".equalsIgnoreCase(key)) {
                        map.put("oltFactory10gId", value);
                    } else if ("oltfactory10gname".equalsIgnoreCase(key)) {
                        map.put("oltFactory10gName", value);
                    } else if ("olt10gip".equalsIgnoreCase(key)) {
                        map.put("olt10gIp", value);
                    } else {
                        map.put(key, value);
                    }
                }
                // Maps are appended before respCode is checked, so rows from an error response
                // still reach the list.
                activity.results.add(map);
            }
        } else {
            //当业务处理接口请求返回结果为空时，给出提示 
            activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            AlertDialog.makeToast(activity, MsgType.WARN, "无查询结果！").show();
        }
        if ("0".equalsIgnoreCase(respCode)) {
            // For example, with rowCount 45, pageNo 2 and pageSize 20, 45 > 40, so the footer
            // resets for a third page. With pageNo 3, 45 > 60 fails and the footer is hidden.
            if (activity.rowCount > (activity.pageNo * activity.pageSize)) {
                activity.listView.setFooterBarState(FooterBarState.RESET_STATE);
            } else {
                activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            }
        } else {
            //当业务处理接口请求返回结果出错时给出提示
            activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
            // After an empty page this is a second toast, shown after the no-results warning.
            AlertDialog.makeToast(activity, MsgType.WARN, respDesc).show();
        }
        // The refresh runs on every path, including errors, so any rows parsed above are
        // displayed.
        activity.adapter.notifyDataSetChanged();
    }

}
