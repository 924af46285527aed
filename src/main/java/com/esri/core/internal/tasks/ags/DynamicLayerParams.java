/*
 * Holds an optional layer description and a flag, and turns them into an ordered parameter map
 * whose first entry always asks for a JSON response.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.map.DynamicLayerInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import java.io.IOException;
/*
 * The layer tasks share the same parameters to pass to the server.
 */
public class DynamicLayerParams extends ActionInput {

	private static final long serialVersionUID = 1L;
	private DynamicLayerInfo dynamicLayer;
	private boolean returnAdvancedSymbols = false;

	public DynamicLayerParams() {

	}

	public DynamicLayerParams(DynamicLayerInfo dynamicLayer) {
		this.dynamicLayer = dynamicLayer;
	}

	@Override
	public boolean validate() {
		return false;
	}
	
	public void setReturnAdvancedSymbols(boolean returnAdvancedSymbols) {
		this.returnAdvancedSymbols = returnAdvancedSymbols;
	}

	@Override
	public Map<String, String> generateRequestParams() throws IOException, Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("f", "json");
		// Without a layer, the map holds only f=json and, if set, the flag; a layer is sent as its
		// own JSON text under the key layer.
		if(dynamicLayer != null)
			params.put("layer", dynamicLayer.toJson());

		// The flag is sent only when true, as returnadvancedsymbols=true; false leaves the key out
		// entirely.
		if(returnAdvancedSymbols)
			params.put("returnadvancedsymbols",
				String.valueOf(returnAdvancedSymbols));
		return params;
	}

}
