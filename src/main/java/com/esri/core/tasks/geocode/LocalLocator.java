/*
 * Wraps a native geocoding engine opened from a locator file and exposes it through the Locator
 * API. Each constructor creates a native object whose handle is kept in mNativePtr, and every
 * geocode, reverse geocode and info call passes that handle back to a native method. dispose
 * releases it and zeroes the field, and finalize calls dispose. Both find and address-field
 * geocode go through nativeGeocode, which converts out fields, projects the search extent and
 * turns the native result array into a list. Batch geocoding and every suggestion operation throw
 * GeocodeException instead.
 */
package com.esri.core.tasks.geocode;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.ApiConstants;
import com.esri.core.map.CallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

class LocalLocator extends Locator {

	private static final String BATCH_GEOCODING_NOT_SUPPORTED = "Batch geocoding not supported for offline locators.";
	private static final String SUGGESTIONS_NOT_SUPPORTED = "Suggestions are not supported for offline locators.";
	private static final String REVERSE_ERROR = "Unable to find address for the specified location.";
	/**
	 * Result cap used by address-field geocoding; find passes the caller's own maximum instead.
	 */
	private static final int MAX_LOCATIONS = 10;
	/**
	 * Compared with the fourth string of each field quadruple in getInfo; any other value,
	 * including "TRUE", gives required = false.
	 */
	private static final String TRUE = "true";

	/**
	 * Pointer to the native locator object.
	 */
	private long mNativePtr = 0;
	
	/**
	 * Returned by getUrl, so a local locator reports its file path where a remote one would give a
	 * URL.
	 */
	private String mFilePath = null;

	/**
	 * Native calls.
	 */
	private native long createNativeLocator(String packagePath, boolean useLocatorSettings, boolean cacheAllRelations,
			boolean excludeRedundantRelations, boolean preloadDictionaries, long memorySize);
	/**
	 * addressFieldNames holds either one single-line text or alternating name/value strings;
	 * isSingleLine tells the native side which layout it gets.
	 */
	private native LocatorGeocodeResult[] geocode(long mNativePtr, boolean isSingleLine, String[] addressFieldNames, boolean bAll, boolean bThrow, String[] outFields, byte[] geom, String InSR, int maxResults);
	private native LocatorReverseGeocodeResult reverseGeocode(long mNativePtr, double x, double y, double distance, String outSR);
	private native void dispose(long mNativePtr);
	private native String[] getAddressFields(long m_NativeHandle);
	private native String[] getIntersectionCanditateFields(long m_NativeHandle);
	private native String[] getSingleLineAddressField(long m_NativeHandle);
	private native String[] getCandidateFields(long m_NativeHandle);
	private native String getServiceDescription(long m_NativeHandle);
	private native String getSpatialReference(long m_NativeHandle);
	
	static {
		// Runs once when the class loads, before any instance can reach the native methods below.
		ApiConstants.getInstance().initialize();
	}

	/**
	 * Constructs an instance of LocalLocator.
	 * 
	 * @param package_path
	 *            Path to the locator file.
	 * @param locatorSettings
	 *            Settings for the locator
	 */
	public LocalLocator(String package_path, LocatorSettings locatorSettings) {
		// useLocatorSettings is true, so the native side takes the four values from
		// locatorSettings, which must not be null.
		mNativePtr = createNativeLocator(package_path, true, locatorSettings.getCacheRelations(), 
				locatorSettings.getExcludeRedundantRelations(), 
				locatorSettings.getPreloadDictionaries(), 
				locatorSettings.getMemoryLimit());
		mFilePath = package_path;
	}
	
	/**
	 * Constructs an instance of LocalLocator.
	 * 
	 * @param package_path
	 *            Path to the locator file.
	 */
	public LocalLocator(String package_path) {
		// Fixed defaults with useLocatorSettings false: no relation caching, exclude redundant
		// relations, no dictionary preloading.
		mNativePtr = createNativeLocator(package_path, false, false, 
				true, false, 200);
		mFilePath = package_path;
	}

