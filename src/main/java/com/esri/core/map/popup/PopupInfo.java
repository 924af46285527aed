package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.Graphic;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * This class represents a popup information. Popup information represents the
 * content to display field attribute values in a popup.
 * 
 */
public class PopupInfo {
	protected String title;
	protected String description;
	/**
	 * Keyed by field name; insertion order is kept and is the order toJson writes the field infos.
	 */
	protected LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
	protected double minScale;
	boolean showAttachments;
	/**
	 * getMediaInfos returns this array itself, so changes made through it reach this object.
	 */
	private PopupMediaInfo[] mediaInfos;
	AttachmentInfo[] attachmentInfos;
	double maxScale;

	public PopupInfo() {
		super();
	}

	/**
	 * Creates a PopupInfo object from the provided graphic. Each attribute
	 * name is used as both field name and label.
	 * 
	 * @param graphic
	 */
	public PopupInfo(Graphic graphic) {
		super();
		// A null graphic leaves fieldInfos empty.
		if (null != graphic) {
			LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
			for (String attrName : graphic.getAttributeNames()) {
				PopupFieldInfo popupFieldInfo = new PopupFieldInfo();
				popupFieldInfo.setFieldName(attrName);
				String defaultLabel = attrName;
				popupFieldInfo.setLabel(defaultLabel);
				// Each attribute name serves as map key, field name and label.
				fieldInfos.put(attrName, popupFieldInfo);
			}
			setFieldInfos(fieldInfos);
		}
	}

	/**
	 * Create a PopupInfo object from another PopupInfo object.
	 * 
	 * @param popupInfo
	 */
	public PopupInfo(PopupInfo popupInfo) {
		// Copies the field info map but shares the PopupFieldInfo objects and the media and
		// attachment arrays with the source; a null popupInfo throws NullPointerException.
		this.title = popupInfo.title;
		this.description = popupInfo.description;
		this.fieldInfos.putAll(popupInfo.getFieldInfos());
		this.minScale = popupInfo.minScale;
		this.showAttachments = popupInfo.showAttachments;
		this.maxScale = popupInfo.maxScale;
		this.mediaInfos = popupInfo.mediaInfos;
		this.attachmentInfos = popupInfo.attachmentInfos;
	}

