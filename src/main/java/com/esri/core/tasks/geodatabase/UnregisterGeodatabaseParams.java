/*
 * Carries the replica id for an unregister request and builds its form fields, which ask for JSON
 * output and give the replicaID.
 */
package com.esri.core.tasks.geodatabase;

import com.esri.core.internal.tasks.ActionInput;

import java.util.HashMap;
import java.util.Map;

class UnregisterGeodatabaseParams extends ActionInput
{
	private String _replicaID;
	
	private static final long serialVersionUID = 1L;
	
	public UnregisterGeodatabaseParams(String replicaID)
	{
		_replicaID = replicaID;	
	}
	
	@Override
	public Map<String, String> generateRequestParams()
	{
		Map<String, String> paramsMap = new HashMap<String, String>();			
        paramsMap.put("f", "json");
        paramsMap.put("replicaID", _replicaID);
        return paramsMap;
	}

	@Override
	public boolean validate()
	{
		// Reports false for every instance, whatever the id.
		return false;
	}
}
