/*
 * Implements the locator operations against a remote geocoding service by packing each call's
 * arguments into an internal parameter object and handing it, with the service address and stored
 * credentials, to a task that performs the request. url and credential are set at construction and
 * shared by every call. Convenience overloads forward to fuller ones: geocode with two arguments
 * passes a null output spatial reference, geocode with a map builds a LocatorGeocodeParameters,
 * and the two-argument reverseGeocode passes null for both spatial references. getInfo instead
 * fetches the service description itself and parses it.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.tasks.geocode.BatchGeocodeParams;
import com.esri.core.internal.tasks.geocode.BatchGeocodeTask;
import com.esri.core.internal.tasks.geocode.LocatorFindParams;
import com.esri.core.internal.tasks.geocode.LocatorFindTask;
import com.esri.core.internal.tasks.geocode.LocatorSuggestTask;
import com.esri.core.internal.tasks.geocode.ReverseGeocodeParams;
import com.esri.core.internal.tasks.geocode.ReverseGeocodeTask;
import com.esri.core.io.UserCredentials;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

import java.io.IOException;
/**
 * Represents an online locator service that provides one-way address to
 * coordinate geocoding and reverse geocoding functionality.
 * 
 */
class OnlineLocator extends Locator {
	/**
	 * Address used by the no-argument constructor, which also leaves credential null.
	 */
	private static final String ESRI_WORLD_LOCATOR_URL = "http://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer";
	private String url;

	/**
	 * Initializes a new instance of the OnlineLocator class.
	 */
	public OnlineLocator() {
		url = ESRI_WORLD_LOCATOR_URL;
	}
	
	/**
	 * Initializes a new instance of the OnlineLocator class.
	 * 
	 * @param url
	 *            URL to locator service to geocode operation.
	 */
	public OnlineLocator(String url) {
		this.url = url;
	}
	
	/**
	 * Initializes a new instance of the OnlineLocator class.
	 * 
	 * @param url
	 *            URL to locator service to geocode operation.
	 * @param credentials
	 *            Provides an authentication to access an online service.
	 */
	public OnlineLocator(String url, UserCredentials credentials) {
		this.url = url;
		// Keeps the object returned by getCopy rather than the caller's instance; a null argument
		// leaves the locator without credentials.
		this.credential = credentials != null ? credentials.getCopy() : null;
	}

	/**
	 * Declared after the constructors, but its initializer runs before any constructor body, so
	 * the assignment in the three-argument constructor is kept; the other constructors leave it
	 * null.
	 */
	private UserCredentials credential = null;

	/**
	 * Only wraps the address maps and output spatial reference; nothing is checked here, so a null
	 * or empty list reaches the batch task as given.
	 */
	private BatchGeocodeParams createBatchGeocodeParams(
			List<Map<String, String>> addresses, SpatialReference outSR) {
		BatchGeocodeParams params = new BatchGeocodeParams();
		params.addresses = addresses;
		params.spatialReference = outSR;

		return params;
	}

	private LocatorGeocodeParameters createGeocodeParams(
			Map<String, String> address, List<String> outFields,
			SpatialReference outSR) {
		
		LocatorGeocodeParameters geocodeParameters = new LocatorGeocodeParameters();
		geocodeParameters.setAddressFields(address);
		geocodeParameters.setOutFields(outFields);
		geocodeParameters.setOutSR(outSR);

		return geocodeParameters;
	}

