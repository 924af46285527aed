/*
 * Holds a feature record set parameter: a list of graphics, a geometry type, a spatial reference,
 * an optional map image and a transfer-limit flag. fromJson fills these fields from one JSON
 * object and skips unknown keys. generateValueParams writes the geometry type, spatial reference
 * and features back out as a JSON string. generateRequestParams adds the transfer-limit flag to
 * the parent's map. equals and hashCode use these five fields only, so two layers that differ only
 * in parameter name are equal.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.geometry.Geometry.Type;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.Graphic;

import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import java.io.IOException;
/**
 * Allow user to handle parameter types GPFeatureRecordSetLayer while working
 * with
 * {@link com.esri.core.tasks.ags.geoprocessing.GPExecuteTask GPExecuteTask}.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GPFeatureRecordSetLayer extends GPParameter {
	/**
	 * The same key is used for reading the response and for writing the request parameter, so both
	 * sides stay in step.
	 */
	private static final String EXCEEDED_TRANSFER_LIMIT = "exceededTransferLimit";

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until addGraphic, setGraphics or a parsed "features" array sets it. While it is
	 * null, generateValueParams writes no "features" field.
	 */
	private ArrayList<Graphic> graphics = null;

	private GPMapImage mapImage = null;

	/**
	 * Defaults to false. It is read from either a JSON boolean or text.
	 */
	private boolean exceededTransferLimit;

	private Type geometryType;

	private SpatialReference spatialReference;

	/**
	 * Constructs a new GPFeatureRecordSetLayer instance with empty name string.
	 */
	public GPFeatureRecordSetLayer() {
		this("");
	}

	/**
	 * @param paramName A string containing the name of this parameter.
	 */
	public GPFeatureRecordSetLayer(String paramName) {
		setParamName(paramName);
		dataType = "GPFeatureRecordSetLayer";
	}

	/**
	 * Add a graphic to feature record set layer.
	 */
	public void addGraphic(Graphic graphic) {
		// The list is created on the first add. Later adds append in call order, and duplicates
		// are kept.
		if (graphics == null) {
			graphics = new ArrayList<Graphic>();
		}
		graphics.add(graphic);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPFeatureRecordSetLayer other = (GPFeatureRecordSetLayer) obj;
		if (exceededTransferLimit != other.exceededTransferLimit)
			return false;
		if (graphics == null) {
			if (other.graphics != null)
				return false;
		} else if (!graphics.equals(other.graphics))
			return false;
		if (geometryType == null) {
			if (other.geometryType != null)
				return false;
		} else if (!geometryType.equals(other.geometryType))
			return false;
		if (mapImage == null) {
			if (other.mapImage != null)
				return false;
		} else if (!mapImage.equals(other.mapImage))
			return false;
		if (spatialReference == null) {
			if (other.spatialReference != null)
				return false;
		} else if (!spatialReference.equals(other.spatialReference))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser jsonParser) throws MalformedURLException,
			JsonParseException, IOException {
		// The parser must already sit on the START_OBJECT token of the value. Any other token
		// throws EsriServiceException before any field is changed.
		if (!GeometryJsonUtils.isStartObject(jsonParser)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPRecordSet.");
		}

		// Each pass reads one field name, then steps onto its value. The loop stops at the
		// object's END_OBJECT token.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String sb = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("features".equals(sb)) {
				// Parsing replaces any existing list rather than appending to it. For example, two
				// graphics added earlier plus a "features" array of three leave a list of three.
				graphics = new ArrayList<Graphic>();
				// The loop exits on the array's END_ARRAY token and calls readGraphic once per
				// element. An empty array gives an empty list, not null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					graphics.add(GeometryJsonUtils.readGraphic(jsonParser));
				}
			} else if ("spatialReference".equals(sb)) {
				spatialReference = SpatialReference.fromJson(jsonParser);
			} else if ("geometryType".equals(sb)) {
				geometryType = GeometryJsonUtils.esriTypeToGeometryType(jsonParser
						.getText());
			} else if ("mapImage".equals(sb)) {
				mapImage = new GPMapImage();
				mapImage.fromJson(jsonParser);
			} else if (EXCEEDED_TRANSFER_LIMIT.equals(sb)) {
				// A JSON boolean is read directly. Any other token goes through
				// Boolean.parseBoolean on its text, so "TRUE" gives true and text such as "yes"
				// gives false.
				if (jsonParser.getCurrentToken() == JsonToken.VALUE_TRUE
						|| jsonParser.getCurrentToken() == JsonToken.VALUE_FALSE) {
					exceededTransferLimit = jsonParser.getBooleanValue();
				} else {
					exceededTransferLimit = Boolean.parseBoolean(jsonParser.getText());
				}
			} else {
				// For an unknown key, skipChildren skips a nested object or array as a whole. On a
				// scalar value it does nothing, and the next loop step moves on.
				jsonParser.skipChildren();
			}
		}
	}

	@Override
	public Map<String, String> generateRequestParams() {
		// The cast requires the parent to return a HashMap; any other Map type throws
		// ClassCastException here.
		HashMap<String, String> map = (HashMap<String, String>) super
				.generateRequestParams();
		// The flag is sent as the text "true" or "false".
		map.put(EXCEEDED_TRANSFER_LIMIT, String.valueOf(exceededTransferLimit));
		return map;
	}

	@Override
	public String generateValueParams() throws IOException {
		StringWriter writer = new StringWriter();
		MappingJsonFactory jfactory = new MappingJsonFactory();
		JsonGenerator g = jfactory.createJsonGenerator(writer);

		// The value holds geometryType, then spatialReference (its wkid, or its text without one), then features.
		// mapImage and exceededTransferLimit are not written here.
		g.writeStartObject();
		g.writeFieldName("geometryType");
		g.writeObject(GeometryJsonUtils
				.toEsriGeometryType(geometryType));

		if (spatialReference != null) {
			g.writeFieldName("spatialReference");
			// The spatial reference's own JSON is inserted unchanged, without being re-encoded as
			// a string.
			g.writeRawValue(spatialReference.toJson());
		}

		if (graphics != null) {
			g.writeFieldName("features");
			g.writeStartArray();
			for (Graphic graphic : graphics) {
				// Each graphic is serialized against the layer's spatial reference, which may be
				// null, and inserted as raw JSON.
				g.writeRawValue(GeometryJsonUtils.graphicToJson(graphic, spatialReference));
			}
			g.writeEndArray();
		}
		g.writeEndObject();
		// Closing flushes the generator into the writer. Reading the buffer before this could
		// return incomplete JSON.
		g.close();
		return writer.getBuffer().toString();
	}

	/**
	 * Getter returns the geometryType property.
	 */
	public Type getGeometryType() {
		return geometryType;
	}

	/**
	 * Getter returns the graphics list.
	 */
	public ArrayList<Graphic> getGraphics() {
		// Returns the stored list itself, so a caller's changes to it alter what
		// generateValueParams writes.
		return graphics;
	}

	/**
	 * Getter returns the GPMapImage object.
	 */
	public GPMapImage getMapImage() {
		return mapImage;
	}

	/**
	 * Getter returns the spatialReference property.
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (exceededTransferLimit ? 1231 : 1237);
		result = prime * result + ((graphics == null) ? 0 : graphics.hashCode());
		result = prime * result
				+ ((geometryType == null) ? 0 : geometryType.hashCode());
		result = prime * result + ((mapImage == null) ? 0 : mapImage.hashCode());
		result = prime * result
				+ ((spatialReference == null) ? 0 : spatialReference.hashCode());
		return result;
	}

	/**
	 * Setter sets the geometryType property.
	 */
	public void setGeometryType(Type geometryType) {
		this.geometryType = geometryType;
	}

	/**
	 * Setter sets the graphics property.
	 */
	public void setGraphics(ArrayList<Graphic> graphics) {
		// Stores the caller's list by reference, and null is allowed. Later edits to that list
		// show up in this layer.
		this.graphics = graphics;
	}

	/**
	 * Setter sets the GPMapImage object.
	 */
	public void setMapImage(GPMapImage mapImage) {
		this.mapImage = mapImage;
	}

	/**
	 * Setter sets the spatialReference property.
	 */
	public void setSpatialReference(SpatialReference sr) {
		this.spatialReference = sr;
	}

}
