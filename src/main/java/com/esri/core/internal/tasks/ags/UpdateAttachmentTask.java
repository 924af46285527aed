/*
 * Uploads a replacement attachment and returns the service's result for it. updateAttachment
 * builds the URL serviceURL/objectId/updateAttachment and puts attachmentId, plus gdbVersion when
 * set, into the form fields. It wraps the file or stream in a MultipartForm under the part name
 * "attachment", posts it with postMultipart, and reads the updateAttachmentResult field of the
 * JSON reply into a FeatureEditResult. execute delegates to updateAttachment.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.MultipartForm;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureEditResult;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class UpdateAttachmentTask extends ServiceTask {
  private static final long serialVersionUID = 1L;
  
  public UpdateAttachmentTask(UpdateAttachmentInput updateAttachmentInput, String serviceURL, UserCredentials userCredentials) {
    super(updateAttachmentInput, serviceURL, userCredentials);
  }
  
  public UpdateAttachmentTask(UpdateAttachmentInput updateAttachmentInput, String serviceURL, UserCredentials userCredentials, TaskListener<FeatureEditResult> listener) {
    super(updateAttachmentInput, serviceURL, userCredentials, listener);
  }
  
  public FeatureEditResult updateAttachment() throws JsonParseException, IOException {
    
    UpdateAttachmentInput updateAttachmentInput = (UpdateAttachmentInput)actionInput;
     
    // For example, object id 12 gives "<serviceURL>/12/updateAttachment".
    StringBuilder sb = new StringBuilder(serviceURL);
    sb.append('/');
    sb.append(updateAttachmentInput.getObjectId());
    sb.append("/updateAttachment");
    
    Map<String, Object> params = new HashMap<String, Object>();
    // The map holds Object values, so the id goes in as a boxed long next to the String version.
    params.put("attachmentId", updateAttachmentInput.getAttachmentId());
    
    if (updateAttachmentInput.getGdbVersion() != null)
      params.put("gdbVersion", updateAttachmentInput.getGdbVersion());
    
    MultipartForm form = null;
    // The File wins when it is set; the stream branch is taken whenever file is null, using the
    // stream's content type.
    if (updateAttachmentInput.getFile() != null) {
      form = new MultipartForm(updateAttachmentInput.getFile(), "attachment", updateAttachmentInput.getFileName(), params);
    }
    else {
      form = new MultipartForm(updateAttachmentInput.getInputStream(), updateAttachmentInput.getContentType(), "attachment", updateAttachmentInput.getFileName(), params);
    }
    
    JsonParser parser = RestRequestHandler.postMultipart(sb.toString(), form, 1, getServiceCredentials());

    // Stays null if the reply has no updateAttachmentResult field.
    FeatureEditResult updateAttachementResult = null;
    
    if (GeometryJsonUtils.isStartObject(parser)) {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        // Moves from the field name onto its value before fromJson reads it; any other field is
        // passed over with skipChildren.
        parser.nextToken();
        if("updateAttachmentResult".equals(fieldName)) {
          updateAttachementResult = FeatureEditResult.fromJson(parser);
        } else {
          parser.skipChildren();
        }
      }
    } else {
      // A reply that does not start with a JSON object raises EsriServiceException.
      throw new EsriServiceException("Unable to parse the Update Attachement result response.");
    }
    
    // Reached after the loop has consumed the whole top-level object.
    parser.close();
    return updateAttachementResult;
  }

  @Override
  public Object execute() throws JsonParseException, IOException {
    return updateAttachment();
  }
}
