/*
 * Model picker: lists device models from a paged remote query, optionally filtered by name, and
 * hands a choice back through an item click listener defined elsewhere. onCreate reads its setup
 * from the intent extras: result code, node names, title, factory id and service name. It then
 * builds the view and asks for the first page with an empty name. The adapter and listener classes
 * get this activity, so they can reach its package-visible data and paging fields.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleQryHBActivity extends Activity {
    private RelativeLayout rootLayout;

    ModuleQryAdapter listAdapter;
    RmsListView listView;

    EditSearchView searchView;

    /**
     * Set from the extras only when non-zero; otherwise it stays 0.
     */
    int resultCode;
    Integer totalCount, pageCount;
    String selectedKey;

    /**
     * Rows shown by listAdapter; queryModels empties the list whenever it starts at page 1 or
     * below.
     */
    final ArrayList<HashMap<String, Object>> dataList =
            new ArrayList<HashMap<String, Object>>();
    Integer pageNo = 1;
    Integer pageSize = 10;
    private String title;
    private String keyNodeName;
    private String valueNodeName;
    private String operationType;
    private String factoryId = "";
    private String serviceName = "";

    /**
     * 查询型号
     */
    final void queryModels(String likeName) {
        // A pageNo of 0 or below becomes 1 and the old rows are cleared, as in a fresh search.
        if (pageNo <= 1) {
            dataList.clear();
            pageNo = 1;
        }
        // Device type and subtype are fixed; factoryId is "" when not passed; likeName goes out as
        // given, and onCreate passes "".
        JsonMap paramMap =
                JsonMap
                        .create()
                        .put("QUERY_DEVICE_MODEL_LIST_INFO_REQ",
                                JsonMap
                                        .create()
                                        .put("FACTORY_ID", factoryId) // 厂家
                                        .put("NAME", likeName)
                                        .put("DEVICE_TYPE", "60") // 设备类型
                                        .put("DEVICE_SUB_TYPE", "6004")
                                        .put("PAGE_INFO",
                                                JsonMap
                                                        .create()
                                                        .put("PAGE_SIZE",
                                                                StringUtil
                                                                        .valueOf(pageSize))
                                                        .put("PAGE_NO",
                                                                StringUtil
                                                                        .valueOf(pageNo))));

        // serviceName comes from the extras and defaults to rms2MosService;
        // ModuleQueryResultListener handles the reply.
        ServiceRequest request =
                new ServiceRequest(JSONObject.parseObject(paramMap.toString()),
                        serviceName, "queryDeviceModelListInfo",
                        new ModuleQueryResultListener(this), this);
        request.send();
    }

    /**
     * Inflates the shared query layout; a blank title falls back to "型号选择", and the title's right
     * button is hidden.
     */
    public final View createContentView() {
        rootLayout =
                (RelativeLayout) getLayoutInflater().inflate(
                        R.layout.svo_query_acivity, null);

        TitleBarView titleBar = (TitleBarView) rootLayout.findViewById(R.id.title1);
        titleBar.setTitleText(StringUtil.isBlank(title) ? "型号选择" : title);

        titleBar.setTitleRightButtonVisibility(View.GONE);
        titleBar.getTitleLeftButton().setOnClickListener(
                new ModuleQryBackClickListener(this));

        searchView = (EditSearchView) rootLayout.findViewById(R.id.svo_qry_name);
        searchView.setOnClickListener(new ModuleQrySearchClickListener(this));

        listView = (RmsListView) rootLayout.findViewById(R.id.asgn_result_list);
        // The adapter gets the activity and the application context; the scroll listener below
        // drives loading of more pages.
        listAdapter = new ModuleQryAdapter(this, getApplicationContext());

        listView.setAdapter(listAdapter);
        listView.setScrollListener(new ModuleQryPageCompleteListener(this));
        listView.setOnItemClickListener(new ModuleQryItemClickListener(this));

        return rootLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // Each extra overrides its field only when non-zero or non-blank, so absent keys keep
            // the defaults; requestClass is stored as selectedKey.
            Integer rc = ValueConverter.toInteger(bundle.get("resultCode"));
            if (rc != 0)
                this.resultCode = rc;
            String queryType = bundle.getString("operationType");
            if (!StringUtil.isBlank(queryType))
                this.operationType = queryType;
            queryType = bundle.getString("keyNodeName");
            if (!StringUtil.isBlank(queryType))
                this.keyNodeName = queryType;

            queryType = bundle.getString("valueNodeName");
            if (!StringUtil.isBlank(queryType))
                this.valueNodeName = queryType;
            queryType = bundle.getString("requestClass");
            if (!StringUtil.isBlank(queryType))
                this.selectedKey = queryType;
            // 主标题
            queryType = bundle.getString("title");
            if (!StringUtil.isBlank(queryType))
                this.title = queryType;
            // 终端设备厂家
            queryType = bundle.getString("factory_id");
            if (!StringUtil.isBlank(queryType))
                this.factoryId = queryType;
            // 服务名称
            queryType = bundle.getString("serviceName");
            // A blank or missing serviceName falls back to rms2MosService.
            if (StringUtil.isBlank(queryType)) {
                this.serviceName = "rms2MosService";
            } else {
                this.serviceName = queryType;
            }
        }
        // createContentView runs first because listAdapter, used two lines below, is created
        // there.
        setContentView(this.createContentView());
        this.queryModels("");
        listAdapter.notifyDataSetChanged();
    }
}
