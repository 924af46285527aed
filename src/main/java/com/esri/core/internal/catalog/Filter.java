package com.esri.core.internal.catalog;

/**
 * Filter defines the type of filters that can be applied on the data
 * items or Maps at the client end. These are applied on the 
 * result set retrieved.
 */
class Filter{
	/**
	 * The item type that a ResultCursor uses to filter results on the client side.
	 */
	Item.ItemType itemType;
	
	Filter(Item.ItemType itemType){
		this.itemType = itemType;
	}
}