	/**
	 * Geocode
	 */
	private List<LocatorGeocodeResult> nativeGeocode(String[] fieldArgs, List<String> outFields, 
			Geometry searchExtent, SpatialReference searchIn, SpatialReference outSR, int maxLocations) {

		// A null out-field list becomes an empty array, so the native call always receives a
		// non-null array.
		String[] outFieldsArray = null;
		if( outFields == null )
			outFieldsArray = new String[0];	
		else
			outFieldsArray = new String[outFields.size()];

		if( outFields != null ){
			for(int i=0; i<outFieldsArray.length; i++){
				outFieldsArray[i] = outFields.get(i);
			}
		}

		// The extent is reprojected into outSR only when extent, searchIn and outSR are all set
		// and differ; otherwise it is passed as given.
		searchExtent = checkAndProject(searchExtent, searchIn, outSR);
		byte[] geom = null;
		if(searchExtent != null){
			// The extent is sent as Esri shape bytes; geom stays null when there is no extent.
			geom = GeometryEngine.geometryToEsriShape(searchExtent);	
		}
		String geocodeSR = null;
		if ( outSR != null ){
			geocodeSR = outSR.getText();
		}
		// Only a one-element array counts as single line. Address-field arrays always hold pairs,
		// so even one pair (length 2) is sent as a field query.
		boolean bSingleLine = (fieldArgs.length == 1);
		LocatorGeocodeResult[] resultsArray = geocode(mNativePtr, bSingleLine, fieldArgs, true, false, outFieldsArray, geom, geocodeSR, maxLocations);
		List<LocatorGeocodeResult> geocodes = null;
		// A null native result yields an empty list; copying into ArrayList also makes the
		// returned list resizable, unlike the fixed-size Arrays.asList view.
		if( resultsArray == null )
			geocodes = new ArrayList<LocatorGeocodeResult>();
		else 
			geocodes = new ArrayList<LocatorGeocodeResult>(
				Arrays.<LocatorGeocodeResult>asList(resultsArray));
		return geocodes;
	}

	/**
	 * Batch Geocode
	 */
	@Override
	public BatchGeocodeResult batchGeocode(List<Map<String, String>> addresses,
			SpatialReference spatialReference) {
		throw new GeocodeException(BATCH_GEOCODING_NOT_SUPPORTED);
	}

	/**
	 * Dispose.
	 */
	@Override
	public void dispose(){
		// Zeroing the handle means any later call, including the one from finalize, passes 0
		// rather than the released handle.
		dispose(mNativePtr);
		mNativePtr = 0;
	}
	
	/** 
	 * Finalize
	 */
	@Override
	protected void finalize()
	throws Throwable {
		// Releases the native object when the caller never called dispose.
		dispose();
		super.finalize();
	}

	// FIND

	@Override
	public List<LocatorGeocodeResult> find(LocatorFindParameters findParameters) {

		String text = findParameters.getText();
		// Null or empty text is rejected before any native work.
		if(null == text || text.isEmpty()) {
			throw new GeocodeException(Reason.REQUIRED_FIELD_MISSING);
		}

		List<LocatorGeocodeResult> geocodes =
				nativeGeocode(
						new String[] {text}, 
						findParameters.getOutFields(), 
						findParameters.getSearchExtent(), 
						findParameters.getInSR(), 
						findParameters.getOutSR(), 
						findParameters.getMaxLocations());
		return geocodes;
	}

	@Override
	public List<LocatorGeocodeResult> find(
			LocatorSuggestionResult suggestion, 
			int finalMatchMaxDelay,
			List<String> outFields, 
			SpatialReference outSR) {
		throw new GeocodeException(SUGGESTIONS_NOT_SUPPORTED);
	}

	@Override
	public Future<List<LocatorGeocodeResult>> find(
			LocatorSuggestionResult suggestion, 
			int finalMatchMaxDelay, 
			List<String> outFields, 
			SpatialReference outSR,
			CallbackListener<List<LocatorGeocodeResult>> callback) {
		throw new GeocodeException(SUGGESTIONS_NOT_SUPPORTED);
	}

	// FIND END

	// GEOCODE

