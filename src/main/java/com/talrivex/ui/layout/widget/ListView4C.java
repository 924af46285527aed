/*
 * A ListView that layout code configures by string keys, with row menus that swipe out and a
 * footer that loads more data. Touch handling is split between onInterceptTouchEvent and
 * onTouchEvent, which share downX, downY, touchPosition, swipeMode and swipeMenu. A down picks the
 * row under the finger, movement past the thresholds fixes the gesture as vertical or horizontal,
 * and horizontal gestures are forwarded to that row's SwipeMenuLayout. setAdapter wraps every
 * adapter, and setValue2 relies on that wrapper to replace the items. setFootView must run before
 * setFooterBarState; it also makes this view its own scroll listener, so onScrollStateChanged can
 * request data through loadDataListener.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.ListViewStyler;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuAdapter;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuLayout;

import java.util.ArrayList;

/**
 * 扩展ListView，使其属性和事件可以按名称设置，并支持侧滑菜单和底部加载栏。
 */
public class ListView4C extends ListView implements AbsListView.OnScrollListener, ValueInput, LayoutWidget<ListViewStyler> {
    /**
     * Footer modes read by setFooterBarState; GONE_STATE also stops onScrollStateChanged from
     * requesting more data.
     */
    public enum FooterBarState {
        LOADING_STATE, NORMAL_STATE, GONE_STATE, RESET_STATE
    }


    /**
     * Per instance, so setting it on one list changes only what that list's onScrollStateChanged
     * sees.
     */
    private FooterBarState footerState = FooterBarState.RESET_STATE;

    /**
     * Values of swipeMode: NONE until a gesture passes a threshold, then X for a horizontal swipe
     * or Y for a vertical scroll.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    /**
     * 是否正在加载列表的标识
     */
    private boolean loading = false;

    /**
     * 选中行的索引
     */
    private int selectedIndex = -1;

    /**
     * 侧滑开始和结束时的监听。
     */
    private OnMenuOpenCloseListener swipeListener;

    // 一个MenuCreator
    SwipeMenuCreator menuCreator;
    OnMenuItemSelectedListener menuItemClickListener;
    /**
     * Passed to each row's SwipeMenuLayout when that row becomes swipeMenu, so a change affects
     * only rows adopted afterwards.
     */
    private int swipeDirection = 1;

    private View footView;

    /***
     * 底部View展现
     */
    private TextView footText;

    private ProgressBar footProgress;

    /**
     * Set by setLoadDataComplete or by the onScrollChange event; whichever call comes later
     * replaces the earlier listener.
     */
    OnLoadMoreListener loadDataListener;

    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;

    /**
     * Coordinates of the last down, relative to this view; move distances are measured from here.
     */
    private float downX;
    private float downY;

    /**
     * These start in dp and init converts them to pixels once, so after construction they hold
     * pixels.
     */
    private int swipeThresholdX = 3;
    private int swipeThresholdY = 5;
    /**
     * Adapter position of the row under the last down, header rows included. The move branch of
     * onTouchEvent rewrites it without headers, and the up branch sets it to -1 when the menu ends
     * closed.
     */
    private int touchPosition;

    private int swipeMode;
    /**
     * The row that currently receives swipe events; null when no row is being swiped or its menu
     * has closed.
     */
    SwipeMenuLayout swipeMenu;
    private OnMenuStateListener menuStateListener;

    Object data;

    /**
     * 列表滚到底部时需要执行的脚本表达式。
     */
    String scrollCallback;

    public ListView4C(final Context context) {
        super(context);
        this.init();
        // Only the constructors taking a Context, or a Context plus data, apply the list style;
        // the attribute-set constructors do not.
        this.getStyle().applyStyle(this);
    }

