// Stand-in for the ArcGIS runtime's com.esri.core.renderer.UniqueValue: one entry of a unique value
// renderer, the field values it matches and the symbol, label and description it gives them
// ({"value":"a,b","symbol":{...},"label":..,"description":..}).
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.symbol.Symbol;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * Holds one unique-value entry; the JSON constructor keeps "value" as a single text element, while
 * toJson joins all elements with the given delimiter, or with nothing between them when it is
 * null, and writes a set symbol as raw JSON.
 */
public class UniqueValue implements Serializable {

	private static final long serialVersionUID = 1L;

	Object[] value;
	String label;
	String description;
	Symbol symbol;

	public UniqueValue() {
	}

	public UniqueValue(JsonNode node) throws IOException {
		JsonNode v = node.get("value");
		if (v != null && !v.isNull()) {
			value = new Object[] { v.asText() };
		}
		label = GeometryJsonUtils.getString(node, "label");
		description = GeometryJsonUtils.getString(node, "description");
		JsonNode s = node.get("symbol");
		if (s != null && !s.isNull()) {
			symbol = GeometryJsonUtils.readSymbol(s.traverse());
		}
	}

	public Object[] getValue() {
		return value;
	}

	public void setValue(Object[] value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}

	/** The entry as JSON; the values are joined with the renderer's field delimiter. */
	public String toJson(String delimiter) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator g = GeometryJsonUtils.createGenerator(writer);
		g.writeStartObject();
		if (value != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < value.length; i++) {
				if (i > 0 && delimiter != null) {
					sb.append(delimiter);
				}
				sb.append(value[i]);
			}
			g.writeStringField("value", sb.toString());
		}
		GeometryJsonUtils.writeNonEmptyString(g, "label", label);
		GeometryJsonUtils.writeNonEmptyString(g, "description", description);
		if (symbol != null) {
			g.writeFieldName("symbol");
			g.writeRawValue(symbol.toJson());
		}
		g.writeEndObject();
		g.close();
		return writer.toString();
	}
}
