package com.esri.core.tasks.ags.query;

/**
 * Defines the priority of the attributes sort order.<br>
 * Can take the following values: <ul>
 * <li>ASC - indicates that the sort direction should be Ascending.</li>
 * <li>DESC - indicates that the sort direction should be Descending.</li></ul>
 */
public enum OrderByFields {
    
	/** Indicates that the sort direction should be Ascending. */
	ASC, 
	
	/** Indicates that the sort direction should be Descending. */
	DESC

}
