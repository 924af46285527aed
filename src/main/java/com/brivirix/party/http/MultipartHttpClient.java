package com.brivirix.party.http;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Uploads that read their body from a stream.
 */
public class MultipartHttpClient extends HttpClient2 {

	/** Posts the stream as the body; obj, when a Map, gives the request headers. */
	@SuppressWarnings("unchecked")
	public byte[] uploadStreamAsync(Context context, String url, Object obj, InputStream is) {
		Map<String, String> headers = obj instanceof Map ? (Map<String, String>) obj : null;
		return post(url, headers, new InputStreamEntity(is, ContentType.APPLICATION_OCTET_STREAM));
	}

	/** Multipart form of the fields and files, with the stream as one more part named ext. */
	public byte[] uploadMultipartStreamAsync(Context context, String url, Map<String, String> headers,
			List<Map<String, String>> formFields, List<File> files, String MIME, String ext, InputStream req) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		if (formFields != null) {
			for (Map<String, String> field : formFields) {
				builder.addTextBody(field.get("name"), field.get("value"),
						ContentType.create("text/plain", "UTF-8"));
			}
		}
		ContentType type = ContentType.create(MIME == null ? "application/octet-stream" : MIME);
		if (files != null) {
			for (File file : files) {
				builder.addBinaryBody("file", file, type, file.getName());
			}
		}
		if (req != null) {
			builder.addBinaryBody(ext == null ? "stream" : ext, req, type, ext == null ? "stream" : ext);
		}
		return post(url, headers, builder.build());
	}

	/** Multipart form of the files, each under its map key, with the stream as one more part. */
	public byte[] uploadFilesStreamAsync(Context context, String url, Map<String, String> headers,
			Map<String, File> files, InputStream req) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		if (files != null) {
			for (Map.Entry<String, File> entry : files.entrySet()) {
				builder.addBinaryBody(entry.getKey(), entry.getValue());
			}
		}
		if (req != null) {
			builder.addBinaryBody("stream", req, ContentType.APPLICATION_OCTET_STREAM, "stream");
		}
		return post(url, headers, builder.build());
	}
}
