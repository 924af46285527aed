/*
 * Loads one module's details by id and saves edits back, each through a single service request.
 * attachActivity supplies the context, readIntent reads the module id, and reset wires the two
 * status spinners and then calls loadData, so these run before any request. Page values gathered
 * through putExtra into params form the save body in submit, after getMsg finds no validation
 * message. Dialog results under request code 582 are written straight into same-named page fields.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ResetListener;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * 模块详情
 */
public class ModuleEditFragment extends BasePresenter implements ResetListener {
	/**
	 * 关联的Activity
	 */
	Activity activity;

	/**
	 * 上下文
	 */
	Context context;
	/**
	 * 模块id
	 */
	private String moduleId;

	public ModuleEditFragment() {
	}

	/**
	 * Only request code 582 is handled: each extra key is written into the page field of that
	 * name. A null intent or any other code changes nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 当data不为空时
		if (data != null) {
			// 获取data的extra
			Bundle bundle = data.getExtras();

			// 如果请求码为582
			if (582 == requestCode) {
				//  foreach bundle
				for (String string : bundle.keySet()) {
					// 设置值
					PageBuilder.setValueByName(this.viewController.getView(), string, bundle.getString(string));
				}
			}
		}
	}

	/**
	 * 当Fragment与Activity发生关联时调用
	 *
	 * @param activity Activity对象
	 */
	@Override
	public void attachActivity(Activity activity) {
		// The superclass attach runs first. The context stored here is what loadData, submit and
		// the error toast pass on, so they depend on attachment having happened.
		super.attachActivity(activity);
		// 设置上下文
		context = activity;
		// 关联的Activity
		this.activity = activity;
	}

	@Override
	public void readIntent(Intent data) {
		// The base-class reading runs before moduleId is taken from arguments. loadData and submit
		// both send this id.
		super.readIntent(data);
		// 获取模块id
		this.moduleId = this.arguments.getString("moduleId", "");
	}


	/**
	 * Stores each page value in params; submit later reads name, code, busiSts, maintSts and
	 * remarks from this map.
	 */
	@Override
	protected void putExtra(String key, String value) {
		// 设置值
		params.put(key, value);
	}

	/**
	 * 重置点击事件
	 */
	@Override
	public void reset() {
		// 动作状态
		SpinnerSelectView actSpinnerSelectView = (SpinnerSelectView) viewController
				.getView().findViewById(R.id.busi_sts);
		// setOnClickListener replaces any earlier listener, so repeated resets don't stack
		// handlers. Each reset also refetches the module through loadData.
		actSpinnerSelectView.setOnClickListener(new BusiStsClickListener(this, actSpinnerSelectView));
		// 维护状态
		SpinnerSelectView maintStsSpinnerSelectView =
				(SpinnerSelectView) viewController.getView().findViewById(R.id.maint_sts);

		maintStsSpinnerSelectView.setOnClickListener(new MaintStsClickListener(this,
				maintStsSpinnerSelectView));
		// 加载数据
		loadData();
	}

	/**
	 * 请求模块信息
	 */
	@Override
	public void loadData() {

		JsonMap jsonMap = JsonMap.create();
		// 模块id
		jsonMap.put("moduleId", this.moduleId);
		// 操作类型  模块详情
		jsonMap.put("operation_type", "module_dialog");
		// The request body carries only moduleId and the operation type. The reply goes to
		// ModuleInfoCallback and ListNoOpListener, both built with this presenter.
		ServiceRequest serviceRequest = new ServiceRequest(jsonMap.toJSONObject(),
				"rms90Business2MosService", "asgnResInterface", new ModuleInfoCallback(this),
				new ListNoOpListener(this), context);

		serviceRequest.send();
	}

	/**
	 * 模块保存点击事件
	 */
	@Override
	public void submit() {
		// 获取错误信息
		Msg msg = this.getMsg();
		//  如果错误信息不为空
		if (msg != null) {
			// Validation runs before anything is built: any message from getMsg is shown as an
			// error toast, and submit returns without sending a request.
			android.widget.Toast alertDialog = AlertDialog.makeToast(context, MsgType.ERROR, msg.getMsgInfo());
			alertDialog.show();
			return;
		}
		// The save body nests moduleInfo, made of moduleId plus values from params, and staffInfo,
		// made of the current SysUser, under moduleEditSaveReq.
		JsonMap jsonMapReq = JsonMap.create()
				// 模块参数集合
				.put("moduleEditSaveReq",
						// 模块参数集合
						JsonMap.create()
								// 模块信息
								.put("moduleInfo",
										JsonMap.create()
												// 模块id
												.put("moduleId", this.moduleId)
												// 模块名称
												.put("name", this.params.get("name"))
												// 模块编码
												.put("code", this.params.get("code"))
												// 动作状态
												.put("busiSts", this.params.get("busiSts"))
												// 维护状态
												.put("maintSts", this.params.get("maintSts"))
												// 描述
												.put("remarks", this.params.get("remarks")))

								// 人员信息
								.put("staffInfo",
										JsonMap.create()
												// 人员id
												.put("staffId", SysUser.getStaffId())
												// 人员name
												.put("staffName", SysUser.getName())
												// 用户所在网络
												.put("localNetId", SysUser.getLocalNetId())
												// 地区
												.put("areaId", SysUser.getAreaId())));
		ServiceRequest serviceRequest = new ServiceRequest(jsonMapReq.toJSONObject(),
				"rms90Business2MosService", "moduleEditSave",
				new ModuleEditSaveCallback(this), new PageChangeListener(this), context);

		serviceRequest.send();
	}

	/**
	 * Validation covers the whole page view held by the view controller; submit treats any
	 * non-null result as a blocking error.
	 */
	@Override
	public Msg getMsg() {
		// 获取错误信息
		return PageBuilder.findMessage(this.viewController.getView());
	}

}
