package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.EOFException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
/**
 * The GPTaskInfo class represents basic information of a geoprocessing task.
 * <p>
 * The task name can be passed to the Geoprocessor class to specifically execute
 * the task.
 * <p>
 * The task display name can be useful to describe the task in user interfaces.
 * <p>
 * The <code>ExecutionType</code> property of the task can be used to determine
 * how the task is executed, {@link GPTaskInfo#getExecutionType()}.
 * <p>
 * Parameters of the geoprocessing task may be discovered using
 * {@link GPTaskInfo#getParameters()}.
 */
public class GPTaskInfo {

	/** The Enum ExecutionType. */
	public enum ExecutionType {

		/**
		 * toString returns the service string, and fromString maps that string back to the
		 * constant.
		 */
		ESRI_EXECUTION_TYPE_ASYNCHRONOUS("esriExecutionTypeAsynchronous"), ESRI_EXECUTION_TYPE_SYNCHRONOUS(
				"esriExecutionTypeSynchronous");

		String value;

		ExecutionType(String value) {
			this.value = value;
		}

		/**
		 * Return a string representation of the <code>ExecutionType</code>.
		 * 
		 * @return a string representation of the <code>ExecutionType</code>.
		 */
		@Override
		public String toString() {
			return value;
		}

		/**
		 * Matching ignores case. Any other string yields null rather than a default, so
		 * getExecutionType() can return null. A null value throws NullPointerException.
		 */
		static ExecutionType fromString(String value) {
			ExecutionType execType = null;
			if (value.equalsIgnoreCase("esriExecutionTypeSynchronous"))
				execType = ESRI_EXECUTION_TYPE_SYNCHRONOUS;
			if (value.equalsIgnoreCase("esriExecutionTypeAsynchronous"))
				execType = ESRI_EXECUTION_TYPE_ASYNCHRONOUS;
			return execType;
		}
	};

	/**
	 * The Class GPParameterInfo. The information of a parameter for a task.
	 */
	public static class GPParameterInfo {

		/**
		 * If the parameter is a generic <code>DataFile</code> type such as
		 * <code>ZipFile</code>, the <code>Category</code> provides extra
		 * information about hat parameter. Category can be null.
		 * 
		 * @return the category of the parameter.
		 */
		public String getCategory() {
			return _category;
		}

		/**
		 * Return a list of valid values for the parameter.
		 * <p>
		 * If <code>ChoiceList</code> is not null, then the parameter must be
		 * one or more of the items in this list.
		 * 
		 * @return a list of valid values for the parameter.
		 */
		public String[] getChoiceList() {
			return _choiceList;
		}

		/**
		 * Return the type of the parameter.
		 * 
		 * @return the type of the parameter.
		 */
		public Class<?> getDataType() {
			return _dataType;
		}

		/**
		 * Return the default value for this parameter.
		 * 
		 * @return the default value for this parameter.
		 */
		public GPParameter getDefaultValue() {
			return _defaultValue;
		}

		public ParamDirection getDirection() {
			return _direction;
		}

		/**
		 * Return the display name of the parameter
		 * 
		 * @return the display name of the parameter
		 */
		public String getDisplayName() {
			return _displayName;
		}

		/**
		 * Return the name of the parameter
		 * 
		 * @return the name of the parameter
		 */
		public String getName() {
			return _name;
		}

		/**
		 * Return the {@link ParamType} of the parameter
		 * 
		 * @return the {@link ParamType} of the parameter
		 */
		public ParamType getParameterType() {
			return _type;
		}

		protected void setCategory(String category) {
			_category = category;
		}

		protected void setChoiceList(String[] choiceList) {
			_choiceList = choiceList;
		}

