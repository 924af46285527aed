// Stand-in for the ArcGIS runtime's com.esri.core.renderer.SimpleRenderer: draws every feature
// with one symbol ({"type":"simple","symbol":{...},"label":..,"description":..}).
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.Feature;
import com.esri.core.symbol.Symbol;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * Returns the one stored symbol whatever the feature; the JSON constructor reads symbol, label and
 * description, and toJson writes them after the base renderer's fields, leaving out a null symbol.
 */
public class SimpleRenderer extends BaseRenderer {

	private static final long serialVersionUID = 1L;

	public static final String TYPE = "simple";

	private Symbol symbol;
	private String label;
	private String description;

	public SimpleRenderer(Symbol symbol) {
		this.symbol = symbol;
	}

	/** Read reflectively by GeometryJsonUtils for renderers of type "simple". */
	public SimpleRenderer(JsonNode node) throws IOException {
		super(node);
		JsonNode s = node.get("symbol");
		if (s != null && !s.isNull()) {
			symbol = GeometryJsonUtils.readSymbol(s.traverse());
		}
		label = GeometryJsonUtils.getString(node, "label");
		description = GeometryJsonUtils.getString(node, "description");
	}

	@Override
	public Symbol getSymbol(Feature feature) {
		return symbol;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	@Override
	protected String getType() {
		return TYPE;
	}

	@Override
	protected void toJson(JsonGenerator jgen) throws IOException {
		super.toJson(jgen);
		if (symbol != null) {
			jgen.writeFieldName("symbol");
			jgen.writeRawValue(symbol.toJson());
		}
		GeometryJsonUtils.writeNonEmptyString(jgen, "label", label);
		GeometryJsonUtils.writeNonEmptyString(jgen, "description", description);
	}
}
