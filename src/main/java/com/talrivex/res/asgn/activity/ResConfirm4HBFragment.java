/*
 * Builds a resource-confirmation screen from a page definition cached in preferences, binds its
 * spinner and text widgets by numeric id, and fills them through a chain of asynchronous service
 * calls for the order's device, terminal types, linked OLT and PON port, available ports and
 * previously archived resources. User choices go to picker activities through
 * startActivityForResult and return through onActivityResult, which routes on request and result
 * codes, writes values into the page and into the shared map, and can start follow-up queries.
 * Terminal entries from the type query are kept in terminalInfoList: ONU entries fill the main
 * page, and other types get an inflated row tagged "resTypeName-index". onStop captures widget
 * values into saveData unless the same-terminal box is checked, and refreshData writes them back
 * after the page is rebuilt. onAttach must run first, because mActivity is the context for the
 * requests and the inflater source in onCreateView.
 */
package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.util.ViewTextHelper;
import com.talrivex.res.check.activity.PortSelectedActivity;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AutoScrollTextView;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ONU资源确认Fragment
 */
public class ResConfirm4HBFragment extends Fragment
{
    /**
     * Set in onAttach and passed to the service requests and dialogs as their context, so it stays
     * null until the fragment is attached.
     */
    Activity mActivity = null;
    /**内容布局视图**/
    private View mContentView ;
    /**
     * 集团工单步骤ID
     */
    private String mStepId;
	/**布局文件中的组件集合（结果集）**/
    View resInfoView;
    
    /**olt名称**/
    String oltName;
    /**OBD名称**/
    String obdName;
    String obdCtrName;
    String obdCtrId;
    /**
     * OBD id taken from the "obd_id" key of a picker result; queryOltAndConnByObd sends it as
     * DEVICE_ID, and the result-code-15 branch checks it to decide between the OBD path and the
     * ONU path.
     */
    String obdId;
    String oldGponFactoryName;
    String oldGponFactoryId;
    String oltPortName;
    String oltPortId;
    String oltModel = "";
    
    /**设备SN**/
    EditLabelText4C sn;
    /**设备MAC**/
    EditLabelText4C mac;
    
    String oldGponSn = "";
    
    String oldGponMac = "";
    /**
     * 规格ID
     */
    String mChgServSpecId = "";
    /**设备区域Layout**/
    private LinearLayout obdInfoPanel;
	/**主要用于保存所有的配置信息**/
	HashMap<String,String> map = new HashMap<String,String>();
	/**
	 * Label-plus-checkbox view whose inner checkbox decides in onStop whether saveData is cleared;
	 * the old-device and old-port checkbox builders uncheck it and make it unclickable when their
	 * flag is "Y".
	 */
	View useSameTerminal;
	/**
	 * Application context, assigned in createResInfoPanel.
	 */
	private Context context;

	/**
	 * Available-port entries, each a map holding RES_ID and RES_NAME; it is cleared before every
	 * port query and appended to by ResponseApinfos, which shows the first entry as the default
	 * port.
	 */
	private List<Map<String, Object>> dataLst = new ArrayList<Map<String, Object>>();
	
	JsonMap oldDeviceMap = new JsonMap();
	
	JsonMap oldPortMap = new JsonMap();
	JsonMap sameTerminalMap = new JsonMap();
	private int pageNo = 0;
	/**
	 * Sent as PAGE_SIZE together with a fixed PAGE_NO of 1, so each available-port query asks for
	 * at most the first nine ports.
	 */
	private int pageSize = 9;
	/**
	 * Read from the host intent in onCreate and sent as ATOM_RS_ID in the linked-resource queries.
	 */
	private String atomRsId;
	
	/**
	 * Used both as the request code and as the "resultCode" extra handed to the factory picker;
	 * onActivityResult matches it against resultCode, not requestCode.
	 */
	private final int FACTORY_RESULT_CODE = 101;
	
	/**
	 * Same double role as FACTORY_RESULT_CODE, for the model picker.
	 */
	private final int MODULE_RESULT_CODE = 102;
	/**
	 * 工单号
	 */
	private String woId;
	
	/**
	 * 集团工单号
	 */
	private String soNbr;
	
	/**
	 * Account number from the host intent; it is sent with the terminal queries and handed to the
	 * terminal list picker.
	 */
	private String accNbr;
	
	/**
	 * 资源Layout
	 */
	private LinearLayout uiUnitLayout;
	/** 设备型号 */
	private String deviceModel;

	/** 设备类型 */
	private String deviceType;
	
	/**
	 * 界面变量
	 */
	private String uiVariable;
	/**
	 * Bound in createResInfoPanel; selectedPort reads its value when uiVariable is "2012".
	 */
	private SpinnerSelectView4C onuDeviceView;
	/**
	 * OBD spinner on the built page; selectedDevice reads its current value as the last archived
	 * OBD, and selectedPort uses it as DEVICE_ID.
	 */
	SpinnerSelectView4C obdDeviceSpinner;
	SpinnerSelectView4C obdConnView;
	SpinnerSelectView4C ponView;
	// 设备厂商
	SpinnerSelectView4C ssvFactory;
	// 设备型号
	SpinnerSelectView4C ssvModule;
	
	private AutoScrollTextView autoScrollTextView;
	View useOldDevice;
	View useOldPortId;
	
	/**
	 * Bound in onCreateView from the fragment layout.
	 */
	TextView tipText;
	/**
	 * Bound from the built page and hidden as soon as it is found.
	 */
	SpinnerSelectView4C terminalView;
	/**
	 * Container for the inflated non-ONU terminal rows; onActivityResult finds a row again with
	 * findViewWithTag(flag).
	 */
	LinearLayout terminalOutLayout;
	
	/**
	 * "Y" or "N" flag read by createOldDeviceCheckBox; "Y" locks the device fields and pre-checks
	 * the box.
	 */
	String device = "N";
	/**
	 * "Y" or "N" flag read by createOldPortCheckBox; "Y" locks the OBD, port and PON widgets and
	 * pre-checks the box.
	 */
	String conn = "N";

	/**
	 * Set from a returned origin value: "Y" lets selectedFactory and selectedModem open their
	 * pickers, "N" makes them show a toast, and the initial empty value makes them do nothing.
	 */
	String isSelf="";
	
	/**
	 * 用于保存数据，如果选中了使用相同的信息，则在重启界面后直接取出上次保存的数据显示
	 */
	private Bundle saveData = new Bundle();
	
	/**
	 * One map per terminal type returned by the type query; createTerminalPanel adds a "tag" key
	 * to each entry, and save and terminalGet look entries up by that tag.
	 */
	ArrayList<HashMap<String,String>> terminalInfoList = new ArrayList<HashMap<String,String>>();
	
	/**
	 * Tag of the terminal row whose picker or scan result is pending; selectOrignClick empties it
	 * so that a result for request 582 is written to the main page instead of a row.
	 */
	String flag = "";
	
	/**
	 * 是否进行ONU外线上报
	 */
	boolean doONUOut = true;
	
	// 集团工单类型
	String woFlag = "";
	/**
	 * 上一次归档时保存的OBD
	 */
	private String mLastObdId = "";
	/**
	 * 上一次归档时保存的OBD名称
	 */
	private String mLastObdName = "";

	/**
	 * 终端来源下拉框
	 */
	SpinnerSelectView4C mResOrigin = null;
	/**
	 * Copied from the ONU entry in createTerminalPanel, where "N" locks the origin spinner;
	 * terminalGetONU sends it as modifyOriginFlag.
	 */
	String mResModifyOriginFlag = "";
	
	
    /**记录工单处理时间**/
    final void addSoProcessTime(String flag,String handleTypeId){
    	// Sends a flat record of the current user, area, order number and work item with the given
    	// flag and handle type to addSoProcessTime; the reply goes to EmptyResponseCallback and no
    	// progress indicator is shown.
    	JsonMap json = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
    		        .put("areaId", SysUser.getAreaId())
    				.put("staffId", SysUser.getStaffId())
    				.put("staffName", SysUser.getName())
    				.put("soNbr", soNbr)
    				.put("resWorkItemId", woId)
    				.put("handleTypeId", handleTypeId)
    				.put("flag", flag)
    				.put("remarks", "");
      	ServiceRequest req = new ServiceRequest(json.toJSONObject(), "rms90Itf2MosService",
      			        "addSoProcessTime", new EmptyResponseCallback(this), mActivity);
      	req.setShowProgress(false);
      	req.send();
    }
 
