package com.talrivex.ui.layout.widget;

/**
 * 底部加载更多接口
 */
public interface OnLoadMoreListener
{
    /**
     * 当listView滑动数据停止时调用(已经翻到底部,手指离开屏幕,滚动条已经停止)
     *
     * @param scrollState AbsListView.OnScrollListener.SCROLL_STATE_FLING 快速滚动
     *                    OnScrollListener.SCROLL_STATE_IDLE 停止滚动
     *                    OnScrollListener.SCROLL_STATE_TOUCH_SCROLL 触摸滚动
     * @param absListView 滚动的listView对象
     */
    public void onLoadMore(int scrollState, Object absListView);
}
