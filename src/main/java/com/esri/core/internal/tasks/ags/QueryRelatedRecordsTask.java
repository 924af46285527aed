/*
 * Opens a streamed related-records query. queryRelatedRecords takes the map generated by
 * RelatedRecordsParameters, forces f=json and jsonStream=true, and fetches
 * serviceURL/queryRelatedRecords without a range. It returns the resulting InputStream unread and
 * open. execute delegates to it.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsParameters;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.Map;

import java.io.IOException;
public class QueryRelatedRecordsTask extends ServiceTask {
  private static final long serialVersionUID = 1L;

  public QueryRelatedRecordsTask(RelatedRecordsParameters parameters, String serviceURL, UserCredentials userCredentials){
    super(parameters, serviceURL, userCredentials);
  }

  public InputStream queryRelatedRecords() throws IOException, Exception {
    InputStream inputStream;
    Map<String, String> params = actionInput.generateRequestParams();

    // These are put after the map is generated, so they replace any f or jsonStream values from
    // the parameters. This requires generateRequestParams to return a map that can be modified.
    params.put("f", "json");
    params.put("jsonStream", "true");
    inputStream = ServiceRequest.fetchStreamWithoutRange(serviceURL + "/queryRelatedRecords", params, getServiceCredentials());
    return inputStream;
  }

  @Override
  public Object execute() throws IOException, Exception {
    return queryRelatedRecords();
  }
}
