/*
 * Turns the string result of an HttpPostTask into a ServiceCallback call with a JSON object. A
 * code "1" body goes through StringUtil.decode and CryptoUtil.decrypt and is then parsed, and the
 * envelope's mobileHead.returnCode decides between success and a server error. Every other code is
 * forwarded with its text wrapped under "msg".
 */
package com.talrivex.ui.connect;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.exception.SysException;
import com.talrivex.ui.util.CryptoUtil;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;

import java.io.IOException;

class ResponseAdapter implements ResultListener {

    final ServiceInvoker invoker;
    final ServiceCallback callback;

    ResponseAdapter(ServiceInvoker invoker, final ServiceCallback callback) {
        this.invoker = invoker;
        this.callback = callback;
    }

    @Override
    public void onResult(String resultCode, String result) throws SysException {
        if ("1".equalsIgnoreCase(resultCode)) {
            try {
                JSONObject resultMessage = JSONObject.parseObject(CryptoUtil
                        .decrypt(StringUtil.decode(new String(result))));
                JSONObject mobileHead = resultMessage.getJSONObject("mobileHead");
                String returnCode = mobileHead.getString("returnCode");
                JSONObject bodyObj = resultMessage.getJSONObject("mobileBody");
                // Any returnCode other than "0", including a missing one, is reported as code "3"
                // with mobileBody under "msg", while "0" delivers mobileBody itself as code "1".
                if (!"0".equalsIgnoreCase(returnCode)) {
                    callback.onResponse(String.valueOf(3), JsonMap.create().put("msg", bodyObj).toJSONObject());
                } else {
                    callback.onResponse("1", bodyObj);
                }
            } catch (IOException e) {
                // After an IOException the callback is called with code 0.
                e.printStackTrace();
                callback.onResponse(String.valueOf(0), JsonMap.create().put("msg", "\u89e3\u538b\u6216\u89e3\u5bc6\u5f02\u5e38").toJSONObject());
            } catch (SysException e) {
                e.printStackTrace();
                callback.onResponse(String.valueOf(0), JsonMap.create().put("msg", "\u89e3\u538b\u6216\u89e3\u5bc6\u5f02\u5e38").toJSONObject());
            }
        } else {
            // Non-success codes keep their own code, and the message text from dispatchResult
            // becomes the "msg" value.
            callback.onResponse(resultCode, JsonMap.create().put("msg", result).toJSONObject());
        }
    }

}
