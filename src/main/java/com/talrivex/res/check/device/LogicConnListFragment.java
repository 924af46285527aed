/*
 * Runs a paged search for logical connections and shows the rows in a list. search resets the list
 * and criteria, collectParams fills queryParams from its varargs, and queryLogicConns sends them
 * with a page number. LogicConnQueryResultListener then appends the returned rows to items.
 * Selecting a row opens either the tail fiber screen or the optical-to-PO screen. attachView must
 * run before attachActivity, because attachActivity sets the adapter on the list taken from the
 * ListHostView.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talrivex.res.check.activity.TJOpticalToPoActivity;
import com.talrivex.res.check.activity.TailFiberActivity;
import com.talrivex.res.check.adapter.RouteAdapter;
import com.talrivex.res.check.presenter.ShowListener;
import com.talrivex.res.check.view.ListHostView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

public class LogicConnListFragment extends ListPage implements ShowListener {
    /**
     * Holds the criteria of the current search. search clears it and each request copies it, so
     * later pages reuse the same criteria.
     */
    private HashMap<String, String> queryParams = new HashMap<String, String>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    ListHostView listView;

    Activity activity;

    // params[0] selects the query type: 2 = by name plus extra conditions, 1 = by serial number
    private void collectParams(Object... params) {
        // Example: search(2, "x", map) puts the entries of map and then name="x", so "x" overrides
        // any name key in map, while search(1, "sn1") sets only sn. Other types add nothing, and a
        // wrong element type throws ClassCastException, which search catches.
        int type = (Integer) params[0];
        if (2 == type) {
            queryParams.putAll((HashMap<String, String>) params[2]);
            queryParams.put("name", (String) params[1]);
        } else if (1 == type) {
            queryParams.put("sn", (String) params[1]);
        }
    }

    private void ensureAdapter() {
        // Created once and reused, so items keeps the same adapter across searches.
        if (adapter == null)
            adapter = new RouteAdapter(activity, items);
    }

    RouteAdapter adapter;

    private void resetList() {
        // Clearing items before the query matters because the result listener appends to items
        // rather than replacing it.
        pageInfo.reset();
        items.clear();
        if (adapter != null)
            adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
        // The page size is fixed at 10 rows per request.
        pageInfo = new PageInfo(10);
        ensureAdapter();
        // getListView reads listView, and only attachView sets it.
        getListView().setAdapter(adapter);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        if (view instanceof ListHostView) {
            listView = (ListHostView) view;
        }
    }

    /**
     * Any exception from collecting or sending shows a warning, leaving the list empty after the reset.
     */
    public void search(Object... params) {
        resetList();
        queryParams.clear();
        try {
            collectParams(params);
            queryLogicConns();
        } catch (Exception e) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,
                    "查询失败！").show();
        }
    }

    @Override
    protected void putExtra(String key, String value) {
    }

    /**
     * Passes the row's A-side parent device and connector IDs and spec IDs to the optical-to-PO
     * screen.
     */
    public void openOpticalToPo(int position) {
        HashMap<String, String> item = items.get(position);
        Intent intent = new Intent(TJOpticalToPoActivity.class.getName());
        intent.putExtra("deviceId", item.get("aParentResId"));
        intent.putExtra("resSpecIdDev", item.get("aParentResSpecId"));
        intent.putExtra("connectorId", item.get("aResId"));
        intent.putExtra("resSpecIdConn", item.get("aResSpecId"));
        activity.startActivity(intent);
    }

    public ListView getListView() {
        return listView.getListView();
    }

    public void queryLogicConns() {
        JsonMap requestParams = JsonMap.create();

        // The criteria are copied first, then the fixed resource spec, the local network and the
        // paging block are added.
        for (String key : queryParams.keySet()) {
            requestParams.put(key, queryParams.get(key));
        }

        requestParams.put("resSpecId", "502101")
                .put("localNetId", SysUser.getLocalNetId())
                .put("pageInfo",
                        JsonMap.create()
                                .put("pageNo", pageInfo.nextPage())
                                .put("pageSize", pageInfo.getPageSize()));

        // The request body sits under queryLogicConnByMVOReq, and the reply listener reads the
        // matching queryLogicConnByMVORsp.
        JsonMap pagemap = JsonMap.create().put("queryLogicConnByMVOReq",
                requestParams);
        ServiceRequest request = new ServiceRequest(pagemap.toJSONObject(),
                "rms90Business2MosService", "queryLogicConnByMVO",
                new LogicConnQueryResultListener(this), activity);
        request.setShowProgress(true);
        request.send();

    }

    @Override
    public Msg getMsg() {
        return null;
    }

    public void openTailFiber() {
        int position = adapter.getSelectedPosition();
        // -1 means no row is selected in the adapter, so a warning is shown instead of opening the
        // screen.
        if (-1 == position) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN,
                    "请先选择需要查看的光路信息！").show();
        } else {
            HashMap<String, String> item = items.get(position);
            Intent intent = new Intent(TailFiberActivity.class.getName());
            intent.putExtra("logicConnId", item.get("logicConnId"));
            intent.putExtra("isShowFilter", false);
            intent.putExtra("accNbr", item.get("accNbr"));
            intent.putExtra("busiTypeName", item.get("busiTypeName"));
            activity.startActivity(intent);
        }
    }

}
