/*
 * Queries module information for one device page by page and lists the rows. deviceId and
 * queryType come from the extras in onCreate. The search view, scroll callback and item listener
 * all receive this activity. A RESULT_OK from a screen started here goes straight back to this
 * screen's caller, and this screen closes.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.ui.base.ListQueryActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备板槽查询界面
 *
 */
public class DevicePanelQueryActivity extends ListQueryActivity {


    private String queryType;

    String deviceId;

    DevicePanelListAdapter adapter;

    final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    /**
     * Page counter, pre-incremented in queryModuleInfo: the first call sends PAGE_NO 1 and the
     * next sends 2, each with PAGE_SIZE 15. It must be reset to 0 before the query can restart at
     * page 1.
     */
    int pageNo2 = 0;
    private final int pageSize2 = 15;

    String queryName = "";

    /**
     * 分页查询设备板槽信息
     */
    final void queryModuleInfo() {


        // DEVICE_ID and QUERY_TYPE are "" when the extras lack them. NAME carries queryName, which
        // is "" until set.
        JsonMap moduleQuery = JsonMap.create()
                .put("LOCAL_NET_ID", SysUser.getLocalNetId()) // 本地网
                .put("DEVICE_ID", deviceId) // 设备ID
                .put("QUERY_TYPE", queryType) // 查询类型
                .put("NAME", queryName) // 名称

                .put("PAGE_INFO", JsonMap.create()
                        .put("PAGE_SIZE", pageSize2)
                        .put("PAGE_NO", ++pageNo2)
                );

        // The whole query is nested under the "QUERY_MODULE_INFO_Request" key.
        JsonMap requestMap = JsonMap.create().put("QUERY_MODULE_INFO_Request", moduleQuery);
        ServiceRequest request = new ServiceRequest(requestMap.toJSONObject(),
                "rms2MosService", "queryModuleInfo",
                new DevicePanelQueryCallback(this), this);
        request.send();
    }

    @Override
    protected void initEvents() {
        adapter = new DevicePanelListAdapter(this);
        resultList.setAdapter(adapter);
        resultList.setScrollListener(new DevicePanelQueryCompleteCallback(this));
        resultList.setOnItemClickListener(new DevicePanelItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded, with the same data, and then this screen closes; any other
        // result leaves it open.
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryType = extras.getString("deviceSubType", "");
        deviceId = extras.getString("deviceId", "");
        searchView.setOnSearchClickListener(new DevicePanelSearchClickListener(this));
        searchView.setHintText("机架/插板/槽名称");
        titleBar.setTitleText("设备板槽查询");
    }
}
