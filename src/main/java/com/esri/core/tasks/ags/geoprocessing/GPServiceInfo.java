package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Implements object used to store and retrieve information about
 * Geoprocessing services. This structure maps to a JSON object with the keys
 * currentVersion, serviceDescription, executionType, maximumRecords,
 * resultMapServerName and tasks.
 */
public class GPServiceInfo {

	/**
	 * These are set only by the private setters during fromJson. A field absent from the JSON
	 * keeps its default: null, or 0 for maximumRecords.
	 */
	private String _currentVersion;
	private GPTaskInfo.ExecutionType _executionType;
	private int _maximumRecords;
	private String _resultMapServerName;
	private String _serviceDescription;
	private String[] _tasks;

	/**
	 * Creates GPServiceInfo object from using a json parser.
	 * 
	 * @param jp
	 *            JsonParser object.
	 * @return GPServiceInfo.
	 */
	public static GPServiceInfo fromJson(JsonParser jp) throws IOException {
		GPServiceInfo result = new GPServiceInfo();
		// The result object is created first, but this check throws before any field is read.
		if (!GeometryJsonUtils.isStartObject(jp)) {
			throw new EsriServiceException(
					"Unable to parse the Response for this GPTaskInfo.");
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String field = jp.getCurrentName();
			// Moves from the field name to its value. Every branch below reads that value.
			jp.nextToken();
			if ("currentVersion".equals(field)) {
				result.setCurrentVersion(jp.getText());
			} else if ("serviceDescription".equals(field)) {
				result.setServiceDescription(jp.getText());
			} else if ("maximumRecords".equals(field)) {
				result.setMaximumRecords(jp.getIntValue());
			} else if ("resultMapServerName".equals(field)) {
				result.setResultMapServerName(jp.getText());
			} else if ("executionType".equals(field)) {
				// The execution type is taken from the value's text via ExecutionType.fromString.
				result.setExecutionType(GPTaskInfo.ExecutionType.fromString(jp
						.getText()));
			} else if ("tasks".equals(field)) {
				// Task names are read only when the value is an array.
				if (!(jp.getCurrentToken() == JsonToken.START_ARRAY && jp.getCurrentToken() == JsonToken.START_ARRAY)) {
					continue;
				}
				ArrayList<String> taskNames = new ArrayList<String>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					// Each element's text becomes one task name, in array order.
					taskNames.add(jp.getText());
				}
				result.setTasks(taskNames.toArray(new String[0]));
			} else {
				// Unknown fields are skipped whole, including nested objects or arrays.
				jp.skipChildren();
			}
		}
		return result;
	}

	/**
	 * Gets the GPServiceInfo instance at the stipulated URL.
	 * 
	 * @param gpURL
	 *            the URL of the GP service.
	 * @return GPServiceInfo describing some of the underlying GP Service's
	 *         properties.
	 */
	public static GPServiceInfo fromUrl(String gpURL) throws IOException {
		// Makes an unauthenticated request with no extra query parameters. The casts select the
		// get overload.
		return GPServiceInfo
				.fromJson(RestRequestHandler.get(gpURL, (Map) null, (AuthContext) null));
	}

	/**
	 * Gets the GPServiceInfo instance at the stipulated URL. If the service
	 * requires authorization in the form of authentication credentials, this
	 * method's second parameter must be non-null.
	 * 
	 * @param url
	 *            the base url of the secured GP Service whose info is being
	 *            requested.
	 * @param securedUserCredentials
	 *            caller-provided authentication credentials to use when
	 *            accessing the secured service.
	 * @return GPServiceInfo describing some of the service's properties.
	 */
	public static GPServiceInfo fromUrl(String url,
			UserCredentials securedUserCredentials) throws IOException {
		// Builds an auth context for this single request from the url and the given credentials.
		return GPServiceInfo.fromJson(RestRequestHandler.get(url, null,
				AuthContext.createAuthContext(url, securedUserCredentials)));
	}

	private void setCurrentVersion(String currentVersion) {
		this._currentVersion = currentVersion;
	}

	private void setExecutionType(GPTaskInfo.ExecutionType executionType) {
		this._executionType = executionType;
	}

	private void setMaximumRecords(int maximumRecords) {
		this._maximumRecords = maximumRecords;
	}

	private void setResultMapServerName(String resultMapServerName) {
		this._resultMapServerName = resultMapServerName;
	}

	private void setServiceDescription(String serviceDescription) {
		this._serviceDescription = serviceDescription;
	}

	private void setTasks(String[] taskNames) {
		this._tasks = taskNames;
	}

	public String getCurrentVersion() {
		return _currentVersion;
	}

	public GPTaskInfo.ExecutionType getExecutionType() {
		return _executionType;
	}

	public int getMaximumRecords() {
		return _maximumRecords;
	}

	public String getResultMapServerName() {
		return _resultMapServerName;
	}

	public String getServiceDescription() {
		return _serviceDescription;
	}

	public String[] getTasks() {
		return _tasks;
	}

}
