/*
 * Holds the metadata of one portal item and fetches the item's content from the portal it came
 * from. fromJson fills a new item from the item's JSON object. The fetch methods then use itemId,
 * thumbnail and the stored portal's sharing URL and credentials to build one task each, and return
 * that task's result. fetchItem is the static path that asks a portal for an item by id. equals
 * and hashCode use the same eighteen fields and leave out extent, spatialReference, portal, url
 * and typeKeywords.
 */
package com.esri.core.portal;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.PortalFetchThumbnail;
import com.esri.core.internal.tasks.ags.PortalItemCommentsTask;
import com.esri.core.internal.tasks.ags.PortalItemDataTask;
import com.esri.core.internal.tasks.ags.PortalItemTask;
import com.esri.core.internal.tasks.ags.PortalActionInput;
import com.esri.core.internal.tasks.ags.PortalRelatedItemsTask;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonParser.Feature;
import org.codehaus.jackson.JsonStreamContext;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * This class represents a portal item.
 */
public class PortalItem {

	String				itemId;
	String				owner;
	/**
	 * Set from either the created or the uploaded key in the JSON, so whichever of the two comes
	 * later in the object decides the value.
	 */
	long				created;
	long				modified;
	String				name;
	String				title;
	/**
	 * Null when the JSON type string matches no PortalItemType display text.
	 */
	PortalItemType		type;
	String				description;
	List<String>		tags;
	String				snippet;
	/**
	 * The thumbnail's file name, not a URL; fetchThumbnail treats null, blank or "null" as no
	 * thumbnail.
	 */
	String				thumbnail;
	Envelope			extent;
	SpatialReference	spatialReference;
	/**
	 * Filled from the JSON key accessInformation, not from a key named credits.
	 */
	String				credits;
	String				licenseInfo;
	int					numComments;
	int					numRatings;
	float				avgRating;
	int					numViews;
	PortalAccess		access;
	String				url;
	List<String>		typeKeywords;
	/**
	 * Supplies the sharing URL and credentials for every fetch; it is set only by the constructor
	 * and nulled by clear().
	 */
	Portal				portal;

	/**
	 * Sets only the portal; every other field keeps its default until fromJson fills it.
	 */
	PortalItem(Portal portal) {
		this.portal = portal;
	}

