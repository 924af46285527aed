/*
 * Builds and streams a multipart/form-data request body. The body holds optional plain fields, one
 * file part read from a File or an InputStream, and an f=json field. getContentType and write
 * share one boundary, made from a constant prefix plus the creation time in milliseconds, so the
 * header sent with the request matches the delimiters written in the body. write emits the extra
 * fields first, then the file part, then the closing delimiter.
 */
package com.esri.core.internal.io.handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class MultipartForm {
	private static final int BUFFER_SIZE = 4096;
	private static final byte[] BOUNDARY = "---------------------------"
			.getBytes();

	private InputStream inputStream = null;
	private File file = null;
	private String contentType;
	/**
	 * Creation time in milliseconds as text, fixed per instance; appended to BOUNDARY it forms
	 * this form's boundary, e.g. the dash prefix followed by "123" for time 123.
	 */
	private final byte[] timestamp;
	private String fieldName;
	private final Map<String, Object> extraParams;
	private String fileName;

	/*
	 * Instantiate a new MultipartForm
	 */
	public MultipartForm(File file, String fieldName, String contentType) {
		this(file, fieldName, contentType, null);
	}

	/*
	 * Instantiate a new MultipartForm
	 */
	public MultipartForm(File file, String fieldName, String contentType,
			Map<String, Object> extraParams) {
		this.file = file;
		this.contentType = contentType;
		this.timestamp = Long.toString(System.currentTimeMillis()).getBytes();
		this.fieldName = fieldName;
		this.extraParams = extraParams;
		// The File constructors use the file's own name as the part's filename.
		this.fileName = file.getName();
	}

	/*
	 * Instantiate a new MultipartForm
	 */
	public MultipartForm(InputStream in, String filename, String fieldName,
			String contentType) {
		this(in, filename, fieldName, contentType, null);
	}

	/*
	 * Instantiate a new MultipartForm
	 */
	public MultipartForm(InputStream in, String filename, String fieldName,
			String contentType, Map<String, Object> extraParams) {
		this.inputStream = in;
		this.contentType = contentType;
		this.timestamp = Long.toString(System.currentTimeMillis()).getBytes();
		this.fieldName = fieldName;
		this.extraParams = extraParams;
		this.fileName = filename;
	}

	/*
	 * Retrieve content-type
	 */
	public String getContentType() {
		return "multipart/form-data; boundary="
				+ new String(BOUNDARY) + new String(timestamp);
	}

	/**
	 * The closing delimiter is two dashes, the boundary and two more dashes, with no trailing
	 * CRLF; the flush pushes the whole body to the stream.
	 */
	void writeEnd(OutputStream out) throws IOException {
		out.write('-');
		out.write('-');
		out.write(BOUNDARY);
		out.write(timestamp);
		out.write('-');
		out.write('-');
		out.flush();
	}

	void writeField(OutputStream out, Object value, String fieldName) throws IOException {
		out.write('-');
		out.write('-');
		out.write(BOUNDARY);
		out.write(timestamp);
		out.write('\r');
		out.write('\n');
		out.write(("Content-Disposition: form-data; name=\"" + fieldName + "\"\r\n")
				.getBytes());
		out.write('\r');
		out.write('\n');
		// The value is sent as its toString text in the platform default charset.
		out.write(value.toString().getBytes());
		out.write('\r');
		out.write('\n');
	}

	void writeFile(OutputStream out, String filename) throws IOException {
		// A File source is opened only here, at write time; with neither a file nor a stream the
		// method writes nothing, not even the f field below.
		if (inputStream == null && file != null) {
			inputStream = new FileInputStream(file);
		}
		if (inputStream == null) {
			return;
		}
		try {
		out.write('-');
		out.write('-');
		out.write(BOUNDARY);
		out.write(timestamp);
		out.write('\r');
		out.write('\n');
		out.write(("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"").getBytes());
		out.write(filename.getBytes());
		out.write("\"\r\n".getBytes());
		out.write("Content-Type: ".getBytes());
		// Without a content type the part is labelled application/octet-stream.
		out.write(contentType == null ? "application/octet-stream".getBytes() : contentType.getBytes());
		out.write('\r');
		out.write('\n');
		out.write('\r');
		out.write('\n');

		byte[] data = new byte[BUFFER_SIZE];
		int count = 0;
		// Copies the source in chunks of up to 4096 bytes until read returns -1.
		while ((count = inputStream.read(data)) != -1) {
			out.write(data, 0, count);
		}

		out.write('\r');
		out.write('\n');
		out.write('-');
		out.write('-');
		out.write(BOUNDARY);
		out.write(timestamp);
		out.write('\r');
		out.write('\n');
		// Each file part written is followed by an f field with value json.
		out.write("Content-Disposition: form-data; name=\"f\"\r\n".getBytes());
		out.write("\r\njson\r\n".getBytes());

		} finally {
		// Only a stream opened from the File is closed here; an InputStream supplied by the caller
		// is left open.
		if (file != null) {
			inputStream.close();
		}
		}
	}

	public void write(OutputStream out) throws IOException {
		if (extraParams != null) {
			for (Map.Entry<String, Object> entry: extraParams.entrySet()) {
				writeField(out, entry.getValue(), entry.getKey());
			}
		}
		writeFile(out, this.fileName);
		writeEnd(out);
	}
}
