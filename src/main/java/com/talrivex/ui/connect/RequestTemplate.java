/*
 * Builds the common request header from the current user and the app session.
 */
package com.talrivex.ui.connect;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.models.SysUser;

/**
 * 请求报文模板：生成带 mobileHead 的报文
 */
class RequestTemplate {

    /**
     * @return {"mobileHead":{"staffId","loginName","sessionKey","timestamp"}}
     */
    static JSONObject createRequest() {
        JSONObject head = new JSONObject();
        head.put("staffId", SysUser.getStaffId());
        head.put("loginName", SysUser.getLoginName());
        MosApp app = MosApp.getInstance();
        // Before the app instance exists, sessionKey is put as null.
        head.put("sessionKey", app == null ? null : app.getSessionKey());
        // The timestamp is the current time in milliseconds, as a string.
        head.put("timestamp", String.valueOf(System.currentTimeMillis()));
        JSONObject request = new JSONObject();
        request.put("mobileHead", head);
        return request;
    }
}
