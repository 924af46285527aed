package com.esri.core.tasks.ags.query;

import com.esri.core.internal.tasks.ags.query.FeatureSetQueryTask;
import com.esri.core.internal.tasks.ags.query.RelatedFeatureSetsTask;
import com.esri.core.internal.tasks.ags.query.RelatedRecordsParameters;
import com.esri.core.internal.tasks.ags.query.ServiceQueryParams;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureSet;

import java.util.Map;

import org.codehaus.jackson.JsonParseException;

import java.io.IOException;
/**
 * Queries a map service based on input criteria and returns either feature
 * information or the count and bounding box of features matching the query.
 */
public class QueryTask {
	
	/**
	 * The URL is stored as given. Credentials stay null unless the two-argument constructor
	 * receives a non-null value.
	 */
	String _url;
	UserCredentials credentials;
	
	/**
	 * Initializes a new instance of QueryTask class.
	 * @param url The URL of the map service to query. 
	 */
	public QueryTask(String url) {
		_url = url;
	}
	
	/**
	 * Initializes a new instance of QueryTask class.
	 * @param url The URL of the map service to query. 
	 * @param userCredentials The user credentials for authentication.
	 */
	public QueryTask(String url, UserCredentials userCredentials) {
		_url = url;
		// A copy is stored, so later changes to the caller's credentials object do not affect this
		// task.
		credentials = (userCredentials == null) ? null : userCredentials.getCopy();
	}
	
	/**
	 * Queries a map service based on input criteria and returns 
	 * {@link com.esri.core.map.FeatureSet FeatureSet}.
	 * @param ptLayerIdentifyParameters Input that contains identify parameters to 
	 * query the layers.
	 * @return {@link com.esri.core.map.FeatureSet FeatureSet} of the features resulting
	 * from the query.
	 * @throws JsonParseException
	 */ 
	public FeatureSet execute(Query ptLayerIdentifyParameters )
			throws JsonParseException, IOException, Exception {
		
		// A null query throws here. The Query's own parameter object is handed over, not a
		// snapshot of it.
		ServiceQueryParams params = (ServiceQueryParams) ptLayerIdentifyParameters
				.getParams();
		
		// A new internal task is built on every call, so one QueryTask can run several queries in
		// turn.
		FeatureSetQueryTask ft = new FeatureSetQueryTask(params, _url, credentials);			
		return ft.query();
	}

	/**
	 * Queries a map service based on a relationship query and returns
	 * the related {@link com.esri.core.map.FeatureSet FeatureSet}s.
	 * @param relQueryParams Parameters describing the query operation to perform.
	 * @return A feature set per layer
	 * @throws JsonParseException
	 */
	public Map<Integer, FeatureSet> executeRelationshipQuery(RelationshipQuery relQueryParams)
			throws JsonParseException, IOException, Exception {

		// Same pattern as execute: the RelationshipQuery's own parameter object is passed directly
		// with the stored URL and credentials.
		RelatedRecordsParameters params = (RelatedRecordsParameters) relQueryParams
				.getParams();
		
		RelatedFeatureSetsTask ft = new RelatedFeatureSetsTask(params, _url, credentials);			
		return ft.query();
	}
}
