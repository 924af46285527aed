/*
 * Edits the customer information at both ends of a circuit (A and Z). onCreateView builds two
 * collapsible panels from the same cached page metadata and marks each panel's "circuit_az" field
 * as "A" or "Z". It then adds a save footer, reads the operation type and circuit id from the
 * intent, and requests the existing customer data. Saving walks each panel's value views into its
 * own map with an "a_" or "z_" key prefix and sends two separate update requests. A panel is
 * hidden when its metadata is missing or fails to build.
 */
package com.talrivex.res.check.activity;

import android.content.Context;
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

import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar;

import java.util.ArrayList;

public class CircuitCustomFragment extends Fragment{
	/**
	 * Root views of the two panels. saveCircuitCust casts them to ViewGroup, so it relies on
	 * onCreateView having run.
	 */
	View aView;

	View zView;
	
	private Context context;
	
	/* 电路id*/
	private String mCircuitId = "";
	/* 操作类型*/
	private String mOperationType = "";

	/**
	 * One listener instance is shared by both panel titles.
	 */
	View.OnClickListener mOnclickListener = new CircuitCustomExpandClickListener(this);

	public String getViewID(){
		return "40001813";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		ScrollView sv =new ScrollView(context);
		sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout ll = new LinearLayout(getActivity());
		ll.setBackgroundColor(Color.TRANSPARENT);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT));
		ll.setPadding(0, 0, 0, 30);
		sv.addView(ll);
		try {
			// Both panels are built from the same metadata name, so they have identical fields.
			// Only the "circuit_az" value tells them apart.
			aView = initPullExpandView("A端客户信息", "40001813");
			ll.addView(aView);
			View view = aView.findViewWithTag("circuit_az");
			if(view != null) {
				// The TextView4C check below is separate from this if/else, so it runs even when
				// one of these two branches matched.
				if(view instanceof EditLabelText) {
					((EditLabelText)view).setValue("A");
				} else if(view instanceof LabelText) {
					((LabelText)view).setValue("A");
				}
				if(view instanceof TextView4C){
					((TextView4C)view).setText("A");
				}
			}
			zView = initPullExpandView("Z端客户信息", "40001813");
			ll.addView(zView);
			View zTagView = zView.findViewWithTag("circuit_az");
			if(zTagView != null) {
				if(zTagView instanceof EditLabelText) {
					((EditLabelText)zTagView).setValue("Z");
				} else if(zTagView instanceof LabelText) {
					((LabelText)zTagView).setValue("Z");
				}
				if(zTagView instanceof TextView4C){
					((TextView4C)zTagView).setText("Z");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		RelativeLayout foot_rl =new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams foot_lp =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
		foot_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		PageFooterBar mFooter = new PageFooterBar(getActivity());
		mFooter.addButton("保存", new CircuitCustomSaveClickListener(this));
		foot_rl.addView(mFooter, foot_lp);
		RelativeLayout.LayoutParams listParmas =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
		listParmas.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// 位于指定id的视图上方
		listParmas.addRule(RelativeLayout.ABOVE, 33554467);
		foot_rl.addView(sv, listParmas);

		// Read after the layout is built but before queryCunstomInfo, which puts both values into
		// its request.
		Bundle extras = getActivity().getIntent().getExtras();
		mOperationType = extras.getString("operationType");
		mCircuitId = extras.getString("circuitId");
		queryCunstomInfo();
		return foot_rl;
	}


	/**
	 * 整理客户信息数据
	 */
	private final void createJSON(JsonMap json, ViewGroup container, String node){
		// Recursive walk: a ViewGroup that is not a value view is searched in turn, and any other
		// non-value view is skipped. Each value view is stored under its tag. For example, tag
		// "cust_name" in the A panel becomes "a_cust_name", while "sts" stays "sts". Each end has
		// its own map, so unprefixed keys never collide between A and Z.
		int sz = container. getChildCount() ;
		View tele;
		for ( int i = 0;i<sz;i++ )
		{
			tele = container.getChildAt(i);
			if(!PageBuilder.isValueView(tele)){
				if(tele instanceof ViewGroup){
					createJSON(json, (ViewGroup)tele, node);
				}
				continue;
			}
			String  key = StringUtil.valueOf(tele.getTag());

			// sts 和 circuit_az 不加端前缀
			if ("sts".equalsIgnoreCase(key) || "circuit_az".equalsIgnoreCase(key)) {
				json.put(key, getValue(tele));
			} else {
				json.put(node + key, getValue(tele));
			}
		}
	}

	/**
	 * 客户信息保存
	 */
	final void saveCircuitCust() {
		// The A and Z ends go out as two independent requests with the same operation type and id.
		// Each has its own CircuitCustomSaveCallback.
		JsonMap pm = JsonMap.create().put("operation_type", this.mOperationType + "_update").put("id", this.mCircuitId);
		this.createJSON(pm, (ViewGroup) aView, "a_");
		ServiceRequest request = new ServiceRequest(pm.toJSONObject(), "rms2MosService", "asgnResInterface", new CircuitCustomSaveCallback(this), getActivity());
		request.execute();

		JsonMap zPm = JsonMap.create().put("operation_type", this.mOperationType + "_update").put("id", this.mCircuitId);
		this.createJSON(zPm, (ViewGroup) zView, "z_");
		ServiceRequest zRequest = new ServiceRequest(zPm.toJSONObject(), "rms2MosService", "asgnResInterface", new CircuitCustomSaveCallback(this), getActivity());
		zRequest.execute();
	}

	private void queryCunstomInfo() {
		// The query sends the id under "circuit_id", while the save requests use "id".
		JsonMap pm = JsonMap.create().put("operation_type", this.mOperationType + "_cust_select").put("circuit_id", this.mCircuitId);
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(pm.toString()), "rms2MosService", "asgnResInterface", new CircuitCustomLoadCallback(this), getActivity());
		request.execute();
	}

	/**
	 * 初始化可折叠面板
	 */
	private View initPullExpandView(String title, String pageMetadataName) {
		View mCustomView = null;
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.pull_expend_view1, null);
		TextView pullTv = (TextView) view.findViewWithTag("expand_title");
		pullTv.setOnClickListener(mOnclickListener);
		pullTv.setText(title);
		LinearLayout contentLl = (LinearLayout) view.findViewWithTag("expand_content");
		// 获取缓存的页面数据
		PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
		String customPageData = ps.contains(pageMetadataName) ? ps.getDecodedString(pageMetadataName) : null;

		if(StringUtil.isEmpty(customPageData)) {
			// The panel is still returned and added to the layout, only hidden. Its
			// findViewWithTag lookup then returns null, which onCreateView's null checks allow
			// for.
			view.setVisibility(View.GONE);
		} else {
			// 组装页面数据模型列表
			ArrayList<Variable> pageModelPath = new ArrayList<Variable>();
			// 构建新的页面
			try {
				mCustomView = PageBuilder.createPage(getActivity(), this, customPageData, pageModelPath);
			} catch (UIException e) {
				e.printStackTrace();
				view.setVisibility(View.GONE);
			}
			// Covers both createPage returning null and the UIException path, where mCustomView is
			// still null.
			if(mCustomView == null){
				view.setVisibility(View.GONE);
			} else {
				contentLl.addView(mCustomView);
			}

		}
		return view;
	}

	/**
	 * Returns the displayed value for four widget types. Null or any other type gives an empty
	 * string, so createJSON writes "" for such fields.
	 */
	public String getValue(View view){
		if(view == null){
			return "";
		} else if(view != null){
			if(view instanceof EditLabelText4C){
				return StringUtil.valueOf(((EditLabelText4C)view).getValue());
			} else if(view instanceof LabelText4C ){
				return ((LabelText4C)view).getValue();
			} else if(view instanceof EditText4C){
				return StringUtil.valueOf(((EditText)view).getText());
			}else if(view instanceof TextView4C){
				return StringUtil.valueOf(((TextView4C)view).getText());
			}
		}
		return "";
	}
}
