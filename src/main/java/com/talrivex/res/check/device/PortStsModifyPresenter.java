/*
 * Presenter for the port status form, which runs in one of two modes chosen by the action
 * argument. In modify mode it prefills name, staff and sts fields from the arguments and the
 * logged-in user. In show mode it queries the record named by noteId and lets
 * PortStsDetailLoadListener fill the form. Field edits arrive through putExtra into params, the
 * status picker's result is written back into the form through onActivityResult, and submit sends
 * params with the port id to the save service, whose reply PortStsSaveListener shows as a toast.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talrivex.res.check.presenter.PageListener;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.StatusDialogActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.BasePresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.util.Set;

public class PortStsModifyPresenter extends BasePresenter implements PageListener {
	
		Activity activity;
		private String noteId = "";
		private String portId = "";
		private String subType = "";
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Every extra of a returned result is written into the form field named by its key,
			// whatever the request code; a null result leaves the form unchanged.
			if(data!=null&&data.getExtras()!=null){
				Bundle bundle = data.getExtras();
				for (String key : bundle.keySet()) {
					String value = bundle.getString(key);
						PageBuilder.setValueByName(viewController.getView(), key, value);
				}
			}
		}

		@Override
		public void attachActivity(Activity activity) {
			this.activity = activity;
			noteId = arguments.getString("noteId", "");
			portId = arguments.getString("portId", "");
			subType = arguments.getString("subType", "");
			// A missing action counts as modify; any action other than modify or show leaves the
			// form unfilled.
			String action = arguments.getString("action","modify");
			if("modify".equalsIgnoreCase(action)){
				PageBuilder.setValueByName(viewController.getView(), "name", 
						arguments.getString("portName",""));
				PageBuilder.setValueByName(viewController.getView(), "staffid", SysUser.getStaffId());
				PageBuilder.setValueByName(viewController.getView(), "staffname", SysUser.getName());
				String sts = arguments.getString("sts", "");
				// sts 10 gets the first label and any other value, an empty one included, gets the
				// second; sts itself is copied either way.
				if("10".equalsIgnoreCase(sts)){
					PageBuilder.setValueByName(viewController.getView(), "sts", sts);
					PageBuilder.setValueByName(viewController.getView(), "stsname", "空闲");
				} else {
					PageBuilder.setValueByName(viewController.getView(), "sts", sts);
					PageBuilder.setValueByName(viewController.getView(), "stsname", "故障");
				}
			}else if("show".equalsIgnoreCase(action)){
				loadData();
			}
		}

		@Override
		protected void putExtra(String name, String value) {
			params.put(name, value);
		}
		
		public void showStsPicker() {
			Intent intent = new Intent(StatusDialogActivity.class.getName());
			intent.putExtra("resultCode", 3);
			intent.putExtra("keyNodeName", "stsname");
			intent.putExtra("valueNodeName", "sts");
			// The picker is told which form fields receive its key and value, and it gets the
			// current sts from params as its filter.
			intent.putExtra("filter", params.get("sts"));
			activity.startActivityForResult(intent, 3);
		}

		@Override
		public void loadData() {
			JsonMap request = JsonMap.create()
					.put("operation_type", "port_sts_detail")
					.put("id",noteId );
			new ServiceRequest(request.toJSONObject(),
					"rms652MosService", "asgnCommonQuery", new PortStsDetailLoadListener(this), activity)
					.execute();
		}

		@Override
		public void submit() {
			// A blank port id or a blank recoder entry stops the save with a toast, so nothing is
			// sent.
			if(StringUtil.isBlank(portId)){
				Toast.makeText(activity.getApplicationContext(),"端口端子ID为空,无法进行修改操作!",Toast.LENGTH_SHORT).show();
			}else if(StringUtil.isBlank(params.get("recoder"))){
				Toast.makeText(activity.getApplicationContext(),"请填写修改原因后点击保存！",Toast.LENGTH_SHORT).show();
			}else{
				JsonMap request = JsonMap.create();
				Set<String> keys = params.keySet();
				for (String key : keys) {
					request.put(key, params.get(key));
				}
				// Fixed fields are put after the params copy. staffId comes from the login name,
				// while staffName comes from the form's staffname field.
				request.put("resId", portId)
				.put("resType","6" )
				.put("subType",subType)
				.put("staffId",SysUser.getLoginName())
				.put("staffName",params.get("staffname"));
				new ServiceRequest(request.toJSONObject(), "rms652MosService",
						"patrolLogSave", new PortStsSaveListener(this), activity).execute();
			}
		}

		@Override
		public Msg getMsg() {
			return null;
		}
}
