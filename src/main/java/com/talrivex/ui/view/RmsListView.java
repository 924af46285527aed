/*
 * A ListView that listens to its own scroll state and appends a footer wrapped in a horizontal
 * LinearLayout. When scrolling stops at the bottom, it switches the footer to a loading state and
 * calls an OnLoadCompleteListener. The footer's text and progress bar follow footerBarState.
 * GONE_STATE, set at construction, blocks loading until the caller sets another state.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;

public class RmsListView extends ListView implements AbsListView.OnScrollListener {
	private Context context;
	private View footView;
	private TextView footText;
	private ProgressBar footProgress;
	/**
	 * True after a first arrival at the bottom on a later screen; cleared when the list stops
	 * elsewhere or when loading is triggered.
	 */
	private boolean loading = false;
	private boolean autoLoadEnabled = true;
	private FooterBarState footerBarState = FooterBarState.RESET_STATE;

	public RmsListView(Context context) {
		super(context);
		this.context = context;
		initFooter();
	}

	public RmsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFooter();
	}

	
	@Override
	public void onScroll(AbsListView view, int visibleItemFirst, int visibleCount,
		int totalCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			// getCount includes the footer, so the bottom is reached when the footer row is
			// visible; for example, first visible 10 plus 5 children equals a count of 15.
			if (view.getFirstVisiblePosition() + view.getChildCount() == getCount() && getCount() > 0) {
				if(footerBarState != FooterBarState.GONE_STATE) {
					// 非首屏时第一次滚到底部只做标记，再次滚到底部才加载
					if(view.getFirstVisiblePosition() != 0 && !loading) {
						loading = true;
					} else {
						// Reached on the first screen or on a second arrival at the bottom;
						// without a listener, only the footer changes.
						setFooterBarState(FooterBarState.LOADING_STATE);
						if (completeListener != null) {
							loading = false;
							completeListener.complete(scrollState, view);
						}
					}
				}
			} else {
				loading = false;
			}
			
		}			
	}
	
	private void initFooter(){
		this.setOnScrollListener(this);
		footView = ((LayoutInflater) this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.foot_view_loading, this, false);
		footText = (TextView) footView.findViewById(R.id.foot_view_text);
		footProgress = (ProgressBar) footView
				.findViewById(R.id.foot_view_progressbar);
		setFooterBarState(FooterBarState.GONE_STATE);
		// Must follow setFooterBarState, which makes footView visible in every state; this keeps
		// the footer hidden until a later state change.
		footView.setVisibility(View.GONE);

		super.setOnScrollListener(this);
		LinearLayout footBar = new LinearLayout(context);
		footBar.setOrientation(LinearLayout.HORIZONTAL);
		footBar.addView(footView);
		footView.setOnClickListener(new RmsListViewFooterClickListener(this));
		addFooterView(footBar);
		
	}
	
	/**
	 * 设置底部的状态
	 * 
	 * @param state
	 */
	public void setFooterBarState(FooterBarState state) {
		this.footerBarState = state;
		// Every state shows the footer, and only LOADING_STATE shows the progress bar;
		// NORMAL_STATE and RESET_STATE look the same.
		switch (state) {
			case NORMAL_STATE:
				footText.setText(R.string.foot_bar_loading);
				footProgress.setVisibility(View.GONE);
				footView.setVisibility(View.VISIBLE);						
				break;
	
			case LOADING_STATE:
				footText.setText(R.string.loading);
				footProgress.setVisibility(View.VISIBLE);
				footView.setVisibility(View.VISIBLE);						
				break;
	
			case GONE_STATE:
				footText.setText(R.string.foot_bar_complete);
				footProgress.setVisibility(View.GONE);
				footView.setVisibility(View.VISIBLE);						
				break;
			case RESET_STATE:
				footText.setText(R.string.foot_bar_loading);
				footProgress.setVisibility(View.GONE);
				footView.setVisibility(View.VISIBLE);						
				break;
		}
	}
	
	/**
	 * Null until setScrollListener is called.
	 */
	OnLoadCompleteListener completeListener;
	
	public void setScrollListener(OnLoadCompleteListener completeListener) {
		this.completeListener = completeListener;
	}
}
