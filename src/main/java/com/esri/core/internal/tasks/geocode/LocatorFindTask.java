/*
 * Runs a locator find request and returns the matching locations. findLocations sends a GET to
 * serviceURL/find with the parameters from LocatorFindParams and walks the reply's top-level
 * fields. Each element of "locations" becomes a LocatorGeocodeResult, and the reply's
 * "spatialReference" is applied to every result, whether it comes before or after the array. A
 * reply that is not a JSON object raises EsriServiceException.
 */
package com.esri.core.internal.tasks.geocode;

import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.geocode.LocatorGeocodeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
import com.esri.core.internal.io.handler.AuthContext;
public class LocatorFindTask extends ServiceTask {
	
	private static final long serialVersionUID = 1L;

	public LocatorFindTask(LocatorFindParams input, String serviceURL,
			UserCredentials credentials) {
		// The shorter form passes a null listener.
		this(input, serviceURL, credentials, null);
	}
	
	public LocatorFindTask(LocatorFindParams input, String serviceURL,
			UserCredentials credentials,
			TaskListener<List<LocatorGeocodeResult>> listener) {
		super(input, serviceURL, credentials, listener);
	}
	
	@Override
	public Object execute() throws IOException, Exception {
		return findLocations();
	}

	public List<LocatorGeocodeResult> findLocations() throws IOException, Exception {
		Map<String, String> map = actionInput.generateRequestParams();

		String epString = "/find";

		AuthContext credentials = getServiceCredentials();
		JsonParser jp = RestRequestHandler
				.get(getServiceURL() + epString, map, credentials);

		if(GeometryJsonUtils.isStartObject(jp)){
			ArrayList<LocatorGeocodeResult> locations = new ArrayList<LocatorGeocodeResult>();
			// This holds the reply's spatial reference once it has been read, and is null until
			// then.
			SpatialReference spatialReference = null;
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken();
				
				if("locations".equals(name)){
					while (jp.nextToken() != JsonToken.END_ARRAY){
						LocatorGeocodeResult result = LocatorGeocodeResult.fromJson(jp);
						// When spatialReference came before the locations array, each result
						// receives it as soon as it is parsed.
						if (spatialReference != null)
							result.setSpatialreference(spatialReference);
						locations.add(result);
					}
				} else if ("spatialReference".equals(name)) {
					spatialReference = SpatialReference.fromJson(jp);
					// When spatialReference comes after the array, the results already collected
					// are updated here, so the order of fields in the reply does not matter.
					if (!locations.isEmpty()){
						for (LocatorGeocodeResult result: locations){
							result.setSpatialreference(spatialReference);
						}
					}
				} else {
					jp.skipChildren();
				}
			}
			// The list is empty when the reply has no locations field.
			return locations;
		} else {
			throw new EsriServiceException("This response cannot be parsed.");
		}
	}
}
