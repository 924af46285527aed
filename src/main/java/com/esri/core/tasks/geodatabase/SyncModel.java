/*
 * Maps the two sync models to the strings used in requests and JSON: perReplica for GEODATABASE
 * and perLayer for LAYER. fromString reverses this.
 */
package com.esri.core.tasks.geodatabase;

public enum SyncModel
{
	GEODATABASE("perReplica"), LAYER("perLayer");

	private String _value;

	private SyncModel(String value)
	{
		_value = value;
	}

	/**
	 * Any other string, null included, gives null.
	 */
	public static SyncModel fromString(String value)
	{
		SyncModel syncModel = null;
		if ("perReplica".equals(value))
		{
			syncModel = GEODATABASE;
		}
		else if ("perLayer".equals(value))
		{
			syncModel = LAYER;
		}
		return syncModel;

	}

	public String getValue()
	{
		return _value;
	}

	public String toString()
	{
		return _value;
	}
}
