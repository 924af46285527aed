/*
 * Shows one line's connection details, lets the user move a connection to another port, and
 * submits that change to the server. onCreateView builds a scrolling container and loads the host
 * activity's bundle through refreshView. refreshView calls initData, which reads the access number
 * with initAccNbr and draws the page with initViewData; initViewData also records each
 * connection's device data in dataLst, keyed by connection ID. A spinner change goes through
 * datachanged and changed, which open a picker activity; onActivityResult stores the chosen
 * connection in ctrInfo. The title-bar save button calls saveInfo, whose server reply reaches
 * saveResult; on success the host activity reloads the data.
 */
package com.talrivex.res.maintain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIFragmentActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.ConfirmDialog;
import com.talrivex.ui.view.ConfirmDialog.DialogResult;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class LineInfoFragment extends Fragment implements Observer {

	/**
	 * Base context of the host activity, used for every toast this fragment shows.
	 */
	Context context;
	private LinearLayout mLayout;
	/**
	 * NBR_INFO JSON from the bundle; initAccNbr reads the access number from it.
	 */
	private String numInfos;
	/**
	 * LINE_INFO JSON from the bundle; initViewData builds the device blocks from it, and nothing
	 * is drawn when it is empty.
	 */
	private String lineInfos;
	/**
	 * Main page definition, read from ps under key "40000240" in onCreateView; if it is empty the
	 * fragment returns no view at all.
	 */
	private String pagadata4Cable;
	// 当前正在修改的线路信息
	LineInfoHolder ctrInfo;
	/**
	 * Sent as ACC_NBR on save; it keeps its previous value when initAccNbr finds no number.
	 */
	private String acc_nbr = "";
	/**
	 * Value of the bundle's "num" entry, passed back to InfoResultActivity.reqData after a
	 * successful save so the page reloads.
	 */
	private String num;
	/**
	 * initAccNbr uses this bundle's size to decide whether missing number JSON deserves an error
	 * toast.
	 */
	private Bundle mBundle;
	private InfoResultActivity infoResultActivity;
	private TitleBarView mTitleBarView;
	/** 标记返回Activity的requestCode **/
	private final int resultCode = 14;
	/** 存储页面数据 **/
	private HashMap<String, HashMap> dataLst = new HashMap<String, HashMap>();
	
	/**
	 * Store of page definitions, read by key; NumberInfoFragment opens a store with the same name.
	 */
	final PreferenceStore ps = new PreferenceStore(
			"com.talrivex.rms.pageinfo");
	
	private boolean firstFlag = true;

	// ---------------------------------------------------------
	// actions
	private void changed(View handler) {
		// Climbs from the touched view to the enclosing SpinnerSelectView, so a touch on any inner
		// part of the spinner resolves to the spinner itself.
		ViewGroup h = (ViewGroup) handler.getParent();
		while (!(h instanceof SpinnerSelectView)) {
			h = (ViewGroup) h.getParent();
		}

		if (h instanceof SpinnerSelectView) {
			SpinnerSelectView a = (SpinnerSelectView) h;
			String url = a.getUrl();
			// A spinner without a URL has no picker to open; initViewData sets one explicitly on
			// the DP_CONN block's spinner.
			if (StringUtil.isEmpty(url)) {
				return;
			}

			// Keeps climbing until an ancestor holds a LabelText tagged res_type, which is the
			// device block that contains this spinner; that value names the resource in the
			// unsaved-change prompt.
			while (!(h.findViewWithTag("res_type") instanceof LabelText)) {
				h = (ViewGroup) h.getParent();
			}
			String resType = ((LabelText) h.findViewWithTag("res_type"))
					.getValue();
			if (StringUtil.isEmpty(resType)) {
				return;
			}

			Intent it = new Intent(url);
			Bundle bundle = new Bundle();
			bundle.putInt("resultCode", resultCode);
			String vv = a.getValue();
			// Starts a new edit record: the old ID and text are kept for undo and for OLD_CONN,
			// and newConnId stays null until onActivityResult fills it.
			ctrInfo = new LineInfoHolder(this);
			ctrInfo.selectView = a;
			ctrInfo.resType = resType;
			ctrInfo.oldConnId = vv;
			ctrInfo.oldConnText = a.getKeyText();

			// dataLst is keyed by the connection ID that initDeviceInfo found, so the device ID
			// that goes to the picker comes from the block that listed this connection.
			HashMap tmp = dataLst.get(ctrInfo.oldConnId);
			bundle.putString("requestClass",
					"com.talrivex.res.maintain.activity.LineInfoFragment");
			bundle.putString("device_id", (String) tmp.get("deviceId"));
			bundle.putString("keyNodeName",
					StringUtil.toStr(((SpinnerSelectView) ctrInfo.selectView)
							.getKeyTag()));
			bundle.putString("valueNodeName",
					StringUtil.toStr(((SpinnerSelectView) ctrInfo.selectView)
							.getValueTag()));
			bundle.putString("selectedValue", ctrInfo.oldConnId);
			bundle.putString("deviceType", "");
			bundle.putStringArray("stsFilter", new String[] { "10" });

			it.putExtras(bundle);
			// The result comes back to onActivityResult, which does not check the request code.
			startActivityForResult(it, resultCode);
		}
	}

	/**
	 * Takes the access number from the top-level nodes: L_LINE_NBR is preferred over S_LINE_NBR,
	 * both matched without regard to case; for example, L_LINE_NBR "" with S_LINE_NBR "12345"
	 * gives acc_nbr "12345".
	 */
	private void initAccNbr(String json) {
		String l_line_nbr = "";
		String s_line_nbr = "";
		if (json == null || "".equals(json)) {
			// Missing number JSON raises a toast only when the bundle holds more than one entry;
			// otherwise the method returns silently.
			if (this.mBundle != null && this.mBundle.size() > 1) {
				AlertDialog.makeToast(context, MsgType.ERROR, "无法获取号码信息").show();
			}
			return;
		}
		JSONObject jsonObj = JSONObject.parseObject(json);
		JSONArray nodeArray = jsonObj.getJSONArray("nodes");
		if (nodeArray == null || nodeArray.size() <= 0) {
		} else {
			for (int i = 0, length = nodeArray.size(); i < length; i++) {
				JSONObject node = nodeArray.getJSONObject(i);
				if ("L_LINE_NBR".equalsIgnoreCase(node
						.getString("nodeName"))) {
					l_line_nbr = node.getString("value");
				} else if ("S_LINE_NBR".equalsIgnoreCase(node
						.getString("nodeName"))) {
					s_line_nbr = node.getString("value");
				}
			}
		}

		if (l_line_nbr != null && !"".equals(l_line_nbr)) {
			acc_nbr = l_line_nbr;
		} else if (s_line_nbr != null && !"".equals(s_line_nbr)) {
			acc_nbr = s_line_nbr;
		} else {
			AlertDialog.makeToast(context, MsgType.ERROR, "读取号码信息失败").show();
		}
	}

	/**
	 * Runs once for each connection child of DEVICE_INFO and gets the whole child list each time.
	 * RES_ID and LINK_TYPE therefore come from DEVICE_INFO's direct children, with the last match
	 * winning, and every block gets the same values. Only the ID found under the child named key
	 * differs from block to block, and it becomes the dataLst key. A block with no ID is stored
	 * under "", and a later block with no ID replaces it.
	 */
	@SuppressWarnings("unchecked")
	private void initDeviceInfo(String key, JSONArray nodeArray) {
		HashMap tmp = new HashMap();
		String connALabel = "";
		if (nodeArray == null || nodeArray.size() <= 0) {
		} else {
			for (int i = 0, length = nodeArray.size(); i < length; i++) {
				JSONObject node = nodeArray.getJSONObject(i);
				String nodeName = node.getString("nodeName");
				if ("RES_ID".equalsIgnoreCase(nodeName)) {
					tmp.put("deviceId", node.getString("value"));
				} else if (key.equalsIgnoreCase(nodeName)) {
					JSONArray nodeSub = node.getJSONArray("nodes");
					if (nodeSub != null && nodeSub.size() > 0) {
						for (int j = 0, len = nodeSub.size(); j < len; j++) {
							JSONObject nodeTmp = nodeSub.getJSONObject(j);
							if ("ID".equalsIgnoreCase(nodeTmp
									.getString("nodeName"))) {
								connALabel = nodeTmp.getString("value");
							}
						}
					}
				} else if ("LINK_TYPE".equalsIgnoreCase(nodeName)) {
					tmp.put("LINK_TYPE", node.getString("value"));
				}
			}
		}
		dataLst.put(connALabel, tmp);
	}

	/**
	 * Builds one connection block from the sub-page definition and tags it with id so it can be
	 * found by tag. Its "label" text is set to connType. It returns null if the page builder
	 * throws.
	 */
	private final View initModleView(String id, String connType,
			String pageData) {
		View vw = null;
		ArrayList<Variable> vars = new ArrayList<Variable>();
		try {
			vw = PageBuilder.createPage(getActivity().getApplicationContext(),
					this, pageData, vars);
			vw.setTag(id);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			vw.setLayoutParams(params);
			View view = vw.findViewWithTag("label");
			if (view instanceof TextView4C) {
				((TextView4C) view).setText(connType);
			}
		} catch (UIException e) {
			vw = null;
		}
		return vw;
	}

	/** 初始化页面 **/
	private void initViewData(String json) {
		View v = null;
		// Template for each connection block, stored under key "40000270"; the top part of the
		// page uses pagadata4Cable instead.
		String pageData = ps.getDecodedString("40000270");
		// Clears the previous content so that a refresh does not stack a second copy of the page.
		if (mLayout.getChildCount() > 0) {
			mLayout.removeAllViews();
		}
		try {
			ArrayList<Variable> vars = new ArrayList<Variable>();
			v = PageBuilder.createPage(getActivity().getApplicationContext(),
					this, pagadata4Cable, vars);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			v.setLayoutParams(params);
			mLayout.addView(v);
		} catch (UIException e) {
			e.printStackTrace();
		}
		// A top-level DEVICE_INFO node adds one block for each MDF_CONN, CCP_CONN or DP_CONN
		// child, in JSON order; any other top-level node is filled by name into the whole layout.
		JSONObject jsonObj = JSONObject.parseObject(json);
		JSONArray nodeArray = jsonObj.getJSONArray("nodes");

		if (nodeArray == null || nodeArray.size() <= 0) {
		} else {
			for (int i = 0, length = nodeArray.size(); i < length; i++) {
				JSONObject node = nodeArray.getJSONObject(i);
				if ("DEVICE_INFO".equals(node.getString("nodeName"))) {
					JSONArray nodeSub = node.getJSONArray("nodes");
					if (nodeSub != null && nodeSub.size() > 0) {
						for (int j = 0, len = nodeSub.size(); j < len; j++) {
							JSONObject nodeTmp = nodeSub.getJSONObject(j);
							String style = nodeTmp.getString("nodeName");
							if ("MDF_CONN".equals(style)) {
								View vSub = initModleView("MDF_CONN", "配线架",
										pageData);
								if (vSub != null) {
									mLayout.addView(vSub);
								}
								// Each block is filled from the whole DEVICE_INFO node, not only
								// from its own child, so fields are matched across all of
								// DEVICE_INFO.
								PageBuilder.fillFromJsonString(vSub,
										node.toString());
								initDeviceInfo(style, nodeSub);
							} else if ("CCP_CONN".equals(style)) {
								View vSub = initModleView("CCP_CONN", "交接箱",
										pageData);
								if (vSub != null) {
									mLayout.addView(vSub);
								}
								PageBuilder.fillFromJsonString(vSub,
										node.toString());
								initDeviceInfo(style, nodeSub);
							} else if ("DP_CONN".equals(style)) {
								View vSub = initModleView("DP_CONN", "分线盒",
										pageData);
								if (vSub != null) {
									mLayout.addView(vSub);
									// Only the DP_CONN block's spinner, found by id 40000275, gets
									// the port picker activity as its URL, and that URL is what
									// lets changed() open a picker.
									SpinnerSelectView SpinnerView = (SpinnerSelectView) vSub
											.findViewById(ValueConverter
													.toInt(40000275));
									SpinnerView
											.setUrl("com.talrivex.ui.activity.PortInfoDialogActivity");
								}
								PageBuilder.fillFromJsonString(vSub,
										node.toString());
								initDeviceInfo(style, nodeSub);
							}
						}
					}
				} else {
					PageBuilder.fillFromJsonString(mLayout, node.toString());
				}
			}
		}
	}

	/**
	 * Clears the layout and reloads the three inputs from the bundle before running initData. A
	 * missing NBR_INFO or LINE_INFO becomes "", so initAccNbr returns early and initViewData is
	 * skipped.
	 */
	private void refreshView(Bundle args) {
		this.mLayout.removeAllViews();
		this.numInfos = args.getString("NBR_INFO", "");
		this.lineInfos = args.getString("LINE_INFO", "");
		this.num = args.getString("num");
		initData();
	}

	final void saveInfo() {
		// Nothing is sent until a picker has returned a connection different from the old one; in
		// that case the page is rebuilt from the stored JSON, which resets the spinners.
		if (ctrInfo == null || ctrInfo.selectView == null || ctrInfo.newConnId == null) {
			AlertDialog.makeToast(context, MsgType.WARN, "没有做任何更改").show();
			initData();
			return;
		}
		// LINK_TYPE and DEVICE_ID are taken from the dataLst entry of the old connection, which
		// initDeviceInfo recorded when the page was built.
		HashMap tmp = dataLst.get(ctrInfo.oldConnId);
		JsonMap blocks = JsonMap
				.create()
				.put("RES_CHANGE_REQ",
						JsonMap.create()
								.put("OPREA_TYPE", 2)
								.put("OLD_CONN", ctrInfo.oldConnId)
								.put("OLD_LINK", "")
								.put("NEW_LINK", "")
								.put("LINK_TYPE", tmp.get("LINK_TYPE"))
								.put("NEW_CONN", ctrInfo.newConnId)
								.put("DEVICE_ID", tmp.get("deviceId"))
								.put("ACC_NBR", acc_nbr)
								.put("LOCAL_NET_ID",
										SysUser.getLocalNetId()));
		// Calls the reschange operation of rms2MosService with a progress indicator, naming
		// saveResult as the handler for the reply.
		ServiceRequest serviceRequest = new ServiceRequest(
				blocks.toJSONObject(), "rms2MosService", "reschange",
				"saveResult", this, this.getActivity());
		serviceRequest.setShowProgress(true);
		serviceRequest.execute();
	}

	/**
	 * Puts the spinner back to its old text and ID and drops the edit record, so the next change
	 * starts a fresh edit.
	 */
	private void undo() {
		if (ctrInfo != null) {
			((SpinnerSelectView) ctrInfo.selectView).setValue(ctrInfo.oldConnText, ctrInfo.oldConnId);
			ctrInfo = null;
		}
	}

	// -----------------------------------------------------------------
	// events
	public void datachanged(View v) {
		// With no edit in progress, or with an edit whose picker gave no new connection, the
		// picker opens again. With an unsaved new connection the user is asked first: OK saves and
		// Cancel reverts, and no picker opens in that call.
		if (ctrInfo == null) {
			changed(v);
		} else if (ctrInfo.newConnId != null) {
			DialogResult res = new ConfirmDialog("是否保存更改", "对 " + ctrInfo.resType
					+ " 的更改尚未保存").show(getFragmentManager());
			if (res == DialogResult.OK) {
				saveInfo();
			} else if (res == DialogResult.Cancel) {
				undo();
			}
		} else {
			changed(v);
		}
	}

	/**
	 * Reads the number before drawing the page, so acc_nbr is set before any save can happen; with
	 * empty lineInfos the layout stays as refreshView left it.
	 */
	public void initData() {
		initAccNbr(numInfos);
		if (!StringUtil.isEmpty(lineInfos)) {
			initViewData(lineInfos);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the picker returns no data, or no edit is in progress, any edit record is dropped
		// and the change counts as abandoned.
		if (data == null || ctrInfo == null) {
			ctrInfo = null;
			return;
		}
		Bundle res = data.getExtras();
		// Each extra whose key matches the tag of a ValueInput inside the spinner is copied into
		// that field. The TextView4C field holds the connection ID: the same ID as before cancels
		// the edit, a different one becomes newConnId, and an empty old ID leaves newConnId unset.
		for (String key : res.keySet()) {
			if (ValueConverter.isBlank(key)) {
				continue;
			}
			View v = ctrInfo.selectView.findViewWithTag(key);
			if (v == null || !(v instanceof ValueInput)) {
				continue;
			}
			((ValueInput) v).setValue2(res.getString(key));

			if (v instanceof TextView4C) {
				if (StringUtil.isEmpty(ctrInfo.oldConnId)) {
				} else if (ctrInfo.oldConnId.equals(res.getString(key))) {
					ctrInfo = null;
					return;
				} else {
					ctrInfo.newConnId = StringUtil.toStr(res.getString(key));
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The fragment must be attached to an InfoResultActivity, because its bundle supplies the
		// data and its title bar hosts the save button.
		context = getActivity().getBaseContext();
		pagadata4Cable = ps.getDecodedString("40000240");
		RelativeLayout baseLayout = null;
		if (StringUtil.isEmpty(pagadata4Cable)) {
			AlertDialog.makeToast(getActivity(), MsgType.ERROR, "无法获取界面数据").show();
		} else {
			baseLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			baseLayout.setLayoutParams(params);
			mLayout = new LinearLayout(context);
			mLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			mLayout.setOrientation(LinearLayout.VERTICAL);
			ScrollView sRight = new ScrollView(context);
			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			// The scroll area fills from the top down to just above the sibling view with id
			// 39999990.
			rlParams.addRule(RelativeLayout.ABOVE, 39999990);
			sRight.setLayoutParams(rlParams);
			sRight.addView(mLayout);
			baseLayout.addView(sRight);
			// 初始化
			infoResultActivity = (InfoResultActivity) this.getActivity();
			mBundle = infoResultActivity.getBundle();
			if (mBundle != null) {
				refreshView(mBundle);
			}
			mTitleBarView = infoResultActivity.getTitleBar();
			// A tab opened directly is made visible before this view exists; wire its save now.
			if (getUserVisibleHint()) setUserVisibleHint(true);
			((UIFragmentActivity) this.getActivity())
					.setOnActivityResultListener(null);
		}
		return baseLayout;
	}

	/**
	 * Accepts either RESP_CODE/RESP_DESC, matched without regard to case, or
	 * Return_Code/Return_Msg, matched exactly, and a missing code counts as 0, meaning success.
	 * For example, nodes with Return_Code "1" and Return_Msg "busy" show the toast "busy" and then
	 * call undo.
	 */
	public void saveResult(String json) {
		int retCode = 0;
		String retMsg = "";
		JSONObject jsonObj = JSONObject.parseObject(json);
		JSONArray nodeArray = jsonObj.getJSONArray("nodes");
		if (nodeArray == null || nodeArray.size() <= 0) {
		} else {
			for (int i = 0, length = nodeArray.size(); i < length; i++) {
				JSONObject node = nodeArray.getJSONObject(i);
				String nodeName = node.getString("nodeName");
				if ("RESP_CODE".equalsIgnoreCase(nodeName)) {
					retCode = ValueConverter.toInt(node
							.getString("value"));
				} else if ("RESP_DESC".equalsIgnoreCase(nodeName)) {
					retMsg = node.getString("value");
				} else if ("Return_Code".equals(node.getString("nodeName"))) {
					retCode = ValueConverter.toInt(node.getString("value"));
				} else if ("Return_Msg".equals(node.getString("nodeName"))) {
					retMsg = node.getString("value");
				}

			}
		}
		if (retCode == 0) {
			AlertDialog.makeToast(context, MsgType.INFO, "保存成功").show();
			// On success the dataLst entry records the new connection and the edit is cleared,
			// then reqData(num) asks the host activity to reload the data.
			HashMap tmp = dataLst.get(ctrInfo.oldConnId);
			if (tmp != null) {
				tmp.put("connId", ctrInfo.newConnId);
				ctrInfo = null;
			}
			infoResultActivity.reqData(num);
		} else {
			if (StringUtil.isEmpty(retMsg)) {
				AlertDialog.makeToast(context, MsgType.ERROR, "保存失败:未知原因").show();
			} else {
				AlertDialog.makeToast(context, MsgType.ERROR, retMsg).show();
			}
			undo();
		}
	}

	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
		// The title-bar right text is shown only while this tab is visible, and its click is
		// rebound to saveInfo; hiding the tab hides it. This needs mTitleBarView, which is set in
		// onCreateView.
		if (mTitleBarView != null && isVisibleToUser) {
			// 先去掉点击事件，再决定是否需要点击事件
			mTitleBarView.getTitleRightTv().setOnClickListener(null);
			mTitleBarView.getTitleRightTv().setVisibility(View.VISIBLE);
			mTitleBarView.getTitleRightTv().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveInfo();
				}
			});
		} else if (mTitleBarView != null) {
			mTitleBarView.getTitleRightTv().setVisibility(View.GONE);
    	}
    }

	@Override
	public void update(Observable observable, Object data)// 更新数据
	{
		// The observed data must be a Bundle with the same NBR_INFO, LINE_INFO and num entries
		// that refreshView reads.
		Bundle preBundle = (Bundle) data;
		refreshView(preBundle);
	}

}