	/**
	 * Copies the four values into the task's parameter object unchanged; a null locationSR or
	 * outSR is passed through as null.
	 */
	private ReverseGeocodeParams generateReverseGeocodeParams(Point location,
			double distance, SpatialReference locationSR, SpatialReference outSR) {
		ReverseGeocodeParams params = new ReverseGeocodeParams();

		params.location = location;
		params.distance = distance;
		params.locationSpatialReference = locationSR;
		params.outSpatialReference = outSR;

		return params;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.esri.core.tasks.geocode.Locator#batchGeocode(java.util.List,
	 * com.esri.core.geometry.SpatialReference)
	 */
	@Override
	public BatchGeocodeResult batchGeocode(List<Map<String, String>> addresses,
			SpatialReference outSR) throws IOException, Exception {
		BatchGeocodeParams params = createBatchGeocodeParams(addresses, outSR);
		BatchGeocodeTask task = new BatchGeocodeTask(params, url, credential);
		return task.geocodeBatch();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.esri.core.tasks.geocode.Locator#find(com.esri.core.tasks.geocode
	 * .LocatorFindParameters)
	 */
	@Override
	public List<LocatorGeocodeResult> find(LocatorFindParameters findParameters) throws IOException, Exception {
		// Uses getUrl() rather than the field; both give the same value unless a subclass
		// overrides getUrl.
		final LocatorFindParams findParams = findParameters.getParams();
		LocatorFindTask task = new LocatorFindTask(findParams, getUrl(),
				credential);
		return task.findLocations();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.geocode.Locator#find(com.esri.core.tasks.geocode
	 * .LocatorSuggestionResult, int, java.util.List,
	 * com.esri.core.geometry.SpatialReference)
	 */
	@Override
	public List<LocatorGeocodeResult> find(LocatorSuggestionResult suggestion,
			int maxLocations, List<String> outFields, SpatialReference outSR) throws IOException, Exception {
		// Rebuilds a find request from a suggestion: its text becomes the search text and its
		// magic key, readable only inside this package, is set on the parameters along with the
		// caller's field list, location limit and output spatial reference.
		final LocatorFindParameters findParameters = new LocatorFindParameters(
				suggestion.getText());
		findParameters.setMagicKey(suggestion.getMagicKey());
		findParameters.setOutFields(outFields);
		findParameters.setMaxLocations(maxLocations);
		findParameters.setOutSR(outSR);

		final LocatorFindParams findParams = findParameters.getParams();
		LocatorFindTask task = new LocatorFindTask(findParams, url, credential);
		return task.findLocations();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.geocode.Locator#geocode(com.esri.core.tasks.geocode
	 * .LocatorGeocodeParameters)
	 */
	@Override
	public List<LocatorGeocodeResult> geocode(LocatorGeocodeParameters parameters) throws IOException, Exception {
		// Runs the same find task as the find overloads, handing over the parameter object's
		// internalParams field directly.
		LocatorFindTask task = new LocatorFindTask(parameters.internalParams, url, credential);
		return task.findLocations();
	}	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.geocode.Locator#geocode(java.util.Map,
	 * java.util.List)
	 */
	@Override
	public List<LocatorGeocodeResult> geocode(Map<String, String> address,
			List<String> outFields) throws IOException, Exception {
		// The cast makes the call resolve to the three-argument map overload rather than another
		// geocode method.
		return geocode(address, outFields, (SpatialReference) null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.geocode.Locator#geocode(java.util.Map,
	 * java.util.List, com.esri.core.geometry.SpatialReference)
	 */
	@Override
	public List<LocatorGeocodeResult> geocode(Map<String, String> address,
			List<String> outFields, SpatialReference outSR) throws IOException, Exception {
		return geocode(createGeocodeParams(address, outFields, outSR)) ;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.geocode.Locator#getInfo()
	 */
	@Override
	public LocatorServiceInfo getInfo() throws JsonParseException, IOException {
		// Requests the service root with no extra parameters and an auth context built from the
		// same url and credentials, then parses the response.
		JsonParser rltJson = RestRequestHandler.get(this.url, null,
				AuthContext.createAuthContext(this.url, credential));

		return LocatorServiceInfo.fromJson(rltJson);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.geocode.Locator#getUrl()
	 */
	@Override
	public String getUrl() {
		return url;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.esri.core.tasks.geocode.Locator#reverseGeocode(com.esri.core.geometry
	 * .Point, double)
	 */
	@Override
	public LocatorReverseGeocodeResult reverseGeocode(Point location,
			double distance) throws IOException, Exception {

		// Passing null for both spatial references leaves them unset in the reverse geocode
		// parameters.
		return reverseGeocode(location, distance, null, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.esri.core.tasks.geocode.Locator#reverseGeocode(com.esri.core.geometry
	 * .Point, double, com.esri.core.geometry.SpatialReference,
	 * com.esri.core.geometry.SpatialReference)
	 */
	@Override
	public LocatorReverseGeocodeResult reverseGeocode(Point location,
			double distance, SpatialReference locationSR, SpatialReference outSR) throws IOException, Exception {
		ReverseGeocodeParams params = generateReverseGeocodeParams(location,
				distance, locationSR, outSR);
		ReverseGeocodeTask task = new ReverseGeocodeTask(params, url, credential);
		return task.reverseGeocode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.esri.core.tasks.geocode.Locator#suggest(com.esri.core.tasks.geocode
	 * .LocatorSuggestionParameters)
	 */
	@Override
	public List<LocatorSuggestionResult> suggest(LocatorSuggestionParameters suggestionParameters) throws IOException, Exception {
		// Suggestions reuse the find parameter type: getInternalParameters puts the text, and the
		// location plus any explicit distance only when a location is set, into extra parameters.
		// For example, with only text set the map holds just the text, even though getDistance
		// would report the default 2000.
		LocatorFindParams internalParams = suggestionParameters.getInternalParameters();
		LocatorSuggestTask task = new LocatorSuggestTask(internalParams, url,
				credential);
		return task.suggest();
	}
}
