/*
 * Holds one popup media entry (title, caption, media kind and value) and converts it to and from a
 * JSON object with Jackson. fromJson reads the object one field at a time and hands the nested
 * "value" object to PopupMediaValue.fromJson. toJson writes the same keys back and embeds the
 * value's own JSON text as is. The nested MEDIA_TYPE enum maps the "type" string both ways: it is
 * written lowercase and read case-insensitively, so a round trip keeps the type. equals and
 * hashCode compare the same four fields.
 */
package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class PopupMediaInfo {

	String title;
	String caption;
	MEDIA_TYPE type;
	PopupMediaValue value;

	/**
	 * The parser must be positioned at an object start, or EsriServiceException is thrown. Each
	 * pass advances to a field name and then one more token to its value. The loop therefore stops
	 * on this object's END_OBJECT. A field whose JSON value is null stays null.
	 */
	static public PopupMediaInfo fromJson(JsonParser jr) throws IOException {
		if (!GeometryJsonUtils.isStartObject(jr)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		PopupMediaInfo mi = new PopupMediaInfo();
		while (jr.nextToken() != JsonToken.END_OBJECT) {

			String s = jr.getCurrentName();
			jr.nextToken();

			if ("title".equals(s)) {
				if (jr.getCurrentToken() != JsonToken.VALUE_NULL) {
					mi.title = jr.getText();
				}
				continue;
			}

			if ("caption".equals(s)) {
				if (jr.getCurrentToken() != JsonToken.VALUE_NULL) {
					mi.caption = jr.getText();
				}
				continue;
			}

			if ("type".equals(s)) {
				if (jr.getCurrentToken() != JsonToken.VALUE_NULL) {
					String type = jr.getText();
					if (type != null) {
						// fromString matches case-insensitively and returns null for an unknown
						// name: "barChart" gives BARCHART, while "map" leaves type null.
						mi.type = MEDIA_TYPE.fromString(type);
					}
				}
				continue;
			}

			if ("value".equals(s)) {
				mi.value = PopupMediaValue.fromJson(jr);
				continue;
			} else {
				// ignored Json that was not recognized
				jr.skipChildren();
			}
		}

		return mi;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;

		if (getClass() != obj.getClass())
			return false;
		PopupMediaInfo other = (PopupMediaInfo) obj;
		if (caption == null) {
			if (other.caption != null)
				return false;
		} else if (!caption.equals(other.caption))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		// Enum constants are singletons, so comparing references is enough and also covers null.
		if (type != other.type)
			return false;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	public String getCaption() {
		return caption;
	}

	public String getTitle() {
		return title;
	}

	public MEDIA_TYPE getType() {
		return type;
	}

	public PopupMediaValue getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((caption == null) ? 0 : caption.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(MEDIA_TYPE type) {
		this.type = type;
	}

	public void setValue(PopupMediaValue value) {
		this.value = value;
	}

	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator json = GeometryJsonUtils.createGenerator(writer);

		json.writeStartObject(); // start the object

		if (title != null) {
			json.writeStringField("title", title);
		}

		if (caption != null) {
			json.writeStringField("caption", caption);
		}

		if (type != null) {
			// Written lowercase, so PIECHART becomes "piechart". fromJson reads it back through
			// the case-insensitive fromString.
			json.writeStringField("type", type.toString().toLowerCase());
		}

		if (value != null) {
			json.writeFieldName("value");
			// value.toJson() already returns a complete JSON object, so it is inserted as raw text
			// rather than quoted as a string.
			json.writeRawValue(value.toJson());
		}

		json.writeEndObject(); // end the object
		// Closing flushes the generator's buffered output into the StringWriter. Reading the
		// writer before this could return partial JSON.
		json.close();
		return writer.toString();
	}

	@Override
	public String toString() {
		return "PopupMediaInfo [Title=" + title + ", Caption=" + caption + ", Type=" + type + ", Value=" + value + "]";
	}

	public enum MEDIA_TYPE {
		/**
		 * Specifies the image media-type is used
		 */
		IMAGE,
		/**
		 * Specifies the piechart media-type is used
		 */
		PIECHART,
		/**
		 * Specifies the barchart media-type is used
		 */
		BARCHART,
		/**
		 * Specifies the columnchart media-type is used
		 */
		COLUMNCHART,
		/**
		 * Specifies the linechart media-type is used
		 */
		LINECHART;

		static public MEDIA_TYPE fromString(String str) {
			MEDIA_TYPE mt = null;
			if (str != null) {
				for (MEDIA_TYPE v : values()) {
					if (str.equalsIgnoreCase(v.toString())) {
						return v;
					}
				}
			}
			return mt;
		}
	}

}
