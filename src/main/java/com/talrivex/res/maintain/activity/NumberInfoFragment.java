/*
 * Shows the number details page read from the page store under getViewID's key and fills it from
 * the NBR_INFO JSON in the host activity's bundle. onCreateView builds the page once and keeps it
 * in view; refreshView, which the Observer update also calls, blanks the fields and refills them.
 * If the definition is missing, the fragment returns no view and later refreshes do nothing.
 */
package com.talrivex.res.maintain.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class NumberInfoFragment extends Fragment implements Observer {

	private Context context;
	private View view;
	private TitleBarView titleBarView;

	/**
	 * Blanks only the direct children of the given container that are LabelText, EditLabelText or
	 * SpinnerSelectView; nested views are not visited.
	 */
	private void clearViewData(ViewGroup vws) {
		for (int i = 0; i < vws.getChildCount(); ++i) {
			View v = vws.getChildAt(i);
			if (v instanceof LabelText) {
				((LabelText) v).setValue("");
			} else if (v instanceof EditLabelText) {
				((EditLabelText) v).setValue("");
			} else if (v instanceof SpinnerSelectView) {
				((SpinnerSelectView) v).setValue("", "");
			}
		}
	}

	/**
	 * Key under which this page's definition is kept in the page store.
	 */
	public String getViewID() {
		return "40000238";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		context = getActivity().getBaseContext();
		String pagadata = null;
		PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
		ArrayList<Variable> vars = new ArrayList<Variable>();
		// The definition is read only if the key is stored; otherwise pagadata stays null and an
		// error toast replaces the page.
		if (ps.contains(getViewID())) {
			pagadata = ps.getDecodedString(getViewID());
		}
		ScrollView baseLayout = null;
		if (StringUtil.isEmpty(pagadata)) {
			AlertDialog.makeToast(getActivity(), MsgType.ERROR, "无法获取界面数据").show();
		} else {
			baseLayout = new ScrollView(context);
			baseLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			try {
				view = PageBuilder.createPage(getActivity()
						.getApplicationContext(), this, pagadata, vars);
				baseLayout.addView(view);
			} catch (UIException e) {
				e.printStackTrace();
			}
			InfoResultActivity infoActivity = (InfoResultActivity) this
					.getActivity();
			Bundle args = infoActivity.getBundle();
			if (args != null) {
				refreshView(args);
			}
			// The title bar is kept only so the right-hand text can be hidden when this tab loses
			// focus.
			titleBarView = infoActivity.getTitleBar();
		}
		return baseLayout;

	}

	/**
	 * Needs view from onCreateView; without it (the page failed to build) nothing is filled. The
	 * container is looked up by id 40000239.
	 */
	public void refreshView(Bundle args) {
		if (view == null) {
			return;
		}
		ViewGroup vws = (ViewGroup) view.findViewById(ValueConverter
				.toInt(40000239));
		// Fields are cleared before filling so that values absent from the new JSON do not linger
		// from the last number.
		clearViewData(vws);
		String info = args.getString("NBR_INFO");
		PageBuilder.fillFromJsonString(view, info);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This tab never shows the right-hand text; LineInfoFragment shows it when it becomes
		// visible.
		if (!isVisibleToUser && titleBarView != null) {
			titleBarView.getTitleRightTv().setVisibility(View.GONE);
		}
	}

	@Override
	/** 刷新 更新数据 **/
	public void update(Observable observable, Object data) {
		// The observed data must be a Bundle carrying NBR_INFO.
		Bundle args = (Bundle) data;
		refreshView(args);
	}

}
