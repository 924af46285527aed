/*
 * Screen that lists the devices covering one address, loaded page by page from rms2MosService.
 * onCreate reads the address id and title from the intent extras, then sends the first request.
 * CoverageResponseHandler writes the server's paging values back into pageNo, pageSize, rowCount
 * and pageCount, and appends rows to deviceList. The list's scroll callback asks for the next page
 * while rowCount exceeds the rows already requested.
 */
package com.talrivex.res.manage.activity.assistant;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceCoverageActivity extends UIActivity {
    //标题名
    private String titleName;
    private ListView4C mPortListView, mCtrListView;

    /**
     * 列表状态改变回调函数
     */
    public void CallScrollStateChanged(AbsListView view, int ret) {
        // E.g. with rowCount 25 and pageSize 10, pageNo 1 and 2 advance to the next page. At
        // pageNo 3 the check is 25 > 30, which fails, so no further request is sent.
        if (rowCount > (pageNo * pageSize)) {
            ++pageNo;
            ResDevView();
        }
    }


    ListView4C mDeviceListView;

    private String otherPageJson = "";

    private TitleBarView title;
    int pageNo = 1;
    int pageSize = 10;
    int pageCount = 1;
    int rowCount = 1;
    final ArrayList<HashMap<String, Object>> deviceList = new ArrayList<HashMap<String, Object>>();
    private String addrId = "";

    /**
     *资源覆盖查询:
     */
    public final void ResDevView() {
        // Sends the current paging state together with the address id and the user's area and
        // local network ids. pageNo is the page being asked for.
        JsonMap objmap = JsonMap.create()
                .put("device4ResPreJudgePageInfo", JsonMap.create().put("pageNo", pageNo)
                        .put("pageSize", pageSize)
                        .put("pageSum", pageCount)
                        .put("rowCount", rowCount))
                .put("addrForJson", JsonMap.create()
                        .put("id", addrId)
                        .put("serviceAreaId", SysUser.getAreaId())
                        .put("localNetId", SysUser.getLocalNetId()));
        new ServiceRequest(objmap.toJSONObject(), "rms2MosService", "device4ResPreJudgeReq", new CoverageResponseHandler(this), this).send();
    }

    @Override
    public String getViewID() {
        return "40003295";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle _bundle = getIntent().getExtras();
        // Without extras, addrId stays empty and the first request is still sent.
        if (_bundle != null) {
            titleName = _bundle.getString("titleName");
            addrId = _bundle.getString("id");
        }
        title = ((TitleBarView) getView().findViewById(ValueConverter.toInt(40003331)));
        if (title != null) {
            title.setTitleRightButtonVisibility(View.GONE);
        }
        mDeviceListView = (ListView4C) findViewById(ValueConverter.toInt(40003297));
        ResDevView();

    }
}
