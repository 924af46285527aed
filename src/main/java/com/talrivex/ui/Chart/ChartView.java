/*
 * Horizontal scroll container for one child wider than itself, with its own drag and fling
 * handling unless pan mode hands touches back to FrameLayout. onInterceptTouchEvent decides from
 * the down, move and up sequence whether a horizontal drag has begun, and then claims the gesture.
 * onTouchEvent moves scrollX within 0..scrollRange and, on release, starts a Scroller fling that
 * computeScroll plays out frame by frame. onLayout recomputes scrollRange from the child's
 * measured width, and both drag steps and fling frames report positions to the optional
 * ScrollSyncListener.
 */
package com.talrivex.ui.Chart;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ChartView extends FrameLayout {
  /**
   * Holds the fling animation; computeScroll applies its current position.
   */
  private Scroller scroller;
  /**
   * Largest allowed scrollX, set in onLayout; scrolling stays between 0 and this value.
   */
  private int scrollRange = 0;
  /**
   * Shared by interception and touch handling: true once a horizontal drag is under way, or when a
   * down arrives while a fling is still running.
   */
  private boolean dragging = false;
  /**
   * Display width in pixels, read once at construction.
   */
  private int screenWidth;
  private ScrollSyncListener scrollListener;

  public void setOnScrollListener(ScrollSyncListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  /**
   * Scaled platform thresholds: touchSlop separates taps from drags on release, and a fling starts
   * only above minFlingVelocity, with measured velocity capped at maxFlingVelocity.
   */
  private int touchSlop;
  private int maxFlingVelocity;
  private int minFlingVelocity;

  /**
   * Created on the first tracked event and released on ACTION_UP.
   */
  private VelocityTracker velocityTracker;
  private boolean scrollable;

  /**
   * When true, both touch callbacks defer to FrameLayout and this view does no scrolling of its
   * own.
   */
  private boolean panEnabled;

  /**
   * @param isPanEnabled 是否可以拖动
   * */
  public void setPanEnabled(boolean isPanEnabled) {
    this.panEnabled = isPanEnabled;
  }

  /**
   * 回收VelocityTracker
   */
  private void recycleVelocityTracker() {
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  public ChartView(Context context) {
    super(context);
    initView(context);
  }

  public ChartView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChartView(Context context, AttributeSet attrs, int defStyles) {
    super(context, attrs, defStyles);
    initView(context);
  }

  private void initView(Context context) {
    scroller = new Scroller(getContext());
    setFocusable(true);
    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    setWillNotDraw(false);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    // The context must be an Activity, because the display width is read through its window
    // manager; any other context makes this cast throw.
    screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

  }

  private void trackVelocity(MotionEvent ev) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(ev);
  }

  /**
   * Flings horizontally from the current position within 0..scrollRange, with Y held at 0.
   * Scrollbars stay awake for the fling's duration, and invalidate starts the computeScroll loop
   * that actually moves the view.
   */
  public void fling(int velocityX) {
    int scrollY = getScrollY();
    int scrollX = getScrollX();
    scroller.fling(scrollX, scrollY, velocityX, 0, 0, scrollRange, 0, 0);
    awakenScrollBars(scroller.getDuration());
    invalidate();
  }

  @Override
  public void addView(View child) {
    // Each of the four addView overloads refuses a second child, because onLayout derives the
    // range from child 0 only.
    if (getChildCount() > 0) {
      throw new IllegalStateException("ScrollView can host only one direct child");
    }

    super.addView(child);
  }

  @Override
  public void addView(View child, int index) {
    if (getChildCount() > 0) {
      throw new IllegalStateException("ScrollView can host only one direct child");
    }

    super.addView(child, index);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (getChildCount() > 0) {
      throw new IllegalStateException("ScrollView can host only one direct child");
    }

    super.addView(child, index, params);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    if (getChildCount() > 0) {
      throw new IllegalStateException("ScrollView can host only one direct child");
    }

    super.addView(child, params);
  }

  @Override
  public void computeScroll() {
    // While a fling runs, the listener hears the new position before scrollTo applies it.
    // postInvalidate schedules the next frame until the Scroller reports it has finished.
    if (scroller.computeScrollOffset()) {
      int oldX = getScrollX();
      int oldY = getScrollY();
      int x = scroller.getCurrX();
      int y = scroller.getCurrY();
      if (scrollListener != null)
        scrollListener.onScrolled(x, y);

      scrollTo(x, y);
      postInvalidate();

    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = ev.getAction();
    final float x = ev.getX();
    final float y = ev.getY();

    if (panEnabled) {
      return super.onInterceptTouchEvent(ev);
    } else {

      // Once dragging, each further move is claimed without measuring the distance again.
      if ((action == MotionEvent.ACTION_MOVE) && (dragging)) {
        return true;
      }

      switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_MOVE: {
          // Positive when the finger moves left; here it is compared with a fixed 8 pixels, not
          // touchSlop.
          final int xDiff = (int) (lastX - x);

          lastX = x;

          if (Math.abs(xDiff) > 8) {

            dragging = true;
            // Keeps ancestors from taking over the rest of this horizontal gesture.
            final ViewParent parent = getParent();
            if (parent != null) {
              parent.requestDisallowInterceptTouchEvent(true);
            }
          }
          break;
        }

        case MotionEvent.ACTION_DOWN: {
          // 在加速动画是取消拖动
          dragging = !scroller.isFinished();
          lastX = x;
          downX = (int) x;
          downY = (int) y;
          break;
        }

        case MotionEvent.ACTION_UP: {
          // On release, movement under touchSlop on both axes counts as a tap and clears dragging,
          // so the up event is not intercepted.
          final int xdis = Math.abs((int) (x - downX));
          final int ydis = Math.abs((int) (y - downY));

          // 表示相当于点击了这个view，
          if (xdis < touchSlop && ydis < touchSlop) {
            dragging = false;
          }
          break;
        }

      }
      return dragging;

    }
  }

  private int downX;

  private int downY;

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // The terms reduce to the child's width minus this view's width. A 1500 pixel child in a view
    // from l=0 to r=1080 gives 420, whatever the screen width. A child narrower than the view
    // gives a negative range, and then neither drag branch scrolls.
    scrollRange = (getChildAt(0).getMeasuredWidth() - screenWidth) + l + screenWidth - r;
  }

  /**
   * Finger X from the previous event, shared by both touch callbacks to get per-move deltas.
   */
  private float lastX;

  @Override
  public boolean onTouchEvent(MotionEvent ev) {

    if (panEnabled) {
      return super.onTouchEvent(ev);
    } else {
      // A down touching a screen edge is refused, so the rest of that gesture is not delivered to
      // this view.
      if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
        return false;
      }

      // Each event of the gesture is fed to the tracker first, so ACTION_UP always has one to
      // read.
      trackVelocity(ev);

      final int action = ev.getAction();
      final float x = ev.getX();
      float y = ev.getY();
      switch (action) {
        case MotionEvent.ACTION_DOWN: {

          if (dragging) {
            // 取消惯性滑动
            scroller.abortAnimation();
          }

          lastX = x;
          downX = (int) x;
          downY = (int) y;
          break;
        }

        case MotionEvent.ACTION_MOVE: {
          // Positive when the finger moves left, which advances scrollX toward scrollRange.
          final int xDiff = (int) (lastX - x);
          lastX = x;

          final ViewParent parent = getParent();

          // Leftward moves scroll only while scrollX > 0, and rightward moves only while scrollX
          // < scrollRange. Each delta is clamped so that a single move stops at the bound.
          if (Math.abs(xDiff) > 0) {
            // 左滑
            if (xDiff < 0) {
              // 大于0表示还可以回滚
              if (getScrollX() > 0) {
                // The listener receives scrollX from before this step is applied.
                if (scrollListener != null)
                  scrollListener.onScrolled(getScrollX(), 0);

                scrollBy(Math.max(xDiff, -getScrollX()), 0);
              }
              // 右滑
            } else if (xDiff > 0) {
              scrollable = getScrollX() < scrollRange;
              if (scrollable) {
                if (scrollListener != null)
                  scrollListener.onScrolled(getScrollX(), 0);

                // Example: with scrollRange 420 and scrollX 400, a 50 pixel step is cut to 20 and
                // lands exactly on 420.
                scrollBy(Math.min(xDiff, scrollRange - getScrollX()), 0);
              }
            }
          }
          break;
        }

        case MotionEvent.ACTION_UP: {
          final VelocityTracker velocityTracker = this.velocityTracker;
          // Velocity in pixels per second, capped at maxFlingVelocity.
          velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
          // 相当于负数
          int initialXVelocity = -(int) velocityTracker.getXVelocity();

          // The velocity is negated because a leftward finger gives a negative X velocity while
          // scrollX must grow. For example, -3000 px/s becomes a 3000 fling toward scrollRange,
          // and it starts only if it exceeds minFlingVelocity.
          if ((Math.abs(initialXVelocity)) > minFlingVelocity) {
            fling(initialXVelocity);
          }
          recycleVelocityTracker();

          final int xdis = (int) (ev.getX() - downX);
          final int ydis = (int) (ev.getY() - downY);

          // 表示相当于点击了这个view，
          if (Math.abs(xdis) < touchSlop && Math.abs(ydis) < touchSlop) {
            dragging = false;
          }
          break;
        }
      }
      // While pan mode is off, every event is consumed.
      return true;

    }
  }

}
