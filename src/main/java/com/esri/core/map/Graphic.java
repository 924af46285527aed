/*
 * Holds one drawable feature: geometry, spatial reference, symbol, an insertion-ordered attribute
 * map, draw order and an integer id. Graphics are read from and written to JSON with Jackson,
 * while the parsing of geometry, attributes and symbols is handed to GeometryJsonUtils and
 * geometry output to GeometryEngine. Mutators are package-private, so outside this package a
 * Graphic is set only through its constructors. getAttributes returns a new map and getSymbol
 * returns the result of Symbol.copy. An id can arrive inside the attribute map under a reserved
 * key, which the three-argument constructor extracts and removes.
 */
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.symbol.Symbol;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

import java.io.IOException;
/**
 * <p>
 * A graphic represents an individual item or feature: a geometry with a
 * symbol, a map of attributes and a draw order.
 * </p>
 */
public class Graphic implements Feature, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reserved attribute key that carries the uid through an attribute map; its value must be an
	 * Integer or null, or the cast in the constructor fails.
	 */
	private static final String INTERNAL_GRAPHIC_UNIQUE_ID = "internalGraphicUniqueID";

	/**
	 * Same pattern as Field.fromJson: returns null unless the parser is on an opening brace, then
	 * reads key by key up to the matching close and skips unknown keys whole.
	 */
	public static Graphic fromJson(JsonParser jp) throws IOException {
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		final Graphic result = new Graphic();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			final String key = jp.getCurrentName();
			jp.nextToken();
			if ("geometry".equals(key)) {
				final MapGeometry mapGeometry = GeometryJsonUtils
						.readMapGeometry(jp);

				// Assigned directly because no setter exists for it.
				result.spatialReference = mapGeometry.getSpatialReference();
				result.setGeometry(mapGeometry.getGeometry());
			} else if ("attributes".equals(key)) {
				LinkedHashMap<String, Object> fields = new LinkedHashMap<>();
				GeometryJsonUtils.readAttributes(jp, fields);
				// setAttributes merges into the existing map, which is still empty for a new
				// graphic.
				result.setAttributes(fields);
			} else if ("symbol".equals(key)) {
				Symbol symb = GeometryJsonUtils.readSymbolQuietly(jp);

				result.setSymbol(symb);
			} else if ("drawOrder".equals(key)) {
				result.setDrawOrder(jp.getIntValue());
			} else {
				jp.skipChildren();
			}
		}

		return result;
	}

	/**
	 * Writes only attributes and geometry; symbol, draw order and uid are left out, so reading
	 * this output back gives no symbol, draw order 0 and uid -1.
	 */
	public static String toJson(Graphic g) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jg = new MappingJsonFactory().createJsonGenerator(writer);
		jg.writeStartObject();
		// getAttributes builds a fresh copy on each call, so the map is copied once for this test
		// and again for writing.
		if (!g.getAttributes().isEmpty()) {
			Map<String, Object> writeAttrs = g.getAttributes();
			jg.writeFieldName("attributes");
			// The MappingJsonFactory generator can serialize the map and its values through
			// writeObject.
			jg.writeObject(writeAttrs);
		}
		// Geometry is omitted when no spatial reference is set, and none of the public
		// constructors sets one.
		if ((g.getGeometry() != null) && (g.getSpatialReference() != null)) {
			jg.writeFieldName("geometry");
			String geojson = GeometryEngine.geometryToJson(
					g.getSpatialReference(), g.getGeometry());
			jg.writeRawValue(geojson);
		}
		jg.writeEndObject();
		jg.close();

		StringBuffer sb = writer.getBuffer();
		return sb.toString();
	}

	/**
	 * @exclude
	 */
	protected final Map<String, Object> attributes = Collections
			.synchronizedMap(new LinkedHashMap<String, Object>());

	private int drawOrder = 0;

	private Geometry geometry;

	/**
	 * Package-visible so that fromJson can set it and GraphicsUtil can read it.
	 */
	SpatialReference spatialReference = null;

	private Symbol symbol = null;

	/**
	 * -1 means no id; it is set by the uid constructors or taken from the reserved attribute.
	 */
	private int uid = -1;

	Graphic() {

	}

	Graphic(int uid, Geometry geometry, Symbol symbol,
			Map<String, Object> attributes) {
		this(geometry, symbol, attributes);
		// Assigned after delegation, so an explicit uid overrides any id found under the reserved
		// key.
		this.uid = uid;
	}

	Graphic(int uid, Geometry geometry, Symbol symbol,
			Map<String, Object> attributes, int renderingOrder) {
		this(uid, geometry, symbol, attributes);
		this.drawOrder = renderingOrder;
	}

	/**
	 * Graphic constructor
	 * 
	 * @param geometry
	 *            Geometry for the graphic.
	 * @param symbol
	 *            Symbol for the graphic.
	 */
	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}

	public Graphic(Geometry geometry, Symbol symbol, int renderingOrder) {
		this(geometry, symbol);
		this.drawOrder = renderingOrder;
	}

	/**
	 * Graphic constructor
	 * 
	 * @param geometry
	 *            Geometry for the graphic
	 * @param symbol
	 *            Symbol for the graphic
	 * @param attributes
	 *            Map of fields for the graphic
	 */
	public Graphic(Geometry geometry, Symbol symbol,
			Map<String, Object> attributes) {
		this.geometry = geometry;
		this.symbol = symbol;
		setAttributes(attributes);
		// For example, attributes {internalGraphicUniqueID: 7, NAME: x} give uid 7 and leave only
		// NAME, so the key is never exposed as an attribute; a null value under the key gives -1.
		if (this.attributes != null
				&& this.attributes.containsKey(INTERNAL_GRAPHIC_UNIQUE_ID)) {
			Integer id = (Integer) this.attributes
					.get(INTERNAL_GRAPHIC_UNIQUE_ID);
			uid = (id == null) ? -1 : id.intValue();
			this.attributes.remove(INTERNAL_GRAPHIC_UNIQUE_ID);
		}
	}
	
	public Graphic(Geometry geometry, Symbol symbol,
			Map<String, Object> attributes, int renderingOrder) {
		this(geometry, symbol, attributes);
		this.drawOrder = renderingOrder;
	}

	void addAttribute(String name, Object value) {
		this.attributes.put(name, value);
	}

	/**
	 * Returns an array of all the attribute names.
	 * 
	 * @return Returns an array of all the attribute names.
	 */
	public String[] getAttributeNames() {
		// Names come back in insertion order.
		return (this.attributes == null) ? null : this.attributes.keySet()
				.toArray(new String[0]);
	}

	/**
	 * Returns the value for an attribute.
	 * 
	 * @param name
	 *            Name of the attribute.
	 * @return Returns the value for an attribute.
	 */
	@Override
	public Object getAttributeValue(String name) {
		return (this.attributes == null) ? null : this.attributes.get(name);
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.core.map.Feature#getAttributes()
	 */
	@Override
	public Map<String, Object> getAttributes() {
		// A copy, so changes made by the caller do not reach the graphic.
		return (this.attributes == null) ? null : new LinkedHashMap<String, Object>(
				this.attributes);
	}

	/**
	 * @exclude 
	 */
	public int getDrawOrder() {
		return this.drawOrder;
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.core.map.Feature#getGeometry()
	 */
	@Override
	public Geometry getGeometry() {
		return (this.geometry == null) ? null : this.geometry;
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.core.map.Feature#getId()
	 */
	@Override
	public long getId() {
		// The int uid widened to long, so an unset id reads as -1.
		return getUid();
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.core.map.Feature#getSpatialReference()
	 */
	@Override
	public SpatialReference getSpatialReference() {
		return this.spatialReference;
	}

	/*
	 * (non-Javadoc)
	 * @see com.esri.core.map.Feature#getSymbol()
	 */
	@Override
	public Symbol getSymbol() {
		// If copying throws, the trace is printed and null is returned, the same as when there is
		// no symbol.
		Symbol copy = null;
		if (this.symbol != null) {
			try {
				copy = this.symbol.copy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return copy;
	}

	/**
	 * Returns the internal unique id of the graphic, or -1 if none is set.
	 * 
	 * @return uid Unique id of a graphic
	 * 
	 */
	public int getUid() {
		return uid;
	}

	void removeAllAttribute() {
		this.attributes.clear();
	}

	void removeAttribute(String name) {
		this.attributes.remove(name);
	}

	Object setAttributeValue(String name, Object value) {
		// Returns the previous value for the name, or null if there was none.
		return this.attributes.put(name, value);
	}

	void setAttributes(Map<String, Object> attributes) {
		// A non-empty map is merged in without removing existing keys, while a null or empty map
		// clears every attribute.
		if ((attributes != null) && (attributes.size() > 0))
			this.attributes.putAll(attributes);
		else
			this.attributes.clear();
	}

	void setDrawOrder(int drawOrder) {
		this.drawOrder = drawOrder;
	}

	void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Graphic [");
		builder.append("ID=").append(this.uid).append(", ");
		// Only the geometry's type is shown, not its coordinates.
		builder.append("Geometry=")
				.append(this.geometry != null ? this.geometry.getType() : null)
				.append(", ").append("Symbol=").append(this.symbol)
				.append(", ");
		builder.append("Draw Order=").append(this.drawOrder).append("]");
		return builder.toString();
	}
}
