/*
 * Builds the mobile-network detail screen from a page structure kept in a preference store under a
 * fixed page id. createView inflates the frame and passes the stored structure to
 * PageBuilder.createPage, keeping the result in contentView. If the page id is empty, it shows the
 * error view from defView instead. The presenter is a ParamDetailPresenter. The DataRefreshView
 * callback refresh writes incoming values into the built page, so it depends on createView having
 * produced contentView.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.impl.ParamDetailPresenter;
import com.talrivex.res.grid.view.DataRefreshView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 移网详情页面
 */
public class MobileDetailActivity extends BaseMvpActivity implements DataRefreshView {
    private TitleBarView mTitleBarView;
    private LinearLayout mLayout;
    View contentView;
	private ParamDetailPresenter mMobilePresenter;
	private String pageId;
	private View view;

	@Override
	protected Presenter createPresenter() {
		mMobilePresenter = new ParamDetailPresenter();
		return mMobilePresenter;
	}

	@Override
	public View createView() {
		pageId = "50000721";
		if (StringUtil.isEmpty(pageId)) {
			// Replaces the whole screen with the error view, so the title and layout lookups in
			// initView find nothing in it.
			return defView("界面打开失败,界面标识为空");
		} else {
			view = getLayoutInflater().inflate(R.layout.mobile_detail_activity, null);
			ViewGroup layout = (ViewGroup) view
			            .findViewById(R.id.layout);
			// The page structure is read, decoded, from the "com.talrivex.rms.pageinfo" store
			// under the page id. If the key is absent, page_structure stays null and is passed on
			// as null.
			PreferenceStore store = new PreferenceStore("com.talrivex.rms.pageinfo");
		    String page_structure = null;
		    if(store.contains(pageId)){
		        page_structure = store.getDecodedString(pageId);
		    }
			// No variables are given to the page builder.
			ArrayList<Variable> list = new ArrayList<Variable>();
			contentView = null;
			// A UIException is only printed. contentView stays null and the layout is left empty.
			try {
				contentView = PageBuilder
						.createPage(this, this, page_structure, list);
			} catch (UIException e) {
				e.printStackTrace();
			}
			if (contentView != null) {
				layout.addView(contentView);
			}
		}
		return view;
	}
	/**
	 * 构建错误提示界面
	 */
	public View defView(String message) {
		// Full-size vertical layout, centred vertically, holding an error image, the message and a
		// back button that closes the screen.
		LinearLayout layout = new LinearLayout(this);
		// The first LayoutParams fills the parent. The text and button below each get a new
		// wrap-content instance.
		ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layout.setLayoutParams(param);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundResource(R.drawable.background);
		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.error_404);
		layout.addView(image);
		param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView text = new TextView(this);
		text.setLayoutParams(param);
		text.setText(message);
		text.setGravity(Gravity.CENTER);
		layout.addView(text);
		param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Button btn = new Button(this);
		btn.setLayoutParams(param);
		btn.setBackgroundResource(R.drawable.feed_back_btn);
		btn.setText(R.string.back);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(btn);
		return layout;
	}

	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView)findViewById(R.id.title);
		mTitleBarView.setTitleText("移网详情");
		// Same container id the built page was added to in createView.
		mLayout = (LinearLayout) findViewById(R.id.layout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new MobileDetailBackListener(this));
	}

    @Override
    public void refresh(HashMap<String, Object> srData) {
        // Values are written into the page built in createView, not into the whole screen.
        PageBuilder.fillFromMap(this.contentView, srData);
    }
}
