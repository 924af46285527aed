package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * A multi-value containing a list of geoprocessing types used as input/output of a task.
 * 
 * @param <T>
 *            the type (subclass of GPParameter) of the list.
 */
public class GPMultiValue<T extends GPParameter> extends GPParameter {
	private static final long serialVersionUID = 1L;

	/**
	 * The element type T is not checked at runtime; elements are held as whatever createFromJson
	 * returns.
	 */
	ArrayList<T> parameters;

	public GPMultiValue(String paramName) {
		super();
		parameters = new ArrayList<T>();
		setParamName(paramName);
		this.dataType = DATATYPE_GPMULTIVALUE;
	}

	/**
	 * Adds the specific type to the value list of this GPMultiValue.
	 * 
	 * @param value
	 */
	public void addValue(T value) {
		parameters.add(value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GPMultiValue<?> other = (GPMultiValue<?>) obj;
		if (parameters == null) {
			if (other.parameters != null)
				return false;
		} else if (!parameters.equals(other.parameters))
			return false;
		return true;
	}

	@Override
	public void fromJson(JsonParser parser) throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException {

		// Each element is built from its own dataType and appended to the existing list, so
		// calling this twice adds to the list instead of replacing it. A null JSON value adds a
		// null element. An element of the wrong type fails only when it is read as T.
		while (parser.nextToken() != JsonToken.END_ARRAY) {
			GPParameter param = GPParameter.createFromJson(parser);
			parameters.add((T) param);
		}
	}

	@Override
	public String generateValueParams() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jGenerator = GeometryJsonUtils.createGenerator(writer);

		jGenerator.writeStartArray();
		// Elements are written in list order, each as the value text that element generates
		// itself: a GPString's text quoted, any other element's number or JSON as it is.
		for (T p : parameters) {
			if (p instanceof GPString)
				jGenerator.writeString(p.generateValueParams());
			else
				jGenerator.writeRawValue(p.generateValueParams());
		}
		jGenerator.writeEndArray();

		jGenerator.close();
		String value = writer.toString();
		return value;
	}

	/**
	 * Returns the list of generic parameter type specified for GPMultiValue.
	 * 
	 * @return Returns the list of generic parameter type specified for GPMultiValue.
	 */
	public List<T> getValues() {
		// Returns the live list, so changes made by the caller change this parameter.
		return parameters;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((parameters == null) ? 0 : parameters.hashCode());
		return result;
	}

	/**
	 * Sets the values as the specific type.
	 * 
	 * @param values
	 */
	public void setValues(List<T> values) {
		// An ArrayList is held rather than copied; any other list is copied into a new ArrayList.
		this.parameters = (values == null || values instanceof ArrayList) ? (ArrayList<T>) values
				: new ArrayList<T>(values);
	}
}
