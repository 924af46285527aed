/*
 * Holds one portal user's profile, filled field by field from a JSON object by fromJson, which
 * also keeps the Catalog used later to fetch the thumbnail. The getters return nothing useful
 * until fromJson has run. The default group and the thumbnail bytes are then worked out on first
 * request and cached in fields. The user's groups are parsed in place and linked back to this
 * user. Users sort by creation date through compare, and SortField supplies JSON field names
 * usable as sort keys.
 */
package com.esri.core.internal.catalog;

import com.esri.core.internal.io.handler.ServiceRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class User implements PageableResultType {

	private String userName;
	private String fullName;
	private String preferredView;
	private List<String> clientApps;
	private Group defaultGroup;
	private String description;
	private String email;
	private String privacy;
	private String organization;
	private Date created;
	private List<Group> groups;
	/**
	 * Supplies the base URL and the user token for the thumbnail request in getThumbnail.
	 */
	private Catalog catalog;
	/**
	 * Id read from JSON; getDefaultGroup matches it against the parsed groups to fill
	 * defaultGroup.
	 */
	private String defaultGroupId;
	private long storageUsage;
	private long storageQuota;
	private List<String> tags;
	private String thumbnail;
	/**
	 * Cache for getThumbnail; it stays null until a fetch succeeds, so a failed fetch is tried
	 * again on the next call.
	 */
	private byte[] thumbnailBytes;
	private Date modified;

	/**
	 * Empty; instances get their data only through fromJson.
	 */
	protected User() {

	}

	@Override
	public <T extends PageableResultType> int compare(T other) {

		// Orders users by creation date, oldest first; both users need a parsed created value
		// because the dates are compared directly.
		if (this.created.before(((User) other).created)) {
			return -1;
		} else if (this.created.after(((User) other).created)) {
			return 1;
		}
		return 0;
	}

	@Override
	public boolean fromJson(JsonParser jp, Filter filter, Catalog catalog) {

		this.catalog = catalog;

		try {

			// Expects the parser just inside the user object: each pass reads a field name, steps
			// to its value, and the loop ends at the object's closing brace.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String currentName = jp.getCurrentName();
				jp.nextToken();

				if (currentName.equals("username")) {
					userName = jp.getText();
				} else if (currentName.equals("fullName")) {
					fullName = jp.getText();
				} else if (currentName.equals("preferredView")) {
					preferredView = jp.getText();
				} else if (currentName.equals("clientApps")) {
					// The value is one comma-separated string; StringTokenizer drops empty pieces,
					// so "a,,b" becomes [a, b].
					String value = jp.getText();
					clientApps = new ArrayList<String>();
					StringTokenizer st = new StringTokenizer(value, ",");
					while (st.hasMoreTokens()) {
						clientApps.add(st.nextToken());
					}
				} else if (currentName.equals("defaultGroupId")) {
					defaultGroupId = jp.getText();
				} else if (currentName.equals("description")) {
					description = jp.getText();
				} else if (currentName.equals("email")) {
					email = jp.getText();
				} else if (currentName.equals("privacy")) {
					privacy = jp.getText();
				} else if (currentName.equals("storageUsage")) {
					storageUsage = jp.getLongValue();
				} else if (currentName.equals("storageQuota")) {
					storageQuota = jp.getLongValue();
				} else if (currentName.equals("organization")) {
					organization = jp.getText();
				} else if (currentName.equals("tags")) {
					tags = new ArrayList<String>();
					// The value token is START_ARRAY, so each nextToken here lands on the next
					// element until the array closes.
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						tags.add(jp.getText());
					}
				} else if (currentName.equals("thumbnail")) {
					thumbnail = jp.getText();
				} else if (currentName.equals("created")) {
					// The value is milliseconds since the epoch.
					created = new Date(jp.getLongValue());
				} else if (currentName.equals("modified")) {
					modified = new Date(jp.getLongValue());
				} else if (currentName.equals("groups")) {
					// The list is created only once, so a repeated groups field appends to it
					// instead of replacing it.
					if (groups == null) {
						groups = new ArrayList<Group>();
					}
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						Group tmp = new Group();
						// Each group reads its own object from the shared parser, gets no filter,
						// and is then linked to this user.
						tmp.fromJson(jp, null, catalog);
						tmp.testAndSetOwner(this);
						groups.add(tmp);
					}
				} else {
					// Unknown fields are logged and their whole value is skipped, so nested
					// objects or arrays do not throw the loop off.
					System.err.println("Skipping " + currentName);
					jp.skipChildren();
				}
			}
		} catch (Exception ex) {
			// A failure stops reading at that point; fields read so far stay set, and the method
			// still returns true.
			ex.printStackTrace();
		}

		return true;
	}

	public List<String> getClientApps() {
		return clientApps;
	}

	public Date getCreated() {
		return created;
	}

	public Group getDefaultGroup() {

		// Found once in groups and cached; with several matches the last one wins, and with none
		// the result stays null and the search runs again on later calls.
		if (defaultGroup == null) {
			if (groups != null && groups.size() > 0) {
				for (Group group : groups) {
					if (group.getId().equals(defaultGroupId)) {
						defaultGroup = group;
					}
				}
			}
		}

		return defaultGroup;
	}

	public String getDescription() {
		return description;
	}

	public String getEmail() {
		return email;
	}

	public String getFullName() {
		return fullName;
	}

	public List<Group> getGroups() {
		return groups;
	}

	public Date getModifiedDate() {
		return modified;

	}

	public String getOrganization() {
		return organization;
	}

	public String getPreferredView() {
		return preferredView;
	}

	public String getPrivacy() {
		return privacy;
	}

	public long getStorageQuota() {
		return storageQuota;
	}

	public long getStorageUsage() {
		return storageUsage;
	}

	public List<String> getTags() {
		return tags;
	}

	public byte[] getThumbnail() {

		try {

			if (thumbnailBytes == null) {
				// The path joins the catalog base URL, the user name and the thumbnail file name
				// read from JSON.
				String url = catalog.getUrl() + "/sharing/community/users/" + userName + "/info/" + thumbnail;
				Map<String, String> map = new HashMap<String, String>();
				// The catalog's user token, when present, is sent as the token request parameter.
				if (catalog.getUserToken() != null) {
					map = new HashMap<String, String>();
					map.put("token", catalog.getUserToken());
				}
				thumbnailBytes = ServiceRequest.fetchBytes(url, map);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return thumbnailBytes;
	}

	public String getUserName() {
		return userName;
	}

public enum SortField {
   
   /**
    * toString gives the JSON field name, matching the keys that fromJson reads.
    */
   USER_NAME {
      public String toString() {
         return "username";
      }
   }, 

   CREATED {
      public String toString() {
         return "created";
      }
   };
   
   private SortField() {
   }
}
}
