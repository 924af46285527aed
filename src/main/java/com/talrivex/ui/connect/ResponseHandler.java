/*
 * Handles result messages on the Handler's thread for a ServiceRequest owner, reading the owner's
 * shared fields listener, callback, resultMessage, methodName, target and requestTask. Each error
 * code notifies the owner's listener with that code and shows an error toast. Code 1 delivers the
 * "result" string to the callback and, by reflection, to a named method on the target. After the
 * switch, the owner's progress indicator is dismissed when dismissOnFinish is set, including for
 * codes with no case.
 */
package com.talrivex.ui.connect;

import android.os.Handler;
import android.os.Message;

import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.lang.reflect.Method;

/**
 * <p>
 * ServiceCall请求结果的消息处理（Handler）
 */
class ResponseHandler extends Handler {
	final ServiceRequest owner;

	ResponseHandler(ServiceRequest owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 0:压解或者加密出现异常
		case 0:
			if (owner.listener != null)
				owner.listener.onChanged(msg.what);
			AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
					MsgType.ERROR, "\u89e3\u538b\u6216\u89e3\u5bc6\u5f02\u5e38").show();
			break;
		// -1:访问或者下载没有结果返回
		case -1:
			if (owner.listener != null)
				owner.listener.onChanged(msg.what);
			AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
					MsgType.ERROR, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01").show();
			break;
		// 3：服务器返回错误提示
		case 3:
			if (owner.listener != null)
				owner.listener.onChanged(msg.what);
			// The text comes from owner.resultMessage's data, not from msg, so the owner must
			// store that message before this one is handled.
			String errorMsg = owner.resultMessage.getData().getString(
					"errorMsg");
			AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
					MsgType.ERROR, errorMsg).show();
			break;
		// 1：服务器成功返回结果
		case 1:
			try {
				if (owner.callback != null) {
					String result2 = owner.resultMessage.getData().getString("result");
					owner.callback.onComplete(result2);
				}
				if (!StringUtil.isEmpty(owner.methodName)) {
					// 通过反射调用目标对象上的回调方法
					Method method = owner.targetClass.getDeclaredMethod(owner.methodName, String.class);
					String result = owner.resultMessage.getData().getString("result");
					method.invoke(owner.target, result);
				}
			} catch (Exception e) {
				e.printStackTrace();
				AlertDialog
						.makeToast(MosApp.getInstance().getApplicationContext(),
								MsgType.ERROR, "\u89e3\u6790\u8fd4\u56de\u7684\u7ed3\u679c\u65f6\u51fa\u73b0json\u89e3\u6790\u5f02\u5e38")
						.show();
			}
			break;
		// 2:未获得服务器响应
		case 2:
			if (owner.listener != null)
				owner.listener.onChanged(msg.what);
			AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
					MsgType.ERROR, "\u672a\u83b7\u5f97\u670d\u52a1\u5668\u54cd\u5e94\u7ed3\u679c \uff01").show();
			break;
		case -2:
			if (owner.listener != null)
				owner.listener.onChanged(msg.what);
			AlertDialog.makeToast(MosApp.getInstance().getApplicationContext(),
					MsgType.ERROR, "\u89e3\u6790\u670d\u52a1\u7aef\u8fd4\u56dejson\u6570\u636e\u9519\u8bef").show();
			break;
		// 未知异常
		case 4:
			if (owner.listener != null)
				owner.listener.onChanged(msg.what);
			AlertDialog
					.makeToast(MosApp.getInstance().getApplicationContext(),
							MsgType.ERROR,
							"\u672a\u77e5\u5f02\u5e38:" + StringUtil.valueOf(owner.resultMessage.obj))
					.show();
			break;
		}
		if (owner.dismissOnFinish) {
			owner.requestTask.dismissProgress();
		}
	}

}
