/*
 * Slides a row's content view sideways over a menu strip by one offset, the width of menu shown.
 * onSwipe turns the drag distance into that offset and, on release, snaps open or closed; every
 * position change goes through applyOffset, which reads the direction and the open flag.
 */
package com.talrivex.ui.view.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表的一行：内容视图在上，侧滑菜单在内容右侧（方向 1）或左侧（方向 -1）。
 * 横向拖动超过菜单宽度的一半时打开菜单，否则收回。
 */
public class SwipeMenuLayout extends FrameLayout {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    private final View contentView;
    private final SwipeMenuView menuView;
    private int swipeDirection = DIRECTION_LEFT;
    private boolean open;
    private boolean swipEnable = true;
    private int position;
    private float downX;
    private int startOffset;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        menuView.setLayout(this);
        // Added first, the menu is drawn under the content, which is added second.
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyOffset(0);
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
        applyOffset(open ? menuWidth() : 0);
    }

    public boolean isOpen() {
        return open;
    }

    public boolean getSwipEnable() {
        return swipEnable;
    }

    public void setSwipEnable(boolean swipEnable) {
        this.swipEnable = swipEnable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        menuView.setPosition(position);
    }

    /**
     * Before layout the width is 0, so the items' fixed widths are summed, and negative ones
     * (MATCH_PARENT, WRAP_CONTENT) count as 0: items of 90 and 120 px give 210.
     */
    private int menuWidth() {
        int width = menuView.getWidth();
        if (width == 0) {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                width += Math.max(0, menuView.getChildAt(i).getLayoutParams().width);
            }
        }
        return width;
    }

    /**
     * @param offset 菜单露出的宽度（像素）
     */
    private void applyOffset(int offset) {
        int width = menuWidth();
        // With a 200 px menu, 260 clamps to 200 and -30 clamps to 0.
        offset = Math.max(0, Math.min(offset, width));
        contentView.setTranslationX(-swipeDirection * offset);
        // Direction 1, row 1080, offset 50: the content moves to -50 and the menu's left edge to
        // 1030. Direction -1: the content moves to +50 and the menu to 50 - 200 = -150, so its
        // right edge sits at the offset.
        float menuStart = swipeDirection == DIRECTION_LEFT
                ? (getWidth() > 0 ? getWidth() : contentView.getWidth()) - offset
                : offset - width;
        menuView.setTranslationX(menuStart);
        menuView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    /**
     * 处理列表转来的触摸事件
     *
     * @return 事件已处理
     */
    public boolean onSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // A drag that starts on an open row counts from the full width, so dragging back
                // closes it.
                startOffset = open ? menuWidth() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction 1, down at 500, now at 380: 120 px shown.
                applyOffset(startOffset + (int) ((downX - event.getX()) * swipeDirection));
                break;
            case MotionEvent.ACTION_UP:
                int shown = startOffset + (int) ((downX - event.getX()) * swipeDirection);
                // Only more than half opens: with 200 px, 120 opens and exactly 100 closes.
                if (shown > menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void openMenu() {
        open = true;
        applyOffset(menuWidth());
    }

    public void closeMenu() {
        open = false;
        applyOffset(0);
    }

    public void smoothOpenMenu() {
        openMenu();
    }

    public void smoothCloseMenu() {
        closeMenu();
    }
}
