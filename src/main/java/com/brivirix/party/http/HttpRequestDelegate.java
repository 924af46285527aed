package com.brivirix.party.http;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Blocking request forms shared by the GET and POST clients; each returns the response body, or
 * null on failure.
 */
public interface HttpRequestDelegate {
	public byte[] request(String url, Object obj);
	public byte[] uploadMultipart(String url, Map<String, String> params,
			List<Map<String, String>> array, List<File> files, String ext, String MIME);
	public byte[] uploadFiles(String url, Map<String, String> params, Map<String, File> files);
}
