/*
 * Implements the PullWireView screen: text views for ONT ID, logical ONT ID, SN, ONT user count
 * and PON, a single-choice list, and a footer bar with before, after and reset actions. An
 * ArrangeView presenter injected through setPresenter drives the screen by calling these setters,
 * setAdapter, the footer-state setters and the dialog builders. The SysUser province code picks
 * layout variants: HB, HB_GK and HB_YX hide the logical ONT ID row, and SX also hides it, relabels
 * the SN field and gets a different not-ready dialog. initView must run before setEvents, because
 * setEvents uses the footer bar and list view that initView looks up.
 */
package com.talrivex.res.maintain.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.ArrangeView;
import com.talrivex.res.maintain.view.PullWireView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;

public class OnlineUserFragment extends BaseMvpFragment implements PullWireView{
	private ListView mListView;
	
	// 拔网线FooterBar
	private PageFooterBar4Text mPageFooterBar4Text;

	/**
	 * Shows the ONT ID from setPullWireOntId and also the text from setErrorInfo, so whichever
	 * call runs last wins.
	 */
	private TextView mPullWireOntTv;
	// 逻辑ONT ID
	private TextView mPullWrireLogical;	
	// 逻辑ONT ID
	private TextView mPullWireLogicalTv;
	//逻辑ONT ID后的button
	private TextView mTvPullWireLogical;
	
	/**
	 * Shows the SN from setPullWireSn; for SX, initView changes the label next to it, not this
	 * view.
	 */
	private TextView mPullWireSnTv;
	// ONT用户数
	private TextView mTvOntNum;
	// 所属PON
	private TextView mTvPonNum;

	/**
	 * Container for the checked option in the latest dialog built by getNotReadyDialog; the SX
	 * branch hides it.
	 */
	private LinearLayout readyLay;
	
	/**
	 * Container for the not-ready option, rebound on every getNotReadyDialog call.
	 */
	private LinearLayout notReadyLay;
	
	boolean isFocus;
	
	boolean isSelected = false;
	
	//待核查
	TextView notReadyView;
	
	//已核查
	TextView readyView;
	
	String click;
	
	/*当前tab对应的presenter*/
	ArrangeView mPresenter;
	
	/**
	 * Returns only what setPresenter stored, so it is null unless setPresenter ran first.
	 */
	@Override
	protected Presenter createPresenter() {
		return mPresenter;
	}

	@Override
	public View createView() {
		return getActivity().getLayoutInflater().inflate(R.layout.online_user_fragment, null);
	}

	@Override
	public ListView getListView() {
		return mListView;
	}



