/*
 * Uploads one attachment to a feature through the service's addAttachment endpoint and turns the
 * JSON reply into a FeatureEditResult. execute delegates to addAttachment, which reads the
 * AttachmentInput held in the inherited actionInput, builds the request URL, posts either a file
 * or a stream, and then scans the reply for the addAttachmentResult field. The parser is closed in
 * the finally block, so it is released even when parsing throws.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureEditResult;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class AddAttachmentTask extends ServiceTask {
	
	private static final long serialVersionUID = 1L;

	public AddAttachmentTask(AttachmentInput input, String serviceURL,
			UserCredentials credentials) {
		super(input, serviceURL, credentials);
	}
	
	public AddAttachmentTask(AttachmentInput input, String serviceURL,
			UserCredentials credentials,
			TaskListener<FeatureEditResult> listener) {
		super(input, serviceURL, credentials, listener);
	}
	
	@Override
	public Object execute() throws JsonParseException, IOException {
		return addAttachment();
	}

	public FeatureEditResult addAttachment() throws JsonParseException, IOException {
		FeatureEditResult result = null;
		// The cast relies on the task having been built with an AttachmentInput, which both
		// constructors require.
		AttachmentInput input = (AttachmentInput) actionInput;
		// The URL takes the form serviceURL/<attachment id>/addAttachment, with ?gdbVersion=v
		// added only when a version is set. For example, base "B" with id 12 and version "v1"
		// gives "B/12/addAttachment?gdbVersion=v1".
		StringBuilder adderUrl = new StringBuilder(serviceURL);
		adderUrl.append('/');
		adderUrl.append(input.getAttachmentId());
		adderUrl.append("/addAttachment");
		adderUrl.append(input.getGdbVersion() == null ? "" : "?gdbVersion="
				+ input.getGdbVersion());

		JsonParser jsonParser;

		// A file takes precedence, and the stream and its name are used only when no file is set.
		// Either way the content goes under the form field "attachment".
		if (input.getFile()!= null){
			jsonParser = RestRequestHandler.postFile(adderUrl.toString(), input.getFile(), "attachment" ,input.getContentType(), getServiceCredentials());
		} else {
			jsonParser = RestRequestHandler.postStream(adderUrl.toString(), input.getStream(), input.getName(), "attachment" ,input.getContentType(), getServiceCredentials());
		}

		try {
		if (GeometryJsonUtils.isStartObject(jsonParser)) {

			// For each top-level field the parser steps onto the field's value, so that fromJson
			// or skipChildren starts at the value token.
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String name = jsonParser.getCurrentName();
				jsonParser.nextToken();

				if ("addAttachmentResult".equals(name)) {
					result = FeatureEditResult.fromJson(jsonParser);
				} else {
					// Other fields are skipped whole, so nested objects or arrays cannot end the
					// loop early.
					jsonParser.skipChildren();
				}
			}
		} else {
			throw new EsriServiceException("Unable to parse the Add Attachement result response.");
		}
		
		} finally {
			jsonParser.close();
		}
		// The result is null when the reply is an object without an addAttachmentResult field.
		return result;
	}

}
