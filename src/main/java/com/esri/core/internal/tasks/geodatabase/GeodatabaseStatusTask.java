/*
 * Polls a geodatabase job's status URL with a GET request and turns the JSON reply into a
 * GeodatabaseStatusInfo. fetchStatus() does not throw; any failure, from a malformed URL to a
 * parse error, is wrapped in a GeodatabaseStatusInfo built from the exception. The parser is
 * closed on both the success and the failure path, and execute() just returns fetchStatus().
 */
package com.esri.core.internal.tasks.geodatabase;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geodatabase.GeodatabaseStatusInfo;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;

public class GeodatabaseStatusTask extends
    ServiceTask {

  private static final long serialVersionUID = 1L;

  public GeodatabaseStatusTask(String serviceUrl, UserCredentials credentials) {
    super(null, serviceUrl, credentials);
  }

  public GeodatabaseStatusTask(String serviceUrl, UserCredentials credentials,
      TaskListener<GeodatabaseStatusInfo> taskListener) {
    super(null, serviceUrl, credentials, taskListener);
  }

  public GeodatabaseStatusInfo fetchStatus() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("f", "json");

    GeodatabaseStatusInfo result;
    String urlStr = getServiceURL();
    JsonParser parser = null;
    try {
      URL url = new URL(urlStr);
      String query = url.getQuery();
      String requestUrl = urlStr;

      // move query parameters of the status URL into the request parameters
      if (query != null && query.length() > 0) {
        String[] items = query.split("&");
        for (String strs : items) {
          // The limit of 2 keeps any '=' inside a value, and a pair without '=' maps to an empty
          // string. For a=1&b&c=x=y the params get a→1, b→"" and c→x=y, and a URL that carries its
          // own f replaces the default json.
          String[] kv = strs.split("=", 2);
          params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        int indexOfSeparator = urlStr.indexOf('?');
        requestUrl = urlStr.substring(0, indexOfSeparator);
      }

      parser = RestRequestHandler.get(requestUrl, params, getServiceCredentials());
      result = GeodatabaseStatusInfo.fromJson(parser);
      // When the reply has no update URL, the full status URL, query included, is stored so the
      // caller still has a URL to poll again.
      if (result.getUpdateUrl() == null) {
        result.setUpdateUrl(urlStr);
      }

      parser.close();
    } catch (Exception e) {
      result = new GeodatabaseStatusInfo(e);
      if (parser != null) {
        try {
          parser.close();
        } catch (Exception ignored) {
        }
      }
    }

    return result;
  }

  @Override
  public Object execute() {
    return fetchStatus();
  }
}
