/*
 * Posts SyncGeodatabaseParameters to the service's synchronizeReplica endpoint and returns the id
 * of the resulting job, taken as the last path segment of the statusUrl in the JSON reply. Unlike
 * GenerateReplicaTask, its constructors do not validate the parameters, so bad input shows up only
 * as a service error or a failed parse. execute() delegates to getStatusId().
 */
package com.esri.core.internal.tasks.geodatabase;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.SyncGeodatabaseParameters;

import java.io.EOFException;
import java.net.URI;
import java.net.URISyntaxException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class SynchronizeReplicaTask extends
    ServiceTask {
  private static final long serialVersionUID = 1L;

  public SynchronizeReplicaTask(SyncGeodatabaseParameters actionInput,
      String serviceUrl, UserCredentials credentials) {
    super(actionInput, serviceUrl, credentials);
  }

  public SynchronizeReplicaTask(SyncGeodatabaseParameters actionInput,
      String serviceUrl, UserCredentials credentials, TaskListener<String> taskListener) {
    super(actionInput, serviceUrl, credentials, taskListener);
  }

  public String getStatusId() throws EOFException, URISyntaxException,
      JsonMappingException, IOException, Exception {

    String requestUrl = getServiceURL() + "/synchronizeReplica";
    JsonParser parser = RestRequestHandler.postForm(requestUrl,
        actionInput.generateRequestParams(), false, getServiceCredentials());

    // id starts empty, so a reply without a textual statusUrl yields an empty string rather than
    // null, because new URI("") splits into a single empty segment.
    String id = "";
    try {
      JsonNode node = GeometryJsonUtils.getMapper().readTree(parser)
          .path("statusUrl");
      if (node != null && node.isTextual()) {
        id = node.getTextValue();
      }

      // the status id is the last segment of the status URL path
      URI uri = new URI(id);
      String path = uri.getPath();
      String[] items = path.split("/");
      // A path of just "/" splits into no elements, and then the whole statusUrl is returned
      // instead of a segment.
      return (items != null && items.length > 0) ? items[items.length - 1] : id;
    } finally {
      // The parser is closed in finally, so the connection is released even when parsing or URI
      // construction throws.
      parser.close();
    }
  }

  @Override
  public Object execute() throws EOFException, URISyntaxException,
      JsonMappingException, IOException, Exception {
    return getStatusId();
  }
}
