// Stand-in for the ArcGIS runtime's com.esri.core.map.ServerFile: one file of a server folder
// ({"name":..,"url":..} in the folder JSON) that can be downloaded to the device, reporting the
// bytes read to its progress listener.
package com.esri.core.map;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ServerFile {

	/** Told of each block downloaded; implement either method. */
	public interface ProgressListener {
		default void reportProgress(String name, long read, long total) {
			progressHasChanged(read, total);
		}

		default void progressHasChanged(long read, long total) {
		}
	}

	private String name;
	private String url;
	private long size = -1;
	private ServerFolder parent;
	private UserCredentials credentials;
	private ProgressListener progressListener;
	private File localFile;

	public ServerFile(String url) {
		this.url = url;
		if (url != null) {
			String path = url.split("\\?")[0];
			this.name = path.substring(path.lastIndexOf('/') + 1);
		}
	}

	private ServerFile() {
	}

	/** Reads one entry of a folder's "files" array. */
	public static ServerFile fromJson(JsonParser parser, ServerFolder parent, UserCredentials credentials)
			throws IOException {
		ServerFile file = new ServerFile();
		file.parent = parent;
		file.credentials = credentials;
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return file;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String field = parser.getCurrentName();
			parser.nextToken();
			if ("name".equals(field)) {
				file.name = parser.getText();
			} else if ("url".equals(field)) {
				file.url = parser.getText();
			} else if ("size".equals(field)) {
				file.size = parser.getLongValue();
			} else {
				parser.skipChildren();
			}
		}
		return file;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public ServerFolder getParent() {
		return parent;
	}

	/** The downloaded file's path, or where it would go under its folder. */
	public String getPath() {
		if (localFile != null) {
			return localFile.getPath();
		}
		return parent != null ? new File(parent.getPath(), name).getPath() : name;
	}

	public void setCredentials(UserCredentials credentials) {
		this.credentials = credentials;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/** Downloads into the directory under the file's own name, replacing any file there. */
	public File download(File directory) throws IOException, EsriSecurityException {
		return download(new File(directory, name), true);
	}

	/**
	 * Downloads to target (into target/name when target is a directory). An existing file is
	 * kept and returned when overwrite is false.
	 */
	public File download(File target, boolean overwrite) throws IOException, EsriSecurityException {
		File out = target.isDirectory() ? new File(target, name) : target;
		if (out.exists() && !overwrite) {
			localFile = out;
			return out;
		}
		if (out.getParentFile() != null) {
			out.getParentFile().mkdirs();
		}
		InputStream in = ServiceRequest.fetchStreamWithoutRange(url, null, AuthContext.create(url, credentials));
		if (in == null) {
			throw new IOException("No content at " + url);
		}
		OutputStream os = new FileOutputStream(out);
		try {
			byte[] buf = new byte[8192];
			long read = 0;
			int n;
			while ((n = in.read(buf)) > 0) {
				os.write(buf, 0, n);
				read += n;
				if (progressListener != null) {
					progressListener.reportProgress(name, read, size);
				}
			}
		} finally {
			os.close();
			in.close();
		}
		localFile = out;
		return out;
	}
}
