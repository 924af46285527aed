/*
 * Lists competitor records for an address id in pages and opens an editor screen to add or change
 * them. setAdapter binds items to the adapter, and attachView creates the paging state. loadData
 * clears both and calls loadList, which requests the next page and lets CompetitorListCallback
 * append the rows. Editor screens are started with request code 999, and a return with that code
 * reloads the list.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.talrivex.res.grid.adapter.TagBindAdapter;
import com.talrivex.res.grid.presenter.MapMarker;
import com.talrivex.res.grid.view.FooterStateView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;

public class CompetitorPresenter extends ListPage implements MapMarker {
    Activity activity;
    private Fragment fragment;
    TagBindAdapter competitorAdapter;
    FooterStateView listView;
    private String addr9Id;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not checked, so any return from an editor started with 999 reloads the
        // list.
        if (999 == requestCode) {
            this.loadData();
        }
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        addr9Id = arguments.getString("addr9Id", "");
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // The adapter is given items, and CompetitorListCallback appends to items and then
        // notifies competitorAdapter.
        this.competitorAdapter = (TagBindAdapter) adapter;
        this.competitorAdapter.setData(items);
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    public void openEditor(int position) {
        // openEditor and openAdd both pass addr9Id as the "id" extra and differ only in the
        // "action" extra.
        Intent intent = new Intent("com.talrivex.res.grid.activity.CompetitorActivity");
        intent.putExtra("id", addr9Id);
        intent.putExtra("action", "modify");
        activity.startActivityForResult(intent, 999);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        listView = (FooterStateView) view;
        // A new PageInfo is made on each attach. loadData and loadList use this object, so
        // attachView must run before them.
        pageInfo = new PageInfo(10);
    }

    public void loadList() {
        // A null or empty id shows a toast and no request is sent.
        if (addr9Id == null || addr9Id.isEmpty()) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "住户地址ID不能为空！").show();
        } else {
            // The page number sent is whatever pageInfo.nextPage() returns at this moment, and the
            // page size comes from the same object.
            JsonMap dataMap = JsonMap.create().put("operation_type", "competitor_list_select").put("addrId", addr9Id)
                    .put("page_info", JsonMap.create().put("page_size", this.pageInfo.getPageSize()).put("page_no", this.pageInfo.nextPage()));

            ServiceRequest request = new ServiceRequest(dataMap.toJSONObject(), "rms2MosService", "cpnCommonQuery", new CompetitorListCallback(this), this.activity);
            request.execute();
        }

    }

    @Override
    public void loadData() {
        // Until setAdapter has run, this does nothing, so an early call sends no request.
        if (competitorAdapter != null) {
            items.clear();
            pageInfo.reset();
            // Notifying after the clear empties the list on screen before the new page arrives.
            competitorAdapter.notifyDataSetChanged();
            loadList();
        }

    }

    public void openAdd() {
        Intent intent = new Intent("com.talrivex.res.grid.activity.CompetitorActivity");
        intent.putExtra("id", addr9Id);
        intent.putExtra("action", "add");
        activity.startActivityForResult(intent, 999);
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
