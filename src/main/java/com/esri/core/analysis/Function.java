package com.esri.core.analysis;

/**
 *  Common interface for function based analysis objects.
 */
public interface Function
{
	/**
	 * Gets the object id.
	 * 
	 * @return the object id.
	 */
	long getId();
	
	/**
	 * Gets the name of the function.
	 * 
	 * @return the name of the function.
	 */
	String getName();
	
	/**
	 * Disposes the function.
	 */
	void dispose();
}
