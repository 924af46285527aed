/*
 * Loads the next page of search results when the list's load-more footer completes, using the text
 * currently in the search view.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.util.StringUtil;

class SVOQueryLoadMoreListener implements OnLoadCompleteListener {

    final SVOQueryActivity activity;

    SVOQueryLoadMoreListener(SVOQueryActivity svoqueryactivity)

    {
        activity=svoqueryactivity;

    }

	@Override
	public void complete(int position, Object item) {
        // pageNo is incremented before the request, so after a new search starts at 1, the first
        // load-more asks for page 2.
        activity.pageNo++ ;// 每次查询后下一页数据加1
        activity.queryResources(StringUtil.toText(activity.searchView.getText())); // 请求查询结果

	}

}
