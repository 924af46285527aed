package com.esri.core.tasks.na;

import java.io.IOException;
/**
 * Features used as input of a network analysis.
 */
public interface NAFeatures {
	
	/**
	 * Converts the features to the form sent with a network analysis request.
	 * @return String The JSON representation of the network analysis features.
	 */
	String toJson() throws IOException;
}
