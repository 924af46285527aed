/*
 * Shows a list of ports or terminals driven by a ConnectorListPresenter, which fills the
 * RmsListView through the ListActivityView callbacks. createPresenter builds the presenter,
 * initView reads the launching extras and finds the views, and setEvents attaches the list and
 * footer listeners. When the server code is "9.0" and resSpecIdDev is a data service code, the
 * title reads 端子信息 and three footer actions are added; otherwise the title is 端口信息 and the footer
 * is left as laid out. Activity results go to the presenter, and showConnBatchModifyDialogView
 * opens a sized dialog that lists rows for batch change.
 */
package com.talrivex.res.check.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.ConnBatchModifyAdapter;
import com.talrivex.res.check.presenter.TabListener;
import com.talrivex.res.check.device.ConnectorListPresenter;
import com.talrivex.res.check.view.ListActivityView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 大数端界面
 *	@Path:com.talrivex.res.check.activity.DevicePanel4BigResActivity.java
 */
public class DevicePanel4BigResActivity extends BaseMvpActivity implements ListActivityView{
	private RmsListView mListView;
	private PageFooterBar4Text mFootView;
	/**
	 * Declared as TabListener but assigned a ConnectorListPresenter in createPresenter;
	 * onActivityResult forwards every result to it.
	 */
	TabListener mPresenter;
	/**
	 * Stays null when the intent carries no extras, and every later use checks for that.
	 */
	private Bundle mBundle;

	@Override
	protected Presenter createPresenter() {
		mPresenter=new ConnectorListPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		View mContentView=getLayoutInflater().inflate(R.layout.device_port_big_res_activity, null);
		return mContentView;
	}

	@Override
	protected void initView() {
		Intent intent=getIntent();
		if(intent!=null){
			mBundle=intent.getExtras();
		}
		if(mBundle!=null){
			mBundle.getString("resSpecId", "");
		}
        TitleBarView mTitleBar=(TitleBarView)mContentView.findViewById(R.id.device_port_big_res_title);
        // This is the same condition as in setEvents, and both must change together so the title
        // matches the footer actions shown.
        if("9.0".equalsIgnoreCase(SysUser.getServerCode()) &&  mBundle!=null && ServiceCodes.isDataServiceCode(mBundle.getString("resSpecIdDev", ""))){
        	mTitleBar.setTitleText("端子信息");
        }else{
        	mTitleBar.setTitleText("端口信息");
        }
        mTitleBar.setLeftBtnClickListener(new DevicePanelBackClickListener(this));
        mListView=(RmsListView)mContentView.findViewById(R.id.device_port_big_res_list);
        mFootView=(PageFooterBar4Text)mContentView.findViewById(R.id.list_footerbar);
	}

	@Override
	public void setEvents() {
		mListView.setOnItemClickListener(new PanelItemClickListener(this));
		mListView.setScrollListener(new RefreshOnCompleteListener(this));
		if("9.0".equalsIgnoreCase(SysUser.getServerCode()) &&  mBundle!=null && 
				ServiceCodes.isDataServiceCode(mBundle.getString("resSpecIdDev", ""))){
			// When the condition fails, no footer texts or click listeners are set here.
			mFootView.setLeftText("图形化", new RefreshClickListener(this),true);
			mFootView.setMiddleText("加盘", new PanelAddPermissionClickListener(this),true);
			mFootView.setRightText("编辑", new PanelEditPermissionClickListener(this),true);
		}
		
	}

	@Override
	public void startAnActivity(Intent intent) {
		startActivity(intent);
	}

	@Override
	public RmsListView getListView() {
		return mListView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setListFooterState(
			com.talrivex.ui.layout.widget.ListView4C.FooterBarState state) {
		mListView.setFooterBarState(state);
	}

	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);//设置数据适配器
	}

	@Override
	public void showAlertDialog(String msg) {
		MessageDialog mMessageDialog=new MessageDialog(this);
		mMessageDialog.setMessage(msg);
    	mMessageDialog.setPositiveButton("确定", new PanelDismissClickListener(this,mMessageDialog));
    	mMessageDialog.show();
	}
	
	@Override
	public void showConnBatchModifyDialogView(ArrayList<HashMap<String, String>> mDataList) {
		View dialogView = getLayoutInflater().inflate(R.layout.conn_batch_modify_dialog_view, null);
		final Dialog dialog = new Dialog(this, R.style.dialog_view_style);
		dialog.setContentView(dialogView);
		// dialog大小的设置
		android.view.WindowManager windowManager = dialog.getWindow().getWindowManager();
		int sWidth = windowManager.getDefaultDisplay().getWidth();
		int sHeight = windowManager.getDefaultDisplay().getHeight();
		android.view.WindowManager.LayoutParams lParams = dialog.getWindow().getAttributes();
		// The multiplication runs before the integer division, so on a 1080×1920 display the
		// dialog is 756 wide (1080*7/10) and 768 tall (1920*2/5).
		lParams.width = sWidth * 7 / 10;
		lParams.height = sHeight * 2 / 5;
		dialog.getWindow().setAttributes(lParams);
		// This local list shadows the mListView field and only shows the rows passed in, through a
		// ConnBatchModifyAdapter.
		ListView mListView = (ListView) dialogView.findViewById(R.id.lv_conn_batch_modify_dialog);
		ConnBatchModifyAdapter adapter = new ConnBatchModifyAdapter(DevicePanel4BigResActivity.this, mDataList);
		mListView.setAdapter(adapter);
		TextView mConfirmBtn = (TextView) dialogView.findViewById(R.id.btn_confirm);
		TextView mCancelBtn = (TextView) dialogView.findViewById(R.id.btn_cancel);
		// The confirm listener gets both the adapter and the dialog, while the cancel listener
		// gets only the dialog.
		mConfirmBtn.setOnClickListener(new PanelStatusConfirmClickListener(this,adapter,dialog));
		mCancelBtn.setOnClickListener(new PanelDialogDismissClickListener(this,dialog));
		dialog.show();
	}
}
