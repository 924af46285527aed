/*
 * Wraps a ListAdapter so that each row is the wrapped adapter's view, placed inside a
 * SwipeMenuLayout together with a SwipeMenuView that receives this adapter. getView builds a menu
 * only for a new row: a SwipeMenu tagged with the row's view type is filled by createMenu, which
 * subclasses override. All other ListAdapter methods pass straight to the wrapped adapter, so
 * counts, ids, view types and observers are its own.
 */
package com.talrivex.ui.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.talrivex.ui.layout.ComponentListAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 包装列表的 Adapter：每一行放进 SwipeMenuLayout，并配上由 createMenu 填充的侧滑菜单
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter adapter;
    private final Context context;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * 向菜单添加菜单项，由子类实现
     */
    public void createMenu(SwipeMenu menu) {
    }

    /**
     * 菜单项被点击，由子类实现
     */
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
    }

    /**
     * 把列表数据交给被包装的 Adapter 并刷新
     */
    @SuppressWarnings("unchecked")
    public void setItems(ArrayList<?> items) {
        // Only a ComponentListAdapter takes new data. The unchecked cast is not checked at
        // runtime, so items must hold Map<String, Object> rows.
        if (adapter instanceof ComponentListAdapter) {
            ((ComponentListAdapter) adapter).setData((ArrayList<Map<String, Object>>) items);
        }
        // Any BaseAdapter is refreshed, even when its data was not replaced, so the list redraws
        // from the wrapped adapter's current data.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled row keeps its menu, closed so it doesn't show open at the new position. The
        // wrapped adapter rebinds the existing content view, and its return value is ignored, so
        // it must reuse the view it is given.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            adapter.getView(position, layout.getContentView(), parent);
        } else {
            View content = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(context);
            // The view type is set before createMenu so that overrides can build different items
            // per type. Recycled rows keep a matching type because the list recycles by
            // getItemViewType.
            menu.setViewType(getItemViewType(position));
            createMenu(menu);
            layout = new SwipeMenuLayout(content, new SwipeMenuView(menu, this));
        }
        // Set on both paths so that a recycled layout reports the row it now shows.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
