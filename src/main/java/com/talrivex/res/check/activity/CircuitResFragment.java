/*
 * Builds a circuit resource editing screen with two collapsible sections, A side and Z side, both
 * generated from the same cached page description, plus a footer with a save button. Creating the
 * view reads the operation type and circuit id from the host activity's intent and sends a load
 * request. Saving walks each section's widgets into its own JSON update request. The lookup
 * handlers open dialogs for devices, ports and dictionary values, remembering the triggering
 * spinner in mSpv and its side in mSelectPart; onActivityResult writes the chosen value back into
 * that spinner and clears this state. A port lookup for a side needs a device id stored by an
 * earlier device selection on that side.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.DeviceSelectActivity;
import com.talrivex.ui.activity.PortOrConnectorDialogActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * 电路资源段
 */
public class CircuitResFragment extends Fragment {
	/**
	 * Filled from the "circuitId" intent extra in onCreateView; sent as circuit_id when loading
	 * and as id when saving.
	 */
	private String mCircuitId = "";// 传入参数<传入电路ID>
	/**
	 * Prefix of the request operation: "_res_info_select" is appended for loading and "_update"
	 * for saving.
	 */
	private String mOperationType = "";// 传入参数<传入操作类型>
	/**
	 * The spinner that opened the pending dialog, set before launch and nulled once its result is
	 * applied, so only one lookup is tracked at a time.
	 */
	private View mSpv = null;// 用于弹出框赋值用
	/**
	 * Transport device ids per side, written by result code 15 and read by queryTranConnector for
	 * the matching side.
	 */
	String mATransDeviceId = "";// A端传输设备
	String mZTransDeviceId = "";// Z端传输设备
	/**
	 * Service device ids per side, written by result code 17 and read by queryIpConnector for the
	 * matching side.
	 */
	String mAipDeviceId = "";// A端业务设备
	String mZipDeviceId = "";// Z端业务设备
	// 存储该选择框是哪边资源使用，A与Z的不能相互覆盖。
	private String mSelectPart = "";

	/**
	 * Wrapper tagged "aPart"; lookups climb up to this tag to decide the side, and saveCircuitRes
	 * walks it with prefix "a_".
	 */
	View aView;// 主要用于设置A端界面标签
	View zView;// 主要用于设置Z端界面标签

	/**
	 * 
	 * @called 标签事件
	 */
	View.OnClickListener mOnclickListener = new CircuitResExpandClickListener(this);

	/**
	 * 递归生成json信息
	 * 
	 * @param outJson
	 * @param rootView
	 * @param stufix
	 */
	private final void createJSON(JsonMap outJson, ViewGroup rootView,
			String stufix) {
		// Depth-first walk: widgets become entries keyed by their tag, and non-widget groups are
		// descended. For example, a widget tagged "port_id" in the A section is written as
		// "a_port_id", while "sts" and "circuit_az" keep their bare names.
		int cnt = rootView.getChildCount();
		for (int ii = 0; ii < cnt; ii++) {
			View view = rootView.getChildAt(ii);
			if (ViewUtils.isWidget(view)) {
				String field = StringUtil.toText(view.getTag());
				if ("sts".equalsIgnoreCase(field)
						|| "circuit_az".equalsIgnoreCase(field)) {
					outJson.put(field, getValue(view));
				} else {
					outJson.put(stufix + field, getValue(view));
				}
				// A widget is taken as one value, and its own children are not visited even if it
				// is a group.
				continue;
			}
			if (view instanceof ViewGroup)
				createJSON(outJson, (ViewGroup) view, stufix);
		}
	}

	/**
	 * 获取界面ID
	 */
	private String getViewID() {
		// onCreateView checks this id before building anything; both sections are then built with
		// the same literal id.
		return "40001812";
	}

