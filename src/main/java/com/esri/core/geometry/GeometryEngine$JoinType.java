package com.esri.core.geometry;

/**
 * There are several enumerations of join types when calculating offsets for
 * polygons and polylines. These join types determine how corners will be formed
 * when more than one edge joins at a vertex.
 * 
 */
public enum GeometryEngine$JoinType {
	/**
	 * Joins the offset segments with a rounded corner.
	 * 
	 * @see GeometryEngine$JoinType
	 */
	ROUND(0),

	/**
	 * Joins the with a flat of straight line connecting the offset ends.
	 * 
	 * @see GeometryEngine$JoinType
	 */
	BEVEL(1),

	/**
	 * Joins the offset segments by extending them until they intersect.
	 * 
	 * @see GeometryEngine$JoinType
	 */
	MITER(2),

	/**
	 * Joins the offset segments by extending beyond the end of the segment
	 * edges.
	 * 
	 * @see GeometryEngine$JoinType
	 */
	SQUARE(3);

	/**
	 * Each constant sets its code explicitly instead of using the ordinal: ROUND 0, BEVEL 1, MITER
	 * 2, SQUARE 3. Reordering the constants leaves the codes unchanged.
	 */
	private int value;

	private GeometryEngine$JoinType(int value)
	{
		this.value = value;
	}

	int getValue()
	{
		return value;
	}
}
