/*
 * Drives paging of the rack list: on each load completion it fetches the next page with the
 * current search text while pages remain, and otherwise hides the footer.
 */
package com.talrivex.res.check.activity;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.OnLoadCompleteListener;

class FrameQueryLoadMoreListener implements OnLoadCompleteListener {
    
    final FrameQueryActivity activity;

    FrameQueryLoadMoreListener(FrameQueryActivity frameQueryActivity) {
        this.activity = frameQueryActivity;
    }

    @Override
    public void complete(int what, Object data) {
        // pageNo starts at 1 and totalCount holds the page count from the reply; with 3 pages,
        // calls at pageNo 1 and 2 fetch pages 2 and 3, and the next call hides the footer.
        if (activity.pageNo < activity.totalCount) {
            activity.pageNo += 1;
            activity.queryRack(activity.searchView.getText().toString());
        } else {
            activity.listView.setFooterBarState(FooterBarState.GONE_STATE);
        }
    }
    
}
