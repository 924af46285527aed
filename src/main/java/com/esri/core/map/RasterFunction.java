/*
 * Holds one server-side raster operation as a function name, an optional variable name and its
 * arguments, which exist in two forms: a raw JSON string and a map. fromJson fills the name, the
 * variable name and the raw argument string from a parser. toJson writes them back, and prefers
 * the map over the string whenever the map is non-empty. The two argument forms are stored
 * separately and never synchronized, so setting one does not change what the other getter returns.
 */
package com.esri.core.map;

import com.esri.core.internal.util.StringUtils;

import java.io.EOFException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
/**This class describes a raster function to perform on the server.
 * */
public class RasterFunction implements Serializable {
  private static final String FUNCTION_KEY = "rasterFunction";
  private static final String ARGUMENTS_KEY = "rasterFunctionArguments";
  private static final String VARIABLE_NAME_KEY = "variableName";
  
	private static final long serialVersionUID = 1L;
	/**
	 * Raw JSON text of the arguments; toJson inserts it verbatim, so it must already be valid
	 * JSON.
	 */
	String arguments;
	/**
	 * Structured arguments; when non-empty they take precedence over the raw string in toJson.
	 */
	Map<String, Object> argumentsAsMap;
	String functionName;
	String variableName;
  
	public RasterFunction() {}
	
	/**
	 * Copy Ctor for cloning of objects. The arguments map is not copied.
	 */
	public RasterFunction(RasterFunction rasterFunction) {
		// A null source leaves every field null, the same as the no-arg constructor.
		if(null != rasterFunction) {
			functionName = rasterFunction.functionName;
			arguments = rasterFunction.arguments;
			variableName = rasterFunction.variableName;
		}
	}
	
	/**
	 * The parser's current token must be START_OBJECT, otherwise null is returned and nothing is
	 * consumed; on return the parser sits on the object's END_OBJECT. Example:
	 * {"rasterFunction":"Slope","rasterFunctionArguments":{"z":1}} gives functionName Slope and
	 * arguments {"z":1}.
	 */
	public static RasterFunction fromJson(JsonParser parser) throws EOFException, JsonMappingException, IOException {
		RasterFunction fun = null;
		if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
			fun = new RasterFunction();
			while (parser.nextToken() != JsonToken.END_OBJECT){
				String name = parser.getCurrentName();
				// Moves from the field name to its value so getText and readTree read the value
				// rather than the name.
				parser.nextToken();
				if(FUNCTION_KEY.equals(name)){
					fun.functionName = parser.getText();
				} else if (ARGUMENTS_KEY.equals(name)){
					//just put json string, do not parse it further than arguments one element
					ObjectMapper par = new ObjectMapper();
					// readTree consumes the whole argument subtree and leaves the parser on its
					// last token, so the loop's nextToken lands on the next field name.
					fun.arguments = par.readTree(parser).toString();
				} else if (VARIABLE_NAME_KEY.equals(name)) {
					fun.variableName = parser.getText();
				} else {
					// Unknown fields are skipped whole, so keys inside nested objects or arrays
					// are not mistaken for top-level keys.
					parser.skipChildren();
				}
			}
		}
		return fun;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		RasterFunction other = (RasterFunction) obj;
		if (arguments == null) {
			if (other.arguments != null) {
				return false;
			}
		} else if (!arguments.equals(other.arguments)) {
			return false;
		}
		// The map takes part in equality, so two functions with equal raw strings are unequal when
		// only one of them has a map set.
		if (argumentsAsMap == null) {
			if (other.argumentsAsMap != null) {
				return false;
			}
		} else if (!argumentsAsMap.equals(other.argumentsAsMap)) {
			return false;
		}
		if (functionName == null) {
			if (other.functionName != null) {
				return false;
			}
		} else if (!functionName.equals(other.functionName)) {
			return false;
		}
		if (variableName == null) {
			if (other.variableName != null) {
				return false;
			}
		} else if (!variableName.equals(other.variableName)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns arguments that this function is executed with.
	 */
	public String getArguments() {
		return arguments;
	}
	
	/**
	 * Returns map that holds raster function arguments.
	 */
	public Map<String, Object> getArgumentsAsMap() {
		return argumentsAsMap;
	}
	
	/**
	 * Returns function name.
	 */
	public String getFunctionName() {
		return functionName;
	}
	
	public String getVariableName() {
		return variableName;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same four fields as equals, so equal objects get equal hash codes.
		result = prime * result + ((arguments == null) ? 0 : arguments.hashCode());
		result = prime * result + ((argumentsAsMap == null) ? 0 : argumentsAsMap.hashCode());
		result = prime * result + ((functionName == null) ? 0 : functionName.hashCode());
		result = prime * result + ((variableName == null) ? 0 : variableName.hashCode());
		return result;
	}

	/**
	 * Sets arguments that this function is executed with.
	 * @param arguments arguments.
	 */
	public void setArguments(String arguments) {
		this.arguments = arguments;
	}
	
	/**
	 * Sets arguments map.
	 */
	public void setArgumentsAsMap(Map<String, Object> argumentsAsMap) {
		this.argumentsAsMap = argumentsAsMap;
	}
	
	/**
	 * Sets function name to execute.
	 */
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	
	public void setVariableName(String variableName)
	{
		this.variableName=variableName;
	}

	/**
	 * Writes one JSON object and omits null or empty values, so a fresh instance yields {}.
	 */
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGenerator = new MappingJsonFactory().createJsonGenerator(writer);
		jsonGenerator.writeStartObject();
		
		// function name
		if(functionName != null && functionName.length()>0)
			jsonGenerator.writeStringField(FUNCTION_KEY, functionName);
		
		// arguments map
		if(argumentsAsMap != null && argumentsAsMap.size() > 0) {
			jsonGenerator.writeFieldName(ARGUMENTS_KEY);
			ObjectMapper mapWriter = new ObjectMapper();
			// A separate ObjectMapper serializes the map into the same generator, and the result
			// becomes the value of the field named just before.
			mapWriter.writeValue(jsonGenerator, argumentsAsMap);
		} else if(StringUtils.isNotNullOrEmpty(arguments)) {
			jsonGenerator.writeFieldName(ARGUMENTS_KEY);
			// The string is inserted without validation or escaping, so it appears in the output
			// exactly as stored.
			jsonGenerator.writeRawValue(arguments);
		}

		// variable name
		if(StringUtils.isNotNullOrEmpty(variableName))
			jsonGenerator.writeStringField(VARIABLE_NAME_KEY, variableName);
		
		jsonGenerator.writeEndObject();
		// Closing flushes the generator into the writer; reading the buffer before this could miss
		// buffered output.
		jsonGenerator.close();
		return writer.getBuffer().toString();
	}

	@Override
	public String toString() {
		return "RasterFunction [functionName=" + functionName
				+ ", arguments=" + arguments + ", mapArguments="
				+ argumentsAsMap + ", variableName=" + variableName + "]";
	}
}
