/*
 * Drives a device reception page for one work order. attachActivity calls loadData, whose callback
 * fills the view and may then call queryTerminal. Activity results from pickers and scanners write
 * values into the ONT, IPTV, home gateway or router sections. submit validates through getMsg,
 * then sends one terminalList entry per device section chosen by terminalType. readIntent and
 * attachView need to run before attachActivity, so that requests carry the order numbers and
 * callbacks can reach the view. The other requests go to the same services with callbacks built
 * around this presenter, which read its package-visible fields.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.asgn.listener.ResAsgnBaseListener;
import com.talrivex.res.asgn.view.RouteConfigView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class DeviceReceptionPresenter extends BasePresenter implements ResAsgnBaseListener {
	/**
	 * Set in attachActivity; used as the context for every ServiceRequest and by the callbacks for
	 * toasts and finish.
	 */
	Activity activity;
	/**
	 * Filled from useTerminalType by DeviceInitCallback. Only "1", "2", "3", "5" and "9" are
	 * checked by getMsg and added by submit; any other value sends an empty terminalList.
	 */
	String terminalType;
	RouteConfigView view;
	/**
	 * Comes from the intent's "rate" extra. It is written into the view on init and sent only for
	 * type "1"; type "2" sends an empty rate.
	 */
	String rate;
	private String workOrderNbr;
	private String soNbr;
	// 是否使用旧光猫 Y:是；N:否
	String isUseOldOnt = "N";
	/**
	 * Final, so callbacks always see the same list instance; loadExpCodes clears it before each
	 * request.
	 */
	final ArrayList<Map<String, String>> expCodeList = new ArrayList<Map<String, String>>();
	String[][] dataTable = null;
	/**
	 * Passed to genBackDialog by refresh; when it is empty, refresh also reloads the codes.
	 */
	List<String> dialogItems = new ArrayList<String>();
	/**
	 * Both lists are cleared at the start of every queryTerminal call.
	 */
	ArrayList<HashMap<String, String>> deviceList = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> routerList = new ArrayList<HashMap<String, String>>();;

	/** 工单类型 **/
	private String workItemType;

	/**
	 * Builds a new map on each call, so every terminalList entry is independent. workOrderNbr is
	 * sent as both woNbr and resWorkItemId.
	 */
	private JsonMap baseParams() {
		return JsonMap.create().put("username", SysUser.getLoginName()).put("soNbr", soNbr).put("woNbr", workOrderNbr)
				.put("resWorkItemId", workOrderNbr).put("resWorkItemType", workItemType).put("isUseOldOnt", isUseOldOnt)
				.put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no data is ignored. Cases that loop over extras are wrapped in try, so a
		// missing bundle is logged and skipped.
		if (data != null) {
			Bundle extras = data.getExtras();
			switch (requestCode) {
			case 574:// 选择ONT模板
				try {
					// 模板Id 与模板名称清空
					PageBuilder.setValueByName(view.getOntLayout(), "templateId", "");
					PageBuilder.setValueByName(view.getOntLayout(), "templateName", "");
					Set<String> keys = extras.keySet();
					for (String key : keys) {
						if (!StringUtil.isEmpty(key)) {
							PageBuilder.setValueByName(view.getOntLayout(), key, extras.getString(key));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 600:
				String mac = data.getStringExtra("result");
				try {
					PageBuilder.setValueByName(view.getOntLayout(), "macAddress", mac);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 627:
				String routerMac = data.getStringExtra("result");
				try {
					// The row index comes from getItemClickEventRouteLayout, so the value lands in
					// the router row whose click started the request.
					PageBuilder.setValueByName(view.getRouterLayout().getChildAt(view.getItemClickEventRouteLayout()),
							"macAddress", routerMac);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				String homeGatewayMac = data.getStringExtra("result");
				try {
					PageBuilder.setValueByName(view.getHomeGateway(), "macAddress", homeGatewayMac);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 601:
				String iPTVMac = data.getStringExtra("result");
				try {
					PageBuilder.setValueByName(view.getIPTVLayout(), "macAddress", iPTVMac);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 625: {
				// ONT扫一扫
				String macAdress = StringUtil.toStr(data.getStringExtra("macAddress"));
				if (!StringUtil.isEmpty(macAdress)) {
					PageBuilder.setValueByName(view.getOntLayout(), "macAddress", macAdress);
					// Passing null leaves terminalType out of the check request.
					this.checkMac(macAdress, null);
				}
				break;
			}
			case 626: {
				// IPTV扫一扫
				String macAdress = StringUtil.toStr(data.getStringExtra("macAddress"));
				if (!StringUtil.isEmpty(macAdress)) {
					PageBuilder.setValueByName(view.getIPTVLayout(), "macAddress", macAdress);
					// Same as the ONT scan, but the check sends terminalType "8" and fills the
					// IPTV section.
					this.checkMac(macAdress, "8");
				}
				break;
			}
			case 576: {
				try {
					Set<String> keys = extras.keySet();
					for (String key : keys) {
						if (!StringUtil.isEmpty(key)) {
							PageBuilder.setValueByName(view.getOntLayout(), key, extras.getString(key));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 575: {
				try {
					Set<String> keys = extras.keySet();
					for (String key : keys) {
						if (!StringUtil.isEmpty(key)) {
							PageBuilder.setValueByName(view.getIPTVLayout(), key, extras.getString(key));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 628:
				try {
					Set<String> keys = extras.keySet();
					for (String key : keys) {
						if (!StringUtil.isEmpty(key)) {
							PageBuilder.setValueByName(view.getRouterLayout().getChildAt(view.getItemClickEventRouteLayout()), key, extras.getString(key));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Any other request code spreads its extras over the whole page by key.
			default:// 填充扫码等接收返回的值
				try {
					Set<String> keys = extras.keySet();
					for (String key : keys) {
						if (!StringUtil.isEmpty(key)) {
							PageBuilder.setValueByName(view.getView(), key, extras.getString(key));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	@Override
	public void attachActivity(Activity activity) {
		this.activity = activity;
		// Loading starts as soon as the activity is attached, so soNbr and workOrderNbr must
		// already be read.
		this.loadData();
	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		// Missing extras default to empty strings, never null.
		soNbr = arguments.getString("soNbr", "");
		workOrderNbr = arguments.getString("workItemId", "");
		workItemType = arguments.getString("workItemType", "");
		rate = arguments.getString("rate", "");

	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		// The view must be a RouteConfigView, or this cast throws ClassCastException.
		this.view = (RouteConfigView) view;
	}

	// ONT设备校验
	public void checkOntDevice(String mac) {
		// The fields are nested under CheckOntReq; CheckOntCallback handles the reply.
		JsonMap map = JsonMap.create().put(
				"CheckOntReq",
				JsonMap.create().put("soNbr", soNbr).put("mac", mac).put("areaId", SysUser.getAreaId())
						.put("localNetId", SysUser.getLocalNetId()));
		new ServiceRequest(map.toJSONObject(), "rms652MosService", "grabOrderDeviceReceptionCheckOnt",
				new CheckOntCallback(this), activity).execute();
	}

	@Override
	protected void putExtra(String key, String value) {
		// Values stored here are copied into the submit request for terminal types "1" and "2".
		params.put(key, value);
	}

	// MAC地址校验
	public void checkMac(String mac, String type) {
		// macAddress 设备mac地址；localNetId 当前网络ID；areaId 当前区域id；
		// 非必填项：terminalType '8':IPTV'
		JsonMap macMap = JsonMap.create().put("macAddress", mac).put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
		// An empty type leaves terminalType out of the request; the same type is also given to
		// FillOntFormCallback.
		if (!StringUtil.isEmpty(type))
			macMap.put("terminalType", type);
		JsonMap map = JsonMap.create().put("CheckMacReq", macMap);
		new ServiceRequest(map.toJSONObject(), "rms2MosService", "checkMac", new FillOntFormCallback(this, type),
				activity).execute();
	}

	public ArrayList<HashMap<String, String>> getDeviceList() {
		return deviceList;
	}

	public void rollOut(String fallBackReason, String optNote) {
		JsonMap req = JsonMap.create().put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId())
				.put("operatorName", SysUser.getLoginName()).put("failedReason", fallBackReason)
				.put("description", optNote).put("workItemIds", workOrderNbr);

		// Only the single current workOrderNbr is sent as workItemIds.
		new ServiceRequest(req.toJSONObject(), "rms652MosService", "rollOutOrder", new ResultHandlerCallback(this),
				activity).execute();
	}

	@Override
	public void loadData() {
		// soNbr 业务订单ID； localNetId 当前网络ID；areaId 当前区域id；woNbr 工单id
		JsonMap map = JsonMap.create().put("soNbr", soNbr).put("woNbr", workOrderNbr)
				.put("localNetId", SysUser.getLocalNetId()).put("areaId", SysUser.getAreaId());

		new ServiceRequest(map.toJSONObject(), "rms652MosService", "grabOrderDeviceReceptionInit",
				new DeviceInitCallback(this), activity).execute();
	}

	public ArrayList<HashMap<String, String>> getRouterList() {
		return routerList;
	}

	@Override
	public void submit() {
		// Validation runs first; a non-empty message is shown and nothing is sent.
		Msg msg = getMsg();
		if (!StringUtil.isEmpty(msg.getMsgInfo())) {
			viewController.showAlertDialog(msg.getMsgInfo());
			return;
		}
		JSONArray terminalList = new JSONArray();

		if ("1".equalsIgnoreCase(terminalType)) {
			JsonMap jMap = baseParams();
			// Params go into the map first, then the fixed terminalType and rate, then the ONT
			// section's view data.
			for (String key : params.keySet()) {
				try {
					jMap.put(key, StringUtil.toStr(params.get(key)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			jMap.put("terminalType", "1");
			jMap.put("rate", rate);
			View v = view.getOntLayout();
			view.getViewData(v, null, jMap);
			terminalList.add(jMap.toJSONObject());
		} else if ("2".equalsIgnoreCase(terminalType)) {
			JsonMap ontMap = baseParams();
			for (String key : params.keySet()) {
				try {
					ontMap.put(key, StringUtil.toStr(params.get(key)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Type "2" sends two entries built from the same params: the ONT section as
			// terminalType "1" and the IPTV section as "8", both with an empty rate.
			ontMap.put("terminalType", "1");
			ontMap.put("rate", "");
			View v = view.getOntLayout();
			view.getViewData(v, null, ontMap);
			terminalList.add(ontMap.toJSONObject());
			JsonMap iptvMap = baseParams();
			for (String key : params.keySet()) {
				try {
					iptvMap.put(key, StringUtil.toStr(params.get(key)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			iptvMap.put("terminalType", "8");
			iptvMap.put("rate", "");
			View iptvV = view.getIPTVLayout();
			view.getViewData(iptvV, null, iptvMap);
			terminalList.add(iptvMap.toJSONObject());
		} else if ("3".equalsIgnoreCase(terminalType)) {
			// Type "3" sends the home gateway as terminalType "2" and the IPTV section as "8";
			// params are not copied for either.
			JsonMap gatewayJMap = baseParams();
			gatewayJMap.put("terminalType", "2");
			View gatewayV = view.getHomeGateway();
			view.getViewData(gatewayV, null, gatewayJMap);
			terminalList.add(gatewayJMap.toJSONObject());

			JsonMap jMap = baseParams();
			jMap.put("terminalType", "8");
			View v = view.getIPTVLayout();
			view.getViewData(v, null, jMap);
			terminalList.add(jMap.toJSONObject());
		} else if ("5".equalsIgnoreCase(terminalType)) {
			JsonMap jMap = baseParams();
			jMap.put("terminalType", "8");
			View v = view.getIPTVLayout();
			view.getViewData(v, null, jMap);
			terminalList.add(jMap.toJSONObject());
		} else if ("9".equalsIgnoreCase(terminalType)) {
			JsonMap jMap;
			// Example: a router layout with 3 children gives 2 entries, for children 1 and 2; each
			// entry's soRsId comes from its row's tag.
			for (int i = 0; i < view.getRouterLayout().getChildCount(); i++) {
				if (i == 0) {// 提示UI不算路由器设备
					continue;
				}
				jMap = baseParams();
				View v = view.getRouterLayout().getChildAt(i);
				view.getViewData(v, null, jMap);
				jMap.put("terminalType", "9");
				jMap.put("soRsId", StringUtil.toStr(v.getTag()));
				terminalList.add(jMap.toJSONObject());
			}
		}

		// The request is sent even when terminalList is empty.
		JSONObject jsonParams = new JSONObject();
		jsonParams.put("terminalList", terminalList);
		jsonParams.put("staffId", SysUser.getLoginName());

		new ServiceRequest(jsonParams, "rms652MosService", "grabOrderDeviceReceptionConfirm",
				new DeviceConfirmCallback(this), activity).execute();
	}

	@Override
	public Msg getMsg() {
		// Code 0 with empty text means the form passed. Within a section, the first empty field
		// sets the message.
		Msg msg = new Msg(0, "");
		if ("1".equalsIgnoreCase(terminalType)) {
			JsonMap gatewayjMap = JsonMap.create();
			View v = view.getOntLayout();
			view.getViewData(v, null, gatewayjMap);
			if (StringUtil.isEmpty(gatewayjMap.get("macAddress"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT MAC地址不能为空!");
			} else if (StringUtil.isEmpty(gatewayjMap.get("factoryId"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT生产厂商不能为空！");
			}  else if (StringUtil.isEmpty(gatewayjMap.get("templateId"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT模板不能为空!");
			} else if (StringUtil.isEmpty(gatewayjMap.get("deviceProtocolId"))) {
				msg.setCode(1);
				msg.setMsgInfo("设备支持协议不能为空！");
			} else if (StringUtil.isEmpty(gatewayjMap.get("ontSys"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT制式不能为空!");
			}
		} else if ("2".equalsIgnoreCase(terminalType)) {
			JsonMap gatewayjMap = JsonMap.create();
			View v = view.getOntLayout();
			view.getViewData(v, null, gatewayjMap);
			if (StringUtil.isEmpty(gatewayjMap.get("macAddress"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT MAC地址不能为空!");
			} else if (StringUtil.isEmpty(gatewayjMap.get("factoryId"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT生产厂商不能为空！");
			}  else if (StringUtil.isEmpty(gatewayjMap.get("templateId"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT模板不能为空!");
			} else if (StringUtil.isEmpty(gatewayjMap.get("deviceProtocolId"))) {
				msg.setCode(1);
				msg.setMsgInfo("设备支持协议不能为空！");
			} else if (StringUtil.isEmpty(gatewayjMap.get("ontSys"))) {
				msg.setCode(1);
				msg.setMsgInfo("ONT制式不能为空!");
			}

			// For types "2" and "3" the IPTV check runs after the first section, so when both
			// fail, the IPTV message replaces the earlier one.
			JsonMap jMap = JsonMap.create();
			View hv = this.view.getIPTVLayout();
			view.getViewData(hv, null, jMap);
			if (StringUtil.isEmpty(jMap.get("macAddress"))) {
				msg.setCode(1);
				msg.setMsgInfo("IPTV MAC地址不能为空!");
			}
		} else if ("3".equalsIgnoreCase(terminalType)) {
			JsonMap gatewayjMap = JsonMap.create();
			View v = view.getHomeGateway();
			view.getViewData(v, null, gatewayjMap);
			if (StringUtil.isEmpty(gatewayjMap.get("macAddress"))) {
				msg.setCode(1);
				msg.setMsgInfo("家庭网关MAC地址不能为空!");
			}

			JsonMap jMap = JsonMap.create();
			View hv = view.getIPTVLayout();
			view.getViewData(hv, null, jMap);
			if (StringUtil.isEmpty(jMap.get("macAddress"))) {
				msg.setCode(1);
				msg.setMsgInfo("IPTV MAC地址不能为空!");
			}
		} else if ("5".equalsIgnoreCase(terminalType)) {
			JsonMap jMap = JsonMap.create();
			View v = view.getIPTVLayout();
			view.getViewData(v, null, jMap);
			if (StringUtil.isEmpty(jMap.get("macAddress"))) {
				msg.setCode(1);
				msg.setMsgInfo("IPTV MAC地址不能为空!");
			}
		} else if ("9".equalsIgnoreCase(terminalType)) {
			// One map is created before the loop and reused for every router row; the method
			// returns at the first row whose macAddress is empty.
			JsonMap jMap = JsonMap.create();
			for (int i = 0; i < view.getRouterLayout().getChildCount(); i++) {
				if (i == 0) {// 提示UI不算路由器设备
					continue;
				}
				View v = view.getRouterLayout().getChildAt(i);
				view.getViewData(v, null, jMap);
				if (StringUtil.isEmpty(jMap.get("macAddress"))) {
					msg.setCode(1);
					msg.setMsgInfo("路由器 MAC地址不能为空!");
					return msg;
				}
			}
		}
		return msg;
	}

	@Override
	public void refresh() {
		// The back dialog is built from the current items; an empty list then triggers loading the
		// failure reasons.
		this.view.genBackDialog(soNbr, dialogItems);
		if (dialogItems == null || dialogItems.size() <= 0) {
			this.loadExpCodes();
		}
	}

	/**
	 * 查询旧ONT信息
	 */
	public void queryOldOntDevice() {
		JsonMap jMap = JsonMap
				.create()
				.put("QueryOldOntDeviceReq",
						JsonMap.create().put("soNbr", soNbr).put("areaId", SysUser.getAreaId())
								.put("localNetId", SysUser.getLocalNetId()));
		new ServiceRequest(jMap.toJSONObject(), "rms652MosService", "queryOldOntDevice", new OldOntQueryCallback(this),
				activity).execute();
	}

	public void loadExpCodes() {
		// Cleared before the request, so an earlier load does not leave stale codes.
		expCodeList.clear();
		JsonMap jMap = JsonMap.create().put("LocalNetId", SysUser.getLocalNetId()).put("ExtSoNbr", soNbr)
				.put("woNbr", workOrderNbr);
		new ServiceRequest(jMap.toJSONObject(), "rms652MosService", "WFS_EXP_CODE", new FailReasonListCallback(this),
				activity).execute();
	}
	
	/**
	 * Clearing both lists first keeps results from piling up when the query runs again.
	 */
	final void queryTerminal(String obdId) {
		deviceList.clear();
		routerList.clear();
		JsonMap jMap = JsonMap.create().put(
				"TerminalQueryReq",
				JsonMap.create().put("soNbr", soNbr).put("terminalType", terminalType)
						.put("localNetId", SysUser.getLocalNetId()).put("serviceAreaId", SysUser.getAreaId())
						.put("obdId", obdId).put("staffId", SysUser.getLoginName()));
		new ServiceRequest(jMap.toJSONObject(), "rms652MosService", "terminalQuery",
				new TerminalQueryCallback(this), activity).execute();
	}

	// 按冒号或竖线拆分
	String[] splitValues(String code) {
		// Example: "a:b|c" gives [a, b, c], and "a::b" gives [a, b] because + merges runs of
		// separators. ":a" gives ["", a], while trailing empty parts are dropped.
		return Pattern.compile("[:|]+").split(code);
	}
}
