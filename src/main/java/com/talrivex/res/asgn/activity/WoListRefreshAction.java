/*
 * After a work-order fetch succeeds, refreshes the activity's first fragment if it is a
 * WoList4HBFragment. With no fragments, or a different type at index 0, nothing happens.
 */
package com.talrivex.res.asgn.activity;

class WoListRefreshAction implements FetchWoSuccessListener  {
    final WorkOrderActivity activity;

    WoListRefreshAction( WorkOrderActivity activity ) {
        this.activity = activity;
    }
    
     @Override
    public void onSuccess() {
        if (activity.fragments != null && activity.fragments.length > 0 ){
            if( activity.fragments[0] instanceof WoList4HBFragment ) {
                ((WoList4HBFragment) activity.fragments[0]).refresh();
            }

        }
    }
}
