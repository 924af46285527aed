package com.esri.core.internal.catalog;

/**
 * Implemented by data objects that can report the Item describing them.
 */
public interface ItemData
{
	/**
	 * Gets the Item object associated with the data.
	 * 
	 * @return The Item object of this data.
	 */
	public Item getInfo();
}
