/*
 * Drives an address search screen: typed text feeds a suggestion popup, and a chosen suggestion or
 * a scanned serial number leads to a paged address list and a detail screen. Two request paths
 * share pageInfo and addrName. loadData sends "addrQuery", whose AddrQueryCallback fills popItems
 * or items depending on appendMode, and refreshPage sends "addrQuery4CPN", whose
 * AddrQuery4CpnCallback appends to items. attachView must run before attachActivity, which takes
 * the list view from the attached AddrPopupView and creates pageInfo with ten rows per page.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.adapter.AddressAssociateAdapter;
import com.talrivex.res.grid.adapter.DetailAddrAdapter;
import com.talrivex.res.grid.presenter.CustomerView;
import com.talrivex.res.grid.view.AddrPopupView;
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

import java.util.ArrayList;
import java.util.HashMap;

public class AddrSelectPresenter extends ListPage implements CustomerView {
    Context context;
    DetailAddrAdapter addrAdapter;
    AddressAssociateAdapter popAdapter;
    /**
     * This list is final and popAdapter is built over this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    final ArrayList<HashMap<String, String>> popItems = new ArrayList<HashMap<String, String>>();
    AddrPopupView addrView;
    ListView4C addrListView;
    private Activity activity;
    protected String addrName = "";
    private String serialNumber = "";
    /**
     * Sent as ADDR_LEVEL by refreshPage; loadData sends the string "6" instead of reading this
     * field.
     */
    private int addrLevel = 6;
    /**
     * True for list loads and false for popup suggestion lookups. AddrQueryCallback reads it when
     * the reply arrives, and loadData uses it to decide whether a progress indicator is shown.
     */
    boolean appendMode;

    @Override
    public void showDetailAt(int position) {
        Intent intent = new Intent(
                "com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
        // The id comes from the ADDR_ID node mapped by the callbacks. Because position indexes
        // items, items must hold the row the user picked.
        intent.putExtra("id", this.items.get(position).get("id"));
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = this.activity;
        if (resultCode == activity.RESULT_OK) {

            // Request code 1 carries a serial number in the "result" extra, and the list is then
            // reset and refreshPage runs again. refreshPage sends the number as SN only while
            // addrName is blank, because a non-blank name takes precedence.
            switch (requestCode) {
                case 1:
                    this.serialNumber = "";
                    this.serialNumber = data.getStringExtra("result");

                    this.pageInfo.reset();
                    this.items.clear();
                    this.refreshPage();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        this.context = activity;
        this.activity = activity;
        addrAdapter = new DetailAddrAdapter(context, items);
        // addrView is set in attachView, so attachView has to run before this line.
        addrListView = addrView.getAddrListView();
        addrListView.setAdapter(addrAdapter);
        // pageInfo is first created here, so refreshPage, loadData and the paging in both
        // callbacks depend on this call having run.
        pageInfo = new PageInfo(10);
    }

    @Override
    public void onAttachContext(Context act) {

    }

    @Override
    public void attachFragment(Fragment fragment) {
    }

    @Override
    public void attachView(BaseView view) {
        this.addrView = (AddrPopupView) view;
        super.attachView(view);
    }

    @Override
    public void showMessage(String text) {
        if (StringUtil.isBlank(text)) {
            Toast.makeText(context, "地址名称不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            this.addrName = text;
            this.pageInfo.reset();
            this.items.clear();
            this.refreshPage();
        }
    }

    @Override
    public void setLoading(String text, boolean append) {
        if (StringUtil.isBlank(text)) {
            Toast.makeText(context, "地址名称不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            this.appendMode = append;
            this.addrName = text;
            this.pageInfo.reset();
            this.items.clear();
            this.loadData();
        }
    }

    /**
     * 输入框内容发生变化时，刷新关联地址列表
     */
    @Override
    public void putExtra(String oldText, String newText) {
        // The popup and its adapter over popItems are built lazily on the first input, and rebuilt
        // whenever the popup is no longer alive.
        if (!this.addrView.isPopWindowAlive()) {
            this.popAdapter = new AddressAssociateAdapter(context, popItems);
            this.addrView.initPopWindow(popAdapter);
        }

        // Equal texts start nothing. Otherwise the popup list is cleared and a non-append lookup
        // is started with oldText, the typed text (the caller passes it first, then its last key).
        if (!oldText.equals(newText)) {
            this.pageInfo.reset();
            this.popItems.clear();
            this.popAdapter.notifyDataSetChanged();
            this.addrName = oldText;
            // Calling setLoading with append false makes AddrQueryCallback route the reply into
            // popItems. It also resets paging and clears items again.
            this.setLoading(this.addrName, false);
        }
    }

    @Override
    public String getItemId(int position) {
        // The chosen suggestion's detail_addr becomes the current search name. popItems is then
        // copied into items in the same order, so showDetailAt(position), which indexes items,
        // opens the entry picked in the popup.
        addrName = StringUtil.toText(popItems.get(position).get("detail_addr"));
        this.items.clear();
        this.items.addAll(popItems);
        this.addrView.hidePopWindow();
        this.showDetailAt(position);
        return addrName;
    }

    @Override
    public void detachView() {
        // After this, any code that uses context or activity (toasts, requests, starting
        // activities) needs attachActivity to run again.
        this.context = null;
        this.activity = null;
    }

    @Override
    public void refreshPage() {
        JsonMap temp = JsonMap.create();
        // A non-blank name is sent as ADDR_INFO; otherwise the serial number is sent as SN. With
        // neither, a toast appears and no request is made.
        if (!StringUtil.isBlank(this.addrName)) {
            temp.put("ADDR_INFO", this.addrName);
        } else {
            if (StringUtil.isBlank(this.serialNumber)) {
                AlertDialog.makeToast(this.activity, MsgType.INFO, "查询信息为空！").show();
                return;
            } else {
                temp.put("SN", this.serialNumber);
            }
        }

        // PageNo comes from pageInfo.nextPage(), so the reset() that callers do before a new
        // search decides which page is requested first. TYPE is "0" on this path and "2" in
        // loadData.
        JsonMap root = JsonMap
                .create()
                .put("ADDR_QUERY_REQ",
                        temp.put("LOCAL_NET_ID", SysUser.getLocalNetId())
                                .put("TYPE", "0")
                                .put("AREA_ID", SysUser.getAreaId())
                                .put("ADDR_LEVEL", this.addrLevel)
                                .put("PagInfo",
                                        JsonMap.create()
                                                .put("PageNo",
                                                        this.pageInfo.nextPage())
                                                .put("PageSize",
                                                        this.pageInfo
                                                                .getPageSize()))
                                .put("ACCESS_INFO",
                                        JsonMap.create()
                                                .put("STAFF_ID",
                                                        SysUser.getStaffId())
                                                .put("STAFF_NAME",
                                                        SysUser.getLoginName())));
        new ServiceRequest(JSONObject.parseObject(root.toString()),
                "rms2MosService", "addrQuery4CPN", new AddrQuery4CpnCallback(
                this), activity).execute();
    }

    @Override
    public void loadData() {
        JsonMap temp = JsonMap.create();
        temp.put("ADDR_INFO", this.addrName);

        JsonMap root = JsonMap
                .create()
                .put("ADDR_QUERY_REQ",
                        temp.put("LOCAL_NET_ID", SysUser.getLocalNetId())
                                .put("TYPE", "2")
                                .put("AREA_ID", SysUser.getAreaId())
                                .put("ADDR_LEVEL", "6")
                                .put("PagInfo",
                                        JsonMap.create()
                                                .put("PageNo",
                                                        this.pageInfo.nextPage())
                                                .put("PageSize",
                                                        this.pageInfo
                                                                .getPageSize()))
                                .put("ACCESS_INFO",
                                        JsonMap.create()
                                                .put("STAFF_ID",
                                                        SysUser.getStaffId())
                                                .put("STAFF_NAME",
                                                        SysUser.getLoginName())));

        ServiceRequest serviceRequest = new ServiceRequest(
                JSONObject.parseObject(root.toString()), "rms2MosService",
                "addrQuery", new AddrQueryCallback(this), activity);
        // Progress is shown only in append mode, so suggestion lookups triggered while typing run
        // without a progress indicator.
        serviceRequest.setShowProgress(this.appendMode);
        serviceRequest.execute();
    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