    public ListView4C(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ListView4C(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public ListView4C(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    public ListView4C(final Context context, final Object data) {

        super(context);

        this.data = data;
        this.init();
        this.getStyle().applyStyle(this);
    }

    private int dpToPx(final int dp) {
        float tv;

        // The cast truncates: 3 dp at density 1.5 gives 4.5, stored as 4 px.
        tv = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            this.getContext().getResources().getDisplayMetrics());
        return (int) tv;
    }

    private void init() {
        // Converts the dp defaults in place, so it must run only once per instance; at density 2
        // the thresholds become 6 px and 10 px.
        this.swipeThresholdX = this.dpToPx(this.swipeThresholdX);
        this.swipeThresholdY = this.dpToPx(this.swipeThresholdY);

        this.swipeMode = TOUCH_STATE_NONE;
    }

    /**
     * 检验点击的位置在不在指定的view里面
     *
     * @return true在里面
     */
    public static boolean isTouchInside(final View view, final MotionEvent ev) {
        // Compares raw screen coordinates with the view's box on screen, edges included. A 50 by
        // 40 view at (100, 200) contains any point with x in 100..150 and y in 200..240.
        final int[] leftTop = { 0, 0 };
        view.getLocationOnScreen(leftTop);
        final int left = leftTop[0];
        final int top = leftTop[1];
        final int right = left + view.getWidth();
        final int bottom = top + view.getHeight();
        final boolean isInside =
            (ev.getRawX() >= left && ev.getRawX() <= right) && (ev.getRawY() >= top && ev.getRawY() <= bottom);

        return isInside;
    }

    @Override
    public void setValue2(final Object value) {
        final SwipeMenuAdapter listAdapter;
        // Once a header or footer exists, such as the one setFootView adds, ListView returns a
        // HeaderViewListAdapter, so the SwipeMenuAdapter is taken from inside it.
        if (this.getAdapter() instanceof HeaderViewListAdapter) {
            listAdapter = (SwipeMenuAdapter) (((HeaderViewListAdapter) this.getAdapter()).getWrappedAdapter());
        }
        else {
            listAdapter = (SwipeMenuAdapter) (this.getAdapter());
        }

        // The value must be an ArrayList, and an adapter must already be set; otherwise getAdapter
        // returns null and the call fails.
        final ArrayList listItem = (ArrayList) value;

        listAdapter.setItems(listItem);
    }

    @Override
    public boolean setProperty(final String key, final Object value) {

        // Only generic keys are handled; this list has no properties of its own.
        return ViewUtils.setProperty(this, key, value);
    }

    @Override
    public boolean setEvent(final String key, final String expression) {

        boolean result = true;

        // 为listview中的某个控件设置click事件
        if ("onClick".equalsIgnoreCase(key)) {
            // AdapterView does not accept a plain click listener, so row clicks are passed to it.
            final View.OnClickListener clickListener = new ListViewClickListener(this, expression);
            // onClick and onItemClick use the same item-click slot, so whichever key is set last
            // wins.
            this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    clickListener.onClick(view);
                }
            });
        }

        // 为listview设置touch事件
        else if ("onTouch".equalsIgnoreCase(key)) {
            this.setOnTouchListener(new ListViewTouchListener(this, expression));
        }

        // 为listview的某行点击时设置事件
        else if ("onItemClick".equalsIgnoreCase(key)) {
            this.setOnItemClickListener(new ListViewItemClickListener(this, expression));
        }

        // 列表滚到底部时触发加载更多事件
        else if ("onScrollChange".equalsIgnoreCase(key)) {
            // Replaces any listener given to setLoadDataComplete. It is called only while this
            // view is its own scroll listener, which setFootView arranges.
            this.loadDataListener = new ListViewLoadMoreBridge(this);
            this.scrollCallback = expression;
            result = true;
        }

        else {
            result = false;
        }

