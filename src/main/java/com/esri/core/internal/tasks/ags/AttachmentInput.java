/*
 * Holds the values the attachment tasks read: the id placed in their URLs, a list of ids, an
 * optional file or stream with its name and content type, and a gdbVersion. Only the id list and
 * gdbVersion reach the request parameters. The file, stream, name and contentType are kept for
 * callers that read them through the getters.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.ActionInput;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttachmentInput extends ActionInput {
    private static final long serialVersionUID = 1L;

    long attachmentId;
    long[] attachmentIds;
    File file;
    InputStream stream;
    String name;
    String contentType;
    String gdbVersion;

    public long getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(long attachmentId) {
		this.attachmentId = attachmentId;
	}

	/**
	 * Sets file and content type together; a stream and name set earlier by setStream stay in
	 * place.
	 */
	public void setFile(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    public void setStream(InputStream stream, String name, String contentType) {
        this.stream = stream;
        this.name = name;
        this.contentType = contentType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAttachmentIds(long[] attachmentIds) {
        this.attachmentIds = attachmentIds;
    }
    
    /**
     * Joins ids with commas and skips negative ones, e.g. {3, -1, 7} gives "3,7"; an array of only
     * negative ids gives empty text.
     */
    String joinIds(long[] ids) {
		StringBuilder ret = new StringBuilder();
		// The flag puts a comma only between kept ids, so a skipped leading negative id leaves no
		// leading comma.
		boolean first = true;
		for ( long id : ids ) {
			if ( id < 0 ) continue;
			if ( first ) {
				ret.append(id);
				first = false;
			} else {
				ret.append(',').append(id);
			}
		}
		return ret.toString();
	}

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long[] getAttachmentIds() {
        return attachmentIds;
    }

    public File getFile() {
        return file;
    }

    public void setGdbVersion(String gdbVersion) {
        this.gdbVersion = gdbVersion;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getContentType() {
        return contentType;
    }

    public String getName() {
        return name;
    }

    public String getGdbVersion() {
        return gdbVersion;
    }

    @Override
    public Map<String, String> generateRequestParams() {
        // LinkedHashMap keeps insertion order, so f comes first, then attachmentIds, then
        // gdbVersion.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("f", "json");
        // The list is only added when it is non-empty, but an array of only negative ids still
        // adds the key with empty text.
        if (attachmentIds != null && attachmentIds.length > 0)
            params.put("attachmentIds", joinIds(attachmentIds));
        if (gdbVersion != null && gdbVersion.length() > 0)
            params.put("gdbVersion", gdbVersion);
        return params;
    }

    @Override
    public boolean validate() {
        // Accepts every combination of values with no checks.
        return true;
    }
}
