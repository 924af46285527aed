/*
 * Lets the user search devices by name or scanned serial number and pick one from a paged list.
 * onCreate copies four known extras into fields and every other extra into extraParams, which
 * queryDevices adds to each request's device block. queryDevices sends the name when one is set,
 * otherwise the serial number, and pre-increments pageNo so the field holds the last page
 * requested. A scan result on request 1 clears the rows and paging before querying. onCreate
 * itself sends no request.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 选择公共设备
 */
public class GeneralDeviceSelectedActivity extends Activity {

  /** 扫描控件 */
  QrScanSearchView searchView;
  /** 设备列表 */
  RmsListView listView;
  /** root view */
  private LinearLayout rootView;

  private DeviceSelectedAdapter adapter;

  /**
   * Rows from all loaded pages; in this class it is cleared only when a new scan begins.
   */
  final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

  /**
   * Starts at 0 and is pre-incremented for each request, so the first request asks for page 1; a
   * scan resets it to 0, so the next request is page 1 again.
   */
  Integer pageNo = 0;

  Integer pageTotal;

  String keyNodeValue;

  String valueNodeValue;

  private String title;

  private final int pageSize = 10;

  String searchName = "";

  private String searchSn = "";

  private String subType = "";

  /**
   * Pass-through filters: every intent extra except the four handled keys, sent inside the device
   * block.
   */
  private HashMap<String, String> extraParams = new HashMap<String, String>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 获取传递的参数信息
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      keyNodeValue = bundle.getString("keyNodeName", "");
      valueNodeValue = bundle.getString("valueNodeName", "");
      title = bundle.getString("title", "");
      subType = bundle.getString("subType", "");
      // Keys are compared ignoring case, so "Title" is skipped as well. Bundle.getString returns
      // null for extras that are not strings, so such keys are stored with a null value.
      Set<String> keySet = bundle.keySet();
      Iterator<String> iterator = keySet.iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        if (!("keyNodeName".equalsIgnoreCase(key) || "valueNodeName".equalsIgnoreCase(key)
            || "title".equalsIgnoreCase(key) || "subType".equalsIgnoreCase(key))) {
          extraParams.put(key, bundle.getString(key));
        }
      }
    }

    setContentView(createView());
  }

  /**
   * 构建ui
   * 
   * @return 布局主视图
   */
  @SuppressWarnings("deprecation")
  public final View createView() {
    // Inflated without a parent, so the inflater does not apply the XML root's layout parameters;
    // setContentView attaches the view afterwards.
    rootView =
        (LinearLayout) getLayoutInflater().inflate(R.layout.general_device_select_activity, null);

    TitleBarView titleBar = (TitleBarView) rootView.findViewById(R.id.general_device_select_activity_title);
    titleBar.setTitleText(StringUtil.isEmpty(title) ? "设备查询" : title);
    titleBar.setTitleRightButtonVisibility(View.GONE);
    titleBar.setLeftBtnClickListener(new BackPressClickListener(this));

    searchView = (QrScanSearchView) rootView.findViewById(R.id.qr_scan_search_view);
    searchView.setOnSearchClickListener(new SearchClickListener(this));
    searchView.setOnScanClickListener(new CaptureClickListener(this));

    listView = (RmsListView) rootView.findViewById(R.id.device_list);
    adapter = new DeviceSelectedAdapter(this, getApplicationContext());
    listView.setAdapter(adapter);
    listView.setScrollListener(new RefreshListener(this));
    listView.setOnItemClickListener(new SelectedItemClickListener(this));
    return rootView;

  }

  /**
   * 根据条件查询
   */
  final void queryDevices() {
    JsonMap device =
        JsonMap.create().put("subType", subType)
            .put("localNetId", SysUser.getLocalNetId())
            .put("serviceAreaId", SysUser.getAreaId());
    // The name takes precedence over the serial number. With neither set, nothing is sent and
    // pageNo stays unchanged, because the increment happens further down.
    if (!ValueConverter.isBlank(searchName)) {
      device.put("name", searchName);
    } else if (StringUtil.isEmpty(searchSn)) {
      return;
    } else {
      device.put("sn", searchSn);
    }
    // Extras go into the device block, not the top level of the request.
    addExtraParams(device);
    JsonMap pageInfo =
        JsonMap.create().put("pageNo", ++pageNo).put("pageSize", pageSize);
    JsonMap data =
        JsonMap.create().put("device", device).put("pageInfo", pageInfo)
            .put("AllDeviceStaffInfoForJson", buildStaffInfo());
    // Re-parsed from the string form into a fastjson JSONObject before sending; the reply goes to
    // DeviceSelectedCallback.
    JSONObject jsonObject = JSONObject.parseObject(data.toString());
    ServiceRequest req =
        new ServiceRequest(jsonObject, "rms2MosService",
            "generalDeviceQuery", new DeviceSelectedCallback(this), this);
    req.execute();
  }

  private void addExtraParams(JsonMap device) {
    if (extraParams != null && !extraParams.isEmpty()) {
      for (Map.Entry<String, String> entry : extraParams.entrySet()) {
        device.put(entry.getKey(), entry.getValue());
      }
    }
  }

  private JSONObject buildStaffInfo() {
    JSONObject jio = new JSONObject();
    jio.put("staffId", SysUser.getStaffId());
    jio.put("localNetId", SysUser.getLocalNetId());
    jio.put("areaId", SysUser.getAreaId());
    jio.put("staffName", SysUser.getName());
    return jio;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // 扫描二维码后获取的返回值
        case 1:
          // Old rows go, paging restarts and the name is cleared so the query takes the
          // serial-number branch with the scanned searchSn. If searchSn is empty, no request is sent.
          this.searchSn = data.getStringExtra("result");
          this.items.clear();
          this.pageNo = 0;
          this.searchName = "";
          queryDevices();// 调用设备查询方法
          break;
      }
    }
  }

}
