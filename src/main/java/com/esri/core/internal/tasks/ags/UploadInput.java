/*
 * Carries a file and its MIME type for the upload task. It adds no request parameters, returning
 * null, and validate accepts any values, null included.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.ActionInput;

import java.io.File;
import java.util.Map;

public class UploadInput extends ActionInput {
	private static final long serialVersionUID = 1L;
    private File file;
    private String mimeType;

    public UploadInput(File file,String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }

    public File getFile() {
        return file;
    }

	public String getMimeType() {
		return mimeType;
	}

	@Override
    public Map<String, String> generateRequestParams() {
        return null;
    }

    @Override
    public boolean validate() {
        return true;
    }
}
