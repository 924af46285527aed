package com.esri.core.tasks.na;

/**
 * Features used as input of a network analysis.
 */
public interface NAFeatures {
	
	/**
	 * Converts the features to the form sent with a network analysis request.
	 * @return String The JSON representation of the network analysis features.
	 */
	String toJson();
}
