/*
 * Drives one work-order step screen for splitter and terminal resource assignment. onCreate reads
 * the order keys and the step id from the intent extras and picks the backend service from the
 * step. It then loads the order detail, and initFootView builds a footer whose buttons depend on
 * the step and the change spec. A scanned code runs a chain of calls: queryDeviceByQr asks for the
 * device, and responseDeviceInfos fills the form and starts the related-resource and port queries,
 * whose replies go to the resource fragments. The save, return and failure methods send JsonMap
 * requests built from the fields that onCreate fills. The callbacks are separate classes that hold
 * a reference to this activity.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.util.ViewTextHelper;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.MenuItem;
import com.talrivex.ui.view.TitleBarView;

import java.util.List;
import java.util.Map;

public class ObdAsgnFragmentActivity extends UIFragmentActivity {
	/**
	 * Every order key starts as an empty string. onCreate overwrites it from the extras only when
	 * the intent carries a bundle.
	 */
	private String mAccNbr = "";
	private String mWoNbr = "";
	/**
	 * Outside steps SP0000 and SP0001 this holds the extras' soNbr. For those two steps it holds
	 * the "90soNbr" extra instead. Every save and query sends it as SO_NBR.
	 */
	String mSoNbr = "";
	private String extSoNbr = "";
	private String mWorkareaId = "";
	private String mChgServSpecId = "";
	private String mProdId = "";
	/**
	 * The step code decides the title, the view id, the footer buttons and the backend service. It
	 * is package-visible, so the listener classes in this package can read it.
	 */
	String mStepId = "";
	private String mSoCat = "";
	/**
	 * Defaults to the soNbr extra. For steps SP0000 and SP0001 onCreate replaces it with the woId
	 * extra. It is sent as WO_ID, woId or workItemId.
	 */
	String mWoId = "";
	private String sn = "";
	private String mObdType = "";
	/**
	 * responseDeviceInfos sets this to 1 each time it asks for connectors.
	 */
	private int pageNo = 0; // 起始页码
	private int pageSize = 9; // 每页大小
	private int pageCount = 1;// 总共页数
	boolean isSelected = false;
	private JSONObject oldResInfo;
	/**
	 * Sent as the remarks of the three failure returns: back to ONU, withdraw business and
	 * re-assign line.
	 */
	String remarks = "";
	/**
	 * onCreate chooses between the two service names. The choice routes queryWoDetail and the
	 * scan-driven queries.
	 */
	String serviceName = "rms2MosService";

	/**
	 * When this is "RES", onBackPressed asks the backend to unlock the work item before the
	 * activity closes.
	 */
	private String woFlag = "";// 操作的工单标志

	/**
	 * 回单
	 */
	private OnClickListener mOnBackOrderClickListenser = new ObdCreateDialogClickListener(this);

	/**
	 * 扫码
	 */
	private OnClickListener mOnQrCodeClickListener = new ObdScanClickListener(this);

	/**
	 * 退单
	 */
	private OnClickListener mOnReAsgnLineClickListener = new ObdWoFailedShowClickListener(this);

	/**
	 * 旧资源
	 */
	private OnClickListener mOnOldClickListener = new ObdOldResourceClickListener(this);

	/**
	 * 转派
	 */
	private OnClickListener mOnChangeOrderClickListener = new ObdChangeWoClickListener(this);

	/**
	 * Gets the reply to queryWoDetail, whichever service and method name that request used.
	 */
	private ResponseCallback mOnWoDetailRequestListener = new PageDataResultCallback(this);

	/**
	 * Assigned in getWoFailedReturnDialog and left package-visible for the listener classes, like
	 * tvWithDraw.
	 */
	TextView textView;
	private LinearLayout resgnLine;
	private TextView tvBack;
	TextView tvWithDraw;
	private LinearLayout withDraw;
	private LinearLayout backOnu;
	String click;

	private int count;

	/**
	 * The getters below expose these order objects. The shown code never assigns them, so they
	 * stay null until some other code fills them.
	 */
	JSONObject soInfo;// 单子所有信息
	JSONObject woInfo;// 单子配置的详细信息

	JSONArray soInfo90;// 90单子所有信息
	JSONArray woInfo90;// 90单子配置的详细信息

	/**
	 * 
	 * 回单
	 */
	final void backWo() {
		// returnType is 0 and remarks are empty here. The current staff id goes into three fields:
		// staffId, retStaffId and woStaffId.
		JsonMap pares=JsonMap.create().put("woNbr", mWoNbr)
				.put("soCat", mSoCat).put("returnType", 0)
				.put("remarks","").put("staffId", SysUser.getStaffId())
				.put("retStaffId", SysUser.getStaffId())
				.put("woStaffId", SysUser.getStaffId());
		new ServiceRequest(pares
								.toJSONObject(), "rms2MosService",
						"woReturnSuccess",new ObdBackResultListener(this), this).execute();
	}
	
	/**
	 * 退回ONU岗
	 */
	final void backToOnu() {
		// Differs from withdrawBusiness and reAsgnLine only in failReasonId and in the result
		// listener. All three call woFailReturn with the remarks typed in the failure dialog.
		JsonMap pares=JsonMap.create().put("woNbr", mWoNbr)
				.put("failReasonId", "4051756").put("remarks", remarks)
				.put("overtimeId", "").put("returnSys", "MOS")
				.put("staffId",SysUser.getStaffId());
		new ServiceRequest(pares
								.toJSONObject(), "rms2MosService",
						"woFailReturn", new ObdRefuseResultListener(this), this).execute();
	}

	/**
	 * 退业务回单
	 */
	final void withdrawBusiness() {
		JsonMap pares=JsonMap.create().put("woNbr", mWoNbr)
				.put("failReasonId", "20000006").put("remarks", remarks)
				.put("overtimeId", "").put("returnSys", "MOS")
				.put("staffId",SysUser.getStaffId());
		new ServiceRequest(pares
								.toJSONObject(), "rms2MosService",
						"woFailReturn",new WithdrawBusinessResultCallback(this), this).execute();
	}

	/**
	 * 打开转派页面
	 */
	final void changeWo() {
		// Passes all of this screen's extras on. Request code 22 makes onActivityResult finish
		// this screen once the transfer reports success.
		Intent intent = new Intent("com.talrivex.res.asgn.activity.ChangeWorkOrderActivity");
		intent.putExtras(getIntent().getExtras());
		startActivityForResult(intent, 22);
	}

	/**
	 * 
	 * 转重配线
	 */
	final void reAsgnLine() {
		JsonMap pares=JsonMap.create().put("woNbr", mWoNbr)
				.put("failReasonId", "20000012").put("remarks", remarks)
				.put("overtimeId", "").put("returnSys", "MOS")
				.put("staffId",SysUser.getStaffId());
		// Logs the whole request at verbose level before sending it.
		Log.v("request", pares.toJSONObject().toJSONString());
		new ServiceRequest(pares
								.toJSONObject(), "rms2MosService",
						"woFailReturn", new ObdBackWoResultListener(this), this).execute();
	}

	/**
	 * 
	 * IPTV方案时，保存资源分配结果。
	 */
	final void saveIPTV() {
		JsonMap req = JsonMap.create();

		// Only LOCAL_NET_ID, SO_NBR and WO_ID carry values. Every device and connector field goes
		// out as an empty string.
		JsonMap input = req.put("LOCAL_NET_ID", SysUser.getLocalNetId())
				.put("SO_NBR", mSoNbr)
				.put("OBD_ID", "")
				.put("OBD_NAME", "")
				.put("OBD_CONN_ID", "")
				.put("OBD_CONN_NAME", "")
				.put("USE_OLD_CONN", "")
				.put("USE_OLD_DEVICE", "")
				.put("FACTORY_ID", "")
				.put("DEVICE_MODEL", "").put("SN", "")
				.put("MAC", "").put("DEVICE_ID", "")
				.put("WO_ID", mWoId);

		new ServiceRequest(input.toJSONObject(),
				"rms90Itf2MosService", "asgnObdConn",
				new ObdWoReplyResultListener(this), this)
				.execute();
	}

	/**
	 * 保存资源配置
	 */
	@SuppressWarnings("unchecked")
	final void saveObdInfo() {
		JsonMap dataMap = null;
		Map<String, String> infoMap = null;
		// Uses the first ResInfo4HeBeiFragment attached to the activity. If there is none, dataMap
		// stays null and the else branch at the end asks the user to complete the form.
		List<Fragment> list = getSupportFragmentManager().getFragments();
		for (Fragment vo : list) {
			if (vo instanceof ResInfo4HeBeiFragment) {
				dataMap = ((ResInfo4HeBeiFragment) vo).viewData();
				infoMap = ((ResInfo4HeBeiFragment) vo).getDataMap();
				break;
			}
		}

		// A flag becomes "Y" only when the stored value equals Y, ignoring case. For example "y"
		// gives "Y", while "yes" or blank gives "N".
		String useOldDevice = "N";
		if (dataMap != null) {
			if (!StringUtil.isBlank(StringUtil.toText(infoMap
					.get("useolddeviceid")))) {
				if (StringUtil.toText(infoMap.get("useolddeviceid"))
						.equalsIgnoreCase("Y")) {
					useOldDevice = "Y";
				}
			}

			String useOldConn = "N";
			if (!StringUtil
					.isBlank(StringUtil.toText(infoMap.get("useoldportid")))) {
				if (StringUtil.toText(infoMap.get("useoldportid"))
						.equalsIgnoreCase("Y")) {
					useOldConn = "Y";
				}
			}

			// The checks run in order and stop at the first blank field. The user sees one toast
			// naming only that field, and no request is sent.
			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("obd_id")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器id不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("obd_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("res_id")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器端子id不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("res_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器端子名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("olt_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "olt 名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil
					.toText(dataMap.get("pon_port_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "pon名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("id")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "生产厂商不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil
					.toText(dataMap.get("device_model")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "型号不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Passes when either SN or MAC is present. Only the case where both are blank is
			// rejected.
			if (StringUtil.isBlank(dataMap.get("sn"))
					&& StringUtil.isBlank(dataMap.get("mac"))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "SN和MAC不能同时为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Unlike saveRes, this nests the fields under ASGN_OBD_CONN_REQ, sends no DEVICE_ID or
			// WO_ID, and calls rms2MosService.
			JsonMap req = JsonMap
					.create()
					.put(
							"ASGN_OBD_CONN_REQ",
							JsonMap
									.create()
									.put("LOCAL_NET_ID",
											SysUser.getLocalNetId())
									.put("SO_NBR", mSoNbr)
									.put("OBD_ID",
											StringUtil.toText(dataMap
													.get("obd_id")))
									.put("OBD_NAME",
											StringUtil.toText(dataMap
													.get("obd_name")))
									.put("OBD_CONN_ID",
											StringUtil.toText(dataMap
													.get("res_id")))
									.put("OBD_CONN_NAME",
											StringUtil.toText(dataMap
													.get("res_name")))
									.put("USE_OLD_CONN", useOldConn)
									.put("USE_OLD_DEVICE", useOldDevice)
									.put("FACTORY_ID",
											StringUtil.toText(dataMap.get("id")))
									.put("DEVICE_MODEL",
											StringUtil.toText(dataMap
													.get("device_model")))
									.put("SN",
											StringUtil.toText(dataMap.get("sn")))
									.put("MAC",
											StringUtil.toText(dataMap
													.get("mac"))));
			new ServiceRequest(req
									.toJSONObject(),
							"rms2MosService", "asgnObdConn",
							new ObdWoReplyResultSecondListener(this), this)
					.execute();

		} else {
			Toast.makeText(ObdAsgnFragmentActivity.this, "请补全配置信息",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 保存资源配置
	 */
	@SuppressWarnings("unchecked")
	final void saveRes() {
		// Same flow as saveObdInfo, but it reads ResConfirm4HBFragment. It checks only the first
		// six fields, so factory, model, SN and MAC may be blank here.
		JsonMap dataMap = null;
		Map<String, String> infoMap = null;
		List<Fragment> list = getSupportFragmentManager().getFragments();
		for (Fragment vo : list) {
			if (vo instanceof ResConfirm4HBFragment) {
				dataMap = ((ResConfirm4HBFragment) vo).viewData();
				infoMap = ((ResConfirm4HBFragment) vo).getDataMap();
				break;
			}
		}
		String useOldDevice = "N";
		if (dataMap != null) {
			if (!StringUtil.isBlank(StringUtil.toText(infoMap
					.get("useolddeviceid")))) {
				if (StringUtil.toText(infoMap.get("useolddeviceid"))
						.equalsIgnoreCase("Y")) {
					useOldDevice = "Y";
				}
			}

			String useOldConn = "N";
			if (!StringUtil
					.isBlank(StringUtil.toText(infoMap.get("useoldportid")))) {
				if (StringUtil.toText(infoMap.get("useoldportid"))
						.equalsIgnoreCase("Y")) {
					useOldConn = "Y";
				}
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("obd_id")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器id不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("obd_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("res_id")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器端子id不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("res_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "分光器端子名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil.toText(dataMap.get("olt_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "olt 名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (StringUtil.isBlank(StringUtil
					.toText(dataMap.get("pon_port_name")))) {
				Toast.makeText(ObdAsgnFragmentActivity.this, "pon名称不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			}

			JsonMap req = JsonMap.create();
			// A flat request with DEVICE_ID and WO_ID added. It is sent to rms90Itf2MosService.
			JsonMap input = req
					.put("LOCAL_NET_ID", SysUser.getLocalNetId())
					.put("SO_NBR", mSoNbr)
					.put("OBD_ID",
							StringUtil.toText(dataMap.get("obd_id")))
					.put("OBD_NAME",
							StringUtil.toText(dataMap
									.get("obd_name")))
					.put("OBD_CONN_ID",
							StringUtil.toText(dataMap.get("res_id")))
					.put("OBD_CONN_NAME",
							StringUtil.toText(dataMap
									.get("res_name")))
					.put("USE_OLD_CONN", useOldConn)
					.put("USE_OLD_DEVICE", useOldDevice)
					.put("FACTORY_ID",
							StringUtil.toText(dataMap.get("id")))
					.put("DEVICE_MODEL",
							StringUtil.toText(dataMap
									.get("device_model")))
					.put("SN",
							StringUtil.toText(dataMap.get("sn")))
					.put("MAC",
							StringUtil.toText(dataMap.get("mac")))
					.put("DEVICE_ID",
							StringUtil.toText(dataMap.get("device_id")))
					.put("WO_ID", mWoId);
			new ServiceRequest(
									input
									.toJSONObject(),
									"rms90Itf2MosService", "asgnObdConn", new ObdSaveResResultListener(this),this)
					.execute();
		} else {
			Toast.makeText(ObdAsgnFragmentActivity.this, "请补全配置信息",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 打开旧资源页面
	 */
	private void useOldSource() {
		// oldResInfo is never assigned in this class. If nothing else sets it, this always shows
		// the toast.
		if (oldResInfo == null) {
			Toast.makeText(this, "没有获取到旧资源信息", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent("com.talrivex.res.asgn.activity.OldResActivity");
			Bundle bundle = new Bundle();
			// Copies every original extra and adds the old resource as a JSON string under
			// "oldResInfo".
			bundle.putAll(getIntent().getExtras());
			bundle.putString("oldResInfo", oldResInfo.toJSONString());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 	回单弹框。
	 */
	public Dialog CreateDialog() {
		// Builds a confirmation dialog sized to its content. Confirm hands off to
		// ObdSaveStepClickListener, and cancel only dismisses the dialog.
		View layout = getLayoutInflater().inflate(R.layout.dialog_hb, null);
		final Dialog dia = new Dialog(this, R.style.add_dialog);
		dia.setContentView(layout);
		// 可以用下面的一行代码设置布局的大小
		Window m = dia.getWindow();
		WindowManager.LayoutParams p = m.getAttributes();
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dia.getWindow().setAttributes(p);
		TextView tvBack = (TextView) layout.findViewById(R.id.tv_back);
		tvBack.setTextColor(this.getResources().getColor(R.color.label_color));
		tvBack.setText("确定回单吗？");
		((Button) layout.findViewById(R.id.btn_confirm)).setOnClickListener(new ObdSaveStepClickListener(this));
		((Button) layout.findViewById(R.id.btn_cancel))
				.setOnClickListener(new DismissDialogClickListener(this,dia));
		return dia;
	}

	/**
	 * 查找端子
	 */
	public void ResponseApinfos(String serviced) {
		// A blank reply is ignored. Otherwise the port-query reply goes to every resource fragment
		// of either type now attached.
		if (!StringUtil.isBlank(serviced)) {
			List<Fragment> list = getSupportFragmentManager().getFragments();
			for (Fragment fragment : list) {
				if (fragment instanceof ResInfo4HeBeiFragment) {

					((ResInfo4HeBeiFragment) fragment).ResponseApinfos(serviced);

				} else if (fragment instanceof ResConfirm4HBFragment) {
					((ResConfirm4HBFragment) fragment)
							.ResponseApinfos(serviced);
				}
			}
		}
	}

	/**
	 * 扫码、旧端子提示弹框
	 */
	public Dialog createQrCodeDialog() {
		// Uses the same layout as CreateDialog with a different message. Its confirm and cancel
		// listeners get the dialog, so each can dismiss it.
		View layout = getLayoutInflater().inflate(R.layout.dialog_hb, null);
		final Dialog dialog = new Dialog(ObdAsgnFragmentActivity.this, R.style.add_dialog);
		dialog.setContentView(layout);
		// 可以用下面的一行代码设置布局的大小
		Window m = dialog.getWindow();
		WindowManager.LayoutParams p = m.getAttributes();
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.getWindow().setAttributes(p);
		TextView tvBack = (TextView) layout.findViewById(R.id.tv_back);
		tvBack.setTextColor(getResources().getColor(R.color.label_color));
		tvBack.setText("使用旧端子时不支持扫码");
		((Button) layout.findViewById(R.id.btn_confirm)).setOnClickListener(new ObdQrDialogDismissListener(this,dialog));
		((Button) layout.findViewById(R.id.btn_cancel)).setOnClickListener(new ObdWoFailedDialogDismissListener(this,dialog));
		return dialog;
	}

	public JSONObject getSoInfo() {
		return soInfo;
	}

	public JSONArray getSoInfo90() {
		return soInfo90;
	}

	/**
	 * Maps the step code to the view id the base screen uses. SP0001 is matched case-sensitively,
	 * the others ignore case. Any other step returns "".
	 */
	@Override
	public String getViewID() {
		if ("SP0088".equalsIgnoreCase(mStepId)) {
			return "40003289";// obd配置
		} else if ("SP0089".equalsIgnoreCase(mStepId)) {
			return "40004976";// onu领用
		} else if ("SP0000".equalsIgnoreCase(mStepId)) {
			return "50000410";// 资源确认
		} else if ("SP0001".equals(mStepId)) {
			return "50000500";// 资源确认
		}
		return "";

	}

	/**
	 * 单子退单时弹出框点击事件（申请退单的时候）
	 */
	public Dialog getWoFailedReturnDialog() {
		// Builds the failure-return dialog. Three option views with ids 1, 2 and 3 sit in their
		// own containers.
		View layout = getLayoutInflater().inflate(
				R.layout.dialog_hb_wofailreturn, null);
		final Dialog dialog = new Dialog(this, R.style.add_dialog);
		dialog.setContentView(layout);
		// 可以用下面的一行代码设置布局的大小
		Window m = dialog.getWindow();
		WindowManager.LayoutParams p = m.getAttributes();
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.getWindow().setAttributes(p);

		textView = new TextView(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(param);
		textView.setText("转重配线");
		textView.setTextSize(16f);
		// The numeric ids tell the three option views apart.
		textView.setId(1);
		textView.setTextColor(this.getResources().getColor(R.color.label_color));
		resgnLine = (LinearLayout) layout.findViewById(R.id.lay_resgnLine);
		resgnLine.setGravity(Gravity.CENTER);
		resgnLine.addView(textView);

		tvWithDraw = new TextView(this);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvWithDraw.setLayoutParams(param1);
		tvWithDraw.setText("退回营业");
		tvWithDraw.setTextSize(16f);
		tvWithDraw.setId(2);
		tvWithDraw.setTextColor(this.getResources().getColor(R.color.label_color));
		withDraw = (LinearLayout) layout.findViewById(R.id.lay_withdraw);
		withDraw.setGravity(Gravity.CENTER);
		withDraw.addView(tvWithDraw);

		// This local hides the unused field of the same name. All three option listeners receive
		// this view.
		final TextView tvBack = new TextView(this);
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvBack.setLayoutParams(param2);
		tvBack.setText("退回ONU岗");
		tvBack.setTextSize(16f);
		tvBack.setId(3);
		tvBack.setTextColor(this.getResources().getColor(R.color.label_color));
		backOnu = (LinearLayout) layout.findViewById(R.id.lay_backonu);
		backOnu.setGravity(Gravity.CENTER);
		backOnu.addView(tvBack);

		((Button) layout.findViewById(R.id.btn_confirm))
				.setOnClickListener(new ActionClickListener(this));// 退单事件
		((Button) layout.findViewById(R.id.btn_cancel))
				.setOnClickListener(new CloseDialogClickListener(this,dialog));// 取消事件
		((EditText) layout.findViewById(R.id.remarks))
				.addTextChangedListener(new RemarksTextWatcher(this));// 输入框事件

		// 转重配
		resgnLine.setOnClickListener(new ReAsgnLineClickListener(this,tvBack));
        // 退回ONU岗
        backOnu.setOnClickListener(new BackToOnuClickListener(this,tvBack));
		// 退回营业
        withDraw.setOnClickListener(new WithdrawBusinessClickListener(this,tvBack));

		return dialog;
	}

	public JSONObject getWoInfo() {
		return woInfo;
	}

	public JSONArray getWoInfo90() {
		return woInfo90;
	}

	/**
	 * 要往页面底部加按钮，参考这几个方法。
	 */
	private View createMenuItem(int imageId, String title,
			OnClickListener listener) {
		// The same title is used as both the menu code text and the display text. The tag starts
		// as false.
		MenuItem item = new MenuItem(this);
		item.setMenuImagValue(imageId);
		item.setMenuCodeTextValue(title);
		item.setMenuTextValue(title);
		item.setTag(false);
		item.setOnClickListener(listener);

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(item);

		return linearLayout;
	}

	@Override
	protected View initFootView() {
		LinearLayout footerView = new LinearLayout(this);
		footerView.setOrientation(LinearLayout.HORIZONTAL);
		footerView.setGravity(Gravity.CENTER);
		footerView.setBackgroundColor(getResources()
				.getColor(R.color.footerColor));

		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		footerView.setLayoutParams(buttonLayoutParams);

		// Zero width with weight 1 makes the items share the footer width equally. Four items, for
		// example, get a quarter each.
		LinearLayout.LayoutParams menuItemParams = new LinearLayout.LayoutParams(
				0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		menuItemParams.weight = 1.0f;

		// Footers by step: SP0089 and SP0001 show only the return button. SP0000 adds old
		// resources for spec 270, 340 or 448. SP0088 shows return, scan, fail-return and transfer,
		// plus old resources for spec 270, 2002 or 440. Any other step gets an empty footer.
		if (mStepId.equals("SP0089")) {
			View menuItem1 = createMenuItem(R.drawable.detail_back_order, "回单",
					mOnBackOrderClickListenser);
			menuItem1.setLayoutParams(menuItemParams);
			footerView.addView(menuItem1);
		} else if (mStepId.equals("SP0000")) {
			View menuItem1 = createMenuItem(R.drawable.detail_back_order, "回单",
					mOnBackOrderClickListenser);
			menuItem1.setLayoutParams(menuItemParams);
			footerView.addView(menuItem1);

			if ("270".equalsIgnoreCase(mChgServSpecId)
					|| "340".equalsIgnoreCase(mChgServSpecId)
					|| "448".equalsIgnoreCase(mChgServSpecId)) {
				View menuItem5 = createMenuItem(
						R.drawable.detail_fail_back_order, "旧资源",
						mOnOldClickListener);
				menuItem5.setLayoutParams(menuItemParams);
				footerView.addView(menuItem5);
			}

		} else if (mStepId.equals("SP0088")) {
			final View menuItem1 = createMenuItem(R.drawable.detail_back_order,
					"回单", mOnBackOrderClickListenser);
			menuItem1.setLayoutParams(menuItemParams);
			View menuItem6 = createMenuItem(R.drawable.detail_change_order,
					"转派", mOnChangeOrderClickListener);
			menuItem6.setLayoutParams(menuItemParams);

			View menuItem2 = createMenuItem(
					R.drawable.detail_two_dimension, "扫码",
					mOnQrCodeClickListener);
			menuItem2.setLayoutParams(menuItemParams);

			View menuItem3 = createMenuItem(R.drawable.detail_res_reassortment, "退单",
					mOnReAsgnLineClickListener);
			menuItem3.setLayoutParams(menuItemParams);

			// The order of addView calls, not the order of creation, sets the left-to-right order
			// of the buttons.
			footerView.addView(menuItem1);
			footerView.addView(menuItem2);
			footerView.addView(menuItem3);
			footerView.addView(menuItem6);

			if ("270".equalsIgnoreCase(mChgServSpecId)
					|| "2002".equalsIgnoreCase(mChgServSpecId)
					|| "440".equalsIgnoreCase(mChgServSpecId)) {
				View menuItem5 = createMenuItem(
						R.drawable.detail_fail_back_order, "旧资源",
						mOnOldClickListener);
				menuItem5.setLayoutParams(menuItemParams);
				footerView.addView(menuItem5);
			}

		} else if (mStepId.equals("SP0001")) {
			final View menuItem1 = createMenuItem(R.drawable.detail_back_order,
					"回单", mOnBackOrderClickListenser);
			menuItem1.setLayoutParams(menuItemParams);

			footerView.addView(menuItem1);
		}
		return footerView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored.
		if (data != null && resultCode == RESULT_OK) {
			// The scanner returns its text in "result". The code is stored in sn and looked up as
			// a device.
			if (requestCode == 1) {
				sn = data.getStringExtra("result");
				queryDeviceByQr(sn);
			} else if (requestCode == 22) { // 转派成功，通知回单页面，
				Bundle dataBundle = data.getExtras();
				// On a successful transfer, this activity reports isChangeWoSuccess to its own
				// caller and closes.
				if (dataBundle != null) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isChangeWoSuccess", true);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	}

	// 系统的返回按钮事件
	@Override
	public void onBackPressed() {
		// The unlock request is only sent. super.onBackPressed runs at once without waiting for
		// its reply.
		if ("RES".equalsIgnoreCase(woFlag)) {
			unlock4query(mWoId);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Extras are read before super.onCreate, so the step and spec ids are already set if the
		// base class calls getViewID or initFootView during setup.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mWoNbr = bundle.getString("woNbr");
			mSoNbr = bundle.getString("soNbr");
			mChgServSpecId = bundle.getString("chgServSpecId");
			mProdId = bundle.getString("prodId");
			mStepId = bundle.getString("stepId");
			mSoCat = bundle.getString("soCat");
			mWoId = bundle.getString("soNbr");
			mAccNbr = bundle.getString("accNbr");
			mWorkareaId = bundle.getString("workareaId");
			woFlag = bundle.getString("woFlag", "");
			// Steps SP0000 and SP0001 key their work by the woId and "90soNbr" extras instead of
			// soNbr.
			if ("SP0000".equals(mStepId) || "SP0001".equals(mStepId)) {
				mWoId = bundle.getString("woId");
				mSoNbr = bundle.getString("90soNbr");
			}
		}

		super.onCreate(pSavedInstanceState);

		// Looks up the title bar by a numeric id converted with ValueConverter. If no such view
		// exists, no title is set.
		TitleBarView titleBarView = (TitleBarView) findViewById(ValueConverter
				.toInt(40003292));
		if (titleBarView != null) {
			if ("SP0088".equalsIgnoreCase(mStepId)) {
				titleBarView.setTitleText("OBD配置");
			} else if ("SP0089".equalsIgnoreCase(mStepId)) {
				titleBarView.setTitleText("ONU领用");
			} else if ("SP0000".equalsIgnoreCase(mStepId)
					|| "SP0001".equalsIgnoreCase(mStepId)) {
				titleBarView.setTitleText("资源确认");
			}
			titleBarView.setTitleRightButtonVisibility(View.GONE);
		}

		// The service choice must come before queryWoDetail, which reads serviceName to pick its
		// method and fields.
		if ("SP0000".equals(mStepId) || "SP0001".equals(mStepId)) {
			serviceName = "rms90Itf2MosService";
		} else {
			serviceName = "rms2MosService";
		}

		queryWoDetail();
	}

	/**
	 * 
	 * 根据扫码结果查询设备
	 */
	public void queryDeviceByQr(String MacORSn) {
		JsonMap innerOjectsn = null;
		// The query always asks for page 1 with 10 rows, with device type 20017 and the scanned
		// text as QR_CODE.
		if (!StringUtil.isBlank(MacORSn)) {
			innerOjectsn = JsonMap.create().put("SO_NBR", mSoNbr).put(
					"LOCAL_NET_ID", SysUser.getLocalNetId()).put("AREA_ID",
					SysUser.getAreaId()).put("QUERY_TYPE", "qr").put("NAME", "")
					.put("DEVICE_TYPE", "20017").put("QR_CODE", MacORSn)
					.put("PAGE_INFO",
							JsonMap.create().put("PAGE_NO", 1).put("PAGE_SIZE",
									10)).put(
							"ACCESS_INFO",
							JsonMap.create().put("STAFF_ID",
									SysUser.getStaffId()).put("STAFF_NAME",
									SysUser.getLoginName()));

		}
		JsonMap pares = JsonMap.create().put("AVIALABLE_DEVICE_QUERY_Request",
				innerOjectsn);

		// The string argument matches the public handler responseDeviceInfos below. Keep the two
		// in step if either is renamed.
		new ServiceRequest(JSONObject.parseObject(pares
								.toString()), serviceName,
						"avialableDeviceQuery", "responseDeviceInfos", this)
				.execute();
	}

	/**
	 * 
	 * 处理扫码查询设备的返回结果
	 */
	public void responseDeviceInfos(String serviced) {
		String deviceId = null;
		String deviceName = null;
		String deviceType = null;
		String deviceMac = null;
		String deviceSn = null;
		JSONObject devData = null;
		// The reply is a tree in which every node has nodeName and either nodes or value. Device
		// fields live under DEVICES, then INFO, then name/value pairs. Errors live under RESPONSE.
		devData = JSONObject.parseObject(serviced);
		JSONArray nodes = devData.getJSONArray("nodes");
		if (nodes != null && nodes.size() != 0) {
			for (int i = 0; i < nodes.size(); i++) {
				JSONObject subnode = nodes.getJSONObject(i);
				if ("DEVICES".equals(subnode.get("nodeName"))) {
					// 当资源查询没有符合条件的记录时，nodes的值为null，
					// 需要判断一下，避免程序异常中断。
					JSONArray subitemnode = subnode.getJSONArray("nodes");
					// A DEVICES node without children means no match. That node is skipped instead
					// of failing.
					if (subitemnode == null || subitemnode.size() <= 0) {
						continue;
					}
					int deviceLength = subitemnode.size();
					for (int j = 0; j < deviceLength; j++) {
						JSONObject deviceNode = subitemnode.getJSONObject(j);
						if ("INFO".equals(deviceNode.getString("nodeName"))) { // 设备信息
							JSONArray infoNode = deviceNode
									.getJSONArray("nodes");
							if (infoNode == null || infoNode.size() <= 0) {
								continue;
							}
							int infolength = infoNode.size();
							// Later matches overwrite earlier ones. If several devices come back,
							// the last INFO block wins.
							for (int k = 0; k < infolength; k++) {
								JSONObject itemNode = (JSONObject) infoNode
										.get(k);
								if ("DEVICE_ID".equals(itemNode
										.getString("nodeName"))) { // 设备id
									deviceId = itemNode.getString("value");
								}
								if ("DEVICE_NAME".equals(itemNode
										.getString("nodeName"))) { // 设备名称
									deviceName = itemNode.getString("value");
								}
								if ("DEVICE_TYPE".equals(itemNode
										.getString("nodeName"))) { // 设备类型
									deviceType = itemNode.getString("value");
								}
								if ("DEVICE_Name".equals(itemNode
										.getString("nodeName"))) { // 设备Mac
									deviceMac = itemNode.getString("value");
								}
								if ("DEVICE_Name".equals(itemNode
										.getString("nodeName"))) { // 设备SN
									deviceSn = itemNode.getString("value");
								}
							}
						}
					}
				} else if ("RESPONSE".equals(subnode.get("nodeName"))) { // 错误返回的节点
					JSONArray infoNode = subnode.getJSONArray("nodes");
					if (infoNode == null || infoNode.size() <= 0) {
						continue;
					}
					int infolength = infoNode.size();
					String returnCode = null;
					String returnMsg = null;
					for (int k = 0; k < infolength; k++) {
						JSONObject itemNode = infoNode.getJSONObject(k);
						if ("Return_Code".equals(itemNode.getString("nodeName"))) {
							returnCode = itemNode.getString("value");
						} else if ("Return_Msg".equals(itemNode
								.getString("nodeName"))) {
							returnMsg = itemNode.getString("value");
						}
					}
					// Return_Code "1" means the query found nothing. The backend message is shown
					// and no follow-up queries run.
					if ("1".equals(returnCode)) {
						// 查询没数据，则提示
						AlertDialog.makeToast(ObdAsgnFragmentActivity.this,
								MsgType.INFO, returnMsg).show();
						return;
					}
				}
			}
			// Both id and type are needed for the follow-up queries. Without them the method
			// returns silently with the form unchanged.
			if (StringUtil.isBlank(deviceId) || StringUtil.isBlank(deviceType)) {
				return;
			}
			View view = this.getView();
			// Clears any previously chosen terminal first, so a terminal from the old device
			// cannot stay paired with the new device.
			ViewTextHelper.clearViewText(this.getView(),"res_id");
			ViewTextHelper.clearViewText(this.getView(),"res_name");
			ViewTextHelper.setViewText(view, "obd_id", deviceId);
			ViewTextHelper.setViewText(view, "obd_name", deviceName);
			ViewTextHelper.setViewText(view, "device_type", deviceType);

			List<Fragment> list = getSupportFragmentManager().getFragments();
			PhotoInfoFragment photoInfoFragment = null;
			ResInfo4HeBeiFragment resInfo4HeBeiFragment = null;
			for (Fragment fragment : list) {
				if (fragment instanceof PhotoInfoFragment) {
					photoInfoFragment = (PhotoInfoFragment) fragment;
					// A missing id or name is passed on as "" rather than null. For example, a
					// reply with only DEVICE_ID "A1" and DEVICE_TYPE "T" sets obd_id to A1 and
					// obd_name to "".
					photoInfoFragment
							.setDeviceId(deviceId != null ? deviceId : "");
				} else if (fragment instanceof ResInfo4HeBeiFragment) {
					resInfo4HeBeiFragment = (ResInfo4HeBeiFragment) fragment;
					// ResponseApinfos appends to dataLst and shows its first entry.
					resInfo4HeBeiFragment.dataLst.clear();
					resInfo4HeBeiFragment.setViewMap("obd_id", deviceId != null ? deviceId : "");
					resInfo4HeBeiFragment
							.setViewMap("obd_name", deviceName != null ? deviceName : "");
				}
			}

			JsonMap innerdevResSn = null;
			// The first follow-up asks for resources related to the device. Its reply goes to
			// responseRelRes.
			innerdevResSn = JsonMap.create().put("LOCAL_NET_ID",
					SysUser.getLocalNetId()).put("SO_NBR", mSoNbr).put(
					"DEVICE_TYPE", deviceType).put("DEVICE_ID", deviceId).put(
					"RES_ID", "").put("ATOM_RS_ID", "301").put(
					"ACCESS_INFO",
					JsonMap.create().put("STAFF_ID", SysUser.getStaffId()).put(
							"STAFF_NAME", SysUser.getLoginName()));

			JsonMap res = JsonMap.create().put("REL_RES_QUERY_Request",
					innerdevResSn);
			new ServiceRequest(JSONObject.parseObject(res
									.toString()), serviceName,
							"relResQuery", "responseRelRes", this)
					.execute();

			// pageNo is set back to 1 on every scan result. So each connector query for a newly
			// scanned device asks for page 1, with pageSize 9 rows.
			innerdevResSn = JsonMap.create()
					.put("LOCAL_NET_ID", SysUser.getLocalNetId()).put(
							"DEVICE_ID", deviceId).put("QUERY_TYPE",
							"connectors").put(
							"PAGE_INFO",
							JsonMap.create().put("PAGE_NO", pageNo = 1).put(
									"PAGE_SIZE", pageSize)).put(
							"ACCESS_INFO",
							JsonMap.create().put("STAFF_ID",
											SysUser.getLoginName()).put(
											"STAFF_NAME", SysUser.getName()));
			res = JsonMap.create().put("AVIALABLE_PORT_CTR_QUERY_Request",
					innerdevResSn);

			// The second follow-up asks for the device's connectors. Its reply goes to
			// ResponseApinfos.
			new ServiceRequest(JSONObject.parseObject(res
									.toString()), serviceName,
							"avialablePortCtrQuery", "ResponseApinfos", this)
					.execute();

		} else {
			// Reached when the reply has no top-level nodes or an empty list.
			AlertDialog.makeToast(this, MsgType.INFO, "没有对应的记录").show();
		}

	}

	/**
	 * 获取关联的资源端子
	 */
	public void responseRelRes(String serviced) {
		// Like ResponseApinfos, this ignores blank replies and forwards the rest to both kinds of
		// resource fragment.
		if (!StringUtil.isBlank(serviced)) {
			List<Fragment> list = getSupportFragmentManager().getFragments();
			for (Fragment fragment : list) {
				if (fragment instanceof ResInfo4HeBeiFragment) {
					ResInfo4HeBeiFragment resInfo4HeBeiFragment = (ResInfo4HeBeiFragment) fragment;
					resInfo4HeBeiFragment.responseRelRes(serviced);
				} else if (fragment instanceof ResConfirm4HBFragment) {
					((ResConfirm4HBFragment) fragment).responseRelRes(serviced);
				}
			}
		}

	}

	/**
	 * ONU、OBD配置界面查询作业单信息
	 */
	private void queryWoDetail() {
		// The two services use differently cased method names. The 90 service is keyed by woId and
		// soNbr, the other by woNbr plus the step context.
		String method = "initWodetail";
		JsonMap innerObject = JsonMap.create();
		if ("rms90Itf2MosService".equals(serviceName)) {
			method = "initWoDetail";
			innerObject.put("woId", mWoId)
					   .put("localNetId", SysUser.getLocalNetId())
					   .put("soNbr", mSoNbr);
		} else {
			innerObject.put("woNbr", mWoNbr)
					   .put("localNetId", SysUser.getLocalNetId())
					   .put("soNbr", mSoNbr)
					   .put("chgServSpecId", mChgServSpecId)
					   .put("prodId", mProdId)
					   .put("stepId", mStepId)
					   .put("soCat", mSoCat);
		}
		new ServiceRequest(innerObject.toJSONObject(), serviceName,
						method, mOnWoDetailRequestListener, this).execute();
	}

	public void unlock4query(String woId) {
		// A blank id shows a toast and sends nothing.
		if (StringUtil.isBlank(woId)) {
			Toast.makeText(this, "解锁失败，工单ID为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		JsonMap pares=JsonMap.create().put("localNetId", SysUser.getLocalNetId())
									.put("areaId", SysUser.getAreaId())
									.put("workItemId", woId);
		new ServiceRequest(pares
				.toJSONObject(), "rms90Itf2MosService",
						"unLockResWorkItem", new ObdAsgnUnlockResultCallback(this), this)
				.execute();
	}

}
