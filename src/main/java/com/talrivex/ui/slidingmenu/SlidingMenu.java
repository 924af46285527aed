/*
 * Two full-size frames are stacked, the menu frame first and the content frame over it. Opening or
 * closing only sets flags and calls applyPosition. That method shifts the content frame sideways
 * by the view width minus behindOffset and shows or hides the menu frame. onInterceptTouchEvent
 * decides on ACTION_DOWN whether a drag may start and takes the gesture once the finger passes a
 * slop. On release, onTouchEvent opens or closes by the drag direction.
 */
package com.talrivex.ui.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单视图（behind）在下，内容视图（above）在上；打开菜单时内容右移，
 * 露出左侧菜单。启用滑动时，在内容左边缘向右拖动打开菜单，向左拖动关闭。
 */
public class SlidingMenu extends FrameLayout {

    /** 菜单在左侧 */
    public static final int LEFT = 0;
    /** 菜单在右侧 */
    public static final int RIGHT = 1;
    /**
     * Where a drag may begin: near the edge only (MARGIN), anywhere (FULLSCREEN) or never (NONE).
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behindFrame;
    private final FrameLayout aboveFrame;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private int behindOffset;
    private int shadowWidth;
    private float behindScrollScale;
    private float fadeDegree;
    /**
     * The show methods keep menuShowing and secondaryShowing from both being true; either one
     * means the menu is open.
     */
    private boolean menuShowing;
    private boolean secondaryShowing;
    /**
     * X of the last ACTION_DOWN, the start point for both the slop test and the release direction.
     */
    private float downX;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behindFrame = new FrameLayout(context);
        aboveFrame = new FrameLayout(context);
        addView(behindFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(aboveFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The menu frame stays hidden until a menu is opened, so only the content shows at first.
        behindFrame.setVisibility(View.INVISIBLE);
    }

    public void setMenu(View menu) {
        behindFrame.removeAllViews();
        behindFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return behindFrame.getChildCount() > 0 ? behindFrame.getChildAt(0) : null;
    }

    public void setContent(View content) {
        aboveFrame.removeAllViews();
        // A view can have only one parent, so the content is detached from its old one before
        // being added here.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        aboveFrame.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return aboveFrame.getChildCount() > 0 ? aboveFrame.getChildAt(0) : null;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setSlidingEnabled(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setShadowWidth(int width) {
        this.shadowWidth = width;
    }

    public void setShadowWidthRes(int resId) {
        setShadowWidth((int) getResources().getDimension(resId));
    }

    /**
     * @param offset 菜单打开后内容仍露出的宽度（像素）
     */
    public void setBehindOffset(int offset) {
        this.behindOffset = offset;
        // While closed, the new offset waits for the next open, because applyPosition uses it only
        // for the open shift.
        if (menuShowing || secondaryShowing) {
            applyPosition();
        }
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset((int) getResources().getDimension(resId));
    }

    public int getBehindOffset() {
        return behindOffset;
    }

    public void setBehindScrollScale(float scale) {
        this.behindScrollScale = scale;
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    public void showMenu(boolean animate) {
        menuShowing = true;
        secondaryShowing = false;
        applyPosition();
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showSecondaryMenu(boolean animate) {
        secondaryShowing = true;
        menuShowing = false;
        applyPosition();
    }

    public void showContent(boolean animate) {
        menuShowing = false;
        secondaryShowing = false;
        applyPosition();
    }

    public void showContent() {
        showContent(true);
    }

    public void toggle(boolean animate) {
        if (isMenuShowing()) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    public void toggle() {
        toggle(true);
    }

    public boolean isMenuShowing() {
        return menuShowing || secondaryShowing;
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryShowing;
    }

    private void applyPosition() {
        // Before the first layout getWidth is 0, so the screen width is used. For example, width
        // 1080 and offset 200 give shift 880, and an offset above the width clamps the shift to 0.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int shift = Math.max(0, width - behindOffset);
        boolean open = menuShowing || secondaryShowing;
        behindFrame.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        // toRight is true for the primary menu in LEFT mode and for the secondary menu in RIGHT
        // mode. For example, the secondary menu in LEFT mode moves the content by -880.
        boolean toRight = menuShowing ? mode != RIGHT : mode == RIGHT;
        aboveFrame.setTranslationX(open ? (toRight ? shift : -shift) : 0);
        // Alpha is lowered by fadeDegree only while closed, when the frame is also invisible.
        behindFrame.setAlpha(open ? 1f : 1f - fadeDegree);
        // When closed in LEFT mode, the menu frame sits shift × behindScrollScale to the right,
        // e.g. 880 × 0.25 = 220 pixels, and in RIGHT mode the same distance left; opening resets
        // it to 0.
        behindFrame.setTranslationX(open ? 0 : (toRight ? -shift * behindScrollScale : shift * behindScrollScale));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // The edge band is the larger of shadowWidth and 48 dp. For example, at density 2 with
            // shadow 40 it is 96 pixels, measured from the left edge in LEFT mode and the right
            // edge in RIGHT mode.
            int margin = Math.max(shadowWidth, (int) (getResources().getDisplayMetrics().density * 48));
            dragging = isMenuShowing() || touchModeAbove == TOUCHMODE_FULLSCREEN
                    || (mode == RIGHT ? downX > getWidth() - margin : downX < margin);
            // DOWN is never intercepted, so children still get it if no drag follows.
            return false;
        }
        // The gesture is taken only after more than 16 dp of horizontal travel, e.g. 32 pixels at
        // density 2, so taps and small moves still reach the children.
        return dragging && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > getResources().getDisplayMetrics().density * 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drag chosen on DOWN, the touch falls through to FrameLayout's own handling.
        if (!slidingEnabled || !dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            float dx = ev.getX() - downX;
            // Only the sign of the travel on release decides. Any rightward move opens a LEFT menu
            // (always the primary one), while zero or leftward travel shows the content.
            boolean opening = mode == RIGHT ? dx < 0 : dx > 0;
            if (opening) {
                showMenu(true);
            } else {
                showContent(true);
            }
        }
        // Consuming every event of the drag keeps the gesture with this view until release.
        return true;
    }
}