	@Override
	protected void initView() {
		// The footer bar is created and added once; a later initView call reuses it instead of
		// adding a second bar to the footer container.
		if (mPageFooterBar4Text == null) {
			mPageFooterBar4Text = new PageFooterBar4Text(getActivity());
			LinearLayout containerFl = (LinearLayout) mContentView.findViewById(R.id.online_user_fragment_foot);
			containerFl.addView(mPageFooterBar4Text);
		}

		mListView = (ListView) mContentView.findViewById(R.id.online_user_lv);
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		mPullWireOntTv = (TextView) mContentView.findViewById(R.id.pull_wire_ont_id);

		mPullWrireLogical = (TextView) mContentView.findViewById(R.id.pull_wire_logical_label);
		mPullWireLogicalTv = (TextView) mContentView.findViewById(R.id.pull_wire_ont_logical_id);
		mTvPullWireLogical = (TextView) mContentView.findViewById(R.id.btn_wire_logical_id);
		// For HB, HB_GK and HB_YX the logical ONT ID label, value and button are hidden;
		// resetViews skips clearing the value for the same codes.
		if("HB".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
			mPullWrireLogical.setVisibility(View.GONE);
			mPullWireLogicalTv.setVisibility(View.GONE);
			mTvPullWireLogical.setVisibility(View.GONE);
		}
		
		mPullWireSnTv = (TextView) mContentView.findViewById(R.id.pull_wire_ont_sn_id);
		
		//陕西下拔网线显示文字不同
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			// SX relabels the SN field and hides the same three logical ONT ID views as the HB
			// variants.
			TextView textView = (TextView) mContentView.findViewById(R.id.pull_wire_sn_label);
			textView.setText("掉线MAC: ");
			
			mPullWrireLogical.setVisibility(View.GONE);
			mPullWireLogicalTv.setVisibility(View.GONE);
			mTvPullWireLogical.setVisibility(View.GONE);
		}
		
		
		mTvOntNum = (TextView) mContentView.findViewById(R.id.pull_wire_ont_num);
		mTvPonNum = (TextView) mContentView.findViewById(R.id.pull_wire_pon);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base class handles the result first; the presenter then receives every request code
		// unfiltered and must already be set.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void resetViews() {
		mPullWireOntTv.setText("");
		// Clears the logical ID only outside HB, HB_YX and HB_GK; for SX it is still cleared even
		// though initView hid it.
		if(!"HB".equalsIgnoreCase(SysUser.getProvinceCode())&&!"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())&&!"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())){
			mPullWireLogicalTv.setText("");
		}
		
		mPullWireSnTv.setText("");
		mTvPonNum.setText("");
		
		// Returns the footer to its starting state: the left (before) text is enabled and the
		// middle (after) text is disabled.
		setBeforePullWireBtnFocusable(true);
		setAfterPullWireBtnFocusable(false);
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	@Override
	public void setAfterPullWireBtnFocusable(boolean flag) {
		 // The after state shows only through the middle footer text colour; its click listener is
		 // left as set in setEvents.
		 mPageFooterBar4Text.setMiddleTextColor(flag);
	}


	@Override
	public void setBeforePullWireBtnFocusable(boolean flag) {
		mPageFooterBar4Text.setLeftTextColor(flag);
	}
	public void setErrorInfo(String errorInfo){
		mPullWireOntTv.setText(errorInfo);
	}
	@Override
	public void setEvents() {
		// Left, middle and right footer texts map to before, after and reset; the button beside
		// the logical ID triggers ReloadClickListener.
		mListView.setOnItemClickListener(new OnlineUserItemClickListener(this));
		mPageFooterBar4Text.setLeftText("拔纤前", new FocusListener(this),true);
		mPageFooterBar4Text.setMiddleText("拔纤后", new RefreshClickListener(this),false);
		mPageFooterBar4Text.setRightText("重置", new ClearFocusListener(this),true);
		mTvPullWireLogical.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	public void setOntNum(String value) {
		mTvOntNum.setText(value);
	}

	@Override
	public void setPon(String value) {
		mTvPonNum.setText(value);
	}

	/**
	 * Must run before onActivityResult, which calls the presenter with no null check, and before
	 * createPresenter is asked for it.
	 */
	public void setPresenter(ArrangeView presenter) {
		this.mPresenter = presenter;
	}


	@Override
	public void setPullWireOntId(String value) {
		mPullWireOntTv.setText(value);
	}

	@Override
	public void setPullWireOntLogicalId(String value) {
		mPullWireLogicalTv.setText(value);
	}

	@Override
	public void setPullWireSn(String value) {
		mPullWireSnTv.setText(value);
	}
	@Override
	public void showDialog(String result){
		// Same message dialog as showResetDialog, except the positive button uses
		// ConfirmDialogListener.
		MessageDialog dialog = new MessageDialog(getActivity());
		dialog.setMessage(result);
		dialog.setPositiveButton("确定", new ConfirmDialogListener(this,dialog));
		dialog.show();
	}
	@Override
	public void showResetDialog(String result){
		MessageDialog dialog = new MessageDialog(getActivity());
		dialog.setMessage(result);
		// ConfirmAllDialogListener is the only difference from showDialog.
		dialog.setPositiveButton("确定", new ConfirmAllDialogListener(this,dialog));
		dialog.show();
	}

	@Override
	public Dialog getNotReadyDialog() {
		// Each call inflates a new dialog and rebinds notReadyView, notReadyLay and readyLay to
		// its views; wrap-content width and height size the window to the inflated layout.
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_online, null);
		Dialog dialog = new Dialog(getActivity(), R.style.add_dialog);
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);
		
		// SX gets one prompt text and hides the ready container, with confirm going to
		// SubmitClickListener and cancel to DismissDialogListener; readyView is not reassigned
		// here and keeps any earlier value.
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			notReadyView = new TextView(getActivity());
			notReadyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			notReadyView.setText("是否标记为待核查？");
			notReadyView.setTextSize(16);
			notReadyView.setId(ValueConverter.toInt(1));
			notReadyView.setTextColor(getResources().getColor(R.color.label_color));
			notReadyLay = (LinearLayout) view.findViewById(R.id.lay_resgnLine);
			notReadyLay.setGravity(Gravity.CENTER);
			notReadyLay.addView(notReadyView);
			
			readyLay = (LinearLayout) view.findViewById(R.id.lay_withdraw);
			readyLay.setVisibility(View.GONE);
			
			
			Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
			btnConfirm.setOnClickListener(new SubmitClickListener(this));
			Button btnCanel = (Button) view.findViewById(R.id.btn_cancel);
			btnCanel.setOnClickListener(new DismissDialogListener(this,dialog));
			
		}else {
			// Other provinces get two selectable texts, not-ready with id 1 and ready with id 2,
			// each with its own tab listener, plus OnlineUserFilterListener on confirm and
			// DismissDialogListener2 on cancel.
			notReadyView = new TextView(getActivity());
			notReadyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			notReadyView.setText("待核查");
			notReadyView.setTextSize(16);
			notReadyView.setId(ValueConverter.toInt(1));
			notReadyView.setTextColor(getResources().getColor(R.color.label_color));
			notReadyLay = (LinearLayout) view.findViewById(R.id.lay_resgnLine);
			notReadyLay.setGravity(Gravity.CENTER);
			notReadyLay.addView(notReadyView);
			
			readyView = new TextView(getActivity());
			readyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			readyView.setText("已核查");
			readyView.setTextSize(16);
			readyView.setId(ValueConverter.toInt(2));
			readyView.setTextColor(getResources().getColor(R.color.label_color));
			readyLay = (LinearLayout) view.findViewById(R.id.lay_withdraw);
			readyLay.setGravity(Gravity.CENTER);
			readyLay.addView(readyView);
			
			Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
			btnConfirm.setOnClickListener(new OnlineUserFilterListener(this));
			Button btnCanel = (Button) view.findViewById(R.id.btn_cancel);
			btnCanel.setOnClickListener(new DismissDialogListener2(this,dialog));
			notReadyView.setOnClickListener(new NotReadyTabListener(this));
			readyView.setOnClickListener(new ReadyTabListener(this));
		}
		
		// The dialog is returned without being shown; the caller decides when to show it.
		return dialog;
	}
}
