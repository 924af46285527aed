/*
 * Variant of the OBD info screen. It replaces the base class's runtime-built page with the fixed
 * obd_conn_info_activity layout and swaps in its own page ids. It queries through queryCustInfo
 * with TYPE "20017" and the connector id. The inherited onCreate calls queryObdInfo before
 * initView, so the request is sent before contentLayout and ontInfoLayout are assigned. Replies go
 * to ObdInfo4HBCallback.
 */
package com.talrivex.res.check.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.TitleBarView;

public class ObdInfo4HBActivity extends ObdInfoActivity{
	
	LinearLayout contentLayout;
	
	View ontInfoLayout;
	
	@Override
    protected void initView() {                
        // Unlike the base class, no cached page XML is needed here; the screen comes from a
        // packaged layout.
        setContentView(R.layout.obd_conn_info_activity);
        
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.obd_conn_info_title);
        titleBar.setLeftBtnClickListener(new ObdInfo4HBBackListener(this));
        titleBar.setTitleText("OBD信息");
        
        ontInfoLayout = findViewById(R.id.ont_info_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
    }
    
    @Override
	public String getViewID() {
		return "40005175";
	}
	
	public View createUserInfoView() {
        LayoutInflater inflater = getLayoutInflater();

        // The section is inflated from a packaged layout, not built from cached XML, so it never
        // returns null for a missing cache entry.
        View userInfoLayout = inflater.inflate(R.layout.custom_info_layout, null);

        return userInfoLayout;
    }
    
    @Override
    public String getItemViewID() {
            return "40005178";
    }
    
    @Override
    public void queryObdInfo() { // 查询OBD信息
        // STAFF_NAME carries the login name here, while STAFF_ID carries the staff id.
        final JsonMap queryCustInfoRequest = JsonMap.create().put("QUERY_CUST_INFO_Request",
        JsonMap.create().put("LOCAL_NET_ID", // 本地网ID
                SysUser.getLocalNetId()).
                put("TYPE",
                        // 类型
                        "20017").
                put("RESOURCE_ID",
                        // 资源ID
                        connectorId).
                put("ACCESS_INFO",
                        // 操作信息
                        JsonMap.create().put("STAFF_ID", // 工号
                                SysUser.getStaffId()).
                                put("STAFF_NAME", SysUser.getLoginName())));

        final ServiceRequest ServiceRequest = new ServiceRequest(
                JSONObject.parseObject(queryCustInfoRequest.toString()),
                "rms2MosService", "queryCustInfo", new ObdInfo4HBCallback(this), this);
        // No progress indicator is shown while this query runs.
        ServiceRequest.setShowProgress(false);
        ServiceRequest.send();
    }
}