    /**
     * 将节点名转换为界面使用的名称
     */
    final String changeNodeName(String info){
    	// Maps service node names to page tags with case-insensitive matching, and lowercases any
    	// name it does not know; for example "FACTORY_ID" becomes "ID", "pon_name" becomes
    	// "PON_PORT_NAME" and "OLT_NAME" becomes "olt_name". Mapped names come back in upper case
    	// while the fallback is lower case, and a null argument throws on toLowerCase.
    	String data = "";
    	if ("OBD__ID".equalsIgnoreCase(info)){
    		data ="OBD_ID";
    	} else if ("OBD__NAME".equalsIgnoreCase(info)){
    		data ="OBD_NAME";
    	} else if ("FACTORY_ID".equalsIgnoreCase(info)){
    		data ="ID";
    	} else if ("FACTORY_NAME".equalsIgnoreCase(info)){
    		data ="NAME";
    	} else if ("PORT_ID".equalsIgnoreCase(info)){
    		data ="PON_PORT_ID";
    	} else if ("PON_NAME".equalsIgnoreCase(info)){
    		data ="PON_PORT_NAME";
    	} else if ("OBD_CONN_ID".equalsIgnoreCase(info)){
    		data ="RES_ID";
    	} else if ("OBD_CONN_NAME".equalsIgnoreCase(info)){
    		data ="RES_NAME";
    	} else if ("MODEL".equalsIgnoreCase(info)){
    		data ="DEVICE_MODEL";
    	} else if ("SN".equalsIgnoreCase(info)){
    		data ="SN";
    	} else if ("MAC".equalsIgnoreCase(info)){
    		data ="MAC";
    	} else {
    		data = info.toLowerCase();
    	}
    	return data;
    }
    
