/*
 * Posts GenerateGeodatabaseParameters to the service's createReplica endpoint and returns the id
 * of the job the service starts. Both constructors check the parameters with validate() and throw
 * EsriServiceException when it fails, so a task that was constructed holds parameters that passed
 * the check. execute() delegates to getStatusId(), which reads the statusUrl field of the JSON
 * reply and keeps only the last segment of its path.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GenerateGeodatabaseParameters;

import java.io.EOFException;
import java.net.URI;
import java.net.URISyntaxException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class GenerateReplicaTask extends
    ServiceTask {
  private static final long serialVersionUID = 1L;

  public GenerateReplicaTask(GenerateGeodatabaseParameters actionInput,
      String serviceUrl, UserCredentials credentials) {
    super(actionInput, serviceUrl, credentials);
    // The check runs after super() has stored the input, so a failed check throws from the
    // constructor and no task object is handed back.
    if (!actionInput.validate())
      throw new EsriServiceException(
          "At least one parameter is missing or incorrect. Note that geodatabase extent and layers parameter are required.");
  }

  public GenerateReplicaTask(GenerateGeodatabaseParameters actionInput,
      String serviceUrl, UserCredentials credentials,
      TaskListener<String> taskListener) {
    super(actionInput, serviceUrl, credentials, taskListener);
    if (!actionInput.validate())
      throw new EsriServiceException(
          "At least one parameter is missing or incorrect. Note that geodatabase extent and layers parameter are required.");
  }

  public String getStatusId() throws EOFException, URISyntaxException,
      JsonMappingException, IOException, Exception {

    String requestUrl = getServiceURL() + "/createReplica";
    JsonParser parser = RestRequestHandler.postForm(requestUrl,
        actionInput.generateRequestParams(), false, getServiceCredentials());

    try {
      // If statusUrl is missing or is not a string, id stays empty: new URI("") has an empty path,
      // which splits into one empty element, so the method returns an empty string.
      String id = "";
      JsonNode node = GeometryJsonUtils.getMapper().readTree(parser)
          .path("statusUrl");
      if (node.isTextual()) {
        id = node.getTextValue();
      }

      // the status id is the last segment of the status URL path
      URI uri = new URI(id);
      String path = uri.getPath();
      String[] items = path.split("/");
      return (items != null && items.length > 0) ? items[items.length - 1] : id;
    } finally {
      // The parser is closed in finally, so the response is released even when reading the tree or
      // building the URI throws.
      parser.close();
    }
  }

  @Override
  public Object execute() throws EOFException, URISyntaxException,
      JsonMappingException, IOException, Exception {
    return getStatusId();
  }
}
