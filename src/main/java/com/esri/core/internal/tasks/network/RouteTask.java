/*
 * Runs route requests against a network service URL, with RouteParameters as the task input,
 * following the same request pattern as the closest-facility task but with its own endpoint and
 * result type. Each method sends its parameters through RestRequestHandler and parses the JSON
 * reply. A finally block closes the parser, even when parsing throws.
 */
package com.esri.core.internal.tasks.network;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.na.NetworkDescription;
import com.esri.core.tasks.na.RouteResult;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class RouteTask extends ServiceTask {
  
  private static final long serialVersionUID = 1L;

  public RouteTask(RouteParameters parameter, String url, UserCredentials userCredentials) {
    super(parameter, url, userCredentials);
    return;
  }

  public RouteTask(RouteParameters parameter, String url, UserCredentials userCredentials,
      TaskListener<RouteResult> taskListener) {
    super(parameter, url, userCredentials, taskListener);
    return;
  }

  /**
   * Reads the service's f=json description into a RouteParameters object; this is separate from
   * the task's own input.
   */
  public RouteParameters fetchParameters() throws JsonParseException, IOException {
    Map<String, String> reqParams = new HashMap<String, String>();
    reqParams.put("f", "json");
    JsonParser jsonParser = null;
    try {
      jsonParser = RestRequestHandler.get(serviceURL, reqParams, getServiceCredentials());
      return RouteParameters.fromJson(jsonParser);
    } finally {
      if (jsonParser != null) {
        jsonParser.close();
      }
    }
  }

  public RouteResult solve() throws JsonParseException, IOException, Exception {
    JsonParser jsonParser = null;
    try {
      // The solve endpoint is the service URL plus /solve; its parameters are generated from
      // actionInput at call time, so changes made to that input beforehand are included.
      String requestURL = serviceURL+"/solve";
      Map<String, String> reqParams = actionInput.generateRequestParams();
      jsonParser = RestRequestHandler.getStream(requestURL, reqParams, getServiceCredentials(), true);
      return RouteResult.fromJson(jsonParser);
    } finally {
      if (jsonParser != null) {
        jsonParser.close();
      }
    }
  }

  /**
   * Repeats the f=json request but reads the reply as a NetworkDescription, making one round trip
   * per call.
   */
  public NetworkDescription fetchNetworkDescription() throws IOException {
    Map<String, String> reqParams = new HashMap<String, String>();
    reqParams.put("f", "json");
    JsonParser jsonParser = null;
    try {
      jsonParser = RestRequestHandler.get(serviceURL, reqParams, getServiceCredentials());
      return NetworkDescription.fromJson(jsonParser);
    } finally {
      if (jsonParser != null) {
        jsonParser.close();
      }
    }
  }

  /**
   * execute runs solve, so running the task generically returns a RouteResult.
   */
  @Override
  public Object execute() throws JsonParseException, IOException, Exception {
    return solve();
  }
}
