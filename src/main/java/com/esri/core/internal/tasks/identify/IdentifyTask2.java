/*
 * Sends an identify request to the service's identify endpoint with a GET and returns the entries
 * of the reply's results array as an IdentifyResult array. The constructor rejects null
 * parameters, calls validate() on them and stores them as the action input. identify() then
 * streams the JSON reply, parsing each results element with IdentifyResult.fromJson and skipping
 * every other top-level field.
 */
package com.esri.core.internal.tasks.identify;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.identify.IdentifyResult;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class IdentifyTask2 extends
    ServiceTask<IdentifyResult[]> {
  private static final long serialVersionUID = 1L;

  public IdentifyTask2(IdentifyParameters2 parameters, String serviceUrl,
      UserCredentials credentials) {
    this(parameters, serviceUrl, credentials, null);
  }

  public IdentifyTask2(IdentifyParameters2 parameters, String serviceUrl,
      UserCredentials credentials, TaskListener<IdentifyResult[]> taskListener) {
    super(parameters, serviceUrl, credentials, taskListener);
    if (parameters == null)
      throw new EsriServiceException("The identify task requires input parameters");
    parameters.validate();
    setActionInput(parameters);
  }

  public IdentifyResult[] identify() throws IOException, Exception {
    List<IdentifyResult> results = new ArrayList<IdentifyResult>();

    JsonParser parser = RestRequestHandler.get(serviceURL + "/identify",
        actionInput.generateRequestParams(), getServiceCredentials());

    try {
    // A reply whose top level is not a JSON object is reported as an EsriServiceException, and the
    // finally block still closes the parser.
    if (!GeometryJsonUtils.isStartObject(parser))
      throw new EsriServiceException("Unable to parse the Identify result Response.");

    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String name = parser.getCurrentName();
      // Stepping past the field name puts the parser on its value, so skipChildren() can jump over
      // a whole nested object or array. For the results array, the inner loop then sees each
      // element's start token.
      parser.nextToken();

      if ("results".equals(name)) {
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          results.add(IdentifyResult.fromJson(parser));
        }
      } else {
        parser.skipChildren();
      }
    }

    } finally {
      parser.close();
    }
    // When the reply has no results field, an empty array is returned rather than null.
    return results.toArray(new IdentifyResult[] {});
  }

  @Override
  public IdentifyResult[] execute() throws IOException, Exception {
    return identify();
  }

}