        return result;
    }

    public Interpolator getCloseInterpolator() {
        return this.closeInterpolator;
    }

    @Override
    public String getData() {
        return "";
    }

    public View getFootView() {
        return this.footView;
    }

    public Interpolator getOpenInterpolator() {
        return this.openInterpolator;
    }

    /**
     * The position under the last down, header rows included, or -1 (INVALID_POSITION) when the
     * down hit no row.
     */
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public ListViewStyler getStyle() {
        return new ListViewStyler(R.style.listViewStyle);
    }

    @Override
    public View getWidget() {
        return this;
    }

    /**
     * 侧滑效果
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        boolean handled = true;
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Recorded before any swipe handling, so getSelectedIndex reflects every down,
                // even one that only closes a menu.
                this.selectedIndex = this.pointToPosition((int) ev.getX(), (int) ev.getY());

                this.downX = ev.getX();
                this.downY = ev.getY();

                // Lets ListView set up its own scroll tracking for the gesture; the steps below
                // may override the result.
                handled = super.onInterceptTouchEvent(ev);

                this.swipeMode = TOUCH_STATE_NONE;

                // 当手指按下的时候
                this.touchPosition = this.pointToPosition((int) ev.getX(), (int) ev.getY());
                // Here touchPosition still includes header rows, which matches getChildAt once the
                // first visible position is subtracted.
                final View view = this.getChildAt(this.touchPosition - this.getFirstVisiblePosition());

                if (view instanceof SwipeMenuLayout) {
                    // 判断是不是有菜单在展开状态
                    // 和menuView有没有点击到
                    if (null != this.swipeMenu && this.swipeMenu.isOpen() &&
                        !isTouchInside(this.swipeMenu.getMenuView(), ev)) {
                        // 菜单没有关闭之前，拦截此次事件
                        return true;
                    }
                    else {
                        // 把当前点击的view赋值给全局的侧滑操作变量
                        this.swipeMenu = (SwipeMenuLayout) view;
                        // Adopting the row here means later moves and ups in onTouchEvent go to
                        // this row's menu.
                        this.swipeMenu.setSwipeDirection(this.swipeDirection);
                    }
                }

                // 已有展开的菜单且按下的不是该菜单所在的view时拦截事件
                if ((null != this.swipeMenu && this.swipeMenu.isOpen()) && view != this.swipeMenu) {// 在同一个列表的item中打开一个之后，再点打开，需要先将之前的关闭
                    // While another row's menu is open, this takes the gesture away from the row
                    // under the finger so that onTouchEvent can close the open menu.
                    handled = true;
                }
                if (null != this.swipeMenu) {
                    // The menu receives the down even when the gesture is intercepted, so it has a
                    // start point for later moves.
                    this.swipeMenu.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float dy = Math.abs(ev.getY() - this.downY);
                final float dx = Math.abs(ev.getX() - this.downX);
                // Once either distance passes its threshold, handled stays true and the list takes
                // the rest of the gesture from its children.
                if (Math.abs(dy) > this.swipeThresholdY || Math.abs(dx) > this.swipeThresholdX) {// 移动距离超过阈值
                    if (this.swipeMode == TOUCH_STATE_NONE) {
                        // Vertical movement is checked first, so a diagonal move past both
                        // thresholds counts as a scroll.
                        if (Math.abs(dy) > this.swipeThresholdY) {// 说明是上下滑动
                            this.swipeMode = TOUCH_STATE_Y;
                            break;
                        }

                        else if (dx > this.swipeThresholdX) {// 如果是左右滑动事件
                            this.swipeMode = TOUCH_STATE_X;
                            if (null != this.swipeListener) {
                                this.swipeListener.onMenuOpened(this.touchPosition);
                            }
                        }
                    }

                }
                else {
                    // Below both thresholds the child keeps the events unless ListView's own
                    // interception takes them.
                    handled = super.onInterceptTouchEvent(ev);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                handled = super.onInterceptTouchEvent(ev);
                break;

        }
        return handled;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // The bottom is reached when the last adapter item, footer included, is on screen; an
            // empty list never counts.
            if ((view.getFirstVisiblePosition() + view.getChildCount()) == this.getCount() && this.getCount() > 0) { // 滑到底端

                if (footerState != FooterBarState.GONE_STATE) {

                    // Worked case: the first idle at the bottom with firstVisible 10 only sets
                    // loading, and a second idle there requests data. A list that fits on screen
                    // (firstVisible 0) requests data on its first idle.
                    if (view.getFirstVisiblePosition() != 0 && !this.loading) {
                        this.loading = true;
                    }
                    else {
                        // The footer switches to loading even when no listener is set.
                        this.setFooterBarState(FooterBarState.LOADING_STATE);

                        if (null != this.loadDataListener) {
                            // Clearing the flag means the next arrival at the bottom again needs
                            // two idles before another request.
                            this.loading = false;

                            // 触发事件
                            this.loadDataListener.onLoadMore(scrollState, view);
                        }
                    }
                }
            }
            else {
                // Leaving the bottom drops the armed flag.
                this.loading = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        boolean handled = true;
        // With no row being swiped, only a down needs handling here; every other event goes
        // straight to ListView.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && null == this.swipeMenu) {
            handled = super.onTouchEvent(ev);
        }
        else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    this.selectedIndex = this.pointToPosition((int) ev.getX(), (int) ev.getY());

                    // Kept to tell whether the new down lands on the row whose menu is open, and
                    // to report which row closed.
                    final int oldPos = this.touchPosition;
                    this.downX = ev.getX();
                    this.downY = ev.getY();
                    this.swipeMode = TOUCH_STATE_NONE;

                    // 当手指按下的时候
                    this.touchPosition = this.pointToPosition((int) ev.getX(), (int) ev.getY());

                    // A down on the same row as before, while swipeMenu.isOpen() is true, goes only to
                    // that row and is consumed.
                    if (this.touchPosition == oldPos && null != this.swipeMenu && this.swipeMenu.isOpen()) {
                        // A down on the row with the open menu is treated as a continuation of
                        // that swipe.
                        this.swipeMode = TOUCH_STATE_X;
                        this.swipeMenu.onSwipe(ev);
                        return true;
                    }
                    final View view = this.getChildAt(this.touchPosition - this.getFirstVisiblePosition());
                    // Any menu still open at this point belongs to a different row; it is closed
                    // and the whole down is consumed.
                    if (null != this.swipeMenu && this.swipeMenu.isOpen()) {
                        this.swipeMenu.closeMenu();
                        this.swipeMenu = null;
                        // 用来抑制正常情况下的onclick响应
                        final MotionEvent event = MotionEvent.obtain(ev);
                        // swipeMenu is now null, so this cancel takes the plain ListView path in
                        // the recursive call.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        this.onTouchEvent(event);
                        if (null != this.menuStateListener) {
                            this.menuStateListener.onMenuClosed(oldPos);
                        }
                        return true;
                    }

                    // A row that is not a SwipeMenuLayout leaves any earlier, closed swipeMenu in
                    // place.
                    if (view instanceof SwipeMenuLayout) {
                        this.swipeMenu = (SwipeMenuLayout) view;
                        this.swipeMenu.setSwipeDirection(this.swipeDirection);

                    }
                    if (null != this.swipeMenu) {
                        this.swipeMenu.onSwipe(ev);

                    }
                    break;
                case MotionEvent.ACTION_UP:

                    // Only a gesture fixed as horizontal is finished here; other ups fall through
                    // to normal click handling.
                    if (this.swipeMode == TOUCH_STATE_X) {
                        if (null != this.swipeMenu) {
                            final boolean beforeOpen = this.swipeMenu.isOpen();

                            this.swipeMenu.onSwipe(ev);

                            final boolean open = this.swipeMenu.isOpen();
                            // The listener fires only when this up changed the menu's state, using
                            // the row position from before it may be reset.
                            if (beforeOpen != open && null != this.menuStateListener) {
                                if (open) {
                                    this.menuStateListener.onMenuOpened(this.touchPosition);
                                }
                                else {
                                    this.menuStateListener.onMenuClosed(this.touchPosition);
                                }
                            }
                            if (!open) {
                                // Once the menu is closed the row is released, so the next event
                                // other than a down takes the plain path at the top.
                                this.touchPosition = -1;
                                this.swipeMenu = null;
                            }
                        }

                        if (null != this.swipeListener) {
                            // When the menu ended closed this reports -1, because touchPosition
                            // was just reset.
                            this.swipeListener.onMenuClosed(this.touchPosition);
                        }
                        // 为了不触发onClick，在此人为设置为ACTION_CANCEL
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);

                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Unlike the down branch, this subtracts the header count before the position
                    // is compared with swipeMenu.getPosition().
                    this.touchPosition = this.pointToPosition((int) ev.getX(), (int) ev.getY()) - this.getHeaderViewsCount();
                    // swipeMenu is non-null here, because a move enters this branch only when
                    // swipeMenu was set at the check above.
                    if (this.swipeMenu.getSwipEnable()) {

                        if (this.touchPosition == this.swipeMenu.getPosition()) {

                            final float dy = Math.abs(ev.getY() - this.downY);
                            final float dx = Math.abs(ev.getX() - this.downX);
                            if (this.swipeMode == TOUCH_STATE_X) {
                                if (null != this.swipeMenu) {
                                    this.swipeMenu.onSwipe(ev);
                                }
                                // Clears the pressed highlight and sends ListView a cancel, so a
                                // horizontal swipe neither scrolls the list nor clicks the row.
                                this.getSelector().setState(new int[] { 0 });
                                ev.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(ev);
                                return true;
                            }
                            else if (this.swipeMode == TOUCH_STATE_NONE) {
                                if (Math.abs(dy) > this.swipeThresholdY) {
                                    this.swipeMode = TOUCH_STATE_Y;
                                    break;
                                }
                                else if (dx > this.swipeThresholdX) {
                                    // touchPosition, now without headers, is what the swipe
                                    // listener receives.
                                    this.swipeMode = TOUCH_STATE_X;
                                    if (null != this.swipeListener) {
                                        this.swipeListener.onMenuOpened(this.touchPosition);
                                    }
                                }
                            }
                        }
                    }
            }
            // Reached by downs, by ups that were not horizontal, and by moves that did not return
            // early.
            handled = super.onTouchEvent(ev);
        }

        return handled;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Every adapter is wrapped, so getAdapter returns the wrapper rather than the adapter
        // passed in.
        super.setAdapter(new SwipeMenuCreatorAdapter(this, this.getContext(), adapter));
    }

    public void setCloseInterpolator(final Interpolator interpolator) {
        this.closeInterpolator = interpolator;
    }

    public void setFootView() {
        this.setOnScrollListener(this);
        final LayoutInflater inflater =
            (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this list as parent for its layout params but not attached; below it is
        // attached inside a horizontal LinearLayout.
        this.footView = inflater.inflate(R.layout.foot_view_loading, this, false);
        this.footText = (TextView) this.footView.findViewById(R.id.foot_view_text);
        this.footProgress = (ProgressBar) this.footView.findViewById(R.id.foot_view_progressbar);
        // Sets footerState to GONE_STATE, so scrolling requests nothing until a caller sets
        // another state. The next line then hides the footer, overriding the VISIBLE that this
        // state sets.
        this.setFooterBarState(FooterBarState.GONE_STATE);
        this.footView.setVisibility(View.GONE);

        super.setOnScrollListener(this);
        final LinearLayout ll = new LinearLayout(this.getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.addView(this.footView);
        this.footView.setOnClickListener(new ListViewFooterClickListener(this));

        // Adding a footer makes getAdapter return a HeaderViewListAdapter, which setValue2
        // unwraps.
        this.addFooterView(ll);
    }

    /**
     * Writes this instance's footer state. No state hides the footer;
     * GONE_STATE shows the completion text.
     */
    public void setFooterBarState(final FooterBarState footerBorLevel) {
        // setFootView must have run first, since every case writes footText, footProgress and
        // footView.
        footerState = footerBorLevel;

        switch (footerBorLevel) {
            case NORMAL_STATE:
                this.footText.setText(R.string.foot_bar_loading);
                this.footProgress.setVisibility(View.GONE);
                this.footView.setVisibility(View.VISIBLE);
                break;
            case LOADING_STATE:// 加载中
                this.footText.setText(R.string.loading);
                this.footProgress.setVisibility(View.VISIBLE);
                this.footView.setVisibility(View.VISIBLE);
                break;
            case GONE_STATE:
                this.footText.setText(R.string.foot_bar_complete);
                this.footProgress.setVisibility(View.GONE);
                this.footView.setVisibility(View.VISIBLE);
                break;
            case RESET_STATE:
                this.footText.setText(R.string.foot_bar_loading);
                this.footProgress.setVisibility(View.GONE);
                this.footView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setLoadDataComplete(final OnLoadMoreListener loadData) {
        // Stores the listener that onScrollStateChanged calls at the bottom; it replaces one set
        // through the onScrollChange event.
        this.loadDataListener = loadData;
    }

    /**
     * MenuCreator方式设置菜单属性
     *
     * @param menuCreator
     */
    public void setMenuCreator(final SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(final OnMenuItemSelectedListener onMenuItemClickListener) {
        this.menuItemClickListener = onMenuItemClickListener;
    }

    public void setOnMenuStateChangeListener(final OnMenuStateListener onMenuStateChangeListener) {
        this.menuStateListener = onMenuStateChangeListener;
    }

    /**
     * 设置侧滑监听
     *
     * @param onSwipeListener
     */
    public void setOnSwipeListener(final OnMenuOpenCloseListener onSwipeListener) {
        this.swipeListener = onSwipeListener;
    }

    @Override
    public void setOnTextChangedListener(final TextChangeListener listener) {
        // 空实现，无实际意义
    }

    public void setOpenInterpolator(final Interpolator interpolator) {
        this.openInterpolator = interpolator;
    }

    public void setSwipeDirection(final int swipeDirection) {
        // Takes effect on the next row adopted as swipeMenu.
        this.swipeDirection = swipeDirection;
    }

}
