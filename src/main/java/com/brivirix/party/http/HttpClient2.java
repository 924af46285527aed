/*
 * Sends blocking POST requests over HttpURLConnection, with URL-encoded forms, multipart uploads
 * or any HttpEntity, and returns the response body. Each public form builds an entity, and then
 * post writes it, reads a 200 body and reports to the optional callback: onConnected, then
 * onSuccess, onCancel, onHttpError or onException. The terminated flag, shared with the read loop,
 * stops a transfer that is in progress and blocks every later post. The timeout applies to both
 * connect and read.
 */
package com.brivirix.party.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

/**
 * Blocking POST client: form fields, multipart uploads and files. Reports to the callback like
 * HttpGetTools; once cancelled it refuses later requests.
 */
public class HttpClient2 implements HttpRequestDelegate {
	private static final String TAG = "HttpClient2";
	/**
	 * 60 seconds, used as the connect timeout and again as the read timeout unless setTimeout
	 * changes it.
	 */
	private static final int DEFAULT_TIMEOUT = 60 * 1000;
	private static final int BUFFER_SIZE = 1024 * 100;
	private int timeoutMs = DEFAULT_TIMEOUT;
	protected HttpCallback callback;
	/**
	 * cancel sets this and nothing resets it, so a cancelled client stays unusable.
	 */
	protected boolean terminated;

	public void setTimeout(int timeout) {
		this.timeoutMs = timeout;
	}

	protected void setCallback(HttpCallback callback) {
		this.callback = callback;
	}

	protected void cancel() {
		terminated = true;
	}

	/** obj is the form as a Map of names to values, or null for an empty form. */
	@Override
	@SuppressWarnings("unchecked")
	public byte[] request(String url, Object obj) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Any obj that is not a Map, including null, sends an empty form, and the cast assumes
		// that every key and value is a String.
		if (obj instanceof Map) {
			for (Map.Entry<String, String> entry : ((Map<String, String>) obj).entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		try {
			return post(url, null, new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	/** array holds one Map per text field with "name" and "value"; each file goes as MIME. */
	@Override
	public byte[] uploadMultipart(String url, Map<String, String> params,
			List<Map<String, String>> array, List<File> files, String ext, String MIME) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		if (array != null) {
			for (Map<String, String> field : array) {
				builder.addTextBody(field.get("name"), field.get("value"),
						ContentType.create("text/plain", "UTF-8"));
			}
		}
		if (files != null) {
			for (File file : files) {
				// Every file goes under the same part name, ext or "file", with its own file name
				// and the single MIME type.
				builder.addBinaryBody(ext == null ? "file" : ext, file,
						ContentType.create(MIME == null ? "application/octet-stream" : MIME), file.getName());
			}
		}
		// params become HTTP request headers in post, not form fields.
		return post(url, params, builder.build());
	}

	/** Each file goes under its map key. */
	@Override
	public byte[] uploadFiles(String url, Map<String, String> params, Map<String, File> files) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		if (files != null) {
			for (Map.Entry<String, File> entry : files.entrySet()) {
				builder.addBinaryBody(entry.getKey(), entry.getValue());
			}
		}
		return post(url, params, builder.build());
	}

	/**
	 * Each Async method calls its plain form directly, so it blocks the calling thread the same
	 * way.
	 */
	public byte[] requestAsync(String url, Object obj) {
		return request(url, obj);
	}

	public byte[] uploadMultipartAsync(String url, Map<String, String> params,
			List<Map<String, String>> array, List<File> files, String ext, String MIME) {
		return uploadMultipart(url, params, array, files, ext, MIME);
	}

	public byte[] uploadFilesAsync(String url, Map<String, String> params, Map<String, File> files) {
		return uploadFiles(url, params, files);
	}

	/** Sends entity with the given headers; null on a non-200 status, a cancel or an exception. */
	protected byte[] post(String path, Map<String, String> headers, HttpEntity entity) {
		// Thrown before the try block, so it reaches the caller and never goes to the callback.
		if (terminated)
			throw new HttpRequestException("Connection has been terminated！");
		byte[] output = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(path).openConnection();
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Charset", "UTF-8");
			// The entity supplies the type, including a multipart boundary. Caller headers are set
			// after it, so a Content-Type header in them replaces it.
			if (entity.getContentType() != null) {
				conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
			}
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			OutputStream out = conn.getOutputStream();
			entity.writeTo(out);
			out.close();
			int statusCode = conn.getResponseCode();
			if (statusCode == HttpURLConnection.HTTP_OK) {
				if (callback != null) callback.onConnected();
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream s = new ByteArrayOutputStream();
				byte[] data = new byte[BUFFER_SIZE];
				int len;
				while ((len = in.read(data)) > 0) {
					s.write(data, 0, len);
					// Checked after each chunk of up to 100 KB: the bytes read so far are dropped,
					// onCancel fires and the result is null.
					if (terminated) {
						if (callback != null) callback.onCancel();
						return null;
					}
				}
				in.close();
				output = s.toByteArray();
				if (callback != null) callback.onSuccess(output);
			} else if (callback != null && !terminated) {
				callback.onHttpError(statusCode);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			if (callback != null && !terminated)
				callback.onException(e);
			output = null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return output;
	}
}
