package com.esri.core.portal;

import com.esri.core.internal.tasks.ags.PortalFetchThumbnail;
import com.esri.core.internal.tasks.ags.StringListPair;
import com.esri.core.internal.tasks.ags.PortalActionInput;
import com.esri.core.internal.tasks.ags.GroupUsersTask;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Represents a group within the portal.
 * 
 */
public class PortalGroup {
	/**
	 * Package-private so that fromJson can fill the fields. users and admins are only set by
	 * fetchAndUpdateMembership.
	 */
	String groupId;
	String title;
	String owner;
	String description;
	String snippet;
	List<String> tags;
	String thumbnail;
	long created;
	long modified;
	PortalAccess access;
	boolean invitationOnly;
	List<String> users;
	List<String> admins;
	String sortField;
	String sortOrder;
	private boolean viewOnly;

	/**
	 * Supplies the sharing URL, credentials and version flag for every request this group makes.
	 */
	final Portal portal;

	PortalGroup(Portal portal) {
		this.portal = portal;
	}

	private final String buildInfoUrl() {
		try {
			return this.portal.findSharingUrl() + "/community/groups/"
					+ this.groupId + "/info/" + this.thumbnail;
		} catch (Exception error) {
			throw new RuntimeException(error);
		}

	}

	/**
	 * Returns null unless the parser is at the start of an object. "tags" must be an array.
	 * Unknown fields are skipped. Absent fields keep their defaults: null, 0 or false.
	 */
	static public PortalGroup fromJson(JsonParser parser, Portal portal)
			throws JsonParseException, IOException {
		if (!GeometryJsonUtils.isStartObject(parser))
			return null;

		PortalGroup group = new PortalGroup(portal);
		parser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.getCurrentName();
			parser.nextToken(); // move to value, or
							// START_OBJECT/START_ARRAY

			if (fieldName.equals("id")) {
				group.groupId = parser.getText();
			} else if (fieldName.equals("title")) {
				group.title = parser.getText();
			} else if (fieldName.equals("owner")) {
				group.owner = parser.getText();
			} else if (fieldName.equals("description")) {
				group.description = parser.getText();
			} else if (fieldName.equals("snippet")) {
				group.snippet = parser.getText();
			} else if (fieldName.equals("tags")) {
				// An empty array gives an empty list. An absent key leaves tags null.
				group.tags = new ArrayList<String>();
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					String tag = parser.getText();
					group.tags.add(tag);
				}
			} else if (fieldName.equals("thumbnail")) {
				group.thumbnail = parser.getText();
			} else if (fieldName.equals("created")) {
				group.created = parser.getLongValue();
			} else if (fieldName.equals("modified")) {
				group.modified = parser.getLongValue();
			} else if (fieldName.equals("access")) {
				// Needs the portal version to map "ORGANIZATION", and may trigger sharing URL
				// discovery in the middle of parsing.
				group.access = PortalAccess.fromString(parser.getText(), portal.isPreVersion162());
			} else if (fieldName.equals("isInvitationOnly")) {
				group.invitationOnly = parser.getBooleanValue();
			} else if (fieldName.equals("sortField")) {
				group.sortField = parser.getText();
			} else if (fieldName.equals("sortOrder")) {
				group.sortOrder = parser.getText();
			} else if (fieldName.equals("isViewOnly")) {
				group.viewOnly = parser.getBooleanValue();
			} else {
				parser.skipChildren(); // skip the field name and value
			}
		}
		return group;
	}

	/**
	 * Portal does not override equals, so groups from different Portal instances are never equal.
	 * users and admins are compared, so equality changes after fetchAndUpdateMembership. viewOnly
	 * is left out here and in hashCode alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PortalGroup))
			return false;
		PortalGroup other = (PortalGroup) obj;
		if (access != other.access)
			return false;
		if (admins == null) {
			if (other.admins != null)
				return false;
		} else if (!admins.equals(other.admins))
			return false;
		if (created != other.created)
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (groupId == null) {
			if (other.groupId != null)
				return false;
		} else if (!groupId.equals(other.groupId))
			return false;
		if (invitationOnly != other.invitationOnly)
			return false;
		if (modified != other.modified)
			return false;
		if (owner == null) {
			if (other.owner != null)
				return false;
		} else if (!owner.equals(other.owner))
			return false;
		if (portal == null) {
			if (other.portal != null)
				return false;
		} else if (!portal.equals(other.portal))
			return false;
		if (snippet == null) {
			if (other.snippet != null)
				return false;
		} else if (!snippet.equals(other.snippet))
			return false;
		if (tags == null) {
			if (other.tags != null)
				return false;
		} else if (!tags.equals(other.tags))
			return false;
		if (thumbnail == null) {
			if (other.thumbnail != null)
				return false;
		} else if (!thumbnail.equals(other.thumbnail))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		if (users == null) {
			if (other.users != null)
				return false;
		} else if (!users.equals(other.users))
			return false;
		if (sortField == null) {
			if (other.sortField != null)
				return false;
		} else if (!sortField.equals(other.sortField))
			return false;
		if (sortOrder == null) {
			if (other.sortOrder != null)
				return false;
		} else if (!sortOrder.equals(other.sortOrder))
			return false;
		return true;
	}

	/**
	 * Fetches the user membership of the group and updates this
	 * {@code PortalGroup} object accordingly. Use {@linkplain
	 * PortalGroup#getUsers()} and {@linkplain PortalGroup#getAdmins()} to
	 * retrieve list of users and list of admins.
	 * 
	 * @return true if the group has an ID and its membership was requested, or
	 *         false if the group has no ID.
	 */
	public boolean fetchAndUpdateMembership() throws IOException, Exception {
		// Makes no request when the ID is null or empty.
		if (groupId == null || "".equals(groupId)) {
			return false;
		}
		PortalActionInput pai = new PortalActionInput(portal);
		GroupUsersTask task = new GroupUsersTask(pai, portal.findSharingUrl(), groupId, portal.credentials);
		StringListPair firstSecond = task.fetchGroupUsers();
		// A null result leaves any earlier lists untouched, and the method still returns true.
		if (firstSecond != null) {
			// The first list holds admins and the second holds users.
			this.admins = firstSecond.getFirst();
			this.users = firstSecond.getSecond();
		}

		return true;
	}

	/**
	 * Returns the group's thumbnail image.
	 * 
	 * @return a byte array representing the thumbnail image, or null if not
	 *         available.
	 */
	public byte[] fetchThumbnail() {
		// The literal text "null", in any case, is treated as no thumbnail.
		if (this.thumbnail == null || thumbnail.trim().length() == 0 || ("null"
				.equalsIgnoreCase(thumbnail))) {
			return null;
		}

		PortalFetchThumbnail fth = new PortalFetchThumbnail(buildInfoUrl(),
				portal.credentials);
		byte[] b = fth.execute();
		return b;
	}

	/**
	 * Returns a read-only value representing the group's access level.
	 * 
	 * @return the group's access value
	 */
	public PortalAccess getAccess() {
		return this.access;
	}

	/**
	 * Returns a read-only list of the administrative user IDs for this group,
	 * available if the {@link #fetchAndUpdateMembership()} method has been
	 * called.
	 * 
	 * @return the admin IDs
	 */
	public List<String> getAdmins() {
		return this.admins;
	}

	/**
	 * Returns a read-only creation date of this group.
	 * 
	 * @return the creation date in milliseconds
	 */
	public long getCreated() {
		return this.created;
	}

	/**
	 * Returns a read-only description of this group.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Returns a read-only id of this group.
	 * 
	 * @return the id
	 */
	public String getGroupId() {
		return this.groupId;
	}

	/**
	 * Returns a read-only value of the modification date of this group.
	 * 
	 * @return the modification date in milliseconds
	 */
	public long getModified() {
		return this.modified;
	}

	/**
	 * Returns a read-only ID specifying the owner of the group.
	 * 
	 * @return the owner ID
	 */
	public String getOwner() {
		return this.owner;
	}

	/**
	 * Returns a read-only {@code portal} parameter.
	 * 
	 * @return the {@code portal} parameter
	 */
	public Portal getPortal() {
		return this.portal;
	}

	/**
	 * Returns a read-only snippet.
	 * 
	 * @return the snippet
	 */
	public String getSnippet() {
		return this.snippet;
	}

	/**
	 * Returns a read-only string specifying the field to sort on.
	 * 
	 * @return the sort field
	 */
	public String getSortField() {
		return sortField;
	}

	/**
	 * Returns a read-only string specifying the order to sort by.
	 * 
	 * @return the sort order
	 */
	public String getSortOrder() {
		return sortOrder;
	}

	/**
	 * Returns a read-only list of tags associated with this instance of the
	 * group.
	 * 
	 * @return a list of tag strings
	 */
	public List<String> getTags() {
		return this.tags;
	}

	/**
	 * Returns a read-only relative path of the group's thumbnail image.
	 * 
	 * @return the thumbnail file name
	 */
	public String getThumbnailFileName() {
		return this.thumbnail;
	}

	/**
	 * Returns a read-only title of the group.
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Returns a read-only array of user IDs of the group members, available if
	 * the {@link #fetchAndUpdateMembership()} method has been called.
	 * 
	 * @return a list of user IDs
	 */
	public List<String> getUsers() {
		return this.users;
	}

	/**
	 * Uses the same fields as equals. Because users and admins are mutable, the hash changes after
	 * fetchAndUpdateMembership, so don't keep a group in a hash set across that call.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((access == null) ? 0 : access.hashCode());
		result = prime * result + ((admins == null) ? 0 : admins.hashCode());
		result = prime * result + (int) (created ^ (created >>> 32));
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		// Same constants as Boolean.hashCode.
		result = prime * result + (invitationOnly ? 1231 : 1237);
		result = prime * result + (int) (modified ^ (modified >>> 32));
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		// Portal does not override hashCode, so this is its identity hash.
		result = prime * result + ((portal == null) ? 0 : portal.hashCode());
		result = prime * result + ((snippet == null) ? 0 : snippet.hashCode());
		result = prime * result + ((tags == null) ? 0 : tags.hashCode());
		result = prime * result
				+ ((thumbnail == null) ? 0 : thumbnail.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result + ((users == null) ? 0 : users.hashCode());
		result = prime * result
				+ ((sortField == null) ? 0 : sortField.hashCode());
		result = prime * result
				+ ((sortOrder == null) ? 0 : sortOrder.hashCode());
		return result;
	}

	/**
	 * Answers whether membership of this group is by invitation only.
	 * 
	 * @return {@code true} if membership of this group is by invitation only,
	 *         or {@code false} otherwise.
	 */
	public boolean isInvitationOnly() {
		return invitationOnly;
	}

	/**
	 * Answers if this group is view only.
	 * 
	 * @return {@code true} if this group is view only, or {@code false} if it
	 *         is not.
	 */
	public boolean isViewOnly() {
		return viewOnly;
	}

	@Override
	public String toString() {
		return "PortalGroup [groupId=" + groupId + ", title=" + title
				+ ", owner=" + owner + ", description=" + description
				+ ", snippet=" + snippet + ", tags=" + tags + ", thumbnail="
				+ thumbnail + ", created=" + created + ", modified=" + modified
				+ ", access=" + access + ", isInvitationOnly=" + invitationOnly
				+ ", users=" + users + ", admins=" + admins + ", sortField="
				+ sortField + ", sortOrder=" + sortOrder + "]";
	}

}
