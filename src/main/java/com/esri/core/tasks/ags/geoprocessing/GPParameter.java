/*
 * Base of the GP parameter value types. createFromJson reads an object of paramName, dataType and
 * value, picks the subclass from the dataType text and lets it parse its own value through
 * fromJson. generateRequestParams goes the other way, pairing the name and type with the text each
 * subclass produces in generateValueParams.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Geoprocessing parameters used as input/output of tasks.
 * 
 */
public abstract class GPParameter implements Serializable {

	/**
	 * These texts are the dataType names matched in createFromJson and the values that subclasses
	 * store in dataType; createFromJson matches every one of them except the multi-value type.
	 */
	protected static final String DATATYPE_GPBOOLEAN = "GPBoolean";
	protected static final String DATATYPE_GPDATAFILE = "GPDataFile";
	protected static final String DATATYPE_GPDATE = "GPDate";
	protected static final String DATATYPE_GPDOUBLE = "GPDouble";
	protected static final String DATATYPE_GPFEATURERECORDSETLAYER = "GPFeatureRecordSetLayer";
	protected static final String DATATYPE_GPLINEARUNIT = "GPLinearUnit";
	protected static final String DATATYPE_GPLONG = "GPLong";
	protected static final String DATATYPE_GPMULTIVALUE = "GPMultiValue";
	protected static final String DATATYPE_GPRASTERDATA = "GPRasterData";
	protected static final String DATATYPE_GPRASTERDATALAYER = "GPRasterDataLayer";
	protected static final String DATATYPE_GPRECORDSET = "GPRecordSet";
	protected static final String DATATYPE_GPSTRING = "GPString";
	private static final String PARAM_NAME = "paramName";
	private static final String DATA_TYPE = "dataType";
	private static final String VALUE = "value";
	private static final long serialVersionUID = 1L;

	public static GPParameter createFromJson(JsonParser parser) throws EOFException, MalformedURLException,
			JsonParseException, JsonMappingException, IOException {
		if (GeometryJsonUtils.isStartObject(parser) == false) {
			throw new EsriServiceException("Unable to parse the Response for this GPParameter.");
		}

		// If the object has no paramName key, the returned parameter keeps this text as its name.
		String paramName = "#temp#"; // placeholder until the parameter is created
		GPParameter param = null;
		JsonNode valueNode = null;
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			parser.nextToken();
			if (PARAM_NAME.equals(name)) {
				// The name can come before or after dataType: before, it is held for the
				// constructor; after, it is written straight onto the created parameter.
				if (null == param)
					paramName = parser.getText();
				else
					param.paramName = parser.getText();
			} else if (DATA_TYPE.equals(name)) {
				// An unrecognised dataType creates nothing and leaves param as it was, which is
				// null unless an earlier dataType key set it.
				if (DATATYPE_GPLONG.equals(parser.getText()))
					param = new GPLong(paramName);
				else if (DATATYPE_GPBOOLEAN.equals(parser.getText()))
					param = new GPBoolean(paramName);
				else if (DATATYPE_GPDOUBLE.equals(parser.getText()))
					param = new GPDouble(paramName);
				else if (DATATYPE_GPSTRING.equals(parser.getText()))
					param = new GPString(paramName);
				else if (DATATYPE_GPDATAFILE.equals(parser.getText()))
					param = new GPDataFile(paramName);
				else if (DATATYPE_GPDATE.equals(parser.getText()))
					param = new GPDate(paramName);
				else if (DATATYPE_GPFEATURERECORDSETLAYER.equals(parser.getText()))
					param = new GPFeatureRecordSetLayer(paramName);
				else if (DATATYPE_GPLINEARUNIT.equals(parser.getText()))
					param = new GPLinearUnit(paramName);
				else if (DATATYPE_GPRASTERDATA.equals(parser.getText()))
					param = new GPRasterData(paramName);
				else if (DATATYPE_GPRASTERDATALAYER.equals(parser.getText()))
					param = new GPRasterDataLayer(paramName);
				else if (DATATYPE_GPRECORDSET.equals(parser.getText()))
					param = new GPRecordSet(paramName);
				// a value read before the data type is applied now
				if (valueNode != null) {
					// An explicit JSON null value discards the parameter, so createFromJson
					// returns null for it.
					if (valueNode.isNull())
						param = null;
					else if (param != null)
						param.fromJson(valueNode.traverse());
					valueNode = null;
				}
			} else if (VALUE.equals(name)) {
				// With no type known yet, the value is kept as a tree so it can be parsed once the
				// subclass exists; for example, {"value":5,"dataType":"GPLong"} buffers 5 and
				// hands it to the new GPLong's fromJson.
				if (param == null) {
					valueNode = GeometryJsonUtils.readNode(parser);
				} else if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					param = null;
				} else
					param.fromJson(parser);
			} else {
				// Skipping children keeps the parser aligned when an unknown key holds an object
				// or array.
				parser.skipChildren();
			}
		}
		// Returns null when no known dataType arrived or when the value was JSON null.
		return param;
	}

	private String paramName;

	/**
	 * Set by subclass constructors, as in GPLong and GPLinearUnit, to one of the DATATYPE texts.
	 */
	protected String dataType;

	public GPParameter() {
	}

	public abstract void fromJson(JsonParser jParser) throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException;

	/**
	 * Generate a map of key/value pairs needed for sending the request to the server.
	 * 
	 * @return the request parameters
	 */
	public Map<String, String> generateRequestParams() {
		// A LinkedHashMap keeps the keys in the order paramName, dataType, value.
		Map<String, String> paramMap = new LinkedHashMap<String, String>();

		paramMap.put(PARAM_NAME, paramName);
		paramMap.put(DATA_TYPE, dataType);

		try {
			// If the subclass fails to produce its value text, the stack trace is printed and the
			// map is returned without a value entry.
			paramMap.put(VALUE, generateValueParams());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return paramMap;
	}

	public abstract String generateValueParams() throws IOException;

	/**
	 * Returns the geoprocessing parameter data type.
	 * 
	 * @return the string representation of the data type.
	 */
	@JsonIgnore
	public String getDataType() {
		return dataType;
	}

	/**
	 * Returns the name of the geoprocessing parameter.
	 * 
	 * @return name of the task's parameter.
	 * 
	 */
	@JsonIgnore
	public String getParamName() {
		return paramName;
	}

	/**
	 * Sets the name of the geoprocessing parameter.
	 * 
	 * @param paramName
	 */
	@JsonIgnore
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

}
