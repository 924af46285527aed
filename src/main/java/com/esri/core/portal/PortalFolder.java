package com.esri.core.portal;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * This is a read only object that represents a folder in the user's content
 * within an org
 * 
 */
public class PortalFolder {
	private String folderId;
	private String title;
	private String username;
	private long created;

	/**
	 * Used by fromJson, which sets the fields directly.
	 */
	PortalFolder() {
	}

	/**
	 * Creates an instance of {@code PortalFolder} object.
	 * 
	 * @param folderId
	 *            the ID of the folder
	 * @param title
	 *            the folder's title
	 * @param owner
	 *            the owner's ID
	 * @param created
	 *            the creation date
	 */
	public PortalFolder(String folderId, String title, String owner,
			long created) {
		this.folderId = folderId;
		this.title = title;
		this.username = owner;
		this.created = created;
	}

	/**
	 * Returns null unless the parser is at the start of an object. Reads "id", "title", "username"
	 * and "created"; other fields are skipped. Absent fields stay null or 0. The JSON key
	 * "username" fills the field the public constructor calls owner.
	 */
	static public PortalFolder fromJson(JsonParser parser) throws IOException {
		if (!GeometryJsonUtils.isStartObject(parser))
			return null;

		PortalFolder folder = new PortalFolder();
		parser.enable(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.getCurrentName();
			parser.nextToken(); // move to value, or
							// START_OBJECT/START_ARRAY

			if (fieldName.equals("id")) {
				folder.folderId = parser.getText();
			} else if (fieldName.equals("title")) {
				folder.title = parser.getText();
			} else if (fieldName.equals("username")) {
				folder.username = parser.getText();
			} else if (fieldName.equals("created")) {
				folder.created = parser.getLongValue();
			} else {
				parser.skipChildren(); // skip the field name and value
			}
		}

		return folder;
	}

	/**
	 * Compares the same four fields that hashCode uses, so equal folders hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PortalFolder))
			return false;
		PortalFolder other = (PortalFolder) obj;
		if (created != other.created)
			return false;
		if (folderId == null) {
			if (other.folderId != null)
				return false;
		} else if (!folderId.equals(other.folderId))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		if (username == null) {
			if (other.username != null)
				return false;
		} else if (!username.equals(other.username))
			return false;
		return true;
	}

	/**
	 * Returns the creation date.
	 * 
	 * @return the create date in milliseconds since the epoch
	 */
	public long getCreated() {
		return created;
	}

	/**
	 * Returns the ID of the folder.
	 * 
	 * @return the folder ID
	 */
	public String getFolderId() {
		return folderId;
	}

	/**
	 * Returns the title of the folder.
	 * 
	 * @return the folder title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the folder owner.
	 * 
	 * @return the user ID owning this folder
	 */
	public String getUsername() {
		return username;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit value into an int the same way Long.hashCode does.
		result = prime * result + (int) (created ^ (created >>> 32));
		result = prime * result
				+ ((folderId == null) ? 0 : folderId.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result
				+ ((username == null) ? 0 : username.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "PortalFolder [folderId=" + folderId + ", title=" + title
				+ ", username=" + username + ", created=" + created + "]";
	}

}
