/*
 * Describes one attribute column of a feature service (its name, alias, type, length, editability,
 * nullability and optional domain) and converts it to and from JSON. The numeric type codes and
 * the type-name strings are kept in step by two mirrored lookup chains, so a type name read from
 * JSON also fills in the numeric code. The parser overload reads one JSON object and is reused for
 * each element by the array overload. toJson writes a subset of the properties back and embeds the
 * domain as raw JSON produced by Domain.toJson.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * A field is an attribute having a specific name and datatype.
 */
public class Field implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Names of the field types as they appear in JSON, each paired with one numeric code below;
	 * toEsriFieldType and toFieldType must both be extended when a type is added.
	 */
	private static final String TYPE_NAME_INTEGER = "esriFieldTypeInteger";

	private static final String TYPE_NAME_SMALL_INTEGER = "esriFieldTypeSmallInteger";

	private static final String TYPE_NAME_DOUBLE = "esriFieldTypeDouble";

	private static final String TYPE_NAME_SINGLE = "esriFieldTypeSingle";

	private static final String TYPE_NAME_STRING = "esriFieldTypeString";

	private static final String TYPE_NAME_DATE = "esriFieldTypeDate";

	private static final String TYPE_NAME_GEOMETRY = "esriFieldTypeGeometry";

	private static final String TYPE_NAME_OID = "esriFieldTypeOID";

	private static final String TYPE_NAME_BLOB = "esriFieldTypeBlob";

	private static final String TYPE_NAME_GUID = "esriFieldTypeGUID";

	private static final String TYPE_NAME_GLOBAL_ID = "esriFieldTypeGlobalID";

	private static final String TYPE_NAME_RASTER = "esriFieldTypeRaster";

	private static final String TYPE_NAME_XML = "esriFieldTypeXML";

	/**
	 * Numeric codes in steps of ten. getFieldType returns one of these, -1 for an unrecognized
	 * type name, or 0 when no type was ever given.
	 */
	public final static int esriFieldTypeBlob = 90;

	public final static int esriFieldTypeDate = 50;

	public final static int esriFieldTypeDouble = 30;

	public final static int esriFieldTypeGUID = 110;

	public final static int esriFieldTypeGeometry = 70;

	public final static int esriFieldTypeGlobalID = 100;

	public final static int esriFieldTypeInteger = 10;

	public final static int esriFieldTypeOID = 80;

	public final static int esriFieldTypeRaster = 120;

	public final static int esriFieldTypeSingle = 40;

	public final static int esriFieldTypeSmallInteger = 20;

	public final static int esriFieldTypeString = 60;

	public final static int esriFieldTypeXML = 130;

	/**
	 * Reverse of toFieldType, testing the code against each of the thirteen constants in turn; for
	 * example 60 gives the string type name, while a code such as 0 or -1 falls through to null.
	 */
	static public String toEsriFieldType(int fieldType) {
		if (esriFieldTypeInteger == fieldType) {
			return TYPE_NAME_INTEGER;
		} else if (esriFieldTypeSmallInteger == fieldType) {
			return TYPE_NAME_SMALL_INTEGER;
		} else if (esriFieldTypeDouble == fieldType) {
			return TYPE_NAME_DOUBLE;
		} else if (esriFieldTypeSingle == fieldType) {
			return TYPE_NAME_SINGLE;
		} else if (esriFieldTypeString == fieldType) {
			return TYPE_NAME_STRING;
		} else if (esriFieldTypeDate == fieldType) {
			return TYPE_NAME_DATE;
		} else if (esriFieldTypeGeometry == fieldType) {
			return TYPE_NAME_GEOMETRY;
		} else if (esriFieldTypeOID == fieldType) {
			return TYPE_NAME_OID;
		} else if (esriFieldTypeBlob == fieldType) {
			return TYPE_NAME_BLOB;
		} else if (esriFieldTypeGlobalID == fieldType) {
			return TYPE_NAME_GLOBAL_ID;
		} else if (esriFieldTypeGUID == fieldType) {
			return TYPE_NAME_GUID;
		} else if (esriFieldTypeRaster == fieldType) {
			return TYPE_NAME_RASTER;
		} else if (esriFieldTypeXML == fieldType) {
			return TYPE_NAME_XML;
		}

		return null;
	}

	/**
	 * Maps a field type name to its numeric field type.
	 * 
	 * @param name
	 *            the field type name
	 * @return the numeric field type, or -1 if the name is not known
	 */
	public static int toFieldType(String name) {
		// equals is called on the constant, so a null name is simply compared and ends at -1
		// instead of throwing.
		if (TYPE_NAME_INTEGER.equals(name)) {
			return esriFieldTypeInteger;
		} else if (TYPE_NAME_SMALL_INTEGER.equals(name)) {
			return esriFieldTypeSmallInteger;
		} else if (TYPE_NAME_DOUBLE.equals(name)) {
			return esriFieldTypeDouble;
		} else if (TYPE_NAME_SINGLE.equals(name)) {
			return esriFieldTypeSingle;
		} else if (TYPE_NAME_STRING.equals(name)) {
			return esriFieldTypeString;
		} else if (TYPE_NAME_DATE.equals(name)) {
			return esriFieldTypeDate;
		} else if (TYPE_NAME_GEOMETRY.equals(name)) {
			return esriFieldTypeGeometry;
		} else if (TYPE_NAME_OID.equals(name)) {
			return esriFieldTypeOID;
		} else if (TYPE_NAME_BLOB.equals(name)) {
			return esriFieldTypeBlob;
		} else if (TYPE_NAME_GLOBAL_ID.equals(name)) {
			return esriFieldTypeGlobalID;
		} else if (TYPE_NAME_GUID.equals(name)) {
			return esriFieldTypeGUID;
		} else if (TYPE_NAME_RASTER.equals(name)) {
			return esriFieldTypeRaster;
		} else if (TYPE_NAME_XML.equals(name)) {
			return esriFieldTypeXML;
		}
		return -1;
	}

	/**
	 * Strips everything up to and including the last dot from a field name.
	 */
	static private String unqualifiedName(String name) {
		// A name without a dot is returned as is, a name such as a.b.c becomes c, and a name
		// ending in a dot becomes the empty string; a null name throws NullPointerException at
		// lastIndexOf.
		String unqualifiedName = name;
		final int lastIndexOfDot = unqualifiedName.lastIndexOf('.');
		if (-1 != lastIndexOfDot) {
			unqualifiedName = unqualifiedName
					.substring(lastIndexOfDot + 1);
		}
		return unqualifiedName;
	}

	/**
	 * Reads a field from a parser positioned at the start of a JSON object.
	 * 
	 * @param jp
	 *            the parser
	 * @return the field, or null if the current token is not the start of an
	 *         object
	 * @throws JsonParseException
	 */
	static public Field fromJson(JsonParser jp) throws JsonParseException, IOException {
		// The caller must already have advanced to the object's opening brace; on any other token
		// nothing is consumed and null comes back.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		final Field field = new Field();
		// Each pass reads a key and then steps onto its value so the getters below read the value
		// token; the loop stops on the matching closing brace and leaves the parser there.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			final String key = jp.getCurrentName();
			jp.nextToken();
			if ("name".equals(key)) {
				// Qualified names are reduced to their last segment.
				field.name = unqualifiedName(jp.getText());
			} else if ("type".equals(key)) {
				field.typeName = jp.getText();
				// An unrecognized type name keeps its text but sets fieldType to -1, whereas the
				// four-argument constructor throws for the same input.
				field.fieldType = toFieldType(field.typeName);
			} else if ("alias".equals(key)) {
				field.alias = jp.getText();
			} else if ("editable".equals(key)) {
				field.editable = jp.getBooleanValue();
			} else if ("nullable".equals(key)) {
				field.nullable = jp.getBooleanValue();
			} else if ("length".equals(key)) {
				field.length = jp.getIntValue();
			} else if ("domain".equals(key)) {
				// Domain.fromJson starts from the value token the parser is now on.
				field.domain = Domain.fromJson(jp);
			} else {
				// Unknown keys are skipped whole, so a nested object or array does not feed its
				// inner keys to this loop.
				jp.skipChildren();
			}

		}
		return field;
	}

	/**
	 * Parses a JSON array of fields.
	 * 
	 * @param json
	 *            the JSON text
	 * @return the fields, or an empty list if the JSON is not an array
	 * @throws JsonParseException
	 */
	static public List<Field> fromJson(String json) throws JsonParseException, IOException {
		JsonParser parser = GeometryJsonUtils.createParser(json);
		// Starts empty so that any input other than an array yields an empty list rather than
		// null.
		List<Field> result = new ArrayList<Field>(0);
		try {
			parser.nextToken();
			final JsonToken c = parser.getCurrentToken();
			if (c == JsonToken.START_ARRAY) {
				result = new ArrayList<Field>();
				// The loop consumes each element's opening token and hands it to Field.fromJson,
				// which leaves the parser on that element's closing brace; a scalar element adds
				// null to the list.
				while ((parser.nextToken()) != JsonToken.END_ARRAY) {
					Field field = Field.fromJson(parser);
					result.add(field);
				}
			}
		} finally {
			// The parser is closed even when parsing throws.
			parser.close();
		}

		return result;
	}

	/**
	 * Writes a field as JSON; editable, length and domain are only written
	 * when set.
	 * 
	 * @param field
	 *            the field
	 * @return the JSON text
	 */
	static public String toJson(Field field) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jg = GeometryJsonUtils.createGenerator(writer);
		jg.writeStartObject();
		// name, alias and type are written on every call; nullable is never written, and the
		// numeric code is left for the reader to rebuild from type.
		jg.writeStringField("name", field.name);
		jg.writeStringField("alias", field.alias);
		jg.writeStringField("type", field.typeName);
		// Written only when true, so false and absent read back the same, because a parsed Field
		// starts with editable false.
		if (field.editable) {
			jg.writeBooleanField("editable", field.editable);
		}
		// A length of zero or below is omitted.
		if (field.length > 0) {
			jg.writeNumberField("length", field.length);
		}
		if (field.domain != null) {
			jg.writeFieldName("domain");
			final String domainJson = Domain.toJson(field.domain);
			// The domain's JSON text is inserted unparsed as the value of the domain key.
			jg.writeRawValue(domainJson);
		}
		jg.writeEndObject();
		// Closing the generator flushes its buffered output into the writer before the text is
		// taken.
		jg.close();
		return writer.toString();
	}

	private String alias;

	private Domain domain = null;

	/**
	 * Derived from typeName by toFieldType and never set on its own.
	 */
	private int fieldType;

	private int length;

	private String name;

	private boolean editable;

	/**
	 * Defaults to true; only fromJson can change it.
	 */
	private boolean nullable = true;

	/**
	 * Kept as received, even when it maps to code -1.
	 */
	private String typeName;

	/**
	 * Leaves every property at its default; fromJson uses it and then assigns the fields directly.
	 */
	public Field() {

	}

	public Field(String name, String alias, String fieldType) {
		this(name, alias, fieldType, null);
	}

	/**
	 * A null name throws NullPointerException, and an empty name or an unknown type name throws
	 * EsriServiceException, so no Field with either is built here; editable and length stay at
	 * their defaults.
	 */
	public Field(String name, String alias, String fieldType, Domain domain) {
		this.name = name;
		if (this.name.equals("")) {
			throw new EsriServiceException("Field Name Empty Exception");
		}
		this.alias = alias;
		this.typeName = fieldType;
		this.fieldType = toFieldType(fieldType);

		if (this.fieldType < 0) {
			throw new EsriServiceException("Invalid field type: " + fieldType);
		}

		this.domain = domain;
	}

	/**
	 * Apart from fromJson, the only way to set length.
	 */
	void setLength(int length) {
		this.length = length;
	}

	public String getAlias() {
		return this.alias;
	}

	public Domain getDomain() {
		return this.domain;
	}

	public int getFieldType() {
		return this.fieldType;
	}

	public int getLength() {
		return this.length;
	}

	public String getName() {
		return this.name;
	}

	public boolean isEditable() {
		return this.editable;
	}

	public boolean isNullable() {
		return this.nullable;
	}

	/**
	 * A null name, alias or type is left out of the text, while the numeric code, editable and
	 * length always appear and nullable never does.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Field [");
		if (this.name != null) {
			builder.append("name=").append(this.name).append(", ");
		}
		if (this.alias != null) {
			builder.append("alias=").append(this.alias).append(", ");
		}
		if (this.typeName != null) {
			builder.append("type=").append(this.typeName).append(", ");
		}

		builder.append("type_int=").append(this.fieldType)
				.append(", editable=").append(this.editable)
				.append(", length=").append(this.length).append(", ");

		if (this.domain != null) {
			builder.append("domain=").append(this.domain);
		}
		builder.append("]");
		return builder.toString();
	}

}
