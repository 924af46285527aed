/*
 * Drives a resource list screen. It queries resources of the type given in the launch extras by
 * typed name, scanned code or current position, and shows them in a paged list with checkboxes,
 * from which the user can open details, delete one entry or print labels for the checked rows.
 * Each query is sent as a ServiceRequest that names a callback method of this class; the callbacks
 * parse nested nodeName/value JSON into the shared listData maps and rebind the list view. The
 * query methods, their callbacks and the scroll handler share pageNo, pageCount and count to
 * decide whether another page exists. Printing takes the checked rows from getSelected, renders
 * each into a printer-specific XML or comma-separated fragment and hands the result to one of
 * several printer objects chosen from a popup.
 */
package com.talrivex.res.check.activity;

import Jack.IxvodorPrinterHelper.Print;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.check.R;
import com.talrivex.res.check.util.DeviceTypeUtil;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.BaiduLocationHelper;
import com.talrivex.ui.util.BluetoothPairDialog;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationCallback;
import com.talrivex.ui.util.PairListener;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;
import com.pelvenex.pelvenex.PelveNex;
import com.renvivel.renvivel.RenviVel;
import com.meldedex.android.BluetoothChat.BluetoothChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**       设备查询主界面
 */
public class DeviceQueryActivity extends UIActivity implements 
        LocationCallback, PairListener {
	
    /**
     * Centre of a position search. Both zero means no position is set, and queryDevice builds a
     * bounding box only when either value is above zero.
     */
    private double latitude;
    private double longitude;
    /**
     * 模糊查询控件
     */
    QrScanSearchView searchView;
    /**
     * 设备列表
     */
    private ListView4C listView;
    /**
     * 我的位置
     */
    private BaiduLocationHelper myLocation;
    /**
     * 表头
     */
    private TitleBarView title;
    /**
     * 分页查询时所需要用到的参数
     */
    private int pageNo;
    /**
     * Page figure reported by the server, written by readInfo from page_count and by readData from
     * PageCount.
     */
    private int pageSize;
    /**
     * Rows per page sent with each query as page_size or PageSize. It is set to 10 in the
     * constructor and again when a scan result arrives.
     */
    private int pageCount;
    /**
     * 当前的操作类型
     */
    String mOperationType;
    /**
     * 当前查询的设备类型
     */
    String deviceType;
    /**
     * 页面标题
     */
    String titleName;
    /**
     * 查询所对应的条目的数量
     */
    private int count;
    /**
     * 底部条目
     */
    private PageFooterBar4Text pageFooterBar;
    /**
     * 打印方式选择弹窗
     */
    PopupWindow popupWindow;
    /**
     * 舜普打印机
     */
    private PelveNex pelveNex;
	
    /**
     * 查询返回的结果节点名称
     */
    private String resultName ;
    /**
     * 光缆
     */
    private final String OPTICAL_CABLE = "optical_cable";
    /**
     * 如果是全选，则为true
     */
    private boolean isSelectedAll;
    /**
      * 声明一个进行信息处理的Handler对象
     */
    Handler handler = new Handler();
    /**
     * 资源标志
     */
    private final String resFlags = "1" ;
    /**
     * 设备列表数据源
     */
    final List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
    /**
           * 存放所选资源中的二维码为空的设备名称
     */
    final ArrayList<String> mPrintErrLst = new ArrayList<String>();
    /**
     * 打印设备信息组xml
     */
    String xml ="";
    /**
     * The default adapter is null on hardware without Bluetooth, which is why onPrintBtnClick
     * tests it for null before use.
     */
    final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * 蓝牙打印对象
     */
    BluetoothChat bluetoothChat = null;
    /**
     * 蓝牙打印信息返回结果
     */
    private String printMessage = "";
    /**
     * 打印是否成功
     */
    boolean printSuccess = false;
    /**
     * 存储已选择的设备
     */
    final HashMap<Integer, String> selecteMap = new HashMap<Integer, String>();
    /**
     * Name filter taken from the search box by onSearchBtnClick. query sends it as mc or name, and
     * queryDevice sends it as DEVICE_NAME, where it takes priority over sn and position.
     */
    private String resName = "";
    /**
     * Paging starts at page 1 with 10 rows per page; count stays 0 until a reply reports the
     * total.
     */
    public DeviceQueryActivity() {
        pageNo = 1;
        pageCount = 10;
    }
    /**
     * Scanned code, set from the scan result and cleared right after queryDevice has used it, so
     * later refreshes fall back to name or position.
     */
    private String sn = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras, because b is used without a null check.
        // deviceType is read before super.onCreate so that it is already set whenever
        // initFootView, which tests it, runs.
        Bundle b = this.getIntent().getExtras(); // 通过getExtras()来得到Bundle的信息
        deviceType = b.getString("deviceType");
        titleName = b.getString("titleName");
        mOperationType=b.getString("operationType");
        // Code 60001 is rewritten to the OPTICAL_CABLE marker. The later cable checks in
        // showDetailInfo, getXml and initFootView compare against that marker, not against the
        // code.
        if("60001".equalsIgnoreCase(deviceType)){
            deviceType=OPTICAL_CABLE;
        }
        super.onCreate(savedInstanceState);
        // Views are looked up on the page returned by getView through numeric ids converted by
        // ValueConverter.toInt, not through R.id constants.
        title = (TitleBarView) getView().findViewById(ValueConverter.toInt(40000062)); // 获取表头控件
        title.setTitleText(titleName); // 动态设置表头名称
        title.setTitleRightButtonImg(R.drawable.print);;
        listView = (ListView4C)getView().findViewById(ValueConverter.toInt(40000040)); // 设备列表
        searchView = (QrScanSearchView) getView().findViewById(ValueConverter.toInt(40000006)); // 模糊查询返回对象
        searchView.setOnScanClickListener(new ScanClickListener(this));
        // The helper reports back through OnFinishLocationListener because this activity registers
        // itself as the callback. It is started only by onNearBtnClick.
        myLocation = new BaiduLocationHelper();
        myLocation.setCallback(this);
        myLocation.setMaxFixes(1);
        DeleteMenuCreator deleteMC = new DeleteMenuCreator(this); //增加删除的按钮
        listView.setMenuCreator(deleteMC); //注册滑动事件
        listView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
	}
	@Override
	protected void onPause() {
		// Closes the Bluetooth link of the print helper created by newPrint, if one has been
		// created.
		super.onPause();
        //反初始化打印
        if(print2PS != null){
            print2PS.bluetoothClose();
        }
	}
	@Override
	protected void onStop() {
		// Closes the BluetoothChat session opened by onPrintBtnClick when the screen stops;
		// onPrintBtnClick closes and replaces the session again on its next use.
		super.onStop();
		//反初始化打印
		if(bluetoothChat != null){
			bluetoothChat.Close();
		}
	}
	@Override
	protected void onDestroy() {
		// Releases the pairing helper held in mBluetoothServer, if one was set.
		super.onDestroy();
		// 反初始化打印机
		if (mBluetoothServer != null) {
			mBluetoothServer.release();
		}
	}
    /**
     * 刷新列表
     */
	public void refreshDataSource() {
        // Starts a fresh search from page 1. count and listData are reset first, so the reply is
        // not appended to rows from an earlier search.
        pageNo = 1;
        count = 0;
        listData.clear();
        // 如果为设备查询，则调用设备查询接口
        if (!"140831".equalsIgnoreCase(deviceType) && !"20051".equalsIgnoreCase(deviceType)
                && !"91".equalsIgnoreCase(deviceType) && ! "30005".equalsIgnoreCase(deviceType)
                && !"30003".equalsIgnoreCase(deviceType)
                && !"3001".equalsIgnoreCase(deviceType)
                && !"1003".equalsIgnoreCase(deviceType)) {
            // Types outside the seven codes above go through queryDevice; those seven use query,
            // which derives operation_type from mOperationType. CallScrollStateChanged repeats the
            // same code list, so both lists must change together.
            queryDevice();
        } else {
            query();
        }
    }
    /**
      * 全选
     */
    final void selectAll() {
        // Toggles between checking and unchecking every loaded row by rewriting each row's
        // select_ck icon. Checking also records each row index in selecteMap.
        if (!isSelectedAll) {
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).put("select_ck", R.drawable.checkbox_checked);
                selecteMap.put(i, "");
            }
            // With an empty list the method returns here, before the footer changes and before the
            // flag flips, so isSelectedAll stays false.
            if (listData.size() < 1) {
                return;
            }
            pageFooterBar.setRightColor(true);
            pageFooterBar.setLeftText("取消");
        } else {
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).put("select_ck", R.drawable.checkbox_normal);
            }
            // Unchecking empties selecteMap completely rather than removing index by index.
            selecteMap.clear();
            pageFooterBar.setRightColor(false);
            pageFooterBar.setLeftText("全选");
        }
        // Rebinding pushes the rewritten select_ck icons into the visible rows.
        PageBuilder.setListData(listView, listData);
        // The flag flips only after a non-empty check-all or after any uncheck, so the next call
        // does the opposite action.
        isSelectedAll = !isSelectedAll ? true : false;
    }
    /**
     * <p>Title: showDetailInfo</p>
     * <p>Description: 查询详情</p>
     * @param acv
     * @param av
     * @param postion
     * @param id
     */
    public void showDetailInfo(AdapterView acv,View av,Integer postion,Long id){
        // resIds takes the first non-empty value of id0, id, device_id and cable_id, in that
        // order, and stays empty if none is present. For example, a row with an empty id0 and id
        // "123" yields "123".
        String resIds = "";
        if (!StringUtil.isEmpty(StringUtil.toStr(listData.get(postion).get("id0")))) {
            resIds =  StringUtil.toStr(listData.get(postion).get("id0"));
        } else if (!StringUtil.isEmpty(StringUtil.toStr(listData.get(postion).get("id")))) {
            resIds =  StringUtil.toStr(listData.get(postion).get("id"));
        } else if (!StringUtil.isEmpty(StringUtil.toStr(listData.get(postion).get("device_id")))) {
            resIds =  StringUtil.toStr(listData.get(postion).get("device_id"));
        } else if (!StringUtil.isEmpty(StringUtil.toStr(listData.get(postion).get("cable_id")))) {
            resIds = StringUtil.toStr(listData.get(postion).get("cable_id"));
        }
        // 如果为杆路，砖井,机房，人井,位置查询，则显示查询的列表信息
        if ("91".equals(deviceType) || "30005".equals(deviceType) ||
                "20051".equals(deviceType) || "140831".equals(deviceType)
                || "30003".equals(deviceType)
                ) {
            // The five codes in the condition above open ResMoveFragmentActivity through an
            // implicit intent whose action is that class's name; resType is the page title
            // followed by "修改".
            Intent intent = new Intent(ResMoveFragmentActivity.class.getName());
            Bundle param = new Bundle();
            param.putString("DeviceType", deviceType);
            param.putString("resFlags", resFlags);
            param.putString("resIds", resIds);
            param.putString("resType", titleName + "修改");
            intent.putExtras(param);
            startActivity(intent);
        } else if("3001".equalsIgnoreCase(deviceType)){
            // Code 3001 opens CircuitActivity, passing only the resolved id as circuitId and the
            // operation type.
            Intent intent = new Intent(CircuitActivity.class.getName());
            Bundle bundle=new Bundle();
            bundle.putString("circuitId", resIds);
            bundle.putString("operationType", mOperationType);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (OPTICAL_CABLE.equalsIgnoreCase(deviceType)) {
            // Cables use an explicit intent to OCableActivity with the same extras as the branch
            // for the five codes above.
            Intent intent = new Intent(this, OCableActivity.class);
            intent.putExtra("deviceType", deviceType) ;
            intent.putExtra("resFlags", resFlags) ;
            intent.putExtra("resIds", resIds) ;
            intent.putExtra("resType", titleName + "修改") ;
            startActivity(intent);
        } else {
            // Rows reached under the "device" operation, or of a type DeviceTypeUtil marks as
            // special, go to DeviceFragmentActivity together with the row's device_name and sn.
            // All remaining types open DeviceResInfoFragmentActivity with only the id.
            if("device".equalsIgnoreCase(mOperationType) ||
                    DeviceTypeUtil.isSpecialDevice(deviceType)){
                Bundle params = new Bundle();
                params.putString("device_id", resIds);
                params.putString("deviceType", deviceType);
                params.putString("deviceName", StringUtil.toStr(listData.get(postion).get("device_name")));
                params.putString("deviceSN", StringUtil.toStr(listData.get(postion).get("sn")));
                params.putString("operationType", mOperationType);
                startActivity(DeviceFragmentActivity.class, "40000005", params);
            }else{
                Intent intent = new Intent(this,DeviceResInfoFragmentActivity.class);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("operationType",mOperationType);
                intent.putExtra("device_id", resIds);
                startActivity(intent);
            }
        }
    }
	/**
	    * 获取资源  包含二维码
     */
	final List<Map<String, Object>> getPrintInfo() {
        // Collects the checked rows for printing. It returns null only when listView is not yet
        // set; otherwise it returns the selection, with null entries dropped.
        List<Map<String, Object>> selectedItem = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> selectItem = null;
        if (null == listView) {
            return null;
        }
        if(listData.size()<1){
            // An empty list only triggers a warning; execution continues, and the empty selection
            // from getSelected is returned.
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "请选查询设备信息!").show();
        }
        selectedItem.clear();
        selectItem = getSelected();
        if (null == selectItem || selectItem.size() < 1) {
            // A null or empty selection is passed back unchanged, so callers must test for both
            // null and size zero.
            return selectItem;
        }
        for (Object item : selectItem) {
            if (null == item) {
                continue;
            }
            selectedItem.add((Map<String, Object>) item);
        }
        return selectedItem;
    }
	/**
	 * 打印设备信息组xml
	 */
	private String getXml(Map<String, Object> item) {
	    // Renders one row as a Print fragment for the Bluetooth label printer used by lnPrint. A
	    // row without a code yields "" and has its device_name added to mPrintErrLst.
	    StringBuilder builder = new StringBuilder();
	    // The literals place a full-width space before each element, and every fragment starts
	    // with CodeType 1004.
	    builder.append("  <Print>").append("　<CodeType name='资源类型'>1004</CodeType>");
	    String  name = StringUtil.toStr(item.get("device_name"));
	    // Cables take their code from the CABLE_SN key and carry no text lines, only the code
	    // element.
	    if ((OPTICAL_CABLE).equalsIgnoreCase(deviceType)) {
	        String id = StringUtil.toStr(item.get("CABLE_SN"));
	        if (StringUtil.isEmpty(id)) {
	              // Returning "" makes lnPrint leave this row out; getDialog later lists the
	              // recorded name as unprinted.
	              mPrintErrLst.add(name);
	            return "";
	        }
	        builder.append("　<QRCode name='二维码'>").append(id).append("</QRCode>");
	    }else if (mOperationType.equalsIgnoreCase("device")) {
	        if(item.get("sn")!= null){
	            builder.append("　<QRCode name='二维码'>").append(item.get("sn")).append("</QRCode>");
	        }else{
	            mPrintErrLst.add(name);
	            return "";
	        }
	        // 局站名称
	        builder.append("　<Text name='局站名称'>");
	        // Empty values are written as a single space, so every Text element is always present
	        // in a fixed order. StringUtil.isEmpty is applied to the raw Object value.
	        if (!StringUtil.isEmpty(item.get("station_name"))) {
	            builder.append(item.get("station_name")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 设备类型
	        builder.append("　<Text name='设备类型'>");
	        if (!StringUtil.isEmpty(item.get("device_sub_type"))) {
	            builder.append(item.get("device_sub_type")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 设备名称
	        builder.append("　<Text name='设备名称'>");
	        // The label is placed inside the element text, before the value, so an empty field
	        // prints as "设备名称: ".
	        builder.append("设备名称:");
	        if (!StringUtil.isEmpty(item.get("device_name"))) {
	            builder.append(name).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 设备厂商
	        builder.append("　<Text name='厂商'>");
	        builder.append("厂商:");
	        if (!StringUtil.isEmpty(item.get("factory_name"))) {
	            builder.append(item.get("factory_name")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 工程期别
	        builder.append("　<Text name='工程期别'>");
	        builder.append("工程期别:");
	        if (!StringUtil.isEmpty(item.get("project_name"))) {
	            builder.append(item.get("project_name")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 资产编号
	        builder.append("　<Text name='资产编号'>");
	        builder.append("资产编号:");
	        if (!StringUtil.isEmpty(item.get("goi_prop_asset"))) {
	            builder.append(item.get("goi_prop_asset")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 启用时间
	        builder.append("　<Text name='启用时间'>");
	        builder.append("启用时间:");
	        if (!StringUtil.isEmpty(item.get("use_date"))) {
	            builder.append(item.get("use_date")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	    }  else {
            // Rows under any other operation type need sn for the code, just as in the device
            // branch.
            if(item.get("sn")!= null){
                builder.append("　<QRCode name='二维码'>").append(item.get("sn")).append("</QRCode>");
            }else{
                mPrintErrLst.add(name);
                return "";
            }
	        // 局站名称
	        builder.append("　<Text name='局站名称'>");
	        if (!StringUtil.isEmpty(item.get("station_name"))) {
	            builder.append(item.get("station_name")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 设备类型
	        builder.append("　<Text name='设备类型'>");
	        if (!StringUtil.isEmpty(item.get("device_type"))) {
	            builder.append(item.get("device_type")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 设备名称
	        builder.append("　<Text name='设备名称'>");
	        builder.append("设备名称:");
	        if (!StringUtil.isEmpty(item.get("device_name"))) {
	            builder.append(name).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 设备厂商
	        builder.append("　<Text name='厂商'>");
	        builder.append("厂商:");
	        if (!StringUtil.isEmpty(item.get("factory_name"))) {
	            builder.append(item.get("factory_name")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 工程期别
	        builder.append("　<Text name='工程期别'>");
	        builder.append("工程期别:");
	        if (!StringUtil.isEmpty(item.get("project_name"))) {
	            builder.append(item.get("project_name")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 资产编号
	        builder.append("　<Text name='资产编号'>");
	        builder.append("资产编号:");
	        if (!StringUtil.isEmpty(item.get("goi_prop_asset"))) {
	            builder.append(item.get("goi_prop_asset")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
	        // 启用时间
	        builder.append("　<Text name='启用时间'>");
	        builder.append("启用时间:");
	        if (!StringUtil.isEmpty(item.get("use_date"))) {
	            builder.append(item.get("use_date")).append("</Text>");
	        }else {
	            builder.append(" ").append("</Text>");
	        }
        }
	    // The closing tag is added only on the success paths; every failure path has already
	    // returned "".
	    builder.append("  </Print>");
	    String result = builder.toString();
		return  result;
	}
    /**
     * 杭州舜普打印xml
     * @return
     */
	private String hzspPrint(Map<String, Object> item){
	    // Renders one row for the PelveNex printer as a row element holding a type and a
	    // comma-separated text. It returns null, after a toast, when sn is missing or the device
	    // type is unsupported.
	    StringBuilder builder = new StringBuilder();
	    builder.append("<row>");
        // Type 20041 prints as layout 1 with a fixed category word. The bare commas added further
        // down leave two empty positions in the field list.
        if("20041".equalsIgnoreCase(deviceType)){
            builder.append("<type>1</type>\n");
            builder.append("<text>");
            if(item.get("sn")!= null){
                builder.append(item.get("sn")).append(",");
            }else{
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return  null;
            }
            // The station name gets no separator of its own here, so it runs straight into the
            // room name, which does end with a comma.
            if(item.get("station_name")!= null){
                builder.append(item.get("station_name"));
            }
            if(item.get("room_name")!= null){
                builder.append(item.get("room_name")).append(",");
            }else{
                builder.append(",");
            }
            builder.append("光交接箱").append(",");
            if(item.get("device_name")!= null){
                builder.append(item.get("device_name")).append(",");
            }else{
                builder.append(",");
            }
            builder.append(",");
            if(item.get("rl")!= null){
                builder.append(item.get("rl")).append(",");
            }else{
                builder.append(",");
            }
            builder.append(",");
            if(item.get("factory_name")!= null){
                builder.append(item.get("factory_name")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("goi_prop_asset")!= null){
                builder.append(item.get("goi_prop_asset")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("device_type")!= null){
                builder.append(item.get("device_type")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("use_date")!= null){
                builder.append(item.get("use_date"));
            }
            builder.append("</text>");
        }else if("20017".equalsIgnoreCase(deviceType)){
            builder.append("<type>2</type>\n");
            builder.append("<text>");
            if(item.get("sn")!= null){
                builder.append(item.get("sn")).append(",");
            }else{
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return  null;
            }
            if(item.get("station_name")!= null){
                builder.append(item.get("station_name")).append(",");
            }else{
                builder.append(",");
            }
            builder.append("分光器").append(",");
            if(item.get("device_name")!= null){
                builder.append(item.get("device_name")).append(",");
            }else{
                builder.append(",");
            }
            // Factory and model are appended with no separator between them, forming a single
            // field.
            if(item.get("factory_name")!= null){
                builder.append(item.get("factory_name"));
            }
            if(item.get("model")!= null){
                builder.append(item.get("model")).append(",");
            }else{
                builder.append(",");
            }

            if(item.get("project_name")!= null){
                builder.append(item.get("project_name")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("goi_prop_asset")!= null){
                builder.append(item.get("goi_prop_asset")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("use_date")!= null){
                builder.append(item.get("use_date")).append(",");
            }else{
                builder.append(",");
            }
            builder.append("");
            builder.append("</text>");
        }else if("20042".equalsIgnoreCase(deviceType)){
            builder.append("<type>2</type>\n");
            builder.append("<text>");
            if(item.get("sn")!= null){
                builder.append(item.get("sn")).append(",");
            }else{
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return  null;
            }
            if(item.get("station_name")!= null){
                builder.append(item.get("station_name")).append(",");
            }else{
                builder.append(",");
            }
            builder.append("光分纤盒").append(",");
            if(item.get("device_name")!= null){
                builder.append(item.get("device_name")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("factory_name")!= null){
                builder.append(item.get("factory_name"));
            }
            if(item.get("model")!= null){
                builder.append(item.get("model")).append(",");
            }else{
                builder.append(",");
            }

            if(item.get("project_name")!= null){
                builder.append(item.get("project_name")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("goi_prop_asset")!= null){
                builder.append(item.get("goi_prop_asset")).append(",");
            }else{
                builder.append(",");
            }
            if(item.get("use_date")!= null){
                builder.append(item.get("use_date")).append(",");
            }else{
                builder.append(",");
            }
            builder.append("");
            builder.append("</text>");
        }else{
            Toast.makeText(this, "该设备不支持打印！", Toast.LENGTH_SHORT).show();
            return null;
        }
        builder.append("</row>");
        String result = builder.toString();
        return result;
    }
    /**
     * 开玛打印
     */
    final void kmPrint(Map<String, Object> item) {
        // Builds one row with type 6 and prints it at once through RenviVel.labelPrint. The XML is
        // kept in xml and the outcome in printSuccess. When no id is found, it only shows a toast
        // and returns without printing.
        StringBuilder builder = new StringBuilder();
        builder.append("<row>");
        builder.append("<type>").append(6).append("</type>");
        builder.append("<text>");
        // The id field comes from device_id, then id, then id0, which is a different order from
        // the one showDetailInfo uses.
        if (item.get("device_id") != null) {
            builder.append(item.get("device_id")).append(",");
        } else if (item.get("id") != null) {
            builder.append(item.get("id")).append(",");
        } else if (item.get("id0") != null) {
            builder.append(item.get("id0")).append(",");
        } else {
            Toast.makeText(this, "未获取到该设备SN码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.isEmpty(item.get("local_net_name"))) {
            builder.append(item.get("local_net_name").toString()).append(",");
        } else {
            builder.append(" ").append(",");
        }
        // Type 20051 rows without a station name use device_name in the station position instead
        // of a blank.
        if (!StringUtil.isEmpty(item.get("station_name"))) {
            builder.append(item.get("station_name").toString()).append(",");
        } else if ("20051".equalsIgnoreCase(deviceType)) {
            if (!StringUtil.isEmpty(item.get("device_name"))) {
                builder.append(item.get("device_name").toString()).append(",");
            }
        } else {
            builder.append(" ").append(",");
        }
        // The name field falls back from device_name to mc to name, then to a blank, covering the
        // key sets written by readData, readInfo and readNearInfo.
        if (!StringUtil.isEmpty(item.get("device_name"))) {
            builder.append(item.get("device_name").toString()).append(",");
        } else if (!StringUtil.isEmpty(item.get("mc"))) {
            builder.append(item.get("mc").toString()).append(",");
        } else if (!StringUtil.isEmpty(item.get("name"))) {
            builder.append(item.get("name").toString()).append(",");
        } else {
            builder.append(" ").append(",");
        }
        if (!StringUtil.isEmpty(item.get("device_type"))) {
            builder.append(item.get("device_type").toString()).append(",");
        } else {
            builder.append(" ").append(",");
        }
        // 厂商与型号连在一起
        if (!StringUtil.isEmpty(item.get("factory_name"))) {
            builder.append(item.get("factory_name").toString());
        } else {
            builder.append(" ");
        }
        if (!StringUtil.isEmpty(item.get("model"))) {
            builder.append(item.get("model").toString()).append(",");
        } else {
            builder.append(" ").append(",");
        }
        if (!StringUtil.isEmpty(item.get("project_name"))) {
            builder.append(item.get("project_name").toString()).append(",");
        } else {
            builder.append(" ").append(",");
        }
        if (!StringUtil.isEmpty(item.get("goi_prop_asset"))) {
            builder.append(item.get("goi_prop_asset").toString()).append(",");
        } else {
            builder.append(" ").append(",");
        }
        if (!StringUtil.isEmpty(item.get("use_date"))) {
            builder.append(item.get("use_date").toString());
        } else {
            builder.append(" ");
        }
        // With only device_id set, the text holds nine comma-separated fields, eight of them a
        // single space.
        xml = builder.append("</text>").append("</row>").toString();
        printSuccess = new RenviVel().labelPrint(xml);
    }
    /**
     * 普胜打印xml
     * @return
     */
    final String pshPrint(Map<String, Object> item){
        // Renders one row as a Print block with PrintType 1, 2 or 3 for 20041, 20017 and 20042,
        // followed by a Code element from sn and labelled Text lines. On failure it returns ""
        // rather than null, after a toast.
        StringBuilder builder = new StringBuilder();
        builder.append("<Print>");
        if("20041".equalsIgnoreCase(deviceType)){
            builder.append("<PrintType>1</PrintType>");
            if(item.get("sn")!= null){
                builder.append("<Code>");
                builder.append(item.get("sn"));
                builder.append("</Code>");
            }else{
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return  "";
            }
            builder.append("<Text>");
            if(item.get("station_name")!= null){
                builder.append(item.get("station_name"));
            }
            if(item.get("room_name")!= null){
                builder.append(item.get("room_name"));
            }
            builder.append("</Text>");
            // The fixed lines and the contact lines with empty values are always emitted, so each
            // layout has a constant number of Text elements.
            builder.append("<Text>光缆交接箱</Text>");
            builder.append("<Text>设备名称：");
            if(item.get("device_name")!= null){
                builder.append(item.get("device_name"));
            }
            builder.append("</Text>");
            builder.append("<Text>维护人员：</Text>");
            builder.append("<Text>设备容量：");
            if(item.get("rl")!= null){
                builder.append(item.get("rl"));
            }
            builder.append("</Text>");
            builder.append("<Text>联系电话：</Text>");
            builder.append("<Text>生产厂商：");
            if(item.get("factory_name")!= null){
                builder.append(item.get("factory_name"));
            }
            builder.append("</Text>");
            builder.append("<Text>资产编号：");
            if(item.get("goi_prop_asset")!= null){
                builder.append(item.get("goi_prop_asset"));
            }
            builder.append("</Text>");
            builder.append("<Text>设备型号：");
            if(item.get("model")!= null){
                builder.append(item.get("model"));
            }
            builder.append("</Text>");
            builder.append("<Text>启用时间：");
            if(item.get("use_date")!= null){
                builder.append(item.get("use_date"));
            }
            builder.append("</Text>");
                }else if("20017".equalsIgnoreCase(deviceType)){
                    builder.append("<PrintType>2</PrintType>");
                    if(item.get("sn")!= null){
                        builder.append("<Code>");
                        builder.append(item.get("sn"));
                        builder.append("</Code>");
                    }else{
                        Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                        return  "";
                    }
                    builder.append("<Text>");
                    if(item.get("station_name")!= null){
                        builder.append(item.get("station_name"));
                    }
                    builder.append("</Text>");
                    builder.append("<Text>分光器</Text>");
                    builder.append("<Text>设备名称：");
                    if(item.get("device_name")!= null){
                        builder.append(item.get("device_name"));
                    }
                    builder.append("</Text>");
                    // Factory and model share one Text element with no separator between them.
                    builder.append("<Text>设备厂商及型号：");
                    if(item.get("factory_name")!= null){
                        builder.append(item.get("factory_name"));
                    }
                    if(item.get("model")!= null){
                        builder.append(item.get("model"));
                    }
                    builder.append("</Text>");

                    builder.append("<Text>工程期别：");
                    if(item.get("project_name")!= null){
                        builder.append(item.get("project_name"));
                    }
                    builder.append("</Text>");
                    builder.append("<Text>资产编号：");
                    if(item.get("goi_prop_asset")!= null){
                        builder.append(item.get("goi_prop_asset"));
                    }
                    builder.append("</Text>");
                    builder.append("<Text>启用时间：");
                    if(item.get("use_date")!= null){
                        builder.append(item.get("use_date"));
                    }
                    builder.append("</Text>");
                    builder.append("<Text>维护人员/电话：</Text>");
                }else if("20042".equalsIgnoreCase(deviceType)){
            builder.append("<PrintType>3</PrintType>");
            if(item.get("sn")!= null){
                builder.append("<Code>");
                builder.append(item.get("sn"));
                builder.append("</Code>");
            }else{
                Toast.makeText(this, "二维码为空请重新选择！", Toast.LENGTH_SHORT).show();
                return  "";
            }
            builder.append("<Text>");
            if(item.get("station_name")!= null){
                builder.append(item.get("station_name"));
            }
            builder.append("</Text>");
            builder.append("<Text>光分纤盒</Text>");
            builder.append("<Text>设备名称：");
            if(item.get("device_name")!= null){
                builder.append(item.get("device_name"));
            }
            builder.append("</Text>");
            builder.append("<Text>设备厂商及型号：");
            if(item.get("factory_name")!= null){
                builder.append(item.get("factory_name"));
            }
            if(item.get("model")!= null){
                builder.append(item.get("model"));
            }
            builder.append("</Text>");

            builder.append("<Text>工程期别：");
            if(item.get("project_name")!= null){
                builder.append(item.get("project_name"));
            }
            builder.append("</Text>");
            builder.append("<Text>资产编号：");
            if(item.get("goi_prop_asset")!= null){
                builder.append(item.get("goi_prop_asset"));
            }
            builder.append("</Text>");
            builder.append("<Text>启用时间：");
            if(item.get("use_date")!= null){
                builder.append(item.get("use_date"));
            }
            builder.append("</Text>");
            builder.append("<Text>维护人员/电话：</Text>");
        }else{
            Toast.makeText(this, "该设备不支持打印！", Toast.LENGTH_SHORT).show();
            return "";
        }
        builder.append("</Print>");
        String result = builder.toString();
        return result;
    }
    /**
     * Builds and shows a new popup of printer buttons, centred over the page, on every call. Each
     * button's listener receives this activity so it can reach the print methods.
     */
    private void initPopupWindow(){
        Context context = getBaseContext();
        LinearLayout popupLL = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ViewUtils.dpToPx(context, 40.0F));
        popupLL.setLayoutParams(lp);
        Button4C printPS =  new Button4C(context);
        Button4C printKM =  new Button4C(context);
        Button4C printLN =  new Button4C(context);
        Button4C printHZ=new Button4C(context);
        printPS.setText("品胜打印");
        printKM.setText("开玛打印");
        printLN.setText("理念打印");
        printHZ.setText("杭州舜普打印");
        LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupLL.setOrientation(LinearLayout.VERTICAL);
        popupLL.addView(printLN, btnlp);
        popupLL.addView(printKM, btnlp);
        // Two of the four buttons are added only when SysUser.getProvinceCode() equals "SX",
        // ignoring case; otherwise only two choices appear.
        if("SX".equalsIgnoreCase(SysUser.getProvinceCode())){
            popupLL.addView(printPS, btnlp);
            popupLL.addView(printHZ, btnlp);
        }
        if(printPS.isSelected()) {
            printPS.setTextColor(Color.parseColor("#ffffff"));
        }
        if(printKM.isSelected()) {
            printKM.setTextColor(Color.parseColor("#ffffff"));
        }
        if(printLN.isSelected()) {
            printLN.setTextColor(Color.parseColor("#ffffff"));
        }
        if(printHZ.isSelected()) {
            printHZ.setTextColor(Color.parseColor("#ffffff"));
        }
        // The buttons outside the province check keep their listeners even when they are not added
        // to the layout, but they cannot be clicked.
        printPS.setOnClickListener(new LabelPrintClickListener(this));
        printKM.setOnClickListener(new KmPrintClickListener(this));
        printLN.setOnClickListener(new LnPrintClickListener(this));
        printHZ.setOnClickListener(new BluetoothClickListener(this));
        popupWindow = new PopupWindow(popupLL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));

        // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 弹出窗口
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }
    /**
     * <p>Title: deviceInfo</p>
     * <p>Description: 设备查询回调</p>
     * @param data
     */
    public void deviceInfo(String data) {
        // readData returns true only when the server's RESP_CODE is "0"; in that case the list is
        // rebound and the footer state is left as it was.
        if (readData(data)) {
            PageBuilder.setListData(listView, listData);
        } else {
            // The footer hides once the loaded pages cover the total. For example, count 25 on
            // page 3 with 10 rows per page gives 25 <= 30, so it hides; on page 2, 25 > 20 keeps
            // it visible.
            if (count <= pageNo * pageCount) {
                listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE); // 隐藏底部控件
            } else {
                listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE); // 显示底部控件
            }
            PageBuilder.setListData(listView, listData);
            if (count == 0) {
                AlertDialog.makeToast(getApplicationContext(), AlertDialog.MsgType.INFO, "没有对应的记录").show();
            }
        }
    }
    /**
     * The id argument is sent as id and the node code as id0. The JsonMap is serialised to text
     * and reparsed into a fastjson JSONObject because ServiceRequest takes that type; the reply is
     * handed to handlerDelResult, named in the call.
     */
    public void deleteRes(String type, String acctNbr, String nodeCode) {
        JsonMap map = JsonMap.create();
        map.put("operation_type", type);
        map.put("id0", nodeCode);
        map.put("id", acctNbr);

        JSONObject json = JSONObject.parseObject(map.toString()); //构造json串
        ServiceRequest request = new ServiceRequest(json, "rms2MosService", "asgnResInterface", "handlerDelResult", this);
        request.send();
    }
    /**
      * 刪除資源
     * @param data
     */
    public void handlerDelResult(String data){
        // Scans every top-level node for result_info and reads resp_code and resp_desc from it,
        // matching case exactly. Code "1" shows the server text and "0" shows a success toast; any
        // other code shows nothing.
        Log.i("", data);
        JSONArray appList = JSONArray.parseArray(data); // 最外层有多少节点,看似只有一个,其实有可能有多个节点
        String respCode = "-1";
        String respDesc = "";
        for (int i = 0; i < appList.size(); i++) {
            JSONObject obj = appList.getJSONObject(i);
            if ("result_info".equalsIgnoreCase(obj.getString("nodeName"))) { // 如果为结果信息
                JSONArray arrayList = obj.getJSONArray("nodes");
                if (arrayList != null && arrayList.size() > 0) {
                    for (int j = 0; j < arrayList.size(); j ++) {
                        JSONObject object = arrayList.getJSONObject(j);
                        if ("resp_code".equals(object.getString("nodeName"))) { // 错误代码
                            respCode = object.getString("value");
                        }else if ("resp_desc".equals(object.getString("nodeName"))) { // 错误原因
                            respDesc = object.getString("value");
                        }
                    }
                    if ("1".equalsIgnoreCase(respCode)) {
                        AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, respDesc).show();
                    } else if ("0".equalsIgnoreCase(respCode)) { // 删除成功
                        AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "删除成功！").show();
                    }
                }
            }
        }
        // The list is reloaded after every reply, whether the delete succeeded or not.
        refreshDataSource();
    }
    /**
     * <p>Title: query</p>
     * <p>Description: 查询设备列表</p>
     */
    public void query() {
        // Only the first page clears the list; later pages requested by CallScrollStateChanged
        // append to it.
        if (pageNo <= 1) {
            listData.clear();
            pageNo = 1;
        }
        // The server operation is the current operation type plus "_select", and readInfo looks
        // for the matching "_list" node.
        String providerNo = mOperationType + "_select";
        JsonMap map = JsonMap.create();
        map.put("operation_type",providerNo);
        map.put("local_net_id", SysUser.getLocalNetId());
        map.put("area_id", SysUser.getAreaId());
        map.put("device_sub_type", "");
        JsonMap pageInfo = JsonMap.create();
        // Page number and size go out as strings here, while queryDevice sends them as integers.
        pageInfo.put("page_no", StringUtil.toStr(pageNo));
        pageInfo.put("page_size", StringUtil.toStr(pageCount));
        map.put("page_info", pageInfo);

        // 如果为机房、砖井的查询
        if ("91".equals(deviceType) || "20051".equals(deviceType)
                ) {
            // Codes 91 and 20051 filter by mc and every other type by name, matching the field
            // names these record types use in readInfo replies.
            map.put("mc", resName);
        } else {
            map.put("name", resName);
        }
        
        JSONObject json = JSONObject.parseObject(map.toString());
        ServiceRequest request = new ServiceRequest(json, "rms2MosService",
                "asgnResInterface", "readResultInfo", this);
        request.send();
    }
    /**
    * <p>Title: readResultInfo</p>
    * <p>Description: 解析回调方法</p>
    * @param data
     */
   public void readResultInfo(String data) {
       // Same flow as deviceInfo, but parsed by readInfo; true here means the server answered with
       // code "1" and its message was already shown.
       if (readInfo(data)) {
           PageBuilder.setListData(listView, listData);
       } else {
           if (count <= pageNo * pageCount) {
               listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE); // 隐藏底部控件
           } else {
               listView.setFooterBarState(ListView4C.FooterBarState.RESET_STATE); // 显示底部控件
           }
           PageBuilder.setListData(listView, listData);
           if (count == 0) {
               AlertDialog.makeToast(getApplicationContext(),AlertDialog.MsgType.INFO, "没有对应的记录").show();
           }
       }
   }
    /**
     * <p>Title: readInfo</p>
     * <p>Description: 查询解析数据</p>
     * @param data
     * @return
     */
    private boolean readInfo(String data) {
        // Parses the reply to query, appending one map per record and updating the paging fields.
        // It returns true only after showing a server message for resp_code "1".
        boolean screen = false;
        resultName = mOperationType + "_list";
        JSONArray appList = JSONArray.parseArray(data); // 最外层有多少节点,看似只有一个,其实有可能有多个节点
        String respCode = "-1";
        String respDesc = "";
        for (int i = 0 ; i < appList.size(); i ++) {
            JSONObject obj = appList.getJSONObject(i); // 获得对象
            // Each record is an object whose own nodes are nodeName/value pairs; each pair becomes
            // one entry in the row map.
            if (resultName.equalsIgnoreCase(obj.getString("nodeName"))) { // 针对结果信息进行解析
                JSONArray nodesList = obj.getJSONArray("nodes");
                if (nodesList != null && nodesList.size() > 0) {
                    int ch = nodesList.size();
                    for (int j = 0; j < ch; j ++) {
                        JSONArray infoList = nodesList.getJSONObject(j).getJSONArray("nodes");
                        Map<String, Object> map = new HashMap<String, Object>();
                        int prop = infoList.size();
                        for (int k = 0; k < prop; k ++) {
                            JSONObject object = infoList.getJSONObject(k); // 获得对象
                            String fieldName = ValueConverter.toTrimmedString(object.get("nodeName")); // 节点名称
                            String fieldValue = ValueConverter.toTrimmedString(object.get("value")); // 节点值
                            // Both mc and name are stored as device_name, so list bindings and
                            // print builders read a single key; when a record has both, the later
                            // one wins.
                            if ("mc".equalsIgnoreCase(fieldName)) { // 名称
                                map.put("device_name", fieldValue);
                            }else if ("id0".equalsIgnoreCase(fieldName)) {
                                map.put("id0", fieldValue);
                            }else if("name".equalsIgnoreCase(fieldName)){
            					map.put("device_name", fieldValue);
            				} else { // 如果为其他节点值
                                // Other field names are lowercased, so readers must use lowercase
                                // keys such as sn or station_name.
                                map.put(fieldName.toLowerCase(), fieldValue);
                            }
                            // 放入选择框的图标
                            map.put("select_ck",R.drawable.checkbox_normal);
                            // 查看详细的按钮
                            map.put("detail", R.drawable.detail_bg);
                        }
                        listData.add(map);
                    }
                }
            }else if ("page_info".equalsIgnoreCase(obj.getString("nodeName"))) {
                JSONArray arrayList = obj.getJSONArray("nodes");
                if (arrayList != null && arrayList.size() > 0) {
                    for (int j = 0; j < arrayList.size(); j ++) {
                        JSONObject object = arrayList.getJSONObject(j);
                        // page_no, page_count and count overwrite pageNo, pageSize and count;
                        // these values drive the footer and the scroll paging.
                        if ("page_no".equalsIgnoreCase(object.getString("nodeName"))) {
                            pageNo = ValueConverter.toInt(object.get("value"));
                        } else if ("page_count".equalsIgnoreCase(object.getString("nodeName"))) {
                            pageSize = ValueConverter.toInt(object.get("value"));
                        } else if ("count".equalsIgnoreCase(object.getString("nodeName"))) {
                            count = ValueConverter.toInt(object.get("value"));
                        }
                    }
                }
            }else if ("result_info".equalsIgnoreCase(obj.getString("nodeName"))) {
                JSONArray arrayList = obj.getJSONArray("nodes");
                if (arrayList != null && arrayList.size() > 0) {
                    int ch = arrayList.size();
                    for (int j = 0; j < ch; j ++) {
                        // Only when a RESP_CODE node is present are all result nodes rescanned for
                        // lowercase resp_desc and resp_code.
                        if("RESP_CODE".equalsIgnoreCase(arrayList.getJSONObject(j).getString("nodeName"))){
                            for(int k=0;k<arrayList.size();k++){
                                JSONObject jo = arrayList.getJSONObject(k);
                                if(jo!=null){
                                    if("resp_desc".equals(jo.getString("nodeName"))){
                                        respDesc = jo.getString("value");
                                    }
                                    if("resp_code".equals(jo.getString("nodeName"))){
                                        respCode = jo.getString("value");
                                    }
                                }
                            }
                            // Code "1" stops parsing immediately. Nodes after this one are
                            // ignored, and rows already appended stay in listData.
                            if("1".equalsIgnoreCase(respCode)){
                                AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, respDesc).show();
                                screen = true;
                                return screen;
                            }
                        }
                    }
                }
            }
        }
        // Rebinds here, and readResultInfo rebinds again after this returns.
        PageBuilder.setListData(listView, listData);
        return screen;
    }
    /**
     * <p>Title: readData</p>
     * <p>Description: 数据解析</p>
     * @param data
     * @return
     */
    private boolean readData(String data) {
        // Parses the reply to queryDevice, which is a single object whose nodes hold records,
        // paging and response codes. It returns true only for RESP_CODE "0".
        boolean screen = false;
		JSONArray resultArray = JSONObject.parseObject(data)
				.getJSONArray("nodes");
		// 如果数据为空则不做处理
		if (resultArray == null || resultArray.size() == 0) {
			// An empty reply shows a toast and returns false, so deviceInfo also runs its footer
			// logic and, with count still 0, shows a second toast.
			AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "没有对应的记录").show();
			return screen;
		}

		String respCode = "-1";
		String respDesc = "";
		for (int i = 0; i < resultArray.size(); i++) {
			JSONObject obj = resultArray.getJSONObject(i);
			// Each DEVICE_LIST node becomes one row. Its EXCH_INFO child is flattened into
			// exch_code and exch_name; every other child becomes a lowercased field.
			if (obj.get("nodeName").equals("DEVICE_LIST")) {
				Map<String, Object> device = new HashMap<String, Object>();
				JSONArray devJsonArr = obj.getJSONArray("nodes"); // 获取设备信息
				if (devJsonArr != null && devJsonArr.size() > 0) {
					int sizeNum = devJsonArr.size();
					for (int z = 0; z < sizeNum; z++) {
						JSONObject jsonObj = (JSONObject) devJsonArr.get(z);// 获得节点对象
						String propName;
						if (jsonObj.get("nodeName").equals("EXCH_INFO")) {
							// 将局站信息放入到该Map中
							JSONArray chaaresJsonArr = jsonObj
									.getJSONArray("nodes");// 获得设备配置信息
							if (chaaresJsonArr != null
									&& chaaresJsonArr.size() > 0) {
								int chaareNum = chaaresJsonArr.size();
								for (int t = 0; t < chaareNum; t++) {
									JSONObject jsonObj1 = (JSONObject) chaaresJsonArr
											.get(t);// 获得节点对象
									String propValue = ValueConverter
											.toTrimmedString(jsonObj1
													.get("value")); // 属性值
									@SuppressWarnings("unused")
									String componentType = ValueConverter
											.toTrimmedString(jsonObj1
													.get("componentType"));
									if (jsonObj1.get("nodeName").equals(
											"EXCH_CODE")) {
										device.put("exch_code", propValue);
									} else if (jsonObj1.get("nodeName").equals(
											"EXCH_NAME")) {
										device.put("exch_name", propValue);
									}
								}
							}
						} else {
							propName = ValueConverter.toTrimmedString(jsonObj.get("nodeName")); // 属性ID
							String propValue = ValueConverter.toTrimmedString(jsonObj
									.get("value")); // 属性值
							device.put(propName.toLowerCase(), propValue);
							// 放入选择框的图标
							device.put("select_ck", R.drawable.checkbox_normal);
							// 查看详细的按钮
							device.put("detail", R.drawable.detail_bg);
						}
					}
				}
				// Unlike the cable branch, a device row is added even when its node list is empty
				// or missing.
				listData.add(device);
			} else if ("CABLE_LIST".equalsIgnoreCase(ValueConverter.toTrimmedString(obj.get("nodeName")))) {
				Map<String, Object> cable = new HashMap<String, Object>();
				JSONArray cabJsonArr = obj.getJSONArray("nodes"); // 获取光缆信息
				if (cabJsonArr != null && cabJsonArr.size() > 0) {
					int sizeNum = cabJsonArr.size();
					for (int z = 0; z < sizeNum; z++) {
						JSONObject jsonObj = (JSONObject) cabJsonArr.get(z);// 获得节点对象
						String propName = ValueConverter.toTrimmedString(jsonObj.get("nodeName")); // 属性ID
						String propValue = ValueConverter.toTrimmedString(jsonObj.get("value")); // 属性值
						// The cable name is also stored as device_name, so the list and the print
						// builders can read one key for every record type.
						if ("CABLE_NAME".equalsIgnoreCase(propName)) { // 重新设置名称
							cable.put("DEVICE_NAME".toLowerCase(), propValue);
						}
						cable.put(propName.toLowerCase(), propValue);
						// 放入选择框的图标
						cable.put("select_ck", R.drawable.checkbox_normal);
						// 查看详细的按钮
						cable.put("detail", R.drawable.detail_bg);
					}
					// A cable row is added only when its node list is non-empty.
					listData.add(cable);
				}
			} else if (obj.get("nodeName").equals("PageInfo")) { // 如果为分页信息
				JSONArray pageArr = obj.getJSONArray("nodes"); // 获取分页信息
				if (pageArr != null && pageArr.size() > 0) {
					for (int k = 0; k < pageArr.size(); k++) {
						JSONObject pageObj = (JSONObject) pageArr.get(k);
						if (pageObj.get("nodeName").equals("PageNo")) {
							pageNo = ValueConverter.toInt(pageObj.get("value")); // 页号
						} else if (pageObj.get("nodeName").equals("PageCount")) {
							pageSize = ValueConverter.toInt(pageObj.get("value")); // 当前页的数量
						} else if (pageObj.get("nodeName").equals("Count")) {
							count = ValueConverter.toInt(pageObj.get("value")); // 总数
						}
					}
				}
			} else if (obj.get("nodeName").equals("RESP_CODE")) { // 响应信息
				// Response code and description sit directly among the top-level nodes in this
				// reply, not inside a result_info group.
				respCode = obj.getString("value");
			} else if (obj.get("nodeName").equals("RESP_DESC")) {
				respDesc = obj.getString("value");
			} 
		}
		// Code "0" shows the server's description and returns true, so deviceInfo skips its footer
		// update.
		if ("0".equalsIgnoreCase(respCode)) {
			AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, respDesc).show();
			screen = true;
			return screen;
		}
        return screen;
    }
    /**
     * <p>Title: queryDevice</p>
     * <p>Description: 通过设备类型获取</p>
     */
    public void queryDevice() {
        // Sends a DEVICE_INFO_REQ query for the current type and page. It filters by name first,
        // then by scanned code, then by position, and sends nothing when none of them is set.
        JsonMap map = JsonMap.create();
        map.put("Query_Type", "1");
        map.put("DEVICE_TYPE", deviceType);
        map.put("LOCAL_NET_ID", SysUser.getLocalNetId());
        map.put("AREA_ID", SysUser.getAreaId());
         
        JsonMap pageInfo = JsonMap.create();
        pageInfo.put("PageNo", pageNo);
        pageInfo.put("PageSize", pageCount);
        // The paging block is sent under the key PagInfo exactly as spelled here.
        map.put("PagInfo", pageInfo);
        // 如果为设备名称的查询
        if (!ValueConverter.isBlank(resName)) {
            map.put("DEVICE_NAME", resName);
        } else if(!ValueConverter.isBlank(sn)){
            map.put("SN", sn);
        } else if (longitude > 0 || latitude > 0) { // 为位置查询
            map.put("max_x", latitude + 0.0045);
            map.put("max_y", longitude + 0.0045);
            map.put("min_x", latitude - 0.0045);
            map.put("min_y", longitude - 0.0045);
        } else { // 否则,则不用选择
            // With no criteria no request is sent, so the list stays as the caller left it;
            // refreshDataSource has already cleared it.
            return;
        }
        JsonMap entity = JsonMap.create();
        // The request fields are wrapped under DEVICE_INFO_REQ before conversion to a JSONObject.
        entity.put("DEVICE_INFO_REQ", map);
        JSONObject json = JSONObject.parseObject(entity.toString());
        ServiceRequest request = new ServiceRequest(json, "rms2MosService", "deviceQuery", "deviceInfo", this);
        request.send();
    }
    @Override
    public void OnFinishLocationListener(LatLng location, String description) {
        // A non-empty description is treated as a location failure and shown as the only result;
        // the query runs only when it is empty.
        if (!StringUtil.isEmpty(description)) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, description).show();
        } else {
            JsonMap param = JsonMap.create();
            param.put("local_net_id",SysUser.getLocalNetId());
            param.put("area_id", SysUser.getAreaId());
            // Builds the same ±0.0045 degree box as queryDevice, here from the fresh fix rather
            // than from the stored fields.
            param.put("max_x", location.latitude + 0.0045);
            param.put("max_y", location.longitude + 0.0045);
            param.put("min_x", location.latitude - 0.0045);
            param.put("min_y", location.longitude - 0.0045);
            if(!StringUtil.isEmpty(deviceType)){
                param.put("device_sub_type", deviceType);
                String actionType = "";
                // Code 91 is refused before any request is sent.
                if ("91".equals(deviceType)) { // 机房
                    AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "机房不支持附近查询！").show();
                    return;
                } else if ("6001".equals(deviceType) || "6002".equals(deviceType) || "20011".equals(deviceType)
                        || "20017".equals(deviceType) || "20020".equals(deviceType)
                        || "20041".equals(deviceType) || "20042".equals(deviceType)
                        || "140831".equals(deviceType)) { // 资源设备
                    actionType = "position_device_select";
                } else if ("20051".equals(deviceType)) { // 砖井
                    actionType = "position_jz_select";
                } else if ("30003".equals(deviceType)) { // 人井
                    actionType = "position_well_select";
                } else if ("30005".equals(deviceType)) { // 杆路
                    actionType = "position_pole_select";
                }
                param.put("operation_type", actionType);
            }
            // Sent whether or not deviceType is set; without it, neither device_sub_type nor
            // operation_type is included. The reply is parsed by readNearInfo.
            ServiceRequest request = new ServiceRequest(param.toJSONObject(), "rms2MosService", "asgnResInterface", "readNearInfo", this);
            request.setShowProgress(true);
            request.send();
        }
    }
    /**
     * Starts a location fix; the result arrives in OnFinishLocationListener, not here.
     */
    public void onNearBtnClick(View v){
        myLocation.start();
    }
    public void onSearchBtnClick(View v) {
    	// 清空二维码查找的变量
    	sn = "";
    	// 清空位置查找的变量
    	latitude = 0d;
        longitude = 0d;
        // sn and the position were cleared just above, so queryDevice filters by this name alone.
        resName = searchView.getText().toString();
        // A blank name only shows a prompt, and the current list stays as it is.
        if (ValueConverter.isBlank(resName)) {
            AlertDialog.makeToast(getApplicationContext(), AlertDialog.MsgType.INFO, "请输入设备名称！").show();
        } else {
            refreshDataSource();
        }
    }
    /**
     * 位置查询回调
     * @param data
     */
    public void readNearInfo(String data){
        // Parses the position query reply. The list is cleared first, and each record from any of
        // the four position lists is added.
        listData.clear();
        String respCode = "";
        String respDesc = "";
        if(data!=null){
            JSONArray dataArray = JSONArray.parseArray(data); // 将获取的数据转成JSONArray对象
            if(dataArray!=null && dataArray.size()>0){
                for(int i=0;i<dataArray.size();i++){
                    JSONObject nodeObj = dataArray.getJSONObject(i);
                    if(nodeObj!=null){
                        if("result_info".equals(nodeObj.getString("nodeName"))){
                            JSONArray resultArr = nodeObj.getJSONArray("nodes");
                            if(resultArr!=null && resultArr.size()>0){
                                for(int m=0;m<resultArr.size();m++){
                                    JSONObject resultObj = resultArr.getJSONObject(m);
                                    if(resultObj!=null){
                                        if("resp_desc".equals(resultObj.getString("nodeName"))){
                                            respDesc = resultObj.getString("value");
                                        }
                                        if("resp_code".equals(resultObj.getString("nodeName"))){
                                            respCode = resultObj.getString("value");
                                        }
                                    }
                                }
                                // Any code other than "0", including an empty one, shows a message
                                // and returns before the list view is rebound.
                                if(!"0".equals(respCode)){
                                    AlertDialog.makeToast(this,AlertDialog.MsgType.INFO,
                                            (StringUtil.isEmpty(respDesc)?"接口返回错误！":respDesc)).show();
                                    return ;
                                }
                            }
                        }else if("position_device_list".equals(nodeObj.getString("nodeName")) ||
                                "position_jz_list".equals(nodeObj.getString("nodeName")) ||
                                "position_well_list".equals(nodeObj.getString("nodeName")) ||
                                "position_pole_list".equals(nodeObj.getString("nodeName"))){
                            JSONArray listArr = nodeObj.getJSONArray("nodes");
                            if(listArr!=null && listArr.size()>0){
                                for(int j=0;j<listArr.size();j++){
                                    HashMap<String, Object> nodeMap = new HashMap<String, Object>();
                                    JSONObject deviceObj = listArr.getJSONObject(j);
                                    if(deviceObj!=null){
                                        JSONArray Arr = deviceObj.getJSONArray("nodes");
                                        if(Arr!=null && Arr.size()>0){
                                            for(int z=0;z<Arr.size();z++){
                                                JSONObject Obj = Arr.getJSONObject(z);
                                                if(Obj!=null){
									            	// Only id, id0, name and mc are kept from each
									            	// record, so these rows have no sn and no station
									            	// fields for printing.
									            	if("id".equals(Obj.getString("nodeName"))){
									            		// id is stored as device_id, the key that
									            		// showDetailInfo, delete and kmPrint fall back to.
									            		nodeMap.put("device_id", Obj.getString("value"));
									            	}else if("id0".equals(Obj.getString("nodeName"))){
									            		nodeMap.put("id0", Obj.getString("value"));
									            	}
                                                    if("name".equals(Obj.getString("nodeName"))){
                                                        nodeMap.put("device_name", Obj.getString("value"));
                                                    }else if("mc".equals(Obj.getString("nodeName"))){
                                                        nodeMap.put("device_name", Obj.getString("value"));
                                                    }
                                                }
												// 放入选择框的图标
												nodeMap.put("select_ck",R.drawable.checkbox_normal);
												// 查看详细的按钮
												nodeMap.put("detail", R.drawable.detail_bg);
                                            }
                                        }
                                    }
                                    listData.add(nodeMap);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Position results are not paged, so the footer is always hidden.
        listView.setFooterBarState(ListView4C.FooterBarState.GONE_STATE); // 隐藏底部控件
        PageBuilder.setListData(listView, listData);
        if (listData.size() < 1) {
            AlertDialog.makeToast(getApplicationContext(),AlertDialog.MsgType.INFO, "当前位置附近没有符合的资源！").show();
        }
    }
	public Print print2PS;
	/**
	 * Creates the print helper on first use and returns the same instance afterwards; onPause
	 * closes its Bluetooth link.
	 */
	final Print newPrint(){
		if (print2PS==null) {
			print2PS=new Print(this);
		}
		return print2PS;
	}
	/**
	 * 扫码回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Only RESULT_OK results are handled. Request 1 carries a scanned code in the result
		 // extra, and request 50 only triggers a reload.
		 super.onActivityResult(requestCode, resultCode, data);
		    // Cancelled scans and other result codes are ignored.
		    if (resultCode == Activity.RESULT_OK) {// 当返回为0的时候就不处理返回数据
		      switch(requestCode)
		      {
		        // A scan resets paging, the position and the name filter, so queryDevice filters
		        // by the scanned code alone.
		        case 1:
		            sn = data.getStringExtra("result");
		            pageNo = 1; // 刷新分页信息
		            pageCount = 10;
		            count = 0;
		            latitude = 0d;
		            longitude = 0d;
		            resName = "";
		            listData.clear();
		            queryDevice(); // 查询
		            // sn is cleared after the request is sent, so later reloads do not reuse the
		            // scanned code.
		            sn = "";
		          break;
		        // Reloads the list with the current name filter, for example after a sub-screen
		        // has changed data.
		        case 50:
		            refreshDataSource(); // 重新刷新列表
		          break;
		      }
		    }  
	}

	@Override
	public String getViewID() {
		// Page id string for this screen, returned to the base class.
		return "40000003";
	}
	/**
	 * Loads the next page while more rows exist. For example, count 25 on page 2 with 10 rows per
	 * page gives 25 > 20, so pageNo becomes 3 and the page is requested; on page 3, 25 > 30 fails
	 * and nothing is sent.
	 */
	public void CallScrollStateChanged(AbsListView view, int scrollState) {
	      // 还有更多信息的情况下，则显示下一页的信息
	        if (count > pageNo * pageCount) {
	            pageNo += 1; // 页号增加
	            if (("140831").equalsIgnoreCase(deviceType) 
	            		|| ("20051").equalsIgnoreCase(deviceType) 
	            		|| ("91").equalsIgnoreCase(deviceType)
	            		|| ("30005").equalsIgnoreCase(deviceType)
	            		|| ("30003").equalsIgnoreCase(deviceType)
	                    || ("3001").equalsIgnoreCase(deviceType)
	                    || ("1003").equalsIgnoreCase(deviceType)) {
	                query(); // 查询
	            }else {
	                queryDevice(); // 查询
	            }
	    }
	}
    @Override
    protected View initFootView() {
        // The entry button is omitted for cables and the print button for type 3001; the
        // select-all button is always added.
        pageFooterBar = new PageFooterBar4Text(this);
        if(!"optical_cable".equalsIgnoreCase(deviceType)){
        	pageFooterBar.setMiddleText("资源录入", new AddResClickListener(this), true);
        }
        if(!"3001".equalsIgnoreCase(deviceType)){
            pageFooterBar.setRightText("打印", new PrintInfoClickListener(this), false);
        }
        pageFooterBar.setLeftText("全选", new DeviceQuerySelectAllClickListener(this), true);
        return pageFooterBar;
    }
	/**
	 * Printing always starts from the printer choice popup; the chosen button's listener does the
	 * actual printing.
	 */
	public void printDeviceInfo(){
        initPopupWindow();
	}
    /**
     * 点击列表中的选择框，切换选中状态
     * @param view
     */
    public void selectDev(View view) {
        // The checkbox sits two levels below the row view, so its grandparent gives the list
        // position.
        int selectedRef = R.drawable.checkbox_checked;
        int position = listView.getPositionForView((View) view.getParent().getParent());
        // Toggles select_ck on the adapter's row map and sets the matching icon directly, leaving
        // selecteMap and isSelectedAll untouched.
        Map<String, Object> model = (Map<String, Object>) listView.getAdapter().getItem(position);
        if (model != null) {
            if (ValueConverter.toInt(model.get("select_ck")) == selectedRef) {
                ((ImageView) view).setImageResource(R.drawable.checkbox_normal);
                model.put("select_ck", R.drawable.checkbox_normal);
            } else {
                ((ImageView) view).setImageResource(R.drawable.checkbox_checked);
                model.put("select_ck", R.drawable.checkbox_checked);
            }
        }
    }
    /**
     * 获取已选择的条目
     * @return
     */
    private List<Map<String, Object>> getSelected() {
        // Reads the rows through the adapter, not listData, and keeps those whose select_ck equals
        // the checked icon resource. The local count shadows the paging field.
        List<Map<String, Object>> models = new ArrayList<Map<String, Object>>();
        int selectedRef = R.drawable.checkbox_checked;
        int count = listView.getAdapter().getCount();
        Map<String, Object> model;
        for (int i = 0; i < count; i++) {
            model = (Map<String, Object>) listView.getAdapter().getItem(i);
            if (model == null) {
                continue;
            }
            if (ValueConverter.toInt(model.get("select_ck")) == selectedRef) { // 如果图标为选中，则获取对应的对象
                models.add(model);
            }
        }
        return models;
    }
    /**
     * 如果选择的列表中只有一条，则删除，否则提示
     */
    private void delete() {
        // Deletes only when exactly one row is checked; no rows or several rows show a prompt
        // instead.
        List<Map<String, Object>> models = getSelected();
        if (models == null || models.size() == 0) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "请选择删除选项,谢谢").show();
            return ;
        }
        if (models.size() > 1) {
            AlertDialog.makeToast(this, AlertDialog.MsgType.INFO, "请选择单条信息,谢谢").show();
            return ;
        }
        Map<String, Object> item = models.get(0);
        String type = "";
        String code = "";
        if (item != null) {
            // The row's id, or device_id when id is empty, is passed as the id argument of
            // deleteRes, and id0 as the node code.
            type = StringUtil.toStr(item.get("id"));
            if (StringUtil.isEmpty(type)) {
                type = StringUtil.toStr(item.get("device_id"));
            }
            code = StringUtil.toStr(item.get("id0"));
        }
        //判断资源类型
        String proType = "";
        // Seven device codes share the device_delete operation; every other type uses the current
        // operation type plus "_delete".
        if(!deviceType.equalsIgnoreCase("6001") && !deviceType.equalsIgnoreCase("20013")
        		&& !deviceType.equalsIgnoreCase("6002") && !deviceType.equalsIgnoreCase("20011")
        		&& !deviceType.equalsIgnoreCase("20042") && !deviceType.equalsIgnoreCase("20017")
        		&& !deviceType.equalsIgnoreCase("20020")
        		){
        	proType = mOperationType + "_delete";
        }else{
        	proType = "device_delete";
        }
        deleteRes(proType, type, code);
    }  
    /**
     * Pairing helper released in onDestroy; it is not assigned anywhere in this class.
     */
    BluetoothPairDialog mBluetoothServer;
    /**
     * 蓝牙打印机选择
     * @param v
     */
    public void onPrintBtnClick(View v){
        // Replaces any existing BluetoothChat with a new session bound to handler, but only when
        // an adapter exists and is enabled. Any exception during setup shows an initialisation
        // failure toast.
        try{
            if (bluetoothChat != null) {
                bluetoothChat.Close();
            }
            bluetoothChat = null;  
                if (bluetoothChat == null) {
                 //判断蓝牙是否开启，没有开启则返回
                    if ((bluetoothAdapter ==null)  || (!bluetoothAdapter.isEnabled())) {
                                Toast.makeText(this, "请开启蓝牙!,谢谢", Toast.LENGTH_SHORT).show();
                                return ;
                            }
                    bluetoothChat = new BluetoothChat(handler,this);
                }
                // 打印服务处于监听状态
                if (bluetoothChat != null && 1 == bluetoothChat.mChatService.getState())
                {
                    Toast.makeText(this, "正在监听，请稍等...", Toast.LENGTH_SHORT).show();
                    return;
                }
        }catch(Exception e){
            Toast.makeText(this, "初始化打印机失败!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 杭州舜普打印机配对结果回调
     * @param paired
     */
    @Override
    public void pairListener(boolean paired) {
        // Runs the PelveNex print only after a successful pairing. The PelveNex object is created
        // once and kept; rows for which hzspPrint returns null are skipped.
        if (paired) {
            if (pelveNex == null) {
                pelveNex = new PelveNex();
            }
            mPrintErrLst.clear();
            List<Map<String, Object>> printInfo = getPrintInfo();
            if (printInfo != null && printInfo.size() > 0) {
                StringBuffer mStringBuffer = new StringBuffer();
                for (int m = 0; m < printInfo.size(); m++) {
                    String row = hzspPrint(printInfo.get(m));
                    if (row != null) {
                        mStringBuffer.append(row);
                    }
                }
                String printData = mStringBuffer.toString();
                if (!StringUtil.isEmpty(printData)) {
                    try {
                        Log.i("杭州舜普打印信息", printData);
                        Toast.makeText(this, "开始打印", Toast.LENGTH_LONG).show();
                        // A null error reason means success; any other value is shown to the user
                        // as the failure text.
                        String errorReason = pelveNex.labelPrintWithErrorReason(printData);
                        if (errorReason == null) {
                            Toast.makeText(this, "打印成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, errorReason, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "打印发生异常", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
    /**
     * 蓝牙打印
     */
    final void lnPrint(List<Map<String, Object>> items) {
        // A session that exists but is in any state other than 3 is reported as a connection
        // fault, and nothing is printed.
        if (bluetoothChat != null && 3 != bluetoothChat.mChatService.getState()) {
            Toast.makeText(this, "打印机连接异常，请重新连接！", Toast.LENGTH_SHORT).show();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version='1.0' encoding='utf-8' ?>");
            sb.append("<Data>");
            // Rows without a code are skipped, unless only one row is selected; in that case the
            // whole print stops with a toast.
            for (int i = 0; i < items.size(); i++) {
                String itemXml = getXml(items.get(i));
                if (!StringUtil.isEmpty(itemXml)) {
                    sb.append(itemXml);
                } else if (items.size() == 1) {
                    Toast.makeText(this, "获取设备二维码失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            sb.append("</Data>");
            try {
                xml = sb.toString();
                // The full Data document is sent in one call; the returned message is shown only
                // if the session is still in state 3 afterwards.
                printMessage = bluetoothChat.dayingshj(xml,this); 
                if (3 == bluetoothChat.mChatService.getState() && printMessage != null)
                  {
                      Toast.makeText(this, printMessage, Toast.LENGTH_SHORT).show();
                      // Rows skipped for lacking a code are listed in a dialog after the print
                      // result.
                      if(mPrintErrLst.size()>0){
                         getDialog().show();
                      }
                }else{
                      Toast.makeText(this, "打印设备连接异常，无法获取打印结果！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "打印失败,请检查是否连接打印机!",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Builds a dialog that lists the names in mPrintErrLst inside a scroll view, sized to half the
     * display in each direction; for example, a 1080 by 1920 display gives 540 by 960.
     */
    public Dialog getDialog() {
      LinearLayout layout = new LinearLayout(this);        //布局
      layout.setOrientation(LinearLayout.VERTICAL);    //设置纵向
      ScrollView rs = new ScrollView(this);
      Display display = getWindowManager().getDefaultDisplay(); 
      int dialogHeight = (int) (display.getHeight() * 0.5); 
      int dialogWidth = (int) (display.getWidth() * 0.5); 
      LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
      layout.setLayoutParams(scrollParams);    
      rs.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
      
      TextView txt = new TextView(this);
      txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
      txt.setGravity(Gravity.CENTER);
      txt.setText("未打印列表(缺失二维码信息)");
      layout.addView(txt);
      layout.addView(rs);
      LinearLayout lin = new LinearLayout(this);
      lin.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
      lin.setOrientation(LinearLayout.VERTICAL);
      for(int i=0;i<mPrintErrLst.size();i++){
          TextView txtnew = new TextView(this);
          txtnew.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
          txtnew.setText(mPrintErrLst.get(i));
          lin.addView(txtnew);
      }
      rs.addView(lin);
      // The fully qualified platform AlertDialog is used because the imported AlertDialog name
      // refers to the project's toast helper.
      android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this); 
      builder.setView(layout).setPositiveButton("确定", new DismissDialogListener(this));
      return builder.create(); 
  }
}