		/**
		 * Matching is by substring, so the first listed name that dataType contains wins. A new
		 * type whose name contains an existing one must go before it, as GPRasterDataLayer does. A
		 * string containing none of these names leaves the type as it was, which is null on a
		 * fresh instance. A null argument throws NullPointerException.
		 */
		protected void setDataType(String dataType) {
			if (dataType.contains("GPBoolean")) {
				_dataType = GPBoolean.class;
			} else if (dataType.contains("GPDataFile")) {
				_dataType = GPDataFile.class;
			} else if (dataType.contains("GPDate")) {
				_dataType = GPDate.class;
			} else if (dataType.contains("GPDouble")) {
				_dataType = GPDouble.class;
			} else if (dataType.contains("GPFeatureRecordSetLayer")) {
				_dataType = GPFeatureRecordSetLayer.class;
			} else if (dataType.contains("GPLinearUnit")) {
				_dataType = GPLinearUnit.class;
			} else if (dataType.contains("GPLong")) {
				_dataType = GPLong.class;
			} else if (dataType.contains("GPMapImage")) {
				_dataType = GPMapImage.class;
			} else if (dataType.contains("GPRasterDataLayer")) {
				// checked before GPRasterData, which is a prefix of it
				_dataType = GPRasterDataLayer.class;
			} else if (dataType.contains("GPRasterData")) {
				_dataType = GPRasterData.class;
			} else if (dataType.contains("GPRecordSet")) {
				_dataType = GPRecordSet.class;
			} else if (dataType.contains("GPString")) {
				_dataType = GPString.class;
			}
		}

		protected void setDefaultValue(GPParameter _defaultValue) {
			this._defaultValue = _defaultValue;
		}

		protected void setDirection(ParamDirection _direction) {
			this._direction = _direction;
		}

		protected void setDisplayName(String _displayName) {
			this._displayName = _displayName;
		}

		protected void setName(String _name) {
			this._name = _name;
		}

		protected void setParameterType(ParamType _type) {
			this._type = _type;
		}