	/**
	 * 记录OBD变更的处理日志
	 * @param remarks 备注
	 */
	final void checkObd(String remarks){
		// Writes a handling-log entry with handle type "28" and the user's remarks through
		// addHandleLog; unlike addSoProcessTime, the reply goes to OltQueryResultCallback and the
		// default progress display stays on.
		JsonMap json = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId())
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("soNbr", soNbr)
				.put("resWorkItemId", woId)
				.put("handleTypeId", "28")
				.put("remarks", remarks);
	  	ServiceRequest req = new ServiceRequest(json.toJSONObject(), "rms90Itf2MosService",
	  			        "addHandleLog", new OltQueryResultCallback(this), mActivity);
	  	req.send();
	}

    /**
     * Reply handler named by string in the avialablePortCtrQuery requests. It walks the top-level
     * "nodes" array: a RESPONSE node reports errors, and a RES_INFOS node holds INFO nodes whose
     * RES_ID and RES_NAME children become one map each in dataLst. It appends without clearing, so
     * callers clear dataLst before sending the request.
     */
    public void 
    			ResponseApinfos(String info)
    {
		JSONObject obredfrom = com.alibaba.fastjson.JSONObject.parseObject(info);
		JSONArray node = obredfrom.getJSONArray("nodes");
		// A reply without nodes returns silently and leaves dataLst and the port fields unchanged.
		if(node == null || node.size() <= 0){
			return;
		}
		int nodes = node.size();
		
		for(int i = 0; i < nodes; i++){
			JSONObject nodeInfo = node.getJSONObject(i);
			if(nodeInfo == null){
				continue;
			}
			String nodeName = nodeInfo.getString("nodeName");
			
			if("RESPONSE".equals(nodeName)){//响应结果
				JSONArray nodes_temp = nodeInfo.getJSONArray("nodes");
				if(nodes_temp == null || nodes_temp.size() <= 0){
					continue;
				}
				
				String nodeType = null;
				String message = null;
				for(int j = 0; j < nodes_temp.size(); j++){
					JSONObject infoNode = (JSONObject)nodes_temp.get(j);
					if("Return_Code".equals(infoNode.get("nodeName"))){
						nodeType = infoNode.getString("value");
					}else if("Return_Msg".equals(infoNode.get("nodeName"))){
						message = infoNode.getString("value");
					}
				}
				// Only Return_Code "1" shows the message and stops parsing; any other code falls
				// through, so RES_INFOS nodes after the RESPONSE node are still read.
				if("1".equals(nodeType)){
	             	AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, message).show(); 
	             	return;
				}
				
			}else if("RES_INFOS".equals(nodeName)){
				JSONArray nodes_temp = nodeInfo.getJSONArray("nodes");
				if(nodes_temp != null && nodes_temp.size() > 0){
					int size = nodes_temp.size();
					for(int j = 0; j < size; j++){
						JSONObject infoNodes = (JSONObject)nodes_temp.get(j);
						if("INFO".equals(infoNodes.get("nodeName"))){
							JSONArray temp = infoNodes.getJSONArray("nodes");
							// An INFO node without children is skipped, so no empty map is added
							// to dataLst.
							if(temp == null || temp.size() <= 0){
								continue;
							}
							HashMap<String, Object> map = new HashMap<String, Object>();
							int tempSize = temp.size();
							for(int m = 0; m < tempSize; m++){
								JSONObject transendNode = (JSONObject)temp.get(m);
								String value = ValueConverter.toTrimmedString(transendNode.get("value"));
								// Child nodes with other names are ignored, and a missing RES_ID
								// or RES_NAME leaves that key absent from the map.
								if(transendNode.get("nodeName").equals("RES_ID")){
									map.put("RES_ID", value);
								}else if(transendNode.get("nodeName").equals("RES_NAME")){
									map.put("RES_NAME", value);
								}
							}
							dataLst.add(map);
						}
					}
				}
				// 默认显示第一个可用端口
				if(!dataLst.isEmpty()){
					PageBuilder.setValueByTag(resInfoView,"res_id", dataLst.get(0).get("RES_ID"));
			    	PageBuilder.setValueByTag(resInfoView,"res_name", dataLst.get(0).get("RES_NAME"));
				}
			}
		}
	}
    
    /**
     * Returns the fragment's own map instance, so changes made by the caller show up in this
     * fragment's state.
     */
    public Map getDataMap(){
    	return this.map;
    }
    
    /**
     * 创建ONU信息界面
     */
    private void createResInfoPanel()
    {
    	// The order-device query is sent before the page exists, and its ResInfoLoadCallback is
    	// not awaited here.
    	this.querySoDevice();
    	
    	context = getActivity().getApplicationContext();
    	
    	String uiContent = null;
    	List<Variable> variables = new ArrayList<Variable>();
    	
    	// getViewID returns the same string that contains checks, so both calls refer to the same
    	// cached page definition.
    	PreferenceStore preferenceStore = new PreferenceStore("com.talrivex.rms.pageinfo");
    	if (preferenceStore.contains("40000865"))
    	{
    		uiContent = preferenceStore.getDecodedString(getViewID());
    	}
    	
    	// Without a page definition only a warning is shown; no widget fields are bound and
    	// refreshData is not called.
    	if (StringUtil.isEmpty(uiContent))
    	{
             AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.WARN, "无法获取界面数据！").show();
    	}
    	else
    	{
    		// The device type is handed to the page builder as the "@type" variable only when it
    		// is non-empty.
    		if(!StringUtil.isEmpty(uiVariable)){
    			variables.add(Variable.createVariable("@type", uiVariable));
    		}
    		
        	try
        	{
        		// The page is added to obdInfoPanel first, and every widget below is then looked
        		// up inside resInfoView by its numeric id.
        		resInfoView = PageBuilder.createPage(getActivity().getApplicationContext(), this, uiContent,variables);
        		obdInfoPanel.addView(resInfoView);	
        		uiUnitLayout = (LinearLayout) resInfoView.findViewById(ValueConverter.toInt(40000866));
        		terminalView = (SpinnerSelectView4C) resInfoView.findViewById(ValueConverter.toInt(40000867));
        		terminalView.setVisibility(View.GONE);
        		onuDeviceView = (SpinnerSelectView4C) resInfoView.findViewById(ValueConverter.toInt(40001166));
        		obdDeviceSpinner = (SpinnerSelectView4C) resInfoView.findViewById(ValueConverter.toInt(40000870));
        		obdConnView = (SpinnerSelectView4C) resInfoView.findViewById(ValueConverter.toInt(40000871));
        		ponView = (SpinnerSelectView4C) resInfoView.findViewById(ValueConverter.toInt(40000873));
        		ssvModule = (SpinnerSelectView4C) resInfoView.findViewById(ValueConverter.toInteger("40004907"));
        		ssvFactory = (SpinnerSelectView4C) resInfoView.findViewById(ValueConverter.toInteger("40004906"));
        		sn = (EditLabelText4C) resInfoView.findViewById(ValueConverter.toInt(40000877));
        		sn.setRightImg(R.drawable.bar_code);
        		// The SN barcode icon starts a scan whose result comes back as request 603 and is
        		// written to the "sn" field.
        		sn.setRightImgClickListener(new ResConfirm4HBSnScanClickListener(this));
        		mac = (EditLabelText4C) resInfoView.findViewById(ValueConverter.toInt(40000878));
        		mac.setRightImg(R.drawable.bar_code);
        		// The MAC barcode icon works the same way; request 604 writes the "mac" field.
        		mac.setRightImgClickListener(new MacScanClickListener(this));
        		
        		// For device type "2012" the connector spinner is relabelled, matching
        		// selectedPort, which queries "port" instead of "connectors" for that type.
        		if("2012".equals(uiVariable)){
        			obdConnView.setTextView("端口");
        		}
        		
        		// 终端来源
        		mResOrigin = (SpinnerSelectView4C)resInfoView.findViewById(ValueConverter.toInt(50000841));
        		// The origin spinner is always made visible, since selectOrignClick and
        		// terminalGetONU depend on it.
        		mResOrigin.setVisibility(View.VISIBLE);

        		resInfoView.invalidate();
        	}
        	catch (UIException e)
        	{
                 // After this toast, any widget fields not yet bound stay null.
                 AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO,  "初始化端口信息界面报错！").show();
        	}
        	
        	// Restores the values captured by onStop when the view is rebuilt; it runs after the
        	// try block whether or not page creation succeeded.
        	refreshData();
    	}
    }
    
    
    /**获取终端信息Button**/
    Button getOnu;  
    
	/**
	 * Bound in onCreateView; createTerminalPanel moves focus to it after filling the rows.
	 */
	LinearLayout cbLayout;
	
	private void clearTerminalPanel(){
		this.terminalOutLayout.removeAllViews();
	}
	
	
    
    

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Routing order: a null Intent does nothing; RESULT_OK covers the scan codes; result codes
		// 101 and 102 come from the factory and model pickers; request 582 is the origin
		// dictionary; everything else, such as result codes 15, 16 and 23, falls into the generic
		// key loop at the end.
		super.onActivityResult(requestCode, resultCode, data);
	
		// Set only from an "onu_id" key in the generic branch, and read only on result code 15
		// when no OBD id is present.
		String obd_conn_id = null;
		if(data != null){
			Bundle b = data.getExtras();
			
			if(Activity.RESULT_OK == resultCode){
				// Request 584 writes the scanned text into the terminal spinner of the row whose
				// tag equals flag, so a row with that tag must exist.
				if(584==requestCode){//扫描二维码
		            String sn = data.getStringExtra("result");
		            SpinnerSelectView ssv = (SpinnerSelectView) ((LinearLayout)terminalOutLayout.findViewWithTag(flag)).findViewById(R.id.terminal);
		            ssv.setText(sn);
				}else if(603==requestCode){//扫描二维码
		            String sn = data.getStringExtra("result");
					PageBuilder.setValueByName(resInfoView,"sn", sn);
				}else if(604==requestCode){//扫描二维码
		            String sn = data.getStringExtra("result");
					PageBuilder.setValueByName(resInfoView,"mac", sn);
				}else{
					// Any other RESULT_OK request assumes the host is ObdAsgnFragmentActivity and
					// hands the scanned text to its QR device lookup; another host type makes this
					// cast fail.
					ObdAsgnFragmentActivity activity = (ObdAsgnFragmentActivity)getActivity();
		            String sn = data.getStringExtra("result");
	            	activity.queryDeviceByQr(sn);
				}
				
			}else if(FACTORY_RESULT_CODE == resultCode){
				if(data != null)
				{
					// Only extras whose lowercased key matches a tagged view on the page are
					// stored in map and written to the page.
					for (String key : b.keySet())
					{
						if (!ValueConverter.isBlank(key))
						{
							View view = this.resInfoView.findViewWithTag(key.toLowerCase());
							if(null != view){
								map.put(key.toLowerCase(), b.getString(key));
								PageBuilder.setValueByName(view,key.toLowerCase(), b.getString(key));
								// A newly chosen factory clears the model field, so a model from
								// the previous factory is never kept.
								ViewTextHelper.clearViewText(this.resInfoView, "device_model");
							}
						}
					}
				}
			}else if(MODULE_RESULT_CODE == resultCode){
				if(data != null)
				{
					for (String key : b.keySet())
					{
						if (!ValueConverter.isBlank(key))
						{
							View view = this.resInfoView.findViewWithTag(key.toLowerCase());
							if(null != view){
								map.put(key.toLowerCase(), b.getString(key));
								PageBuilder.setValueByName(view,key.toLowerCase(), b.getString(key));
							}
						}
					}
				}
			}else if (582 == requestCode) {
				View view = (View)terminalOutLayout.findViewWithTag(flag);
				for (String key : b.keySet())
	                {
	    				String value = b.getString(key,"");
	    				
	    				// With a pending row tag, every returned key goes to that row and the main
	    				// page is left alone. With an empty flag, origin "1" sets isSelf "N" and
	    				// locks factory and model, origin "0" sets "Y" and unlocks them, and any
	    				// other value leaves isSelf as it was.
	    				if (null != view && !StringUtil.isEmpty(flag)) {
	    					PageBuilder.setValueByName(view,key, value);
	    					continue;
	    				}
	    				
	    				if ("origin".equalsIgnoreCase(key) && "1".equalsIgnoreCase(value)) {
	    					isSelf = "N";
	    					ssvFactory.setEditable(false);
	    					ssvModule.setEditable(false);
	    				} else if ("origin".equalsIgnoreCase(key) && "0".equalsIgnoreCase(value)) {
	    					isSelf = "Y";
	    					ssvFactory.setEditable(true);
	    					ssvModule.setEditable(true);
	    				}
	    				
	    				PageBuilder.setValueByName(resInfoView,key, value);
	                }
				}else{
				// The generic branch handles device, port and terminal picker results, keyed by
				// the result code each picker was told to return.
				for (String key : b.keySet())
				{
					if (!ValueConverter.isBlank(key))
					{
						// A new OBD id is pushed to every PhotoInfoFragment in the same
						// FragmentManager, and the port fields are cleared because the old port
						// belonged to the previous device.
						if ("obd_id".equals(key) ){
							obdId = b.getString(key);
							// 更新关联设备ID
							List<Fragment> reportFragments = getFragmentManager().getFragments();
							for (Fragment f : reportFragments) {
								if (f instanceof PhotoInfoFragment) {
									((PhotoInfoFragment) f).setDeviceId(null != obdId ? obdId : "");
								}
							}							
							
							ViewTextHelper.clearViewText(this.resInfoView, "res_id");
							ViewTextHelper.clearViewText(this.resInfoView, "res_name");
						}else if ("obd_name".equals(key)){
							obdName = b.getString(key);
						}else if ("device_type".equals(key)){
							deviceType = b.getString(key);
						}else if ("onu_id".equals(key)){
							obd_conn_id = b.getString(key);
							// ONU选择返回结果
							ViewTextHelper.clearViewText(this.resInfoView, "res_id");
							ViewTextHelper.clearViewText(this.resInfoView, "res_name");
						}if ("obd_id".equalsIgnoreCase(key) || "obd_name".equalsIgnoreCase(key)) {
								if (!StringUtil.isEmpty(key)) {
									map.put(key.toLowerCase(), b.getString(key));
								}
						} else if ("res_id".equalsIgnoreCase(key) || "res_name".equalsIgnoreCase(key)){
							PageBuilder.setValueByName(resInfoView,key.toLowerCase(), b.getString(key));
							if (!StringUtil.isEmpty(key)) {
								map.put(key.toLowerCase(), b.getString(key));
							}
						}
					
					}
				}
				// Result code 23 from the terminal list picker logs handle type "32" and copies
				// the full set of resource keys into the page by tag; a key missing from the
				// extras passes null to setValueByTag.
				if(23 == resultCode){
					addSoProcessTime("1", "32");
	                PageBuilder.setValueByTag(resInfoView,"res_name",b.get("res_name"));
	                PageBuilder.setValueByTag(resInfoView,"res_id",b.get("res_id"));
	                PageBuilder.setValueByTag(resInfoView,"obd_id",b.get("obd_id"));
	                PageBuilder.setValueByTag(resInfoView,"obd_name",b.get("obd_name"));
	                PageBuilder.setValueByTag(resInfoView,"olt_id",b.get("olt_id"));
	                PageBuilder.setValueByTag(resInfoView,"olt_name",b.get("olt_name"));
	                PageBuilder.setValueByTag(resInfoView,"pon_port_name",b.get("pon_port_name"));
	                PageBuilder.setValueByTag(resInfoView,"pon_port_id",b.get("pon_port_id"));
	                PageBuilder.setValueByTag(resInfoView,"id",b.get("id"));
	                PageBuilder.setValueByTag(resInfoView,"name",b.get("name"));
	                PageBuilder.setValueByTag(resInfoView,"device_model",b.get("device_model"));
	                PageBuilder.setValueByTag(resInfoView,"sn",b.get("sn"));
	                PageBuilder.setValueByTag(resInfoView,"mac",b.get("mac"));
	                PageBuilder.setValueByTag(resInfoView,"device_id",b.get("device_id"));
	                PageBuilder.setValueByTag(resInfoView,"device_name",b.get("device_name"));
				}
				// Result code 15 with an OBD id logs handle type "33" and then compares the new id
				// with the one recorded before the picker opened: for example, last "A" and new
				// "B" opens the confirmation dialog, while an empty last id or the same id goes
				// straight to queryOltAndConnByObd.
				if (15 == resultCode) {
					if(!StringUtil.isEmpty(obdId)){
						addSoProcessTime("1", "33");
						// OBD发生变更时弹出确认框
						if(!StringUtil.isEmpty(mLastObdId) && !mLastObdId.equalsIgnoreCase(obdId)){
							showCheckObdDialog(mLastObdName, obdName);
						}else
						{
	                    queryOltAndConnByObd();
						}
						
					} else {
						// ONU情况下,查询关联的端口
						if (!StringUtil.isEmpty(obd_conn_id)) {
		                	final JsonMap portData = JsonMap.create();
		                		
		                	JsonMap accessInfo = JsonMap.create()
		                			.put("STAFF_ID", SysUser.getStaffId())
		                			.put("STAFF_NAME", SysUser.getLoginName());
			        		portData.put("LOCAL_NET_ID",SysUser.getLocalNetId())
			        				.put("SO_NBR", soNbr)
			        				.put("DEVICE_TYPE",deviceType)
			        				.put("DEVICE_ID", obd_conn_id)
			        				.put("RES_ID", "")
			        				.put("ATOM_RS_ID", atomRsId)
			        				.put("ACCESS_INFO", accessInfo);
			                    
			        		JsonMap cModalMap = JsonMap.create().put(
			        		"REL_RES_QUERY_Request", portData);
			                    
			                    new ServiceRequest(JSONObject.parseObject(cModalMap
			                    .toString()), "rms90Itf2MosService",
			                    "relResQuery", "responseRelRes",this,
			                    this.getActivity()).send();
			                    
			        		// Cleared before the port request so that ResponseApinfos shows the
			        		// first port of this device rather than one left over from an earlier
			        		// reply.
			        		dataLst.clear();
			        		/**加载可用端口**/
			        		JsonMap mMap = JsonMap.create();
			        		JsonMap mPageInfo = JsonMap.create();
			        		JsonMap mAccessInfo = JsonMap.create();
			        		
			        		mPageInfo.put("PAGE_NO", 1).put("PAGE_SIZE", pageSize);
			        		mAccessInfo.put("STAFF_ID", SysUser.getLoginName()).put("STAFF_NAME", SysUser.getName());
			        		mMap.put("LOCAL_NET_ID",SysUser.getLocalNetId())
			        		.put("DEVICE_ID", obd_conn_id)
			        		.put("QUERY_TYPE","connectors")
			        		.put("PAGE_INFO",mPageInfo)
			        		.put("ACCESS_INFO", mAccessInfo);
			        		JsonMap portMap = JsonMap.create().put(
			        		"AVIALABLE_PORT_CTR_QUERY_Request", mMap);
			                    
			                    new ServiceRequest(JSONObject.parseObject(portMap
			                    .toString()), "rms90Itf2MosService",
			                    "avialablePortCtrQuery", "ResponseApinfos",this,
			                    this.getActivity()).send();
						}
					}
				}
			}
		}
	}
	/**
	 * Inflates a label-and-checkbox view. When the change spec is not "10" (a null spec also
	 * counts as not "10"), device "Y" records useolddeviceid "Y", checks the box, locks SN, MAC,
	 * factory and model, and disables the same-terminal box; otherwise it records "N". When the
	 * spec is "10", the box is made unclickable and map is left untouched.
	 */
	final View createOldDeviceCheckBox(String info,View.OnClickListener click){
		View checkBox = getActivity().getLayoutInflater().inflate(R.layout.label_check_box_view,null);

		TextView tv = (TextView) checkBox.findViewById(R.id.label_check_box_label);
		tv.setText(info);

		CheckBox cb = (CheckBox) checkBox.findViewById(R.id.label_check_box_checkbox);
		if(!"10".equalsIgnoreCase(mChgServSpecId)){
			if("Y".equals(device)){
				map.put("useolddeviceid".toLowerCase(), "Y");

				sn.setEditable(false);
				mac.setEditable(false);
				ssvModule.setEtEnabled(false);
				ssvModule.setEditable(false);
				ssvFactory.setEtEnabled(false);
				ssvFactory.setEditable(false);
				if(useSameTerminal !=null){
					CheckBox cb1 = (CheckBox) useSameTerminal.findViewById(R.id.label_check_box_checkbox);
					if(cb1!=null){
						cb1.setChecked(false);
						cb1.setClickable(false);
						cb1.setButtonDrawable(R.drawable.checkbox_unclickable);
					}
				}
			}else{
				map.put("useolddeviceid".toLowerCase(), "N");
			}
				if("Y".equals(device)){
					cb.setChecked(true);
					if(useSameTerminal !=null){
						CheckBox cb1 = (CheckBox) useSameTerminal.findViewById(R.id.label_check_box_checkbox);
						if(cb1!=null){
							cb1.setChecked(false);
							cb1.setClickable(false);
							cb1.setButtonDrawable(R.drawable.checkbox_unclickable);
						}
					}
					map.put("useolddeviceid".toLowerCase(),"Y");
				}else{
					cb.setChecked(false);
					map.put("useolddeviceid".toLowerCase(), "N");
				}
				cb.setOnClickListener(click);
			}else{
				cb.setClickable(false);
				cb.setButtonDrawable(R.drawable.checkbox_unclickable);
			}

		return checkBox;
	}
	/**
	 * Returns null when the fragment is detached, so callers must handle a null view.
	 */
	final View createOldPortCheckBox(String info,View.OnClickListener click){
		View checkBox = null;
		if(getActivity() == null){
			return checkBox;
		}
		checkBox = getActivity().getLayoutInflater().inflate(R.layout.label_check_box_view,null);
		
		
		TextView tv = (TextView) checkBox.findViewById(R.id.label_check_box_label);
		tv.setText(info);
		
		CheckBox cb = (CheckBox) checkBox.findViewById(R.id.label_check_box_checkbox);
		if(!"10".equalsIgnoreCase(mChgServSpecId)){
			// Old-port "Y" locks the OBD and connector spinners, makes the PON view unfocusable
			// and disables the same-terminal box, so reusing the archived port excludes copying a
			// terminal.
			if("Y".equals(conn)){
				map.put("useoldportid".toLowerCase(), "Y");
				obdDeviceSpinner.setEditable(false);
				obdConnView.setEditable(false);
				ponView.setFocusable(false);
				if(useSameTerminal !=null){
					CheckBox cb1 = (CheckBox) useSameTerminal.findViewById(R.id.label_check_box_checkbox);
					if(cb1!=null){
						cb1.setChecked(false);
						cb1.setClickable(false);
						cb1.setButtonDrawable(R.drawable.checkbox_unclickable);
					}
				}
			}else{
				map.put("useoldportid".toLowerCase(), "N");
			}
	
			if("Y".equals(conn)){
				cb.setChecked(true);
				map.put("useoldportid".toLowerCase(), "Y");
				if(useSameTerminal !=null){
					CheckBox cb1 = (CheckBox) useSameTerminal.findViewById(R.id.label_check_box_checkbox);
					if(cb1!=null){
						cb1.setChecked(false);
						cb1.setClickable(false);
						cb1.setButtonDrawable(R.drawable.checkbox_unclickable);
					}
				}
			}else{
				cb.setChecked(false);
				map.put("useoldportid".toLowerCase(), "N");
			}
	
			cb.setOnClickListener(click);
		}else{
			cb.setClickable(false);
			cb.setButtonDrawable(R.drawable.checkbox_unclickable);
		}
		
		return checkBox;
	}
	
	/**
	 * 创建使用相同终端的复选框
	 */
	final View createSameTerminalCheckBox(String info,View.OnClickListener click){
		View checkBox = null;
		if(getActivity() != null){
			checkBox = getActivity().getLayoutInflater().inflate(R.layout.label_check_box_view,null);
			
			TextView tv = (TextView) checkBox.findViewById(R.id.label_check_box_label);
			tv.setText(info);
			
			CheckBox cb = (CheckBox) checkBox.findViewById(R.id.label_check_box_checkbox);
			cb.setOnClickListener(click);
		}
		return checkBox;
	}
    
    
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // Stored so that later work in onCreateView and the requests has an Activity even before
	    // getActivity is used.
	    this.mActivity = activity;
	}
	@Override
	public void onCreate(Bundle sis){
		super.onCreate(sis);
		// Parameters come from the host activity's intent, not from fragment arguments; missing
		// extras leave the fields null. woId starts as the order number, and step "SP0000"
		// replaces woId and soNbr with the "woId" and "90soNbr" extras.
		Intent intent = getActivity().getIntent();
		Bundle b =  intent.getExtras();
		if (b != null){
			mChgServSpecId = b.getString("chgServSpecId");
			soNbr = b.getString("soNbr");
			accNbr = b.getString("accNbr");
			atomRsId = b.getString("atomRsId");
			woId = b.getString("soNbr");
			uiVariable = b.getString("deviceType");
			// 集团工单相关
			woFlag = b.getString("woFlag", "RES");
			mStepId = b.getString("stepId");
			if ("SP0000".equals(mStepId)) {
				woId = b.getString("woId"); // 设备WO
				soNbr = b.getString("90soNbr"); // 90工单
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The container is ignored and the layout is inflated without a parent.
		mContentView = mActivity.getLayoutInflater().inflate(R.layout.fragment_res_confirm, null);
		terminalOutLayout = (LinearLayout)mContentView.findViewById(R.id.terminal_out_main_info);
		
		// obdInfoPanel must be bound before createResInfoPanel, which adds the built page to it.
		obdInfoPanel = (LinearLayout) this.mContentView.findViewById(R.id.obd_main_info);

		tipText = (TextView)this.mContentView.findViewById(R.id.tip_terminal);
		createResInfoPanel();
		queryResType();
		
		// cbLayout and getOnu are bound after the requests are sent; createTerminalPanel calls
		// cbLayout.requestFocus, so it depends on this assignment having run by then.
		cbLayout =(LinearLayout) this.mContentView.findViewById(R.id.cb_panel);
		getOnu =(Button) this.mContentView.findViewById(R.id.btn_get);
		getOnu.setOnClickListener(new ResConfirm4HBTerminalGetClickListener(this));

		return mContentView ;
	}
	@Override
	public void onStop() {
		// A checked same-terminal box clears the snapshot, so the next rebuild shows fresh values;
		// otherwise the current widget values are captured.
		super.onStop();
		
		//选中状态时直接清数据，否则从界面上获取数据组装
		CheckBox cb = null;
		if(useSameTerminal != null){
			cb = (CheckBox) useSameTerminal.findViewById(R.id.label_check_box_checkbox);
		}
		if(cb != null && cb.isChecked()){
			this.saveData.clear();
		} else {
			if (null != this.saveData) {
				Bundle map = new Bundle();
				if (null != this.resInfoView) {
					// 从界面获取数据
					ViewGroup vg = (ViewGroup) resInfoView.findViewById(ValueConverter.toInt(40000866));
					for (int i = 0; i < vg.getChildCount(); i++) {
	        			View v = vg.getChildAt(i);
	        			if (v instanceof SpinnerSelectView4C) {
	        				SpinnerSelectView4C ssv = (SpinnerSelectView4C)v;
	        				map.putString(ssv.getKeyTag().toString(), ssv.getKeyText());
	        				map.putString(ssv.getValueTag().toString(), ssv.getValue());
	        			} else if (v instanceof EditLabelText4C) {
	        				EditLabelText4C elText = (EditLabelText4C)v;
	        				map.putString(elText.getTag().toString(), elText.getValue());
	        			} else if (v instanceof LabelText4C) {
	        				LabelText4C lText = (LabelText4C)v;
	        				map.putString(lText.getTag().toString(), lText.getValue());
	        			}
	        		}
				}
				// putAll merges into the existing snapshot, so keys from an earlier stop stay
				// until they are overwritten or the bundle is cleared.
				this.saveData.putAll(map);
			}
		}
	}
	
	
	/**
	 * Looks up the terminal entry by tag, and the last matching entry wins; its stored snOrMac is
	 * sent as mac with an empty sn.
	 */
	final void terminalGet(String tag){
		String resTypeId = "";
		String mac = "";
		String iptvSoNbr = "";
		String factoryName = "";
		String deviceModel = "";
		String origin = "";
		String modifyOriginFlag = "";

		for(int i = 0;i < terminalInfoList.size();i ++){
			//找到当前要激活的终端
			if(tag.equals(terminalInfoList.get(i).get("tag"))){
				resTypeId = terminalInfoList.get(i).get("resTypeId");
				mac = terminalInfoList.get(i).get("snOrMac");
				iptvSoNbr = terminalInfoList.get(i).get("soNbr");
				factoryName = terminalInfoList.get(i).get("factoryName");
				deviceModel = terminalInfoList.get(i).get("deviceModel");
				origin = terminalInfoList.get(i).get("origin");
				modifyOriginFlag = terminalInfoList.get(i).get("modifyOriginFlag");
			}
		}
		// An empty MAC, which is also what an unknown tag leaves, shows a warning and sends
		// nothing.
		if(StringUtil.isEmpty(mac)){
			 AlertDialog.makeToast(mActivity,
	                AlertDialog.MsgType.WARN, "mac地址不能为空！")
	                .show();
	     }else{
			 JsonMap json = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
			 				.put("areaId", SysUser.getAreaId())
							.put("soNbr", StringUtil.nullToEmpty(soNbr))
							.put("accNbr", StringUtil.nullToEmpty(accNbr))
							.put("iptvSoNbr",iptvSoNbr)
							.put("resTypeId", StringUtil.nullToEmpty(resTypeId))
							.put("mac", StringUtil.nullToEmpty(mac))
							.put("sn", "")
							.put("validateFlag", "Y")
							.put("origin", origin)
							.put("modifyOriginFlag", modifyOriginFlag)
							.put("staffId", SysUser.getStaffId());
			 //发起请求
			 if (!StringUtil.isEmpty(factoryName)) {
				 json.put("factory", factoryName);
			 }
			 if (!StringUtil.isEmpty(deviceModel)) {
				 json.put("model", deviceModel);
			 }
			 // The reply is handled by ReceiveResultCallback.
			 ServiceRequest req = new ServiceRequest(json.toJSONObject(), "rms90Itf2MosService","onuRsGetSer", new ReceiveResultCallback(this), mActivity);
			 req.send();
	     }

	}
	
	
	/***
	 * 点击获取终端
	 */
	final void terminalGetONU(){
		// A null result means collectData failed and viewData has already shown its message.
		JsonMap data = viewData();
		if (data == null) {
			return;
		}
		
		 // The ONU request uses a fixed resTypeId "1", takes factory and model from the page's
		 // "name" and "device_model" tags, and sends its reply to ModelResultCallback; mResOrigin
		 // must already be bound.
		 JsonMap json = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
 				.put("areaId", SysUser.getAreaId())
				.put("soNbr", StringUtil.nullToEmpty(soNbr))
				.put("accNbr", StringUtil.nullToEmpty(accNbr))
				.put("resTypeId", StringUtil.nullToEmpty("1"))
				.put("sn", StringUtil.nullToEmpty(data.get("sn")))
				.put("mac", StringUtil.nullToEmpty(data.get("mac")))
				.put("factory", data.get("name"))
				.put("model", data.get("device_model"))
				.put("origin", StringUtil.nullToEmpty(mResOrigin.getValue()))
				.put("modifyOriginFlag", mResModifyOriginFlag)
				.put("validateFlag", "Y")
				.put("staffId", SysUser.getStaffId());
		// 发起请求
		ServiceRequest req = new ServiceRequest(json.toJSONObject(), "rms90Itf2MosService", 
				"onuRsGetSer", new ModelResultCallback(this), mActivity);
		req.send();
	}
	
	/**
	 * 创建终端信息界面
	 */
	final void createTerminalPanel(){
		
		// Rows are appended to terminalOutLayout, not replaced, so callers remove old rows first
		// to avoid duplicates.
		if(terminalInfoList != null && terminalInfoList.size() > 0){
			
			for(int i = 0;i < terminalInfoList.size();i ++){
				//resTypeName为ONU时直接填入资源界面
				if("ONU".equalsIgnoreCase(terminalInfoList.get(i).get("resTypeName"))){
					// 设置tag值
					terminalInfoList.get(i).put("tag",terminalInfoList.get(i).get("resTypeName") + "-" + i);
					
					PageBuilder.setValueByName(resInfoView, "id", terminalInfoList.get(i).get("factoryId"));// 厂商ID
					PageBuilder.setValueByName(resInfoView,"name", terminalInfoList.get(i).get("factoryName"));//厂商
					PageBuilder.setValueByName(resInfoView,"device_model", terminalInfoList.get(i).get("deviceModel"));//model
					
					PageBuilder.setValueByName(resInfoView,"sn", terminalInfoList.get(i).get("snCode"));
					PageBuilder.setValueByName(resInfoView, "mac", terminalInfoList.get(i).get("macAddr"));  //mac
					PageBuilder.setValueByName(resInfoView, "originName", terminalInfoList.get(i).get("originName"));
					PageBuilder.setValueByName(resInfoView, "origin", terminalInfoList.get(i).get("origin"));
					
					mResModifyOriginFlag = terminalInfoList.get(i).get("modifyOriginFlag");
					// modifyOriginFlag "N" locks the origin spinner; any other value, including
					// null, unlocks it.
					if ("N".equalsIgnoreCase(mResModifyOriginFlag)) {
						mResOrigin.setEditable(false);
					} else {
						mResOrigin.setEditable(true);
					}
					
					// Origin "1" locks factory and model, the same rule onActivityResult applies
					// to origin values from the dictionary.
					if ("1".equalsIgnoreCase(terminalInfoList.get(i).get("origin"))) {
						ssvFactory.setEditable(false);
						ssvModule.setEditable(false);
					} else {
						ssvFactory.setEditable(true);
						ssvModule.setEditable(true);
					}
					
					continue;
				}
				
				// Each other terminal type gets its own row containing a MAC spinner, factory,
				// model, account number and origin.
				final View moreView = LayoutInflater.from(getActivity()).inflate(R.layout.item_res_type, null);
				
				final SpinnerSelectView ssvTerminal = (SpinnerSelectView)moreView.findViewById(R.id.terminal); 		//终端设备
				final EditLabelText factory = (EditLabelText)moreView.findViewById(R.id.factory);		 					//厂商
				final EditLabelText deviceModel = (EditLabelText)moreView.findViewById(R.id.model); 					//model
				final LabelText soNbr = (LabelText)moreView.findViewById(R.id.soNbr);
				
				// 终端来源
				final SpinnerSelectView originView = (SpinnerSelectView)moreView.findViewById(R.id.origin);
				if ("N".equalsIgnoreCase(terminalInfoList.get(i).get("modifyOriginFlag"))) {
					originView.setEditable(false);
				} else {
					originView.setEditable(true);
				}

				// The origin spinner is filled from the entry's map before its click listener is
				// attached.
				PageBuilder.fillFromStringMap(originView, terminalInfoList.get(i), 0);
				originView.setOnClickListener(new TerminalSourceClickListener(this, ssvTerminal));
				
				soNbr.setValue(terminalInfoList.get(i).get("accNbr"));
				factory.setValue(terminalInfoList.get(i).get("factoryName"));											//厂商
				deviceModel.setValue(terminalInfoList.get(i).get("deviceModel"));										//model
				ssvTerminal.setText(terminalInfoList.get(i).get("macAddr"));
				factory.setOnTextChangedListener(new FactoryNameSelectListener(this, ssvTerminal));						//厂商
				deviceModel.setOnTextChangedListener(new DeviceModelSpinnerCallback(this, ssvTerminal));				//model
								
				Button poto = (Button)moreView.findViewById(R.id.btn_back);												//获取button
				
				// The row and its spinner share the tag "resTypeName-index"; for example the third
				// entry of type "STB" becomes "STB-2". The same tag is stored in the entry and
				// used by save, terminalGet and flag.
				ssvTerminal.setTag(terminalInfoList.get(i).get("resTypeName") + "-" + i);
				moreView.setTag(terminalInfoList.get(i).get("resTypeName") + "-" + i);
				terminalInfoList.get(i).put("tag",ssvTerminal.getTag().toString());
				// Seeds snOrMac from the returned MAC so that terminalGet has a value even if the
				// user never edits the field.
				save("snOrMac",terminalInfoList.get(i).get("macAddr"),ssvTerminal.getTag().toString());

				ssvTerminal.setTextView(terminalInfoList.get(i).get("resTypeName") + " MAC");
				ssvTerminal.setRightImageResource(R.drawable.bar_code);
				ssvTerminal.setEditable(true);
				ssvTerminal.setEtFocusable(true);
				ssvTerminal.setOnRightImageClickListener(new SpinnerScanClickListener(this, ssvTerminal));
				ssvTerminal.setOnTextChangedListener(new SnOrMacSpinnerCallback(this, ssvTerminal));
				
				poto.setText("领" + terminalInfoList.get(i).get("resTypeName"));
				
				// The claim button receives the origin view, the entry index and the spinner so it
				// can act on this row's entry.
				poto.setOnClickListener(new TerminalOriginConfirmListener(this, originView, i, ssvTerminal));
				terminalOutLayout.addView(moreView);
				
			}
			
			
		}
		terminalOutLayout.invalidate();
		// Restores the saved snapshot after the terminal data has been written, and then moves
		// focus to the checkbox panel.
		refreshData();
		cbLayout.requestFocus();
	}
	
	/**
	 * 获取SpinnerSelectView对象
	 * @param view
	 * @return
	 */
	private SpinnerSelectView getSpinnerSelectView(View view) {
		if (view.getParent().getParent() instanceof SpinnerSelectView) {
			return (SpinnerSelectView)view.getParent().getParent();
		}
		
		return null;
	}
	/**
	 * 查询集团静态信息获取设备ID
	 */
	@SuppressWarnings("unchecked")
	private void querySoDevice(){
		// Wraps the order number and local network under QUERY_SO_DEVICE_REQUEST; the reply goes
		// to ResInfoLoadCallback.
		final JsonMap deviceData = JsonMap.create();
		deviceData.put("SO_NBR", soNbr)
				.put("LOCAL_NET_ID", SysUser.getLocalNetId());
		final JsonMap cModalMap = JsonMap.create()
				.put("QUERY_SO_DEVICE_REQUEST", deviceData);
		
		new ServiceRequest(
				JSONObject.parseObject(cModalMap.toString()),
				"rms90Itf2MosService", "querySoDevice",
				new ResInfoLoadCallback(this),
				this.getActivity()).send();
	}
 
	final void refreshData(){
		// Writes back the same keys that onStop captured; a key missing from the snapshot sets
		// that widget to an empty string. It needs resInfoView to be built.
		if(saveData != null && saveData.size() > 0){
			// 将保存的数据填回界面
			ViewGroup vg = (ViewGroup) resInfoView.findViewById(ValueConverter.toInt(40000866));
			for (int i = 0; i < vg.getChildCount(); i++) {
    			View v = vg.getChildAt(i);
    			if (v instanceof SpinnerSelectView4C) {
    				SpinnerSelectView4C ssv = (SpinnerSelectView4C)v;
    				ssv.setValue(saveData.getString(ssv.getKeyTag().toString(), ""), saveData.getString(ssv.getValueTag().toString(), ""));
    			} else if (v instanceof EditLabelText4C) {
    				EditLabelText4C elabelEn = (EditLabelText4C)v;
    				elabelEn.setValue(saveData.getString(elabelEn.getTag().toString(), ""));
    			} else if (v instanceof LabelText4C) {
    				LabelText4C lText = (LabelText4C)v;
    				lText.setValue(saveData.getString(lText.getTag().toString(), ""));
    			}
    		}
		}
	}
	

	
	/**选择归档的OBD弹出提示框**/
	private void showCheckObdDialog(String lastObdName,String nowObdName){
		
		// Opens the OBD change confirmation, showing the previous and new OBD names together with
		// a remarks field.
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_view_style);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_check_obd_reswo, null);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		WindowManager m = dialogWindow.getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
		// The width is 70 percent of the display width; for example a 1080-pixel screen gives 756
		// pixels.
		p.width = d.getWidth() * 7 / 10;    //宽度设置为屏幕的0.7
		p.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;  //高度自适应
		dialogWindow.setAttributes(p); 
			
		TextView lastObdNameText = (TextView)view.findViewById(R.id.old_obd_name);		//上次OBD名称
		lastObdNameText.setText(StringUtil.nullToEmpty(lastObdName));
		
		TextView nowObdNamerText = (TextView)view.findViewById(R.id.new_obd_name);		//现在OBD名称
		nowObdNamerText.setText(StringUtil.nullToEmpty(nowObdName));

		EditText remarks = (EditText)view.findViewById(R.id.remarks);
		
		Button sure = (Button)view.findViewById(R.id.btn_confirm); 
		// The confirm listener gets the remarks field and the dialog; no other button is wired
		// here.
		sure.setOnClickListener(new CheckObdTipClickListener(this, remarks, dialog));
		
	
		dialog.show();
	

	}
	
	/**
	 * 清空终端界面，未使用旧设备时按需重新查询终端
	 */
	private void updateView(boolean sameTerminal){
		terminalOutLayout.removeAllViews();
		if(!"Y".equals(map.get("useolddeviceid".toLowerCase()))){
			if(!sameTerminal){
				queryResType();
				doONUOut = true;
			}else{
				doONUOut = false;
			}
		}
	}
 
	 /**
     * 查询可用的ONU类型
     */
	public void queryResType(){
    	// Clears the list before the query so the callback's entries replace the old ones; rows
    	// already in terminalOutLayout are not removed here.
    	terminalInfoList.clear();
        JsonMap json = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
        		.put("areaId", SysUser.getAreaId())
        		.put("soNbr", soNbr)
        		.put("accNbr", accNbr);
      	ServiceRequest req = new ServiceRequest(json.toJSONObject(), 
      			            "rms90Itf2MosService","onuRsQuerySer", new ResConfirm4HBTerminalInfoCallback(this), mActivity);
      	req.send(); 
	}
	
	/**
	 * 查询旧资源信息
	 */
	final void queryOldRes(){
		// Logs handle type "29", then asks queryOldRes for the archived resources of this order
		// and work item; replies go to GponOldInfoCallback, and OldResQueryTimeListener is
		// attached to the same request.
		addSoProcessTime("0", "29");
		JsonMap dataInfo = JsonMap.create();
		JsonMap data = JsonMap.create().put("SO_NBR", soNbr)
								.put("WO_ID", woId)
								.put("LOCAL_NET_ID",SysUser.getLocalNetId()) 
								.put("AREA_ID",SysUser.getAreaId());
		dataInfo.put("QUERY_OLDRES_REQUEST", data);
		// 发送请求
		@SuppressWarnings("unchecked")
		ServiceRequest req = new ServiceRequest(JSONObject.parseObject(dataInfo.toString()), 
				"rms90Itf2MosService", "queryOldRes", new GponOldInfoCallback(this), new OldResQueryTimeListener(this),
				this.getActivity());
		req.send();
	}
	
	/***
	 * 获取归档端口信息
	 */
	final void queryOldPortRes(){
		// Same request body and service method as queryOldRes, but it logs handle type "30" and
		// uses the OBD-specific callback and time listener.
		addSoProcessTime("0", "30");
		JsonMap dataInfo = JsonMap.create(); 
		JsonMap data = JsonMap.create().put("SO_NBR", soNbr)
								.put("WO_ID", woId)
								.put("LOCAL_NET_ID",SysUser.getLocalNetId()) 
								.put("AREA_ID",SysUser.getAreaId());
		dataInfo.put("QUERY_OLDRES_REQUEST", data);
		// 发送请求
		@SuppressWarnings("unchecked")
		ServiceRequest req = new ServiceRequest(JSONObject.parseObject(dataInfo.toString()), 
				"rms90Itf2MosService", "queryOldRes", new ObdOldInfoCallback(this), 
				new OldPortQueryTimeListener(this),this.getActivity());
		req.send(); 
	}
    
	/**
	 * 根据OBD查询联动的OLT和端口
	 */
	final void queryOltAndConnByObd(){
		// The chosen OBD is written to the page first, so it shows before either reply arrives.
		PageBuilder.setValueByName(resInfoView,"obd_id", obdId);
		PageBuilder.setValueByName(resInfoView,"obd_name", obdName);

		JsonMap dataInfo = JsonMap.create();

	    JsonMap data = JsonMap.create().put("LOCAL_NET_ID", SysUser.getLocalNetId()) 
										.put("SO_NBR", soNbr)
							        	.put("DEVICE_TYPE", deviceType)
										.put("DEVICE_ID", obdId)
										.put("RES_ID", "")
										.put("ATOM_RS_ID", atomRsId)
										.put("ACCESS_INFO", JsonMap.create().put("STAFF_ID", SysUser.getStaffId())
																			.put("STAFF_NAME", SysUser.getLoginName()));
	  	dataInfo.put("REL_RES_QUERY_Request", data);
	  	
		//无论是否联动成功，均查询OBD下的空闲端口
		new ServiceRequest(JSONObject.parseObject(dataInfo.toString()),
				"rms90Itf2MosService", "relResQuery", "responseRelRes",this, 
				this.getActivity()).send();
		dataLst.clear();
		/**加载可用端口**/
		JsonMap mMap = JsonMap.create();
		JsonMap mPageInfo = JsonMap.create();
		JsonMap mAccessInfo = JsonMap.create();
		
		mPageInfo.put("PAGE_NO", 1).put("PAGE_SIZE", pageSize);
		mAccessInfo.put("STAFF_ID", SysUser.getLoginName()).put("STAFF_NAME", SysUser.getName());
		mMap.put("LOCAL_NET_ID",SysUser.getLocalNetId())
		.put("DEVICE_ID", obdId)
		.put("QUERY_TYPE","connectors")
		.put("PAGE_INFO",mPageInfo)
		.put("ACCESS_INFO", mAccessInfo);
		JsonMap portMap = JsonMap.create().put(
		"AVIALABLE_PORT_CTR_QUERY_Request", mMap);
			
			new ServiceRequest(JSONObject.parseObject(portMap
			.toString()), "rms90Itf2MosService",
			"avialablePortCtrQuery", "ResponseApinfos",this,
			this.getActivity()).send();
	}
	
	/**
	 * 处理联动OLT及端口的查询结果
	 */
	public void responseRelRes(String info){
		// Reply handler named by string in the relResQuery requests; an empty node list shows "no
		// record".
		JSONObject relRes = com.alibaba.fastjson.JSONObject.parseObject(info);
		
		JSONArray nodes = relRes.getJSONArray("nodes");

		if(nodes == null || nodes.size() == 0){
            AlertDialog.makeToast(getActivity(),
                    AlertDialog.MsgType.INFO, "没有对应的记录").show(); 
		} else {
			for(int i = 0; i < nodes.size(); i++){
				JSONObject node = nodes.getJSONObject(i);
				
				String nodeName = node.getString("nodeName");
				if("RESPONSE".equals(nodeName)){//响应结果
					JSONArray nodes_temp = node.getJSONArray("nodes");
					if(nodes_temp == null || nodes_temp.size() <= 0){
						continue;
					}
					
					String nodeType = null;
					String message = null;
					for(int j = 0; j < nodes_temp.size(); j++){
						JSONObject infoNode = (JSONObject)nodes_temp.get(j);
						if("Return_Code".equals(infoNode.get("nodeName"))){
							nodeType = infoNode.getString("value");
						}else if("Return_Msg".equals(infoNode.get("nodeName"))){
							message = infoNode.getString("value");
						}
					}
					// Only Return_Code "1" shows the message and ends handling.
					if("1".equals(nodeType)){
		             	AlertDialog.makeToast(getActivity(), AlertDialog.MsgType.INFO, message).show(); 
		             	return;
					}
					
				}else{
					// Any node other than RESPONSE triggers a scan of all top-level nodes for the
					// OLT and PON values, followed by a write of olt_name and pon_port_name.
					for(int j = 0; j < nodes.size(); j++){
						JSONObject infoNode = nodes.getJSONObject(j);
						if(infoNode == null){
							continue;
						}
						String key = infoNode.getString("nodeName");
						if(key.equalsIgnoreCase("OLT_NAME")){
							oltName = infoNode.getString("value");
						}else if(key.equalsIgnoreCase("PON_PORT_ID")){
							obdName = infoNode.getString("value");
						}else if(key.equalsIgnoreCase("PON_PORT_NAME")){
							obdCtrId = infoNode.getString("value");
						}
					}
					PageBuilder.setValueByName(resInfoView,"olt_name", oltName);
					PageBuilder.setValueByName(resInfoView,"pon_port_name", obdCtrId);
				}
			}
		}
	}
	    
	/**
	 * Key of the cached page definition, the same string that createResInfoPanel checks with
	 * contains.
	 */
	public String getViewID() {
		return "40000865";
	}
	
	/**
	 * 储存界面信息
	 * @param type
	 * @param value
	 * @param tag
	 */
	public void save(String type,String value,String tag){
		// Sets the given field on every entry whose tag matches; an unknown tag changes nothing.
		for(int i = 0;i < terminalInfoList.size();i++){
			if(tag.equals(terminalInfoList.get(i).get("tag"))){
				terminalInfoList.get(i).put(type, value);
			}
		}
	}

	/**
	 * 终端来源下拉框点击事件
	 */
	public void selectOrignClick(View view){
		// Clears flag so that the dictionary result for request 582 goes to the main page. The key
		// and value node names come from mResOrigin's tags, so the returned extras keys match the
		// page tags.
		flag = "";
	    Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
	    intent.putExtra("title", "终端来源");
	    intent.putExtra("categoryId", "2018031301");
	    intent.putExtra("serverName", "rms90Itf2MosService");
	    intent.putExtra("methodName", "queryDictionaryByParameter");
	    intent.putExtra("keyNodeName", StringUtil.nullToEmpty(mResOrigin.getKeyTag()));
	    intent.putExtra("valueNodeName", StringUtil.nullToEmpty(mResOrigin.getValueTag()));
	    startActivityForResult(intent, 582);  
	}
	
	/**
     * 选择设备
     */
	public void selectedDevice(View view){
		// Logs handle type "33" and opens the device picker for device type "20017", which returns
		// result code 15.
		addSoProcessTime("0", "33");
	    Intent intent = new Intent(getActivity(), DeviceSelectedActivity.class);
	    Bundle b = new Bundle();
	    b.putString("soNbr",soNbr);
	    b.putString("deviceType", "20017");
	    b.putString("requestClass", this.getClass().getName());
	    b.putString("serviceName", "rms90Itf2MosService");
	    b.putInt("resultCode", 15);
	    intent.putExtras(b);
	    startActivityForResult(intent, 15);
	    // 记录上次归档的OBD,以做联动
	    mLastObdId = StringUtil.nullToEmpty(obdDeviceSpinner.getValue());
	    mLastObdName = StringUtil.nullToEmpty(obdDeviceSpinner.getKeyText());
	}
	
	/**
	 * 选择厂商
	 *
	 */
	public void selectedFactory(View view){
		// Opens the factory picker only for self-provided devices of type "2015" or "501"; other
		// types do nothing, and an empty isSelf does nothing.
		if(isSelf.equals("Y"))
		{
		if("2015".equals(uiVariable) || "501".equals(uiVariable)){
			Intent intent = new Intent("com.talrivex.res.asgn.activity.FactoryQryHBActivity");
			Bundle b = new Bundle();
			b.putString("requestClass", this.getClass().getName());
			b.putInt("resultCode", FACTORY_RESULT_CODE);
			b.putString("serviceName", "rms90Itf2MosService");
			intent.putExtras(b);
			startActivityForResult(intent, FACTORY_RESULT_CODE);
			}
		}
		else if(isSelf.equals("N")){
			Toast.makeText(getActivity(), "非自备猫不能录入终端信息", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * 选择型号
	 *
	 */
	public void selectedModem(View view){
		// The model picker needs a factory id first, which it passes on as factory_id.
		if(isSelf.equals("Y")){
			if ("2015".equals(uiVariable) || "501".equals(uiVariable)) {
				String factoryID = ssvFactory.getValue();
				if (StringUtil.isEmpty(factoryID)) {
					Toast.makeText(getActivity(), "请先选择厂商", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(getActivity(), ModuleQryHBActivity.class);
					Bundle b = new Bundle();
					b.putString("factory_id", factoryID);
					b.putString("serviceName", "rms90Itf2MosService");
					b.putString("requestClass", this.getClass().getName());
					b.putInt("resultCode", MODULE_RESULT_CODE);
					intent.putExtras(b);
					startActivityForResult(intent, MODULE_RESULT_CODE);
				}
			}
		}else if(isSelf.equals("N")){
			Toast.makeText(getActivity(), "非自备猫不能录入终端信息", Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
     * onu选择设备
     */
    public void selectedOnuDevice(View view){
        // Uses the same result code 15 as selectedDevice, so its result goes through the same
        // branch, where a returned onu_id drives the ONU path.
        Intent intent = new Intent(getActivity(), DeviceSelectedActivity.class);
        Bundle b = new Bundle();
        b.putString("soNbr",soNbr);
        String deviceType = "";

        deviceType = "6002";

        b.putString("deviceType",deviceType);
        b.putString("requestClass", this.getClass().getName());
        b.putString("serviceName", "rms90Itf2MosService");
        b.putInt("resultCode", 15);
        intent.putExtras(b);
        startActivityForResult(intent, 15);
    }
    
	/**
     * 选择端口
     */
	public void selectedPort(View view){
		// Device types "2015" and "501" query connectors of the OBD, "2012" queries ports of the
		// ONU, and any other type does nothing; the picker returns result code 16, which the
		// generic branch stores as res_id and res_name.
		if (("2015").equals(uiVariable) || ("501").equals(uiVariable))
		{
			if(StringUtil.isEmpty(obdDeviceSpinner.getValue().toString())){
				Toast.makeText(getActivity(), "请先选择设备!", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(getActivity(), PortSelectedActivity.class);
			Bundle b = new Bundle();
			b.putString("DEVICE_ID",obdDeviceSpinner.getValue().toString());
			b.putString("QUERY_TYPE","connectors");
			b.putString("requestClass", this.getClass().getName());
			b.putString("serviceName", "rms90Itf2MosService");
			b.putInt("resultCode", 16);
			intent.putExtras(b);
			startActivityForResult(intent, 16);
		} else if ("2012".equals(uiVariable)) {
			if(StringUtil.isEmpty(onuDeviceView.getValue().toString())){
				Toast.makeText(getActivity(), "请先选择设备!", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(getActivity(), PortSelectedActivity.class);
			Bundle b = new Bundle();
			b.putString("DEVICE_ID",onuDeviceView.getValue().toString());
			b.putString("QUERY_TYPE","port");
			b.putString("requestClass", this.getClass().getName());
			b.putString("serviceName", "rms90Itf2MosService");
			b.putInt("resultCode", 16);
			intent.putExtras(b);
			startActivityForResult(intent, 16);
		}
	}
	
	/**
	 * 添加/选择终端
	 */
	public void selectedTerminal(View view){
		// Logs handle type "32" and opens the terminal list for the account; its result code 23
		// fills the full resource set.
		addSoProcessTime("0", "32");
		Intent intent = new Intent(getActivity(), TerminalListManagerActivity.class);
		Bundle b = new Bundle();
		b.putString("serviceName", "rms90Itf2MosService");
		b.putString("accNbr", accNbr);
		b.putInt("resultCode", 23);
		intent.putExtras(b);
		startActivityForResult(intent, 23);
	}
	

	/**
	 * 将界面指定的组件，数值或其它信息放入Map中
	 * @param tag 组件的标记值
	 * @param value 要存的内容
	 */
	public void setViewMap(String tag,String value){
		// Stores the value only when a view has exactly this tag; the lookup is case-sensitive
		// while the stored key is lowercased, so for example tag "SN" with a view tagged "sn"
		// stores nothing.
		View view = this.resInfoView.findViewWithTag(tag);

		if(null != view){
			this.map.put(tag.toLowerCase(), value);
		}
	}
	
	public JsonMap viewData(){
		JsonMap result = null;
		try {
			// Returns null after showing the error message when collection throws a UIException,
			// which terminalGetONU checks.
			result = PageBuilder.collectData(resInfoView);
		}  catch (UIException e){
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
}
