/*
 * Pages through the ports of one device and returns the chosen row to the calling activity.
 * readIntent takes deviceId, type and other values from the arguments, and attachView stores the
 * view that supplies the list. attachActivity builds the adapter over the shared items list,
 * creates a PageInfo of 10 and calls setPortName, which resets paging and items and sends the
 * first query. Each loadData call requests one page, PortInfoCallback appends the reply to items,
 * and returnSelection copies the picked row into the result intent and finishes the activity.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.adapter.SvoQueryAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.contract.ListViewProvider;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.InputPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PortInfoPresenter extends ListPage implements InputPresenter{

    /**
     * Fields without an access modifier are package-private, which lets PortInfoCallback write
     * paging values and reach the list and adapter.
     */
    RmsListView listView;
    private ListViewProvider view;
    private String portName;
    int inputType;
    private String acceptNbr;
    private String soNbr;
    private String productSubType;
    private String type;
    private String deviceId;
    int totalCount;
    Context context;
    private Activity activity;
    int pageNo = 1;
    int pageSize = 10;

    SvoQueryAdapter svoAdapter;
    private final List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();

    @Override
    public void returnSelection(int position) {
        Intent intent = new Intent();
        // Each value is turned into trimmed text by ValueConverter and put under its original key,
        // so the caller reads the row with the same field names that result_data used.
        Map<String, ?> map = items.get(position);
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            Object value = map.get(key);
            intent.putExtra(key, ValueConverter.toTrimmedString(value));
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * attachView must have run first, because the list view comes from view. readIntent should
     * also have run, because the method ends in a query through setPortName that needs deviceId.
     */
    @Override
    public void attachActivity(Activity activity) {
        this.context = activity;
        this.activity = activity;
        svoAdapter = new SvoQueryAdapter(context, items);
        listView = (RmsListView) view.getListView();
        // 设置适配器
        listView.setAdapter(svoAdapter);
        // pageInfo must exist before setPortName resets it. portName here is whatever setValue
        // stored, or null if setValue was never called.
        pageInfo = new PageInfo(10);
        setPortName(portName);
    }


    @Override
    public void onAttachContext(Context context) {
        this.context = context;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        acceptNbr = arguments.getString("acceptNbr", "");
        soNbr = arguments.getString("soNbr", "");
        productSubType = arguments.getString("productSubType", "");
        type = arguments.getString("type", "");
        deviceId = arguments.getString("deviceId", "");
    }

    @Override
    public void attachView(BaseView view) {
        this.view = (ListViewProvider) view;
    }

    @Override
    public void setPortName(String portName) {
        this.portName = portName;
        // A new port name starts from a reset PageInfo and an empty list, because the callback
        // appends to items.
        pageInfo.reset();
        items.clear();
        loadData();
    }

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public void loadData() {
        // Without a deviceId, a toast is shown and no request is sent.
        if (StringUtil.isBlank(deviceId)) {
            Toast.makeText(activity, "设备ID不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonMap queryResParams = JsonMap.create().put("onuDeviceId", deviceId).put("portName", portName).put("type", type)
                .put("localNetId", SysUser.getLocalNetId())
                .put("operation_type", "port_info_select");

        // Page size and page number both come from pageInfo, which setPortName resets before the
        // first request.
        JsonMap page = JsonMap.create().put("page_size", pageInfo.getPageSize()).put("page_no", pageInfo.nextPage());
        queryResParams.put("page_info", page);

        // The reply goes to PortInfoCallback, which writes the paging fields and rows back into
        // this presenter.
        ServiceRequest serviceRequest = new ServiceRequest(queryResParams.toJSONObject(), "rms652MosService", "asgnCommonQuery", new PortInfoCallback(this), context);
        serviceRequest.send();
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void setInputType(int type) {
        this.inputType = type;
    }

    /**
     * Default port name for the next query; unlike setPortName it does not query.
     */
    @Override
    public void setValue(String value) {
        this.portName = value;
    }
}
