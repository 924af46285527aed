/*
 * Adds a pull-down refresh header above one content view. The header is inflated and inserted as
 * child 0, and on the first layout child 1 becomes the content view and gets this object as its
 * touch listener. A negative top margin equal to the header's height hides it; dragging a list
 * scrolled to its top raises that margin by half the drag distance and switches the state field
 * between its pull and release values. Lifting the finger starts RmsPullRefreshTask or
 * RmsPullBackTask. finishRefresh saves the time under a key built from the refresh id, and the
 * last-updated label is rebuilt from that saved time.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivex.ui.R;

public class RmsPullToRefreshView<T extends View> extends LinearLayout
        implements View.OnTouchListener
{
    
    /**
     * 当前最后更新时间
     */
    private long lastUpdateTime;
    /**
     * 刷新箭头（箭头、圆环等）
     */
    private ImageView arrowImage;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 刷新提示文字
     */
    private TextView tipsText;
    /**
     * 刷新最后一次刷新时间
     */
    private TextView lastUpdatedText;
    private SharedPreferences preferences;
    
    /**
     * Raw screen Y where the current pull began. It is set on ACTION_DOWN and when a list first
     * reaches its top in the middle of a gesture.
     */
    private float pullStartY;
    // 下拉状态：0 下拉，1 释放，2 刷新中，3 完成
    int state = 3;
    /**
     * Only setIsAbleToPull sets this, and only for AdapterView content, so other content types
     * never enable pulling.
     */
    private boolean pullable;
    private boolean initialized;
    View headerView;
    /**
     * The state seen by the last header update. updateHeader acts only when state differs from it,
     * and onTouch updates it after handling a pull or release.
     */
    private int lastState = state;
    MarginLayoutParams headerParams;
    /**
     * The negative of the header height, measured on the first layout; a top margin equal to this
     * hides the header.
     */
    int hiddenTopMargin;
    private T contentView;
    OnRefreshListener refreshListener;
    Handler handler = new RmsPullRefreshHandler(this);
    // 手指在屏幕滑动的阈值
    private int touchSlop;
    // 刷新标识
    private int refreshId = -1;
    
    public RmsPullToRefreshView(Context context)
    {
        this(context, null);
    }
    
    public RmsPullToRefreshView(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHeader(context);
    }
    
    public RmsPullToRefreshView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public RmsPullToRefreshView(Context context, AttributeSet attrs, int
            defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }
    
    /**
     * 初始化头部视图
     */
    private void initHeader(Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.rms_pull_to_refresh_view,
                null, true);
        // headView文件中所有控件
        // 进度
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        // 箭头
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        // 提示文字
        tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        // 刷新时间
        lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
        // Moves shorter than the system touch slop are not treated as pulls in onTouch.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        updateLastUpdatedText();
        setOrientation(LinearLayout.VERTICAL);
        // The header goes in at index 0, so the content view that a layout supplies sits at index
        // 1, which onLayout relies on.
        addView(headerView, 0);
    }
    
    /**
     * 更新刷新箭头
     */
    final void updateHeader()
    {
        // The header changes only when state changes. State 3 changes no views here apart from the
        // last-updated text.
        if (lastState != state)
        {
            if (state == 0)
            {
                tipsText.setText(getResources().getString(R.string.pull_to_refresh));
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            }
            else if (state == 1)
            {
                tipsText.setText(getResources().getString(R.string.release_to_refresh));
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            }
            else if (state == 2)
            {
                tipsText.setText(getResources().getString(R.string.refreshing));
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
            }
            updateLastUpdatedText();
            
        }
    }
    
    /**
     * 根据下拉状态旋转箭头
     */
    private void rotateArrow()
    {
        // Pull (0) rotates from 180 to 360 degrees, release (1) from 0 to 180, and any other state
        // from 0 to 0, all about the arrow's centre. setFillAfter keeps the final angle after the
        // 100 ms animation ends.
        float fromValue = 180.0f, toValue = 0f;
        float pivotX = arrowImage.getWidth() / 2f;
        float pivotY = arrowImage.getHeight() / 2f;
        if (state == 0)
        {
            toValue = 360.0f;
        }
        else if (state == 1)
        {
            fromValue = 0.0f;
            toValue = 180.0f;
        }
        else
        {
            fromValue = 0.0f;
        }
        RotateAnimation rotateAnim = new RotateAnimation(fromValue, toValue,
                pivotX, pivotY);
        rotateAnim.setDuration(100L);
        rotateAnim.setFillAfter(true);
        arrowImage.startAnimation(rotateAnim);
    }
    
    /**
     * 刷新最后刷新时间
     */
    private void updateLastUpdatedText()
    {
        
        // The saved time is read under "updated_at" plus refreshId, the key that finishRefresh
        // writes; -1 means nothing has been saved yet.
        lastUpdateTime = preferences.getLong("updated_at" + refreshId,
                -1);
        String showTime;
        long elapseTime = System.currentTimeMillis() - lastUpdateTime;
        if (lastUpdateTime == -1)
        {
            showTime = getResources().getString(R.string.not_updated_yet);
        }
        else if (elapseTime < 0)
        {
            // A negative elapsed time, which happens when the saved time is ahead of the clock,
            // shows the time-error text.
            showTime = getResources().getString(R.string.time_error);
        }
        else if (elapseTime < 60 * 1000)
        {
            showTime = getResources().getString(R.string.updated_just_now);
        }
        else if (elapseTime < 60 * 60 * 1000)
        {
            String time = (elapseTime / (60 * 1000)) + "分钟";
            showTime = String.format(getResources().getString(R.string.updated_at), time);
        }
        else if (elapseTime < 24 * 60 * 60 * 1000)
        {
            // Example: 90 minutes elapsed is 5,400,000 ms, past the one-hour bound but under a
            // day, so this branch shows 1 hour after integer division.
            String time = (elapseTime / (60 * 60 * 1000)) + "小时";
            showTime = String.format(getResources().getString(R.string.updated_at), time);
        }
        else if (elapseTime < 30L * 24 * 60 * 60 * 1000)
        {
            // From 30 days upward the literals carry L, because 30 * 24 * 60 * 60 * 1000 is
            // 2,592,000,000, beyond the int maximum, and int arithmetic would overflow. Months are
            // fixed at 30 days and years at 12 such months.
            String time = (elapseTime / (24 * 60 * 60 * 1000)) + "天";
            showTime = String.format(getResources().getString(R.string.updated_at), time);
        }
        else if (elapseTime < 12L * 30 * 24 * 60 * 60 * 1000)
        {
            String time = (elapseTime / (30L * 24 * 60 * 60 * 1000)) + "个月";
            showTime = String.format(getResources().getString(R.string.updated_at), time);
        }
        else
        {
            String time = (elapseTime / (12L * 30 * 24 * 60 * 60 * 1000)) + "年";
            showTime = String.format(getResources().getString(R.string.updated_at), time);
        }
        lastUpdatedText.setText(showTime);
    }
    
    /**
     * 设置控件是否可以下拉
     */
    private void setIsAbleToPull(MotionEvent event)
    {
        if (contentView instanceof AdapterView<?>)
        {
            // Pulling is allowed only when the first visible item is position 0 and its top is at
            // the list's top. An empty list, with no child, is always pullable.
            View v = ((AdapterView<?>) contentView).getChildAt(0);
            if (v != null)
            {
                if (((AdapterView<?>) contentView).getFirstVisiblePosition() == 0 && v.getTop() == 0)
                {
                    if (!pullable)
                    {
                        // The start Y is reset only on the change into pullable, so a list
                        // scrolled back to its top mid-gesture measures the pull from that moment.
                        pullStartY = event.getRawY();
                    }
                    pullable = true;
                }
                else
                {
                    // Once the list is scrolled away from its top, the header is forced back to
                    // hidden if it was showing.
                    if (headerParams.topMargin != hiddenTopMargin)
                    {
                        headerParams.topMargin = hiddenTopMargin;
                        headerView.setLayoutParams(headerParams);
                    }
                    pullable = false;
                }
            }
            else
            {
                pullable = true;
            }
        }
    }
    
    /**
     * 完成刷新
     */
    public void finishRefresh()
    {
        // The time is committed synchronously under the same key that updateLastUpdatedText reads,
        // and then RmsPullBackTask runs. Call setOnRefreshListener first so that the id, and with
        // it the key, is the intended one.
        state = 3;
        this.preferences.edit()
                .putLong("updated_at" + refreshId,
                        System.currentTimeMillis())
                .commit();
        new RmsPullBackTask(this).execute();
    }
    
    public void setOnRefreshListener(OnRefreshListener
            refreshListener, int id)
    {
        this.refreshListener = refreshListener;
        this.refreshId = id;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // This runs once, on the first layout that reports a change, because the header height is
        // only known after measuring. The content view must be the only child added after the
        // header, and the cast to T is unchecked.
        if (changed && (!this.initialized))
        {
            hiddenTopMargin = -headerView.getHeight();
            headerParams = (MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = hiddenTopMargin;
            contentView = (T) this.getChildAt(1);
            contentView.setOnTouchListener(this);
            initialized = true;
        }
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean ret = false;
        
        setIsAbleToPull(event);
        if (pullable)
        {
            switch (event.getAction())
            {
            
                case MotionEvent.ACTION_DOWN:
                    pullStartY = event.getRawY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // On lift or cancel, a pull past the release point starts RmsPullRefreshTask
                    // and a shorter pull starts RmsPullBackTask; other states do nothing here.
                    if (state == 1)
                    {
                        new RmsPullRefreshTask(this).execute();
                    }
                    else if (state == 0)
                    {
                        new RmsPullBackTask(this).execute();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int pullDis = (int) (event.getRawY() - pullStartY);
                    // A move shorter than touchSlop, or one that is not downward while the header
                    // is hidden, returns false and leaves the header as it is.
                    if (!((pullDis <= 0 && headerParams.topMargin <= hiddenTopMargin) || pullDis < touchSlop))
                    {
                        if (state != 2)
                        {
                            // The state comes from the margin set by the previous move, before the
                            // new margin below is applied. Example: a header height of 120 gives a
                            // hidden margin of -120, and a 300 px pull sets 300 / 2 - 120 = 30,
                            // which is above 0, so the next move switches to release.
                            if (headerParams.topMargin > 0)
                            {
                                state = 1;
                            }
                            else
                            {
                                state = 0;
                            }
                            headerParams.topMargin = (pullDis / 2 + hiddenTopMargin);
                            headerView.setLayoutParams(headerParams);
                        }
                    }
                    else
                    {
                        return ret;
                    }
                    break;
            }
            
            // While the user is pulling or ready to release, the event is consumed and the content
            // is kept unpressed and unfocusable, so the drag is not taken as a tap on an item.
            if (state == 0 || state == 1)
            {
                updateHeader();
                contentView.setPressed(false);
                contentView.setFocusable(false);
                contentView.setFocusableInTouchMode(false);
                lastState = state;
                return true;
            }
        }
        return ret;
    }
}
