/*
 * Handles the queryResCoverJl reply from ResCoverAsgnPresenter.loadData. On resultKey "0", each
 * entry of the resCover array becomes a string map in the presenter's items, and the list is
 * handed to calcAdapter. Any other key shows resultValue as a warning toast.
 */
package com.talrivex.res.asgn.devicereception;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;
import java.util.Iterator;

class ResCoverQueryCallback implements ResponseCallback {

    final ResCoverAsgnPresenter presenter;

    ResCoverQueryCallback(ResCoverAsgnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(String result) {
        JSONObject jobj = JSONObject.parseObject(result);
        JSONObject resultJSON = jobj.getJSONObject("resultInfo");
        String resultKey = resultJSON.getString("resultKey");
        String resultValue = resultJSON.getString("resultValue");
        if ("0".equalsIgnoreCase(resultKey)) {
            // 查询成功,展示
            JSONArray array = jobj.getJSONArray("resCover");
            // items is cleared only when entries come back; with a missing or empty array, the
            // existing items reach the adapter unchanged, which is why the address-change path
            // clears them first.
            if (array != null && array.size() > 0) {
                presenter.items.clear();
                JSONObject itemObj;
                for (int i = 0; i < array.size(); i++) {
                    itemObj = array.getJSONObject(i);
                    Iterator<String> itKeys = itemObj.keySet().iterator();
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Every field is kept as a string; for example, a numeric id 42 is stored as
                    // "42", which confirmCalc later reads back under the id key.
                    while (itKeys.hasNext()) {
                        String key = itKeys.next();
                        map.put(key, itemObj.getString(key));
                    }
                    presenter.items.add(map);
                }
            }
            presenter.calcAdapter.setItems(presenter.items);
        } else {
            AlertDialog.makeToast(presenter.activity, AlertDialog.MsgType.WARN, resultValue).show();
        }
    }
}
