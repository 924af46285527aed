package com.talrivex.ui.connect;

import com.talrivex.ui.exception.SysException;

/**
 * Receives the raw string result of an HttpPostTask after the post.
 */
interface ResultListener {

	/**
	 * 
	 * @param resultCode
	 *            -1：访问或者下载没有结果返回；1：服务器成功返回结果； 2：未获得服务器响应；3：服务器返回错误提示；0：压解或者加密出现异常
	 * @param result
	 *            返回的结果，是JSON格式的
	 */
	public void onResult(String resultCode, String result) throws SysException;

}
