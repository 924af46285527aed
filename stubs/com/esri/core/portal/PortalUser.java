// Stand-in for the ArcGIS runtime's com.esri.core.portal.PortalUser: the signed-in user of a
// portal as its REST "community/self" or "community/users/<name>" resource describes it.
package com.esri.core.portal;

import java.io.IOException;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Reads a user object field by field, keeping username, fullName, email, orgId and role as text
 * and skipping other fields; a null parser or a start that is not an object gives null.
 */
public class PortalUser {

	private Portal portal;
	private String username;
	private String fullName;
	private String email;
	private String orgId;
	private String role;

	public static PortalUser fromJson(JsonParser parser, Portal portal) throws IOException {
		if (parser == null) {
			return null;
		}
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		PortalUser user = new PortalUser();
		user.portal = portal;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if ("username".equals(name)) {
				user.username = parser.getText();
			} else if ("fullName".equals(name)) {
				user.fullName = parser.getText();
			} else if ("email".equals(name)) {
				user.email = parser.getText();
			} else if ("orgId".equals(name)) {
				user.orgId = parser.getText();
			} else if ("role".equals(name)) {
				user.role = parser.getText();
			} else {
				parser.skipChildren();
			}
		}
		return user;
	}

	public Portal getPortal() { return portal; }
	public String getUsername() { return username; }
	public String getFullName() { return fullName; }
	public String getEmail() { return email; }
	public String getOrgId() { return orgId; }
	public String getRole() { return role; }

	@Override
	public String toString() {
		return "PortalUser [username=" + username + "]";
	}
}
