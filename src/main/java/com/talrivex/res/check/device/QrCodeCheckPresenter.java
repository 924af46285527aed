/*
 * Runs the paged QR code check query for the device list and opens a device's detail page when a
 * row is chosen. loadData reads the isCheck and isSuccess filters from the page arguments and,
 * once an adapter is set, calls queryQrCodeCheck. That method builds the request from the
 * arguments and the signed-in user and hands the response to QrCodeCheckQueryCallback, which fills
 * the items list, the paging state and the footer through this presenter's package-visible fields.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.talrivex.res.check.activity.DeviceInspectFragmentActivity;
import com.talrivex.res.check.adapter.DeviceInspectAdapter;
import com.talrivex.res.check.presenter.BackListener;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.res.check.view.FooterView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;

import java.util.Map;
import java.util.Set;

public class QrCodeCheckPresenter extends ListPage implements BackListener {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	Activity activity;
	FooterView view;
	private String checkState = "";
	private String successState = "";
	DeviceInspectAdapter adapter;

	public QrCodeCheckPresenter() {
	}

	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		this.activity = activity;
		// The page size is 10. loadData runs here, but it sends a query only if setAdapter has
		// already run.
		pageInfo = new PageInfo(10);
		loadData();
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = (DeviceInspectAdapter) adapter;
		this.adapter.setItems(items);
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		this.view = (FooterView) view;
	}

	public void queryQrCodeCheck(String isCheck, String isSuccess, boolean loadMoreBool) {
		// A true flag starts over: items and paging are reset before the page number is taken, and
		// the same flag tells the callback to clear the items again when the response arrives.
		if (loadMoreBool) {
			items.clear();
			pageInfo.reset();
		}
		JsonMap req = null;
		if (arguments != null) {
			req = JsonMap.create()
					.put("QRCodeCheckReq", JsonMap.create()
							.put("areaId", arguments.getString("areaId", ""))
							.put("isCheck", isCheck)
							.put("isSuccess", isSuccess)
							.put("stationId", arguments.getString("stationId", ""))
							.put("roomId", arguments.getString("roomId", ""))
							.put("resSpecId", arguments.getString("resSpecId", ""))
							.put("name", arguments.getString("name", "")))
					.put("staffInfo", JsonMap.create()
							.put("localNetId", SysUser.getLocalNetId())
							.put("areaId", SysUser.getAreaId())
							.put("staffId", SysUser.getStaffId())
							.put("staffName", SysUser.getName()))
					.put("pageInfo", JsonMap.create().put("pageNo", pageInfo.nextPage())
                        .put("pageSize", pageInfo.getPageSize()));
			// Missing filter arguments are sent as empty strings. The page number comes from
			// pageInfo.nextPage(), and the page size comes from the PageInfo created in
			// attachActivity.
			ServiceRequest request = new ServiceRequest(req.toJSONObject(), "rms90Business2MosService",
					"queryQrCodeCheckByCondition", new QrCodeCheckQueryCallback(this, loadMoreBool), activity);
			request.send();
		}
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	public void showDeviceDetail(int pos) {
		// Every field of the row is copied as a String extra. QrCodeCheckQueryCallback stores
		// every value as a String, so the cast holds for the rows it builds.
		Map item = items.get(pos);
		if (item != null) {
			String resSpecId = this.arguments.getString("resSpecId", "");
			String resSpecName = this.arguments.getString("resSpecName", "");
			String resId = (String) item.get("resId");

			Intent intent = new Intent(activity, DeviceInspectFragmentActivity.class);
			for (String key : (Set<String>) item.keySet()) {
				intent.putExtra(key, (String) item.get(key));
			}

			Bundle bundle;
			// The branch follows the resSpecId in the page arguments, not the one in the row.
			// These three codes are the ones that QrCodeCheckFilterPresenter.loadData produces
			// from "91", "60001" and "60002", and each branch sends that earlier code back as type
			// and deviceType. The bundle is added after the row fields, so its keys replace any
			// row values with the same name.
			if ("101003".equalsIgnoreCase(resSpecId)) {
				bundle = ParamsUtil.initParams("UPDATE", "91");
				bundle.putString("device_id", resId);
				intent.putExtra("deviceId", resId);
				bundle.putString("type", "91");
				bundle.putString("deviceType", "91");
				bundle.putString("resSpecId", "101003");
				intent.putExtra("isShowingFootView", true);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else if ("401101".equalsIgnoreCase(resSpecId)) {
				bundle = ParamsUtil.initParams("UPDATE", "60001");
				bundle.putString("device_id", resId);
				intent.putExtra("deviceId", resId);
				bundle.putString("type", "60001");
				bundle.putString("deviceType", "60001");
				bundle.putString("resSpecId", "401101");
				intent.putExtra("isShowingFootView", true);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else if ("401102".equalsIgnoreCase(resSpecId)) {
				bundle = ParamsUtil.initParams("UPDATE", "60002");
				bundle.putString("device_id", resId);
				intent.putExtra("deviceId", resId);
				bundle.putString("type", "60002");
				bundle.putString("deviceType", "60002");
				bundle.putString("resSpecId", "401102");
				intent.putExtra("isShowingFootView", true);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else if (!ServiceCodes.isBroadbandServiceCode(resSpecId) && !ServiceCodes.isLeasedLineCode(resSpecId) && !ServiceCodes.isAccessCode(resSpecId)) {
				AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO, resSpecName + "暂不支持查看详情!").show();
			} else {
				intent.putExtra("deviceId", resId);
				intent.putExtra("resSpecId", resSpecId);
				intent.putExtra("deviceSubTypeName", resSpecName);
				intent.putExtra("action", "show");
				intent.putExtra("isShowingFootView", true);
				activity.startActivity(intent);
			}

		}
	}

	@Override
	public void loadData() {
		this.items.clear();
		this.checkState = this.arguments.getString("isCheck", "");
		// isSuccess is used only when isCheck is "Y" in any case. For example, isCheck "N" with
		// isSuccess "Y" queries with isSuccess "", which matches the filter page rule that a
		// passed check must also be inspected.
		this.successState = "Y".equalsIgnoreCase(this.arguments.getString("isCheck", "")) ? this.arguments.getString("isSuccess", "") : "";
		if (this.adapter != null) {
			items.clear();
			this.pageInfo.reset();
			this.adapter.notifyDataSetChanged();
			queryQrCodeCheck(this.checkState, this.successState, true);
		}
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
