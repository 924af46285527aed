/*
 * Passes the raw server reply for the cover address query straight to the activity's getData,
 * which handles it.
 */
package com.talrivex.res.businesshall.activity;

import com.talrivex.framework.listener.ResponseCallback;

class CoverAddressDataCallback implements ResponseCallback {
    final CoverAddressActivity activity;
    CoverAddressDataCallback(final CoverAddressActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.talrivex.framework.listener.ResponseCallback#onComplete(java.lang.String) */
    @Override
    public void onComplete(String result) {
        activity.getData(result);
    }
}
