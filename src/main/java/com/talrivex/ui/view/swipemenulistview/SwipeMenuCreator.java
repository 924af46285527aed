/*
 * Callback that fills a row's SwipeMenu with its menu items.
 */
package com.talrivex.ui.view.swipemenulistview;

/**
 * 为列表的每一行创建侧滑菜单项
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
