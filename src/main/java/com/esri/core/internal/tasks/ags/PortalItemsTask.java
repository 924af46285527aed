/*
 * Retrieves portal items. The portal input's parameters go to the given URL and the JSON reply is
 * streamed. Each element of its items array becomes a PortalItem bound to the input's portal;
 * execute returns the same list.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class PortalItemsTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public PortalItemsTask(PortalActionInput actionInput, String serviceURL, UserCredentials credentials) {
    super(actionInput, serviceURL, credentials);
  }

  public PortalItemsTask(PortalActionInput actionInput, String serviceURL, UserCredentials credentials, 
      TaskListener<List<PortalItem>> callback) {
    super(actionInput, serviceURL, credentials, callback);
  }

  public List<PortalItem> fetchPortalItems() throws IOException, Exception {
    JsonParser parser;
    List<PortalItem> portalItems = new ArrayList<PortalItem>();
    parser = RestRequestHandler.get(serviceURL, getActionInput().generateRequestParams(),
        this.getServiceCredentials());
    
    // A reply that is not a JSON object returns null, whereas an object without items returns an
    // empty list, so callers must handle both.
    if (!GeometryJsonUtils.isStartObject(parser)) {
      portalItems = null;
    } else {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String param = parser.getCurrentName();
        parser.nextToken();
        if (param.equals("items")) {
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            // The cast holds because both constructors accept only a PortalActionInput. Each item
            // is parsed in place as the array is walked.
            portalItems.add(PortalItem.fromJson(parser, ((PortalActionInput) getActionInput()).portal));
          }
        } else {
          // Other top-level keys, including nested values, are skipped whole.
          parser.skipChildren();
        }
      }
    }
    return portalItems;
  }
  
  @Override
  public Object execute() throws IOException, Exception {
    return fetchPortalItems();
  }
}
