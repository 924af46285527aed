/*
 * Presenter for the paged list of customers at one address, built on ListPage's shared items,
 * adapter, pageInfo and arguments. attachFragment must run before attachView, because attachView
 * passes the CustNameAdapter that attachFragment creates to the view. loadData clears items and
 * resets paging, then calls reload. reload sends a query for the next page, and
 * CustomerListCallback appends the rows and updates the footer. openCustomerDetail starts a detail
 * activity with the chosen row's fields as extras.
 */
package com.talrivex.res.grid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.CustNameAdapter;
import com.talrivex.res.grid.presenter.CustomerListView;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class CustomerListPresenter extends ListPage implements CustomerListView {
    /**
     * The fragment's activity. It is used for toasts, the adapter, requests and startActivity, and
     * CustomerListCallback reads it too.
     */
    Context context;
    /**
     * Set by the cast in attachView. CustomerListCallback uses it for the alert dialog and the
     * footer state.
     */
    ListAdapterView view;
    private Fragment fragment;
    /**
     * Read again from arguments on every reload and loadData call.
     */
    private String addrId;

    @Override
    public void openCustomerDetail(int position) {
        // The activity is chosen by action string, not by class.
        Intent intent = new Intent("com.talrivex.res.grid.activity.CustDetailActivity");
        // position must be a valid index into items, and the row's keys become extra names.
        HashMap<String, String> data = items.get(position);
        for (Object entry : data.keySet()) {
            intent.putExtra((String) entry, data.get(entry));
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void attachFragment(Fragment fragment) {

        context = fragment.getActivity();

        adapter = new CustNameAdapter(context, items, this);
        this.fragment = fragment;
        // Ten rows per page. A new PageInfo replaces any paging state left from an earlier
        // fragment.
        pageInfo = new PageInfo(10);
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Throws ClassCastException if the attached view is not a ListAdapterView.
        view = (ListAdapterView) baseView;
        view.setAdapter(adapter);
    }

    @Override
    public void reload() {
        // The default "" makes a missing id fall into the empty check below, which shows a toast
        // and sends no request.
        addrId = arguments.getString("id", "");
        if (StringUtil.isEmpty(addrId)) {
            Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT).show();
            return;
        }
        // page_size is 10 after attachFragment, and page_no comes from pageInfo.nextPage().
        // Serialising and reparsing turns the JsonMap into a fastjson JSONObject for
        // ServiceRequest.
        JsonMap jsonMap = JsonMap.create().put("addrId", addrId).put("operation_type", "serv_info_list_select")
                .put("page_info", JsonMap.create().put("page_size", pageInfo.getPageSize()).put("page_no", pageInfo.nextPage()));
        // A fresh CustomerListCallback handles this response and appends to the same items list.
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms2MosService", "cpnCommonQuery", new CustomerListCallback(this), context).execute();
    }

    @Override
    public void loadData() {
        addrId = arguments.getString("id", "");
        if (StringUtil.isEmpty(addrId)) {
            Toast.makeText(context, "没有地址Id！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Before attachFragment there is no adapter, so nothing is cleared or requested.
        if (null != adapter) {
            items.clear();
            // Resetting before reload makes the next request start from the first page, matching
            // the just-emptied list.
            pageInfo.reset();//清空当前页数
            adapter.notifyDataSetChanged();
            reload();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }


}
