/*
 * Parses a work-order list reply for WoList4HBFragment. It appends one map per order to dataLst,
 * updates the totals shown in the activity, refreshes the adapter and sets the load-more footer.
 * The reply format follows fragment.serviceName. For rms90Itf2MosService it is an object whose
 * result holds woCount and a viewList of flat order objects. Otherwise it is an array of nodes
 * named viewList, count, obdCount and onuCount, where each order is a list of name/value field
 * nodes. The selection listeners clear dataLst and reset paging before querying, so this callback
 * only appends. In both formats the row icon comes from the order's action type, and each row is
 * tagged with woFlag.
 */
package com.talrivex.res.asgn.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class WoListResponseCallback implements ResponseCallback {

    WoListResponseCallback(WoList4HBFragment woList4HBFragment) {
        this.fragment = woList4HBFragment;
    }

    @Override
    public void onComplete(String response) {
        // serviceName is read when the reply arrives, so it reflects the selection current at that
        // moment.
        if("rms90Itf2MosService".equals(this.fragment.serviceName)){
            JSONObject jsonObject = JSONObject.parseObject(response);
            // A reply without a result object skips everything below, including the adapter
            // refresh and the footer update.
            jsonObject = jsonObject.getJSONObject("result");
            if(jsonObject != null){
                String woCount = jsonObject.getString("woCount");
                if (!StringUtil.isEmpty(woCount)) {
                    // Non-numeric woCount text throws NumberFormatException here and ends parsing
                    // of this reply.
                    this.fragment.mCount = Integer.valueOf(woCount);

                    // Only the RES type shows this total in the activity counter; for example,
                    // woCount "12" is shown as "(12)".
                    if (this.fragment.orderType.equals("RES")){
                        this.fragment.mFragmentActivity.setTextCount("("+this.fragment.mCount+")", 0);
                    }
                }
                JSONArray viewArray = jsonObject.getJSONArray("viewList");
                // An empty list only warns; the loop, refresh and footer update below still run.
                if ((viewArray == null) || (viewArray.size() == 0)) {
                    AlertDialog.makeToast(
                            this.fragment.getActivity().getApplicationContext(),
                            AlertDialog.MsgType.WARN, "查询的信息为空！").show();
                }
                
                // The null check is in the loop condition, so a missing viewList adds no rows.
                for (int i = 0; (viewArray != null) && (i < viewArray.size()); i++) {
                    String essIptv = "";
                    JSONObject viewObject = viewArray.getJSONObject(i);
                    HashMap<String, Object> viewMap = new HashMap<String, Object>();  
                    String actTypeName = "";
                    String preOpenFlag = "";
                    String quickBuildingFlag = "";
                    
                    
                    // Every key of the order object is copied into viewMap; the branches below
                    // handle the few keys that need special treatment.
                    Set<String> viewMapKeys = viewObject.keySet();
                    
                    Iterator<String> it = viewMapKeys.iterator();
                    
                    
                    while(it.hasNext()){
                        String key = it.next();
                        
                        
                        // For non-RES orders, actTypeName is not stored and only chooses the icon:
                        // 装 gives the z image, 修改 the x image, 拆 the c image, and any other value
                        // falls back to the z image.
                        if(!"RES".equals(this.fragment.orderType) && "actTypeName".equalsIgnoreCase(key)){
                            if("装".equals(viewObject.getString(key))){
                                viewMap.put("icon", R.drawable.all_task_list_item_zimg);
                            }else if("修改".equals(viewObject.getString(key))){
                                viewMap.put("icon",
                                        R.drawable.all_task_list_item_ximg);
                            }else if("拆".equals(viewObject.getString(key))){
                                viewMap.put("icon",
                                        R.drawable.all_task_list_item_cimg);
                            }else{
                                viewMap.put("icon",
                                        R.drawable.all_task_list_item_zimg);
                            }
                        }else if("actTypeName".equalsIgnoreCase(key)){
                            // For RES orders the action type is kept until all keys are read,
                            // because the icon also depends on the flags.
                            actTypeName = viewObject.getString(key);
                        }else if("woId".equalsIgnoreCase(key)) {
                            // woId and isEssIptv keep their original spelling, unlike the default
                            // branch, which converts and lowercases the name.
                            viewMap.put(key, viewObject.getString(key));
                        }else if("isEssIptv".equalsIgnoreCase(key)){
                            viewMap.put(key, viewObject.getString(key));
                            // Kept so that stepid can be set after the loop.
                            essIptv = viewObject.getString(key);
                        }else if(this.fragment.orderType.equals("RES") && "preOpenFlag".equalsIgnoreCase(key)){
                            // preOpenFlag and quickBuildingFlag are kept as is for RES only; for
                            // other types they go through the default renaming.
                            preOpenFlag = viewObject.getString(key);
                            viewMap.put(key, viewObject.getString(key));
                        }else if(this.fragment.orderType.equals("RES") && "quickBuildingFlag".equalsIgnoreCase(key)){
                            quickBuildingFlag = viewObject.getString(key);
                            viewMap.put(key, viewObject.getString(key));
                        }else {
                            // Other keys are renamed by changeNodeName and then lowercased, so
                            // rows from this format use lowercase keys.
                            viewMap.put(this.fragment.changeNodeName(key).toLowerCase(),viewObject.getString(key));
                        }
                    }
                    
                    
                    // RES icon rule: 新装 with preOpenFlag Y gives res_asgn_dz and with N gives
                    // res_asgn_zz; other action types give the z list image. 新装 with any other
                    // flag value sets no icon here.
                    if("RES".equals(this.fragment.orderType)){
                        if("新装".equals(actTypeName)){
                            if("Y".equalsIgnoreCase(preOpenFlag)){
                                viewMap.put("icon", R.drawable.res_asgn_dz);
                            }else if("N".equalsIgnoreCase(preOpenFlag)){
                                viewMap.put("icon",R.drawable.res_asgn_zz);
                            }
                        }else{
                            viewMap.put("icon",R.drawable.all_task_list_item_zimg);
                        }
                        
                        // quickBuildingFlag Y overrides the icon chosen above; for example, 新装
                        // with preOpenFlag N and quickBuildingFlag Y ends with res_asgn_sz.
                        if("Y".equalsIgnoreCase(quickBuildingFlag)){
                            viewMap.put("icon",R.drawable.res_asgn_sz);
                        }
                        
                    }
                    
                    // Every row gets an empty access_name and the detail drawable for its select
                    // column.
                    viewMap.put("access_name", "");
                    viewMap.put("work_order_select_ck", R.drawable.new_mos_detail);
                    
                    // stepid is set only for RES orders whose isEssIptv is exactly N (SP0000) or Y
                    // (SP0001). Value case matters here, while the key match above ignores case.
                    if(this.fragment.orderType.equals("RES") && "N".equals(essIptv)){
                        viewMap.put("stepid", "SP0000");
                    }
                    if(this.fragment.orderType.equals("RES") && "Y".equals(essIptv)){
                        viewMap.put("stepid", "SP0001");
                    }
                    
                    // woFlag records which order type produced the row.
                    viewMap.put("woFlag", this.fragment.orderType);
                    this.fragment.dataLst.add(viewMap);
                }
                
                jsonObject.getJSONObject("page");
                // The adapter refresh and the footer decision run once per reply, after all rows
                // are appended.
                this.fragment.mAdapter.notifyDataSetChanged();
                // The footer hides once the loaded pages cover the total. For example, with mCount
                // 25 and mPageSize 10, page 2 gives 25 > 20 and keeps the footer; page 3 gives 25
                // <= 30 and hides it.
                if (this.fragment.mCount <= this.fragment.mPageNo
                        * this.fragment.mPageSize) {
                    this.fragment.listView
                            .setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
                } else {
                    this.fragment.listView
                            .setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
                }
            }
        } else {
            // Other services reply with a top-level JSON array of named nodes.
            JSONArray nodeArray = JSONArray.parseArray(response);
            if ((nodeArray != null) && (nodeArray.size() > 0)) {
                int i = nodeArray.size();
                
                for (int j = 0; j < i; j++) {
                    JSONObject nodeObject = nodeArray
                            .getJSONObject(j);
                    if (nodeObject != null) {
                        // Node names match regardless of case; a node matching none of the four
                        // names is skipped.
                        if ("viewList".equalsIgnoreCase(nodeObject.getString("nodeName"))) {
                            JSONArray viewNodes = nodeObject
                                    .getJSONArray("nodes");
                            if ((viewNodes != null)
                                    && (viewNodes.size() > 0)) {
                                for (int m = 0; m < viewNodes.size(); m++) {
                                    JSONObject viewNode = viewNodes
                                            .getJSONObject(m);
                                    HashMap<String, Object> itemMap = new HashMap<String, Object>();
                                    if (viewNode != null) {
                                        // These defaults are set before the fields, so a field
                                        // with the same name would overwrite them.
                                        itemMap.put("access_name", "");
                                        itemMap.put("work_order_select_ck",R.drawable.new_mos_detail);
                                        JSONArray fieldNodes = viewNode
                                                .getJSONArray("nodes");
                                        // An order with no field nodes is still added, carrying
                                        // only the defaults and woFlag.
                                        if ((fieldNodes == null)|| (fieldNodes.size() <= 0)) {
                                            itemMap.put("woFlag", this.fragment.orderType);
                                            this.fragment.dataLst.add(itemMap);
                                        } else {
                                            for (int n = 0; n < fieldNodes.size(); n++) {
                                                JSONObject fieldNode = fieldNodes.getJSONObject(n);
                                                if (fieldNode != null) {
                                                    String woActTypeName = fieldNode.getString("nodeName");
                                                    String woActTypeVal = fieldNode.getString("value");
                                                    
                                                    
                                                    // As in the flat format, actTypeName only chooses
                                                    // the icon and its value is not stored.
                                                    if ("actTypeName".equalsIgnoreCase(woActTypeName)) {
                                                        if("装".equals(woActTypeVal)){
                                                            itemMap.put("icon", R.drawable.all_task_list_item_zimg);
                                                        }else if("修改".equals(woActTypeVal)){
                                                            itemMap.put("icon",R.drawable.all_task_list_item_ximg);
                                                        }else if("拆".equals(woActTypeVal)){
                                                            itemMap.put("icon",R.drawable.all_task_list_item_cimg);
                                                        }else{
                                                            itemMap.put("icon", R.drawable.all_task_list_item_zimg);
                                                        }
                                                        
                                                        
                                                    } else {
                                                        // Other fields are stored under changeNodeName's
                                                        // result without lowercasing, unlike the flat
                                                        // format.
                                                        itemMap.put(this.fragment.changeNodeName(woActTypeName),woActTypeVal);
                                                    }
                                                }
                                            }
                                            
                                            itemMap.put("woFlag",this.fragment.orderType);
                                            
                                            this.fragment.dataLst.add(itemMap);
                                        }
                                    }
                                }
                            }
                            
                        } else if ("count"
                                .equalsIgnoreCase(nodeObject.getString("nodeName"))) {
                            String str = nodeObject.getString("value");
                            if (!StringUtil.isEmpty(str)) {
                                // Non-numeric count text throws NumberFormatException. The total
                                // is shown in the activity only for orderType "all".
                                this.fragment.mCount = Integer.valueOf(str);
                                if (this.fragment.orderType.equals("all")) {
                                    this.fragment.mFragmentActivity.setTextCount(
                                                    "("
                                                            + this.fragment.mCount
                                                            + ")", 0);
                                }

                            }

                        } else if ("obdCount"
                                .equalsIgnoreCase(nodeObject.getString("nodeName"))) {

                            // fastjson's getIntValue gives 0 when the value is missing. This count
                            // is shown only for the OBD type.
                            this.fragment.obdCount = nodeObject.getIntValue("value");

                            if (this.fragment.orderType.equals("OBD")) {
                                this.fragment.mFragmentActivity.setTextCount(
                                        "(" + this.fragment.obdCount + ")", 0);
                            }
                        } else if ("onuCount"
                                .equalsIgnoreCase(nodeObject.getString("nodeName"))) {
                            // Shown in the activity only when orderType is ONU.
                            this.fragment.onuCount = nodeObject
                                    .getIntValue("value");
                            if (this.fragment.orderType.equals("ONU")) {
                                this.fragment.mFragmentActivity.setTextCount(
                                        "(" + this.fragment.onuCount + ")", 0);
                            }
                        }
                    }
                }
            }
            // Unlike the flat format, this refresh also runs when the array is null or empty.
            this.fragment.mAdapter.notifyDataSetChanged();
            // Paging uses mCount alone, so for OBD and ONU lists the footer depends on the count
            // node, not on obdCount or onuCount.
            if (this.fragment.mCount <= this.fragment.mPageNo
                    * this.fragment.mPageSize) {
                this.fragment.listView
                        .setFooterBarState(ListView4C.FooterBarState.GONE_STATE);
            } else {
                this.fragment.listView
                        .setFooterBarState(ListView4C.FooterBarState.RESET_STATE);
            }
        }
    }

    /**
     * The fragment whose shared state this callback reads and writes: serviceName, orderType,
     * dataLst, the counters and the paging fields.
     */
    final WoList4HBFragment fragment;
}
