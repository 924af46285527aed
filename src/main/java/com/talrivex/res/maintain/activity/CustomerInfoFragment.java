/*
 * Shows a customer's details from a query result, as a page inside InfoResultActivity. When its
 * view is created it fills itself from the host activity's bundle. Later results arrive through
 * update(), because the activity registers it as an observer. Each refresh blanks the field
 * widgets, fills them from the CUSTOMER_INFO JSON string, and then overrides the access-type field
 * when access_type is set. When the page stops being visible, it hides the title bar's right-hand
 * save text.
 */
package com.talrivex.res.maintain.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.UIFragment;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.res.maintain.util.AccessTypeUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * 经办客户信息查询。
 */
public class CustomerInfoFragment extends UIFragment implements Observer {

	@Override
	public String getViewID() {
		return "40000220";
	}

	@Override
	protected boolean hasScroll() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The cast ties this fragment to InfoResultActivity; hosting it in any other activity
		// throws ClassCastException.
		InfoResultActivity activity = (InfoResultActivity) getActivity();
		Bundle bundle = activity.getBundle();
		// The bundle is null when the activity was launched without extras, and then the page
		// keeps its empty layout.
		if (bundle != null) {
			refreshView(bundle);
		}
		titleBarView = activity.getTitleBar();
		return mBaseLayout;
	}

	/**
	 * Stays null until onCreateView runs, which is why setUserVisibleHint checks it.
	 */
	private TitleBarView titleBarView; // 标题栏(是否显示在界面取决于初始化调用的保存按钮)

	/**
	 * 根据json数据刷新页面。
	 */
	public void refreshView(Bundle bundle) {
		ViewGroup linearLayout = (ViewGroup) rootView
				.findViewById(ValueConverter.toInt(40000221));
		// Clearing first means that any field the JSON fill leaves untouched shows blank, not the
		// previous query's value.
		clearViewData(linearLayout);
		PageBuilder.fillFromJsonString(rootView,
				bundle.getString("CUSTOMER_INFO"));
		String accessType = bundle.getString("access_type");
		// A blank or missing access_type skips the override, so the field keeps whatever the JSON
		// fill put there.
		if (!StringUtil.isBlank(accessType)) {
			View viewById = rootView.findViewById(ValueConverter.toInt(40004427));
			// The instanceof test already rejects null, so only a ValueInput view has its tag used
			// to set the converted access type.
			if (viewById != null && viewById instanceof ValueInput) {
				PageBuilder.setValueByTag(rootView, viewById.getTag(),
						AccessTypeUtil.toAccessType(accessType));
			}
		}
	}

	/**
	 * 先清除页面绑定数据。
	 */
	private void clearViewData(ViewGroup linearLayout) {
		// Only direct children of the container are reset; widgets nested in child layouts keep
		// their old values.
		for (int i = 0; i < linearLayout.getChildCount(); i++) {
			View view = linearLayout.getChildAt(i);
			if (view instanceof LabelText) {
				((LabelText) view).setValue("");
			} else if (view instanceof EditLabelText) {
				((EditLabelText) view).setValue("");
			} else if (view instanceof SpinnerSelectView) {
				((SpinnerSelectView) view).setValue("", "");
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 隐藏和Activity绑定的保存按钮
		if (!isVisibleToUser && titleBarView != null) {
			// Hides the shared save text when this page leaves view; another page must show it
			// again if it needs it.
			titleBarView.getTitleRightTv().setVisibility(View.GONE);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// data must be a Bundle, or the cast throws; the activity publishes its shared result
		// bundle here.
		refreshView((Bundle) data);
	}
}
