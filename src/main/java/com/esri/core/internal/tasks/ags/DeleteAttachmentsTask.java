/*
 * Deletes attachments by posting the input's form parameters, including the comma-joined
 * attachmentIds, to the service URL plus the input's id and "/deleteAttachments". It walks the top
 * level of the JSON reply, turns each element of deleteAttachmentResults into a FeatureEditResult,
 * and skips all other fields. The parser is closed in finally, and execute delegates to
 * deleteAttachments.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureEditResult;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class DeleteAttachmentsTask extends ServiceTask<FeatureEditResult[]> {
	private static final long serialVersionUID = 1L;

	public DeleteAttachmentsTask(AttachmentInput input, String url,
			UserCredentials userCredentials) {
		super(input, url, userCredentials);
	}

	public DeleteAttachmentsTask(AttachmentInput input, String url,
			UserCredentials userCredentials,
			TaskListener<FeatureEditResult[]> taskListener) {
		super(input, url, userCredentials, taskListener);
	}

	public FeatureEditResult[] deleteAttachments() throws JsonParseException, IOException {
		// The action input must be an AttachmentInput; any other type fails here with
		// ClassCastException.
		AttachmentInput input = (AttachmentInput) this.actionInput;
		StringBuilder url = new StringBuilder(serviceURL);
		url.append('/').append(input.getAttachmentId()).append(
				"/deleteAttachments");

		JsonParser jparser = RestRequestHandler.postForm(url.toString(),
				input.generateRequestParams(), false, getServiceCredentials());
		ArrayList<FeatureEditResult> results = new ArrayList<FeatureEditResult>();
		try {
		// A reply that is not a JSON object raises EsriServiceException; the finally block still
		// closes the parser.
		if (!GeometryJsonUtils.isStartObject(jparser))
			throw new EsriServiceException("Unable to parse the result response.");
		while (jparser.nextToken() != JsonToken.END_OBJECT) {
			String key = jparser.getCurrentName();
			// Moves onto the value, so the START_ARRAY test below sees it and skipChildren skips
			// the whole value.
			jparser.nextToken();
			if ("deleteAttachmentResults".equals(key)) {
				if (jparser.getCurrentToken() == JsonToken.START_ARRAY) {
					// clear the list to have only the ones we parse.
					results.clear();
					while (jparser.nextToken() != JsonToken.END_ARRAY) {
						// Each nextToken steps onto the next array element, which
						// FeatureEditResult.fromJson then reads.
						results.add(FeatureEditResult.fromJson(jparser));
					}
				}
			} else {
				jparser.skipChildren();
			}
		}
		} finally {
			jparser.close();
		}
		// Returns an empty array when the reply lacks deleteAttachmentResults or holds it as a
		// non-array.
		return results.toArray(new FeatureEditResult[0]);
	}

	@Override
	public FeatureEditResult[] execute() throws JsonParseException, IOException {
		return deleteAttachments();
	}
}
