/*
 * Requests the next page of addresses when loading completes, while mPageCount exceeds mPageNo
 * times mPageSize.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class CoverAddressLoadMoreListener implements OnLoadCompleteListener {
    final CoverAddressActivity activity;
    CoverAddressLoadMoreListener(final CoverAddressActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.talrivex.ui.view.OnLoadCompleteListener#complete(int, java.lang.Object) */
    @Override
    public void complete(int currPageNo, Object arg1) {
        // The page number passed in is ignored; with mPageCount 35, page 3 and size 10, 35 > 30
        // triggers queryAddr.
        if (activity.mPageCount > activity.mPageNo * activity.mPageSize) {
            activity.queryAddr();
        }
    }
}
