/*
 * Callback that receives a map of string parameters, in the way ServiceInfoCallback passes its
 * presenter's params.
 */
package com.talrivex.res.maintain.callback.impl;

import java.util.HashMap;

public interface ParamsReceiver {
	public void applyParams(HashMap<String,String> params);
}
