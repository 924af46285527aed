/*
 * Backs the batch resource-cover page. It keeps two editable lists, addresses and devices, each
 * shown through a delete-capable adapter and a ListView sized to fit its rows, and submit sends
 * both lists in one save request. onAttachContext must run first, because it sets up the activity,
 * root view, list views, staff id and adapters that the other methods use. Picks made in other
 * screens return through onActivityResult. Server replies come back through this package's
 * callback classes.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.grid.activity.ResCoverBatchActivity;
import com.talrivex.res.grid.adapter.DeleteItemAdapter;
import com.talrivex.res.grid.adapter.DeviceDeleteAdapter;
import com.talrivex.res.grid.presenter.HeaderMarker;
import com.talrivex.res.grid.view.AddrDeviceListView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class ResCoverBatchPresenter extends BasePresenter implements HeaderMarker {
	
	/**
	 * Package-visible so the callback classes can reach the activity for toasts and requests; it
	 * is set in onAttachContext.
	 */
	ResCoverBatchActivity activity;
	private Context context;
	private View rootView;
	private AddrDeviceListView resCoverView;
	
	//地址list
	final ArrayList<HashMap<String, Object>> addrList 
			= new ArrayList<HashMap<String, Object>>();
	ListView addrListView;
	DeleteItemAdapter addrAdapter;
	
	//设备list
	final ArrayList<HashMap<String, Object>> deviceList 
			= new ArrayList<HashMap<String, Object>>();
	ListView deviceListView;
	DeviceDeleteAdapter deviceAdapter;
	
	private String staffId = "";
	private String deviceId = "";
	private String deviceName = "";
	private String deviceType = "";
	private String addrId = "";
	private String addrName = "";
	private String addrLevel = "";
	private String detailAddr = "";
	
	/** 6级地址字段 */
	String level6Addr = "";
	/** 7级地址字段 */
	private String level7Addr = "";
	/** 8级地址字段 */
	private String level8Addr = "";
	/**
	 * Cases 587 and 588 add blank addr7/addr8 keys here so that reset can clear those inputs
	 * through fillView; onAddressDetail adds detailAddr.
	 */
	private HashMap<String, Object> addrDetailMap = new HashMap<String, Object>();
	
	@Override
	public void attachActivity(Activity context) {
	}

	@Override
	public void attachFragment(Fragment fragment) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or one with no result data changes nothing.
		if (data == null || resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		Bundle bundle = data.getExtras();
		switch (requestCode) {
		case 586:
			//选择的地址
			if (data != null) {
				ArrayList<HashMap<String, Object>> list = 
						new ArrayList<HashMap<String, Object>>();
				list.addAll((Collection<? extends HashMap<String, Object>>)data.getSerializableExtra("choosedAddr"));
				for(int i = 0; i < list.size(); i ++) {
					HashMap<String, Object> item = list.get(i);
					HashMap<String, Object> map = new HashMap<String, Object>();
					addrId = (String)item.get("id");
					addrLevel = (String)item.get("addr_level");
					detailAddr = (String)item.get("detail_addr");
					map.put("addrId", addrId);
					map.put("addrLevel", addrLevel);
					map.put("detailAddr", detailAddr);
					map.put("staffId", staffId);
					// HashMap equality compares every entry, so a pick is skipped only when an
					// existing row has the same id, level, detail text and staffId.
					if(!addrList.contains(map)) {
						addrList.add(map);
					}
				}
				fixListViewHeight(addrListView);
				addrAdapter.notifyDataSetChanged();
			}
			break;
		// Matches the request code used by startDeviceLink. The device, device_name and subtype
		// extras become one row, which is added only if no identical row exists.
		case 561:
			if (bundle != null) {
				deviceName = data.getStringExtra("device_name");
				deviceId = data.getStringExtra("device");
				deviceType = data.getStringExtra("subtype");
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("deviceId", deviceId);
				map.put("deviceName", deviceName);
				map.put("deviceType", deviceType);
				if(!deviceList.contains(map)) {
					deviceList.add(map);
				}
				fixListViewHeight(deviceListView);
				deviceAdapter.notifyDataSetChanged();
			}
			break;
		//7级地址
		case 587:
			if (data != null) {
				//清空已有数据
				addrList.clear();  
				addrAdapter.notifyDataSetChanged();
				// The id is also kept in level7Addr, where validateAddrLevel(7) reads it.
				detailAddr = data.getStringExtra("addr7");
				addrId = data.getStringExtra("addrName7");
				addrLevel = data.getStringExtra("mAddrLevel");
				level7Addr = addrId;
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("addrId", addrId);
				map.put("addrLevel", addrLevel);
				map.put("detailAddr", detailAddr);
				//地址填充
				HashMap<String, Object> addrMap = new HashMap<String, Object>();
				addrMap.put("addr7", detailAddr);
				addrMap.put("addrLevel", addrLevel);
				addrMap.put("addrName7", addrId);
				// fillView lower-cases each key to find a view tag, so ValueInput views tagged
				// addr7, addrlevel and addrname7 receive these values.
				fillView(rootView, addrMap);
				addrDetailMap.put("addr7", "");
				addrDetailMap.put("addrLevel", "");
				addrDetailMap.put("addrName7", "");
			}
			break;
		//8级地址
		case 588:
			if (data != null) {
				//清空已有数据
				addrList.clear();  
				addrAdapter.notifyDataSetChanged();
				// Follows the same steps as case 587 for the addr8 extras, keeping the id in
				// level8Addr.
				detailAddr = data.getStringExtra("addr8");
				addrId = data.getStringExtra("addrName8");
				addrLevel = data.getStringExtra("mAddrLevel");
				level8Addr = addrId;
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("addrId", addrId);
				map.put("addrLevel", addrLevel);
				map.put("detailAddr", detailAddr);
				//地址填充
				HashMap<String, Object> addrMap = new HashMap<String, Object>();
				addrMap.put("addr8", detailAddr);
				addrMap.put("addrLevel", addrLevel);
				addrMap.put("addrName8", addrId);
				fillView(rootView, addrMap);
				addrDetailMap.put("addr8", "");
				addrDetailMap.put("addrLevel", "");
				addrDetailMap.put("addrName8", "");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Must run after addrListView and deviceListView are assigned, as onAttachContext does; each
	 * adapter shares its list with the presenter rather than holding a copy.
	 */
	private void initAdapters() {
		//地址适配器
		addrAdapter = new DeleteItemAdapter(context, addrList,
				new AddrRemoveCallback(this));
		addrListView.setAdapter(addrAdapter);
		
		//设备list适配器
		deviceAdapter = new DeviceDeleteAdapter(context, deviceList, 
				new DeviceRemoveCallback(this));
		deviceListView.setAdapter(deviceAdapter);
		
	}

	/**
	 * The context must be a ResCoverBatchActivity and viewController an AddrDeviceListView, or the
	 * casts throw ClassCastException. staffId is read from SysUser here, replacing any value set
	 * earlier.
	 */
	@Override
	public void onAttachContext(Context context) {
		this.context = context;
		activity = (ResCoverBatchActivity) context;
		rootView = activity.getView();
		resCoverView = (AddrDeviceListView) viewController;
		addrListView = resCoverView.getAddrListView();
		deviceListView = resCoverView.getDeviceListView();
		staffId = SysUser.getStaffId();
		initAdapters();
	}
	
	/**
	 * 填充地址
	 * @param view
	 * @param map
	 */
	public void fillView(View view, HashMap<String, Object> map) {
		// A null view does nothing, and keys with no matching ValueInput view are ignored.
		if(view != null) {
			Set<String> set = map.keySet();
			String tag = "";
			View v = null;
			for(String key : set) {
				tag = key.toLowerCase();
				v = view.findViewWithTag(tag);
				if((null != v) && (v instanceof ValueInput)){
					((ValueInput) v).setValue2(map.get(key));
				}
			}
		}
	}
	
	/**
	 * 修改 listView 高度
	 * @param listView
	 */
    public void fixListViewHeight(ListView listView) {
		// Adds up each row's natural height, then adds one divider between each pair of rows. For
		// example, three 60px rows with a 2px divider give 180 + 2*2 = 184px. An empty adapter
		// gives 0, because max(count - 1, 0) keeps the divider count from going negative.
		if(listView != null) {
			// 如果没有设置数据适配器，则ListView没有子项，返回。
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int listViewHeight = 0;
			int adaptCount = listAdapter.getCount();
			// 统计所有子项的总高度
			for (int i = 0; i < adaptCount; i++) {
				// A null convertView makes the adapter build a fresh row for measuring; measure(0,
				// 0) passes UNSPECIFIED specs, so the row reports its natural height.
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);  // 计算子项View 的宽高
				listViewHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
			}
	
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = listViewHeight
					+ (listView.getDividerHeight() * Math.max(adaptCount - 1, 0));
			listView.setLayoutParams(params);
		}
	}


	/**
	 * 设置 工号staffId
	 * @param valueOf
	 */
	public void setStaffId(String valueOf) {
		// Affects only address rows added afterwards; rows already in addrList keep their old
		// staffId.
		this.staffId = valueOf;
	}
	
	/**
	 * 提交
	 * @param orderId
	 * @param localNetId
	 * @param orderAddrId
	 * @param staffId
	 */
	public void submit(String orderId, String orderAddrId, String localNetId, String staffId) {
		// When getMsg returns code 1 because a list is empty, only a toast is shown and no request
		// is sent.
		Msg msg = getMsg();
		if(msg.getCode() == 1) {
			AlertDialog.makeToast(activity.getApplicationContext(), AlertDialog.MsgType.INFO , msg.getMsgInfo()).show();
		} else {
			JsonMap json = JsonMap.create();
			JsonMap map = JsonMap.create();
			
			map.putList("deviceBatch", deviceList);
			map.putList("addressBatch", addrList);
			map.put("soNbr",orderId);  //工单号码
			map.put("orderAddrId", orderAddrId); //装机地址id
			map.put("localNetId", localNetId);
			// The staffId argument is sent under the areaId key.
			map.put("areaId", staffId); //地区id
			json.put("ResCoverBatchSaveReq", map);
			ServiceRequest saveReq = new ServiceRequest(
					JSONObject.parseObject(json.toString()), "rms2MosService", 
					"createResCoverBatch", new CreateBatchCallback(this), activity);
			//屏蔽Loading
			saveReq.setShowLoading(false);
			saveReq.execute();
		}
	}
	
	@Override
	public Msg getMsg() {
		// Code 0 with empty text means both lists have at least one row.
		Msg msg = new Msg(0, "");
		if(addrList.size() == 0 || deviceList.size() == 0) {
			msg.setCode(1);
			msg.setMsgInfo("设备和地址均不能为空！");
		}
		return msg;
	}

	/**
	 * For levels 6, 7 and 8, returns code 0 with the stored id when it is known and code 1 with a
	 * prompt when it is not; any other level returns null.
	 */
	public Msg validateAddrLevel(int nodeLevel) {
		Msg msg = null;
		switch (nodeLevel) {
		case 6:
			if(StringUtil.isEmpty(level6Addr)) {
				msg = new Msg(1, "未查询到6级地址信息！");
			} else {
				msg = new Msg(0, level6Addr);
			}
			break;
		case 7:
			if(StringUtil.isEmpty(level7Addr)) {
				msg = new Msg(1, "请先选择上级地址信息！");
			} else {
				msg = new Msg(0, level7Addr);
			}
			break;
		case 8:
			if(StringUtil.isEmpty(level8Addr)) {
				msg = new Msg(1, "请先选择上级地址信息！");
			} else {
				msg = new Msg(0, level8Addr);
			}
			break;
		default:
			break;
		}
		return msg;
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	/**
	 * success defaults to "1", so a reply without resultInfo counts as a failure and toasts an
	 * empty message; any resultKey other than "1" counts as saved.
	 */
	public void onSaveResult(String reslut) {
		JSONObject parse = JSONObject.parseObject(reslut);
		if(parse != null) {
			JSONObject resultInfo = parse
					.getJSONObject("resultInfo");
			String success = "1";
			String msg = "";
			if (resultInfo != null) {
				success = resultInfo.getString("resultKey");
				msg = resultInfo.getString("resultValue");
			}
			if ("1".equalsIgnoreCase(success)) {
				// 保存失败
				Toast.makeText(activity.getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
			} else {
				// 保存成功
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT)
						.show();
				// 保存按钮不可编辑
				TextView savaBtn = (TextView)rootView.findViewWithTag("saveBtn");
				savaBtn.setTextColor(Color.WHITE);
				savaBtn.setClickable(false);
			}
		}
	}
	
	/**
	 * 设备联动
	 * @param deviceTypeId
	 * @param deviceId
	 */
	public void startDeviceLink(String deviceTypeId,String deviceId) {
		// The linkage screen's result returns through onActivityResult with request code 561,
		// where it becomes a device row.
		Intent intent = new Intent("com.talrivex.ui.activity.DeviceQueryLinkageActivity");
		intent.putExtra("keyNodeName", deviceTypeId);
		intent.putExtra("valueNodeName", deviceId);
		activity.startActivityForResult(intent, 561);
	}
	
	/**
	 * 重置
	 */
	public void reset() {
		// Clears the picked fields and the level 7 and level 8 ids; level6Addr and staffId are
		// kept.
		deviceId = "";
		deviceName = "";
		deviceType = "";
		addrId = "";
		addrLevel = "";
		detailAddr = "";
		level7Addr = "";
		level8Addr = "";
		
		//清空地址
		addrList.clear();
		// Each list is emptied before resizing, so fixListViewHeight shrinks the view to 0.
		fixListViewHeight(addrListView);
		addrAdapter.notifyDataSetChanged();
		
		deviceList.clear();
		fixListViewHeight(deviceListView);
		deviceAdapter.notifyDataSetChanged();
		
		//清空地址详情
		fillView(rootView, addrDetailMap);
	}

	/**
	 * Sends {AddressQueryReq: {addr: {addrId}}} without a loading indicator; AddressDetailCallback
	 * passes the reply to onAddressDetail.
	 */
	public void queryAddressById(String addrId) {
		JsonMap json = JsonMap.create();
		JsonMap map = JsonMap.create();
		JsonMap param = JsonMap.create();
		map.put("addrId", addrId);
		param.put("addr", map);
		json.put("AddressQueryReq", param);
		ServiceRequest ensureReq = new ServiceRequest(
				JSONObject.parseObject(json.toString()), "rms2MosService", 
				 "findAddressByBean", new AddressDetailCallback(this), activity);
		//屏蔽Loading
		ensureReq.setShowLoading(false);
		ensureReq.execute();
	}

	/**
	 * Sends the id as id0 and the level as addrlevel; AddrParentCallback reads id0 back into
	 * level6Addr. The loading indicator keeps its default setting.
	 */
	public void requestParentAddr(String addrId, final String addrLevel) {
		JsonMap jsonMap = JsonMap.create();
		jsonMap.put("operation_type", "addr_parent_id_select");
		jsonMap.put("addrlevel", addrLevel);
		jsonMap.put("id0", addrId);
		ServiceRequest mServiceRequest = new ServiceRequest(
				jsonMap.toJSONObject(), "rms2MosService", "asgnResInterface",
				new AddrParentCallback(this), activity);
		mServiceRequest.execute();
	}

	/**
	 * Uses the same resultKey rule as onSaveResult; on success, the addr object's detailAddr is
	 * stored in addrDetailMap before the page is filled.
	 */
	public void onAddressDetail(String reslut) {
		JSONObject parse = JSONObject.parseObject(reslut);
		if(parse != null) {
			JSONObject resultInfo = parse
					.getJSONObject("resultInfo");
			String success = "1";
			String msg = "";
			if (resultInfo != null) {
				success = resultInfo.getString("resultKey");
				msg = resultInfo.getString("resultValue");
			}
			if ("1".equalsIgnoreCase(success)) {
				// 查询失败
				Toast.makeText(activity.getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
			} else {
				// 查询成功
				JSONObject addrObject = parse.getJSONObject("addr");
				if (addrObject != null) {
					String detailAddr = addrObject
							.getString("detailAddr");
					addrDetailMap.put("detailAddr", detailAddr);
				}
				
				// Fills from the whole addrDetailMap, so any blank addr7/addr8 keys added earlier
				// are written too, not only detailAddr.
				PageBuilder.fillFromMap(rootView, addrDetailMap);
			}
		}
	}
}
