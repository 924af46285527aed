/*
 * Refreshes the activity's first fragment when it is a WorkOrderList4NMFragment. A null or empty
 * fragments array, or a different type at index 0, makes the call do nothing.
 */
package com.talrivex.res.asgn.activity;

class NmRefreshAction implements Refreshable {
    final WorkOrderActivity activity;

    NmRefreshAction( WorkOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        if(activity.fragments != null && activity.fragments.length>0 ){
            if( activity.fragments[0] instanceof WorkOrderList4NMFragment) {
                ((WorkOrderList4NMFragment)activity.fragments[0]).refresh();
            }

        }
    }

}