		/**
		 * The parser must be positioned at the start of the parameter's object, or
		 * EsriServiceException is thrown. Fields are read until the matching end of that object
		 * and may arrive in any order.
		 */
		public static GPParameterInfo fromJson(JsonParser jp)
				throws EOFException, MalformedURLException, JsonParseException,
				JsonMappingException, IOException {
			if (!GeometryJsonUtils.isStartObject(jp))
				throw new EsriServiceException(
						"Unable to parse the Response for this GPParameterInfo.");

			GPParameterInfo info = new GPParameterInfo();
			GPParameter defaultValue = null;

			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				if ("name".equals(name)) {
					// name and displayName are trimmed; the other strings are stored exactly as
					// sent.
					info.setName(jp.getText().trim());
				} else if ("dataType".equals(name)) {
					info.setDataType(jp.getText());
				} else if ("displayName".equals(name)) {
					info.setDisplayName(jp.getText().trim());
				} else if ("direction".equals(name)) {
					info.setDirection(ParamDirection.fromString(jp.getText()));
				} else if ("defaultValue".equals(name)) {

					// A default that is not a JSON object is skipped, and no default value is set.
					if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
						defaultValue = GPParameter.createFromJson(jp);
						info.setDefaultValue(defaultValue);
					} else {
						jp.skipChildren();
					}
				} else if ("parameterType".equals(name)) {
					info.setParameterType(ParamType.fromString(jp.getText()));
				} else if ("category".equals(name)) {
					info.setCategory(jp.getText());
				} else if ("choiceList".equals(name)) {
					// Only string elements are kept; other elements are skipped. If choiceList is
					// absent or is not an array, getChoiceList() returns null.
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
						ArrayList<String> vals = new ArrayList<String>();
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							if (jp.getCurrentToken() == JsonToken.VALUE_STRING) {
								vals.add(jp.getText());
							} else {
								jp.skipChildren();
							}
						}
						info.setChoiceList(vals.toArray((new String[0])));
					}
				} else {
					jp.skipChildren(); // unknown field
				}
			}
			// This runs after the loop because "name" may come after "defaultValue" in the object.
			// Setting it inside the loop could give the default a null name.
			if (defaultValue != null)
				defaultValue.setParamName(info.getName());
			return info;
		}

		private String _category;

		private String[] _choiceList;

		private Class<?> _dataType;

		private GPParameter _defaultValue;

		private ParamDirection _direction;

		private String _displayName;

		private String _name;

		private ParamType _type;
	};

	/**
	 * The Enum ParamDirection.
	 */
	public enum ParamDirection {

		/** The input. */
		ESRI_GP_PARAMETER_DIRECTION_INPUT("esriGPParameterDirectionInput"),

		/** The output. */
		ESRI_GP_PARAMETER_DIRECTION_OUTPUT("esriGPParameterDirectionOutput");

		String value;

		ParamDirection(String value) {
			this.value = value;
		}

		/**
		 * Return a string representation of the ParamDirection
		 * 
		 * @return a string representation of the ParamDirection
		 */
		@Override
		public String toString() {
			return value;
		}

		/**
		 * Any string other than the output value, compared without regard to case, maps to INPUT,
		 * including unknown values.
		 */
		static ParamDirection fromString(String value) {
			ParamDirection direct = ESRI_GP_PARAMETER_DIRECTION_INPUT;
			if (value.equalsIgnoreCase("esriGPParameterDirectionOutput"))
				direct = ESRI_GP_PARAMETER_DIRECTION_OUTPUT;
			return direct;
		}
	};

	/**
	 * The Enum ParamType.
	 */
	public enum ParamType {

		/** The required. */
		ESRI_GP_PARAMETER_TYPE_REQUIRED("esriGPParameterTypeRequired"),

		/** The optional. */
		ESRI_GP_PARAMETER_TYPE_OPTIONAL("esriGPParameterTypeOptional"),

		/** The derived. */
		ESRI_GP_PARAMETER_TYPE_DERIVED("esriGPParameterTypeDerived");

		String value;

		ParamType(String value) {
			this.value = value;
		}

		/**
		 * Return a string representation of the ParamType
		 * 
		 * @return a string representation of the ParamType
		 */
		@Override
		public String toString() {
			return value;
		}

		/**
		 * Any unrecognised string gives REQUIRED. Both comparisons ignore case.
		 */
		static ParamType fromString(String value) {
			ParamType type = ESRI_GP_PARAMETER_TYPE_REQUIRED;
			if (value.equalsIgnoreCase("esriGPParameterTypeOptional"))
				type = ESRI_GP_PARAMETER_TYPE_OPTIONAL;
			if (value.equalsIgnoreCase("esriGPParameterTypeDerived"))
				type = ESRI_GP_PARAMETER_TYPE_DERIVED;
			return type;
		}
	};

	/**
	 * Return a GPTaskInfo constructed from the input URL. Parse the JSON output
	 * and create a GPTaskInfo.
	 * <p>
	 * This is equivalent to the The
	 * {@link #fromUrl(String, UserCredentials)}, but without credentials.
	 * 
	 * @param url
	 *            the input URL.
	 * @return a GPTaskInfo constructed from the input URL. Parse the JSON
	 *         output and create a GPTaskInfo.
	 * @throws MalformedURLException
	 * @throws EOFException
	 * @throws JsonMappingException
	 * @throws JsonParseException
	 */
	public static GPTaskInfo fromUrl(String url) throws EOFException,
			MalformedURLException, JsonParseException, JsonMappingException, IOException {
		Map<String, String> options = null;

		// The request is sent with no options and no AuthContext, unlike the overload that takes
		// credentials.
		JsonParser jp = RestRequestHandler.get(url, options);
		return fromJson(jp);
	}

	/**
	 * Return a GPTaskInfo constructed from the input URL. Parse the JSON output
	 * and create a GPTaskInfo. To aid in making a server challenge, the
	 * operation requires UserCredentials that shall match the task being
	 * worked on.
	 * <p>
	 * This operation retrieves GPTaskInfo data through a call to REST task
	 * URL.
	 * <p>
	 * A REST task URL is of the form of {GP Service Info URL}/tasks/{Task Name}/. 
	 * A typical GP Service info URL is of the form of
	 * http://[Server IP address]/[Name of GP server]/GPServer/ A typical task
	 * URL is of the form of
	 * http://[Server IP Address]/[Server Name]/GPServer/[Task name]
	 * <p>
	 * This operation only retrieves task data at the time of the
	 * method call. If the service changes subsequent to retrieving the task
	 * info data through this operation, the user may re-call the operation to
	 * retrieve the current task info data.
	 * 
	 * @param url
	 *            the input URL to task
	 * @param credentials
	 *            user credentials to aid in a challenge
	 * @return a GPTaskInfo constructed from the input URL. Parse the JSON
	 *         output and create a GPTaskInfo
	 * @throws MalformedURLException
	 * @throws EOFException
	 * @throws JsonMappingException
	 * @throws JsonParseException
	 */
	public static GPTaskInfo fromUrl(String url, UserCredentials credentials)
			throws EOFException, MalformedURLException, JsonParseException,
			JsonMappingException, IOException {
		Map<String, String> options = null;
		AuthContext ac = null;

		// The AuthContext is built for the same URL the task info is read from.
		ac = AuthContext.create(url, credentials);
		JsonParser jp = RestRequestHandler.get(url, options, ac);
		return fromJson(jp);
	}

	public static GPTaskInfo fromJson(JsonParser jp) throws EOFException,
			MalformedURLException, JsonParseException, JsonMappingException, IOException {

		// The same contract as GPParameterInfo.fromJson: the parser must start at an object, and
		// unmatched fields are skipped.
		if (!GeometryJsonUtils.isStartObject(jp))
			throw new EsriServiceException(
					"Unable to parse the Response for this GPTaskInfo.");

		GPTaskInfo info = new GPTaskInfo();

		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String name = jp.getCurrentName();
			jp.nextToken();
			if ("name".equals(name)) {
				// Unlike GPParameterInfo, the task name and display name are stored untrimmed.
				info.setName(jp.getText());
			} else if ("displayName".equals(name)) {
				info.setDisplayName(jp.getText());
			} else if ("category".equals(name)) {
				info.setCategory(jp.getText());
			} else if ("helpUrl".equals(name)) {
				info.setHelpUrl(jp.getText());
			} else if ("executionType".equals(name)) {
				info.setExecutionType(ExecutionType.fromString(jp.getText()));
			} else if ("parameters".equals(name)) {
				// Entries that are not objects are skipped. If "parameters" is absent or is not an
				// array, getParameters() returns null rather than an empty array.
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					ArrayList<GPParameterInfo> vals = new ArrayList<GPParameterInfo>();
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
							vals.add(GPParameterInfo.fromJson(jp));
						} else {
							jp.skipChildren();
						}
					}

					info.setParameters(vals.toArray(new GPParameterInfo[0]));
				}
			} else {
				jp.skipChildren(); // unknown field
			}
		}
		return info;
	}

	private GPParameterInfo[] _parameterInfo;

	private String _name;
	private String _category;
	private ExecutionType _execType;
	private String _displayName;
	private String _helpUrl;

	/**
	 * Construct the class.
	 * 
	 */
	public GPTaskInfo() {

	}

	/**
	 * The category of the task.
	 * 
	 * @return the category of the task.
	 */
	public String getCategory() {
		return _category;
	}

	/**
	 * DisplayName describes the task in user interfaces.
	 * 
	 * @return the display name of the task.
	 */
	public String getDisplayName() {
		return _displayName;
	}

	/**
	 * This property can be used by the caller to submit the task
	 * asynchronously if the value is
	 * ExecutionType.ESRI_EXECUTION_TYPE_ASYNCHRONOUS or synchronously if the
	 * value is ExecutionType.ESRI_EXECUTION_TYPE_SYNCHRONOUS.
	 * @return the execution type of the task.
	 */
	public ExecutionType getExecutionType() {
		return _execType;
	}

	/**
	 * A help URL explaining how to use the tool.
	 * 
	 * @return the help URL.
	 */
	public String getHelpUrl() {
		return _helpUrl;
	}

	/**
	 * Name of the task, this name can be passed to the Geoprocessor class to
	 * specifically execute the task.
	 * 
	 * @return the name of the task.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * The parameters of the task. These may specify data type, default values,
	 * direction (input or output), if they are required.
	 * 
	 * @return the parameters of the task.
	 */
	public GPParameterInfo[] getParameters() {
		return _parameterInfo;
	}

	protected void setCategory(String category) {
		_category = category;
	}

	protected void setDisplayName(String displayName) {
		this._displayName = displayName;
	}

	protected void setExecutionType(ExecutionType execType) {
		_execType = execType;
	}

	protected void setHelpUrl(String helpUrl) {
		_helpUrl = helpUrl;
	}

	protected void setName(String name) {
		this._name = name;
	}

	protected void setParameters(GPParameterInfo[] parameterInfo) {
		_parameterInfo = parameterInfo;
	}
}
