/*
 * Lists a portal group's members. The constructor builds the group's users endpoint, and
 * fetchGroupUsers sends the portal input's parameters there, streaming the JSON reply and sorting
 * names into admins and ordinary users. execute returns the same StringListPair.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class GroupUsersTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  public GroupUsersTask(PortalActionInput actionInput, String portalURL, String groupId, 
      UserCredentials credentials) {
    this(actionInput, portalURL, groupId, credentials, null);
  }

  public GroupUsersTask(PortalActionInput actionInput, String portalURL, String groupId, 
      UserCredentials credentials, TaskListener<StringListPair> callback) {
    // For portal URL P and group id g, the request goes to P/community/groups/g/users.
    super(actionInput, portalURL + "/community/groups/" + groupId + "/users", credentials, callback);
  }

  public StringListPair fetchGroupUsers() throws IOException, Exception {
    List<String> users = new ArrayList<String>();
    List<String> admins = new ArrayList<String>();
    JsonParser parser = RestRequestHandler.get(serviceURL, getActionInput().generateRequestParams(),
        this.getServiceCredentials());

    // A reply that is not a JSON object yields a pair of empty lists rather than an error.
    if (GeometryJsonUtils.isStartObject(parser)) {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String param = parser.getCurrentName();
        parser.nextToken();
        // Each of these two keys is read as an array of strings, and every element's text is added
        // in server order.
        if (param.equals("users")) {
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            users.add(parser.getText());
          }
        } else if (param.equals("admins")) {
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            admins.add(parser.getText());
          }
        } else {
          // Any other key's value, scalar or nested, is skipped whole so the loop stays on
          // top-level names.
          parser.skipChildren();
        }
      }
    }
    // Admins are passed first, then users.
    return new StringListPair(admins, users);
  }

  @Override
  public Object execute() throws IOException, Exception {
    return fetchGroupUsers();
  }
}
