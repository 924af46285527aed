package com.talrivex.ui.connect;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.exception.SysException;

/**
 * ClassName:ServiceCallback Description: ServiceCall请求结果的消息处理
 */
public interface ServiceCallback {

	/**
	 * ServiceCall 回调信息
	 *
	 * @param resultCode
	 *            -1：访问或者下载没有结果返回；1：服务器成功返回结果； 2：未获得服务器响应；3：服务器返回错误提示；0：压解或者加密出现异常
	 * @param resultJSON
	 *            JSON格式对象
	 */
	void onResponse(String resultCode, JSONObject resultJSON) throws SysException;

}