	/**
	 * 
	 * @called 初始化只弹资源信息
	 */
	private View initPullExpandView(String title, String viewId) {
		View mainView = null;
		View layoutView = getActivity().getLayoutInflater().inflate(
				R.layout.pull_expend_view1, null);
		// 设置资源信息标题
		TextView titleTextView = (TextView) layoutView
				.findViewWithTag("expand_title");
		// Title clicks go to the shared listener built with this fragment.
		titleTextView.setOnClickListener(mOnclickListener);
		titleTextView.setText(title);

		LinearLayout linearLayout = (LinearLayout) layoutView
				.findViewWithTag("expand_content");
		// 获取界面，设置内容结构
		String pageInfo = null;
		// A missing or empty page description hides the section, but the wrapper is still
		// returned, so callers can tag and add it without a null check.
		PreferenceStore cache = new PreferenceStore("com.talrivex.rms.pageinfo");
		if (cache.contains(viewId)) {
			pageInfo = cache.getDecodedString(viewId);
		}
		if (StringUtil.isEmpty(pageInfo)) {
			layoutView.setVisibility(View.GONE);
		} else {
			ArrayList<Variable> contextValues = new ArrayList<Variable>();
			try {
				// The page is built with an empty list of context variables.
				mainView = PageBuilder.createPage(getActivity(), this, pageInfo,
						contextValues);
			} catch (UIException e) {
				// After a build failure mainView stays null, so the check below hides the section
				// as well.
				e.printStackTrace();
				layoutView.setVisibility(View.GONE);
			}
			if (mainView == null){
				layoutView.setVisibility(View.GONE);
			} else {
				linearLayout.addView(mainView);
			}
		}
		return layoutView;
	}

