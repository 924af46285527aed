package com.esri.core.tasks.na;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a restriction attribute of the Network Description
 * 
 */

public class RestrictionAttribute {
	/**
	 * Set once by the package-private constructor; there are no setters.
	 */
	private String mAttributeName = null;
	private String mRestrictionUsageName = null;
	private List<AttributeParameter> mAttributeParameters = new ArrayList<AttributeParameter>();

	/*
	 * @param name
	 * 
	 * @param restrictionUsageName
	 * 
	 * @param parameters
	 */
	RestrictionAttribute(String name, String restrictionUsageName,
			List<AttributeParameter> parameters) {
		mAttributeName = name;
		mRestrictionUsageName = restrictionUsageName;
		// Keeps the caller's list itself, and getParameters returns that same list.
		mAttributeParameters = parameters;
	}

	/**
	 * @return the name of the restriction attribute
	 */
	public String getName() {
		return mAttributeName;
	}

	/**
	 * @return List of AttributeParameter for the Restriction
	 */
	public List<AttributeParameter> getParameters() {
		return mAttributeParameters;
	}

	/**
	 * @return the Restriction usage name
	 */
	public String getRestrictionUsageName() {
		return mRestrictionUsageName;
	}
}
