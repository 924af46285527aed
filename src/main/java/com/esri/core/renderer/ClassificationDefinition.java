/*
 * Holds a classification's type string, base symbol and color ramp, and reads and writes them as
 * JSON under the same three keys. The JSON constructor picks the ramp subclass from the ramp
 * node's own "type", and toJson writes the symbol and ramp only when they are set.
 */
package com.esri.core.renderer;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.symbol.Symbol;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

import java.io.IOException;
/**
 * Defines a classification by its type, a base symbol and a color ramp.
 */
public class ClassificationDefinition {
	
	protected String _type;
	private Symbol baseSymbol;
	private ColorRamp colorRamp;
	
	public ClassificationDefinition() {
	}
	
	/**
	 * A missing "type" key leaves _type null.
	 */
	public ClassificationDefinition(JsonNode root)
	{
		this._type = root.path("type").getTextValue();
		
		// path returns a missing node rather than null for absent keys, so the parsing steps below
		// still run when a key is absent.
		JsonNode baseSymbolNode = root.path("baseSymbol");
		JsonNode colorRampNode = root.path("colorRamp");
		
		if ( baseSymbolNode != null )
		{
			try {
				// Any parse failure is printed and leaves baseSymbol null instead of aborting
				// construction.
				baseSymbol = GeometryJsonUtils.readSymbol(baseSymbolNode.traverse());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if ( colorRampNode != null )
		{
			String type = colorRampNode.path("type").getTextValue();
			
			// Any other ramp type, or none, leaves colorRamp null.
			if ( "algorithmic".equals(type) )
				colorRamp = new AlgorithmicColorRamp(colorRampNode);
			else if ( "multipart".equals(type) )
				colorRamp = new MultipartColorRamp(colorRampNode);
		}
	}

	public Symbol getBaseSymbol() {
		return this.baseSymbol;
	}

	public ColorRamp getColorRamp() {
		return this.colorRamp;
	}

	public void setBaseSymbol(Symbol baseSymbol) {
		this.baseSymbol = baseSymbol;
	}

	public void setColorRamp(ColorRamp colorRamp) {
		this.colorRamp = colorRamp;
	}

	/**
	 * Wraps the protected toJson in an enclosing object and closes the generator so the whole text
	 * is flushed to the writer.
	 */
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
		jsonGen.writeStartObject();
		
		toJson(jsonGen);
		
		jsonGen.writeEndObject();
		jsonGen.close();

		return writer.toString();
	}
	
	protected void toJson(JsonGenerator jsonGen) throws IOException {
		// The type is written even when it is null.
		jsonGen.writeStringField("type", _type);
		
		if (baseSymbol != null) {
			jsonGen.writeFieldName("baseSymbol");
			jsonGen.writeRawValue(baseSymbol.toJson());
		}

		if ( colorRamp != null )
		{
			jsonGen.writeFieldName("colorRamp");
			jsonGen.writeRawValue(colorRamp.toJson());
		}
	}

	@Override
	public String toString() {
		return "ClassificationDefinition [baseSymbol=" + baseSymbol
				+ ", colorRamp=" + colorRamp
				+ ", type=" + _type
				+ "]";
	}

}
