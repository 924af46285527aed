/*
 * ListView whose rows can be swiped sideways to reveal a SwipeMenuLayout menu, plus an optional
 * footer that starts a load-more callback when an idle list rests at its bottom.
 * onInterceptTouchEvent and onTouchEvent share downX/downY, touchedPosition, swipeState and
 * activeMenuLayout. A press picks the row's layout, and the first move beyond a slop fixes the
 * gesture as horizontal or vertical. Horizontal gestures are fed to the layout while ListView is
 * sent CANCEL instead. setAdapter wraps every adapter, setFootView must run before any
 * footer-state call, and setEvent maps event names to listener objects.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.layout.ValueInput;
import com.talrivex.ui.layout.style.ListViewStyler;
import com.talrivex.ui.presenter.impl.TextChangeListener;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuAdapter;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuCreator;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuLayout;

import java.util.ArrayList;

public class SwipeMenuListView4C extends ListView implements
                                                  AbsListView.OnScrollListener, ValueInput,
        LayoutWidget<ListViewStyler>
{
    /**
     * Values of swipeState: reset to TOUCH_STATE_NONE on every ACTION_DOWN and set once per
     * gesture, the first time a slop is exceeded.
     */
    private static final int TOUCH_STATE_NONE = 0;
    /**
     * 水平滑动
     */
    private static final int TOUCH_STATE_MOVE_HORIZONTAL = 1;
    /**
     * 垂直滑动
     */
    private static final int TOUCH_STATE_MOVE_VERTICAL = 2;

    /**
     * 事件方法所在的对象
     */
    Object data;
    /**
     * 滑动到底部时调用的方法名
     */
    String scrollMethodName;
    OnSwipeMenuItemClickListener menuItemClickListener;
    /**
     * Given onItemSelected or onItemDeselected with a row position when a horizontal gesture
     * leaves a menu in a changed open state. It also gets onItemDeselected when a press elsewhere
     * closes the open menu.
     */
    private OnItemSelectionListener menuStateListener;
    /**
     * Given onSelect when a gesture first turns horizontal and onDeselect when that horizontal
     * gesture ends on ACTION_UP.
     */
    private SelectionListener swipeListener;
    /**
     * Row layout currently receiving swipe events; while it is null, onTouchEvent passes every
     * non-DOWN event straight to ListView.
     */
    SwipeMenuLayout activeMenuLayout;
    /**
     * Adapter position under the last press seen by onTouchEvent, with no header adjustment; -1
     * until the first press.
     */
    private int selectedIndex = -1;
    SwipeMenuCreator menuCreator;
    /**
     * Copied into each SwipeMenuLayout as it becomes active, so a change applies from the next
     * press.
     */
    private int swipeDirection = 1;
    /**
     * Position of the pressed row. The MOVE case of onTouchEvent recomputes it minus the header
     * count, and ACTION_UP sets it to -1 when the menu ends closed.
     */
    private int touchedPosition;
    private Interpolator openInterpolator;
    private Interpolator closeInterpolator;
    private int swipeState;
    /**
     * Both slops start in dp and are converted in place to pixels by init, which each constructor
     * calls exactly once; a second call would convert them twice.
     */
    private int verticalSlop = 5;
    private int horizontalSlop = 3;
    /**
     * 滑动停止监听类
     */
    private OnLoadMoreListener scrollListener;
    /**
     * Press coordinates in view pixels, written by both touch handlers and used to measure how far
     * a move has travelled.
     */
    private float downX;
    private float downY;
    /**
     * 追加的 footView
     */
    private View footView;
    /**
     * Children of footView found by id in setFootView; null until then, so setFooterBarState
     * throws a NullPointerException if called first.
     */
    private TextView footText;
    private ProgressBar footProgress;

    public SwipeMenuListView4C(Context context)
    {
        super(context);
        this.init();
    }

    public SwipeMenuListView4C(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init();
    }

    public SwipeMenuListView4C(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * Multiplies dp by the display density and truncates toward zero: at density 1.5, 3 dp gives
     * 4.5 and returns 4, and 5 dp gives 7.5 and returns 7.
     */
    private int dpToPx(int dp)
    {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                this.getContext().getResources().getDisplayMetrics());
    }

    private void init()
    {
        this.horizontalSlop = this.dpToPx(this.horizontalSlop);
        this.verticalSlop = this.dpToPx(this.verticalSlop);
        this.swipeState = TOUCH_STATE_NONE;
    }

    /**
     * Compares the event's raw screen coordinates with the view's on-screen rectangle, edges
     * included. For a view at screen (100, 200) sized 50 by 40, raw x 150 with y 240 is inside and
     * x 151 is not. Raw coordinates let an event delivered to the list be tested against a child's
     * position.
     */
    public static boolean isTouchInView(View view, MotionEvent event)
    {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (event.getRawX() < left)
            return false;
        else if (event.getRawX() > left + view.getWidth())
            return false;
        else if (event.getRawY() < top)
            return false;
        else if (event.getRawY() > top + view.getHeight())
            return false;

        return true;
    }

    @Override
    public void setValue2(Object value)
    {
        SwipeMenuAdapter adapter;
        // With a header or footer present, for example after setFootView, ListView returns a
        // HeaderViewListAdapter, so the inner adapter is taken out before the cast to
        // SwipeMenuAdapter.
        if (this.getAdapter() instanceof HeaderViewListAdapter)
        {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) this
                    .getAdapter();
            adapter = (SwipeMenuAdapter) headerViewListAdapter
                    .getWrappedAdapter();
        }
        else
        {
            adapter = (SwipeMenuAdapter) this.getAdapter();
        }
        // value must be an ArrayList or null, and an adapter must be set; with no adapter the cast
        // yields null and setItems throws, and another adapter type fails the cast.
        adapter.setItems((ArrayList<?>) value);
    }

    @Override
    public boolean setProperty(String name, Object value)
    {
        // Every property goes through ViewUtils.setProperty, and its answer is returned unchanged.
        if (ViewUtils.setProperty(this, name, value))
            return true;
        return false;
    }

    @Override
    public boolean setEvent(String event, String methodName)
    {
        // Event names match case-insensitively; an unknown name registers nothing and returns
        // false.
        if ("onClick".equalsIgnoreCase(event))
        {
            // AdapterView does not accept a plain click listener, so row clicks are passed to it.
            final View.OnClickListener clickListener = new SwipeMenuItemClickListener(this,
                    methodName);
            // A ListView keeps a single item-click listener, so "onClick" and "onItemClick"
            // replace each other and the later setEvent call wins.
            this.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    clickListener.onClick(view);
                }
            });
        }
        else if ("onTouch".equalsIgnoreCase(event))
        {
            this.setOnTouchListener(new SwipeMenuTouchListener(this, methodName));
        }
        else if ("onItemClick".equalsIgnoreCase(event))
        {
            this.setOnItemClickListener(new SwipeMenuItemSelectListener(this, methodName));
        }
        else if ("onScrollChange".equalsIgnoreCase(event))
        {
            // The forwarder is called from onScrollStateChanged, which receives scroll states once
            // setFootView has registered this list as its own OnScrollListener.
            this.scrollListener = new ListEventForwarder(this);
            this.scrollMethodName = methodName;
        }
        else
        {
            return false;
        }
        return true;
    }

    public Interpolator getCloseInterpolator()
    {
        return this.closeInterpolator;
    }

    @Override
    public String getData()
    {
        // This list reports no value; getData always returns an empty string.
        return "";
    }

    public Interpolator getOpenInterpolator()
    {
        return this.openInterpolator;
    }

    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    @Override
    public ListViewStyler getStyle()
    {
        // A new styler is built from the listViewStyle resource on each call.
        return new ListViewStyler(R.style.listViewStyle);
    }

    @Override
    public View getWidget()
    {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Starts as true, so every early return in the MOVE case intercepts the gesture.
        boolean flag = true;
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getX();
                this.downY = ev.getY();
                // ListView's own answer is taken before any early return below, so it sees the
                // DOWN in every case.
                boolean intercepted = super.onInterceptTouchEvent(ev);
                this.swipeState = TOUCH_STATE_NONE;
                // pointToPosition gives an adapter position, or -1 off any row. Subtracting the
                // first visible position turns it into a child index for getChildAt, which yields
                // null when out of range.
                this.touchedPosition = this.pointToPosition((int) ev.getX(),
                        (int) ev.getY());
                View view = this.getChildAt(this.touchedPosition
                        - this.getFirstVisiblePosition());
                if (view instanceof SwipeMenuLayout)
                {
                    // While a row's menu is open and the press lands outside that menu view, the
                    // DOWN is intercepted and activeMenuLayout stays on the open row.
                    if (this.activeMenuLayout != null
                            && this.activeMenuLayout.isOpen()
                            && !isTouchInView(this.activeMenuLayout.getMenuView(),ev))
                    {
                        return flag;
                    }
                    this.activeMenuLayout = (SwipeMenuLayout) view;
                    this.activeMenuLayout.setSwipeDirection(this.swipeDirection);
                }

                // 有打开的菜单且按下的不是该条目时拦截事件
                if (this.activeMenuLayout != null
                        && this.activeMenuLayout.isOpen()
                        && view != this.activeMenuLayout)
                {
                    flag = true;
                }
                else
                {
                    flag = intercepted;
                }
                if (this.activeMenuLayout != null)
                {
                    // The active layout also sees the DOWN, giving it a start point for a later
                    // swipe.
                    this.activeMenuLayout.onSwipe(ev);
                }
                return flag;
            case MotionEvent.ACTION_MOVE:
                // Distances are absolute, so direction is ignored. With slops of 6 px sideways and
                // 10 px vertical, a move of 8 px sideways and 4 px down turns horizontal. A move
                // of 12 px down and 20 px sideways turns vertical, because the vertical test runs
                // first.
                float disY = Math.abs(ev.getY() - this.downY);
                float disX = Math.abs(ev.getX() - this.downX);
                if (Math.abs(disY) > this.verticalSlop
                        || Math.abs(disX) > this.horizontalSlop)
                {
                    if (this.swipeState == TOUCH_STATE_NONE)
                    {
                        if (Math.abs(disY) > this.verticalSlop)
                        {
                            this.swipeState = TOUCH_STATE_MOVE_VERTICAL;
                            return flag;
                        }

                        if (disX > this.horizontalSlop)
                        {
                            this.swipeState = TOUCH_STATE_MOVE_HORIZONTAL;
                            if (this.swipeListener != null)
                            {
                                // Reports the row under the press the first time the gesture turns
                                // horizontal.
                                this.swipeListener.onSelect(this.touchedPosition);
                            }
                            return flag;
                        }
                    }
                    // Once past either slop the move is always intercepted, whatever state the
                    // gesture already holds; moves within both slops fall through to ListView.
                    return flag;
                }
                break;
            default:
                break;
        }
        // All other actions, and moves still inside both slops, get ListView's own decision.
        flag = super.onInterceptTouchEvent(ev);
        return flag;
    }

    /**
     * No per-frame work is done; only changes of scroll state are acted on.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    /**
     * 当滑动数据停止时，判断是否滑动到底部，是则加载更多
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Only idle stops count. With 20 rows plus the footer, getCount is 21, and first visible
        // 13 with 8 children sums to 21, the bottom. On a scrolled list (first visible not 0) the
        // first such stop only sets loadingPending. A second idle stop still at the bottom shows
        // LOADING and calls onLoadMore.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            // 已经滑动到底部
            if (view.getFirstVisiblePosition() + view.getChildCount() == this
                    .getCount() && getCount() > 0)
            {
                // 所有条目都可见或上次停止时已在底部
                if (view.getFirstVisiblePosition() == 0 || loadingPending)
                {
                    // The footer switches to LOADING even without a scrollListener, but
                    // loadingPending is cleared only when the listener is actually called.
                    this.setFooterBarState(ListView4C.FooterBarState.LOADING_STATE);
                    // 底部加载更多事件
                    if (this.scrollListener != null)
                    {
                        loadingPending = false;
                        this.scrollListener.onLoadMore(scrollState,
                                view);
                    }
                }
                else
                {
                    loadingPending = true;
                }
            }
            else
            {
                loadingPending = false;
            }
        }
    }

    /**
     * Set by an idle stop at the bottom of a scrolled list; cleared by an idle stop away from the
     * bottom or by firing the load.
     */
    private boolean loadingPending = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean flag;
        // Without an active row layout only DOWN needs custom handling. This also guarantees a
        // non-null activeMenuLayout in the MOVE case below.
        if (ev.getAction() != MotionEvent.ACTION_DOWN
                && this.activeMenuLayout == null)
        {
            flag = super.onTouchEvent(ev);
        }
        else
        {
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // selectedIndex keeps the raw position, without the header adjustment used in
                    // the MOVE case.
                    this.selectedIndex = this.pointToPosition((int) ev.getX(),
                            (int) ev.getY());
                    // pre holds the previously stored row, which onInterceptTouchEvent may already
                    // have updated for this same press.
                    int pre = this.touchedPosition;
                    this.downX = ev.getX();
                    this.downY = ev.getY();
                    this.swipeState = TOUCH_STATE_NONE;
                    this.touchedPosition = this.pointToPosition((int) ev.getX(),
                            (int) ev.getY());
                    // A press on that same row while its menu is open continues a horizontal swipe
                    // and is consumed here.
                    if (this.touchedPosition == pre
                            && this.activeMenuLayout != null
                            && this.activeMenuLayout.isOpen())
                    {
                        this.swipeState = TOUCH_STATE_MOVE_HORIZONTAL;
                        this.activeMenuLayout.onSwipe(ev);
                        return true;
                    }
                    View view = this.getChildAt(this.touchedPosition
                            - this.getFirstVisiblePosition());

                    if (this.activeMenuLayout != null
                            && this.activeMenuLayout.isOpen())
                    {
                        this.activeMenuLayout.closeMenu();
                        this.activeMenuLayout = null;
                        // A copy of the press, changed to CANCEL, goes back through onTouchEvent.
                        // With activeMenuLayout now null it reaches ListView directly, and
                        // returning true leaves this press doing nothing but closing the menu.
                        MotionEvent event = MotionEvent.obtain(ev);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        this.onTouchEvent(event);
                        if (this.menuStateListener != null)
                        {
                            this.menuStateListener.onItemDeselected(pre);
                        }
                        return true;
                    }
                    // A row that is not a SwipeMenuLayout leaves activeMenuLayout unchanged.
                    if (view instanceof SwipeMenuLayout)
                    {
                        this.activeMenuLayout = (SwipeMenuLayout) view;
                        this.activeMenuLayout.setSwipeDirection(this.swipeDirection);
                    }

                    if (this.activeMenuLayout != null)
                    {
                        this.activeMenuLayout.onSwipe(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a horizontal gesture is handled here; any other UP falls through to
                    // ListView, which may then report an item click.
                    if (this.swipeState == TOUCH_STATE_MOVE_HORIZONTAL)
                    {
                        if (this.activeMenuLayout != null)
                        {
                            // Open state is compared before and after the layout handles the UP,
                            // so the listener hears only real changes. Closed to open gives
                            // onItemSelected, and open to closed gives onItemDeselected.
                            boolean wasOpen = this.activeMenuLayout.isOpen();
                            this.activeMenuLayout.onSwipe(ev);
                            boolean isOpen = this.activeMenuLayout.isOpen();
                            if (wasOpen != isOpen && this.menuStateListener != null)
                            {
                                if (isOpen)
                                {
                                    this.menuStateListener
                                            .onItemSelected(this.touchedPosition);
                                }
                                else
                                {
                                    this.menuStateListener
                                            .onItemDeselected(this.touchedPosition);
                                }
                            }

                            // A menu that ends closed releases the row, so later non-DOWN events
                            // bypass the custom handling.
                            if (!isOpen)
                            {
                                this.touchedPosition = -1;
                                this.activeMenuLayout = null;
                            }
                        }

                        if (this.swipeListener != null)
                        {
                            // When the menu ended closed, touchedPosition is already -1 at this
                            // point.
                            this.swipeListener.onDeselect(this.touchedPosition);
                        }
                        // The UP is rewritten in place to CANCEL before ListView sees it, so
                        // finishing a swipe never produces an item click.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(ev);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Unlike the DOWN case, header views are subtracted here before the comparison
                    // with the active layout's getPosition().
                    this.touchedPosition =
                            this.pointToPosition((int) ev.getX(),
                                    (int) ev.getY()) - this.getHeaderViewsCount();

                    // Swipe handling applies only while the finger stays over the active row and
                    // its layout has swiping enabled; otherwise ListView handles the move.
                    if (this.activeMenuLayout.getSwipEnable() &&
                            this.touchedPosition == this.activeMenuLayout.getPosition())
                    {
                        float disY = Math.abs(ev.getY() - this.downY);
                        float disX = Math.abs(ev.getX() - this.downX);

                        if (swipeState == TOUCH_STATE_MOVE_HORIZONTAL)
                        {
                            if (this.activeMenuLayout != null)
                            {
                                this.activeMenuLayout.onSwipe(ev);
                            }
                            // Drops the selector's pressed highlight while the row is being
                            // dragged.
                            this.getSelector().setState(new int[]{0});
                            // ListView gets a CANCEL in place of the move, so the list does not
                            // scroll under a horizontal swipe.
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(ev);
                            return true;
                        }
                        else if (swipeState == TOUCH_STATE_NONE)
                        {
                            // 当滑动距离大于判断的临界距离时
                            if (Math.abs(disY) > this.verticalSlop)
                            {
                                // When both slops are passed at once, vertical wins, and the list
                                // scrolls normally for the rest of the gesture.
                                swipeState = TOUCH_STATE_MOVE_VERTICAL;
                                break;
                            }

                            // 当滑动距离大于判断的临界距离时
                            if (disX > this.horizontalSlop)
                            {
                                swipeState = TOUCH_STATE_MOVE_HORIZONTAL;
                                // 当前选中的位置
                                if (swipeListener != null)
                                {
                                    swipeListener.onSelect(this.touchedPosition);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Every path without an early return ends in ListView's own handling, ordinary taps
            // and vertical moves included.
            flag = super.onTouchEvent(ev);
        }
        return flag;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // Every adapter is wrapped, so getAdapter returns the wrapper, or a HeaderViewListAdapter
        // around it when headers or footers exist, and never the adapter passed in.
        super.setAdapter(new SwipeMenuListViewAdapter(this, this.getContext(),
                adapter));
    }

    public void setCloseInterpolator(Interpolator interpolator)
    {
        this.closeInterpolator = interpolator;
    }

    /**
     * 设置listView的尾部布局
     */
    public void setFootView()
    {
        // Registers this list as its own OnScrollListener; without it, onScrollStateChanged and
        // the load-more check never run.
        this.setOnScrollListener(this);

        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the list with attachToRoot false, so it gets list layout params but is
        // added only by addFooterView below.
        this.footView = inflater.inflate(R.layout.foot_view_loading, this, false);
        this.footText = (TextView) this.footView
                .findViewById(R.id.foot_view_text);
        this.footProgress = (ProgressBar) this.footView
                .findViewById(R.id.foot_view_progressbar);
        // Sets the initial text and hides the progress bar, then hides the footer itself. It stays
        // GONE until the first setFooterBarState call, since every state makes it visible.
        this.setFooterBarState(ListView4C.FooterBarState.NORMAL_STATE);
        this.footView.setVisibility(View.GONE);
        super.setOnScrollListener(this);
        // With the footer added, getCount includes it.
        this.addFooterView(this.footView);
    }

    /**
     * Needs setFootView to have run, since it dereferences footText, footProgress and footView.
     * Each state leaves the footer visible: NORMAL_STATE and RESET_STATE look the same, and
     * GONE_STATE shows the completion text without the progress bar.
     */
    public void setFooterBarState(ListView4C.FooterBarState state)
    {
        switch (state)
        {
            case NORMAL_STATE:
                this.footText.setText(R.string.foot_bar_loading);
                this.footProgress.setVisibility(View.GONE);
                this.footView.setVisibility(View.VISIBLE);
                break;
            case LOADING_STATE:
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

    public void setMenuCreator(SwipeMenuCreator creator)
    {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnSwipeMenuItemClickListener listener)
    {
        this.menuItemClickListener = listener;
    }

    public void setOnMenuStateChangeListener(OnItemSelectionListener listener)
    {
        this.menuStateListener = listener;
    }

    public void setOnSwipeListener(SelectionListener listener)
    {
        this.swipeListener = listener;
    }

    /**
     * Text changes do not apply to this list, so the listener is ignored.
     */
    @Override
    public void setOnTextChangedListener(TextChangeListener listener)
    {

    }

    public void setOpenInterpolator(Interpolator interpolator)
    {
        this.openInterpolator = interpolator;
    }

    /**
     * Read only when a row becomes active, so a new direction takes effect from the next press.
     */
    public void setSwipeDirection(int direction)
    {
        this.swipeDirection = direction;
    }
}
