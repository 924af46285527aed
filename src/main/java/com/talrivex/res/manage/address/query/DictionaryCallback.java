/*
 * Turns the dictionary reply into the host's list of address levels. It walks the top-level nodes,
 * passes over the status nodes, and for each entry under Dictionaries builds a map with key from
 * DictionaryName and value from DictionaryId. Entries are appended to host.dictionaries, and the
 * list is then sorted by value; isLastLevel and currentLevelName rely on that order.
 */
package com.talrivex.res.manage.address.query;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;

import java.util.HashMap;

class DictionaryCallback implements ResponseCallback
{

    final AddrQueryFragment host;

    DictionaryCallback(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onComplete(String response)
    {
        // A null parse result leaves the dictionary as it was.
        JSONObject obj = JSONObject.parseObject(response);
        if (obj != null)
        {
            JSONArray children = obj.getJSONArray("nodes");
            if (children != null && children.size() > 0)
            {
                for (int i = 0; i < children.size(); i++)
                {
                    JSONObject node = children.getJSONObject(i);
                    if (node != null)
                    {
                        // Node names are matched ignoring case; the status nodes fall into an
                        // empty branch, so only Dictionaries is processed.
                        String value = node.getString("nodeName");
                        //跳过"ResultCode","ResultRemarks"
                        if ("ResultCode".equalsIgnoreCase(value)
                                || "ResultRemarks".equalsIgnoreCase(value))
                        {

                        }
                        //"Dictionaries"
                        else if ("Dictionaries".equalsIgnoreCase(value))
                        {
                            // Each child of Dictionaries describes one address level.
                            JSONArray dicts = node.getJSONArray("nodes");
                            if (dicts != null && dicts.size() > 0)
                            {
                                for (int k = 0; k < dicts.size(); k++)
                                {
                                    JSONObject dict = dicts.getJSONObject(k);
                                    if (dict != null)
                                    {
                                        JSONArray dnds = dict
                                                .getJSONArray("nodes");
                                        HashMap<String, String> mp = new HashMap<String, String>();
                                        // An entry with no child nodes is not added, and an entry
                                        // lacking DictionaryId is added without a value key.
                                        if (dnds != null && dnds.size() > 0)
                                        {
                                            for (int v = 0; v < dnds.size(); v++)
                                            {
                                                JSONObject dnd = dnds
                                                        .getJSONObject(v);
                                                if (dnd != null)
                                                {
                                                    //级别名称
                                                    if ("DictionaryName"
                                                            .equalsIgnoreCase(dnd
                                                                    .getString("nodeName")))
                                                    {
                                                        mp.put("key",
                                                                dnd
                                                                        .getString("value"));
                                                    }
                                                    //级别值
                                                    else if ("DictionaryId"
                                                            .equalsIgnoreCase(dnd
                                                                    .getString("nodeName")))
                                                    {
                                                        mp.put("value",
                                                                dnd
                                                                        .getString("value"));
                                                    }
                                                }
                                            }
                                            // Appended, not replaced: each reply adds to whatever
                                            // the list already holds.
                                            host.dictionaries.add(mp);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            }
            // Sorted only after all entries are in, so the last entry has the highest value in
            // string order, which isLastLevel treats as the deepest level. Example: ids 8, 6, 7
            // end as 6, 7, 8.
            if (host.dictionaries.size() > 0)
            {
                host.sortByValue(host.dictionaries);
            }

        }
    }
}
