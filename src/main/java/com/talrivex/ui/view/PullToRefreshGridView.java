/*
 * Wraps one content view, normally an AdapterView such as a grid, above a bottom hint line, and
 * fires a load-more callback when the user drags upward at the end of the list. addView builds the
 * hint and places the content above it. onInterceptTouchEvent records the down position and, on
 * each move, asks shouldLoadMore whether the drag goes up with the last item at the bottom. Once
 * the gesture is intercepted, onTouchEvent shows or hides the hint and, on release, calls
 * loadMore. footerState 4 marks a load in progress and blocks further loads until setTvVisible
 * resets it.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.ValueConverter;

/**
 * 上拉分页加载更多，无下拉刷新功能
 *
 */
public class PullToRefreshGridView extends RelativeLayout {

    /** 手指按下时的Y坐标，用于判断是下拉还是上拉 */
    private int lastTouchY;
    private boolean touchDisabled;
    private Context context;
    private PullRefreshCallback footerRefreshListener;
    private TextView footerTextView;
    /**
     * Set to 0 by shouldLoadMore when a load-more drag is detected; onTouchEvent shows the hint,
     * and permits loadMore, only while it is 0.
     */
    private int pullState;
    /**
     * Holds 4 while a load runs (set by loadMore), 0 when the hint is shown and 1 when it is
     * hidden (both set by setTvVisible).
     */
    private int footerState;
    /** 上拉加载更多标识 */
    private boolean FOOTER_REFRESH = true;
    private AdapterView<?> adapterView;

    public PullToRefreshGridView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public PullToRefreshGridView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public PullToRefreshGridView(Context context,
                                 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(lp);
    }

    /**
     * 判断是否需要加载更多 参数 deltaY - 手指滑动距离
     */
    private boolean shouldLoadMore(int deltaY) {
        boolean result = false;
        // 此视图实现向上滑动加载更多，所以向下滑动不做处理
        if (footerState != 4 && adapterView != null && deltaY < 0) {
            // FOOTER_REFRESH为false表示不需要上拉加载更多
            if (!FOOTER_REFRESH) {
                return result;
            }
            // 获取listView的最后一个子view
            View view = adapterView.getChildAt(adapterView
                    .getChildCount() - 1);
            // 检测到view的底部到达分页提示位置并且最后一项可见
            if ((view != null)
                    && (view.getBottom() <= 10 + (footerTextView.getVisibility() == View.GONE
                    ? adapterView.getBottom() : footerTextView.getTop()))
                    && adapterView.getLastVisiblePosition() == adapterView
                    .getCount() - 1) {
                result = true;
                pullState = 0;
            }
        }
        return result;
    }

    /**
     * 触发上拉加载
     */
    private void loadMore() {
        // Set before the callback, so a move during loading fails shouldLoadMore and cannot start
        // a second load; only setTvVisible clears it.
        footerState = 4;
        if (this.footerRefreshListener != null) {
            this.footerRefreshListener.onRefresh(this);
        }
    }

    /**
     * 重写addView，设置分页提示及listView的布局
     */
    @Override
    public void addView(View view) {
        // 添加提示
        footerTextView = new TextView(context);
        // Given an id so that the content view's ABOVE rule can refer to it.
        footerTextView.setId(ValueConverter.toInt("41000000"));
        footerTextView.setText("上拉可加载");
        footerTextView.setTextColor(getResources().getColor(
                R.color.label_color));
        footerTextView.setGravity(Gravity.CENTER);
        footerTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);// 提示在最下方

        super.addView(footerTextView, footerParams);
        footerTextView.setVisibility(View.GONE);

        // 设置listView布局
        LayoutParams tempParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The child fills the space over the hint.
        tempParams.addRule(ABOVE, footerTextView.getId());
        tempParams.addRule(ALIGN_PARENT_TOP, TRUE);
        // Each call builds a fresh hint and overwrites footerTextView. Only an AdapterView child
        // enables load-more detection.
        super.addView(view, tempParams);

        if ((view instanceof AdapterView)) {
            adapterView = (AdapterView<?>) view;
        }
    }

    /**
     * 重写dispatchTouchEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        // Returning true claims every gesture, so this view keeps receiving the moves and the up
        // even when no child consumed the down.
        return true;
    }

    /**
     * 重写onInterceptTouchEvent，在滑动过程中判断每次滑动的距离是否需要加载
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isInterceptor = false;
        int yAxis = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = yAxis;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes over the rest of the gesture: later events go to
                // onTouchEvent and the child receives a cancel.
                if (shouldLoadMore(yAxis - lastTouchY)) {
                    isInterceptor = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return isInterceptor;
    }

    /**
     * 重写onTouchEvent，处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        if (!touchDisabled) {
            int deltaY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!FOOTER_REFRESH) {// 未启用上拉加载时隐藏提示
                        setTvVisible(View.GONE);
                    } else if (pullState == 0) {// 否则显示上拉加载提示
                        setTvVisible(View.VISIBLE);
                    } else if (pullState == 1) {// 隐藏上拉加载提示
                        setTvVisible(View.GONE);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    int mScrolledHeight = getMeasuredHeight();// 获取控件的测量高度
                    // The load fires on release or cancel only if the drag set pullState to 0 and
                    // the measured height is at least the current height.
                    if (pullState == 0 && Math.abs(mScrolledHeight) >= this.getHeight()) {
                        loadMore();
                    }
                    break;
            }
            result = super.onTouchEvent(event);
        }

        return result;
    }

    /**
     * 设置是否启用上拉加载更多，注：默认启动
     *
     * @param FOOTER_REFRESH true为启动，否则为禁止
     */
    public void setEnablePullLoadMoreDataStatus(boolean FOOTER_REFRESH) {
        this.FOOTER_REFRESH = FOOTER_REFRESH;
    }

    /**
     * 设置监听
     *
     * @param footerRefreshListener 上拉加载回调接口
     */
    public void setOnFooterRefreshListener(PullRefreshCallback footerRefreshListener) {
        this.footerRefreshListener = footerRefreshListener;
    }

    /**
     * 设置提示是否显示及对应的状态
     */
    public void setTvVisible(int visibility) {
        // Requires addView to have run, since footerTextView is created there. INVISIBLE leaves
        // footerState unchanged.
        this.footerTextView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            this.footerState = 0;
        } else if (visibility == View.GONE) {
            this.footerState = 1;
        }
    }
}
