/*
 * Shows a list dialog of station or machine-room records. loadData reads the "select" extra and
 * starts one of two queries to the asgnResInterface method of rms2MosService, each carrying the
 * user's local net and area ids. The query callbacks, the adapter and the item click listener each
 * receive this activity, which owns the items list.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备资源列表弹出页面
 *
 *
 */
public class DeviceOwnDialogActivity extends DialogActivity {

    private final int firstRequestCode = 268435457;
    private final int secondRequestCode = 268435458;

    private final String stationMcValue = "station_mc";
    private final String stationBmValue = "station_bm";

    private final String selectKey = "select";
    private final String roomValue = "room";
    private String roomId = "";


    /**
     * Rows of the dialog as string maps; nothing in this class adds to it.
     */
    final List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    AdapterView.OnItemClickListener itemClickListener = new DeviceOwnDialogItemClickListener(this);

    private final BaseAdapter adapter = new DeviceOwnDialogAdapter(this);

    /**
     * 创建ListView组件
     */
    @Override
    public View createContentView() {
        ListView listView = new ListView(getBaseContext());
        listView.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
        listView.setCacheColorHint(0);
        listView.setSelector(R.color.white);
        listView.setLayoutParams(new ListView.LayoutParams(
                ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        // The title is set only when extras exist. Without them the method returns and no query is
        // sent.
        if (bundle != null) {
            this.setTitle(bundle.getString("title"));
        }
        if (bundle == null) {
            return;
        }
        // "select" is compared case-insensitively. "station_mc" and "station_bm" both run the
        // station query, and "room" runs the room query with the "id" extra. Any other value loads
        // nothing.
        if (stationMcValue.equalsIgnoreCase(bundle.getString(selectKey))) {
            queryResStation(stationMcValue);
        } else if (stationBmValue.equalsIgnoreCase(bundle.getString(selectKey))) {
            queryResStation(stationBmValue);
        } else if (roomValue.equalsIgnoreCase(bundle.getString(selectKey))) {
            roomId = bundle.getString("id");
            queryResRoom(roomId);
        }
    }

    /**
     * 查询机房信息
     * 加载列表数据
     *
     * @param id 查询ID
     */
    public void queryResRoom(String id) {
        // An empty room id ends here with a warning toast, so no request goes out.
        if (StringUtil.isEmpty(id)) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "请先选择局站！").show();
            return;
        }
        // Built as a JsonMap, turned into a string and parsed back into a fastjson JSONObject for
        // ServiceRequest.
        JsonMap moc = JsonMap.create()
                .put("local_net_id", SysUser.getLocalNetId())
                .put("service_area_id", SysUser.getAreaId())
                .put("id", id)
                .put("operation_type", "jf_basic_select");
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(moc.toString()),
                "rms2MosService", "asgnResInterface",
                new DeviceOwnJfQueryCallback(this), this);
        request.send();
    }

    /**
     * 查询局站信息
     * 加载列表数据
     * @param localStationType 局站选择类型
     */
    public void queryResStation(String localStationType) {

        // The request body is the same for both station types; localStationType reaches only
        // DeviceOwnStationQueryCallback.
        JsonMap moc = JsonMap.create()
                .put("local_net_id", SysUser.getLocalNetId())
                .put("service_area_id", SysUser.getAreaId())
                .put("operation_type", "jz_basic_select");
        ServiceRequest request = new ServiceRequest(JSONObject.parseObject(moc.toString()),
                "rms2MosService", "asgnResInterface",
                new DeviceOwnStationQueryCallback(this, localStationType), this);
        request.send();

    }
}
