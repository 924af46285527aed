/*
 * Load-complete callback for the address query screen: whatever state or data it receives, it asks
 * the activity's presenter to run the query again.
 */
package com.talrivex.ui.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class AddrQuery2BDCompleteHandler implements OnLoadCompleteListener
{
    
    final AddrQuery2BDActivity activity;
    
    AddrQuery2BDCompleteHandler(AddrQuery2BDActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void complete(final int state, Object data)
    {
        activity.mAddrQuery2BDPresenter.query();
    }
    
}
