/*
 * Lists available devices page by page, either by a text search or by a radius search around a
 * location, and returns the one the user taps to the calling screen. onCreate reads the caller's
 * order number, request class, result code and service name, starts location tracking and wires
 * the scan and nearby-search views. Both query methods send one page request, and
 * responseDeviceInfos appends text-search results to dataLst and updates count.
 * CallScrollStateChanged compares count against pageNo * pageCount to fetch the next page, using
 * isLocation to continue the same kind of search. detailsInfo puts the chosen device into the
 * result Intent and finishes.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.view.ActionBarHidingListener;
import com.talrivex.res.asgn.view.LabelPageView;
import com.talrivex.res.asgn.view.SelectedListener;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.QrScanSearchView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceSelectedActivity extends UIActivity implements
		ActionBarHidingListener, SelectedListener {

	/**
	 * 选择器
	 */
	private LabelPageView mSelectLabelPage;

	private TitleBarView mTitleView;
	private Button4C successBtn;
	private Button4C cancelBtn;
	QrScanSearchView qrScanView;
    ListView4C listView;
    
    String latitud;
    String longitud;
    double showLatitud;

	double showLongitud;
    QrScanSearchView nearSearchView;
	/**
	 * Rows shown in the list; each map holds one device's INFO fields keyed by lowercased node
	 * name, plus icon and realname. It is cleared whenever a search restarts at page 1 and
	 * appended to as later pages arrive.
	 */
	final List<HashMap<String, Object>> dataLst = new ArrayList<HashMap<String, Object>>();
	
	/** 分页号,默认为第一页 */
	int pageNo = 1;
	/** 总记录数 */
	private int count;
	/** 每页的记录数 */
	private int pageSize;

	/**
	 * Filter panel view, fetched lazily from mSelectLabelPage, and whether it is currently
	 * attached; the flag must stay in step with the view's parent, since closing calls
	 * getParent().removeView.
	 */
	private View selectLabelView;
	private boolean selectLabelFlag;
	/**
	 * Page size sent in both queries and used in the more-pages tests; the server's PagCount value
	 * is stored in pageSize instead.
	 */
	private int pageCount = 10;
	/**
	 * Result code handed to setResult in detailsInfo; onCreate replaces it with the caller's
	 * resultCode extra when that is non-zero.
	 */
	private int resultCode = 1000;
	private String serviceName = "";

	private static final String NET_MAC_TYPE = "20017";

	private static final String NET_ONU_TYPE = "6002";

	private static final String REQUEST_AVIALABLE_DEVICE_QUERY = "avialableDeviceQuery";

	private static final String RESPONSE_DEVICE_INFOS = "responseDeviceInfos";

	private static final String REQUEST_CLASS = "requestClass";

	private static final String OBD_ID = "obd_id";
	private static final String OBD_NAME = "obd_name";
	private static final String ONU_ID = "onu_id";
	private static final String ONU_NAME = "onu_name";
	private static final String DEVICE_TYPE = "device_type";

	private static final String SELECTED_KEY = "selectIndex";
	private String mName;
	private String queryType = "";
	private LocationTracker mLocationManager;
	private String requestClass;
	private int position = -1;
	private String soNbr;
	private String device_type;

	/**
	 * Search radius sent as r in queryNear.
	 */
	private int distance = 50;

	/**
	 * True after setQueryNearParams and false after onSearchBtnClick; CallScrollStateChanged uses
	 * it to pick queryNear or queryDevice for the next page.
	 */
	private boolean isLocation = false;
	private String sn;
	private String mac;
	
	private String device_id;
	private String device_name;


    /**
     * 获取下一页数据
     *
     * @param view
     * @param scrollState
     */
    public void CallScrollStateChanged(AbsListView view, int scrollState) {
        // More pages exist while the server's total exceeds the rows already requested: with count
        // 25 and pageCount 10, at page 2 25 > 20 so page 3 is fetched, and at page 3 25 > 30 fails
        // and loading stops.
        if (count > pageNo * pageCount) {
            this.pageNo++;
            if (isLocation) {
            	queryNear();
            } else {
            	queryDevice();
            }
        }
    }
	/**
	 * actionBar隐藏监听
	 */
	@Override
	public void OnActionBarHidingListener() {
		// Acts only when the panel was opened, so a hide event with no panel shown does nothing.
		if (selectLabelView != null && selectLabelFlag) {
			selectLabelFlag = false;
			((ViewGroup) selectLabelView.getParent())
					.removeView(selectLabelView);
		}
	}

	@Override
	public void OnSelectedListener() {
		Map<Integer, ArrayList<String>> map = mSelectLabelPage.getSelectedValues();
		Iterator<Integer> iterator = map.keySet().iterator();
		// Only the first key of the selection map is read; key 1 is the filter page whose first
		// selected value becomes queryType.
		if (iterator.hasNext()) {
			int key = iterator.next();
			switch (key) {
			case 1:
				if (map.get(key).size() > 0) {
					queryType = map.get(key).get(0);
					// When the panel is open, choosing a filter closes it and re-runs the search
					// from page 1 with the new queryType.
					if (selectLabelFlag) {
						((ViewGroup) selectLabelView.getParent())
								.removeView(selectLabelView);
						selectLabelFlag = false;
						onSearchBtnClick(null);
						mSelectLabelPage.collapseAll();
					}
				} else {
					// An empty selection on that page falls back to searching by name.
					queryType = "name";
				}
				break;
			}
		}

	}

	@Override
	public String getViewID() {
		return "40001090";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLocationManager = LocationTracker.getInstance();
		// Location updates go to DeviceLocationCallback, which is given this activity.
		mLocationManager.startLocating(new DeviceLocationCallback(this));

        listView = (ListView4C)getView().findViewById(ValueConverter.toInt(40001094));
        qrScanView = (QrScanSearchView)getView().findViewById(ValueConverter.toInt(40001175));
        mTitleView = (TitleBarView)getView().findViewById(ValueConverter.toInt(40001093));
        nearSearchView = (QrScanSearchView) getView().findViewById(ValueConverter.toInt(50000490));
        nearSearchView.setEtEnabled(false);
        mSelectLabelPage = new LabelPageView(this);
        
        // If the filter pages cannot be built, the screen is replaced with an error view; -1 is
        // passed as the second page's selectIndex.
        try {
			mSelectLabelPage.setData(initSelectLabel(-1));
		} catch (Exception e) {
			this.setContentView(super.defView("程序出错了"));
		}
		mSelectLabelPage.setActionBarHidingListener(this);
		mSelectLabelPage.setSelectedListener(this);
		if (getView() != null) {
			// 默认为第一页
			if (pageNo <= 1) {
				dataLst.clear();
				pageNo = 1;
			}
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				
				soNbr = extras.getString("soNbr");
				device_type = extras.getString("deviceType");
				requestClass = extras.getString("requestClass");
				// getInt returns 0 when the extra is absent, so 0 keeps the default of 1000.
				final int tempCode = extras.getInt("resultCode");
				if (tempCode != 0) {
					resultCode = tempCode;
				}

				serviceName = extras.getString("serviceName");
				// A missing or blank serviceName falls back to rms2MosService for queryDevice.
				if (StringUtil.isBlank(serviceName)) {
					serviceName = "rms2MosService";
				}
			}
		}

		//扫一扫
		qrScanView.setOnScanClickListener(new QrScanClickListener(this));
		
		//附近设备
		nearSearchView.setLeftImg(R.drawable.near_search);
		nearSearchView.setOnScanClickListener(new NearScanClickListener(this));
        
		nearSearchView.setOnSearchClickListener(new NearSearchClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child screen that returns RESULT_OK ends this picker too, passing that same data
		// Intent on to this activity's caller.
		if (RESULT_OK == resultCode) {
			this.setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * 添加标签页
	 */
	private ArrayList<Map<String, Object>> initSelectLabel(int selectIndex) {
		// Builds two radio-style filter pages for LabelPageView, a sort page and a select page;
		// only the second carries the SELECTED_KEY index, so selectIndex affects only it.
		ArrayList<Map<String, Object>> pageList = new ArrayList<Map<String, Object>>();
		Map<String, Object> conditionMap = new HashMap<String, Object>();
		conditionMap.put("titleName",
				getString(R.string.device_sort));
		conditionMap.put("arrayDate",
				R.array.device_selected_sort);
		// 分类off时图片地址
		conditionMap.put("off", R.drawable.categ_off);
		// 分类on时图片地址
		conditionMap.put("on", R.drawable.categ_on);
		conditionMap.put("weight", 1);
		// 设置分类是否为单选
		conditionMap.put("isRadio", true);
		pageList.add(conditionMap);
		conditionMap = new HashMap<String, Object>();
		conditionMap.put("titleName",
				getString(R.string.device_select));
		conditionMap.put("arrayDate",
				R.array.device_selected_select);
		// 分类off时图片地址
		conditionMap.put("off", R.drawable.categ_off);
		// 分类on时图片地址
		conditionMap.put("on", R.drawable.categ_on);
		conditionMap.put("weight", 2);
		// 设置分类是否为单选
		conditionMap.put("isRadio", true);
		// 要选中item的索引值
		conditionMap.put(SELECTED_KEY, selectIndex);
		pageList.add(conditionMap);
		return pageList;
	}

	/**
	 * @Description:标签页按钮
	 */
	public void onFiltrateBtnClick(View v) {

		if (null == selectLabelView) {
			selectLabelView = mSelectLabelPage.getRootView();
		}
		if (!selectLabelFlag) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Top padding equal to the title bar's height keeps the overlay added by
			// addContentView from covering the title bar.
			selectLabelView.setPadding(0, mTitleView.getHeight(), 0, 0);
			addContentView(selectLabelView, params);
			selectLabelFlag = true;
		} else {
			((ViewGroup) selectLabelView.getParent())
					.removeView(selectLabelView);
			selectLabelFlag = false;
		}
	}

	/**
	 * 进行条件查询
	 * 
	 * @param v
	 */
	public void onSearchBtnClick(View v) {
		// A new search restarts paging and drops the old rows and total before querying.
		pageNo = 1;
		dataLst.clear();
		count = 0;

		// Without a choice on filter page 1 the search is by name.
		if (!mSelectLabelPage.hasSelection(1)) {
			queryType = "name";
		}
		isLocation = false;
		queryDevice();
	}

    /**
     * 查询可用设备
     */
    public void queryDevice() {

		// The scan view's text is sent as NAME whatever queryType is.
		final String qType = qrScanView.getText().toString();

		// Page 1 always starts from an empty list, so a first page never appends to earlier rows.
		if (pageNo <= 1) {
			dataLst.clear();
			pageNo = 1;
		}
		// A blank queryType, e.g. when paging before any search or filter choice has set it,
		// defaults to addr.
		if (StringUtil.isBlank(queryType)) {
			queryType = "addr";
		}
		
		JsonMap devicmap = JsonMap
				.create()
				.put("SO_NBR", soNbr)
				.put("LOCAL_NET_ID", SysUser.getLocalNetId())
				.put("AREA_ID", SysUser.getAreaId())
				.put("QUERY_TYPE", queryType)
				.put("NAME", qType)
				.put("DEVICE_TYPE", NET_MAC_TYPE)
				.put("QR_CODE", "")
				.put("PAGE_INFO",
						JsonMap.create().put("PAGE_NO", pageNo)
						.put("PAGE_SIZE", pageCount))
						.put("ACCESS_INFO",
								JsonMap.create()
								.put("STAFF_ID", SysUser.getStaffId())
								.put("STAFF_NAME",
										SysUser.getLoginName()));

		JsonMap map = JsonMap.create().put("AVIALABLE_DEVICE_QUERY_Request",
				devicmap);
		
		// RESPONSE_DEVICE_INFOS matches the name of the public method responseDeviceInfos, which
		// handles this reply; the request always asks for NET_MAC_TYPE devices.
		new ServiceRequest(JSONObject.parseObject(map.toString()), serviceName,
				REQUEST_AVIALABLE_DEVICE_QUERY, RESPONSE_DEVICE_INFOS, this)
				.send();
	}

    /**
     * 查询附近设备
     */
    public void queryNear() {

		// Sends the latitude and longitude set by setQueryNearParams, the radius distance and the
		// NET_MAC_TYPE subtype; its reply goes to DeviceListResponseHandler, not
		// responseDeviceInfos.
		JsonMap devicmap = JsonMap
				.create()
				.put("type","4")
				.put("pageInfo",
						JsonMap.create().put("pageSize", pageCount)
								.put("pageNo", pageNo))
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("lng", longitud)
				.put("lat", latitud)
				.put("r", distance)
				.put("subType", NET_MAC_TYPE)

				;

		JsonMap map = JsonMap.create().put("MapInfoReq", devicmap);
		
		new ServiceRequest(map.toJSONObject(), "rms652MosService",
				"queryRangeRes", new DeviceListResponseHandler(this), this).send();
	}
	
	public void setQueryNearParams(String name) {
		pageNo = 1;
		count = 0;
		dataLst.clear();
		mName = name;
		// name must be "latitude,longitude": for "30.1,120.2", latitud is 30.1 and longitud 120.2;
		// without a comma, s[1] throws ArrayIndexOutOfBoundsException.
		String[] s = mName.split(",");
		latitud = s[0];
		longitud = s[1];
		isLocation = true;
		queryNear();
	}
	
	public void responseDeviceInfos(String requestString) {

		// The reply is a tree of nodes, each with nodeName and either nodes or value; top-level
		// DEVICES, PAGE_INFO and RESPONSE nodes are handled and any other is skipped.
		JSONArray jsonArray = JSONObject.parseObject(requestString)
				.getJSONArray("nodes");
		if (jsonArray == null || jsonArray.size() == 0) {
			AlertDialog.makeToast(this,AlertDialog.MsgType.INFO,"没有对应的记录").show(); 
		} else {
			
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject data = jsonArray.getJSONObject(i);
				if ("DEVICES".equals(data.get("nodeName"))) {
					JSONArray deviceNodes = data.getJSONArray("nodes");
					if (deviceNodes == null || deviceNodes.size() <= 0) {
						continue;
					}
					int size = deviceNodes.size();
					for (int j = 0; j < size; j++) {
						// A map is added for every device node, so a node that is not INFO yields
						// an empty row.
						HashMap<String, Object> map = new HashMap<String, Object>();
						JSONObject deviceNode = deviceNodes.getJSONObject(j);
						if ("INFO".equals(deviceNode.getString("nodeName"))) {
							JSONArray infoNodes = deviceNode.getJSONArray("nodes");
							if (infoNodes != null && infoNodes.size() > 0) {
								int infoSize = infoNodes.size();
								
								for (int k = 0; k < infoSize; k++) {
									JSONObject temp = (JSONObject) infoNodes.get(k);
									String nodeName = temp.getString("nodeName");
									String nodeValue = temp.getString("value");
									// Keys are lowercased, so a node named DEVICE_ID is read later
									// as device_id in detailsInfo.
									map.put(nodeName.toLowerCase(), nodeValue);
									map.put("icon".toLowerCase(), R.drawable.new_mos_detail);
								}
								
								// 有安装地址时显示名称附带安装地址
								if(!StringUtil.isBlank(map.get("device_outdoors_address"))){
									String ss = StringUtil.asString(map.get("device_name"));
									String dd = ss + "\n安装地址:"+ StringUtil.asString(map.get("device_outdoors_address"));
									map.put("realname", ss);
									map.put("device_name", dd);
								}else{
									String ss = StringUtil.asString(map.get("device_name"));
									map.put("realname", ss);
								}
							}
						}

						dataLst.add(map);
					}
				} else if ("PAGE_INFO".equals(data.get("nodeName"))) {
					JSONArray pageNodes = data.getJSONArray("nodes");
					if (pageNodes == null || pageNodes.size() <= 0) {
						continue;
					}
					for (int j = 0; j < pageNodes.size(); j++) {
						JSONObject temp = (JSONObject) pageNodes.get(j);
						if ("PageNo".equals(temp.getString("nodeName"))) {
							// The server's page number replaces pageNo, and Count sets the total
							// that the more-pages tests compare against.
							pageNo = ValueConverter.toInt(temp.get("value"));
						} else if ("PagCount".equals(temp.getString("nodeName"))) {
							pageSize = ValueConverter.toInt(temp.get("value"));
						} else if ("Count".equals(temp.getString("nodeName"))) {
							count = ValueConverter.toInt(temp.get("value"));
						}
					}
				}else if("RESPONSE".equals(data.get("nodeName"))){
					String code=null;
					String msg=null;
					JSONArray responseNodes=data.getJSONArray("nodes");
					if(responseNodes==null||responseNodes.size()<=0){
						continue;
					}
					for(int j=0;j<responseNodes.size();j++){
						JSONObject temp=responseNodes.getJSONObject(j);
						if("Return_Code".equals(temp.getString("nodeName"))){
							code=temp.getString("value");
						}else if("Return_Msg".equals(temp.getString("nodeName"))){
							msg=temp.getString("value");
						}
					}
					// Return_Code 1 shows the server message and the rows gathered so far, then
					// returns before the footer and empty-result checks.
					if("1".equals(code)){
						AlertDialog.makeToast(this,AlertDialog.MsgType.INFO,msg).show(); 
						PageBuilder.setListData(listView,dataLst);
						return;
					}
				}
			}
		}

		// With count 8 and pageNo 1, 8 <= 10 hides the load-more footer; with count 25 it is reset
		// so the next page can load.
		if (count <= pageNo * pageCount) {
			listView.setFooterBarState(FooterBarState.GONE_STATE);
		} else {
			listView.setFooterBarState(FooterBarState.RESET_STATE);
		}
		PageBuilder.setListData(listView,dataLst);
		// After a new search count stays 0 unless a PAGE_INFO node sets it, so such a reply also
		// shows the no-records toast.
		if (count == 0) {
			AlertDialog.makeToast(getApplicationContext(),AlertDialog.MsgType.INFO,"没有对应的记录").show(); 
		}

	}

	public void showAlertDialog(String responseString) {
		MessageDialog dialog = new MessageDialog(DeviceSelectedActivity.this);
		dialog.setMessage(responseString);
		dialog.setPositiveButton("确定", new DeviceSelectedAlertOkClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * 详情信息
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	public void detailsInfo(AdapterView parent, View view, final Integer position,
            Long id) {

		// Both values are read with toString, so the row must hold device_id and realname;
		// realname is set only for rows built from INFO nodes.
		device_id = dataLst.get(position).get("device_id").toString();
		device_name = dataLst.get(position).get("realname").toString();
		// device_type is set to NET_MAC_TYPE here, so the obd_id and obd_name keys are the ones
		// filled.
		device_type = NET_MAC_TYPE;

		Bundle bundle = new Bundle();
		if (NET_MAC_TYPE.equals(device_type)) {
			bundle.putString(OBD_ID, device_id);
			bundle.putString(OBD_NAME, device_name);
		} else if (NET_ONU_TYPE.equals(device_type)) {
			bundle.putString(ONU_ID, device_id);
			bundle.putString(ONU_NAME, device_name);
		}
		bundle.putString(DEVICE_TYPE, device_type);
		bundle.putString(REQUEST_CLASS, requestClass);
		bundle.putString("sn", sn);
		bundle.putString("mac", mac);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The caller receives resultCode (1000 unless overridden) rather than RESULT_OK, with the
		// chosen device in the extras.
		setResult(resultCode, intent);
		finish();
	}

}
