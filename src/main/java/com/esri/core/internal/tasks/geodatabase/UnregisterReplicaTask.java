/*
 * Posts the action input's request parameters to the service's unRegisterReplica endpoint and
 * parses the JSON reply into a GeodatabaseTaskResult. execute() delegates to unRegisterReplica(),
 * and request or parse failures propagate as exceptions rather than being folded into the result.
 */
package com.esri.core.internal.tasks.geodatabase;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GeodatabaseTaskResult;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class UnregisterReplicaTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public UnregisterReplicaTask(ActionInput actionInput, String serviceUrl,
      UserCredentials credentials) {
    super(actionInput, serviceUrl, credentials);
  }

  public UnregisterReplicaTask(ActionInput actionInput, String serviceUrl,
      UserCredentials credentials, TaskListener taskListener) {
    super(actionInput, serviceUrl, credentials, taskListener);
  }

  public GeodatabaseTaskResult unRegisterReplica() throws IOException, Exception {

    GeodatabaseTaskResult result;

    String requestUrl = getServiceURL() + "/unRegisterReplica";
    JsonParser parser = RestRequestHandler.postForm(requestUrl,
        actionInput.generateRequestParams(), false, getServiceCredentials());
    // The parser is closed in finally even when fromJson throws, and the result is returned only
    // after the response has been closed.
    try {
      result = GeodatabaseTaskResult.fromJson(parser);
    } finally {
      parser.close();
    }
    return result;
  }

  @Override
  public Object execute() throws IOException, Exception {
    return unRegisterReplica();
  }
}
