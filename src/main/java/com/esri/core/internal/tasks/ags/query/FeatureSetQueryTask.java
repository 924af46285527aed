/*
 * Sends a query for one layer to the REST endpoint and reads the JSON reply straight into a
 * FeatureSet. query builds the same URL shape as the feature result query, adding "/dynamicLayer"
 * before "/query" for dynamic layers, and passes the vertex limit from the ServiceQueryParams to
 * FeatureSet.fromJson. execute delegates to query.
 */
package com.esri.core.internal.tasks.ags.query;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureSet;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public class FeatureSetQueryTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public FeatureSetQueryTask(ServiceQueryParams actionInput, String serviceURL, UserCredentials serviceCredentials) {
    super(actionInput, serviceURL, serviceCredentials);
  }

  public FeatureSetQueryTask(ServiceQueryParams actionInput, String serviceURL, UserCredentials serviceCredentials, TaskListener<FeatureSet> listener) {
    super(actionInput, serviceURL, serviceCredentials, listener);
  }

  public FeatureSet query() throws JsonParseException, IOException, Exception{
    JsonParser jp = null;
    try {
      ServiceQueryParams params = (ServiceQueryParams)actionInput;
      jp = RestRequestHandler.getStream(serviceURL + (params.isDynamicLayer() ? "/dynamicLayer" : "") + "/query",
          actionInput.generateRequestParams(), getServiceCredentials());

      FeatureSet featureSet = FeatureSet.fromJson(jp, ((ServiceQueryParams) actionInput).getVertexLimit());
      return featureSet;
    } finally {
      // Closing in finally releases the stream whether or not FeatureSet.fromJson succeeds; the
      // null check covers a failure while opening the stream.
      if (jp != null) {
        jp.close();
      }
    }
  }

  @Override
  public Object execute() throws JsonParseException, IOException, Exception{
      return query();
  }
}
