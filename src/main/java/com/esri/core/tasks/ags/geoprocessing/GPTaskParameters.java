/*
 * Holds the inputs for a geoprocessing request: the input parameter list, the names of output data
 * and image parameters to fetch, optional output and processing spatial references, Z/M flags and
 * polling settings. generateRequestParams turns these into an ordered map. It has one entry per
 * input parameter keyed by its name, then env:outSR and env:processSR when those are set, and
 * always returnZ and returnM. validate only requires the input list to be non-null, and GPTask's
 * constructor checks this before a task is built.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.esri.core.geometry.SpatialReference;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The GPTaskParameters contains the parameters required to execute a GPTask
 */
class GPTaskParameters extends GPBasicTaskParameters {

	private static final long serialVersionUID = 1L;

	private List<GPParameter> _inputParameters;
	private String[] _outputDataParamNames;
	private String[] _outputImageParamNames;
	private SpatialReference _outSR;
	private SpatialReference _processSR;
	/**
	 * Defaults to 1000 ms. The setter stores any value as given, including zero or a negative
	 * number.
	 */
	private long _statusCallbackInterval = 1000;
	private GPServiceInfo _serviceInfo;
	private GPTaskInfo _taskInfo;
	/**
	 * True by default. Geoprocessor.submitJob sets it to false before creating its task.
	 */
	private boolean _pollForCompletion = true;
	private boolean _returnZ = false;
	private boolean _returnM = false;

	public GPTaskParameters(List<GPParameter> inputParameters) {
		setGPInputParameters(inputParameters);
	}

	public GPTaskParameters(List<GPParameter> inputParameters,
			String[] outputDataParamName) {
		setGPInputParameters(inputParameters);
		setOutputDataParamNames(outputDataParamName);
	}

	public GPTaskParameters(List<GPParameter> inputParameters,
			String[] outputDataParamName, String[] outputImageParamNames) {
		setGPInputParameters(inputParameters);
		setOutputDataParamNames(outputDataParamName);
		setOutputImageParamNames(outputImageParamNames);
	}

	@Override
	public Map<String, String> generateRequestParams() {

		// LinkedHashMap keeps insertion order, so input parameters come in list order before the
		// env and return entries. A later input with a duplicate name overwrites the earlier value
		// but keeps the first position.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		// Requires a non-null input list, which is the condition validate checks.
		Iterator<GPParameter> iter = _inputParameters.iterator();
		while (iter.hasNext()) {
			GPParameter gpp = iter.next();
			// A parameter whose value cannot be generated stops the request; the failure is
			// reported to the caller.
			try {
				// Wrapping the failure in IllegalArgumentException names the parameter that failed
				// and keeps the original cause. No partial map is returned.
				params.put(gpp.getParamName(), gpp.generateValueParams());
			} catch (Exception e) {
				e.printStackTrace();
				throw new IllegalArgumentException("Unable to generate value for parameter "
						+ gpp.getParamName(), e);
			}
		}

		// Only the spatial reference ID is sent. For example, an outSR with ID 4326 adds env:outSR
		// with the value "4326".
		if (_outSR != null)
			params.put("env:outSR", String.valueOf(_outSR.getID()));
		if (_processSR != null)
			params.put("env:processSR", String.valueOf(_processSR.getID()));

		// These are always sent, so the request carries returnZ=false and returnM=false unless the
		// setters changed them.
		params.put("returnZ", String.valueOf(isReturnZ()));
		params.put("returnM", String.valueOf(isReturnM()));

		return params;
	}

	public List<GPParameter> getGPInputParameters() {
		return _inputParameters;
	}

	public SpatialReference getOutSR() {
		return _outSR;
	}

	public String[] getOutputDataParamNames() {
		return _outputDataParamNames;
	}

	public String[] getOutputImageParamNames() {
		return _outputImageParamNames;
	}

	public SpatialReference getProcessSR() {
		return _processSR;
	}

	GPServiceInfo getServiceInfo() {
		return _serviceInfo;
	}

	/**
	 * Return the status check callback time interval Used to handle the
	 * periodic checking of job status the default is 1 sec. The unit is in
	 * millisecond.
	 */
	public long getStatusCallbackInterval() {
		return _statusCallbackInterval;
	}

	GPTaskInfo getTaskInfo() {
		return _taskInfo;
	}

	public boolean isPollForCompletion() {
		return _pollForCompletion;
	}

	public boolean isReturnM() {
		return _returnM;
	}

	public boolean isReturnZ() {
		return _returnZ;
	}

	public void setGPInputParameters(List<GPParameter> inputParameters) {
		_inputParameters = inputParameters;
	}

	public void setOutSR(SpatialReference outSR) {
		this._outSR = outSR;
	}

	public void setOutputDataParamNames(String[] outputParamNames) {
		_outputDataParamNames = outputParamNames;
	}

	public void setOutputImageParamNames(String[] outputParamNames) {
		_outputImageParamNames = outputParamNames;
	}

	public void setPollForCompletion(boolean pollForCompletion) {
		_pollForCompletion = pollForCompletion;
	}

	public void setProcessSR(SpatialReference processSR) {
		this._processSR = processSR;
	}

	public void setReturnM(boolean returnM) {
		this._returnM = returnM;
	}

	public void setReturnZ(boolean returnZ) {
		this._returnZ = returnZ;
	}

	/** Set the status check callback time interval. The unit is in millisecond. */
	public void setStatusCallbackInterval(long callbackInterval) {
		_statusCallbackInterval = callbackInterval;
	}

	@Override
	public boolean validate() {
		if (_inputParameters == null)
			return false;
		else
			return true;
	}
}
