/*
 * Reads a layer definition from a Jackson streaming parser into an object exposed through getters
 * only. fromJson walks one JSON object key by key and stores scalar values directly. It hands
 * nested drawing info, fields, templates and source to those types' own fromJson methods, and
 * skips keys it does not recognise. The parser must be positioned on the object's opening token
 * when fromJson is called, and the loop stops once it reaches the matching closing token.
 */
package com.esri.core.internal.map;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.Field;
import com.esri.core.map.LayerSource;

import java.io.EOFException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class LayerDefinition {

	/**
	 * JSON key names, matched exactly and case-sensitively against each member name in fromJson.
	 */
	private static final String TYPE = "type";
	private static final String SOURCE = "source";
	private static final String DEFINITION_EXPRESSION = "definitionExpression";
	private static final String ID = "id";
	private static final String HAS_ATTACHMENTS = "hasAttachments";
	private static final String DRAWING_INFO = "drawingInfo";
	private static final String TEMPLATES = "templates";
	private static final String FIELDS = "fields";
	private static final String MINSCALE = "minScale";
	private static final String MAXSCALE = "maxScale";
	private static final String OBJECTID_FIELD = "objectIdField";

	private DrawingInfo drawingInfo;
	private ArrayList<Field> fieldList;
	private boolean hasAttachments;
	private String name;
	private String description;
	private String definitionExpression;
	private List<FeatureTemplate> templates;
	private LayerSource source;
	private String id;
	private String type;
	/**
	 * Both stay 0 when the JSON has no minScale or maxScale key.
	 */
	private double minScale;
	private double maxScale;
	private String objectIdField;
	private String copyright;
	private String author;

	public LayerDefinition() {
	}

	public static LayerDefinition fromJson(JsonParser reader) throws EOFException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException,
			JsonParseException, JsonMappingException, IOException {
		// Returns null rather than throwing when the current token is not the start of an object,
		// so callers must handle null.
		if (!GeometryJsonUtils.isStartObject(reader)) {
			return null;
		}
		LayerDefinition layerDefinition = new LayerDefinition();

		while (reader.nextToken() != JsonToken.END_OBJECT) {
			// The key name is read while the parser is on the key. The following nextToken moves
			// the parser onto the value that each branch reads.
			String fieldName = reader.getCurrentName();
			reader.nextToken();
			if (DEFINITION_EXPRESSION.equals(fieldName)) {
				layerDefinition.definitionExpression = reader.getText();
			} else if (ID.equals(fieldName)) {
				layerDefinition.id = reader.getText();
			} else if (HAS_ATTACHMENTS.equals(fieldName)) {
				layerDefinition.hasAttachments = reader.getBooleanValue();
			} else if (DRAWING_INFO.equals(fieldName)) {
				// Nested readers must consume their whole value and leave the parser on its last
				// token, so that the outer nextToken lands on the next key.
				layerDefinition.drawingInfo = DrawingInfo.fromJson(reader);
			} else if (FIELDS.equals(fieldName)) {
				// The list is created before the array check. A fields value that is not an array,
				// such as null, therefore yields an empty list rather than null.
				layerDefinition.fieldList = new ArrayList<Field>();
				if (reader.getCurrentToken() == JsonToken.START_ARRAY) {
					// Each nextToken moves onto the next element's first token. An empty array
					// ends at once, leaving an empty list.
					while (reader.nextToken() != JsonToken.END_ARRAY) {
						Field field = Field.fromJson(reader);
						layerDefinition.fieldList.add(field);
					}
				}
			} else if (TYPE.equals(fieldName)) {
				layerDefinition.type = reader.getText();
			} else if (TEMPLATES.equals(fieldName)) {
				// Unlike fields, templates stays null unless the value is an array.
				if (reader.getCurrentToken() == JsonToken.START_ARRAY) {
					layerDefinition.templates = new ArrayList<FeatureTemplate>();
					while (reader.nextToken() != JsonToken.END_ARRAY) {
						layerDefinition.templates.add(FeatureTemplate.fromJson(reader));
					}
				}
			} else if (SOURCE.equals(fieldName)) {
				layerDefinition.source = LayerSource.fromJson(reader);
			} else if (MINSCALE.equals(fieldName)) {
				layerDefinition.minScale = reader.getDoubleValue();
			} else if (MAXSCALE.equals(fieldName)) {
				layerDefinition.maxScale = reader.getDoubleValue();
			} else if (HAS_ATTACHMENTS.equals(fieldName)) {
				layerDefinition.hasAttachments = reader.getBooleanValue();
			} else if (OBJECTID_FIELD.equals(fieldName)) {
				layerDefinition.objectIdField = reader.getText();
			} else {
				// skipChildren jumps past a whole nested object or array and does nothing for a
				// scalar, so unknown keys of any shape are passed over.
				reader.skipChildren();
			}
		}
		return layerDefinition;
	}

	public String getDescription() {
		return description;
	}

	public DrawingInfo getDrawingInfo() {
		return drawingInfo;
	}

	public ArrayList<Field> getFields() {
		return fieldList;
	}

	public boolean hasAttachments() {
		return hasAttachments;
	}

	public String getName() {
		return name;
	}

	public List<FeatureTemplate> getTemplates() {
		return templates;
	}

	public String getCopyright() {
		return copyright;
	}

	public String getAuthor() {
		return author;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getDefinitionExpression() {
		return definitionExpression;
	}

	public LayerSource getSource() {
		return source;
	}

	public double getMinScale() {
		return minScale;
	}

	public double getMaxScale() {
		return maxScale;
	}

	public String getObjectIdField() {
		return objectIdField;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LayerDefinition [")
		.append("mDefinitionExpression=").append(definitionExpression)
		.append(", mMaxScale=").append(maxScale)
		.append(", mMinScale=").append(minScale)
		.append(", mName=").append(name)
		.append(", mSource=").append(source == null ? null : source.getType())
		.append("]");
		return builder.toString();
	}

}
