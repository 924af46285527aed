/*
 * Lists the attachment infos under one id of a service. It sends a GET to the service URL plus the
 * input's id and "/attachments", then walks the top level of the JSON reply. Each element of the
 * attachmentInfos array becomes an AttachmentInfo. The parser is closed in a finally block whether
 * parsing succeeds or throws, and execute delegates to queryAttachments.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class AttachmentsQueryTask extends ServiceTask<AttachmentInfo[]> {
	private static final long serialVersionUID = 1L;

	public AttachmentsQueryTask(AttachmentInput input, String url,
			UserCredentials userCredentials) {
		super(input, url, userCredentials);
	}

	public AttachmentsQueryTask(AttachmentInput input, String url,
			UserCredentials userCredentials,
			TaskListener<AttachmentInfo[]> taskListener) {
		super(input, url, userCredentials, taskListener);
	}

	public AttachmentInfo[] queryAttachments() throws IOException, Exception {
		StringBuilder url = new StringBuilder(serviceURL);
		url.append('/').append(((AttachmentInput) actionInput).getAttachmentId())
				.append("/attachments");

		JsonParser jparser = RestRequestHandler.get(url.toString(),
				actionInput.generateRequestParams(), getServiceCredentials());
		ArrayList<AttachmentInfo> attachments = new ArrayList<AttachmentInfo>();
		try {
		// A reply that does not open as a JSON object raises EsriServiceException before any field
		// is read; the finally block still closes the parser.
		if (!GeometryJsonUtils.isStartObject(jparser))
			throw new EsriServiceException("Unable to parse the result response.");
		while (jparser.nextToken() != JsonToken.END_OBJECT) {
			String key = jparser.getCurrentName();
			// Steps from the field name onto its value, so the branches below test the value
			// token.
			jparser.nextToken();
			if ("attachmentInfos".equals(key)) {
				// An attachmentInfos value that is not an array is left as is, and the list stays
				// empty.
				if (jparser.getCurrentToken() == JsonToken.START_ARRAY) {
					// clear the list to have only the ones we parse.
					attachments.clear();
					while (jparser.nextToken() != JsonToken.END_ARRAY) {
						attachments.add(AttachmentInfo.fromJson(jparser));
					}
				}
			} else {
				// Other fields are skipped whole, nested content included, so the loop stays at
				// the top level.
				jparser.skipChildren();
			}
		}
		} finally {
			jparser.close();
		}
		// Returns an empty array, not null, when attachmentInfos is missing.
		return attachments.toArray(new AttachmentInfo[0]);
	}

	@Override
	public AttachmentInfo[] execute() throws IOException, Exception {
		return queryAttachments();
	}
}
