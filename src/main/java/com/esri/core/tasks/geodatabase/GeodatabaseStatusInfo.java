package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.ServerError;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Contains status and data associated with a long running operation on
 * geodatabases.
 */
public class GeodatabaseStatusInfo {

	private static final String LAYER_SERVER_GENS_FIELD = "layerServerGens";
	private static final String REPLICA_SERVER_GEN_FIELD = "replicaServerGen";
	private static final String REPLICA_ID_FIELD = "replicaID";
	private static final String REPLICA_NAME_FIELD = "replicaName";
	private static final String RESULT_URL_FIELD = "resultUrl";
	private static final String STATUS_FIELD = "status";
	private static final String LAST_UPDATED_TIME_FIELD = "lastUpdatedTime";
	private static final String SUBMISSION_TIME_FIELD = "submissionTime";
	private static final String UPDATE_URL_FIELD = "updateUrl";
	private static final String RESPONSE_TYPE_FIELD = "responseType";
	private static final String ERROR_FIELD = "error";

	private String _replicaName;
	private String _replicaId;
	/**
	 * -1 means no replica server generation was received, and toJson leaves the field out in that
	 * case.
	 */
	private long _replicaServerGen = -1;
	private HashMap<Integer, Long> _layerServerGens = new HashMap<Integer, Long>();

	private String _updateUrl;
	private long _submissionTime;
	private long _lastUpdateTime;
	private Status _status = Status.PENDING;
	private String _resultUrl;
	private String _jobId;

	private ServerError _error;

	private ResponseType _responseType = ResponseType.NORMAL;

	private boolean _isDownloading;
	private long _totalRead;
	private long _downloadSize;

	/**
	 * Used only by fromJson, so unparsed fields keep their defaults: PENDING status and NORMAL
	 * response type.
	 */
	private GeodatabaseStatusInfo() {
	}
	
	/**
	 * Download progress info; status stays PENDING, and only these two counters and the flag are
	 * set.
	 */
	GeodatabaseStatusInfo(long totalRead, long downloadSize) {
		_isDownloading = true;
		_totalRead = totalRead;
		_downloadSize = downloadSize;
	}
	
	/**
	 * Creates a status info object that represents an exception.
	 * 
	 * @param ex The exception.
	 */
	public GeodatabaseStatusInfo(Exception ex) {
		_error = new ServerError(ex);
		_status = Status.EXCEPTION;
	}

	/**
	 * Job id will not be present.
	 */
	GeodatabaseStatusInfo(String url) {
		// A null url cannot be polled, so the info is marked FAILED with an error, which the poll
		// helper treats as complete.
		_updateUrl = url;
		if (_updateUrl == null) {
			_error = new ServerError("Part of the request or sync. process has failed and no status url is available.");
			_status = Status.FAILED;
		}
	}

	/**
	 * Job id is present.
	 */
	GeodatabaseStatusInfo(String featureServerUrl, String jobId) {
		// The update url is built as featureServerUrl + "/jobs/" + jobId, so "a/FeatureServer" and
		// job "j1" give "a/FeatureServer/jobs/j1".
		_updateUrl = featureServerUrl + "/jobs/" + jobId;
		_jobId = jobId;
		if (_updateUrl == null) {
			_error = new ServerError("Part of the request or sync. process has failed and no status url is available.");
			_status = Status.FAILED;
		}
	}
	
	/**
	 * Creates a new status info object for a geodatabase from JSON.
	 * 
	 * @param parser = The json parser.
	 * @return A status info object for a geodatabase
	 */
	public static GeodatabaseStatusInfo fromJson(JsonParser parser) throws IOException {
		GeodatabaseStatusInfo info = null;
		// Returns null, not an empty info, when the parser is not at the start of an object.
		if (GeometryJsonUtils.isStartObject(parser)) {
			info = new GeodatabaseStatusInfo();
			fromJsonInternal(parser, info);
		}
		return info;
	}
	