	/**
	 * Builds <sharing URL>/content/items/<itemId>/info/<thumbnail>. For id "abc" and thumbnail
	 * "t.png" the result ends in /content/items/abc/info/t.png. A findSharingUrl failure is
	 * rethrown with its cause.
	 */
	private final String buildThumbnailUrl() {
		String imgurl = null;
		try {
			imgurl = portal.findSharingUrl() + "/content/items/" + this.itemId + "/info/" + this.thumbnail;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return imgurl;

	}

	/**
	 * The task gets the portal's sharing URL and credentials, and its fetchItem result is returned
	 * as is; failures from findSharingUrl or the task propagate to the caller.
	 */
	public static PortalItem fetchItem(Portal portal, String itemId) throws IOException, Exception {
		PortalActionInput input = new PortalActionInput(portal);
		PortalItemTask task = new PortalItemTask(input, portal.findSharingUrl(), itemId, portal.credentials);
		return task.fetchItem();
	}

	/**
	 * Returns null without reading anything when the parser is not at an object start. Otherwise
	 * each loop pass reads a field name, moves one token onto its value and stores that value. The
	 * loop ends with the parser on the object's own END_OBJECT, because nested values are consumed
	 * inside the branches.
	 */
	public static PortalItem fromJson(JsonParser jsonParser, Portal portal) throws IOException {
		PortalItem item = null;
		if (GeometryJsonUtils.isStartObject(jsonParser)) {
			item = new PortalItem(portal);
			// Lets strings hold raw control characters such as line breaks, and lets NaN or
			// Infinity appear where numbers are expected.
			jsonParser.enable(Feature.ALLOW_UNQUOTED_CONTROL_CHARS);
			jsonParser.enable(Feature.ALLOW_NON_NUMERIC_NUMBERS);

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String fName = jsonParser.getCurrentName();

				jsonParser.nextToken();

				if (fName.equals("accessInformation")) {
					item.credits = jsonParser.getText();
				} else if (fName.equals("avgRating")) {
					item.avgRating = jsonParser.getFloatValue();
				} else if (fName.equals("description")) {
					item.description = jsonParser.getText();
				} else if (fName.equals("extent")) {
					// A JSON null value reads as the text "null" and leaves extent null; an array
					// start reads as "[" and goes on to the coordinate parse.
					String value = jsonParser.getText();
					if (value.equals("null")) {
						item.extent = null;
					} else {

						// This is the item object's context, saved so that the error path can skip
						// tokens until the parser is back at this level.
						JsonStreamContext itemContext = jsonParser.getParsingContext().getParent();
						jsonParser.nextToken();

						// the extent is given as [[xmin, ymin], [xmax, ymax]]
						try {

							double xmin;
							double ymin;
							double xmax;
							double ymax;
							// Steps through both inner arrays token by token and ends on the outer
							// END_ARRAY, so the next loop pass starts at the following field name.
							// For [[1,2],[3,4]] the item gets Envelope(1, 2, 3, 4). An empty outer
							// array leaves extent unset, because the token after "[" is then
							// END_ARRAY.
							if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
								jsonParser.nextToken();
								xmin = jsonParser.getDoubleValue();
								jsonParser.nextToken();
								ymin = jsonParser.getDoubleValue();
								jsonParser.nextToken();
								jsonParser.nextToken();
								jsonParser.nextToken();
								xmax = jsonParser.getDoubleValue();
								jsonParser.nextToken();
								ymax = jsonParser.getDoubleValue();
								jsonParser.nextToken();
								jsonParser.nextToken();
								item.extent = new Envelope(xmin, ymin, xmax, ymax);
							}

						} catch (JsonParseException e) {
							// a malformed extent is reported and skipped
							System.err.println("Error occurred while parsing the extent field of this Item : " + item.itemId);
							// Stops when the parsing context is the saved item context again, or
							// when the input runs out.
							while (jsonParser.getParsingContext() != itemContext && jsonParser.nextToken() != null) {
								// move past the rest of the extent array
							}
						}

					}

				} else if (fName.equals("id")) {
					item.itemId = jsonParser.getText();
				} else if (fName.equals("modified")) {
					item.modified = jsonParser.getLongValue();
				} else if (fName.equals("name")) {
					item.name = jsonParser.getText();
				} else if (fName.equals("numComments")) {
					item.numComments = jsonParser.getIntValue();
				} else if (fName.equals("numRatings")) {
					item.numRatings = jsonParser.getIntValue();
				} else if (fName.equals("numViews")) {
					item.numViews = jsonParser.getIntValue();
				} else if (fName.equals("owner")) {
					item.owner = jsonParser.getText();
				} else if (fName.equals("snippet")) {
					item.snippet = jsonParser.getText();
				} else if (fName.equals("spatialReference")) {
					// The token's text is used whether the token is a number or a string, so both
					// 4326 and "4326" reach SpatialReference.create(4326).
					String srString = jsonParser.getText();
					if (srString == null || "null".equals(srString)) {
						item.spatialReference = null;
					} else {
						try {
							int wkid = Integer.parseInt(srString);
							item.spatialReference = SpatialReference.create(wkid);
						} catch (NumberFormatException e) {
							// not an integer; may be a WKT string.
							try {

								// Any text that is not an integer is passed to create as a string.
								// If that throws, a message is printed and spatialReference stays
								// null.
								item.spatialReference = SpatialReference.create(jsonParser.getText());
							} catch (Exception ex) {
								System.err.println("Unable to construct spatial reference from " + jsonParser.getText());
							}
						}
					}
				} else if (fName.equals("tags")) {
					// Expects an array and adds each element's text in order until END_ARRAY.
					item.tags = new ArrayList<String>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						item.tags.add(jsonParser.getText());
					}
				} else if (fName.equals("thumbnail")) {
					item.thumbnail = jsonParser.getText();

				} else if (fName.equals("title")) {
					item.title = jsonParser.getText();
				} else if (fName.equals("type")) {
					// Matched on display text: "Web Map" gives WEBMAP, and unknown text gives
					// null.
					item.type = PortalItemType.fromDisplayName(jsonParser.getText());
				} else if (fName.equals("created")) {
					item.created = jsonParser.getLongValue();
				} else if (fName.equals("uploaded")) {
					item.created = jsonParser.getLongValue();
				} else if (fName.equals("access")) {
					// Reads the portal's version flag, so the portal argument must be non-null
					// whenever an access key is present.
					item.access = PortalAccess.fromString(jsonParser.getText(), portal.isPreVersion162());
				} else if (fName.equals("url")) {
					item.url = jsonParser.getText();
				} else if (fName.equals("licenseInfo")) {
					item.licenseInfo = jsonParser.getText();
				} else if (fName.equals("typeKeywords")) {
					item.typeKeywords = new ArrayList<String>();
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						item.typeKeywords.add(jsonParser.getText());
					}
				} else {
					// Skips a nested object or array entirely; a scalar value needs no skipping,
					// and the next pass reads the following name.
					jsonParser.skipChildren();
				}

			}
		}
		return item;
	}

	/**
	 * Package-private; url has no public getter and is left out of equals, hashCode, toString and
	 * clear.
	 */
	String getUrl() {
		return url;
	}

	/**
	 * Returns null without sending any request when itemId is null or empty. The relationship type
	 * is always set on the input, but the direction is set only when one is given.
	 */
	List<PortalItem> fetchRelatedItems(PortalRelationshipType type, PortalRelationshipDirection direction) throws IOException, Exception {
		List<PortalItem> items = null;
		if (itemId == null || "".equals(itemId)) {
			return items;
		}

		PortalActionInput actionInput = new PortalActionInput(portal);
		actionInput.setRelationshipType(type);
		if (direction != null) {
			actionInput.setDirection(direction);
		}

		PortalRelatedItemsTask task = new PortalRelatedItemsTask(actionInput, portal.findSharingUrl(), itemId, portal.credentials);
		items = task.fetchRelatedItems();
		return items;

	}

	/**
	 * Nulls most object fields, portal included. It leaves created, modified, the counts,
	 * avgRating, thumbnail, url and typeKeywords as they were.
	 */
	public void clear() {
		access = null;
		credits = null;
		description = null;
		extent = null;
		itemId = null;
		licenseInfo = null;
		name = null;
		owner = null;
		portal = null;
		snippet = null;
		spatialReference = null;
		tags = null;
		title = null;
		type = null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PortalItem))
			return false;
		PortalItem other = (PortalItem) obj;
		if (access != other.access)
			return false;
		if (credits == null) {
			if (other.credits != null)
				return false;
		} else if (!credits.equals(other.credits))
			return false;
		if (Float.floatToIntBits(avgRating) != Float.floatToIntBits(other.avgRating))
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (itemId == null) {
			if (other.itemId != null)
				return false;
		} else if (!itemId.equals(other.itemId))
			return false;
		if (licenseInfo == null) {
			if (other.licenseInfo != null)
				return false;
		} else if (!licenseInfo.equals(other.licenseInfo))
			return false;
		if (modified != other.modified)
			return false;

		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (numComments != other.numComments)
			return false;
		if (numRatings != other.numRatings)
			return false;
		if (numViews != other.numViews)
			return false;
		if (owner == null) {
			if (other.owner != null)
				return false;
		} else if (!owner.equals(other.owner))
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
		if (type != other.type)
			return false;
		if (created != other.created)
			return false;
		return true;
	}

	/**
	 * Returns null without a request when itemId is null or empty; otherwise returns the task's
	 * list of comments for this item.
	 */
	public List<PortalItemComment> fetchComments() throws IOException, Exception {
		List<PortalItemComment> comments = null;
		if (itemId == null || "".equals(itemId)) {
			return comments;
		}

		PortalActionInput actionInput = new PortalActionInput(portal);
		PortalItemCommentsTask task = new PortalItemCommentsTask(actionInput, portal.findSharingUrl(), itemId, portal.credentials);
		comments = task.fetchComments();
		return comments;
	}

	/**
	 * Sends the request with whatever itemId holds and returns the task's stream of the item's
	 * data.
	 */
	public InputStream fetchData() throws IOException, Exception {
		PortalActionInput actionInput = new PortalActionInput(portal);
		PortalItemDataTask task = new PortalItemDataTask(actionInput, portal.findSharingUrl(), itemId, portal.credentials);
		return task.fetchDataStream();

	}

	/**
	 * Returns null without a request when thumbnail is null, blank after trimming, or "null" in
	 * any letter case such as "NULL". Otherwise it fetches from the URL built by
	 * buildThumbnailUrl, and that method's RuntimeException passes through.
	 */
	public byte[] fetchThumbnail() {
		byte[] data = null;
		if (this.thumbnail == null || this.thumbnail.trim().length() == 0 || "null".equalsIgnoreCase(this.thumbnail)) {
			return data;
		}

		PortalFetchThumbnail task = new PortalFetchThumbnail(buildThumbnailUrl(), portal.credentials);
		return task.execute();
	}

	public PortalAccess getAccess() {
		return access;
	}

	public float getAvgRating() {
		return avgRating;
	}

	public long getCreated() {
		return created;
	}

	public String getCredits() {
		return credits;
	}

	public String getDescription() {
		return description;
	}

	public Envelope getExtent() {
		return extent;
	}

	public String getItemId() {
		return itemId;
	}

	public String getLicenseInfo() {
		return licenseInfo;
	}

	public long getModified() {
		return modified;
	}

	public String getName() {
		return name;
	}

	public int getNumComments() {
		return numComments;
	}

	public int getNumRatings() {
		return numRatings;
	}

	public int getNumViews() {
		return numViews;
	}

	public String getOwner() {
		return owner;
	}

	public Portal getPortal() {
		return portal;
	}

	public String getSnippet() {
		return snippet;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public List<String> getTags() {
		return tags;
	}

	/**
	 * Returns the stored file name only; buildThumbnailUrl produces the full address.
	 */
	public String getThumbnailFileName() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public PortalItemType getType() {
		return type;
	}

	public List<String> getTypeKeywords() {
		return typeKeywords;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((access == null) ? 0 : access.hashCode());
		result = prime * result + ((credits == null) ? 0 : credits.hashCode());
		result = prime * result + Float.floatToIntBits(avgRating);
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((itemId == null) ? 0 : itemId.hashCode());
		result = prime * result + ((licenseInfo == null) ? 0 : licenseInfo.hashCode());
		result = prime * result + (int) (modified ^ (modified >>> 32));
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + numComments;
		result = prime * result + numRatings;
		result = prime * result + numViews;
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		result = prime * result + ((snippet == null) ? 0 : snippet.hashCode());
		result = prime * result + ((tags == null) ? 0 : tags.hashCode());
		result = prime * result + ((thumbnail == null) ? 0 : thumbnail.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + (int) (created ^ (created >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "PortalItem [itemId=" + itemId + ", owner=" + owner + ", created=" + created + ", modified=" + modified + ", name=" + name + ", title=" + title + ", type=" + type + ", description=" + description + ", tags=" + tags + ", snippet=" + snippet + ", thumbnail=" + thumbnail
			+ ", extent=" + extent + ", spatialReference=" + spatialReference + ", credits=" + credits + ", licenseInfo=" + licenseInfo + ", numComments=" + numComments + ", numRatings=" + numRatings + ", avgRating=" + avgRating + ", numViews=" + numViews + ", access=" + access + "]";
	}

}