	/* (non-Javadoc)
	 * @see com.esri.core.tasks.geocode.Locator#geocode(com.esri.core.tasks.geocode.LocatorGeocodeParameters)
	 */
	@Override
	public List<LocatorGeocodeResult> geocode(LocatorGeocodeParameters geocodeParameters) {

		Map<String,String> addressFields =  geocodeParameters.getAddressFields();

		// check if mandatory fields are set
		if(null == addressFields || addressFields.isEmpty()) {
			throw new GeocodeException(Reason.REQUIRED_FIELD_MISSING);
		}
		// create address fields array
		String[] fieldArgs = new String[addressFields.size()*2];
		int i = 0;
		for (Map.Entry<String, String> entry : addressFields.entrySet()) {
			fieldArgs[i++]= entry.getKey();
			fieldArgs[i++]= entry.getValue();
		}

		// The maximum is always MAX_LOCATIONS (10), whatever the parameters hold.
		List<LocatorGeocodeResult> geocodes = 
				nativeGeocode(
						fieldArgs, 
						geocodeParameters.getOutFields(), 
						geocodeParameters.getSearchExtent(),
						geocodeParameters.getInSR(),
						geocodeParameters.getOutSR(),
						MAX_LOCATIONS);

		return geocodes;
	}

	/* (non-Javadoc)
	 * @see com.esri.core.tasks.geocode.Locator#geocode(java.util.Map, java.util.List)
	 */
	@Override
	public List<LocatorGeocodeResult> geocode(Map<String, String> addresses,
			List<String> outFields) {
		// The cast picks the SpatialReference overload for the null argument.
		return geocode(addresses, outFields, (SpatialReference)null);
	}

	/* (non-Javadoc)
	 * @see com.esri.core.tasks.geocode.Locator#geocode(java.util.Map, java.util.List, com.esri.core.geometry.SpatialReference)
	 */
	@Override
	public List<LocatorGeocodeResult> geocode(
			Map<String, String> addresses,
			List<String> outFields, 
			SpatialReference sr) {
		
		// Only address fields, out fields and output SR are set; search extent and input SR keep
		// the defaults of a new LocatorGeocodeParameters.
		LocatorGeocodeParameters geocodeParameters = new LocatorGeocodeParameters();
		geocodeParameters.setAddressFields(addresses);
		geocodeParameters.setOutFields(outFields);
		geocodeParameters.setOutSR(sr);

		return geocode(geocodeParameters);
	}
	// END GEOCODE

	// GET INFO

	@Override
	public LocatorServiceInfo getInfo() {
		LocatorServiceInfo locatorServiceInfo = new LocatorServiceInfo();
		
		String[] candidateFields = getCandidateFields(mNativePtr);
		List<LocatorFieldInfo> crdFields = new ArrayList<LocatorFieldInfo> ();
		// The native side returns fields flattened as name, alias, type, required. Eight strings
		// give two fields; a length that is not a multiple of 4 leaves the whole list empty.
		if( candidateFields != null &&  candidateFields.length%4 == 0  ){
			for( int i=0; i< candidateFields.length; i+=4 ){
				LocatorFieldInfo fieldInfo = new LocatorFieldInfo();
				fieldInfo.setName(candidateFields[i]);
				fieldInfo.setAlias(candidateFields[i+1]);
				fieldInfo.setType(candidateFields[i+2]);
				fieldInfo.setRequired( candidateFields[i+3].equals(TRUE));
				crdFields.add(fieldInfo);				
			}
		}
		locatorServiceInfo.setCandidateFields(crdFields);
		
		List<LocatorFieldInfo> addressFields = new ArrayList<LocatorFieldInfo> ();
		String[] addressFieldsArray = getAddressFields(mNativePtr);
		if( addressFieldsArray != null && addressFieldsArray.length%4 == 0 ){
			for( int i=0; i<addressFieldsArray.length; i+=4 ){
				LocatorFieldInfo fieldInfo = new LocatorFieldInfo();
				fieldInfo.setName(addressFieldsArray[i]);
				fieldInfo.setAlias(addressFieldsArray[i+1]);
				fieldInfo.setType(addressFieldsArray[i+2]);
				fieldInfo.setRequired(addressFieldsArray[i+3].equals(TRUE));
				addressFields.add(fieldInfo);
			}
		}
		locatorServiceInfo.setAddressFields(addressFields);


		List<LocatorFieldInfo> intersectionFields = new ArrayList<LocatorFieldInfo> ();
		String[] intersectionFieldsArray = getIntersectionCanditateFields(mNativePtr);
		if( intersectionFieldsArray != null && intersectionFieldsArray.length%4 == 0 ){
			for( int i=0; i<intersectionFieldsArray.length; i+=4 ){
				LocatorFieldInfo fieldInfo = new LocatorFieldInfo();
				fieldInfo.setName(intersectionFieldsArray[i]);
				fieldInfo.setAlias(intersectionFieldsArray[i+1]);
				fieldInfo.setType(intersectionFieldsArray[i+2]);
				fieldInfo.setRequired(intersectionFieldsArray[i+3].equals(TRUE));
				intersectionFields.add(fieldInfo);
			}
		}
		locatorServiceInfo.setIntersectionCandidateFields(intersectionFields);

		String[] singleLineArray = getSingleLineAddressField(mNativePtr);
		// Only the first quadruple is used; any further strings are ignored.
		if(singleLineArray != null && singleLineArray.length >= 4 && singleLineArray.length%4 == 0 ){
			LocatorFieldInfo fieldInfo = new LocatorFieldInfo();
			fieldInfo.setName(singleLineArray[0]);
			fieldInfo.setAlias(singleLineArray[1]);
			fieldInfo.setType(singleLineArray[2]);
			fieldInfo.setRequired(singleLineArray[3].equals(TRUE));
			locatorServiceInfo.setSingleLineAddressField(fieldInfo);
		}
		// The native text form of the spatial reference is turned into a SpatialReference object.
		locatorServiceInfo.setSpatialReference(SpatialReference.create(getSpatialReference(mNativePtr)));
		locatorServiceInfo.setServiceDescription(getServiceDescription(mNativePtr));
		return locatorServiceInfo;
	}

