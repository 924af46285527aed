/*
 * Shows the current resource of a service as collapsible panels whose bodies are built from page
 * descriptions cached under a page id, and drives lookups through a presenter. createInfoPanel
 * maps a panel index to a container and page id, and initLayoutView inflates an expandable header,
 * builds the body with PageBuilder, adjusts selector widgets by province code and refresh flag,
 * then appends the header to the container. The presenter from setPresent must exist before
 * createPresenter, setEvents or setUserVisibleHint run. A visibility change before an activity is
 * attached sets isQueryLock, and setEvents then runs the deferred query.
 */
package com.talrivex.res.maintain.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.ResourceMaintainView;
import com.talrivex.res.maintain.callback.impl.ParamsReceiver;
import com.talrivex.res.maintain.view.CurrentResView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;

/**
 * 当前资源Fragment
 */
public class CurrentResFragment extends BaseMvpFragment implements
		CurrentResView {

	/**
	 * Holds the last state passed to setEditable.
	 */
	protected boolean mEditable = false; // 标识当前是否为可编辑状态
	private PageFooterBar4Text mPageFooterBar4Text;

	/**
	 * Set when the fragment becomes visible with no activity attached; setEvents clears it and
	 * runs the query from the intent extras.
	 */
	private boolean isQueryLock = false;

	/**
	 * Handed to the presenter only inside createPresenter, so it must be set before that call to
	 * reach it.
	 */
	private ParamsReceiver mCurrentResChangedListener;
	/**
	 * 包括业务信息和费用信息布局
	 */
	ViewGroup layout;
	/**
	 * Reassigned on every initLayoutView call, so it refers only to the most recently built
	 * header.
	 */
	View pullExpandView;

	LinearLayout expendContentView;

	/**
	 * loadMore(boolean) shows this view or pullOff, hiding the other.
	 */
	TextView loadMore;

	TextView pullOff;

	ResourceMaintainView mPresenter;

	/**
	 * 展开控件
	 * 
	 * @param layoutId
	 * @param pageId
	 * @param title
	 * @param isRefresh
	 * @param i
	 *            同线分机（IPTV）窗口位置，无需定位时传入-1
	 * @return 展开控件，页面创建失败时返回null
	 */
	private View initLayoutView(int layoutId, String pageId, String title,
			boolean isRefresh, int i) {
		// The container found here is where the new header is appended; repeated calls stack
		// headers until clearView removes them.
		layout = (ViewGroup) mContentView.findViewById(layoutId);
		// 加载展开标题和内容
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pullExpandView = inflater.inflate(
				R.layout.pull_expend_view_4serv_manage, null);
		TextView show = (TextView) pullExpandView
				.findViewWithTag("expand_title");
		show.setText(title);
		expendContentView = (LinearLayout) pullExpandView
				.findViewWithTag("expand_content");
		// Clicking the title is handled by CurrentResExpandListener.
		show.setOnClickListener(new CurrentResExpandListener(this));
		// 查找页面信息
		PreferenceStore ps = new PreferenceStore(
				"com.talrivex.rms.pageinfo");
		// Stays null when the store has no entry for pageId, and null is then passed on to
		// PageBuilder.createPage.
		String mLanFormat = null;
		if (ps.contains(pageId)) { // 缓存中存在
			mLanFormat = ps.getDecodedString(pageId);
		}

		View panelView = null;
		try {
			ArrayList<Variable> vars = new ArrayList<Variable>();
			panelView = PageBuilder.createPage(mActivity, this, mLanFormat,
					vars);
			if (pageId.equalsIgnoreCase("50000330")) {
				// For these three province codes the seal-type selector becomes read-only: its
				// arrow is hidden and its click listener removed.
				if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
						|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())
						|| "HB".equalsIgnoreCase(SysUser.getProvinceCode())) {
					View sealedTypes = (View) panelView
							.findViewById(ValueConverter
									.toInt("50000338"));
					if (sealedTypes instanceof SpinnerSelectView) { // 工号密封方式
						((SpinnerSelectView) sealedTypes).setRightImageVisible(View.GONE);
						sealedTypes.setOnClickListener(null);
					}
				} else if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
					// Within group 50000331, every child up to and including child 50000337 stays
					// visible and every later child is hidden, as traced in cutVisibilityLayout.
					cutVisibilityLayout(panelView, true, false, 50000331,
							50000337);
				}

				View iptvPullTypes = (View) panelView
						.findViewById(ValueConverter
								.toInt("50000348"));
				// The IPTV pull selector is clickable only when isRefresh is true; otherwise just
				// its arrow is hidden.
				if (iptvPullTypes instanceof SpinnerSelectView && isRefresh) {
					((SpinnerSelectView) iptvPullTypes).setRightImageVisible(View.VISIBLE);
					iptvPullTypes.setOnClickListener(new CurrentResViewActionListener(this));
				} else if (iptvPullTypes instanceof SpinnerSelectView) {
					((SpinnerSelectView) iptvPullTypes)
							.setRightImageVisible(View.GONE);
				}
			} else if (pageId.equalsIgnoreCase("50000161")) {
				// When isRefresh is false this page is left as PageBuilder built it.
				if (isRefresh == true) {
					View obd = panelView.findViewById(ValueConverter
							.toInt("50000163"));
					if (obd instanceof SpinnerSelectView) { // IPTV OBD修改的时候弹出OBD详情页
						((SpinnerSelectView) obd).setRightImageVisible(View.VISIBLE);
						// The panel position i goes to the listener; the two-argument
						// createInfoPanel always passes -1.
						obd.setOnClickListener(new CurrentResPositionListener(this, i));
					} else if (obd instanceof SpinnerSelectView) {
						((SpinnerSelectView) obd).setRightImageVisible(View.GONE);
					}
				}
			}else if (pageId.equalsIgnoreCase("50000774")) {
				if (isRefresh == true) {
					View obd = panelView.findViewById(ValueConverter
							.toInt("50000776"));
					if (obd instanceof SpinnerSelectView) { // IPTV OBD修改的时候弹出OBD详情页
						((SpinnerSelectView) obd).setRightImageVisible(View.VISIBLE);
						obd.setOnClickListener(new CurrentResPositionActionListener(this,i));
					} else if (obd instanceof SpinnerSelectView) {
						((SpinnerSelectView) obd).setRightImageVisible(View.GONE);
					}
				}
			}
			

		} catch (UIException e) {
			// On a UIException nothing is added to the container and the caller receives null.
			e.printStackTrace();
			return null;
		}

		// A missing page body leaves the header hidden.
		if (null == panelView) {
			pullExpandView.setVisibility(View.GONE);
		}

		expendContentView.addView(panelView);

		layout.addView(pullExpandView);
		return pullExpandView;
	}

	// 清空原有界面
	public void clearView(boolean isClearView, boolean isNeedSaveVisible) {
		// The base panel is cleared only on request; phone and IPTV panels are always cleared.
		if (isClearView) {
			LinearLayout viewLayout = (LinearLayout) mContentView
					.findViewById(R.id.base_info_layout);
			viewLayout.removeAllViews();
		}
		LinearLayout viewLayout = (LinearLayout) mContentView
				.findViewById(R.id.phone_info_layout);
		LinearLayout viewLayout2 = (LinearLayout) mContentView
				.findViewById(R.id.broadband_info_layout);
		LinearLayout viewLayout3 = (LinearLayout) mContentView
				.findViewById(R.id.iptv_info_layout);
		viewLayout.removeAllViews();
		// 保存可见视图
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())
				&& isNeedSaveVisible) {
			// For the NM province with isNeedSaveVisible, broadband panels are kept: in each, the
			// group holding child 50000149 shows 50000149 and 50000150 and hides all its other
			// children.
			for (int i = 0; i < viewLayout2.getChildCount(); i++) {
				View broadView = viewLayout2.getChildAt(i);
				View viewById = broadView.findViewById(ValueConverter
						.toInt(50000149));
				ViewGroup parentViewById = (ViewGroup) viewById.getParent();

				if (parentViewById instanceof ViewGroup) {
					for (int j = 0; j < parentViewById.getChildCount(); j++) {
						View childAt2 = parentViewById.getChildAt(j);
						if (ValueConverter.toInt(50000149) == childAt2.getId()) {
							childAt2.setVisibility(View.VISIBLE);
						} else if (ValueConverter.toInt(50000150) == childAt2
								.getId()) {
							childAt2.setVisibility(View.VISIBLE);
						} else {
							childAt2.setVisibility(View.GONE);
						}
					}
				}

			}
		} else {
			viewLayout2.removeAllViews();
		}
		viewLayout3.removeAllViews();
	}

	@Override
	public View createInfoPanel(int layoutIndex, String title, boolean isRefresh, int index) {
		View layoutView = null;
		// Index mapping: 0 base page 50000330, 1 phone page 50000137, 2 broadband page 50000147, 3
		// IPTV page; index 4 and any other value build nothing and return null.
		switch (layoutIndex) {
		case 0:
			// 标识为标准地址的layout
			layoutView = initLayoutView(R.id.base_info_layout, "50000330",
					title, isRefresh, index);
			break;
		case 1:
			// 标识为标准地址的layout
			layoutView = initLayoutView(R.id.phone_info_layout, "50000137",
					title, isRefresh, index);
			break;
		case 2:
			layoutView = initLayoutView(R.id.broadband_info_layout, "50000147",
					title, isRefresh, index);
			break;
		case 3:
			// The IPTV page id depends on province: the three HB codes use 50000774, all others
			// 50000161.
			if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())
					|| "HB".equalsIgnoreCase(SysUser.getProvinceCode())) {
				layoutView = initLayoutView(R.id.iptv_info_layout, "50000774",
						title, isRefresh, index);
			}else{
				layoutView = initLayoutView(R.id.iptv_info_layout, "50000161",
						title, isRefresh, index);
			}
			break;
		case 4:
			break;
		default:
			break;
		}

		return layoutView;

	}

	/**
	 * 创建不需要刷新的信息面板
	 */
	@Override
	public View createInfoPanel(int layoutIndex, String title) {
		// Always builds without refresh and with position -1, and index 3 always uses page
		// 50000161 whatever the province.
		View layoutView = null;
		switch (layoutIndex) {
		case 0:
			// 标识为标准地址的layout
			layoutView = initLayoutView(R.id.base_info_layout, "50000330",
					title, false, -1);
			break;
		case 1:
			// 标识为标准地址的layout
			layoutView = initLayoutView(R.id.phone_info_layout, "50000137",
					title, false, -1);
			break;
		case 2:
			layoutView = initLayoutView(R.id.broadband_info_layout, "50000147",
					title, false, -1);
			break;
		case 3:
			layoutView = initLayoutView(R.id.iptv_info_layout, "50000161",
					title, false, -1);
			break;
		case 4:
			break;
		default:
			break;
		}
		return layoutView;
	}

	@Override
	protected Presenter createPresenter() {
		// Relies on setPresent having already run; the change listener must also be set by now or
		// the presenter gets null.
		mPresenter.setCallback(mCurrentResChangedListener);
		return mPresenter;
	}

	@Override
	public View createView() {
		mContentView = getActivity().getLayoutInflater().inflate(
				R.layout.current_res_fragment, null);
		mContentView.requestLayout();
		return mContentView;
	}

	/**
	 * 隐藏指定区域的View
	 * 
	 * @param serv
	 * @param firstVisib
	 * @param nextVisib
	 * @param firstView
	 * @param nextView
	 */
	public void cutVisibilityLayout(View serv, boolean firstVisib,
			boolean nextVisib, int firstView, int nextView) {
		// Children of group firstView up to and including child nextView follow firstVisib, later
		// ones follow nextVisib; for children A, B(nextView), C with (true, false): A and B
		// visible, C gone.
		ViewGroup service = (ViewGroup) serv
				.findViewById(ValueConverter.toInt(firstView));

		if (service != null) {
			// While flag is -1 the split child has not been seen; if its id never appears, every
			// child follows firstVisib.
			int flag = -1;
			for (int i = 0; i < service.getChildCount(); i++) { // 寻找第一个位置
				if (ValueConverter.toInt(nextView) == service.getChildAt(i)
						.getId()) {
					// If the split id occurs more than once, flag moves to the later occurrence
					// and the children between them fall back to firstVisib.
					flag = i;
				}
				if (flag != -1 && i > flag) {
					// 后面的区域按照规则隐藏
					if (nextVisib) {
						service.getChildAt(i).setVisibility(View.VISIBLE);
					} else {
						service.getChildAt(i).setVisibility(View.GONE);
					}
				} else {
					// 前面的区域按照规则隐藏
					if (firstVisib) {
						service.getChildAt(i).setVisibility(View.VISIBLE);
					} else {
						service.getChildAt(i).setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	protected void initView() {
		// The NM province uses a different load-more view from the same layout.
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())) {
			loadMore = (TextView) mContentView.findViewById(R.id.load_more_nm);
		} else {
			loadMore = (TextView) mContentView.findViewById(R.id.load_more);
		}
		pullOff = (TextView) mContentView.findViewById(R.id.pull_off);
		// The footer bar is created and added only once, so running initView again adds no second
		// bar.
		if (mPageFooterBar4Text == null) {
			mPageFooterBar4Text = new PageFooterBar4Text(getActivity());
			((LinearLayout) mContentView.findViewById(R.id.foot)).addView(mPageFooterBar4Text);
		}
	}

	@Override
	public void setEvents() {
		// 注册“保存”事件
		mPageFooterBar4Text.setMiddleText("保存",
				new EditToggleListener(this), true);

		// Runs the query deferred by setUserVisibleHint; a non-empty keyName extra takes
		// precedence over barCode, and neither present means no query.
		if (isQueryLock) {
			isQueryLock = false;

			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle != null && !StringUtil.isEmpty(bundle.get("keyName"))) { // 联系电话
				keyName = bundle.getString("keyName", "");
				mPresenter.queryByAccNbr(keyName);
			} else if (bundle != null && !StringUtil.isEmpty(bundle.get("barCode"))) { // 扫码获取的信息
				keyName = bundle.getString("barCode", "");
				mPresenter.queryBySn(keyName);
			}
		}

		// Both listeners are attached every time setEvents runs, replacing any earlier ones.
		loadMore.setOnClickListener(new CurrentResRefreshListener(this));
		pullOff.setOnClickListener(new CurrentResSubmitListener(this));
	}

	// 重试关键字
	private String keyName;

	/**
	 * 设置当前单据属性回调，当设置单据属性时候触发
	 * 
	 * @param paramsReceiver
	 */
	public void setCurrentResChangedListener(
			ParamsReceiver paramsReceiver) {
		mCurrentResChangedListener = paramsReceiver;
	}

	@Override
	public void setPresent(Presenter presenter) {
		mPresenter = (ResourceMaintainView) presenter;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// With an activity the query runs immediately; without one only isQueryLock is set and
		// setEvents does the work later.
		if (isVisibleToUser) { // 当前fragment被用户可见时发起调用动作
			if (getActivity() == null) {
				// 当Fragment前触发时所属Activity并未绑定，所以需要锁定该动作，延迟到绑定Activity时触发
				isQueryLock = true;
			} else {
				Bundle bundle = getActivity().getIntent().getExtras();
				// Without extras the super call is made here and no query runs.
				if (StringUtil.isEmpty(bundle)) {
					super.setUserVisibleHint(isVisibleToUser);
					return;
				}
				// A non-empty keyName extra wins over barCode; keyName is kept for retries.
				if (!StringUtil.isEmpty(bundle.get("keyName"))) { // 联系电话
					keyName = bundle.getString("keyName", "");
					mPresenter.queryByAccNbr(keyName);
				} else if (!StringUtil.isEmpty(bundle.get("barCode"))) { // 扫码获取的信息
					keyName = bundle.getString("barCode", "");
					mPresenter.queryBySn(keyName);
				}
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 加载更多
	 * 
	 * @param isMore
	 *            是否为加载较多，如果否，则显示拔线
	 */
	public void loadMore(boolean isMore) {
		if (isMore) {
			loadMore.setVisibility(View.VISIBLE);
			pullOff.setVisibility(View.GONE);
		} else {
			loadMore.setVisibility(View.GONE);
			pullOff.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the presenter whatever the result code.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	public void onOdpDetailClick(View v) {
		mPresenter.onOpticalBoxClick(v);
	}

	public void onObdDetailClick(View v) {
		mPresenter.onObdClick(v);
	}

	public void onObd2DetailClick(View v) {
		// Forwards to the presenter's onOddClick.
		mPresenter.onOddClick(v);
	}

	/**
	 * 编辑和取消状态控制
	 * 
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		// Only the footer's left label changes; the middle "保存" action set in setEvents stays.
		if (editable) {
			mPageFooterBar4Text.setLeftText("保存");
		} else {
			mPageFooterBar4Text.setLeftText("编辑");
		}
		// When no editable parent is found, only the label and mEditable change.
		ViewGroup group = ViewUtils.findEditableParent(mContentView);
		if (group != null) {
			ViewUtils.setChildrenEditable(group, editable);
			group.getChildAt(0).requestFocus();
			group.requestLayout();
		}
		this.mEditable = editable;
	}
}
