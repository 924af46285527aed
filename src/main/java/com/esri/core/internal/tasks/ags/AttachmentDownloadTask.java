/*
 * Downloads an attachment as a raw stream. It appends the value of getAttachmentId and
 * "/attachments" to the service URL, then fetches that URL with the input's request parameters and
 * the task's credentials. execute delegates to downloadAttachment, so both return the same unread
 * stream.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

import java.io.IOException;
public class AttachmentDownloadTask extends ServiceTask {
	private static final long serialVersionUID = 1L;

	public AttachmentDownloadTask(AttachmentInput input, String url,
			UserCredentials userCredentials) {
		super(input, url, userCredentials);
	}

  public InputStream downloadAttachment() throws IOException, Exception {
		StringBuilder url = new StringBuilder(serviceURL);
		// The action input must be an AttachmentInput; any other type fails here with
		// ClassCastException.
		url.append('/').append(((AttachmentInput) actionInput).getAttachmentId())
				.append("/attachments");

    InputStream inputStream = ServiceRequest.fetchStreamWithoutRange(url.toString(),
                                                      actionInput.generateRequestParams(),
                                                      getServiceCredentials());
  	// Nothing here closes the stream; it goes to the caller open.
  	return inputStream;
	}

	@Override
	public Object execute() throws IOException, Exception {
		return downloadAttachment();
	}
}
