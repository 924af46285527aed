/*
 * Load-more handler that queries factories again using the current search box text.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class QueryFactoryScrollListener implements OnLoadCompleteListener {
    final QueryFactoryHBActivity activity;
    QueryFactoryScrollListener(QueryFactoryHBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int state, Object result) {
        // 当总记录数大于已加载的记录数时，自动加载下一页
        if (activity.pageTotal.intValue() > activity.pageNo.intValue() * activity.pageSize.intValue()) {
            // With pageTotal 45, pageNo 3 and pageSize 15, 45 > 45 is false, so no request is made
            // and further scrolls do nothing.
            String factoryName = activity.searchView.getText().toString();
            activity.queryFactories(factoryName);
        }
    }
}
