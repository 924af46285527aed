/*
 * Builds a single-panel entry form for a new circuit and turns its widgets into one flat request.
 * onCreate reads the operation type and optional title from the intent, builds the panel and wires
 * the footer buttons. saveCircuitInfo walks mCircuitView, so it relies on onCreate having set that
 * field first. The reply goes to AddCircuitResultCallback.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.PageFooterBar;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增电路. Started by AddResClickListener for device type "3001" with "operationType" and
 * "sub_type_name". The form is the circuit page "40001811" in a folding panel; saving sends
 * operation type plus "_insert" to asgnResInterface.
 */
public class AddCircuitActivity extends BaseActivity {

	/** 操作类型 */
	private String mOperationType = "";

	/** 电路信息面板 */
	View mCircuitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_circuit_activity);
		// With no extras the title stays 新增电路 and mOperationType stays empty, so the saved
		// operation_type is just "_insert".
		Bundle extras = getIntent().getExtras();
		String title = "新增电路";
		if (extras != null) {
			mOperationType = StringUtil.valueOf(extras.getString("operationType"));
			// A non-empty sub_type_name replaces the default title; a value of X gives "X新增".
			if (!StringUtil.isEmpty(extras.getString("sub_type_name"))) {
				title = extras.getString("sub_type_name") + "新增";
			}
		}
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title);
		titleBarView.setTitleText(title);
		titleBarView.setLeftBtnClickListener(new AddCircuitBackClickListener(this));
		titleBarView.setTitleRightButtonVisibility(View.GONE);

		LinearLayout content = (LinearLayout) findViewById(R.id.content);
		// The panel is added even when initPullExpandView hid it, so saveCircuitInfo still runs
		// over it.
		mCircuitView = initPullExpandView("电路信息", "40001811");
		content.addView(mCircuitView);

		PageFooterBar footer = (PageFooterBar) findViewById(33554467);
		footer.addButton("保存", new AddCircuitSaveClickListener(this));
		footer.addButton("取消", new BackClickListener(this));
	}

	/**
	 * 初始化可折叠面板; the panel is hidden when the page has no cached metadata.
	 */
	private View initPullExpandView(String title, String pageName) {
		// Inflating with a null parent leaves the view detached until onCreate adds it to content.
		View view = getLayoutInflater().inflate(R.layout.pull_expend_view1, null);
		TextView pullTv = (TextView) view.findViewWithTag("expand_title");
		pullTv.setText(title);
		pullTv.setOnClickListener(new AddCircuitExpandClickListener(this));
		LinearLayout contentLl = (LinearLayout) view.findViewWithTag("expand_content");
		List<Variable> vars = new ArrayList<Variable>();
		// The page is built with @type bound to 3001, the same device type that opens this
		// activity.
		vars.add(Variable.createVariable("@type", "3001"));
		View page = PageBuilder.createPageByCode(this, pageName, vars);
		if (page == null) {
			view.setVisibility(View.GONE);
		} else {
			contentLl.addView(page);
		}
		return view;
	}

	/**
	 * 保存电路信息
	 */
	final void saveCircuitInfo() {
		// The operation type gets an _insert suffix, so an operationType of X is sent as
		// "X_insert"; the page values are added after these three fixed entries.
		JsonMap insertPm = JsonMap.create()
				.put("operation_type", mOperationType + "_insert")
				.put("local_net_id", SysUser.getLocalNetId())
				.put("service_area_id", SysUser.getAreaId());
		collectFields(insertPm, (ViewGroup) mCircuitView);
		new ServiceRequest(insertPm.toJSONObject(), "rms2MosService", "asgnResInterface",
				new AddCircuitResultCallback(this), this).execute();
	}

	/**
	 * Tagged field views give one entry each, spinners two (key tag to key text, value tag to
	 * value); other view groups are searched.
	 */
	private void collectFields(JsonMap json, ViewGroup container) {
		// The walk is depth first in child order, so nested groups are collected where they sit
		// among their siblings.
		for (int i = 0; i < container.getChildCount(); i++) {
			View v = container.getChildAt(i);
			// Spinners are tested first because each writes two entries, its key text under the
			// key tag and its value under the value tag.
			if (v instanceof SpinnerSelectView4C) {
				SpinnerSelectView4C spinner = (SpinnerSelectView4C) v;
				json.put(StringUtil.valueOf(spinner.getKeyTag()), spinner.getKeyText());
				json.put(StringUtil.valueOf(spinner.getValueTag()), spinner.getValue());
			} else if (v instanceof EditLabelText4C || v instanceof LabelText4C || v instanceof TextView4C) {
				// Field views without a tag are skipped, because the tag is the key their value is
				// sent under.
				if (!StringUtil.isEmpty(v.getTag())) {
					json.put(StringUtil.valueOf(v.getTag()), getViewInfo(v));
				}
			} else if (v instanceof ViewGroup) {
				// Only groups that are not field views are searched, so a field view's own
				// children are never read separately.
				collectFields(json, (ViewGroup) v);
			}
		}
	}

	/**
	 * TextView4C is tested before LabelText4C, and any view that is not one of the three field
	 * types gives an empty string.
	 */
	private String getViewInfo(View view) {
		if (view instanceof EditLabelText4C) {
			return ((EditLabelText4C) view).getValue();
		} else if (view instanceof TextView4C) {
			return StringUtil.valueOf(((TextView4C) view).getText());
		} else if (view instanceof LabelText4C) {
			return ((LabelText4C) view).getValue();
		}
		return "";
	}
}
