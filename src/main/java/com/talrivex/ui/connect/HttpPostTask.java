/*
 * Sends one POST with a JSON content type on a background thread and hands the outcome to a
 * ResultListener on the main thread. The constructor may build a progress dialog, and onPreExecute
 * shows it. doInBackground runs post(), and onPostExecute passes post()'s string to
 * dispatchResult, which turns it into a listener call and closes the dialog. post() returns either
 * the raw response text or the sentinel "-1" for encoding and I/O failures, or "3" for any other
 * failure.
 */
package com.talrivex.ui.connect;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.exception.SysException;
import com.talrivex.ui.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * @ClassName:HttpPostTask
 * @Description:异步调用RESTSERVER
 */
class HttpPostTask extends AsyncTask<String, String, String> {
	private final String url;
	private final String body;
	private final ResultListener listener;
	/**
	 * Null unless the option asks for a waiting indicator and supplies a Context, so every later
	 * use checks for null first.
	 */
	private final Dialog dialog;

	public HttpPostTask(String url, String body, TaskOption option,
						ResultListener listener) {

		if (option != null && option.isWaiting() && option.getContext() != null) {
			this.dialog = new Dialog(option.getContext(),
					R.style.process_dialog);
			this.dialog.setContentView(R.layout.progress_dialog);
			// Being cancelable lets the user close the dialog while the request keeps running, and
			// dispatchResult still calls dismiss afterwards.
			this.dialog.setCancelable(true);
		} else {
			dialog = null;
		}
		this.url = url;
		this.body = body;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// The execute arguments are forwarded, but post() does not read them: url and body come
		// from the constructor.
		return this.post(params);
	}

	@Override
	protected void onPostExecute(String result) {
		dispatchResult(result);
	}

	protected String post(String... str) {
		HttpClient client = ServiceRequest.getHttpClient();
		HttpClientParams.setCookiePolicy(client.getParams(),
				CookiePolicy.BROWSER_COMPATIBILITY);

		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.addHeader("Content-Type", "application/json");
			// An empty or null body sends the POST with only the header and no entity.
			if (!StringUtil.isEmpty(body)) {
				StringEntity reqEntity = new StringEntity(body,
						HTTP.UTF_8);
				httpPost.setEntity(reqEntity);
			}

			HttpResponse response = client.execute(httpPost);

			HttpEntity resEntity = response.getEntity();
			// Any failure here other than IOException falls to the generic catch below and yields
			// "3".
			byte[] res = EntityUtils.toByteArray(resEntity);// 获取响应信息

			if (res != null) {
				// Decoded with the platform default charset, and this raw text is what the
				// listener receives as code "1".
				return new String(res);
			}

			return String.valueOf(3);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Encoding and network failures both become "-1", which dispatchResult passes on as
			// listener code "-1".
			return String.valueOf(-1);
		} catch (ClientProtocolException e) {
			return String.valueOf(-1);
		} catch (IOException e) {
			e.printStackTrace();
			return String.valueOf(-1);
		} catch (Exception e) {
			e.printStackTrace();
			return String.valueOf(3);
		}
	}

	/**
	 * 将post方法得到的串进行分发，并流转向不同的Listener进行处理
	 */
	protected void dispatchResult(String resultStr) {
		// Without a listener the result is dropped and only the dialog is closed.
		if (listener == null) {
			if(dialog!=null)
				dialog.dismiss();
		} else {
			try {
				// Matching is on the whole string, in this order: empty or null gives code "0",
				// then the exact texts "3", "-1" and "0" each get their own fixed message, and any
				// other text goes out as code "1" carrying the body itself.
				if (StringUtil.isEmpty(resultStr)) {
					listener.onResult(String.valueOf(0), "\u672a\u83b7\u5f97\u670d\u52a1\u5668\u54cd\u5e94\u7ed3\u679c!");
				} else if (resultStr.equals(String.valueOf(3))) {
					listener.onResult("3", "\u670d\u52a1\u7aef\u8fd4\u56de\u7ed3\u679c\u5f02\u5e38!");
				} else if (resultStr.equals(String.valueOf(-1))) {
					listener.onResult("-1", "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01");
				} else if (resultStr.equals(String.valueOf(0))){
					listener.onResult("0", "\u89e3\u538b\u6216\u89e3\u5bc6\u5f02\u5e38");
				}else {
					listener.onResult("1", resultStr);
				}
			} catch (SysException e) {
				// A SysException from the listener is shown as a long toast on the application
				// context instead of escaping onPostExecute.
				Toast.makeText(MosApp.getInstance(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			// Runs even when the listener threw, because the catch above absorbs the SysException.
			if(dialog!=null){
				dialog.dismiss();
			}
		}
	}
}
