/*
 * Resource calculation screen for a work order. A ResCoverAsgnPresenter drives it and shares the
 * coverage list's adapter. The presenter reports back through the ResCalcView methods: a message
 * dialog that can close the screen, and a result dialog showing the exchange, access way and
 * terminal. Its confirm button receives the result map. Clicks on the title, the list, the
 * add-cover text and the address field go to listener objects built with this activity. The
 * presenter unlocks the work item before the activity is destroyed.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.adapter.CalcListAdapter;
import com.talrivex.res.asgn.listener.ResAsgnTaskCallback;
import com.talrivex.res.asgn.devicereception.ResCoverAsgnPresenter;
import com.talrivex.res.asgn.view.ResCalcView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;

/**
 * 资源计算页面
 *
 */
public class WoResCalcActivity extends BaseMvpActivity implements ResCalcView {
	
	private ListView mLvResCover;
	private TextView mTvAddCover;
	private SpinnerSelectView mSpvChangeAddr;
	private TitleBarView mTitleBarView;
	ResCoverAsgnPresenter mWoResCalcPresenter;

	@Override
	protected ResAsgnTaskCallback createPresenter() {
		// Kept as the concrete type so the adapter, bindViews and unlockWorkItem calls can reach
		// presenter methods directly.
		mWoResCalcPresenter = new ResCoverAsgnPresenter();
		return mWoResCalcPresenter;
	}
	
	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.wo_res_calc_activity, null);
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("资源计算");
		mLvResCover = (ListView) findViewById(R.id.lv_res_cover);
        // The same adapter instance goes to both the list and the presenter, so the list shows
        // whatever data the presenter puts into it.
        CalcListAdapter calcAdapter = new CalcListAdapter(this);
		mLvResCover.setAdapter(calcAdapter);
		mWoResCalcPresenter.setAdapter(calcAdapter);
		mTvAddCover = (TextView) findViewById(R.id.add_cover);
		mSpvChangeAddr = (SpinnerSelectView) findViewById(R.id.spv_change_addr);

		// Bound after all views are looked up, so the presenter sees the complete layout.
		mWoResCalcPresenter.bindViews((ViewGroup) mContentView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Unlocking runs before super.onDestroy, while the presenter and activity are still
		// intact.
		mWoResCalcPresenter.unlockWorkItem();
		super.onDestroy();
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new CalcBackClickListener(this));
		mLvResCover.setOnItemClickListener(new CalcItemClickListener(this));
		mTvAddCover.setOnClickListener(new CalcSubmitClickListener(this));
		mSpvChangeAddr.setOnClickListener(new CalcResetClickListener(this));
	}
	
	/**
	 * 弹出信息提示框
	 * @param msg
	 */
	@Override
	public void showAlertDialog(String msg, final boolean finishOnClick){
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(msg);
		// finishOnClick is passed on to the listener, so the same dialog can either just close or
		// also end the screen.
		dialog.setPositiveButton("确定",new AlertConfirmClickListener(this,dialog,finishOnClick));
		dialog.show();
	}
	
	/**
	 * 显示资源计算信息
	 * @param map
	 */
	@Override
	public void showResCalcResult(HashMap<String,String> map) {
		// A null result shows a warning toast instead of an empty dialog.
		if(map == null){
			 AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "资源计算信息为空!").show();
			 return;
		}
		LayoutInflater inflate = getLayoutInflater();
		View view = inflate.inflate(R.layout.wo_res_calc_dialog_view,null);
		final Dialog dialog = new Dialog(this,R.style.dialog_view_style);
		dialog.setContentView(view);

		Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Multiplying before dividing keeps integer precision: a 1079-pixel display gives
		// 1079*7/10 = 7553/10 = 755 pixels.
		lp.width = display.getWidth()*7/10;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.getWindow().setAttributes(lp);

		TextView tvExch = (TextView) view.findViewById(R.id.tv_exch);
		// Shows the three result values: exchName, accessName and terminalName.
		tvExch.setText(StringUtil.valueOf(map.get("exchName")));

		TextView tvAccessWay = (TextView) view.findViewById(R.id.tv_access_way);
		tvAccessWay.setText(StringUtil.valueOf(map.get("accessName")));

		TextView tvTerminal = (TextView) view.findViewById(R.id.tv_terminal);
		tvTerminal.setText(StringUtil.valueOf(map.get("terminalName")));

		TextView confirm = (TextView) view.findViewById(R.id.btn_confirm);
		TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
		
		// Confirm receives the result map and the dialog; cancel receives only the dialog.
		confirm.setOnClickListener(new CalcConfirmClickListener(this,map,dialog));
		cancel.setOnClickListener(new CalcCancelClickListener(this,dialog));
		dialog.show();
	}
	

}
