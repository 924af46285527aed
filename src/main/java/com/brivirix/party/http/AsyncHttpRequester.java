/*
 * Runs each request or upload on a new background thread by handing its arguments to one of two
 * delegates: HttpClient2 for the URL-based calls and MultipartHttpClient for the stream-based
 * calls that take a Context. Every request method returns null at once and drops the delegate's
 * return value, so results reach the caller only through the HttpCallback given to setCallback,
 * which is passed to both delegates. Call setCallback before starting a request, since the
 * delegates receive the callback only when it runs. cancel forwards to both delegates, whichever
 * one is doing the work.
 */
package com.brivirix.party.http;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class AsyncHttpRequester implements HttpRequester {
	HttpClient2 urlDelegate;
	MultipartHttpClient formDelegate;
	private HttpCallback callback;
	
	public AsyncHttpRequester() {
		urlDelegate = new HttpClient2();
		formDelegate = new MultipartHttpClient();
	}
	@Override
	public void cancel() {
		urlDelegate.cancel();
		formDelegate.cancel();
	}
	@Override
	public void setCallback(HttpCallback callback) {
		urlDelegate.setCallback(callback);
		formDelegate.setCallback(callback);
		this.callback = callback;
	}

	@Override
	public byte[] uploadStreamAsync(final Context context, final String url, final Object obj,
			final InputStream is) {
		// The thread is neither named nor kept; cancel acts on the delegate, not on this thread.
		new Thread() {
			public void run() {
				formDelegate.uploadStreamAsync(context, url, obj, is);
			}
		}.start();
		
		// Always null, because the real result is produced later on the background thread.
		return null;
	}

	@Override
	public byte[] uploadMultipartStreamAsync(final Context context, final String url,
			final Map<String, String> headers, final List<Map<String, String>> formFields,
			final List<File> files, final String ext, final String MIME, final InputStream req) {
		new Thread() {
			public void run() {
				formDelegate.uploadMultipartStreamAsync(context, url, headers, formFields, files, MIME, ext, req);
			}			
		}.start();
		
		return null;
	}
	@Override
	public byte[] uploadFilesStreamAsync(final Context context, final String url,
			final Map<String, String> headers, final Map<String, File> files, final InputStream req) {
		new Thread() {
			public void run() {
				formDelegate.uploadFilesStreamAsync(context, url, headers, files, req);
			}			
		}.start();
		
		return null;
	}
	@Override
	public byte[] requestAsync(final String url, final Object obj) {
		new Thread() {
			public void run() {
				urlDelegate.requestAsync(url, obj);
			}
		}.start();
		
		return null;
	}

	@Override
	public byte[] uploadMultipartAsync(final String url,
			final Map<String, String> headers, final List<Map<String, String>> formFields,
			final List<File> files, final String ext, final String MIME) {
		new Thread() {
			public void run() {
				urlDelegate.uploadMultipartAsync(url, headers, formFields, files, ext, MIME);
			}			
		}.start();
		
		return null;
	}
	@Override
	public byte[] uploadFilesAsync(final String url,
			final Map<String, String> headers, final Map<String, File> files) {
		new Thread() {
			public void run() {
				urlDelegate.uploadFilesAsync(url, headers, files);
			}			
		}.start();
		
		return null;
	}
	

}
