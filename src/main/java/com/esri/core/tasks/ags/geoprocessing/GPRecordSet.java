package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.Graphic;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

import java.io.IOException;
/**
 * GPRecordSet is a sub type of GPParameter containing tabular data.
 */
public class GPRecordSet extends GPParameter {
	private static final long serialVersionUID = 1L;
	/**
	 * The same key is used when parsing the response and when building request parameters.
	 */
	private static final String EXCEEDED_TRANSFER_LIMIT = "exceededTransferLimit";

	private boolean exceededTransferLimit;

	private ArrayList<Graphic> graphics;

	/**
	 * Creates a GPRecordSet object.
	 */
	public GPRecordSet() {
		this("");
	}

	/**
	 * Creates a GPRecordSet object of a certain parameter name.
	 * 
	 * @param paramName
	 *            the name of the parameter.
	 */
	public GPRecordSet(String paramName) {
		super();
		// Starts with an empty list, which fromJson appends to.
		graphics = new ArrayList<Graphic>();
		this.setParamName(paramName);
		this.dataType = "GPRecordSet";

	}

	/**
	 * Adds a graphic feature to the record set. Initially, the data is
	 * constructed empty, and features are added on demand.
	 * 
	 * @param graphic
	 *            the graphic to add.
	 */
	public void addGraphic(Graphic graphic) {
		// Recreates the list if setGraphics set it to null.
		if (graphics == null) {
			graphics = new ArrayList<Graphic>();
		}
		graphics.add(graphic);
	}

	/**
	 * Indicates whether some other object is "equal to" this record set.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean bEquals = true;
		if (this == obj)
			bEquals = true;
		else if (obj == null)
			bEquals = false;
		else if (getClass() != obj.getClass())
			bEquals = false;
		else {
			GPRecordSet other = (GPRecordSet) obj;
			// Graphics are compared by size and containment, so their order is ignored.
			if (exceededTransferLimit != other.exceededTransferLimit)
				bEquals = false;
			else if (graphics == null) {
				if (other.graphics != null)
					bEquals = false;
			} else if (other.graphics == null
					|| graphics.size() != other.graphics.size()) {
				bEquals = false;
			} else if (!graphics.containsAll(other.graphics))
				bEquals = false;
		}
		return bEquals;
	}

	@Override
	public void fromJson(JsonParser jp) throws JsonParseException, IOException {
		if (!GeometryJsonUtils.isStartObject(jp)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPRecordSet.");
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String field = jp.getCurrentName();
			jp.nextToken();
			if ("features".equals(field)) {
				// Each array element is read as one graphic. It is appended to any graphics
				// already present, so parsing twice accumulates them.
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					Graphic graphic = GeometryJsonUtils.readGraphic(jp);
					addGraphic(graphic);
				}
			} else if (EXCEEDED_TRANSFER_LIMIT.equals(field)) {
				exceededTransferLimit = jp.getBooleanValue();
			} else {
				jp.skipChildren();
			}
		}
	}

	@Override
	public Map<String, String> generateRequestParams() {
		// The cast requires the base class to return a HashMap. The flag is added as text, e.g.
		// "false".
		HashMap<String, String> params = (HashMap<String, String>) super
				.generateRequestParams();
		params.put(EXCEEDED_TRANSFER_LIMIT,
				String.valueOf(exceededTransferLimit));
		return params;
	}

	@Override
	public String generateValueParams() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGenerator = new MappingJsonFactory().createJsonGenerator(writer);
		jsonGenerator.writeStartObject();
		// A null list writes {}. An empty list writes {"features":[]}.
		if (graphics != null) {
			jsonGenerator.writeFieldName("features");
			jsonGenerator.writeStartArray();
			for (Graphic graphic : graphics) {
				jsonGenerator.writeRawValue(GeometryJsonUtils.graphicToJson(graphic, null));
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeEndObject();
		jsonGenerator.close();
		return writer.getBuffer().toString();
	}

	/**
	 * Gets the graphic features of this record set.
	 * 
	 * @return the graphic features of this record set.
	 */
	public ArrayList<Graphic> getGraphics() {
		return graphics;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (exceededTransferLimit ? 1231 : 1237);
		// Only the size is used, because equals ignores the order of the graphics.
		result = prime * result + ((graphics == null) ? 0 : graphics.size());
		return result;
	}

	/**
	 * Sets a ArrayList of graphics to GPRecordSet. Initially, the data is
	 * usually constructed empty and features are added on demand.
	 * 
	 * @param graphics
	 *            ArrayList of graphics.
	 */
	public void setGraphics(ArrayList<Graphic> graphics) {
		this.graphics = graphics;
	}
}
