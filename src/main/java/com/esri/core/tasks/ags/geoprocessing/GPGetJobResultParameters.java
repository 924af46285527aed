package com.esri.core.tasks.ags.geoprocessing;

import java.util.HashMap;
import java.util.Map;

/**
 * Input parameters for the GPJobResource Task
 */

public class GPGetJobResultParameters extends GPBasicTaskParameters {

	private static final long serialVersionUID = 1L;

	private boolean _getImageData;

	private int _outSR;

	private boolean _returnM;

	private boolean _returnZ;

	private String _parameterName;

	private GPJobResource _jobResource;

	private int[] _parameterResultTypes;

	/**
	 * @param jobResource
	 *            An object containing the information about the job.
	 * @param parameterName
	 *            A string which specifies the name of parameter.
	 * @param getImageData
	 *            Whether to request the image data instead of the data.
	 */
	public GPGetJobResultParameters(GPJobResource jobResource,
			String parameterName, boolean getImageData) {
		// The parameter name is not part of the request map. GPGetJobResultTask puts it into the
		// results path instead.
		super();
		setJobResource(jobResource);
		setParameterName(parameterName);
		setGetImageData(getImageData);
	}

	/**
	 * @param jobResource
	 *            An object containing the information about the job.
	 * @param parameterResultTypes
	 *            The parameter result types.
	 */

	public GPGetJobResultParameters(GPJobResource jobResource,
			int[] parameterResultTypes) {
		// This form leaves the parameter name null and getImageData false, so the data return type
		// is requested.
		super();
		setJobResource(jobResource);
		setParameterResultTypes(parameterResultTypes);
	}

	@Override
	public Map<String, String> generateRequestParams() {
		// Example with defaults and no image data: returnType=data, outSR=0, returnZ=false,
		// returnM=false.
		Map<String, String> map = new HashMap<String, String>();

		// returnType is sent only for data. With image data requested the key is left out
		// entirely.
		if (!_getImageData) {
			map.put("returnType", "data");
		}

		// outSR is always sent. It is 0 unless set elsewhere, since no setter for it appears in
		// this class.
		map.put("outSR", String.valueOf(_outSR));
		map.put("returnZ", String.valueOf(_returnZ));
		map.put("returnM", String.valueOf(_returnM));

		return map;
	}

	/**
	 * Getter returns the GPJobResource property.
	 */
	public GPJobResource getJobResource() {
		return _jobResource;
	}

	/**
	 * Getter returns the name of the parameter property.
	 */
	public String getParameterName() {
		return _parameterName;
	}

	/**
	 * Getter returns the GPParameterResultTypes property.
	 */
	public int[] getParameterResultTypes() {
		return _parameterResultTypes;
	}

	/**
	 * Whether to return the result by requesting the image data.
	 */
	public boolean isGetImageData() {
		return _getImageData;
	}

	/**
	 * Determines whether M values are returned with the geometry objects.
	 */
	public boolean isReturnM() {
		return _returnM;
	}

	/**
	 * Determines whether Z values are returned with the geometry objects.
	 */
	public boolean isReturnZ() {
		return _returnZ;
	}

	/**
	 * Setter sets the property of get image data.
	 */
	public void setGetImageData(boolean getImageData) {
		_getImageData = getImageData;
	}

	/**
	 * Setter sets GPJobResource property.
	 */
	public void setJobResource(GPJobResource jobResource) {
		_jobResource = jobResource;
	}

	/**
	 * Setter sets the property of name of the parameter.
	 */
	public void setParameterName(String parameterName) {
		_parameterName = parameterName;
	}

	/**
	 * Setter sets the parameter result types property.
	 */
	public void setParameterResultTypes(int[] parameterResultTypes) {
		_parameterResultTypes = parameterResultTypes;
	}

	/**
	 * Setter sets the property of returning M values.
	 */
	public void setReturnM(boolean returnM) {
		_returnM = returnM;
	}

	/**
	 * Setter sets the property of returning Z values.
	 */
	public void setReturnZ(boolean returnZ) {
		_returnZ = returnZ;
	}

	@Override
	public boolean validate() {
		return true;
	}
}
