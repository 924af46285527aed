/*
 * Builds a field description from one JSON object, keeping only its name, alias, required flag and
 * type, and exposes them through getters; package-level setters let the same object be filled in
 * without JSON.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class LocatorFieldInfo {
	private String alias;
	private String name;
	private boolean required;
	private String type;

	static LocatorFieldInfo fromJson(JsonParser parser) throws JsonParseException, IOException {
		// The parser must already be on the object's opening brace, or an EsriServiceException is
		// thrown before anything is read.
		if(!GeometryJsonUtils.isStartObject(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		// Keys absent from the JSON leave their field null, or false for required.
		LocatorFieldInfo fieldInfo = new LocatorFieldInfo();

		// Each pass reads a key, then steps onto its value; the loop stops on the matching closing
		// brace.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String key = parser.getCurrentName();
			parser.nextToken();

			if ("name".equals(key)) {
				fieldInfo.name = parser.getText();
			} else if ("alias".equals(key)) {
				fieldInfo.alias = parser.getText();
			} else if ("required".equals(key)){
				// Jackson throws JsonParseException here if the value is not a true or false
				// token.
				fieldInfo.required = parser.getBooleanValue();
			} else if ("type".equals(key)) {
				fieldInfo.type = parser.getText();
			} else {
				// For an unknown key holding an object or array, skipChildren passes over the
				// whole value so its inner keys are not read as this object's keys.
				parser.skipChildren();
			}
		}
		
		return fieldInfo;
	}

	/***
	 * The description of the field.
	 * 
	 *
	 * @return field alias description
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * The name of the field.
	 * 
	 *
	 * @return field name
	 */
	public String getName() {
		return name;
	}

	/***
	 * The type of the field.
	 * 
	 *
	 * @return field type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Whether the field is required.
	 * 
	 * @return True if the field is required.
	 */
	public boolean isRequired() {
		return required;
	}

	void setAlias(String alias) {
		this.alias = alias;
	}

	void setName(String name) {
		this.name = name;
	}

	void setRequired(boolean required) {
		this.required = required;
	}

	void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "LocatorFieldInfo [alias=" + alias + ", name=" + name
				+ ", required=" + required + ", type=" + type + "]";
	}
}
