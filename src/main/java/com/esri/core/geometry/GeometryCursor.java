package com.esri.core.geometry;

/**
 * An abstract base class for a geometry stream. Use the next method to advance
 * to the next Geometry instance.
 */
/**
 * {@exclude}
 */
abstract class GeometryCursor {
	/**
	 * Returns the next geometry in the stream. Do not use it across the
	 * multiple threads. Do not save its return result.
	 * 
	 * @return Returns the next geometry object or null if there are no more
	 *         geometries. Using a returned geometry after another next call can
	 *         lead to unpredictable result,It might works, or it might crash.
	 */
	public abstract Geometry next();

	/**
	 * Returns the ID to be associated with the current geometry
	 * 
	 * @return the array point index of the next geometry.
	 */
	public abstract int getGeometryID();
}
