/*
 * Runs a feature query and returns the whole JSON reply as a string. RestRequestHandler.getStream
 * opens a parser on serviceURL/query, or on serviceURL/dynamicLayer/query for dynamic layers.
 * ObjectMapper.readTree then reads the reply into a tree, and toString serializes it again. The
 * parameters are sent as generated, with no f or jsonStream added here. The parser is closed in
 * finally whether reading succeeds or fails.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
public class QueryTask extends ServiceTask {
  private static final long serialVersionUID = 1L;
  
  public QueryTask(com.esri.core.internal.tasks.ags.query.ServiceQueryParams queryParams, String serviceURL, UserCredentials userCredentials){
    super(queryParams, serviceURL, userCredentials);
  }

  public String query() throws EOFException, JsonMappingException, IOException, Exception {
    JsonParser jsonParser = null;
    try{
      com.esri.core.internal.tasks.ags.query.ServiceQueryParams query = (com.esri.core.internal.tasks.ags.query.ServiceQueryParams) actionInput;
      
      jsonParser = RestRequestHandler.getStream(serviceURL + (query.isDynamicLayer()? "/dynamicLayer" : "") + "/query", actionInput.generateRequestParams(), getServiceCredentials());
      ObjectMapper objectMapper = new ObjectMapper();
      // The entire reply is held in memory as a tree before a string is returned.
      Object node = objectMapper.readTree(jsonParser);
      return node.toString();
    }finally{
      // jsonParser stays null if getStream throws before assignment, hence the null check before
      // closing.
      if (jsonParser != null)
        jsonParser.close();
    }
  }

  @Override
  public Object execute() throws EOFException, JsonMappingException, IOException, Exception {
    return query();
  }
}
