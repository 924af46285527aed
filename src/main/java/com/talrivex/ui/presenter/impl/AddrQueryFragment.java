/*
 * Presenter behind a paged address-search list. queryByName, queryByLocation, onActivityResult
 * (request code 1) and attachActivity (for subAddrQuery) each set queryType, clear items, reset
 * pageInfo8 and call queryAddrs. queryAddrs sends the request whose response AddrQueryCallback
 * appends to items. Tapping a row through selectItem copies it into params. onNextLevelClick and
 * openNextLevel open LastAddrActivity with request code 578 to drill deeper. onConfirmClick hands
 * the chosen address back to the calling activity with result code 578.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.BaseAdapter;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.activity.LastAddrActivity;
import com.talrivex.ui.adapter.AddressListAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.DetailPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.FooterListView;

import java.util.Map;

/**
 * 地址信息查询组件
 */
public class AddrQueryFragment extends ListPage implements DetailPresenter {

    /**
     * Set in attachActivity. It is used for toasts, for starting LastAddrActivity and for
     * finishing, so it must be attached before any of those calls.
     */
    Activity activity;
    /**
     * Set in attachView. AddrQueryCallback drives this view's footer.
     */
    FooterListView addrView;

    /**
     * Selects the request shape built in queryAddrs. readIntent may set it to "subAddrQuery", and
     * the query methods overwrite it.
     */
    private String queryType = "";

    /** 地址查询结果key值对应节点名称 */
    private String keyNodeName = "key", /** 地址查询结果value值对应节点名称 */
        valueNodeName = "value";

    /**
     * Holds a page size of 10 and the total count that AddrQueryCallback stores. Its page number
     * decides when the footer is hidden.
     */
    PageInfo pageInfo8 = new PageInfo(10);

    /** SERIALNO、地址名称、位置、上级地址 */
    private String serialNo = "", addrName = "";
    private Location location = null;

