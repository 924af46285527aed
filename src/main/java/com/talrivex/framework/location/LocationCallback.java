/*
 * Callback that LocationReceiver hands each non-null Baidu location fix to.
 */
package com.talrivex.framework.location;

import com.baidu.location.BDLocation;

/**
 * 定位回调
 */
public interface LocationCallback {

    void onLocation(final BDLocation location);
}
