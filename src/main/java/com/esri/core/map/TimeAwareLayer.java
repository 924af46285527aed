package com.esri.core.map;

/**
 * Keeps the interval set by the user (getTimeInterval, setTimeInterval) apart from the extent the
 * map computes (getTimeExtent).
 */
public interface TimeAwareLayer {

	/**
	 * Checks if Layer is in fact time aware.
	 * 
	 * @return TRUE(MapServiceLayer is time aware), FALSE(MapServiceLayer is not time
	 *         aware ).
	 */
	public boolean isTimeAware();

	/**
	 * Layer independent extent within which data is available.
	 * 
	 * @return TimeInfo.
	 */
	public TimeInfo getTimeInfo();

	/**
	 * Retrieves the User provided (last set) extent for the TimeAwareLayer.
	 * 
	 * 
	 * @return TimeExtent
	 */
	public TimeExtent getTimeInterval();

	/**
	 * Sets the User provided Time Extent for the TimeAwareLayer.
	 * 
	 * @param timeInterval.
	 */
	public void setTimeInterval(TimeExtent timeInterval);

	/**
	 * Retrieves the extent calculated and set by the map which should have
	 * triggered a refresh of the layer.
	 * 
	 * @return TimeExtent.
	 */
	public TimeExtent getTimeExtent();
}
