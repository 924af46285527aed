/*
 * Presenter for the paged list of projects at one address, built on ListPage's shared items,
 * adapter, pageInfo and arguments. attachFragment must run before attachView, because attachView
 * hands the ProjectNameAdapter created there to the view. loadData clears items and resets paging,
 * then calls reload. reload sends a query with the address id, the user's area id and the next
 * page, and ProjectListCallback appends the returned projects. openProjectDetail starts a detail
 * activity with the chosen row's fields packed into a Bundle.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.ProjectNameAdapter;
import com.talrivex.res.grid.presenter.ProjectView;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.HashMap;

public class ProjectListPresenter extends ListPage implements ProjectView {
    /**
     * Read again from arguments on each reload and loadData call.
     */
    private String addrId;
    /**
     * The fragment's activity. It is used for toasts, the adapter, requests and startActivity, and
     * ProjectListCallback reads it too.
     */
    Activity activity;
    /**
     * Set by the cast in attachView. ProjectListCallback uses it to change the footer state.
     */
    ListAdapterView view;
    private Fragment fragment;


    @Override
    public void openProjectDetail(int position) {
        // The target activity is chosen by action string, not by class.
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr6ProjectDetailActivity");
        Bundle bundle = new Bundle();
        // position must be a valid index into items.
        HashMap<String, String> item = items.get(position);
        for (String key : item.keySet()) {
            bundle.putString(key, item.get(key));
        }
        // Every row field reaches the detail activity as a string extra.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void readIntent(Intent intent) {
        // Only delegates to ListPage, so intent handling stays unchanged.
        super.readIntent(intent);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        activity = fragment.getActivity();
        adapter = new ProjectNameAdapter(activity, items, this);
        this.fragment = fragment;
        // Ten rows per page. The new PageInfo replaces any earlier paging state.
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
        // The default "" makes a missing id hit the empty check, which shows a toast and sends no
        // request.
        addrId = arguments.getString("id", "");
        if (StringUtil.isEmpty(addrId)) {
            Toast.makeText(activity, "没有地址Id！", Toast.LENGTH_SHORT).show();
            return;
        }

        // area_id comes from SysUser.getAreaId(), and page_no from pageInfo.nextPage(). The result
        // is reparsed into a fastjson JSONObject for ServiceRequest.
        JsonMap jsonMap = JsonMap.create().put("operation_type", "project_build_select").put("addrId", addrId)
                .put("area_id", SysUser.getAreaId()).put("page_info", JsonMap.create()
                        .put("page_size", pageInfo.getPageSize()).put("page_no", pageInfo.nextPage()));
        // ProjectListCallback appends this response to items and decides the footer state.
        new ServiceRequest(JSONObject.parseObject(jsonMap.toString()), "rms652MosService", "asgnResInterface", new ProjectListCallback(this), activity).execute();
    }

    @Override
    public void loadData() {
        addrId = arguments.getString("id", "");
        if (StringUtil.isEmpty(addrId)) {
            Toast.makeText(activity, "没有地址Id！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without an adapter, meaning attachFragment has not run, nothing is cleared or requested.
        if (null != adapter) {
            items.clear();
            // Reset before reload so that the request after clearing starts paging afresh.
            pageInfo.reset();
            adapter.notifyDataSetChanged();
            reload();
        }
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