	private static void fromJsonInternal(JsonParser parser, GeodatabaseStatusInfo info) throws IOException {
		// The parser must already be on START_OBJECT; each pass reads one field name, then its
		// value, until the closing brace.
		while(parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
    		// Advance from the field name to its value so the getters below read the value.
    		parser.nextToken();
    		if (name.equals(REPLICA_NAME_FIELD)) {
    			info._replicaName = parser.getText();
    		} else if (name.equals(REPLICA_SERVER_GEN_FIELD)) {
    			info._replicaServerGen = parser.getLongValue();
    		} else if (name.equals(LAYER_SERVER_GENS_FIELD)) {
    			// Layer generations come as an array of {id, serverGen} objects, either inline or
    			// as a string holding that array; any other form is ignored.
    			if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
    				parseLayerInfo(parser, info);
    			} else if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
    				// the layer generations may also arrive as a JSON string
    				JsonParser p = GeometryJsonUtils.createParser(parser.getText());
    				p.nextToken(); 
    				if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        				parseLayerInfo(p, info);
        			}
    				p.close();
    			}
    		} else if (name.equals(SUBMISSION_TIME_FIELD)) {
    			info._submissionTime = parser.getLongValue();
    		} else if (name.equals(LAST_UPDATED_TIME_FIELD)) {
    			info._lastUpdateTime = parser.getLongValue();
    		} else if (name.equals(STATUS_FIELD)) {
    			// Unrecognised status text yields null here, replacing the PENDING default.
    			info._status = Status.fromString(parser.getText());
    		} else if (name.equals(RESULT_URL_FIELD)) {
    			info._resultUrl = parser.getText();
    		} else if (name.equals(UPDATE_URL_FIELD)) {
    			info._updateUrl = parser.getText();
    		} else if (name.equals(RESPONSE_TYPE_FIELD)) {
    			// A missing or unrecognised response type maps to NORMAL.
    			info._responseType = ResponseType.fromString(parser.getText());
    		} else if (name.equals(ERROR_FIELD)) {
    			info._error = ServerError.fromJson(parser);
    			// An error field always marks the info FAILED, but a status field that comes later
    			// in the same object replaces that value.
    			info._status = Status.FAILED;
    		} else if (name.equals(REPLICA_ID_FIELD)) {
    			info._replicaId = parser.getText();
    		} else {
    			// Skips nested objects or arrays of unknown fields so the loop resumes at the next
    			// field name; scalars need no skipping.
    			parser.skipChildren();
    		}
		}
	}
	
	private static void parseLayerInfo(JsonParser parser, GeodatabaseStatusInfo info) throws IOException {
		while (parser.nextToken() != JsonToken.END_ARRAY) {
    		if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
    			// Entries missing id or serverGen are stored under -1; a later entry with the same
    			// id overwrites an earlier one.
    			long sg = -1;
    			int id = -1;
    			while (parser.nextToken() != JsonToken.END_OBJECT) {
    				String name = parser.getCurrentName();
		    		parser.nextToken();
		    		if ("id".equals(name)) {
		    			id = parser.getIntValue();
		    		} else if ("serverGen".equals(name)) {
		    			sg = parser.getLongValue();
		    		} else {
		    			parser.skipChildren();
		    		}
    			}
    			info.getLayerServerGens().put(new Integer(id), new Long(sg));
    		}
    	}
	}

	/**
	 * Gets the size of the download or zero if there is no download taking
	 * place.
	 * 
	 * @return The size of the download
	 */
	public long getDownloadSize() {
		return _downloadSize;
	}

	/**
	 * Gets the server error associated with the status or null if no error is
	 * available.
	 * 
	 * @return The server error associated with the status.
	 */
	public ServerError getError() {
		return _error;
	}

	/** The server error's throwable, or "Unknown error" for a failed status that carries none. */
	Throwable getErrorThrowable() {
		return _error != null ? _error.getThrowable() : new Throwable("Unknown error");
	}

	/**
	 * Gets the identifier of the geodatabase or null if not available.
	 * 
	 * @return The identifier of the geodatabase.
	 */
	public String getGeodatabaseId() {
		return _replicaId;
	}

	/**
	 * Gets the name of the geodatabase or null if not available.
	 * 
	 * @return The name of the geodatabase.
	 */
	public String getGeodatabaseName() {
		return _replicaName;
	}

	/**
	 * Gets the job id or null if no id is available.
	 * 
	 * @return The job id.
	 */
	public String getJobId() {
		return _jobId;
	}

	/**
	 * Gets the time of the last update as milliseconds from January 1, 1970
	 * UTC.
	 * 
	 * @return The time of the last update.
	 */
	public long getLastUpdatedTime() {
		return _lastUpdateTime;
	}

	Map<Integer, Long> getLayerServerGens() {
		return _layerServerGens;
	}

	long getReplicaServerGen() {
		return _replicaServerGen;
	}
	
	ResponseType getResponseType() {
		return _responseType;
	}

	/**
	 * Gets the url for downloading the geodatabase or null if not available.
	 * 
	 * @return The url for downloading a geodatabase.
	 */
	public String getResultUrl() {
		return _resultUrl;
	}

	/**
	 * Gets the status.
	 * 
	 * @return The status
	 */
	public Status getStatus() {
		return _status;
	}

	/**
	 * Gets time the initial request or operation was submitted to the server as
	 * milliseconds from January 1, 1970 UTC.
	 * 
	 * @return The time the operation or request was submitted.
	 */
	public long getSubmissionTime() {
		return _submissionTime;
	}

	/**
	 * Gets the total bytes read so far if a download is in progress.
	 * 
	 * @return The total bytes read.
	 */
	public long getTotalBytesDownloaded() {
		return _totalRead;
	}

	/**
	 * Gets the status update url or null if not available.
	 * 
	 * @return The status update url.
	 */
	public String getUpdateUrl() {
		return _updateUrl;
	}

	/**
	 * Checks to see if the operation has completed without applying or
	 * transferring any edits.
	 * 
	 * @return True if unchanged; otherwise false.
	 */
	public boolean hasNoEdits() {
		return _responseType == ResponseType.NO_EDITS;
	}

	/**
	 * Checks to see if a geodatabase download is currently under way.
	 * 
	 * @return True if a geodatabase download is under way; otherwise false.
	 */
	public boolean isDownloading() {
		return _isDownloading;
	}

	/**
	 * Sets the status url
	 * 
	 * @param updateUrl
	 *            - the update url to set
	 */
	public void setUpdateUrl(String updateUrl) {
		_updateUrl = updateUrl;
	}

	/**
	 * Checks to see if the request or sync. process succeeded.
	 * 
	 * @return True if the request or sync. process succeeded; otherwise false.
	 */
	boolean succeeded() {
		// COMPLETED_WITH_ERRORS does not count as success here.
		return Status.COMPLETED == _status;
	}

	/**
	 * Converts the status information to JSON.
	 * 
	 * @return The JSON status data.
	 */
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator g = GeometryJsonUtils.createGenerator(writer);
		g.writeStartObject();
		g.writeStringField(RESPONSE_TYPE_FIELD, _responseType.getValue());
		// The -1 sentinel is not written, so a round trip through fromJson restores it as -1.
		if (_replicaServerGen > -1) {
			g.writeNumberField(REPLICA_SERVER_GEN_FIELD, _replicaServerGen);
		}
		// The layer array is omitted when empty; entry order follows HashMap iteration, not server
		// order.
		if (!_layerServerGens.isEmpty()) {
			g.writeFieldName(LAYER_SERVER_GENS_FIELD);
			g.writeStartArray();
			for (Integer id : _layerServerGens.keySet()) {
				g.writeStartObject();
				g.writeNumberField("id", id.intValue());
				g.writeNumberField("serverGen", _layerServerGens.get(id).longValue());
				g.writeEndObject();
			}
			g.writeEndArray();
		}
		g.writeStringField(RESULT_URL_FIELD, _resultUrl);
		g.writeStringField(REPLICA_NAME_FIELD, _replicaName);
		g.writeStringField(REPLICA_ID_FIELD, _replicaId);
		g.writeNumberField(SUBMISSION_TIME_FIELD, _submissionTime);
		g.writeNumberField(LAST_UPDATED_TIME_FIELD, _lastUpdateTime);
		g.writeStringField(STATUS_FIELD, _status == null ? null : _status.getValue());
		g.writeStringField(UPDATE_URL_FIELD, _updateUrl);
		g.writeEndObject();
		g.close();
		return writer.toString();
	}

	/**
	 * Handles updates from the geodatabase result.
	 * 
	 * @param credentials
	 */
	public void updateFromResult(UserCredentials credentials) throws IOException {
		// Only REGISTER_DATA responses fetch the result url and parse it into this same object, so
		// fields absent from that response keep their values and layer generations merge into the
		// existing map.
		if (_responseType == ResponseType.REGISTER_DATA) {
			JsonParser parser = RestRequestHandler.get(_resultUrl, null,
					AuthContext.forUrl(_resultUrl, credentials));
			try {
				if (parser != null) {
					if (GeometryJsonUtils.isStartObject(parser)) {
						fromJsonInternal(parser, this);
					}
				}
			} finally {
				if (parser != null) {
					parser.close();
				}
			}
		}
	}

	enum ResponseType {

		NO_EDITS("esriReplicaResponseTypeNoEdits"),
		REGISTER_DATA("esriReplicaResponseTypeRegisterData"),
		INFO("esriReplicaResponseTypeInfo"),
		/**
		 * Empty value; this is the fallback for any unrecognised response type.
		 */
		NORMAL("");

		private String _value;

		private ResponseType(String value) {
			_value = value;
		}

		public static ResponseType fromString(String value) {
			if ("esriReplicaResponseTypeNoEdits".equals(value)) {
				return NO_EDITS;
			}
			if ("esriReplicaResponseTypeRegisterData".equals(value)) {
				return REGISTER_DATA;
			}
			if ("esriReplicaResponseTypeInfo".equals(value)) {
				return INFO;
			}
			return NORMAL;
		}
		
		public String getValue() {
			return _value;
		}
		
		@Override
		public String toString() {
			return _value;
		}
	}

	/**
	 * The status of an replica and/or geodatabase operation.
	 */
	public enum Status {

		PENDING("Pending"),
		IN_PROGRESS("InProgress"),
		COMPLETED("Completed"),
		FAILED("Failed"),
		IMPORT_CHANGES("ImportChanges"),
		EXPORT_CHANGES("ExportChanges"),
		EXPORTING_DATA("ExportingData"),
		EXPORTING_SNAPSHOT("ExportingSnapshot"),
		EXPORT_ATTACHMENTS("ExportAttachments"),
		IMPORT_ATTACHMENTS("ImportAttachments"),
		PROVISIONING("ProvisioningReplica"),
		UNREGISTERING("UnRegisteringReplica"),
		COMPLETED_WITH_ERRORS("CompletedWithErrors"),
		EXCEPTION("Exception");

		private String _value;

		private Status(String value) {
			_value = value;
		}

		/**
		 * Returns null for any text not listed, including null.
		 */
		public static Status fromString(String value) {
			
			Status s = null;
			
			if ("Pending".equals(value)) {
				s = PENDING;
			}else if ("InProgress".equals(value)) {
				s = IN_PROGRESS;
			}else if ("Completed".equals(value)) {
				s = COMPLETED;
			}else if ("Failed".equals(value)) {
				s = FAILED;
			}else if ("ImportChanges".equals(value)) {
				s = IMPORT_CHANGES;
			}else if ("ExportChanges".equals(value)) {
				s = EXPORT_CHANGES;
			}else if ("ExportingData".equals(value)) {
				s = EXPORTING_DATA;
			}else if ("ExportingSnapshot".equals(value)) {
				s = EXPORTING_SNAPSHOT;
			}else if ("ExportAttachments".equals(value)) {
				s = EXPORT_ATTACHMENTS;
			}else if ("ImportAttachments".equals(value)) {
				s = IMPORT_ATTACHMENTS;
			}else if ("ProvisioningReplica".equals(value)) {
				s = PROVISIONING;
			}else if ("UnRegisteringReplica".equals(value)) {
				s = UNREGISTERING;
			}else if ("CompletedWithErrors".equals(value)) {
				s = COMPLETED_WITH_ERRORS;
			}else if ("Exception".equals(value)) {
				s = EXCEPTION;
			}else {
				System.out.println("Unknown status: " + value);
			}
		
			return s;
		}
		
		public String getValue() {
			return _value;
		}
		
		@Override
		public String toString() {
			return _value;
		}
	}
}
