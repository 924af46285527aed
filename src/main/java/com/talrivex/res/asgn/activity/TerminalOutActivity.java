/*
 * Runs a terminal outbound screen. createView inflates the layout and adds a page built by
 * PageBuilder, and initView then looks up four spinner fields, the list and the confirm button.
 * setEvents gives each control its own listener object, built with this activity. An
 * OnuResourcePresenter, kept as mPresenter, receives scan results and other activity results,
 * while the ButtonListView methods expose the list, the generated panel, the field lock state and
 * a message dialog.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.listener.ResAsgnQueryCallback;
import com.talrivex.res.asgn.devicereception.OnuResourcePresenter;
import com.talrivex.res.asgn.view.ButtonListView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

public class TerminalOutActivity extends BaseMvpActivity implements ButtonListView {

	private View contentView;

	@Override
	public View createView() {
		// 获取页面内容view
		contentView = getLayoutInflater().inflate( R.layout.activity_terminal_out, null);
		ViewGroup container = (ViewGroup) contentView.findViewById(R.id.terminal_out_main_info);
		view = PageBuilder.createPageByName(getApplicationContext(),"50000270");
		container.addView(view);
		return contentView;
	}
	
	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.terminal_out_title);
		mTitleBarView.setTitleText("终端出库");
		// The spinners are looked up inside contentView, which holds the generated page, so
		// createView must run before initView or contentView is still null.
		spSoNbr = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000271));
		spNum = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000272));
		spResType = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000273));
		spSnMac = (SpinnerSelectView4C) contentView.findViewById(ValueConverter.toInt(50000274));
		mListView = (ListView4C) findViewById(R.id.list_terminal_out);
		btnConfirm = (TextView) findViewById(R.id.btn_confirm);
		// Must follow the mListView lookup, because initListView uses that field at once.
		initListView();
	}

	SpinnerSelectView4C spSoNbr, spNum, spResType, spSnMac;
	private ListView4C mListView;
	TextView btnConfirm;
	private View view;
	private TitleBarView mTitleBarView;
	ResAsgnQueryCallback mPresenter;

	@Override
	protected com.talrivex.ui.presenter.Presenter createPresenter() {
		// Kept as ResAsgnQueryCallback so onActivityResult can pass onResult and onActivityResult
		// on to it.
		mPresenter = new OnuResourcePresenter();
		return mPresenter;
	}

	private void initListView() {
		mListView.setFootView();
		mListView.setLoadDataComplete(new TerminalOutRefreshCallback(this));
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new TerminalOutBackClickListener(this));
		spSoNbr.setOnRightImageClickListener(new TerminalOutSoNbrClickListener(this));
		spSoNbr.setOnTextChangedListener(new TerminalOutSoNbrSelectCallback(this));
		spNum.setOnRightImageClickListener(new TerminalOutNumClickListener(this));
		spNum.setOnTextChangedListener(new TerminalOutNumSelectCallback(this));
		spResType.setOnRightImageClickListener(new TerminalOutRefreshClickListener(this));
		spSnMac.setOnRightImageClickListener(new TerminalOutScanClickListener(this));
		spSnMac.setOnTextChangedListener(new TerminalOutSnOrMacCallback(this));
		btnConfirm.setOnClickListener(new TerminalOutConfirmClickListener(this));		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with null data is dropped for every request code, so the presenter never sees
		// it.
		if (data != null) {
			switch (requestCode) {
				// result of the SN/MAC scan
				case 584:
					String value = data.getStringExtra("result");
					spSnMac.setText(value);
					// The presenter gets the SN/MAC field's key tag as a string together with the
					// scanned text just placed in that field.
					mPresenter.onResult(StringUtil.valueOf(spSnMac.getKeyTag()),
							value);
					break;
				default:
					// Any other request code goes to the presenter unchanged.
					mPresenter.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}
	}

	@Override
	public ListView4C getListView() {
		return mListView;
	}

	@Override
	public void changeBtnState(boolean label) {
		// With true, editing opens: the four right icons show, the fields are enabled and the
		// button reads the outbound caption. With false, the icons are gone, the fields are
		// disabled and the button reads the continue-adding caption.
		if (label) {
			btnConfirm.setText("出库");
			spSoNbr.setRightImageVisible(View.VISIBLE);
			spNum.setRightImageVisible(View.VISIBLE);
			spResType.setRightImageVisible(View.VISIBLE);
			spSnMac.setRightImageVisible(View.VISIBLE);
		} else {
			btnConfirm.setText("继续添加");
			spSoNbr.setRightImageVisible(View.GONE);
			spNum.setRightImageVisible(View.GONE);
			spResType.setRightImageVisible(View.GONE);
			spSnMac.setRightImageVisible(View.GONE);
		}
		spSoNbr.setEtEnabled(label);
		spNum.setEtEnabled(label);
		spResType.setEtEnabled(label);
		spSnMac.setEtEnabled(label);
	}
	
	@Override
	public void genDialog(String msg, int wrapContent) {
		// Builds a dialog with only the positive button. Its listener gets wrapContent and the
		// dialog itself, so it can use both when the user confirms.
		MessageDialog md = new MessageDialog(this);
		md.setNegativeButtonVisibility(View.GONE);
		md.setPositiveButtonVisibility(View.VISIBLE);
		md.setPositiveButton("确定", new TerminalOutDialogClickListener(this, wrapContent, md));
		md.setMessage(msg);
		md.show();
	}

	@Override
	public View getPanelView() {
		// Returns only the generated page, not the whole inflated contentView.
		return view;
	}
}
