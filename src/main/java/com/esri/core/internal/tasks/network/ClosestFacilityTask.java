/*
 * Runs closest-facility requests against a network service URL, with ClosestFacilityParameters as
 * the task input. Each method builds request parameters, sends them through RestRequestHandler and
 * reads the JSON reply with a matching fromJson. A finally block closes the parser whether parsing
 * succeeds or throws, and execute simply runs solve.
 */
package com.esri.core.internal.tasks.network;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.na.ClosestFacilityResult;
import com.esri.core.tasks.na.NetworkDescription;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class ClosestFacilityTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public ClosestFacilityTask(ClosestFacilityParameters parameter, 
      String url, UserCredentials userCredentials) {
    super(parameter, url, userCredentials);
    return;
  }

  public ClosestFacilityTask(ClosestFacilityParameters parameter, 
      String url,
      UserCredentials userCredentials,
      TaskListener<ClosestFacilityResult> taskListener) {
    super(parameter, url, userCredentials, taskListener);
    return;
  }

  /**
   * Turns the service's f=json description into a parameters object through
   * ClosestFacilityParameters.fromJson; this is separate from the task's own input.
   */
  public ClosestFacilityParameters fetchParameters() throws JsonParseException, IOException {
    Map<String, String> reqParams = new HashMap<String, String>();
    reqParams.put("f", "json");
    JsonParser jsonParser = null;
    try {
      jsonParser = RestRequestHandler.get(serviceURL, reqParams, getServiceCredentials());
      return ClosestFacilityParameters.fromJson(jsonParser);
    } finally {
      if (jsonParser != null) {
        jsonParser.close();
      }
    }
  }

  public ClosestFacilityResult solve() throws JsonParseException, IOException, Exception {
    JsonParser jsonParser = null;
    try {
      // The solve endpoint is the service URL with /solveClosestFacility appended. Its parameters
      // are generated from the task's actionInput at call time, so changes made to that input
      // before solve are what get sent.
      String requestURL = serviceURL+"/solveClosestFacility";
      Map<String, String> reqParams = actionInput.generateRequestParams();
      jsonParser = RestRequestHandler.getStream(requestURL, reqParams, getServiceCredentials(), true);
      return ClosestFacilityResult.fromJson(jsonParser);
    } finally {
      if (jsonParser != null) {
        jsonParser.close();
      }
    }
  }

  /**
   * Sends the same f=json request as fetchParameters but reads the reply as a NetworkDescription,
   * so each call makes its own round trip.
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
   * The generic task entry point returns the closest-facility result from solve.
   */
  @Override
  public Object execute() throws JsonParseException, IOException, Exception {
    return solve();
  }
  
}
