package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;

import java.util.ArrayList;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Structure of JSON responses to an individual GP job resource URL.
 * 
 */
public class GPJobResource {

	/**
	 * 
	 * Possible job status values.
	 * 
	 */
	public static enum JobStatus {
		CANCELLED("esriJobCancelled"), // job canceled
		CANCELLING("esriJobCancelling"), // job being canceled
		DELETED("esriJobDeleted"), // job deleted
		DELETING("esriJobDeleting"), // job being deleted
		EXECUTING("esriJobExecuting"), // job is running
		FAILED("esriJobFailed"), // job failed due to error
		NEW_JOB("esriJobNew"), // job has not started processing
		SUBMITTED("esriJobSubmitted"), // job submitted for processing
		SUCCEEDED("esriJobSucceeded"), // job completed successfully
		TIMED_OUT("esriJobTimedOut"), // job timed out
		WAITING("esriJobWaiting"); // job is waiting for processing

		/**
		 * Maps the service's status text to a constant. Any other text, and null, gives null
		 * rather than an exception, so callers must check for null.
		 */
		public static JobStatus fromString(String string) {

			return "esriJobCancelled".equals(string) ? CANCELLED : "esriJobCancelling".equals(string) ? CANCELLING
					: "esriJobDeleted".equals(string) ? DELETED : "esriJobDeleting".equals(string) ? DELETING
							: "esriJobExecuting".equals(string) ? EXECUTING
									: "esriJobFailed".equals(string) ? FAILED : "esriJobNew".equals(string) ? NEW_JOB
											: "esriJobSubmitted".equals(string) ? SUBMITTED
													: "esriJobSucceeded".equals(string) ? SUCCEEDED
															: "esriJobTimedOut".equals(string) ? TIMED_OUT
																	: "esriJobWaiting".equals(string) ? WAITING : null;
		}

		private String enumValue;

		JobStatus(String enumValue) {
			this.enumValue = enumValue;
		}

		public String value() {
			return enumValue;
		}
	}

	/**
	 * Reads one job resource object. The parser must be on START_OBJECT, or EsriServiceException
	 * is thrown. Keys not handled below are skipped whole, so nested values cannot throw the loop
	 * out of step.
	 */
	public static GPJobResource fromJson(JsonParser parser) throws IOException {
		if (GeometryJsonUtils.isStartObject(parser) == false) {
			throw new EsriServiceException("Unable to parse the Response for this GPJobResource.");
		}

		GPJobResource result = new GPJobResource();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Moves from the field name to its value. Every branch below expects the parser to be
			// on the value token.
			parser.nextToken();
			if ("jobId".equals(name)) {
				result.jobID = parser.getText();
			} else if ("jobStatus".equals(name)) {
				result.jobStatus = JobStatus.fromString(parser.getText());
			} else if ("results".equals(name)) {
				// "results" may arrive as an object or as an array. Any other token leaves
				// outputParameters null.
				if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
					result.outputParameters = GPJobParameter.fromJson(parser);
				} else if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					ArrayList<GPJobParameter> resultsList = new ArrayList<GPJobParameter>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
							// Each element is read as a single-key object: the key becomes the
							// parameter name and its scalar value becomes the URL text. The last
							// nextToken leaves the parser on the element's END_OBJECT, so the
							// outer loop moves on to the next element.
							parser.nextToken();
							GPJobParameter jobParameter = new GPJobParameter();
							jobParameter.setParamName(parser.getCurrentName());
							parser.nextToken();
							jobParameter.setParamURL(parser.getText());
							parser.nextToken();
							resultsList.add(jobParameter);
						} else
							parser.skipChildren();
					}

					result.outputParameters = resultsList.toArray(new GPJobParameter[] {});

				}
			} else if ("inputs".equals(name)) {
				if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
					result.inputParameters = GPJobParameter.fromJson(parser);
				} else if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					ArrayList<GPJobParameter> inputList = new ArrayList<GPJobParameter>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						GPJobParameter[] p = GPJobParameter.fromJson(parser);
						if (p != null) {
							for (GPJobParameter param : p) {
								inputList.add(param);
							}
						}

					}
					result.inputParameters = inputList.toArray(new GPJobParameter[] {});

				}
			} else if ("messages".equals(name)) {
				// Messages are read only from an array, and an empty array gives an empty array
				// rather than null. Any other shape is skipped and leaves messages null.
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					ArrayList<GPMessage> messageList = new ArrayList<GPMessage>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						GPMessage message = GPMessage.fromJson(parser);
						messageList.add(message);

					}
					result.messages = messageList.toArray(new GPMessage[] {});
				} else
					parser.skipChildren();
			} else {
				parser.skipChildren();
			}
		}

		return result;
	}

	/**
	 * Each field stays null when its key is missing from the response.
	 */
	private String jobID;
	private JobStatus jobStatus;
	private GPMessage[] messages;
	private GPJobParameter[] inputParameters;
	private GPJobParameter[] outputParameters;

	/**
	 * 
	 * @return the input parameters that were provided as input to the job.
	 * 
	 */
	public GPJobParameter[] getInputParameters() {
		return inputParameters;
	}

	/**
	 * 
	 * @return the job's identifier.
	 * 
	 */
	public String getJobID() {
		return jobID;
	}

	/**
	 * 
	 * @return the job status
	 */
	public JobStatus getJobStatus() {
		return jobStatus;
	}

	/**
	 * Internal geoprocessing messages generated by the geoprocessing service.
	 * 
	 * @return the messages array, or null if no messages are available.
	 * 
	 */
	public GPMessage[] getMessages() {
		return messages;
	}

	/**
	 * 
	 * @return the output parameters when available, so null when no parameters are available.
	 * 
	 */
	public GPJobParameter[] getOutputParameters() {
		return outputParameters;
	}
}
