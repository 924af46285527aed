/*
 * Lists service records for an address id in pages and opens a detail screen for a chosen row.
 * setAdapter binds items to the adapter, and attachView creates the paging state. loadData clears
 * both and calls loadList, which requests the next page and lets ServInfoListCallback append the
 * rows. openDetail passes every field of the chosen row to the detail screen as a string extra.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.adapter.ViewTagAdapter;
import com.talrivex.res.grid.presenter.PresenterMarker;
import com.talrivex.res.grid.view.FooterBarView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ServInfoListPresenter extends ListPage implements PresenterMarker {
    Activity activity;
    private Fragment fragment;
    ViewTagAdapter servInfoAdapter;
    FooterBarView listView;
    private String addrId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        addrId = arguments.getString("addrId", "");
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        this.servInfoAdapter = (ViewTagAdapter) adapter;
        this.servInfoAdapter.setData(items);
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    public void openDetail(int position) {
        Intent intent = new Intent("com.talrivex.res.grid.activity.CustDetailActivity");
        // position must be a valid index into the rows loaded so far, or get throws
        // IndexOutOfBoundsException.
        Map data = items.get(position);
        Set keySet = data.keySet();
        for (Iterator iterator = keySet.iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            intent.putExtra(key, (String) data.get(key));
        }
        activity.startActivity(intent);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.listView = (FooterBarView) view;
        // A new PageInfo is made on each attach. loadData and loadList both use it, so attachView
        // must come before them.
        this.pageInfo = new PageInfo(10);
    }

    public void loadList() {
        // Unlike CompetitorPresenter.loadList, this has no check for an empty addrId, so an empty
        // id is still sent.
        JsonMap dataMap = JsonMap.create().put("operation_type", "serv_info_list_select").put("addrId", addrId)
                .put("page_info", JsonMap.create().put("page_size", this.pageInfo.getPageSize()).put("page_no", this.pageInfo.nextPage()));

        ServiceRequest request = new ServiceRequest(dataMap.toJSONObject(), "rms2MosService", "cpnCommonQuery", new ServInfoListCallback(this), activity);
        request.execute();
    }

    @Override
    public void loadData() {
        // Nothing happens before setAdapter has run, so no request is sent.
        if (this.servInfoAdapter != null) {
            items.clear();
            this.pageInfo.reset();
            // Notifying after the clear empties the list on screen while the first page loads.
            servInfoAdapter.notifyDataSetChanged();
            loadList();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
