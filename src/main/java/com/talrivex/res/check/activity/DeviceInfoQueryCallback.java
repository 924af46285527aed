/*
 * Parses the device query response for the device-info fragment. Cover addresses under DEVICE_LIST
 * are added to the fragment's listData, one row per COVER_ADDR_INFO node, each built in the shared
 * fragment.map. Any other top-level node triggers a scan of all top-level nodes for Return_Code
 * and Return_Msg. That scan either shows a warning and returns when the code is "1", or fills the
 * fragment's views from the whole response. An empty response does nothing, and an empty node list
 * shows an empty-result warning.
 */
package com.talrivex.res.check.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.HashMap;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class DeviceInfoQueryCallback implements ResponseCallback {
   
	/**
	 * Fragment whose map, listData, rootView and activity this callback uses.
	 */
	final DeviceInfoFragment fragment;
    
    DeviceInfoQueryCallback(DeviceInfoFragment deviceInfoFragment) {
       
    	this.fragment = deviceInfoFragment;
    }
    
    @Override
    public void onComplete(String response) {
       
        // An empty response string leaves the fragment untouched and shows nothing.
        if (!StringUtil.isEmpty(response)) {
            
            /**
             * 解析查询服务返回的数据。
             */
            JSONObject resultObj = JSONObject.parseObject(response);

            JSONArray nodesArr = resultObj.getJSONArray("nodes");
            // A missing "nodes" key is treated the same as an empty list.
            if (nodesArr == null || nodesArr.size() < 1) {
                
            	/**
                 * 查询结果为空 弹出消息框
                 */
                AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, "查询结果为空！").show();
                return;
            }
            
            // returnCode and returnMsg are declared outside the loop, so a value found while
            // handling one non-DEVICE_LIST node is still set for later ones.
            String realValue = null;
            String realValueByMsg = null;
            String returnCode = null;
            String returnMsg = null;
            
            for (int i = 0; i < nodesArr.size(); ++i) {
               
            	JSONArray deviceArr;
                JSONObject resultNode = nodesArr.getJSONObject(i);

                // Each top-level node must have a nodeName, since equals is called on it;
                // DEVICE_LIST nodes feed the list and every other node goes to the error branch.
                if (resultNode.get("nodeName").equals("DEVICE_LIST")) {
                   
                	/**
                     * 获取设备列表
                     */
                    deviceArr = resultNode.getJSONArray("nodes");

                    // A DEVICE_LIST without children is skipped.
                    if (deviceArr == null || deviceArr.size() <= 0) {
                       
                    	continue;
                    }
                    
                    int j_count = deviceArr.size();
                    for (int j = 0; j < j_count; ++j) {
                       
                    	// Each device child is cast to JSONObject, and only its COVER_ADDR_LIST
                    	// children are processed here; other device fields are ignored.
                    	JSONObject deviceJson = (JSONObject) deviceArr.get(j);
                        /**
                         * 处理设备中的覆盖地址列表
                         */
                        if (deviceJson.get("nodeName").equals("COVER_ADDR_LIST")) {
                           
                        	JSONArray coverAddrArr = deviceJson.getJSONArray("nodes");
                            if (coverAddrArr == null || coverAddrArr.size() <= 0) {
                                
                            	continue;
                            }
                            
                            // Only COVER_ADDR_INFO entries of the list are read; each must have a
                            // nodeName, since equals is called on it.
                            for (int acii = 0; acii < coverAddrArr.size(); ++acii) {
                               
                            	JSONObject coverAddrJson = (JSONObject) coverAddrArr.get(acii);
                                if (coverAddrJson.get("nodeName").equals("COVER_ADDR_INFO")) {
                                    
                                	JSONArray coverAddrInfo = coverAddrJson.getJSONArray("nodes");
                                    if (coverAddrInfo == null || coverAddrInfo.size() <= 0) {
                                        
                                    	continue;
                                    }
                                    
                                    int aiij_count = coverAddrInfo.size();
                                    for (int aiij = 0; aiij < aiij_count; ++aiij) {
                                       
                                    	JSONObject coverAddrItemInfo = (JSONObject) coverAddrInfo.get(aiij);
                                        // The trimmed value of each child is taken first, but only
                                        // ADDR_TYPE and ADDR_NAME children are stored; any other
                                        // child is ignored.
                                        realValue = ValueConverter.toTrimmedString(coverAddrItemInfo.get("value"));
                                        realValueByMsg = ValueConverter.toTrimmedString(coverAddrJson.get("componentType"));

                                        if (coverAddrItemInfo.get("nodeName").equals("ADDR_TYPE")) {
                                            
                                        	fragment.map.put("addr_type", realValue);
                                        } else if (coverAddrItemInfo.get("nodeName").equals("ADDR_NAME")) {
                                            
                                        	fragment.map.put("addr_name", realValue);
                                        }
                                    }
                                    
                                    // The whole COVER_ADDR_INFO node is kept as JSON text under
                                    // "nodesInfo", so the row still holds fields not copied out
                                    // above.
                                    fragment.map.put("nodesInfo", coverAddrJson.toJSONString());
                                    // A shallow copy is added, so later entries do not overwrite
                                    // earlier rows. Because fragment.map itself is reused and
                                    // never cleared, a key missing from one entry keeps the
                                    // previous value: if the first entry has ADDR_TYPE "A" and the
                                    // second only ADDR_NAME, the second row still has addr_type
                                    // "A".
                                    fragment.listData.add(new HashMap<>(fragment.map));
                                }
                            }
                        }
                    }
                } else {
                    
                    // 处理错误信息
                    for (int k = 0; k < nodesArr.size(); ++k) {
                        
                        // The scan covers all top-level nodes, not only the current one, and it
                        // runs again for each non-DEVICE_LIST node.
                        JSONObject returnNode = nodesArr.getJSONObject(k);

                        if ("Return_Code".equals(returnNode.get("nodeName"))) {
                            
                        	// 此节点为返回错误码,1为获取失败
                            returnCode = StringUtil.valueOf(returnNode.get("value"));
                        }

                        if ("Return_Msg".equals(returnNode.get("nodeName"))) {
                            
                        	returnMsg = StringUtil.valueOf(returnNode.get("value"));
                        }
                    }

                    // Only code "1" aborts; any other code, or none, goes on to fill the page, and
                    // the fill happens once per non-DEVICE_LIST node.
                    if (!StringUtil.isEmpty(returnCode) && "1".equals(returnCode)) {
                        
                    	AlertDialog.makeToast(fragment.getActivity(), 
                    			AlertDialog.MsgType.WARN, returnMsg).show();
                        
                        // 查询出错，直接退出
                        return;
                    }

                    // The page is filled from the whole response text, not just from the current
                    // node.
                    PageBuilder.fillFromJsonString(fragment.rootView, response);
                }
            }
        }
    }
}
