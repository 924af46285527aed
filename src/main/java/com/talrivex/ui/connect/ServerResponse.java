/*
 * Turns a response text into a return code and a single data string.
 */
package com.talrivex.ui.connect;

import com.alibaba.fastjson.JSONObject;

/**
 * 解析服务端响应报文 {"mobileHead":{"returnCode","returnMsg"},"mobileBody":...}
 */
class ServerResponse {
    /** "0" 成功，"1" 失败 */
    String code;
    /** 成功时为 mobileBody 的文本，失败时为错误信息 */
    String data;

    static ServerResponse parse(String text) {
        JSONObject reply = JSONObject.parseObject(text);
        JSONObject head = reply.getJSONObject("mobileHead");
        ServerResponse response = new ServerResponse();
        response.code = head == null ? null : head.getString("returnCode");
        Object body = reply.get("mobileBody");
        // When head is missing the code is null and the body branch runs. With code "1" but no
        // returnMsg the body is used. A string body is kept as is, and an object body such as
        // {a:1} is serialised back to its JSON text.
        if ("1".equals(response.code) && head.getString("returnMsg") != null) {
            response.data = head.getString("returnMsg");
        } else {
            response.data = body == null ? null
                    : (body instanceof String ? (String) body : JSONObject.toJSONString(body));
        }
        return response;
    }
}
