/*
 * Paged list of the child addresses under the address whose id comes from the "id" argument.
 * attachFragment creates the adapter over the inherited items list and a PageInfo of 10 rows, and
 * attachView hands that adapter to the ListAdapterView. loadData clears items, resets paging and
 * calls refreshPage, which requests the next page from queryChildrenAddrFromMos.
 * ChildAddrQueryCallback then appends rows to items and updates pageInfo and the footer.
 * setPageSize(index) opens the detail screen for the row at that index.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.AddrNameAdapter;
import com.talrivex.res.grid.presenter.PageableView;
import com.talrivex.res.grid.view.ListAdapterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

public class ChildAddrPresenter extends ListPage implements PageableView{

    private String addrId;
    ListAdapterView childAddrView;

    private Fragment fragment;

    Activity activity;

    @Override
    public void setPageSize(int index) {
        Intent intent = new Intent("com.talrivex.res.grid.activity.Addr7DetailFragmentActivity");
        // "id" in each row comes from the ADDR_ID node that ChildAddrQueryCallback parses. An
        // index outside items throws.
        intent.putExtra("addrId", items.get(index).get("id"));
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.activity = fragment.getActivity();
        // The activity has to be set before the adapter is built from it. attachView passes on
        // whatever adapter exists, so attachFragment must come first.
        adapter = new AddrNameAdapter(activity, items, this);
        this.fragment = fragment;
        // Each attachFragment starts paging over with a new PageInfo.
        pageInfo = new PageInfo(10);
    }

    @Override
    protected void putExtra(String name, String value) {
    }

    /**
     * 绑定视图
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        childAddrView = (ListAdapterView)view;
        childAddrView.setAdapter(adapter);
    }

    @Override
    public void refreshPage() {
        // The id is read again on every page request, so a changed argument takes effect on the
        // next page.
        addrId = arguments.getString("id", "");
        if (StringUtil.isBlank(addrId)) {
            Toast.makeText(activity, "没有地址Id！", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonMap cpnmosadd = JsonMap.create().put("PARENT_ADDRESS_ID", addrId)
                .put("PAGE", JsonMap.create()
                        .put("PAGE_SIZE", pageInfo.getPageSize())
                        .put("PAGE_NO", pageInfo.nextPage()));
        JsonMap request = JsonMap.create().put("CPN_4_MOS_ADDR_CHILD_REQ", cpnmosadd);

        ServiceRequest snr = new ServiceRequest(JSONObject.parseObject(request.toString()),
                "rms2MosService", "queryChildrenAddrFromMos", new ChildAddrQueryCallback(this),
                activity);
        snr.execute();
    }
    /**加载数据*/
    @Override
    public void loadData() {
        addrId = arguments.getString("id", "");
        if (StringUtil.isBlank(addrId)) {
            Toast.makeText(activity, "没有地址Id！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without an adapter (attachFragment not yet called) nothing is cleared or requested.
        if (adapter != null) {
            items.clear();
            pageInfo.reset();
            adapter.notifyDataSetChanged();

            // Items are cleared and paging reset first, so the first request starts from a fresh
            // list.
            refreshPage();
        }


    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
