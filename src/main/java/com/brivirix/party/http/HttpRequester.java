/*
 * Contract for HTTP requests and uploads made in the background. setCallback supplies the receiver
 * of results and cancel asks the requester to stop. The request methods take a URL, optional
 * header or form maps and files, and the stream variants also take a Context and an InputStream.
 * AsyncHttpRequester returns null from every one of them.
 */
package com.brivirix.party.http;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpRequester {	
	public void cancel();
	public void setCallback(HttpCallback callback);
	public byte[] uploadStreamAsync(Context context, String url, Object obj, InputStream in);
	public byte[] uploadMultipartStreamAsync(Context context, String url, Map<String, String> params, List<Map<String, String>> array, List<File> files, String ext, String MIME, InputStream in);
	public byte[] uploadFilesStreamAsync(Context context, String url, Map<String, String> params, Map<String, File> files, InputStream in);
	public byte[] requestAsync(String url, Object obj);
	public byte[] uploadMultipartAsync(String url, Map<String, String> params, List<Map<String, String>> array, List<File> files, String ext, String MIME);
	public byte[] uploadFilesAsync(String url, Map<String, String> params, Map<String, File> files);

}
