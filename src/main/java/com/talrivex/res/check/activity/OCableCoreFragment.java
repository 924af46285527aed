/*
 * Fragment that shows the fibre cores of one cable segment in a grid. onCreateView reads
 * DEVICE_TYPE and device_id from the host activity's intent and inflates the panel layout. It
 * attaches CoreGridAdapter and CoreItemClickListener to the grid and clears coreLst. It then sends
 * one of two core queries, chosen by the server code. Each callback, the adapter and the click
 * listener receive the fragment itself. coreLst and adapter are package-visible, so those classes
 * can reach them.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OCableCoreFragment extends Fragment {

    private static final String TAG = OCableCoreFragment.class.getName();

    /** 光缆ID */
    private String ocableId;
    /** 纤芯列表 */
    final List<Map<String, Object>> coreLst = new ArrayList<Map<String,Object>>();
    /**
     * Created in onCreateView, so it is null until the view exists.
     */
    BaseAdapter adapter;

    private GridView gvCore;
    private String deviceSubType;

    /**
     * 初始化view
     */
    private final void initView() {
        // 构建请求参数
        JsonMap queryGridInfoRequest = JsonMap.create()
                .put("QUERY_CORE_INFO_REQUEST",
                        JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId()).put("CABLE_SEG_ID", ocableId)
                                .put("ACCESS_INFO", JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put("STAFF_NAME", SysUser.getStaffId())));

        // 创建请求并发出请求
        ServiceRequest request = new ServiceRequest(queryGridInfoRequest.toJSONObject(), "rms2MosService",
                "queryCoreInfo", new CoreSegmentCallback(this), getActivity());
        request.send();
    }

    /**
    * <p>Discription: 9.0版本服务端的纤芯查询</p>
    */
    public void initData4DZY() {

        // resSpecId is sent as the fixed value "401105"; cableSegmentId is null when the intent
        // carried no device_id.
        JsonMap m = JsonMap.create().put("operation_type", "atomicLine_select").put("atomicLineForJson",
                    JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("cableSegmentId", ocableId)
                        .put("resSpecId", "401105"));
        // The map goes through its string form and is parsed back into a fastjson JSONObject
        // before the request is built; the reply goes to CoreListCallback.
        final ServiceRequest request = new ServiceRequest(JSONObject.parseObject(m.toString()),
                "rms90Business2MosService", "asgnResInterface", new CoreListCallback(
                this), getActivity());
        request.send();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The ids come from the host activity's intent, not from fragment arguments, so every
        // fragment in that activity sees the same values.
        Intent in = getActivity().getIntent();
        Bundle bundle = in.getExtras();

        if (bundle != null) {
            deviceSubType = bundle.getString("DEVICE_TYPE");
            ocableId = bundle.getString("device_id");
        }
        
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.light_device_panel_info, container, false);
        
        ((ImageView) view.findViewById(R.id.img_device_panel_info_conn)).setVisibility(View.VISIBLE);
		gvCore = (GridView) view.findViewById(R.id.gridView1);

        adapter = new CoreGridAdapter(this);
        gvCore.setAdapter(adapter);
        gvCore.setOnItemClickListener(new CoreItemClickListener(this));

        // 初始化数据
        coreLst.clear();
        // The literal is the receiver, so a null server code simply takes the else branch. For
        // example, "9.0" selects the rms90 service, while "8.0" or null selects queryCoreInfo.
        if ("9.0".equalsIgnoreCase(SysUser.getServerCode())) {
            initData4DZY();
        } else {
            initView();
        }
        return view;
    }
}