	/**
	 * Get and print just the first up to limit elements in the collection.
	 * 
	 * @param collection
	 * @param limit
	 * @return
	 */
	private String toLimitedString(Collection<?> collection, int limit) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		Iterator<?> iter = collection.iterator();
		// Stops after limit entries even if more remain: with limit 3 and five entries only the
		// first three print, as "[a, b, c]".
		for (int ii = 0; iter.hasNext() && ii < limit; ii++) {
			if (ii > 0) {
				sb.append(", ");
			}
			sb.append(iter.next());
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Creates a PopupInfo from the properties provided in a JsonParser.
	 * 
	 * @param parser
	 *            JsonParser for a PopupInfo.
	 * @return
	 * @throws JsonParseException
	 */
	public static PopupInfo fromJson(JsonParser parser)
			throws JsonParseException, IOException {
		// The parser must be at the start of an object; anything else throws EsriServiceException.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}
		PopupInfo info = new PopupInfo();

		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			JsonToken value = parser.nextToken();

			if ("title".equals(name)) {
				info.setTitle(value == JsonToken.VALUE_NULL ? null : parser.getText());
			} else if ("description".equals(name)) {
				info.setDescription(value == JsonToken.VALUE_NULL ? null : parser.getText());
			} else if ("fieldInfos".equals(name)) {
				if (!value.equals(JsonToken.VALUE_NULL)) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						PopupFieldInfo fieldInfo = PopupFieldInfo
								.fromJson(parser);
						// A repeated fieldName replaces the earlier entry but keeps its original
						// position, and a field info without fieldName is stored under a null key.
						info.fieldInfos.put(fieldInfo.getFieldName(), fieldInfo);
					}
				}
			} else if ("showAttachments".equals(name)) {
				info.showAttachments = parser.getBooleanValue();
			} else if ("mediaInfos".equals(name)) {
				// The parsed array replaces any media infos already set.
				if (!value.equals(JsonToken.VALUE_NULL)) {
					List<PopupMediaInfo> mediaInfos = new ArrayList<PopupMediaInfo>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						PopupMediaInfo mediaInfo = PopupMediaInfo.fromJson(parser);
						mediaInfos.add(mediaInfo);
					}
					info.setMediaInfos(mediaInfos.toArray(new PopupMediaInfo[0]));
				}
			} else {
				// skip
				parser.skipChildren();
			}
		}
		return info;
	}

	/**
	 * The description for the popup.
	 * 
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the PopupFieldInfo for the specified field name, if exists.
	 * 
	 * @param fieldName
	 * @return
	 */
	public PopupFieldInfo getFieldInfo(String fieldName) {

		PopupFieldInfo info = fieldInfos.get(fieldName);

		return info;
	}

	/**
	 * The configuration information for how each attribute field's value will
	 * be displayed in the popup.
	 * 
	 * @return
	 */
	public Map<String, PopupFieldInfo> getFieldInfos() {
		// Returns a copy, so adding or removing entries in the result leaves this map unchanged;
		// the PopupFieldInfo objects are shared.
		return new LinkedHashMap<String, PopupFieldInfo>(fieldInfos);
	}

	/**
	 * The maximum scale at which this popup info is valid to use.
	 * 
	 * @return the maxScale
	 */
	public double getMaxScale() {
		return maxScale;
	}

	/**
	 * The media information for the popup.
	 * 
	 * @return
	 */
	public PopupMediaInfo[] getMediaInfos() {
		return mediaInfos;
	}

	/**
	 * The minimum scale at which this popup info is valid to use.
	 * 
	 * @return
	 */
	public double getMinScale() {
		return minScale;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * whether to show attachments.
	 * 
	 * @return
	 */
	public boolean isShowAttachments() {
		return showAttachments;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Adds the given PopupFieldInfos.
	 * 
	 * @param fieldInfo
	 */
	public void setFieldInfos(Map<String, PopupFieldInfo> fieldInfo) {
		// Merges into the existing map: new keys are added, matching keys replaced, and nothing is
		// removed.
		this.fieldInfos.putAll(fieldInfo);
	}

	/**
	 * The maximum scale at which this popup info is valid to use.
	 * 
	 * @param maxScale
	 *            the maxScale to set
	 */
	public void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
	}

	/**
	 * Sets the PopupMediaInfos.
	 * 
	 * @param mediaInfo
	 */
	public void setMediaInfos(PopupMediaInfo[] mediaInfo) {
		this.mediaInfos = mediaInfo;
	}

	/**
	 * The minimum scale at which this popup info is valid to use.
	 * 
	 * @param minScale
	 */
	public void setMinScale(double minScale) {
		this.minScale = minScale;
	}

	/**
	 * whether to show attachments.
	 * 
	 * @param showAttachments
	 */
	public void setShowAttachments(boolean showAttachments) {
		this.showAttachments = showAttachments;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the json representation of the PopupInfo.
	 * 
	 * @return
	 */
	public String toJson() throws IOException {

		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
		jsonGen.writeStartObject();

		if (title != null) {
			jsonGen.writeStringField("title", title);
		}
		if (null != description) {
			jsonGen.writeStringField("description", description);
		}

		// fieldInfos is never null here, so the key is always written, as an empty array when
		// there are no entries.
		if (null != fieldInfos) {
			jsonGen.writeArrayFieldStart("fieldInfos");
			for (PopupFieldInfo fieldInfo : fieldInfos.values()) {
				jsonGen.writeRawValue(fieldInfo.toJson());
			}
			jsonGen.writeEndArray();
		}
		jsonGen.writeBooleanField("showAttachments", showAttachments);
		// The mediaInfos key is left out entirely when no media infos are set.
		if (mediaInfos != null) {
			jsonGen.writeArrayFieldStart("mediaInfos");
			for (PopupMediaInfo mediaInfo : mediaInfos) {
				jsonGen.writeRawValue(mediaInfo.toJson());
			}
			jsonGen.writeEndArray();
		}
		jsonGen.writeEndObject();

		jsonGen.close();

		return writer.toString();
	}

	@Override
	public String toString() {
		// Only the first three field infos, media infos and attachment infos are listed, so large
		// popups keep a short string.
		return "PopupInfo [title="
				+ title
				+ ", description="
				+ description
				+ ", fieldInfos="
				+ (fieldInfos != null ? toLimitedString(fieldInfos.entrySet(), 3)
						: null) + ", minScale=" + minScale + ", showAttachments="
				+ showAttachments + ", mediaInfos="
				+ (mediaInfos != null ? Arrays.asList(mediaInfos).subList(0,
								Math.min(mediaInfos.length, 3)) : null)
				+ ", attachmentInfos="
				+ (attachmentInfos != null ? Arrays.asList(attachmentInfos).subList(0,
								Math.min(attachmentInfos.length, 3)) : null)
				+ ", maxScale=" + maxScale + "]";
	}
}
