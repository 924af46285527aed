/*
 * Parses one table entry (an integer id and a name) from a JSON object, as used for the "tables"
 * list in MapServiceInfo. equals and hashCode use exactly these two fields.
 */
package com.esri.core.ags;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
public class Table implements Serializable {
	private static final long serialVersionUID = 1L;
	int id;
	String name;

	/**
	 * Returns null unless the current token is START_OBJECT. A missing "id" leaves 0 and a missing
	 * "name" leaves null, and other keys are skipped.
	 */
	public static Table fromJson(JsonParser parser) throws IOException {
		Table ret = null;
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}
		ret = new Table();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String key = parser.getCurrentName();
			parser.nextToken();
			if ("id".equals(key)) {
				ret.id = parser.getIntValue();
			} else if ("name".equals(key)) {
				ret.name = parser.getText();
			} else {
				parser.skipChildren();
			}
		}
		return ret;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Table other = (Table) obj;
		if (id != other.id)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: id 3 and a null name give 31 * (31 + 3) + 0 = 1054.
		result = prime * result + id;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "Tables [id=" + id + ", name=" + name + "]";
	}

}
