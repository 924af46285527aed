/*
 * Runs the advert search list. Text typed into the search view reaches params through
 * AdvertSearchWatcher. loadData starts a fresh search by name and reload fetches the following
 * page, both through queryAdverts, whose AdvertListCallback appends results to items. The adapter
 * is given that same items list, so the callbacks only need notifyDataSetChanged. Tapping a row or
 * adding an advert opens the edit screen with request code 999, and a result for that code reruns
 * the search; deletes go through AdvertDeleteCallback.
 */
package com.talrivex.res.businesshall.advert.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.talrivex.res.businesshall.View.AdvertListView;
import com.talrivex.res.businesshall.adapter.AdvertInfoAdapter;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditSearchView;

public class AdvertListPresenter extends ListPage {
    private Context context;
    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reruns the current search when the editor opened from this list returns, whatever its
        // result code, so edits and additions show up.
        if (999 == requestCode) {
            loadData();
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
        // Fails at once on a null activity, which the requests, toasts and editor launches here
        // all use.
        if (this.activity == null) {
            throw new NullPointerException("activity not null");
        }
    }

    @Override
    public void onAttachContext(Context context) {
        this.context = context;
        if (this.context == null) {
            throw new NullPointerException("context not null");
        }
    }

    @Override
    public void attachFragment(Fragment fragment) {
    }


    @Override
    public void bindViews(ViewGroup viewGroup) {
        // Only an EditSearchView gets the watcher, which uses that view's tag as the params key
        // for its text.
        if (viewGroup != null && viewGroup instanceof EditSearchView) {
            ((EditSearchView) viewGroup).setTextChangedListener(new AdvertSearchWatcher(this, viewGroup));
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opens the editor in show mode for the advert id stored in the tapped row.
        String id = items.get(i).get(
                "id");
        Intent intent = new Intent("com.talrivex.res.businesshall.activity.AdvertEditFragmentActivity");
        intent.putExtra("action", "show");
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 999);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
        // Hands the adapter this presenter's own items list, so appends and removals made by the
        // callbacks appear after a notify.
        if (adapter != null && (adapter instanceof AdvertInfoAdapter)) {
            AdvertInfoAdapter infoAdapter = (AdvertInfoAdapter) adapter;
            infoAdapter.setItems(items);
        }
    }


    @Override
    protected void putExtra(String key, String value) {
        //界面组件变化。。。params更新
        params.put(key, value);

    }

    /**
     * Paging state with a page size of 10, reset on each new search and updated from each reply.
     */
    PageInfo advertPageInfo = new PageInfo(10);
    private String queryText = "";

    @Override
    public void detachView() {

    }

    public void openAddEditor() {
        Intent intent = new Intent("com.talrivex.res.businesshall.activity.AdvertEditFragmentActivity");
        intent.putExtra("action", "add");
        activity.startActivityForResult(intent, 999);
    }

    @Override
    public void loadData() {
        // A blank search text stops here with a toast and keeps the rows already shown.
        this.queryText = params.get("queryText");
        if (StringUtil.isBlank(queryText)) {
            AlertDialog.makeToast(activity, MsgType.INFO, "查询信息为空！").show();
            return;
        }
        // Clearing the rows and resetting the paging first makes this query start paging over
        // instead of appending to the previous search.
        items.clear();
        advertPageInfo.reset();
        queryAdverts();
    }

    /**
     * Requests the next page with the last search text, appending to the rows already shown.
     */
    public void reload() {
        queryAdverts();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void deleteResCover(int positon) {
        // Sends only the id; the row leaves items only when AdvertDeleteCallback sees success.
        String id = items.get(positon).get("id");
        JsonMap headRequest = JsonMap.create().put("AdvertisementDeleteReq",
                JsonMap.create().put("advertisement", JsonMap.create()
                        .put("id", id)));
        ServiceRequest request = new ServiceRequest(headRequest.toJSONObject(),
                "rms2MosService",
                "advertisementDelete",
                new AdvertDeleteCallback(this,positon), activity);
        request.execute();
    }

    @Override
    public void onDestroy() {

    }

    public ListView4C getAdvertListView() {
        AdvertListView listView = null;
        // Returns null when the controller is not an AdvertListView, so callers that use the
        // result directly need that view attached.
        if (viewController instanceof AdvertListView) {
            listView = (AdvertListView) viewController;
        }
        return listView == null ? null : listView.getListView();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public BaseView getController() {
        return null;
    }

    private void queryAdverts() {
        // pageNo is advertPageInfo.nextPage(), sent with the current page size, page count and row
        // count; the name filter is the queryText saved by the last loadData.
        JsonMap headRequest = JsonMap.create().put("AdvertisementQueryReq",
                JsonMap.create().put("advertisement", JsonMap.create()
                        .put("name", queryText)
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())).put("pageInfo",JsonMap.create().put("pageNo", advertPageInfo.nextPage()).
                        put("pageSize", advertPageInfo.getPageSize()).put("pageSum", advertPageInfo.getPageCount()).put("rowCount", advertPageInfo.getCount())));
        ServiceRequest request = new ServiceRequest(headRequest.toJSONObject(),
                "rms2MosService",
                "advertisementQuery",
                new AdvertListCallback(this), activity);
        request.execute();
    }
}
