/*
 * Opens a streamed feature query and returns the raw InputStream for the caller to read.
 * queryStream takes the ServiceQueryParams map, forces f=json and jsonStream=true, and fetches the
 * query endpoint without a range. When isDynamicLayer is true the path becomes
 * serviceURL/dynamicLayer/query. execute delegates to queryStream.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.Map;

import java.io.IOException;
public class QueryStreamTask extends ServiceTask {
  private static final long serialVersionUID = 1L;

  public QueryStreamTask(com.esri.core.internal.tasks.ags.query.ServiceQueryParams queryParams, String serviceURL, UserCredentials userCredentials){
    super(queryParams, serviceURL, userCredentials);
  }

  public InputStream queryStream() throws IOException, Exception {
    InputStream inputStream;
    try {
      // The cast relies on actionInput being the ServiceQueryParams that the constructor received.
      com.esri.core.internal.tasks.ags.query.ServiceQueryParams query = (com.esri.core.internal.tasks.ags.query.ServiceQueryParams) actionInput;
      Map<String, String> params = actionInput.generateRequestParams();

      params.put("f", "json");
      params.put("jsonStream", "true");
      // The stream is returned open; nothing in this method reads or closes it.
      inputStream = ServiceRequest.fetchStreamWithoutRange(serviceURL + (query.isDynamicLayer()? "/dynamicLayer" : "") + "/query", params, getServiceCredentials());
    } finally{
    }
    return inputStream;
  }

  @Override
  public Object execute() throws IOException, Exception {
    return queryStream();
  }
}
