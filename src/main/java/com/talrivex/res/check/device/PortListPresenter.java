/*
 * Presenter for a paged port list of one device, sharing portList, pageInfo, loading, view and
 * adapter with PortListLoadListener and PortListErrorListener through package fields. The adapter
 * is built when an activity or fragment attaches and is handed to the view in attachView, so
 * attachment must come first. loadData clears the list and page position, then onFinish sends one
 * page request whose callback appends rows. reload opens the detail screen for one selected port,
 * and dismiss opens the modify screen for the selected ports; a successful return from that screen
 * reloads the list.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.ModifyPortActivity;
import com.talrivex.res.check.activity.PortDetailActivity;
import com.talrivex.res.check.adapter.PanelResAdapter;
import com.talrivex.res.check.presenter.LoadingListener;
import com.talrivex.res.check.view.ListPageView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PortListPresenter extends BasePresenter implements
		LoadingListener {
	
	PanelResAdapter adapter;
	ArrayList<HashMap<String, String>> portList = new ArrayList<HashMap<String, String>>();
	/**
	 * attachView loads only while this is false, and both response callbacks clear it.
	 */
	boolean loading = false;
	PageInfo pageInfo = new PageInfo(15);
	private Activity activity;
	ListPageView view;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// 999 is the request code that dismiss uses for the modify screen.
			if (Activity.RESULT_OK == resultCode 
					&& 999 == requestCode) {
				loadData();
			}
	}

	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		this.activity = activity;
		adapter = new PanelResAdapter(this.activity, portList);
		adapter.setSelectionMode(2);
	}

	@Override
	public void attachFragment(Fragment fragment) {
		super.attachFragment(fragment);
		this.activity = fragment.getActivity();
		adapter = new PanelResAdapter(this.activity, portList);
		adapter.setSelectionMode(2);
	}

	@Override
	public void setLoading(boolean loading) {
		// Without an activity the load is only recorded in this flag; setLoading(false) does
		// nothing.
		if(loading){
			if(this.activity != null){
				loadData();
			} else {
				this.loading = true;
			}
		}
	}

	@Override
	protected void putExtra(String name, String value) {
	}
	
	@Override
	public void attachView(BaseView view){
		super.attachView(view);
		// viewController, not the argument, is cast to ListPageView. The adapter passed on here is
		// null unless an activity or fragment attached first.
		this.view = (ListPageView)viewController;
		this.view.setAdapter(adapter);
		if(!loading){
			loadData();
			loading = true;
		}
	}

	@Override
	public void reload() {
		// Exactly one selection opens the detail screen with that port's id; no selection or
		// several selections only show a toast.
		ArrayList<Integer> selPositions = adapter.getSelectedPositions();
		if(selPositions.size()<1){
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "请先选择需要查看的端口！").show();
		} else if(selPositions.size()>1){
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "选择端口数大于1，无法进行修改！").show();
		} else {
			HashMap<String, String> map = portList.get(selPositions.get(0));
			Intent intent = new Intent(PortDetailActivity.class.getName());
			intent.putExtra("id", map.get("id"));
			activity.startActivity(intent);
		}
	}

	@Override
	public void loadData() {
		// Clearing first resets pageInfo, so onFinish starts paging again.
		clearPorts();
		onFinish();
	}

	@Override
	public void dismiss() {
		ArrayList<Integer> selPositions = adapter.getSelectedPositions();
		if(selPositions.size()<1){
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, "请先选择需要修改的端口！").show();
		} else {
			String portIds = "";
			// Ids are joined with commas, so selected rows with ids 7 and 9 give "7,9".
			for(int i=0; i<selPositions.size(); i++){
				Map<String, String> values = portList.get(selPositions.get(i));
				if(null!=values){
					if(i > 0){
						portIds = portIds + ",";
					}
					portIds = portIds + values.get("id");
				}
			}
			Intent intent = new Intent(ModifyPortActivity.class.getName());
			intent.putExtra("portIds", portIds);
			activity.startActivityForResult(intent, 999);
		}
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void onFinish() {
		// deviceId is used only when the id argument is blank, and both default to an empty
		// string.
		String id = arguments.getString("id", "");
		if(StringUtil.isBlank(id)){
			id = arguments.getString("deviceId", "");
		}
		JsonMap reqJson = JsonMap.create().put("DrillRes2DeviceReq",
				JsonMap.create().put("localNetId",SysUser.getLocalNetId()).put("id",id)
				.put("resSpecId", arguments.getString("resSpecId", ""))
				.put("pageInfo", JsonMap.create().put("pageNo", pageInfo.nextPage())
						.put("pageSize", pageInfo.getPageSize())
						.put("pageSum", 0)
						.put("rowCount", 0))
						.put("staffInfo", JsonMap.create().put("staffId", SysUser.getStaffId())
								.put("staffName", SysUser.getName())));
		new ServiceRequest(JSONObject.parseObject(reqJson.toString()),
				"rms90Business2MosService", "drillRes2Device",
				new  PortListLoadListener(this),
				new  PortListErrorListener(this), activity).execute();
	}

	public void clearPorts() {
		portList.clear();
		pageInfo.reset();
		// adapter is null until an activity or fragment attaches, so an earlier clear only empties
		// the list and the page state.
		if (adapter != null) {
			adapter.clearSelection();
			adapter.notifyDataSetInvalidated();
		}
	}
}
