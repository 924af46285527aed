/*
 * Screen that queries the customer and business records carried by one optical cable resource.
 * onCreate takes the resource id from the intent extras and then calls iniView. iniView builds a
 * QUERY_CUST_INFO_Request with TYPE "optical_cable" and sends it to queryCustInfo.
 * CoreDetailCompleteListener handles the reply, and the back button is wired only after the
 * request has gone out.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.widget.Button;

import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;

/**
 * 光缆纤芯业务查询<br/>
 */
public class OCableCoreBusinessActivity extends UIActivity {

    /** 资源ID */
    private String resourceid;

    /**
     * 查询光缆业务信息
     *
     */
    private final void iniView() {

        // 构建请求参数
        JsonMap queryGridInfoRequest = JsonMap.create().
            put("QUERY_CUST_INFO_Request", JsonMap.create()
                .put("LOCAL_NET_ID", SysUser.getLocalNetId())
                .put("TYPE", "optical_cable")
                .put("RESOURCE_ID", resourceid)
                .put("ACCESS_INFO", JsonMap.create()
                    .put("STAFF_ID", SysUser.getStaffId())
                    .put("STAFF_NAME", SysUser.getStaffId())
                )
            );

        //创建请求并发出请求
        ServiceRequest ejoggRequest = new ServiceRequest(queryGridInfoRequest.toJSONObject(),
            "rms2MosService",
            "queryCustInfo",
            new CoreDetailCompleteListener(this),
            this);
        // This method returns nothing; the reply goes to the CoreDetailCompleteListener built
        // above.
        ejoggRequest.send();

    }

	@Override
	public String getViewID() {
		return "40001985";
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the intent has no extras, resourceid stays null and is still sent as RESOURCE_ID.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resourceid = bundle.getString("resourceid");
        }

        iniView();
        // The numeric id is held as a string and converted with ValueConverter; the null check
        // skips the listener when the built page has no such button.
        Button back = (Button)getView().findViewById(ValueConverter.toInt("40001991"));
        if (back!=null)
        	back.setOnClickListener(new CoreBusinessBackClickListener(this));
    }
}