	/**
	 * 查询设备选择框,具体是那一种设备根据参数区分, deviceType设备类型，titleName标题名称，requestCode
	 * activity标志
	 */
	private void queryDevice(View view, String deviceType, String titleName,
			int requestCode) {
		// Climbs from the spinner's parent until a view tagged "aPart" or "zPart" is found, which
		// records the side for the result. The same number is sent as the "resultCode" extra, and
		// onActivityResult branches on the result code it receives.
		Intent intent = new Intent(getActivity(),
				DeviceSelectActivity.class);
		Bundle bundle = new Bundle();
		SpinnerSelectView spv = this.getSpinnerSelectView(view);
		ViewGroup viewG = (ViewGroup) spv.getParent();
		while (!"aPart".equalsIgnoreCase(StringUtil.toText(viewG.getTag()))
				&& !"zPart".equalsIgnoreCase(StringUtil.toText(viewG.getTag()))) {
			viewG = (ViewGroup) viewG.getParent();
		}
		// 获取字段格式是A或是Z
		mSelectPart = StringUtil.toText(viewG.getTag());
		if (spv != null) {
			// 缓存当前SpinnerSelectView
			this.mSpv = spv;
			bundle.putString("deviceType", deviceType);
			bundle.putInt("resultCode", requestCode);
			bundle.putString("titleName", titleName);
			bundle.putString("requestClass", CircuitResFragment.class.getName());
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 查询字典<br>
	 * 
	 * @param view
	 *            触发当前方法的view
	 * @param title
	 *            字典框的标题
	 * @param categoryId
	 *            查询字典参数的类别id
	 * @param requestCode
	 *            该方法传入的唯一标识，用于onActivityResult方法回调 使用Bundle为弹出窗口传值<br>
	 *            keyNodeName是字典查询的报文中“key”的标签名
	 *            valueNodeName是字典查询的报文中“value”的标签名 为弹出窗口设置参数<br>
	 *            categoryId是查询字典的参数 requestClass是调用该方法的类名 resultCode是该方法的唯一标识，同上
	 */
	private void queryDictionary(View view, String title, String categoryId,
			int requestCode) {
		// Opened by action name. The spinner's key and value tag names go along; mSelectPart is
		// not set here, since dictionary results are written by tag and not by side.
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle bundle = new Bundle();
		SpinnerSelectView spv = this.getSpinnerSelectView(view);
		if (spv != null) {
			// 缓存当前SpinnerSelectView
			this.mSpv = spv;
			bundle.putString("keyNodeName", StringUtil.toText(spv.getKeyTag()));
			bundle.putString("valueNodeName", StringUtil.toText(spv
					.getValueTag()));
			bundle.putString("categoryId", categoryId);
			bundle.putString("requestClass", getClass().getName());
			bundle.putInt("resultCode", requestCode);
			bundle.putString("title", title);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 
	 * @called 查询业务设备的端口
	 */
	private void queryIpConnector(View view, int requestCode) {
		// Looks up the service device id for the clicked side. If none has been chosen yet, it
		// shows a toast and returns without launching; mSpv and mSelectPart have already been set
		// by then.
		Intent intent = new Intent(getActivity(),
				PortOrConnectorDialogActivity.class);
		Bundle bundle = new Bundle();
		SpinnerSelectView spv = this.getSpinnerSelectView(view);
		ViewGroup viewG = (ViewGroup) spv.getParent();
		while (!"aPart".equalsIgnoreCase(StringUtil.toText(viewG.getTag()))
				&& !"zPart".equalsIgnoreCase(StringUtil.toText(viewG.getTag()))) {
			viewG = (ViewGroup) viewG.getParent();
		}
		// 获取字段格式是A或是Z
		mSelectPart = StringUtil.toText(viewG.getTag());
		if (spv != null) {
			// 缓存当前SpinnerSelectView
			this.mSpv = spv;
			String deviceId = "";
			if ("aPart".equalsIgnoreCase(mSelectPart)) {
				deviceId = mAipDeviceId;
			} else if ("zPart".equalsIgnoreCase(mSelectPart)) {
				deviceId = mZipDeviceId;
			}
			// For example, tapping an A side port before choosing an A side service device leaves
			// mAipDeviceId as "", so only the toast appears.
			if (StringUtil.isEmpty(deviceId)) {
				Toast.makeText(getActivity(), "获取设备ID失败", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				bundle.putString("device_id", deviceId);
			}
			bundle.putString("device_type", "1003");
			// 用于区别是哪个方法打开的查询框,
			bundle.putInt("resultCode", requestCode);
			bundle.putString("requestClass", CircuitResFragment.class.getName());
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 
	 * @called 查询电路电路资源信息
	 */
	private void queryResInfo() {
		// With an operation type of "check", the request operation is "check_res_info_select";
		// CircuitResLoadCallback receives the response with this fragment.
		JsonMap outJson = JsonMap.create();
		outJson.put("operation_type", mOperationType + "_res_info_select");
		outJson.put("circuit_id", mCircuitId);
		ServiceRequest http = new ServiceRequest(JSONObject.parseObject(outJson
				.toString()), "rms2MosService", "asgnResInterface",
				new CircuitResLoadCallback(this), getActivity());
		http.execute();
	}

	/**
	 * 
	 * @called 查询传输设备的端口
	 */
	private void queryTranConnector(View view, int requestCode) {
		// Same flow as queryIpConnector, but it reads the transport device ids of the clicked
		// side.
		Intent intent = new Intent(getActivity(),
				PortOrConnectorDialogActivity.class);
		Bundle bundle = new Bundle();
		SpinnerSelectView spv = this.getSpinnerSelectView(view);
		ViewGroup viewG = (ViewGroup) spv.getParent();
		while (!"aPart".equalsIgnoreCase(StringUtil.toText(viewG.getTag()))
				&& !"zPart".equalsIgnoreCase(StringUtil.toText(viewG.getTag()))) {
			viewG = (ViewGroup) viewG.getParent();
		}
		// 获取字段格式是A或是Z
		mSelectPart = StringUtil.toText(viewG.getTag());
		if (spv != null) {
			// 缓存当前SpinnerSelectView
			this.mSpv = spv;
			String deviceId = "";
			if ("aPart".equalsIgnoreCase(mSelectPart)) {
				deviceId = mATransDeviceId;
			} else if ("zPart".equalsIgnoreCase(mSelectPart)) {
				deviceId = mZTransDeviceId;
			}
			if (StringUtil.isEmpty(deviceId)) {
				Toast.makeText(getActivity(), "获取设备ID失败", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				bundle.putString("device_id", deviceId);
			}
			bundle.putString("device_type", "1003");
			// 用于区别是哪个方法打开的查询框,
			bundle.putInt("resultCode", requestCode);
			bundle.putString("requestClass", CircuitResFragment.class.getName());
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 
	 * @called 保存电路资源段
	 */
	final void saveCircuitRes() {
		// 分别提交A端、Z端资源信息
		{
			// Each side is sent as a separate request with its own callback. The unprefixed "sts"
			// and "circuit_az" values therefore come from that side only. aView and zView must
			// already exist, so saving depends on onCreateView having succeeded.
			JsonMap outJson = JsonMap.create();
			outJson.put("operation_type", mOperationType + "_update");
			outJson.put("id", mCircuitId);
			createJSON(outJson, (ViewGroup) aView, "a_");
			ServiceRequest http = new ServiceRequest(outJson.toJSONObject(), "rms2MosService",
					"asgnResInterface", new CircuitResSaveCallback(this),
					getActivity());
			http.execute();
		}
		{
			JsonMap outJson = JsonMap.create();
			outJson.put("operation_type", mOperationType + "_update");
			outJson.put("id", mCircuitId);
			createJSON(outJson, (ViewGroup) zView, "z_");
			ServiceRequest http = new ServiceRequest(outJson.toJSONObject(), "rms2MosService",
					"asgnResInterface", new CircuitResSaveCallback(this),
					getActivity());
			http.execute();
		}
	}

	/**
	 * 获取SpinnerSelectView
	 * 
	 * @param v
	 * @return
	 */
	public SpinnerSelectView getSpinnerSelectView(View v) {
		// The clicked view is expected to sit two levels below the spinner; any other structure
		// yields null.
		View view = (View) v.getParent().getParent();
		if (view instanceof SpinnerSelectView) {
			return (SpinnerSelectView) view;
		}
		return null;
	}

	/**
	 * 获取输入框的值
	 * 
	 * @param v
	 * @return
	 */
	public String getValue(View v) {
		// The first matching widget type wins; null and unmatched types give "".
		String value = "";
		if (v == null) {
			value = "";
		} else if (v != null) {
			if (v instanceof EditLabelText4C) {
				value = StringUtil
						.toText(((EditLabelText4C) v).getValue());
			} else if (v instanceof LabelText4C) {
				value = ((LabelText4C) v).getValue();
			} else if (v instanceof EditText4C) {
				value = StringUtil.toText(((EditText) v).getText());
			} else if (v instanceof TextView4C) {
				value = StringUtil.toText(((TextView4C) v).getText());
			}
		}
		return value;
	}

	// 返回接收<弹出框传过来的值>
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 0 or missing data leaves every field untouched, including the cached
		// mSpv.
		if (data != null && resultCode != 0) {
			// Dictionary results: every non-blank extra key is written into the ValueInput child
			// of the cached spinner whose tag equals that key.
			if (resultCode >= 13 && resultCode <= 14) {// 限速、接口类型
				if (mSpv != null) {
					Bundle bundle = data.getExtras();
					Set<String> keySet = bundle.keySet();
					Iterator<String> iterator = keySet.iterator();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						if (StringUtil.isBlank(key))
							continue;
						View v = mSpv.findViewWithTag(key);
						if ((v != null) && (v instanceof ValueInput))
							((ValueInput) v).setValue2(bundle
									.get(key));
					}
					// Clearing the spinner prevents a later result from writing into it.
					mSpv = null;
				}
			} else if (resultCode == 15) {// 传输设备
				if (mSpv != null) {
					if (!StringUtil.isEmpty(mSelectPart)) {
						// The stored device id is read back from the spinner after setValue, and
						// it becomes the source for that side's port lookup.
						Bundle bundle = data.getExtras();
						((SpinnerSelectView4C) mSpv).setValue(
								bundle.getString("deviceName"),
								bundle.getString("devceId"));
						if ("aPart".equalsIgnoreCase(mSelectPart)) {
							mATransDeviceId = ((SpinnerSelectView4C) mSpv)
									.getValue();
						} else if ("zPart".equalsIgnoreCase(mSelectPart)) {
							mZTransDeviceId = ((SpinnerSelectView4C) mSpv)
									.getValue();
						}
					}
					mSpv = null;
					// The side is cleared along with the spinner, so the next lookup must set it
					// again.
					mSelectPart = "";
				}
			} else if (resultCode == 17) {// 业务设备
				if (mSpv != null) {
					if (!StringUtil.isEmpty(mSelectPart)) {
						Bundle bundle = data.getExtras();
						((SpinnerSelectView4C) mSpv).setValue(
								bundle.getString("deviceName"),
								bundle.getString("devceId"));
						if ("aPart".equalsIgnoreCase(mSelectPart)) {
							mAipDeviceId = ((SpinnerSelectView4C) mSpv)
									.getValue();
						} else if ("zPart".equalsIgnoreCase(mSelectPart)) {
							mZipDeviceId = ((SpinnerSelectView4C) mSpv)
									.getValue();
						}
					}
					mSpv = null;
					mSelectPart = "";
				}
			} else if (resultCode == (16) || resultCode == (18)) {// 传输端口
																	// 或
																	// 业务设备的端口
				if (mSpv != null) {
					// Port results only fill the spinner; no device id is stored.
					Bundle bundle = data.getExtras();
					((SpinnerSelectView4C) mSpv).setValue(
							bundle.getString("PORT_NAME"),
							bundle.getString("PORT_ID"));
					mSpv = null;
					mSelectPart = "";
				}
			}
		}
	}

	/**
	 * 
	 * @called 1.生成布局结构 2.查询电路资源信息
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// *****************生成布局信息*****************
		String pageInfo = null;
		// Stays null on the early returns, so the fragment then has no view.
		RelativeLayout btContainer1 = null;

		{
			PreferenceStore cache = new PreferenceStore("com.talrivex.rms.pageinfo");
			pageInfo = cache.contains(getViewID()) ? cache
					.getDecodedString(getViewID()) : "";

			if (StringUtil.isEmpty(pageInfo)) {
				AlertDialog.makeToast(getActivity(), MsgType.WARN,
						"无法获取界面数据！").show();
				return btContainer1;
			}
		}
		// Arguments come from the host activity's intent, not from fragment arguments; they are
		// used only after the layout is built.
		Bundle bunde = getActivity().getIntent().getExtras();
		ScrollView sc = new ScrollView(getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		sc.setLayoutParams(layoutParams);

		LinearLayout lin = new LinearLayout(getActivity());
		lin.setBackgroundColor(Color.TRANSPARENT);
		lin.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams linLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lin.setLayoutParams(linLayoutParams);
		// Bottom padding of 30 keeps the last section clear of the edge.
		lin.setPadding(0, 0, 0, 30);
		sc.addView(lin);

		try {
			// The tag is set on the returned wrapper, which is where the lookups stop climbing.
			// Setting the "circuit_az" widget to "A" makes the A save request carry "A", because
			// createJSON exports that field unprefixed.
			aView = initPullExpandView("A端资源信息", "40001812");
			aView.setTag("aPart");
			lin.addView(aView);
			// 修改label值为“A”
			View view = aView.findViewWithTag("circuit_az");
			if (view != null) {
				if (view instanceof EditLabelText) {
					((EditLabelText) view).setValue("A");
				} else if (view instanceof LabelText) {
					((LabelText) view).setValue("A");
				}
				// Separate from the chain above, so a view that matches both a label type and
				// TextView4C gets both assignments.
				if (view instanceof TextView4C) {
					((TextView4C) view).setText("A");
				}
			}
			zView = initPullExpandView("Z端资源信息", "40001812");
			zView.setTag("zPart");
			lin.addView(zView);
			view = zView.findViewWithTag("circuit_az");
			if (view != null) {
				if (view instanceof EditLabelText) {
					((EditLabelText) view).setValue("Z");
				} else if (view instanceof LabelText) {
					((LabelText) view).setValue("Z");
				}
				if (view instanceof TextView4C) {
					((TextView4C) view).setText("Z");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			AlertDialog.makeToast(getActivity(), MsgType.WARN,
					"无法获取界面数据！").show();
			return btContainer1;
		}

		// The footer is pinned to the bottom, and the scroll view fills the space above it through
		// the ABOVE rule, which depends on setId at 532.
		btContainer1 = new RelativeLayout(getActivity());
		final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		PageFooterBar btContainer = new PageFooterBar(getActivity());
		btContainer.setId(R.id.btContainer);
		btContainer.addButton("保存", new CircuitResSaveClickListener(this));
		btContainer1.addView(btContainer, layoutParams2);
		final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		layoutParams1.addRule(RelativeLayout.ABOVE,
				R.id.btContainer);
		btContainer1.addView(sc, layoutParams1);

		// *****************生成布局信息*****************

		mOperationType = bunde.getString("operationType");
		// Must be read before queryResInfo, which sends both values.
		mCircuitId = bunde.getString("circuitId");

		queryResInfo();
		return btContainer1;
	}

	/**
	 * 
	 * @called 点击查询业务设备
	 */
	public void queryBusiDevice(View view) {
		// Service device lookup with type "5011"; its result (code 17) stores the service device
		// id of the side.
		queryDevice(view, "5011", "业务设备", 17);
	}

	/**
	 * 
	 * @called 业务设备的端口
	 */
	public void queryBusiPort(View view) {
		// Needs an earlier code 17 result for the same side, or only a toast appears.
		queryIpConnector(view, 18);
	}

	/**
	 * 
	 * @called 接口类型
	 */
	public void queryInterfaceType(View view) {
		// Codes 14 and 13 share the dictionary branch in onActivityResult.
		queryDictionary(view, "接口类型", "2015110901", 14);
	}

	/**
	 * 
	 * @called 限速速率
	 */
	public void queryLimitSpeed(View view) {
		queryDictionary(view, "限速速率", "170002", 13);
	}

	/**
	 * 
	 * @called 点击查询设备
	 */
	public void queryTrasDevice(View view) {
		// Transport device lookup; its result (code 15) stores the transport device id of the
		// side.
		queryDevice(view, "1003", "传输设备", 15);
	}

	/**
	 * 
	 * @called 传输设备的端口
	 */
	public void queryTrasPort(View view) {
		// Needs an earlier code 15 result for the same side.
		queryTranConnector(view, 16);
	}
}
