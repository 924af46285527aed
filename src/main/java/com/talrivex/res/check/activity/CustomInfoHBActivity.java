/*
 * onCreate reads connector_id and type from the intent extras, inflates the layout, binds the
 * title bar and four text views, and then calls initData. initData sends a QUERY_CUST_INFO_Request
 * carrying the local net, type, resource id and the staff's id and login name. The reply is
 * handled by a CustomInfoHBCallback built with this activity, not by a method name.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.TitleBarView;

/**
 * 调用服务queryCustInfo查询并展示客户信息
 */
public class CustomInfoHBActivity extends BaseActivity {
    private TitleBarView titleBarView;
    /**
     * Stays "" only when the intent has no extras at all. A bundle that lacks the key sets it to
     * null.
     */
    private String connectorId = "";
    private String type = "";
    /**
     * The four text views are package-private, so other classes in this package can reach them
     * through the activity.
     */
    TextView tvSts;
    TextView tvCus;
    TextView tvRemark;
    TextView tvAccNum;

    private void initData() {
        JsonMap datas = JsonMap
                .create()
                .put("QUERY_CUST_INFO_Request",
                        JsonMap.create()
                                .put("LOCAL_NET_ID", SysUser.getLocalNetId())
                                .put("TYPE", type)
                                .put("RESOURCE_ID", connectorId)
                                .put("ACCESS_INFO",
                                        JsonMap.create()
                                                .put("STAFF_ID", SysUser.getStaffId())
                                                .put("STAFF_NAME", SysUser.getLoginName())));
        JSONObject jsonObj = JSONObject.parseObject(datas.toString());
        ServiceRequest request = new ServiceRequest(jsonObj, "rms2MosService",
                "queryCustInfo", new CustomInfoHBCallback(this), this);
        request.setShowProgress(false);
        request.send();
    }

    private void initView() {
        titleBarView = (TitleBarView) findViewById(R.id.title_cus);
        titleBarView.setTitleText("客户信息");
        titleBarView.setLeftBtnClickListener(new CustomInfoHBBackClickListener(this));
        titleBarView.setTitleRightButtonVisibility(View.GONE);

        tvCus = (TextView) findViewById(R.id.tv_cus);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        tvAccNum = (TextView) findViewById(R.id.tv_accNum);
        tvSts = (TextView) findViewById(R.id.tv_sts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            connectorId = bundle.getString("connector_id");
            type = bundle.getString("type");
        }
        setContentView(R.layout.custom_info_hb_activity);
        // initView runs before initData so the views are already bound before the request is sent.
        initView();
        initData();
    }
}
