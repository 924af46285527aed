package com.talrivex.res.asgn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.adapter.WoListAdapter;
import com.talrivex.res.asgn.view.LabelPageView;
import com.talrivex.res.asgn.view.SpinnerPopupWindow;
import com.talrivex.res.asgn.view.ItemClickCallback;
import com.talrivex.ui.connect.IServiceListener;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.RmsListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class WoList4HBFragment extends Fragment implements OnLoadCompleteListener{
	private View view;
	private static final int RES_WAIT_POP_TYPE = 1;
	private static final int RES_GPS_DIALOG_TYPE = 2;
	RmsListView listView;
	WoListAdapter mAdapter;
	private LabelPageView mSelectLabelPage;
	int mCount;
	private int mPageCount;
	int obdCount,onuCount;
	List<HashMap<String, Object>> dataLst = new ArrayList<HashMap<String,Object>>();
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String,Object>>();
	private final String SO_NBR_NODE = "so_nbr";
	int mPageNo = 1,mPageSize = 10;
	String sortType = "APPL_DATE";
	private String actType = "";
	String orderType = "RES";
	String serviceName = "rms90Itf2MosService";
	WorkOrderActivity mFragmentActivity;
	Dialog mDialog;
	View mGpsInputDialogView;
	SpinnerPopupWindow mResWaitPop;
	View anchorResWaitView;
	
	/*****************工单排序*******************/
	SpinnerPopupWindow mSpinnerApplDate;
	List<String> mApplDateList = new ArrayList<String>();
	SpinnerPopupWindow mSpinnerOBD;
	List<String> mOBDDateList = new ArrayList<String>();
	/*****************回退业务厅*******************/
	String [][] mApplDateDataAry = null;
	String [][] mOBDDataAry = null;
	String [][] mUserReasonAry = null;
	List<String> mUserReasonList = new ArrayList<String>();
	
	final ArrayList<Map<String,String>> failData = new ArrayList<Map<String,String>>();
	String causeCode = "";
	String causeReason = "";
	SpinnerPopupWindow mPopWindow;
	private void setupSpinnerViews(){
		//申请时间
		final TextView applDateValueView = (TextView)this.view.findViewById(R.id.tv_appldate_value);
		RelativeLayout rl_appldate = (RelativeLayout)this.view.findViewById(R.id.rl_sp_appldate);
		rl_appldate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSpinnerApplDate.showAsDropDown(v, 20, 5);
			}
		});
		String[] applDateArray = getResources().getStringArray(R.array.work_order_time_sort);
		if(null != applDateArray && applDateArray.length>0){
			mApplDateDataAry = new String[applDateArray.length][];
			for (int i = 0; i < applDateArray.length; i++) {
				mApplDateDataAry[i] = getRegularResult(applDateArray[i]);
			}
		}
		for (int i = 0; i < mApplDateDataAry.length; i++) {
			mApplDateList.add(mApplDateDataAry[i][1]);
		}
		mSpinnerApplDate = new SpinnerPopupWindow(getActivity());
		mSpinnerApplDate.setItems(mApplDateList,0);
		mSpinnerApplDate.setItemClickListener(new ItemClickCallback() {
			@Override
			public void accept(int position) {
				applDateValueView.setText(mSpinnerApplDate.getItemAtIndex(position));
				sortType = mApplDateDataAry[position][0];
				refresh();
			}
		});

		//工单类型
		final TextView obdValueView = (TextView)this.view.findViewById(R.id.tv_obd_value);
		RelativeLayout rl_obd = (RelativeLayout)this.view.findViewById(R.id.rl_sp_obd);
		rl_obd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSpinnerOBD.showAsDropDown(v, 20, 5);
			}
		});
		String[] obdDateArray = getResources().getStringArray(R.array.wo_type_4hb);
		if(null != obdDateArray && obdDateArray.length>0){
			mOBDDataAry = new String[obdDateArray.length][];
			for (int i = 0; i < obdDateArray.length; i++) {
				mOBDDataAry[i] = getRegularResult(obdDateArray[i]);
			}
		}
		for (int i = 0; i < mOBDDataAry.length; i++) {
			mOBDDateList.add(mOBDDataAry[i][1]);
		}
		mSpinnerOBD = new SpinnerPopupWindow(getActivity());
		mSpinnerOBD.setItems(mOBDDateList,0);
		mSpinnerOBD.setItemClickListener(new ItemClickCallback() {
			@Override
			public void accept(int position) {
				obdValueView.setText(mSpinnerOBD.getItemAtIndex(position));
				actType = mOBDDataAry[position][0];
				refresh();
			}
		});
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentActivity = (WorkOrderActivity)getActivity();
		view = inflater.inflate(R.layout.wo_list_hb_fragment, null);
			listView = (RmsListView) view.findViewById(R.id.wo_list);

		mAdapter = new WoListAdapter(getActivity().getApplicationContext(), dataLst,
				new RefusedItemClickListener(this), new ObdAsgnClickListener(this),
				new BackBussinessListener(this), new UnlockItemListener(this),
				new ResWaitListener(this), new GpsInputListener(this));
		listView.setAdapter(mAdapter);
		listView.setScrollListener(this);
		setupSpinnerViews();
		queryWorkOrder();
		queryFailCause();
		queryResWaitFailCause();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!mReceiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("LocationResponse");
			getActivity().registerReceiver(mBroadcastReceiver, filter);
			mReceiverRegistered = true;
		}
	}
	
	@Override
	public void onStop() {
		stopGpsLocation();
		try {
			getActivity().unregisterReceiver(mBroadcastReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		mReceiverRegistered = false;
		super.onStop();
	}

	final ArrayList<Map<String,String>> resWaitData = new ArrayList<Map<String,String>>();

	/**
	 * 点击拒绝施工按钮生成 拒绝施工dialog
	 */
	@SuppressLint("NewApi")
	final void genRefusedDialog(String soNbr, String resWorkItemId){
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_refused, null);
		mDialog = new Dialog(getActivity(),R.style.dialog_view_style);
		mDialog.setContentView(contentView);
		int w = this.mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		android.view.WindowManager.LayoutParams params = mDialog.getWindow()
				.getAttributes();
		params.width = w*4/5;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.mDialog.getWindow().setAttributes(params);
		EditText etNote = (EditText) contentView.findViewById(R.id.note);
		Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String notestr = etNote.getText().toString();
				if (StringUtil.isEmpty(notestr)) {
					AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "拒绝原因不能为空!").show();
				} else {
					onRefusedClick(soNbr, resWorkItemId, notestr);
					mDialog.dismiss();
				}
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	//点击回退业务厅按钮 生成回退业务厅dialog
	@SuppressLint("NewApi")
	final void genBackBussinessDialog(final String soNbr,final String resWorkItemId){
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_back_bussiness, null);
		mDialog = new Dialog(getActivity(),R.style.dialog_view_style);
		mDialog.setContentView(contentView);
		int w = this.mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		android.view.WindowManager.LayoutParams params = mDialog.getWindow()
				.getAttributes();
		params.width = w*4/5;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.mDialog.getWindow().setAttributes(params);
		TextView staffName = (TextView) contentView.findViewById(R.id.staff_name);//人名
		TextView FailSoNbr = (TextView) contentView.findViewById(R.id.fail_so_nbr);//施工单号
		staffName.setText(SysUser.getName());
		FailSoNbr.setText(soNbr);
		final TextView Reason = (TextView) contentView.findViewById(R.id.reason);//失败原因
		final EditText Note = (EditText) contentView.findViewById(R.id.note);//备注信息
		Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);

		if((null != failData)&&(failData.size() > 0))
		{
			mUserReasonList.clear();
			String[] UserReasonAry = new String[failData.size()];
			for(int i = 0; i < failData.size(); i++)
			{
				UserReasonAry[i] = failData.get(i).get("id") + ":"+ failData.get(i).get("name");
			}

			//获取正则提取出来的value值
			if ((null != UserReasonAry) && (UserReasonAry.length > 0)) {
				mUserReasonAry = new String[UserReasonAry.length][];
				for (int i = 0; i < UserReasonAry.length; i++) {
					mUserReasonAry[i] = getRegularResult(UserReasonAry[i]);
				}
			}

			for (int i = 0; i < mUserReasonAry.length; i++) {
				mUserReasonList.add(mUserReasonAry[i][1]);
			}
			Reason.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					mPopWindow.showAsDropDown(Reason);
				}
			});
			mPopWindow = new SpinnerPopupWindow(getActivity());
			mPopWindow.setItems(mUserReasonList, 0);
			mPopWindow.setItemClickListener(new ItemClickCallback() {
				@Override
				public void accept(int position) {
					Reason.setText(mPopWindow.getItemAtIndex(position));
					causeCode = mUserReasonAry[position][0];
					causeReason = mUserReasonAry[position][1];
				}
			});
			btn_ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					String note = Note.getText().toString();
					if (StringUtil.isEmpty(note)) {
						AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "备注不能为空!").show();
					} else {
						onBackBussinessClick(soNbr, resWorkItemId, note);// 回退业务厅dialog,备注就是在edittext中输入的信息
						mDialog.dismiss();
					}
				}
			});
			btn_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.show();
		} else {
			AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "查询失败原因为空！").show();
		}

	}

	/*************************************************************************
	 * 分割字符串
	 */
	private String[] getRegularResult(String target) {
		String regex = "[:|]+";
		Pattern pattern = Pattern.compile(regex);
		return pattern.split(target);
	}
	@Override
	public void complete(int pagNo,Object object) {
		if(mCount>mPageNo*mPageSize){
			mPageNo++;
			queryWorkOrder();
		}
	}

	@SuppressLint("DefaultLocale")
	final String changeNodeName(String name){
		String rstName = "";
		if("soCat".equalsIgnoreCase(name)){
			rstName = "soCat".toLowerCase();
		}else if("woNbr".equalsIgnoreCase(name)){
			rstName = "woNbr".toLowerCase();
		}else if("accNbr".equalsIgnoreCase(name)){
			rstName = "acc_nbr";
		}else if("situated".equalsIgnoreCase(name)){
			rstName = "addr_name";
		}else if("businessName".equalsIgnoreCase(name)){
			rstName = "businessName".toLowerCase();
		}else if("busiStsName".equalsIgnoreCase(name)){
			rstName = "busiStsName".toLowerCase();
		}else if("woTypeName".equalsIgnoreCase(name)){
			rstName = "woTypeName".toLowerCase();
		}else if("runStsName".equalsIgnoreCase(name)){
			rstName = "runStsName".toLowerCase();
		}else if("actTypeName".equalsIgnoreCase(name)){
			rstName = "actTypeName".toLowerCase();
		}else if("contactInfo".equalsIgnoreCase(name)){
			rstName = "user_contact";
		}else if("custName".equalsIgnoreCase(name)){
			rstName = "user_name";
		}else if("woType".equalsIgnoreCase(name)){
			rstName = "woType".toLowerCase();
		}else if("extSoNbr".equalsIgnoreCase(name)){
			rstName = "extSoNbr".toLowerCase();
		}else if("soNbr".equalsIgnoreCase(name)){
			rstName = "so_nbr";
		}else if("alarmSts".equalsIgnoreCase(name)){
			rstName = "alarmSts".toLowerCase();
		}else if("workAreaId".equalsIgnoreCase(name)){
			rstName = "workAreaId".toLowerCase();
		}else if("workAreaName".equalsIgnoreCase(name)){
			rstName = "workAreaName".toLowerCase();
		}else if("prodId".equalsIgnoreCase(name)){
			rstName = "prodId".toLowerCase();
		}else if("chgServSpecId".equalsIgnoreCase(name)){
			rstName = "chgServSpecId".toLowerCase();
		}else if("stepId".equalsIgnoreCase(name)){
			rstName = "stepId".toLowerCase();
		}else if("woId".equalsIgnoreCase(name)){
			rstName = "woId";
		}else{
			rstName = name.toLowerCase();
		}
		return rstName;
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
								 Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Activity.RESULT_OK == resultCode ||
				(Activity.RESULT_CANCELED == resultCode &&"RES".equalsIgnoreCase(orderType))){
			if(21==requestCode){//工单查询
				dataLst.clear();
				mPageNo = 1;
				queryWorkOrder();
			}
		}
	}
	/**
	 * 按tag刷新TextView的值
	 */
	final void refreshData(View parentView,Object tag, Object value){
		if(null != parentView){
			View view = parentView.findViewWithTag(tag);
			if(null != view && view instanceof TextView){
				((TextView)view).setText(StringUtil.toStr(value));
			}
		}
	}
	/**
	 * 按地址给工单分配显示颜色
	 */
	private void sortList(){
		if(null==dataLst||dataLst.size()<=0)return;
		if (dataLst.size() == 1){
			dataLst.get(0).put("color", "white");
			return;
		}
		for(int i=0;i<dataLst.size();i++){
			if(i == 0){
				if(!StringUtil.toStr(dataLst.get(i).get("addrId")).equals(StringUtil.toStr(dataLst.get(i+1).get("addrId")))
						&&!StringUtil.toStr(dataLst.get(i).get("situated")).equals(StringUtil.toStr(dataLst.get(i+1).get("situated")))){
					dataLst.get(i).put("color", "white");
				}	
			}else if(i==dataLst.size()-1){
				if(!StringUtil.toStr(dataLst.get(i).get("addrId")).equals(StringUtil.toStr(dataLst.get(i-1).get("addrId")))
						&&!StringUtil.toStr(dataLst.get(i).get("situated")).equals(StringUtil.toStr(dataLst.get(i-1).get("situated")))){
					dataLst.get(i).put("color", "white");
				}
			}else{
				if((!StringUtil.toStr(dataLst.get(i).get("addrId")).equals(StringUtil.toStr(dataLst.get(i-1).get("addrId")))
						&&!StringUtil.toStr(dataLst.get(i).get("situated")).equals(StringUtil.toStr(dataLst.get(i-1).get("situated"))))
						||
						(!StringUtil.toStr(dataLst.get(i).get("addrId")).equals(StringUtil.toStr(dataLst.get(i+1).get("addrId")))
								&&!StringUtil.toStr(dataLst.get(i).get("situated")).equals(StringUtil.toStr(dataLst.get(i+1).get("situated"))))){
					dataLst.get(i).put("color", "white");
				}				
			}
		}

		boolean usedColor = true;
		int startLine = 0;
		for(int i=0;i<dataLst.size();i++){
			if(!StringUtil.isEmpty(dataLst.get(i).get("color"))){
				continue;
			}
			if(i-startLine<=1){//此条数据和上一条数据地址一样或只相差一条数据
				if(usedColor){//使用黄色
					dataLst.get(i).put("color", "yellow");
					startLine = i;
				}else{
					dataLst.get(i).put("color", "blue");
					startLine = i;
				}
			}else{//此条数据和上一条数据地址不同
				usedColor = usedColor?false:true;
				if(usedColor){//使用黄色
					dataLst.get(i).put("color", "yellow");
					startLine = i;
				}else{
					dataLst.get(i).put("color", "blue");
					startLine = i;
				}
			}
		}
	}

	/**
	 * 开始GPS定位
	 */
	final void startGpsLocation(){
		Intent i = new Intent("LocationRequest");
		Bundle b = new Bundle();
		b.putInt("ACTION", 100);
		i.putExtras(b);
		getActivity().sendBroadcast(i);
		isGPSStarted = true;
	}
	/**
	 * 停止GPS
	 */
	final void stopGpsLocation(){
		Intent i = new Intent("LocationRequest");
		Bundle b = new Bundle();
		b.putInt("ACTION", 101);
		i.putExtras(b);
		getActivity().sendBroadcast(i);
		isGPSStarted = false;
	}
	/**
	 * 显示工单经纬度输入对话框
	 */
	final void showGpsInputDialog(final String soNbr, final String workItemId){
		mGpsInputDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wo_gps_input, null);
		final Dialog dialog = new Dialog(getActivity(),R.style.dialog_view_style);
		dialog.setContentView(mGpsInputDialogView);
		int w = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = w*4/5;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);

		refreshData(mGpsInputDialogView, "staffName", SysUser.getName());
		refreshData(mGpsInputDialogView, "soNbr", soNbr);
		Button ok = (Button)mGpsInputDialogView.findViewById(R.id.btn_ok);
		Button cancel = (Button)mGpsInputDialogView.findViewById(R.id.btn_cancel);
		ImageView lngImage = (ImageView) mGpsInputDialogView.findViewById(R.id.img_lng);
		ImageView latImage = (ImageView)mGpsInputDialogView.findViewById(R.id.img_lat);

		lngImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isGPSStarted){
				}else{
					startGpsLocation();
				}
			}
		});
		latImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isGPSStarted){
				}else{
					startGpsLocation();
				}
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				modifySoLngLat(soNbr,workItemId);
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isGPSStarted)
					stopGpsLocation();
				dialog.dismiss();
			}
		});
		dialog.show();
		querySoLngLat(soNbr,workItemId);
	}
	boolean isGPSStarted = false;
	private boolean mReceiverRegistered;
	final Location mLocation = new Location("gps");
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent iPara) {
			if (iPara == null) {
				return;
			}
			// 广播序号（用于区分该广播的用途）
			String action = iPara.getAction();
			// 取得广播内容（结构是：JSON 格式）
			String bc = iPara.getStringExtra("BROADCAST");
			if (bc == null || bc.trim().equalsIgnoreCase("")){
				return;
			}
			JSONObject jsonBCResult = JSONObject.parseObject(bc);
			String actionType = jsonBCResult.getString("ACTION");
			if("LocationResponse".equals(action)){
				if("100".equals(actionType)){//GPS定位
					mLocation.setTime(jsonBCResult.getLongValue("GPSTime"));
					mLocation.setLatitude(jsonBCResult.getDoubleValue("GPSLatitude"));
					mLocation.setLongitude(jsonBCResult.getDoubleValue("GPSLongitude"));
					mLocation.setAccuracy((float)jsonBCResult.getDoubleValue("GPSAccuracy"));
					mHandler.sendMessage(mHandler.obtainMessage(1));
					if (isGPSStarted){
						stopGpsLocation();
						isGPSStarted = false;
					}
				}
			}
		}
	};
	Handler mHandler = new Handler(){
		@SuppressLint("SimpleDateFormat")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 1:
					SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					refreshData(mGpsInputDialogView, "longitude", mLocation.getLongitude());
					refreshData(mGpsInputDialogView, "latitude", mLocation.getLatitude());
					refreshData(mGpsInputDialogView, "accuracy", mLocation.getAccuracy());
					refreshData(mGpsInputDialogView, "location_time", smf.format(new Date(mLocation.getTime())));
					break;
			}
		}
	};

	/**
	 * 查询工单经纬度
	 */
	private void querySoLngLat(String soNo, String workItemId) {
		JsonMap request = JsonMap.create().put("localNetId",
				SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
				.put("soNbr", soNo).put("resWorkItemId",workItemId);
		new ServiceRequest(request.toJSONObject(), "rms90Itf2MosService",
				"querySoLngLat", new IServiceListener() {
			@Override
			public void onResult(JSONObject resultJson) {
				JSONObject ajax = resultJson.getJSONObject("ajax");
				JSONArray countList = ajax == null ? null : ajax.getJSONArray("qrySoLngLatList");
				if (null != countList && countList.size() > 0){
					JSONObject countObj = countList.getJSONObject(0);
					refreshData(mGpsInputDialogView, "finishLongitude", countObj.get("longitude"));
					refreshData(mGpsInputDialogView, "finishLatitude", countObj.get("latitude"));
				}else{
					refreshData(mGpsInputDialogView, "finishLongitude", "");
					refreshData(mGpsInputDialogView, "finishLatitude", "");
				}
			}
		}, getActivity()).execute();
	}

	final void modifySoLngLat(String soNO, String workItemId) {
		if (null != mGpsInputDialogView){
			JsonMap request = JsonMap.create().put("localNetId",SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
					.put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName())
					.put("longitude", getTextViewValue(mGpsInputDialogView, "lng"))
					.put("latitude", getTextViewValue(mGpsInputDialogView, "lat"))
					.put("soNbr", soNO).put("resWorkItemId", workItemId);
			mGpsInputDialogView = null;
			new ServiceRequest(request.toJSONObject(), "rms90Itf2MosService",
					"modifySoLngLat", new IServiceListener() {
				@Override
				public void onResult(JSONObject resultJson) {
				}
			}, getActivity()).execute();
		}
	}
	private String getTextViewValue(View view, String key){
		if(null == view)return "";
		View view2 = view.findViewWithTag(key);
		return (null != view2 && view2 instanceof TextView) ? StringUtil.toStr(((TextView)view2).getText()) : "";
	}

	final void queryResWaitFailCause(){
		resWaitData.clear();
		JsonMap chnSpecInfo = JsonMap.create().put("resSpecId","4").put("localNetId",SysUser.getLocalNetId())
				.put("staffInfo", JsonMap.create().put("staffId",SysUser.getStaffId())
						.put("staffName",SysUser.getName()));
		JsonMap ComboByTableReq = JsonMap.create().put("ComboByTableReq",chnSpecInfo).put("nestStepId","901");
		JSONObject requestObject = ComboByTableReq.toJSONObject();
		ServiceRequest requsetbiHall = new ServiceRequest(requestObject,"rms90Business2MosService",
				"comboByTable", new IServiceListener(){
			@Override
			public void onResult(JSONObject resultObject) {
				JSONObject ajax = resultObject.getJSONObject("ajax");
				JSONArray comboList = ajax == null ? null : ajax.getJSONArray("comboList");
				if (comboList == null) {
					return;
				}
				for(int i = 0; i < comboList.size(); i++){
					JSONObject reason = comboList.getJSONObject(i);
					Map<String,String> map = new HashMap<String,String>();
					map.put("id", reason.getString("rsltId"));
					map.put("name", reason.getString("rsltName"));
					resWaitData.add(map);
				}
			}
		}, getActivity());
		requsetbiHall.execute();
	}

	final void showResWaitDialog(final String soNbr, final String workItemId){
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wo_res_wait, null);
		final Dialog dialog = new Dialog(getActivity(),R.style.dialog_view_style);
		dialog.setContentView(contentView);
		int w = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = w*4/5;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);
		TextView staffName = (TextView)contentView.findViewById(R.id.staff_name_res_wait);
		staffName.setText(SysUser.getName());
		TextView so_nbr = (TextView)contentView.findViewById(R.id.so_nbr_res_wait);
		so_nbr.setText(soNbr);
		final TextView cause = (TextView)contentView.findViewById(R.id.cause_res_wait);
		anchorResWaitView = cause;
		final TextView cause_id = (TextView)contentView.findViewById(R.id.cause_id_res_wait);
		final EditText note = (EditText)contentView.findViewById(R.id.remarks_res_wait);

		Button ok = (Button)contentView.findViewById(R.id.btn_ok);
		Button cancel = (Button)contentView.findViewById(R.id.btn_cancel);
		if (null == mResWaitPop){
			mResWaitPop = new SpinnerPopupWindow(getActivity());
		}
		List<String> resWaitNames = new ArrayList<String>();
		for (Map<String, String> reason : resWaitData) {
			resWaitNames.add(reason.get("name"));
		}
		mResWaitPop.setItems(resWaitNames, 0);
		cause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mResWaitPop.showAsDropDown(cause);
			}
		});
		mResWaitPop.setItemClickListener(new ItemClickCallback() {
			@Override
			public void accept(int position) {
				cause_id.setId(position);
				cause.setText(mResWaitPop.getItemAtIndex(position));
			}
		});

		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				resWaitQuery(soNbr,workItemId,cause_id.getId()+"",note.getText().toString());
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	final void resWaitQuery(final String soNo,final String workItemId,String causeCode,final String remarks){
		if (StringUtil.isEmpty(remarks)) {
			AlertDialog.makeToast(getActivity().getApplicationContext(), AlertDialog.MsgType.WARN, "备注信息不能为空！").show();
			return;
		}
		JsonMap request = JsonMap.create().put("localNetId",
				SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("soNbr", soNo).put("workItemId", workItemId)
				.put("reasonId",causeCode).put("remarks",remarks).put("staffId",SysUser.getStaffId())
				.put("staffName",SysUser.getName());
		new ServiceRequest(request.toJSONObject(), "rms90Itf2MosService",
				"resWaitRequest", new IServiceListener() {
			@Override
			public void onResult(JSONObject resultJson) {
				String retnMsg = resultJson.getString("retnMsg");
				Toast.makeText(getActivity(), retnMsg, Toast.LENGTH_SHORT).show();
			}
		}, getActivity()).execute();
	}

	public void unlock4query(final String workItemId){
		if(StringUtil.isEmpty(workItemId)){
			Toast.makeText(getActivity(), "解锁失败，工单ID为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		JsonMap request = JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
				.put("workItemId", workItemId);
		new ServiceRequest(request.toJSONObject(), "rms90Itf2MosService", "unLockResWorkItem",
				new IServiceListener() {
					@Override
					public void onResult(JSONObject resultObject) {
					}
				}, getActivity()).execute();
	}

	final void onRefusedClick(final String so_nbr, String resWorkItemId, String note){//点“拒绝施工”
		JSONObject requestDataJson = JsonMap.create()
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("soNbr", so_nbr)
				.put("resWorkItemId", resWorkItemId)
				.put("remarks", note)
				.put("staffId", SysUser.getStaffId())
				.put("infSts", "2")
				.toJSONObject();

		ServiceRequest request = new ServiceRequest(requestDataJson, serviceName,
				"refuseWorkItem", new IServiceListener() {
			@Override
			public void onResult(JSONObject jsonData) {
				String retnMsg = jsonData.getString("retnMsg");
				Toast.makeText(getActivity(), retnMsg, Toast.LENGTH_SHORT).show();
				refresh();
			}
		}, getActivity());
		request.execute();
	}


	//装维人员回退业务厅
	final void onBackBussinessClick(String so_nbr, String resWorkItemId, String note) {
		JSONObject requestDataJson = JsonMap.create()
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("soNbr", so_nbr)
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("resWorkItemId", resWorkItemId)
				.put("remarks", note)
				.put("failId",causeCode)
				.toJSONObject();
		ServiceRequest request = new ServiceRequest(requestDataJson, serviceName,
				"backToBusinessHall", new IServiceListener() {
			@Override
			public void onResult(JSONObject jsonData) {
				String retnMsg = jsonData.getString("retnMsg");
				if (retnMsg != null) {//有返回数据的时候
					Toast.makeText(getActivity(), retnMsg, Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "回退失败！返回码错误！").show();
				}
			}
		}, getActivity());
		request.execute();
	}

	final void addSoProcessTime(String resType,String stepId,String nbr,String resWorkItemId){
		JsonMap requestMap = JsonMap.create().put("localNetId",
				SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId()).put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName()).put("soNbr", nbr).put("resWorkItemId", resWorkItemId)
				.put("handleTypeId", stepId).put("flag", resType).put("remarks", "");
		ServiceRequest request = new ServiceRequest(requestMap.toJSONObject(),
				"rms90Itf2MosService", "addSoProcessTime", new IServiceListener() {
			@Override
			public void onResult(JSONObject jsonData) {
			}
		}, getActivity());
		request.setShowLoading(false);
		request.execute();
	}

	public void queryFailCause(){
		failData.clear();
		JsonMap chnSpecInfo = JsonMap.create().put("resSpecId","4").put("localNetId",SysUser.getLocalNetId())
				.put("staffInfo", JsonMap.create().put("staffId",SysUser.getStaffId())
						.put("staffName",SysUser.getName()));
		JsonMap ComboByTableReq = JsonMap.create().put("ComboByTableReq",chnSpecInfo).put("nestStepId","902");
		JSONObject requestObject = ComboByTableReq.toJSONObject();
		ServiceRequest requsetbiHall = new ServiceRequest(requestObject,"rms90Business2MosService",
				"comboByTable", new IServiceListener(){
			@Override
			public void onResult(JSONObject resultObject) {
				JSONObject ajax = resultObject.getJSONObject("ajax");
				JSONArray comboList = ajax == null ? null : ajax.getJSONArray("comboList");
				if (comboList == null) {
					return;
				}
				for(int i = 0; i < comboList.size(); i++){
					JSONObject reason = comboList.getJSONObject(i);
					Map<String,String> map = new HashMap<String,String>();
					map.put("id", reason.getString("rsltId"));
					map.put("name", reason.getString("rsltName"));
					failData.add(map);
				}
			}
			
		}, getActivity());
		requsetbiHall.execute();
	}
	final void queryWorkOrder(){
		//清空数据集合
		if(mPageNo<=1){
			dataLst.clear();
			mPageCount = -1;
			obdCount = 0;
			mPageNo = 1;
		}
		JsonMap queryJsonObj = JsonMap.create()
				.put("chbWorkAreaId","0")
				.put("workAreaId", "")
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId())
				.put("woFlag",orderType)//定义业务类型
				.put("exchName", "")
				.put("pageCode", "woSearch") //页面标识
				;
		if(!StringUtil.isEmpty(actType)){
			queryJsonObj.put("actTypeList", actType);
		}

		if("rms90Itf2MosService".equals(serviceName)){//处理服务差异
			if("APPL_DATE".equals(sortType)){
				sortType = "se."+sortType;
			}
		}else{
			if("se.APPL_DATE".equals(sortType)){
				sortType = "APPL_DATE";
			}
		}
		JSONObject data = JsonMap.create().put("queryVo", queryJsonObj).put("obdCount", obdCount)
				.put("onuCount",onuCount)
				.put("pagInfo",JsonMap.create().put("count", obdCount).put("pagSize", mPageSize)
						.put("pagNo", mPageNo).put("pagCount", mPageCount).put("rowLimit", -1))
				.put("culmName", sortType).toJSONObject();
		ServiceRequest request = new ServiceRequest(data, serviceName,
				"initWoLists", new IServiceListener(){
					
					@Override
					public void onResult(JSONObject resultJson) {

							JSONObject jsonData = resultJson.getJSONObject("ajax");
							if (jsonData == null){
								mAdapter.notifyDataSetChanged();
								return;
							}
							obdCount = jsonData.getIntValue("woListCount");
							JSONArray jsonArray = jsonData.getJSONArray("woLstVo");
							if (jsonArray == null || jsonArray.size() <= 0){
								Toast.makeText(getActivity(), "没有查询到工单信息！",
										Toast.LENGTH_SHORT).show();
								mAdapter.notifyDataSetChanged();
								return;
							}
							WoListAdapterItem item = null;
							String 	 key =null;
							JSONObject jsonobj =null;
							HashMap<String, Object>	map =null ;

							for (int i = 0; i < jsonArray.size(); i++) {
								jsonobj = jsonArray.getJSONObject(i);
								if (jsonobj != null) {
									map = new HashMap<String, Object>();
									Iterator<String> it =  jsonobj.keySet().iterator();
									 while (it.hasNext()) {
										 key = String.valueOf(it.next());
										 if(jsonobj.get(key)!=null&&!jsonobj.get(key).toString().equals("null"))
										 map.put(changeNodeName(key), jsonobj.get(key));
										 else
										 map.put(changeNodeName(key), "");	
									 }
									item = WoListAdapterItem.create(jsonobj);
									map.put("woItemKey", item);
									list.add(map);
								}
							}
							dataLst.addAll(list);
							list.clear();
							sortList();
							mAdapter.notifyDataSetChanged();
					}
				}, getActivity());
		request.execute();
	}

	public void refresh(){
		mPageNo = 1;
		obdCount = 0;
		onuCount = 0;
		mCount = 0;
		queryWorkOrder();
	}
}
