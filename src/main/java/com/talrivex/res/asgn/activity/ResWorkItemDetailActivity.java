/*
 * Work order detail screen with two collapsible sections, splitter (OBD) information and ONT
 * information, whose contents are built at runtime from page definitions. createView inflates the
 * page and adds both sections. initView then looks up the spinner and MAC widgets inside those
 * generated pages, and setEvents binds a listener to each one, every listener receiving this
 * activity. The ResAsgnPresenter made in createPresenter is kept in mPresenter, which receives
 * activity results and a refresh on destroy. Through InfoDialogView the activity exposes the MAC
 * text, either section view and a message dialog.
 */
package com.talrivex.res.asgn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.listener.ResAsgnCallback;
import com.talrivex.res.asgn.devicereception.ResAsgnPresenter;
import com.talrivex.res.asgn.view.InfoDialogView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.EditLabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

/**
 * 工单详情页
 */
public class ResWorkItemDetailActivity extends BaseMvpActivity implements
		InfoDialogView {
	/**
	 * Root view inflated in createView. Every section container and every widget lookup in
	 * initView goes through it, so it must be set before either runs.
	 */
	private View contentView;// 页面全局View
	private TitleBarView mTitleBarView;
	private PageFooterBar4Text mFootBar;

	// 分光器信息中的控件
	SpinnerSelectView4C spCoverAddr;// 覆盖地址
	SpinnerSelectView4C spOBD;// 选择OBD
	SpinnerSelectView4C spConnector;// 选择联测箱
	private View obdInfoView;

	// ONT信息中的控件
	SpinnerSelectView4C spFactory;// 选择厂家
	SpinnerSelectView4C spTempalte;// 选择模板
	private EditLabelText4C etMac;// ONT MAC地址
	@SuppressWarnings("unused")
	private TextView btnRecept;// 扫一扫识读按钮
	SpinnerSelectView4C spProtocol;// ONT协议
	private View ontInfoView;

	private InfoDialogView mView;
	/**
	 * 扩展布局，对应分光器信息（layout0）、ONT信息（layout1）、可扩展其他信息（layoutN）
	 */
	private View initLayoutView(int layoutId, String pageId, String title) {
		// Inflates one collapsible section, puts the page built for pageId inside it and appends
		// it to the container with id layoutId. The local contentView below is the new section,
		// not the field; only this container lookup uses the field. If PageBuilder returns null,
		// the section is still added and returned, but hidden with GONE.
		ViewGroup layout = (ViewGroup) contentView.findViewById(layoutId);// 布局容器
		LayoutInflater servicesInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = servicesInflater.inflate(
				R.layout.pull_expend_view_4workitem_detail, null);// 扩展布局
		TextView tvTitle = (TextView) contentView.findViewWithTag("expand_title");// 标题
		tvTitle.setText(title);
		LinearLayout llContent = (LinearLayout) contentView
				.findViewWithTag("expand_content");// 内容
		// The title row is the click target, and its listener gets this activity rather than the
		// section.
		tvTitle.setOnClickListener(new ExpandToggleClickListener(this));

		View infoView = PageBuilder.createPageByName(getApplicationContext(),
				pageId);
		if (null == infoView) {
			contentView.setVisibility(View.GONE);
		} else {
			llContent.addView(infoView);
		}
		layout.addView(contentView);
		return contentView;
	}

	@Override
	protected Presenter createPresenter() {
		// Stored in the ResAsgnCallback-typed field before being returned, so onActivityResult and
		// onDestroy can call it without a cast.
		mPresenter = new ResAsgnPresenter();
		return mPresenter;
	}

	@Override
	public View createView() {
		contentView = getLayoutInflater().inflate(
				R.layout.activity_res_workitem_detail, null);

		// Page id "50000191" fills the OBD section and "50000201" the ONT section. This order
		// matches getInfoView indices 0 and 1.
		obdInfoView = initLayoutView(R.id.obd_info_layout, "50000191",
				"分光器信息");
		ontInfoView = initLayoutView(R.id.ont_info_layout, "50000201", "ONT信息");

		return contentView;
	}

	ResAsgnCallback mPresenter;

	@Override
	public void genDialog(String contentText, int errcode) {
		MessageDialog dialog = new MessageDialog(this);
		// Only the confirm button shows, and its listener receives the error code together with
		// the dialog.
		dialog.setNegativeButtonVisibility(View.GONE);
		dialog.setPositiveButtonVisibility(View.VISIBLE);
		dialog.setPositiveButton("确定", new WorkItemDetailDialogClickListener(this, errcode,
				dialog));
		dialog.setMessage(contentText);
		dialog.show();
	}

	public View getContentView() {
		return contentView;
	}

	@Override
	public String getEtMacText() {
		return etMac.getValue();
	}
	
	@Override
	public View getInfoView(int index) {
		// Index 0 gives the OBD section and 1 the ONT section; any other index gives null. These
		// are the wrappers from initLayoutView, which may be hidden.
		if(index ==0){
			return obdInfoView;
		}else if(index == 1){
			return ontInfoView;
		}else{
			return null;
		}
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		mTitleBarView = (TitleBarView) findViewById(R.id.res_workitem_detail_title);
		mTitleBarView.setTitleText("工单详情");
		mFootBar = (PageFooterBar4Text) findViewById(R.id.resWorkItemDetGongdan);
		mFootBar.setLeftText("回单", new WorkItemDetailLoadClickListener(this),
				true);

		// Ids are page element numbers converted with ValueConverter.toInt and searched under
		// contentView, so they resolve only when the generated pages contain those elements;
		// otherwise the lookup gives null.
		spCoverAddr = (SpinnerSelectView4C) contentView
				.findViewById(ValueConverter.toInt(50000192));
		spOBD = (SpinnerSelectView4C) contentView
				.findViewById(ValueConverter.toInt(50000193));
		spConnector = (SpinnerSelectView4C) contentView
				.findViewById(ValueConverter.toInt(50000194));
		spFactory = (SpinnerSelectView4C) contentView
				.findViewById(ValueConverter.toInt(50000209));
		spTempalte = (SpinnerSelectView4C) contentView
				.findViewById(ValueConverter.toInt(50000210));
		etMac = (EditLabelText4C) contentView
				.findViewById(ValueConverter.toInt(50000211));
		spProtocol = (SpinnerSelectView4C) contentView
				.findViewById(ValueConverter.toInt(50000212));

		if (null != bundle) {
			String operWoType = bundle.getString("operWoType", "");
			// The title changes only when operWoType equals "resConfirm" ignoring case; otherwise
			// it stays "工单详情".
			if (!StringUtil.isEmpty(operWoType)
					&& "resConfirm".equalsIgnoreCase(operWoType)) {
				mTitleBarView.setTitleText("OBD确认");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the presenter only; super.onActivityResult is not called here.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The presenter is refreshed before the base class's own teardown runs.
		mPresenter.refresh();
		super.onDestroy();
	}

	/**
	 * 绑定控件事件
	 */
	@Override
	public void setEvents() {
		// Each listener receives this activity. Edits to the MAC field are reported through
		// WorkItemSelectCallback.
		mTitleBarView
				.setLeftBtnClickListener(new WorkItemDetailBackClickListener(
						this));
		spCoverAddr.setOnClickListener(new WorkItemCoverAddrClickListener(this));
		spOBD.setOnClickListener(new WorkItemObdClickListener(this));
		spConnector.setOnClickListener(new WorkItemConnectorClickListener(this));
		spFactory.setOnClickListener(new WorkItemFactoryClickListener(this));
		spTempalte.setOnClickListener(new WorkItemTemplateClickListener(this));
		spProtocol.setOnClickListener(new WorkItemProtocolClickListener(this));
		etMac.setOnTextChangedListener(new WorkItemSelectCallback(this));
	}

}
