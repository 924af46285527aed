/*
 * Holds how one attribute field of a pop-up is shown, and reads and writes it as JSON. fromJson
 * walks one object key by key and hands a non-null "format" object to PopupFormatValue.fromJson.
 * toJson writes the fields back, inserting the format's own JSON text as it is.
 */
package com.esri.core.map.popup;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Pop-up field info class.
 * 
 */
public class PopupFieldInfo {

	String fieldName;
	String label;
	/**
	 * When the JSON omits these keys, the defaults hold: the field is visible and not editable.
	 */
	boolean visible = true;
	PopupFormatValue format;
	boolean editable = false;
	String tooltip;
	/**
	 * Only fromJson, toJson and toString touch this; no getter or setter exposes it.
	 */
	String stringFieldOption;

	/**
	 * Create a PopupFieldInfo from JsonParser.
	 * 
	 * @param parser
	 *            A JsonParser.
	 * 
	 * @return A PopupFieldInfo instance created from a JsonParser.
	 * 
	 * @throws JsonParseException
	 */
	public static PopupFieldInfo fromJson(JsonParser parser) throws JsonParseException, IOException {
		// If the helper does not report an object start, this throws EsriServiceException rather
		// than returning a partly filled object.
		if (!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}
		PopupFieldInfo info = new PopupFieldInfo();

		// Unknown keys reach skipChildren, which passes over a whole nested object or array and
		// leaves a scalar as it is, so extra keys don't derail the loop.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Each pass reads a key and then steps onto its value. Each branch must leave the
			// parser on that value's last token, so the next nextToken lands on the following key.
			JsonToken value = parser.nextToken();
			if ("fieldName".equals(name)) {
				info.fieldName = parser.getText();
			} else if ("label".equals(name)) {
				info.label = parser.getText();
			} else if ("format".equals(name)) {
				if (!value.equals(JsonToken.VALUE_NULL)) {
					// The nested parser consumes the format object through its closing brace,
					// which keeps the outer loop aligned; a JSON null leaves format unset.
					info.format = PopupFormatValue.fromJson(parser);
				}
			} else if ("visible".equals(name)) {
				info.visible = parser.getBooleanValue();
			} else if ("isEditable".equals(name)) {
				info.editable = parser.getBooleanValue();
			} else if ("tooltip".equals(name)) {
				info.tooltip = parser.getText();
			} else if ("stringFieldOption".equals(name)) {
				info.stringFieldOption = parser.getText();
			} else {
				// skip
				parser.skipChildren();
			}
		}

		return info;
	}

	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @return the format
	 */
	public PopupFormatValue getFormat() {
		return format;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return the tooltip
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * @return the editable
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param editable
	 *            the editable to set
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * @param fieldName
	 *            the fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @param format
	 *            the format to set
	 */
	public void setFormat(PopupFormatValue format) {
		this.format = format;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @param tooltip
	 *            the tooltip to set
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * @param visible
	 *            the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Null strings and a null format are left out, but visible and isEditable are always written,
	 * so a default instance gives {"visible":true,"isEditable":false}.
	 */
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
		jsonGen.writeStartObject();
		if (null != fieldName) {
			jsonGen.writeStringField("fieldName", fieldName);
		}
		if (null != label) {
			jsonGen.writeStringField("label", label);
		}
		if (null != format) {
			jsonGen.writeFieldName("format");
			jsonGen.writeRawValue(format.toJson());
		}
		jsonGen.writeBooleanField("visible", visible);
		jsonGen.writeBooleanField("isEditable", editable);
		if (null != tooltip) {
			jsonGen.writeStringField("tooltip", tooltip);
		}
		if (null != stringFieldOption) {
			jsonGen.writeStringField("stringFieldOption", stringFieldOption);
		}
		jsonGen.writeEndObject();

		// Closing the generator flushes its buffer into the writer; reading the writer first could
		// return incomplete text.
		jsonGen.close();

		return writer.toString();
	}

	@Override
	public String toString() {
		return "PopupFieldInfo [fieldName=" + fieldName + ", label=" + label
				+ ", format=" + format + ", visible=" + visible
				+ ", isEditable=" + editable + ", tooltip=" + tooltip
				+ ", stringFieldOption=" + stringFieldOption + "]";
	}

}