	@Override
	public String getUrl() {
		return mFilePath;
	}

	// END GET INFO
	
	// REVERSE GEOCODE

	@Override
	public LocatorReverseGeocodeResult reverseGeocode(Point location,
			double searchRadius) {
		// With both references null no projection happens and the native call gets a null output
		// SR.
		return reverseGeocode(location, searchRadius, null, null);
	}

	@Override
	public LocatorReverseGeocodeResult reverseGeocode(Point location,
			double searchRadius, SpatialReference inSR, SpatialReference outSR) {
		// Projection happens only when both references are given and their texts differ; this
		// comparison is case-sensitive, while checkAndProject ignores case.
		if(inSR != null && outSR != null && !inSR.getText().equals(outSR.getText())) {
			location = (Point) GeometryEngine.project(location, inSR, outSR);
		}
		LocatorReverseGeocodeResult result = reverseGeocode(
				mNativePtr,
				location.getX(), 
				location.getY(), 
				searchRadius, 
				outSR==null?null:outSR.getText());
		// A null native result is turned into an exception, so callers never receive null.
		if(null == result) {
			throw new GeocodeException(REVERSE_ERROR);
		}

		return result;
	}
	// END REVERSE GEOCODE

	// SUGGEST

	@Override
	public List<LocatorSuggestionResult> suggest(
			LocatorSuggestionParameters suggestParameters) {
		throw new GeocodeException(SUGGESTIONS_NOT_SUPPORTED);
	}

	@Override
	public Future<List<LocatorSuggestionResult>> suggest(
			LocatorSuggestionParameters suggestParameters,
			CallbackListener<List<LocatorSuggestionResult>> callback) {
		throw new GeocodeException(SUGGESTIONS_NOT_SUPPORTED);
	}
	// END SUGGEST

	private static Geometry checkAndProject(Geometry searchExtent, SpatialReference searchExtentSr, SpatialReference sr) {
		// Returns the extent unchanged when any argument is null or the two references match
		// ignoring case.
		if(null != searchExtent && null != searchExtentSr && null != sr) {
			if(!searchExtentSr.getText().equalsIgnoreCase(sr.getText())) {
				searchExtent = GeometryEngine.project(
						searchExtent, 
						searchExtentSr, 
						sr);
			}
		}
		return searchExtent;
	}

}
