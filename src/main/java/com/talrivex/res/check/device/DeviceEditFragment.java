/*
 * Drives a device add, view and edit form inside a device detail screen: it fills the form, wires
 * its pickers, validates and submits it, and offers location and navigation helpers. bindView
 * creates a reverse geocoder once, then either fills the form from params or queries the device
 * detail service. initViews attaches picker listeners and sets visibility and required flags by
 * resource spec and province. handleAction acts on the mode: "add" and "modify" go to confirmSave
 * after a permission check, and "show" switches the form to modify. saveAdd and saveModify merge
 * this page's params with the parent page's params and post them to the business service, while
 * requestLocation and startNavigation share the locating flag, the two LatLng fields and
 * geoResults.
 */
package com.talrivex.res.check.device;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.talrivex.res.check.activity.DeviceDetailActivity;
import com.talrivex.res.check.fragment.CaseInfoFragment;
import com.talrivex.res.check.fragment.FrameInfoFragment;
import com.talrivex.res.check.fragment.PortInfoFragment;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.CoordResult;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.SpinnerSelectView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DeviceEditFragment extends BaseCheckFragment {
  private final int editMode = 1;
  private String deviceId;
  /**
   * Guards requestLocation against a second run while one is in progress; every early exit there
   * resets it, and startNavigation clears it once navigation has been attempted.
   */
  private boolean locating;
  String resSpecId;// 资源规格标识
  /**
   * Current position after conversion from GPS coordinates, used as the navigation origin; set
   * only when requestLocation reaches the geocode step.
   */
  private LatLng originLatLng;
  LatLng destLatLng;
  /**
   * startNavigation reads index 0 as the origin result and index 1 as the destination result;
   * requestLocation empties it so a new request starts without old answers.
   */
  ArrayList<ReverseGeoCodeResult> geoResults = new ArrayList<ReverseGeoCodeResult>();
  GeoCoder geoCoder;
  /**
   * Set through setParentPage; when present, its validation message blocks a save, its params are
   * merged into the saved device, and it receives mode and field-update notices.
   */
  BaseCheckFragment parentPage;

  public DeviceEditFragment() {
    super();
  }

  @Override
  public void attachFragment(Fragment fragment) {
  }

  @Override
  public void setParentPage(BaseCheckFragment page) {
    this.parentPage = page;
  }

  @Override
  public void fillExtendInfo(JSONObject obj) {
  }

  @Override
  public void bindView(ControllerView view) {
    super.bindView(view);
    // The geocoder must exist before any location request, because requestLocation uses it
    // directly. The first bind makes it; a re-created view keeps it and any answer on its way.
    if (geoCoder == null) {
      geoCoder = GeoCoder.newInstance();
      geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(this));
    }
    // A deviceId in params triggers fillFromParams. Otherwise the detail query runs for any action
    // except "add", which starts from an empty form.
    if (!params.isEmpty()
        && !StringUtil.isBlank(params.get("deviceId")))
      fillFromParams();
    else if (!"add".equalsIgnoreCase(mode))
      loadData();
  }

  @Override
  protected void putExtra(String key, String value) {
    // Values stored here end up in the saved device, because saveAdd and saveModify copy every
    // entry of params into the request.
    params.put(key, value);
  }

  @Override
  public void setIds(String resSpecId, String deviceId) {
    // loadData sends both values in the detail query, and initViews, getViews, fillDefaults and
    // the saves branch on resSpecId, so these need to be set before those methods run.
    this.resSpecId = resSpecId;
    this.deviceId = deviceId;
  }

  /**
   * 根据资源规格与动作收集相关视图
   */
  @Override
  public ArrayList<View> getViews() {
    // The list depends only on resSpecId and mode; each entry is whatever findViewById returns for
    // that id.
    ArrayList<View> views = new ArrayList<View>();
    // The views with ids 50000004 and 50000003 are listed only for spec 201201 outside "add" mode.
    if ("201201".equalsIgnoreCase(resSpecId)
        && !"add".equalsIgnoreCase(mode)) {
      views.add(this.view.getView().findViewById(ValueConverter.toInt("50000004"))); // 站房
      views.add(this.view.getView().findViewById(ValueConverter.toInt("50000003"))); // 机房
    }

    if (!ServiceCodes.isDataServiceCode(resSpecId)) {
      views.add(this.view.getView().findViewById(ValueConverter.toInt("50000847")));
    }
    // The view 50000849 is listed only when resSpecId is none of the pay TV, xDSL or data service
    // codes.
    if (!ServiceCodes.isPayTvCode(resSpecId) && !ServiceCodes.isXdslServiceCode(resSpecId) && !ServiceCodes.isDataServiceCode(resSpecId)) {
      views.add(this.view.getView().findViewById(ValueConverter.toInt("50000849")));
    }

    return views;
  }

  /**
   * Asks the device query service for at most one record (page 1, size 1) matching resSpecId and
   * deviceId in the user's area and local net; DeviceEditDetailCallback handles the answer.
   */
  @Override
  public void loadData() {
    // 获取设备详情
    JsonMap l_objParam2 = JsonMap
        .create()
        .put("GeneralDeviceQuery4BigResReq",
            JsonMap
                .create()
                .put(
                    "deviceBaseInfo",
                    JsonMap.create().put("name", "").put("sn", "")
                        .put("areaId", SysUser.getAreaId())
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("resSpecId", resSpecId).put("deviceId", deviceId))
                .put("pageInfo",
                    JsonMap.create().put("pageNo", 1).put("pageSize", 1)
                        .put("pageSum", 0).put("rowCount", 0))
                .put(
                    "staffInfo",
                    JsonMap.create().put("staffId", SysUser.getStaffId())
                        .put("staffName", SysUser.getName())
                        .put("localNetId", SysUser.getLocalNetId())
                        .put("areaId", SysUser.getAreaId())));
    new ServiceRequest(l_objParam2.toJSONObject(), "rms90Business2MosService",
        "generalDeviceQuery4BigRes", new DeviceEditDetailCallback(this), context)
        .execute();
  }

  /**
   * 针对具体资源类别进行的下拉选择添加监听
   */
  @Override
  protected void initViews() {
    // Each picker gets its listener only if the layout contains it; the model listener receives
    // the factory picker and the room listener the station picker, so each of these is wired only
    // when its partner also exists.
    View view = this.view.getView();

    // 厂家供应商
    SpinnerSelectView factory = (SpinnerSelectView) view
        .findViewById(new Integer(50000001));
    if (factory != null) {
      factory.setOnClickListener(new FactoryClickListener(this, factory));
    }

    // 模块规格
    SpinnerSelectView model = (SpinnerSelectView) view
        .findViewById(new Integer(50000002));
    if (model != null && factory != null) {
      model.setOnClickListener(new FacilityModelClickListener(this, factory,
          model));
    }

    // 站房
    SpinnerSelectView station = (SpinnerSelectView) view
        .findViewById(new Integer(50000004));
    if (station != null) {
      // For access-code specs the station picker is hidden and not required, so validation no
      // longer demands a value from the user that they cannot see.
      if (ServiceCodes.isAccessCode(resSpecId)) {
        station.setRequired(false);
        station.setVisibility(View.GONE);
      }
      station.setOnClickListener(new DeviceEditStationClickListener(this, station));
    }

    // 机房
    SpinnerSelectView room = (SpinnerSelectView) view
        .findViewById(new Integer(50000003));
    if (room != null && station != null) {
      if (ServiceCodes.isAccessCode(resSpecId)) {
        room.setRequired(false);
        room.setVisibility(View.GONE);
      }
      room.setOnClickListener(new MachineRoomClickListener(this, station, room));
    }

    // 所属分公司/地市
    SpinnerSelectView belongCity = (SpinnerSelectView) view
        .findViewById(new Integer(50000018));
    if (belongCity != null) {
      // The city and county pickers stay visible only when the province code is "SC" or the spec
      // is an access code; the listener is attached in either case.
      if (!"SC".equalsIgnoreCase(SysUser.getProvinceCode())
          && !ServiceCodes.isAccessCode(resSpecId)) {
        belongCity.setVisibility(View.GONE);
      }
      ((SpinnerSelectView) belongCity).setOnClickListener(new SubmitClickListener(this));
    }
    // 所属区县
    SpinnerSelectView belongCounty = (SpinnerSelectView) view
        .findViewById(new Integer(50000019));
    if (belongCounty != null) {
      if (!"SC".equalsIgnoreCase(SysUser.getProvinceCode())
          && !ServiceCodes.isAccessCode(resSpecId)) {
        belongCounty.setVisibility(View.GONE);
      }
      ((SpinnerSelectView) belongCounty).setOnClickListener(new RackSaveClickListener(this));
    }

    // 所属权类型
    SpinnerSelectView ownership = (SpinnerSelectView) view
        .findViewById(new Integer(50000021));
    if (ownership != null) {
      // Spec 201202 starts with the ownership picker preset, with the same text as both value and
      // label.
      if ("201202".equalsIgnoreCase(resSpecId)) {
        ownership.setValue("自建", "自建");
      }
      ownership.setOnClickListener(new PropertyPickerListener(this, ownership));
    }

    // 项目期数
    SpinnerSelectView projectPeriod = (SpinnerSelectView) view
        .findViewById(new Integer(50000022));
    if (projectPeriod != null) {
      projectPeriod.setOnClickListener(new ProjectPeriodPickerListener(this,
          projectPeriod));
    }

    // 器件类型
    SpinnerSelectView compType = (SpinnerSelectView) view
        .findViewById(new Integer(50000053));
    if (compType != null) {
      compType.setOnClickListener(new DeviceCompTypeClickListener(this, compType));
    }

    // 侧别
    SpinnerSelectView sideType = (SpinnerSelectView) view
        .findViewById(new Integer(50000831));
    if (sideType != null) {
      sideType.setOnClickListener(new SideTypeClickListener(this, sideType));
    }

    // 项目编号
    SpinnerSelectView projectCode = (SpinnerSelectView) view
        .findViewById(new Integer(50000864));
    if (projectCode != null) {
      projectCode.setOnClickListener(new ProjectCodeClickListener(this,
          projectCode));
    }

    // 设备状态
    View deviceState = view.findViewById(new Integer(50000846));
    // The state view is wired only when it is a SpinnerSelectView, since other view types in that
    // slot do not take this listener.
    if (deviceState != null && deviceState instanceof SpinnerSelectView)
      deviceState.setOnClickListener(new DeviceStateClickListener(this,
          deviceState));

    // Province "TJ" gets extra layout rules: data service specs hide view 50000023, and pay TV,
    // xDSL and city specs show an optional EditLabelText at 50000840.
    if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())) {
      View belongTo = view
          .findViewById(new Integer(50000023));
       if (belongTo != null && ServiceCodes.isDataServiceCode(resSpecId)) {
         belongTo.setVisibility(View.GONE);
       }
      if (ServiceCodes.isPayTvCode(resSpecId)
          || ServiceCodes.isXdslServiceCode(resSpecId)
          || ServiceCodes.isCityCode(resSpecId)) {
        View ctrlPanelNum = view.findViewById(new Integer(50000840));
        if (ctrlPanelNum instanceof EditLabelText && ctrlPanelNum != null) {
          EditLabelText t = (EditLabelText) ctrlPanelNum;
          t.setRequired(false);
          ctrlPanelNum.setVisibility(View.VISIBLE);
        }
      }
      // For specs that are not data, NGN or special codes, view 50000847 is swapped for 50000863,
      // the project code picker is shown, and station, room, factory, model and state become
      // required.
      if (!ServiceCodes.isDataServiceCode(resSpecId)
          && !ServiceCodes.isNgnCode(resSpecId)
          && !ServiceCodes.isSpecialCode(resSpecId)) {
        View compTypeTitle = view.findViewById(new Integer(50000847));
        if (compTypeTitle != null)
          compTypeTitle.setVisibility(View.GONE);
        compTypeTitle = view.findViewById(new Integer(50000863));
        if (compTypeTitle != null)
          compTypeTitle.setVisibility(View.VISIBLE);
        if (projectCode != null)
          projectCode.setVisibility(View.VISIBLE);
        if (station != null)
          station.setRequired(true);
        if (room != null)
          room.setRequired(true);
        if (factory != null)
          factory.setRequired(true);
        if (model != null)
          model.setRequired(true);
        if (deviceState != null && deviceState instanceof SpinnerSelectView)
          ((SpinnerSelectView) deviceState).setRequired(true);
      }
    }
  }

  @Override
  public Msg getMsg() {
    // Returns the first validation message found in the form, or null when the form passes; both
    // save methods stop on a non-null result.
    return PageBuilder.findMessage(this.view.getView());
  }

  @Override
  public void onResume() {
  }

  @Override
  protected void fillDefaults() {

    HashMap<String, String> opParams = null;

    // Each of the four spec ids gets the same defaults; any other spec leaves opParams null and
    // the form untouched.
    if ("201103".equalsIgnoreCase(resSpecId)) {
      opParams = new HashMap<String, String>();
      opParams.put("composeTemplateName", "设备--连接模块--端子");
      opParams.put("composeTemplate", "DCC");
      opParams.put("panelNumTypeName", "单面");
      opParams.put("panelNumType", "S");
    } else if ("201201".equalsIgnoreCase(resSpecId)) {
      opParams = new HashMap<String, String>();
      opParams.put("composeTemplateName", "设备--连接模块--端子");
      opParams.put("composeTemplate", "DCC");
      opParams.put("panelNumTypeName", "单面");
      opParams.put("panelNumType", "S");
    } else if ("201202".equalsIgnoreCase(resSpecId)) {
      opParams = new HashMap<String, String>();
      opParams.put("composeTemplateName", "设备--连接模块--端子");
      opParams.put("composeTemplate", "DCC");
      opParams.put("panelNumTypeName", "单面");
      opParams.put("panelNumType", "S");
    } else if ("201204".equalsIgnoreCase(resSpecId)) {
      opParams = new HashMap<String, String>();
      opParams.put("composeTemplateName", "设备--连接模块--端子");
      opParams.put("composeTemplate", "DCC");
      opParams.put("panelNumTypeName", "单面");
      opParams.put("panelNumType", "S");
    }

    if (opParams != null)
      PageBuilder.fillFromStringMap(this.view.getView(), opParams, 0);
  }

  @Override
  public void handleAction() {
    // Under province "TJ" each mode first checks the session's operation list ("add" for add,
    // "edit" for show and modify) and only shows a toast when it is missing; other provinces skip
    // the check.
    if ("add".equalsIgnoreCase(mode)) {
      String stateCode = StringUtil.toStringSafe(MosApp.getInstance()
          .getSessionKey());
      if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
          && !(SysUser.getOperations(stateCode).contains("add"))) {
        AlertDialog.makeToast(context, MsgType.INFO, "您没有权限,请联系管理员!").show();
      } else {
        confirmSave();
      }
    } else if ("show".equalsIgnoreCase(mode)) {
      String stateCode = StringUtil.toStringSafe(MosApp.getInstance()
          .getSessionKey());
      if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
          && !(SysUser.getOperations(stateCode).contains("edit"))) {
        AlertDialog.makeToast(context, MsgType.INFO, "您没有权限,请联系管理员!").show();
      } else {
        // Switches this form and, when set, the parent's view into editing; updateFootView then
        // relabels the footer from the mode field.
        this.view.setMode("modify");
        setModifyMode(true);
        if (parentPage != null) {
          parentPage.view.setMode(mode);
        }
        updateFootView();
      }
    } else if ("modify".equalsIgnoreCase(mode)) {
      String stateCode = StringUtil.toStringSafe(MosApp.getInstance()
          .getSessionKey());
      if ("TJ".equalsIgnoreCase(SysUser.getProvinceCode())
          && !(SysUser.getOperations(stateCode).contains("edit"))) {
        AlertDialog.makeToast(context, MsgType.INFO, "您没有权限,请联系管理员!").show();
      } else {
        confirmSave();
      }
    }
  }

  @Override
  public void saveModify() {
    // Nothing is sent when this form's own validation fails.
    Msg msg = getMsg();
    if (msg != null) {
      AlertDialog.makeToast(context, MsgType.ERROR, msg.getMsgInfo()).show();
    } else {
      JsonMap deviceMap = JsonMap.create();
      // Merge order sets precedence: this page's params go in first, the parent's params overwrite
      // equal keys, and the ids below overwrite both; for example a "name" present in both pages
      // takes the parent's value.
      for (String key : params.keySet()) {
        deviceMap.put(key, params.get(key));
      }

      // The parent's validation also blocks the save, and the method returns before any request is
      // built.
      if (parentPage != null) {
        msg = parentPage.getMsg();
        if (msg != null) {
          AlertDialog.makeToast(context, MsgType.ERROR, msg.getMsgInfo())
              .show();
          return;
        } else {
          for (String key : parentPage.getParams().keySet()) {
            deviceMap.put(key, parentPage.getParams().get(key));
          }
        }
      }
      // deviceId marks which record to update, and resSpecId, localNetId and areaId always come
      // from the fields and the logged-in user rather than from the form.
      deviceMap.put("deviceId", deviceId)
          .put("localNetId", SysUser.getLocalNetId())
          .put("areaId", SysUser.getAreaId()).put("resSpecId", resSpecId);

      JsonMap l_obj_deviceUpdate4BigResReq = JsonMap.create().put(
          "deviceforjson", deviceMap);

      // The map is serialized and parsed back so ServiceRequest receives a fastjson JSONObject;
      // DeviceEditSaveCallback handles the answer.
      l_obj_deviceUpdate4BigResReq.put(
          "staffInfo",
          JsonMap.create().put("staffId", SysUser.getStaffId())
              .put("staffName", SysUser.getName())
              .put("localNetId", SysUser.getLocalNetId())
              .put("areaId", SysUser.getAreaId()));

      // 提交设备修改
      new ServiceRequest(
          JSONObject.parseObject(l_obj_deviceUpdate4BigResReq.toString()),
          "rms90Business2MosService", "generalDeviceUpdate4BigRes",
          new DeviceEditSaveCallback(this), context).execute();
    }
  }

  @Override
  public void saveAdd() {
    Msg msg = getMsg();
    if (msg != null) {
      AlertDialog.makeToast(context, MsgType.ERROR, msg.getMsgInfo()).show();
    } else {
      JsonMap deviceMap = JsonMap.create();

      for (String key : params.keySet()) {
        deviceMap.put(key, params.get(key));
      }

      if (parentPage != null) {
        msg = parentPage.getMsg();
        if (msg != null) {
          AlertDialog.makeToast(context, MsgType.ERROR, msg.getMsgInfo())
              .show();
          return;
        } else {
          for (String key : parentPage.getParams().keySet()) {
            deviceMap.put(key, parentPage.getParams().get(key));
          }
        }
      }
      // deviceType from the fragment arguments is added only when non-blank; unlike saveModify, no
      // deviceId is sent for a new device, and FinishResultCallback handles the answer.
      String type = arguments.getString("deviceType", "");
      if (!StringUtil.isBlank(type)) {
        deviceMap.put("deviceType", type);
      }
      deviceMap.put("resSpecId", resSpecId)
          .put("localNetId", SysUser.getLocalNetId())
          .put("areaId", SysUser.getAreaId());

      JsonMap l_obj_deviceSave4BigResReq = JsonMap.create().put(
          "deviceforjson", deviceMap);

      l_obj_deviceSave4BigResReq.put(
          "staffInfo",
          JsonMap.create().put("staffId", SysUser.getStaffId())
              .put("staffName", SysUser.getName())
              .put("localNetId", SysUser.getLocalNetId())
              .put("areaId", SysUser.getAreaId()));

      // 提交设备创建
      new ServiceRequest(
          JSONObject.parseObject(l_obj_deviceSave4BigResReq.toString()),
          "rms90Business2MosService", "generalDeviceSave4BigRes",
          new FinishResultCallback(this), context).execute();
    }
  }

  @Override
  public void updateFootView() {
    // The label follows the mode: "add" and "modify" show the save label, "show" the edit label,
    // and any other mode leaves the footer as it was.
    if ("add".equalsIgnoreCase(mode)) {
      this.fragment.setFootView("保存");
    } else if ("show".equalsIgnoreCase(mode)) {
      this.fragment.setFootView("编辑");
    } else if ("modify".equalsIgnoreCase(mode)) {
      this.fragment.setFootView("保存");
    }
  }

  @Override
  public void requestLocation() {
    // Clears the results of any earlier request before reading the target coordinates from params.
    if (!locating) {
      locating = true;
      destLatLng = null;
      originLatLng = null;
      geoResults.clear();
      String lat = params.get("lat");
      String lng = params.get("lng");
      // Spec 201201 navigates to the station coordinates instead of the device's own.
      if ("201201".equalsIgnoreCase(this.resSpecId)) {
        lat = params.get("stationLat");
        lng = params.get("stationLng");
      }
      if (!LocationTracker.getInstance().isGpsEnabled()) {
        AlertDialog.makeToast(context, MsgType.INFO,
            "GPS服务未打开，请在开启GPS服务后尝试！").show();
        locating = false;
      } else if (0 == this.fragment.mLocation.getLatitude()) {
        AlertDialog.makeToast(context, MsgType.INFO, "正在获取位置信息，请稍后！")
            .show();
        locating = false;
      } else if (StringUtil.isBlank(lat)
          || 0 == ValueConverter.toDouble(lat) || StringUtil.isBlank(lng)) {
        // A blank lat, a lat that converts to 0 or a blank lng counts as no stored position; for
        // example lat "0" with lng "117.2" ends here with the toast.
        AlertDialog.makeToast(context, MsgType.INFO, "该资源没有位置信息！").show();
        locating = false;
      } else {
        // The device's GPS fix is converted into the map SDK's coordinate system before it is
        // reverse geocoded, so the address matches the map's coordinates; locating stays true on
        // this path.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordType.GPS);
        converter.coord(new LatLng(this.fragment.mLocation.getLatitude(),
            this.fragment.mLocation.getLongitude()));
        originLatLng = converter.convert();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
            .location(originLatLng));

        // The stored target coordinates are converted by CoordTransform and become the navigation
        // destination.
        CoordResult coordResult = CoordTransform.convertLatLon(lat, lng);
        destLatLng =
            new LatLng(ValueConverter.toDouble(coordResult.getLat()),
                ValueConverter.toDouble(coordResult.getLon()));
      }
    }
  }

  /**
   * 询问是否覆盖坐标
   */
  final void confirmOverwriteCoord() {
    // Confirm and cancel are handled by separate listener classes that receive both this fragment
    // and the dialog.
    MessageDialog dialog = new MessageDialog(context);
    dialog.setMessage("是否覆盖坐标修改?");
    dialog.setPositiveButton("确认", new OverwriteCoordConfirmListener(this, dialog));
    dialog.setNegativeButton("取消", new OverwriteCoordCancelListener(this, dialog));
    dialog.show();
  }

  /**
   * 用位置校准得到的坐标填充经纬度
   */
  final void fillCalibratedLocation() {
    MosApp.getInstance();
    // Uses the last position kept in MosApp by the location calibration feature, not the live GPS
    // fix.
    Location location = MosApp.lastLocation;
    // A zero latitude or longitude counts as no calibrated position; both the longitude/latitude
    // and the lng/lat fields are written so every form layout gets the value.
    if (location != null && 0.0 != location.getLatitude()
        && 0.0 != location.getLongitude()) {
      PageBuilder.setValueByName(this.view.getView(), "longitude",
          String.valueOf(location.getLongitude()));
      PageBuilder.setValueByName(this.view.getView(), "latitude",
          String.valueOf(location.getLatitude()));
      PageBuilder.setValueByName(this.view.getView(), "lng",
          String.valueOf(location.getLongitude()));
      PageBuilder.setValueByName(this.view.getView(), "lat",
          String.valueOf(location.getLatitude()));
    } else {
      // Without a calibrated position a dialog asks the user to calibrate first, and no field is
      // changed.
      MessageDialog dialog = new MessageDialog(context);
      dialog.setPositiveButton("确定", new LocationHintConfirmListener(this, dialog));
      dialog.setMessage("请先到位置校准功能进行坐标维护!");
      dialog.show();
    }
  }

  /**
   * 用当前GPS坐标填充经纬度
   */
  final void fillGpsLocation() {
    // Checks the same two conditions as requestLocation, but here only latitude is tested for zero
    // before the live fix is copied into the four coordinate fields.
    if (!LocationTracker.getInstance().isGpsEnabled()) {
      AlertDialog.makeToast(context, MsgType.INFO,
          "GPS服务未打开，请在开启GPS服务后尝试！").show();
    } else if (0.0 == this.fragment.mLocation.getLatitude()) {
      AlertDialog.makeToast(context, MsgType.INFO, "正在获取位置信息，请稍后！")
          .show();
    } else {
      PageBuilder.setValueByName(this.view.getView(), "longitude",
          String.valueOf(this.fragment.mLocation.getLongitude()));
      PageBuilder.setValueByName(this.view.getView(), "latitude",
          String.valueOf(this.fragment.mLocation.getLatitude()));
      PageBuilder.setValueByName(this.view.getView(), "lng",
          String.valueOf(this.fragment.mLocation.getLongitude()));
      PageBuilder.setValueByName(this.view.getView(), "lat",
          String.valueOf(this.fragment.mLocation.getLatitude()));
    }
  }

  /**
   * 打开百度地图导航，未安装客户端时改用网页版
   */
  final void startNavigation() {
    // Origin and destination names come from the two stored geocode results, and the coordinates
    // from originLatLng and destLatLng.
    ReverseGeoCodeResult originResult = geoResults.get(0);
    ReverseGeoCodeResult destResult = geoResults.get(1);
    if (originResult != null && destResult != null) {
      StringBuffer appUri = new StringBuffer();
      // Builds an intent URI for the Baidu Map app asking for driving directions between the two
      // named points.
      appUri.append("intent://map/direction?")
          .append("origin=latlng:" + originLatLng.latitude + ","
              + originLatLng.longitude + "|name:" + originResult.getAddress()
              + "&destination=latlng:" + destLatLng.latitude + ","
              + destLatLng.longitude + "|name:" + destResult.getAddress()
              + "&region=中国&mode=driving")
          .append("&src=thirdapp.navi.acmecorp.zszy#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
      try {
        // If the app is not installed, startActivity throws ActivityNotFoundException and the next
        // handler opens the same route on the web directions page instead.
        Intent intent = Intent.getIntent(appUri.toString());
        context.startActivity(intent);
      } catch (URISyntaxException e) {
        e.printStackTrace();
      } catch (ActivityNotFoundException e) {
        // The web request carries the same origin, destination, region and mode, and adds an HTML
        // output parameter.
        StringBuffer webUri = new StringBuffer();
        webUri.append("http://api.map.baidu.com/direction?")
            .append("origin=latlng:" + originLatLng.latitude + ","
                + originLatLng.longitude + "|name:" + originResult.getAddress()
                + "&destination=latlng:" + destLatLng.latitude + ","
                + destLatLng.longitude + "|name:" + destResult.getAddress()
                + "&region=中国&mode=driving")
            .append("&output=html&src=zszy");
        try {
          Intent intent = new Intent("android.intent.action.VIEW",
              Uri.parse(webUri.toString()));
          context.startActivity(intent);
        } catch (Exception e1) {
          e1.printStackTrace();
        } finally {
          // Cleared here and in the outer finally so that a failed web launch still lets the user
          // request navigation again.
          locating = false;
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // Runs on every path through the outer try, including a bad URI and a successful launch,
        // ending the locating state.
        locating = false;
      }
    } else {
      // A missing geocode result ends the attempt with a toast and clears locating.
      AlertDialog.makeToast(context, MsgType.INFO, "地理位置信息查询失败！").show();
      locating = false;
    }
  }

  void openDeviceFragment(String type) {
    // Chooses the detail page from the compose template type: "RSCP" opens frame info and also
    // passes station and room, "SCP" opens case info and "DP" opens port info.
    Fragment fragment = null;
    Bundle b = new Bundle();
    if ("RSCP".equalsIgnoreCase(type)) {
      fragment = new FrameInfoFragment();
      b.putString("stationId", params.get("stationId"));
      b.putString("stationName", params.get("stationName"));
      b.putString("roomId", params.get("roomId"));
      b.putString("roomName", params.get("roomName"));
    } else if ("SCP".equalsIgnoreCase(type)) {
      fragment = new CaseInfoFragment();
    } else if ("DP".equalsIgnoreCase(type)) {
      fragment = new PortInfoFragment();
    } else {
      // Any other type opens nothing.
      return;
    }

    // Every page gets the template type, deviceId and the device name from params.
    FragmentActivity obj = this.fragment.getActivity();
    b.putString("devComposeTemplate", type);
    b.putString("deviceId", deviceId);
    b.putString("deviceName", params.get("name"));
    fragment.setArguments(b);
    // The page is shown only when the hosting activity is a DeviceDetailActivity; otherwise the
    // built fragment is discarded.
    if (obj instanceof DeviceDetailActivity) {
      ((DeviceDetailActivity) obj).updateVPagerPanelFragment(fragment);
    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or empty result has no data, so the form is left as it was.
    if (data == null)
      return;

    Bundle extras = data.getExtras();
    Iterator iterator;
    String object;
    // Codes 615 and 616 copy every extra into the form field of the same name; Bundle.getString
    // gives null for extras that are not strings.
    if (615 == requestCode || 616 == requestCode) {
      // The loop body reads the next key and the update clause then writes that key's value, so
      // each extra is applied once after it is read.
      for (iterator = extras.keySet().iterator(); iterator.hasNext(); PageBuilder
          .setValueByName(this.view.getView(), object, extras.getString(object))) {
        object = (String) iterator.next();
      }

    } else if (617 == requestCode) {
      // Code 617 copies the extras like 615, then tells the parent page that the view 50000831
      // changed; initViews binds that id to the side-type listener.
      for (iterator = extras.keySet().iterator(); iterator.hasNext(); PageBuilder
          .setValueByName(this.view.getView(), object, extras.getString(object))) {
        object = (String) iterator.next();
      }
      if (this.parentPage != null) {
        this.parentPage.onFieldUpdated((View) this.view.getView().findViewById(
            ValueConverter.toInt(Integer.valueOf(50000831))));
      }
    } else if (520 == requestCode) {
      // Code 520 maps fixed keys into project fields; a missing key writes an empty string.
      PageBuilder.setValueByName(this.view.getView(), "projectName",
          extras.getString("name", ""));
      PageBuilder.setValueByName(this.view.getView(), "projectCode",
          extras.getString("code", ""));
      PageBuilder.setValueByName(this.view.getView(), "projectId",
          extras.getString("id", ""));

    } else if (575 == requestCode) {
      // Code 575 copies the extras, then empties modelName and modelId so an earlier model choice
      // does not stay with the new values.
      for (iterator = extras.keySet().iterator(); iterator.hasNext(); PageBuilder
          .setValueByName(this.view.getView(), object, extras.getString(object))) {
        object = (String) iterator.next();
      }
      PageBuilder.setValueByName(this.view.getView(), "modelName", "");
      PageBuilder.setValueByName(this.view.getView(), "modelId", "");

    } else if (52 == requestCode) {// 机房选择
      for (iterator = extras.keySet().iterator(); iterator.hasNext(); PageBuilder
          .setValueByName(this.view.getView(), object, extras.getString(object))) {
        object = (String) iterator.next();
      }
      // Code 52 copies the extras and then empties roomName and roomId the same way; any other
      // request code is ignored.
      PageBuilder.setValueByName(this.view.getView(), "roomName", "");
      PageBuilder.setValueByName(this.view.getView(), "roomId", "");
    }
  }
}
