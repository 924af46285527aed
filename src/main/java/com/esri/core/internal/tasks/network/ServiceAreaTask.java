/*
 * Runs a service-area solve against a network REST service and can also fetch the service's own
 * description. The constructors pass the parameters, URL, credentials and optional listener to
 * ServiceTask. execute calls solve, which sends the parameters' generated request map to the
 * service URL with "/solveServiceArea" appended and parses the reply as a ServiceAreaResult. Both
 * request methods close their JsonParser in finally, so it is released even when parsing throws.
 */
package com.esri.core.internal.tasks.network;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.na.ServiceAreaResult;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class ServiceAreaTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public ServiceAreaTask(ServiceAreaParameters actionParameters,
                         String serviceURL,
                         UserCredentials serviceCredentials) {
    super(actionParameters, serviceURL, serviceCredentials);
  }

  public ServiceAreaTask(ServiceAreaParameters actionParameters,
                         String serviceURL,
                         UserCredentials serviceCredentials,
                         TaskListener<ServiceAreaResult> callback) {
    super(actionParameters, serviceURL, serviceCredentials, callback);
  }

  /**
   * Requests the base service URL with only f=json and parses the reply through
   * ServiceAreaParameters.fromJson.
   */
  public ServiceAreaParameters getServiceInfo() throws JsonParseException, IOException {
    ServiceAreaParameters serviceInfo = null;

    Map<String, String> params = new HashMap<String, String>();
    params.put("f", "json");
    JsonParser jp = null;
    try {
      jp = RestRequestHandler.get(serviceURL, params, getServiceCredentials());
      serviceInfo = ServiceAreaParameters.fromJson(jp);
    } finally {
      if (jp != null) {
        jp.close();
      }
    }

    return serviceInfo;
  }

  public ServiceAreaResult solve() throws JsonParseException, IOException, Exception {
    ServiceAreaResult response = null;
    JsonParser jp = null;
    try {
      // The request map is generated when solve runs, so changes made to the parameters object
      // beforehand are included. A failure in generateRequestParams propagates before any request
      // is sent.
      jp = RestRequestHandler.getStream(serviceURL + "/solveServiceArea",
                                        actionInput.generateRequestParams(),
                                        getServiceCredentials(), true);
      response = ServiceAreaResult.fromJson(jp);
    } finally {
      if (jp != null) {
        jp.close();
      }
    }
    return response;
  }

  /**
   * Delegates to solve, so the task's result is the ServiceAreaResult.
   */
  @Override
  public Object execute() throws JsonParseException, IOException, Exception {
    return solve();
  }

}