    private String parentAddrId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without extras are ignored for every request code.
        if (data != null && data.getExtras() != null)
            switch (requestCode) {
            case 1:
                serialNo = "";
                queryType = "snQuery";
                items.clear();
                pageInfo8.reset();
                queryAddrs();
                break;
            // 578 is the code this class uses when starting LastAddrActivity. A deeper level's
            // confirmed selection is therefore passed straight on to this activity's caller, and
            // this activity finishes, so the choice travels back up through each open level.
            case 578:
                activity.setResult(578, data);
                activity.finish();
                break;
            default:
                break;
            }
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity = activity;
        // queryType only becomes "subAddrQuery" in readIntent. The automatic child query therefore
        // runs only if readIntent is called before attachActivity.
        if ("subAddrQuery".equalsIgnoreCase(queryType)) {
            items.clear();
            pageInfo8.reset();
            queryAddrs();
        }
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        if (arguments != null) {
            // When arguments exist but lack these keys, the names become the literal defaults
            // given here, not the field initializers "key" and "value".
            keyNodeName = arguments.getString("keyNodeName", "keyNodeName");
            valueNodeName = arguments.getString("valueNodeName", "valueNodeName");
            queryType = arguments.getString("queryType", "");
            // Sent as addrId in the subAddrQuery request to list the children of this address.
            parentAddrId = arguments.getString("addrid", "");
        }
    }

    public void queryByLocation(Location location) {
        queryType = "locationQuery";
        this.location = location;
        items.clear();
        pageInfo8.reset();
        queryAddrs();
    }

    public void onViewClicked(View view) {
    }

    @Override
    public void setAdapter(BaseAdapter adapter2) {
        super.setAdapter(adapter2);
        // The adapter must be an AddressListAdapter, or this cast throws ClassCastException.
        AddressListAdapter addrAdapter = (AddressListAdapter) adapter2;
        addrAdapter.setItems(items);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The view must be a FooterListView, or this cast throws ClassCastException.
        this.addrView = (FooterListView) view;
    }

    public void queryByName(String name) {
        queryType = "nameQuery";
        addrName = name;
        items.clear();
        pageInfo8.reset();
        queryAddrs();
    }

    @Override
    protected void putExtra(String name, String value) {
    }

    public void onPageSelected(int position) {
    }

    public void onNextLevelClick(View v) {
        // params is only filled by selectItem, so a row must be tapped first. An ishassubnode of
        // "N" (any case) means there is no deeper level to open.
        if (StringUtil.isBlank(params.get("addrid"))) {
            AlertDialog.makeToast(activity, MsgType.WARN, "地址信息为空，请先选择地址信息!").show();
        } else if ("N".equalsIgnoreCase(params.get("ishassubnode"))) {
            AlertDialog.makeToast(activity, MsgType.INFO, "已无下级地址！").show();
        } else {
            Intent intent = new Intent(LastAddrActivity.class.getName());
            // Every selected field plus both node names is forwarded, so the next level can keep
            // the same result key names.
            for (String key : params.keySet()) {
                intent.putExtra(key, params.get(key));
            }
            intent.putExtra("keyNodeName", keyNodeName);
            intent.putExtra("valueNodeName", valueNodeName);
            activity.startActivityForResult(intent, 578);
        }
    }

    /**
     * Each branch sends pageInfo8.nextPage() as page_no. Callers reset pageInfo8 first when
     * starting a new search so that numbering starts over.
     */
    public void queryAddrs() {
        JsonMap requestParam = JsonMap.create();
        if ("nameQuery".equalsIgnoreCase(queryType)) {
            requestParam.put("addrLevel", "8").put("addrName", addrName).put("localNetId", SysUser.getLocalNetId())
                .put("areaId", SysUser.getAreaId()).put("operation_type", "addr_by_name_and_level")
                .put("page_info", JsonMap.create().put("page_size", pageInfo8.getPageSize()).put("page_no", pageInfo8
                    .nextPage()));
        } else if ("snQuery".equalsIgnoreCase(queryType)) {
            // TODO SN扫描码未实现
        } else if ("locationQuery".equalsIgnoreCase(queryType)) {
            // TODO 位置查询未实现
        } else if ("subAddrQuery".equalsIgnoreCase(queryType)) {
            requestParam.put("addrId", parentAddrId).put("localNetId", SysUser.getLocalNetId())
                .put("operation_type", "addr_by_parent_id").put(
                    "page_info",
                    JsonMap.create().put("page_size", pageInfo8.getPageSize()).put("page_no", pageInfo8.nextPage()));
        }

        // AddrQueryCallback parses the response. AdapterRefreshListener, passed as the second
        // listener, only refreshes the adapter.
        ServiceRequest request = new ServiceRequest(requestParam.toJSONObject(),
            "rms652MosService", "cpnCommonQuery", new AddrQueryCallback(this),
            new AdapterRefreshListener(this), activity);
        request.execute();
    }

    public void openNextLevel(int position) {
        // Does the same checks as onNextLevelClick but reads the tapped row directly instead of
        // params.
        if (StringUtil.isBlank(items.get(position).get("addrid"))) {
            AlertDialog.makeToast(activity, MsgType.WARN, "地址信息为空!").show();
        } else if ("N".equalsIgnoreCase(items.get(position).get("ishassubnode"))) {
            AlertDialog.makeToast(activity, MsgType.INFO, "已无下级地址！").show();
        } else {
            Intent intent = new Intent(LastAddrActivity.class.getName());
            for (String key : items.get(position).keySet()) {
                intent.putExtra(key, items.get(position).get(key));
            }
            intent.putExtra("keyNodeName", keyNodeName);
            intent.putExtra("valueNodeName", valueNodeName);
            activity.startActivityForResult(intent, 578);
        }
    }

    public void onConfirmClick(View v) {
        Intent data = new Intent();
        if (StringUtil.isBlank(params.get("addrid"))) {
            AlertDialog.makeToast(activity, MsgType.INFO, "请先选择地址！").show();
        } else if ("Y".equalsIgnoreCase(params.get("ishassubnode"))) {
            AlertDialog.makeToast(activity, MsgType.INFO, "请点击下级地址按钮，选择更详细地址！")
                .show();
        } else {
            // The keys are renamed for the caller. With keyNodeName "key", valueNodeName "value"
            // and params {addrid: "A1", detailaddr: "No. 5"}, the extras are key="No. 5" and
            // value="A1". Every other entry keeps its own key. The key match ignores case.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if ("detailaddr".equalsIgnoreCase(entry.getKey())) {
                    data.putExtra(keyNodeName, entry.getValue());
                } else if ("addrid".equalsIgnoreCase(entry.getKey())) {
                    data.putExtra(valueNodeName, entry.getValue());
                } else {
                    data.putExtra(entry.getKey(), entry.getValue());
                }
            }
            // The same 578 that onActivityResult forwards, so callers at any level get one result
            // code.
            activity.setResult(578, data);
            activity.finish();
        }
    }

    public void selectItem(int position) {
        Map<String, ?> item = items.get(position);
        // params is not cleared first, so keys from an earlier selection that this row lacks stay
        // in params.
        for (String key : item.keySet()) {
            params.put(key, StringUtil.toText(item.get(key)));
        }
        addrView.refreshSelectedView(params);
    }

    @Override
    public Msg getMsg() {
        return null;
    }

}
