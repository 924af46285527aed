/*
 * Parses a node-tree reply for ConnectorListPresenter. Within the top-level nodes array it skips
 * ResultCode and ResultRemarks and looks for nodes named Dictionaries. Each child of such a node
 * becomes a map whose name and id come from its DictionaryName and DictionaryId subnodes, and the
 * map is appended to the owner's connectors. After the walk, if the reply parsed, the owner's
 * panel view opens the batch-modify dialog with the whole connectors list.
 */
package com.talrivex.res.check.device;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

//刷新连接器字典
class DictionaryLoadCallback implements ResponseCallback {
    final ConnectorListPresenter owner;

    DictionaryLoadCallback(ConnectorListPresenter owner){
        this.owner = owner;
    }

    @Override
    public void onComplete(String result) {
        JSONObject responseJson = JSONObject.parseObject(result);
        // A reply that does not parse opens no dialog. A parsed reply without dictionaries still
        // opens it with whatever connectors already holds.
        if(responseJson != null) {
            JSONArray responses = responseJson.getJSONArray("nodes");
            if (responses != null && responses.size() > 0) {
                for (int i = 0; i < responses.size(); i++) {
                    JSONObject node = responses.getJSONObject(i);
                    // Node names are compared ignoring case, and only nodes named Dictionaries
                    // contribute entries.
                    if (node != null && !"ResultCode".equalsIgnoreCase(node.getString("nodeName"))
                            && !"ResultRemarks".equalsIgnoreCase(node.getString("nodeName"))) {
                        if ("Dictionaries".equalsIgnoreCase(node.getString("nodeName"))) {
                            JSONArray nodes = node.getJSONArray("nodes");
                            if (nodes != null && nodes.size() > 0) {
                                for (int j = 0; j < nodes.size(); j++) {
                                    JSONObject dictionariesNode = nodes.getJSONObject(j);
                                    if (dictionariesNode != null) {
                                        JSONArray ss = dictionariesNode.getJSONArray("nodes");

                                        //更新字典列表
                                        HashMap<String, String> item = new HashMap<String, String>();

                                        // A child with no subnodes adds nothing. A child with
                                        // subnodes is added even if it has neither a
                                        // DictionaryName nor a DictionaryId, which yields an empty
                                        // map; if a name repeats, the last value wins.
                                        if (ss != null && ss.size() > 0) {
                                            for (int k = 0; k < ss.size(); k++) {
                                                JSONObject dictionary = ss.getJSONObject(k);
                                                if (dictionary != null) {
                                                    if ("DictionaryName".equalsIgnoreCase(dictionary.getString("nodeName"))) {
                                                        item.put("name", dictionary.getString("value"));
                                                    } else if ("DictionaryId".equalsIgnoreCase(dictionary.getString("nodeName"))) {
                                                        item.put("id", dictionary.getString("value"));
                                                    }
                                                }
                                            }
                                            // This callback only appends to connectors and never
                                            // clears it.
                                            owner.connectors.add(item);
                                        }

                                    }
                                }
                            }
                        }

                    }
                }
            }
            owner.panelView.showConnBatchModifyDialogView(owner.connectors);
        }
    }
}
