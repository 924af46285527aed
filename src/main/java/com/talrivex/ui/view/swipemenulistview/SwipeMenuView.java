/*
 * Builds a horizontal row of tappable text blocks, one per menu item in list order. A tap goes to
 * the adapter with the item's index, but only while the owning row's menu is open. The row links
 * itself in through setLayout and copies its list position in through setPosition.
 */
package com.talrivex.ui.view.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单的视图：每个菜单项一个可点击的文字块，点击交给 SwipeMenuAdapter.onItemClick
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private final SwipeMenu menu;
    private final SwipeMenuAdapter adapter;
    private SwipeMenuLayout layout;
    private int position;

    public SwipeMenuView(SwipeMenu menu, SwipeMenuAdapter adapter) {
        super(menu.getContext());
        this.menu = menu;
        this.adapter = adapter;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addView(createItemView(items.get(i), i));
        }
    }

    private View createItemView(SwipeMenuItem item, int index) {
        TextView view = new TextView(getContext());
        // The index doubles as the view id, which onClick passes on as the tapped item's index.
        view.setId(index);
        view.setGravity(Gravity.CENTER);
        view.setText(item.getTitle());
        // A size of 0 or less keeps the TextView's default text size.
        if (item.getTitleSize() > 0) {
            view.setTextSize(item.getTitleSize());
        }
        view.setTextColor(item.getTitleColor());
        if (item.getBackground() != null) {
            view.setBackground(item.getBackground());
        }
        if (item.getIcon() != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        }
        // This width is what SwipeMenuLayout sums to size the menu before layout.
        view.setLayoutParams(new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(this);
        return view;
    }

    /**
     * 菜单打开时才响应点击
     */
    @Override
    public void onClick(View v) {
        // Taps are dropped while no adapter or row is attached, and while the row reports closed.
        if (adapter != null && layout != null && layout.isOpen()) {
            adapter.onItemClick(this, menu, v.getId());
        }
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public SwipeMenuLayout getLayout() {
        return layout;
    }

    public void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
