/*
 * Builds a WMS GetCapabilities request on top of WmsRequestParameters, adding UPDATESEQUENCE only
 * when a non-empty value is set.
 */
package com.esri.core.internal.tasks.xml.wms;

import java.util.Map;

public class GetCapabilitiesParameters extends WmsRequestParameters {
  private static final long serialVersionUID = 1L;

  private String updateSequence;

	public GetCapabilitiesParameters() {
		super("GetCapabilities");

	}

	public String getUpdateSequence() {
		return updateSequence;
	}

	public void setUpdateSequence(String updateSequence) {
		this.updateSequence = updateSequence;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = super.generateRequestParams();
		if (updateSequence != null && updateSequence.length() > 0) {
			params.put("UPDATESEQUENCE", updateSequence);
		}

		return params;
	}

	@Override
	public boolean validate() {
		// No field is checked, so every instance passes.
		return true;
	}

}
