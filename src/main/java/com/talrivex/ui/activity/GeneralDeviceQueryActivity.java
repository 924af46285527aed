/*
 * Lists devices that match a name, a scanned serial number or a position, using one of five remote
 * query routines chosen by intent extras. onCreate reads the extras into fields, wires the title
 * bar, the name and scan search boxes, an optional location box and a paged list, then calls query
 * once. query dispatches on coordinateQuery first and otherwise on funCode; each routine reads the
 * shared paging and search fields (pageNo, pageSize, queryName, serialNumber) and passes the reply
 * to a handler built with this activity. A scan result on request 1 resets paging and queries
 * again by serial number, while a result on request 561 is passed straight back to the caller.
 * Location replies arrive through a receiver that is registered in onResume and removed in
 * onPause.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Map;

public class GeneralDeviceQueryActivity extends Activity {

  QrScanSearchView searchView;

  QrScanSearchView locationSearchView;

  RmsListView listView;

  /**
   * Result rows gathered across pages; a new scan search clears it first so rows from an earlier
   * search do not remain.
   */
  ArrayList<Map<String, Object>> results = new ArrayList<Map<String, Object>>();

  String queryName;

  String serialNumber;

  /**
   * Paging starts at page 1 with 10 rows; the scan path resets both to these values before
   * querying.
   */
  int pageNo = 1;

  int pageSize = 10;

  int pageSum;

  int rowCount;

  String keyNodeName = "keyNodeName";

  String valueNodeName = "valueNodeName";

  /**
   * Read with getInt, so it is 0 when the extra is absent; inside onActivityResult the parameter
   * of the same name hides this field.
   */
  int resultCode = -1;

  private String funCode = "generalDeviceQuery";

  private String subType;

  private String addrId = "";

  private String hint = "";

  boolean coordinateQuery = false;

  boolean locationQuery = false;

  private boolean bdMapQuery = false;

  /**
   * Centre point for coordinate queries, parsed from string extras that default to "0".
   */
  double lat = 0f;

  double lng = 0f;

  /**
   * Besides travelling in the bundle given to the map button, this is only checked to decide
   * whether that button appears at all.
   */
  private double woLat = 0f;

  private double woLng = 0f;

  String searchType = "";

  boolean showAddrName = false;

  DeviceListAdapter adapter;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled; a cancelled scan or child screen leaves everything unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Request 561: the child screen's result is forwarded as this activity's result, and the
        // screen closes.
        case 561:
          setResult(RESULT_OK, data);
          finish();
          break;
        case 1:
          // The scanned code comes in the "result" extra; clearing the name, rows and paging makes
          // the serial-number branch run from page 1.
          serialNumber = data.getStringExtra("result");
          pageNo = 1;
          pageSize = 10;
          rowCount = 0;
          queryName = "";
          results.clear();
          searchType = "SN";
          query(searchType);
          // The scanned value is already in the request body built by query, so clearing it stops
          // later queries from reusing it.
          serialNumber = "";
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.currency_device_activity);

    // Every extra has a default except resultCode; the defaults select the generalDeviceQuery
    // route with subtype 20017.
    Bundle b = getIntent().getExtras();
    subType = b.getString("deviceSubType", "20017");
    keyNodeName = b.getString("keyNodeName", "keyNodeName");
    valueNodeName = b.getString("valueNodeName", "valueNodeName");
    funCode = b.getString("funCode", "generalDeviceQuery");
    coordinateQuery = b.getBoolean("isCoordinateQuery", false);
    bdMapQuery = b.getBoolean("isBDMapQuery", false);
    locationQuery = b.getBoolean("isLocationQuery", false);
    lat = ValueConverter.toDouble(b.getString("lat", "0"));
    lng = ValueConverter.toDouble(b.getString("lng", "0"));
    woLat = ValueConverter.toDouble(b.getString("woLat", "0"));
    woLng = ValueConverter.toDouble(b.getString("woLng", "0"));
    addrId = b.getString("addrId", "");
    resultCode = b.getInt("resultCode");
    hint = b.getString("hint", "");
    String titleName = b.getString("titleName", "设备查询");
    showAddrName = b.getBoolean("isShowAddrName", false);

    TitleBarView titleBar = (TitleBarView) findViewById(R.id.title_currency_device);
    titleBar.setTitleText(titleName);
    titleBar.setTitleRightButtonVisibility(View.GONE);
    titleBar.getTitleLeftButton().setOnClickListener(new GeneralDeviceBackClickListener(this));
    // Example: with isBDMapQuery true but woLat absent or "0", woLat is 0 and no map button is
    // added.
    if (bdMapQuery && woLat != 0) {
      titleBar.setRightButton("地图", new NearbyResourceClickListener(this, b));
    }

    searchView = (QrScanSearchView) findViewById(R.id.search_currency_device);
    searchView.setOnScanClickListener(new CaptureScanClickListener(this));
    searchView.setOnSearchClickListener(new DeviceNameSearchClickListener(this));
    searchView.setHint(hint);

    final EditSearchView et_searchView = (EditSearchView) findViewById(R.id.et_search_currency_device);
    et_searchView.setOnSearchClickListener(new SearchViewClickListener(this, et_searchView));

    locationSearchView = (QrScanSearchView) findViewById(R.id.search_currency_device_4location);
    locationSearchView.setLeftImg(R.drawable.near_search);
    locationSearchView.setEtEnabled(false);
    locationSearchView.setHint("请点击左侧图标定位查询");
    // Shown only in location mode, but its icon and search button get listeners either way.
    if (locationQuery) {
      locationSearchView.setVisibility(View.VISIBLE);
    }
    locationSearchView.setOnScanClickListener(new GeneralDeviceLocationClickListener(this));
    locationSearchView.setOnSearchClickListener(new AddressSearchClickListener(this));

    listView = (RmsListView) findViewById(R.id.rlst_currency_device);
    adapter = new DeviceListAdapter(this);
    listView.setAdapter(adapter);
    listView.setScrollListener(new LoadMoreListener(this));
    listView.setOnItemClickListener(new DeviceItemClickListener(this));

    // Coordinate mode swaps the scan search box for the plain text search box.
    if (coordinateQuery) {
      searchView.setVisibility(View.GONE);
      et_searchView.setVisibility(View.VISIBLE);
    }

    // Initial load with an empty type, which queryOdd treats as a name search.
    query("");

    listView.requestLayout();
  }

  @Override
  protected void onPause() {
    // ACTION 101 is broadcast only in location mode, matching the ACTION 100 request in onResume.
    // The receiver is unregistered unconditionally because onResume always registers it, and the
    // two must stay paired, since unregistering a receiver that is not registered throws.
    Intent intent = new Intent("LocationRequest");
    Bundle b = new Bundle();
    b.putInt("ACTION", 101);
    intent.putExtras(b);
    if (locationQuery) {
      sendBroadcast(intent);
    }
    unregisterReceiver(locationReceiver);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    IntentFilter filter = new IntentFilter();
    filter.addAction("LocationResponse");
    // only the app's own location service may answer, as its request receiver does
    if (Build.VERSION.SDK_INT >= 33) {
      registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(locationReceiver, filter);
    }

    // After registering, location mode asks for updates with ACTION 100; answers come back as
    // LocationResponse to locationReceiver.
    Intent intent = new Intent("LocationRequest");
    Bundle b = new Bundle();
    b.putInt("ACTION", 100);
    intent.putExtras(b);
    if (locationQuery) {
      sendBroadcast(intent);
    }
  }

  /**
   * Order matters: coordinateQuery takes precedence over any funCode, and an unrecognised funCode
   * sends nothing. Only queryOdd reads type.
   */
  public void query(String type) {
    if (coordinateQuery) {
      queryRange();
    } else if ("queryOddByAddrId".equalsIgnoreCase(funCode)) {// 根据地址id查询设备id
      queryOddByAddr();
      // Once the address lookup has been started, funCode becomes asgnResInterface, so the next
      // query call (paging or a new search) goes to queryOdd rather than repeating the lookup.
      funCode = "asgnResInterface";
    } else if ("generalDeviceQuery".equalsIgnoreCase(funCode)) {
      queryGeneralDevice();
    } else if ("asgnResInterface".equalsIgnoreCase(funCode)) {
      queryOdd(type);
    } else if ("generalDeviceQuery4BigRes"
        .equalsIgnoreCase(funCode)) {
      queryBigResDevice();
    }
  }

  /**
   * 坐标查询
   */
  private void queryRange() {
    // Search radius is 50 by default and 200 when the province code is NM in any case; for
    // example, an NM user searches r=200 around (lat, lng).
    int r = 50;
    if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
      r = 200;
    }
    JsonMap pageInfo = JsonMap.create().put("pageSize", pageSize)
        .put("pageNo", pageNo);
    JsonMap mapInfo = JsonMap.create().put("type", "4").put("pageInfo", pageInfo)
        .put("name", queryName).put("localNetId", SysUser.getLocalNetId())
        .put("areaId", SysUser.getAreaId()).put("lng", Double.valueOf(lng))
        .put("lat", Double.valueOf(lat)).put("r", r)
        .put("subType", subType);
    JsonMap jsonMap = JsonMap.create().put("MapInfoReq", mapInfo);
    ServiceRequest req = new ServiceRequest(jsonMap.toJSONObject(),
        "rms2MosService", "queryRangeRes", new ResultListResponseHandler(this), this);
    req.execute();
  }

  /**
   * Created once at field initialisation, so onResume registers and onPause unregisters the same
   * instance.
   */
  BroadcastReceiver locationReceiver = new GeneralDeviceLocationReceiver(this);

  /**
   * Staff block built from SysUser's getters and attached to generalDeviceQuery requests.
   */
  private JSONObject buildStaffInfo() {
    JSONObject jio = new JSONObject();
    jio.put("staffId", SysUser.getStaffId());
    jio.put("localNetId", SysUser.getLocalNetId());
    jio.put("areaId", SysUser.getAreaId());
    jio.put("staffName", SysUser.getName());
    return jio;
  }

  public void queryOddByAddr() {
    // An empty address stops here with an info toast, and no request is sent.
    if (StringUtil.isEmpty(addrId)) {
      AlertDialog.makeToast(this, MsgType.INFO, "地址不能为空!").show();
      return;
    }
    JsonMap data = JsonMap.create().put("QueryOddByAddrIdReq",
        JsonMap.create().put("addrId", addrId).put("localNetId", SysUser.getLocalNetId())
            .put("areaId", SysUser.getAreaId()));
    ServiceRequest req = new ServiceRequest(data.toJSONObject(), "rms2MosService",
        "queryOddByAddrId", new GeneralDeviceDeviceCallback(this), this);
    req.execute();
  }

  // 普通设备查询
  public void queryGeneralDevice() {
    JsonMap device = JsonMap.create().put("subType", subType)
        .put("localNetId", SysUser.getLocalNetId())
        .put("serviceAreaId", SysUser.getAreaId());
    // The name takes precedence over the serial number, and with neither set no request is sent.
    // Example: queryName "A1" with serialNumber "X" sends only name "A1".
    if (!ValueConverter.isBlank(queryName)) {
      device.put("name", queryName);
    } else if (StringUtil.isEmpty(serialNumber)) {
      return;
    } else {
      device.put("sn", serialNumber);
    }

    JsonMap pageInfo = JsonMap.create().put("pageNo", pageNo)
        .put("pageSize", pageSize).put("pageSum", pageSum)
        .put("rowCount", rowCount);

    JsonMap data = JsonMap.create().put("device", device).put("pageInfo", pageInfo)
        .put("AllDeviceStaffInfoForJson", buildStaffInfo());
    // The body is made by re-parsing the JsonMap's string form into a fastjson JSONObject, whereas
    // the other routines call toJSONObject.
    JSONObject jsonObject = JSONObject.parseObject(data.toString());
    ServiceRequest req = new ServiceRequest(jsonObject, "rms2MosService",
        "generalDeviceQuery", new DeviceListResponseHandler(this), this);
    req.execute();
  }

  /**
   * 大资源设备查询
   */
  public void queryBigResDevice() {
    // Same name-before-serial rule as queryGeneralDevice, but sent to another service; deviceId
    // always goes empty, and pageSum and rowCount are always 0.
    JsonMap deviceBaseInfo = JsonMap.create().put("areaId", SysUser.getAreaId())
        .put("localNetId", SysUser.getLocalNetId()).put("resSpecId", subType)
        .put("deviceId", "");
    if (!ValueConverter.isBlank(queryName)) {
      deviceBaseInfo.put("name", queryName);
    } else if (StringUtil.isEmpty(serialNumber)) {
      return;
    } else {
      deviceBaseInfo.put("sn", serialNumber);
    }

    JsonMap staffInfo = JsonMap.create().put("staffId", SysUser.getStaffId())
        .put("staffName", SysUser.getName())
        .put("localNetId", SysUser.getLocalNetId())
        .put("areaId", SysUser.getAreaId());

    JsonMap pageInfo = JsonMap.create().put("pageNo", pageNo)
        .put("pageSize", pageSize).put("pageSum", 0)
        .put("rowCount", 0);

    JsonMap data = JsonMap.create().put("GeneralDeviceQuery4BigResReq",
        JsonMap.create().put("deviceBaseInfo", deviceBaseInfo).put("staffInfo", staffInfo)
            .put("pageInfo", pageInfo));

    ServiceRequest req = new ServiceRequest(data.toJSONObject(), "rms90Business2MosService",
        "generalDeviceQuery4BigRes", new DeviceInfoResponseHandler(this),
        this);
    req.execute();
  }

  /**
   * Uses snake_case page keys. type "SN" in any case searches by serialNumber; "NAME" and every
   * other value, including the empty string from onCreate, search by queryName.
   */
  public void queryOdd(String type) {
    JsonMap data = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
        .put("areaId", SysUser.getAreaId())
        .put("page_info", JsonMap.create().put("page_no", pageNo).put("page_size", pageSize));

    if ("NAME".equalsIgnoreCase(type)) {
      data.put("deviceName", queryName).put("operation_type", "select_odd_by_name");
    } else if ("SN".equalsIgnoreCase(type)) {
      data.put("sn", serialNumber).put("operation_type", "select_odd_by_sn");
    } else {
      data.put("deviceName", queryName).put("operation_type", "select_odd_by_name");
    }

    ServiceRequest req = new ServiceRequest(data.toJSONObject(), "rms652MosService",
        "asgnResInterface", new GeneralDeviceQueryCallback(this), this);
    req.execute();
  }

  public void showAlertDialog(String msg) {
    // The local variable has the same name as the MessageDialog class; the dialog itself is handed
    // to the positive button's listener.
    final MessageDialog MessageDialog = new MessageDialog(this);
    MessageDialog.setMessage(msg);
    MessageDialog.setPositiveButton("确定",
        new DialogDismissClickListener(this, MessageDialog));
    MessageDialog.show();
  }

}
