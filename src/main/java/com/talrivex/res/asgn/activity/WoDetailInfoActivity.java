/*
 * Work order detail screen. The body is built from a page definition stored in preferences, and
 * its fields are filled from the launching intent's extras. Buttons start the back-order request
 * and the capture action. backOrder posts a procedure call that carries soNbr, and
 * WoDetailOperateCallback handles the reply. A successful result for request code 1 writes the
 * returned string into the page.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.TitleBarView;

import java.util.Iterator;

/**
 * 工单详情信息页面
 * 
 *
 */
public class WoDetailInfoActivity extends BaseActivity {

	private View mLayout;
	private String soNbr;

	final void backOrder() {
		// Pairs are written as name,value and joined with semicolons; with soNbr "A1" the string
		// becomes "soNbr,A1;stepId,SZ0004;workItemId,23323". soNbr is taken from the SONBR extra
		// in onCreate.
		JsonMap json = JsonMap
				.create()
				.put("procedure_params",
						"soNbr," + soNbr + ";stepId,SZ0004;workItemId,23323")
				.put("operation_type", "procedure");
		ServiceRequest request = new ServiceRequest(json.toJSONObject(),
				"rms90Business2MosService", "asgnResInterface",
				new WoDetailOperateCallback(this), this);
		request.send();
	}

	private View getPageInfoView() {
		PreferenceStore ps = new PreferenceStore(
				"com.talrivex.rms.pageinfo");

		String viewID = getViewID();
		// content is null when no definition is stored under viewID, and it is passed to
		// createPage unchanged.
		String content = (ps.getPreferences().contains(viewID)) ? ps
				.getDecodedString(viewID) : null;
		View view = null;
		try {
			view = PageBuilder.createPage(this, this, content, null);
			view.setBackgroundColor(Color.WHITE);
		} catch (UIException e) {
			// A page that fails to build yields null; initView then adds nothing, and later writes
			// to fields are skipped.
			view = null;
			e.printStackTrace();
		}

		return view;
	}

	private void initView() {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_wo_detail);
		titleBarView.setTitleText("工单详情");
		titleBarView
				.setLeftBtnClickListener(new WoDetailBackClickListener(this));
		ScrollView sv = (ScrollView) findViewById(R.id.sv_wo_detail);
		mLayout = getPageInfoView();
		if (mLayout != null) {
			sv.addView(mLayout);
		}
		Button btnBackOrder = (Button) findViewById(R.id.btn_back_order);
		btnBackOrder.setOnClickListener(new BackOrderClickListener(this));
		Button btnMark = (Button) findViewById(R.id.btn_mark);
		btnMark.setOnClickListener(new WoDetailCaptureClickListener(this));
	}

	public String getViewID() {
		return "50000621";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled results and pages that were never built.
		if (resultCode != RESULT_OK || mLayout == null) {
			return;
		}
		switch (requestCode) {
		case 1:
			// The "result" extra from request 1 goes into the page field named ODFDZTM.
			final String result = data.getStringExtra("result");
			PageBuilder.setValueByName(mLayout, "ODFDZTM", result);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wo_detail_info_activity);
		// initView runs before the extras are read, so mLayout already exists when they are copied
		// into it.
		initView();
		Intent it = getIntent();
		Bundle bu = it.getExtras();
		String key;
		if (bu != null) {
			Iterator<String> ite = bu.keySet().iterator();
			while (ite.hasNext()) {
				key = ite.next();
				if (mLayout != null) {
					// Each extra is written to the page field of the same name, using "" when it
					// has no string value.
					PageBuilder.setValueByName(mLayout, key,
							bu.getString(key, ""));
				}
				// The key is matched case-insensitively and its value is kept for backOrder.
				if ("SONBR".equalsIgnoreCase(key)) {
					soNbr = bu.getString(key, "");
				}
			}
		}
	}
}
