package com.esri.android.map;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.esri.core.geometry.Point;
import com.esri.core.symbol.FillSymbol;
import com.esri.core.symbol.MarkerSymbol;

import java.io.EOFException;
import java.io.IOException;

import org.codehaus.jackson.map.JsonMappingException;

/**
 * Shows the device's current location on a MapView and can pan the map to
 * follow it as the location changes.
 */

public class LocationDisplayManager {

	/**
	 * Constants for the auto pan mode of current location tracking. Use the
	 * setAutoPanMode method of LocationDisplayManager to apply one.
	 */
	public enum AutoPanMode {

		/**
		 * No pan. User location moves within current extent.
		 */
		OFF(0),

		/**
		 * Continuous map pan as GPS location changes.
		 */
		LOCATION(1),

		/**
		 * User's location is shown in device direction. Map pan as the GPS
		 * location changes.
		 */
		NAVIGATION(2),

		/**
		 * Uses the device's accelerometer and magnetic field sensors to follow
		 * the device heading.
		 */
		COMPASS(3);

		/**
		 * Each value is sent to the native layer and read back. LocationDisplayImpl.getAutoPanMode
		 * indexes values() with the native int, so each value must equal its ordinal. Reordering
		 * or renumbering the constants breaks that round trip.
		 */
		private final int value;

		private AutoPanMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

	}

	/**
	 * Every public method delegates to this one instance. It is set in the constructor and never
	 * reassigned in this class.
	 */
	LocationDisplayImpl tracker;

	/**
	 * The tracker reads the screen density and loads its built-in picture symbols here. Nothing
	 * starts until start() is called.
	 */
	LocationDisplayManager(MapView mv) {
		tracker = new LocationDisplayImpl(this, mv);
	}

	/**
	 * Exceptions are logged and not rethrown, so the rest of the map teardown still runs.
	 */
	void shutdown() {
		if (tracker != null)
			try {
				tracker.shutdown();
			} catch (Exception e) {
				Log.e("ArcGIS", "Can not shutdown GPS", e);
			}
	}

	/**
	 * The symbol getters return the locally held symbol until native state is initialized. After
	 * that they parse JSON from the native layer, which is why they declare checked exceptions.
	 */
	public FillSymbol getAccuracySymbol() throws EOFException,
			JsonMappingException, IOException {
		return tracker.getAccuracySymbol();
	}

	public AutoPanMode getAutoPanMode() {
		return tracker.getAutoPanMode();
	}

	public MarkerSymbol getCourseSymbol() throws IOException {
		return tracker.getCourseSymbol();
	}

	public MarkerSymbol getDefaultSymbol() throws IOException {
		return tracker.getDefaultSymbol();
	}

	public MarkerSymbol getHeadingSymbol() throws IOException {
		return tracker.getHeadingSymbol();
	}

	/**
	 * Returns a copy of the last accepted fix, or of the provider's cached fix, or null if neither
	 * exists.
	 */
	public Location getLocation() {
		return tracker.getLocation();
	}

	public MarkerSymbol getLocationAcquiringSymbol() {
		return tracker.getLocationAcquiringSymbol();
	}

	public LocationListener getLocationListener() {
		return tracker.getLocationListener();
	}

	public float getNavigationPointHeightFactor() {
		return tracker.getNavigationPointHeightFactor();
	}

	public float getOpacity() {
		return tracker.getOpacity();
	}

	public MarkerSymbol getPingSymbol() throws IOException {
		return tracker.getPingSymbol();
	}

	/**
	 * The location as a map point. It is projected into the map's spatial reference when that
	 * reference is not WGS84 (ID 4326).
	 */
	public Point getPoint() {
		return tracker.getPoint();
	}

	public float getWanderExtentFactor() {
		return tracker.getWanderExtentFactor();
	}

	public boolean isAccuracyCircleOn() {
		return tracker.isAccuracyCircleOn();
	}

	public boolean isAllowNetworkLocation() {
		return tracker.isAllowNetworkLocation();
	}

	public boolean isShowLocation() {
		return tracker.isShowLocation();
	}

	public boolean isShowPings() {
		return tracker.isShowPings();
	}

	public boolean isStarted() {
		return tracker.isStarted();
	}

	/**
	 * Always false until start() has initialized native state.
	 */
	public boolean isSymbolFound(float x, float y, int tolerance) {
		return tracker.isSymbolFound(x, y, tolerance);
	}

	public boolean isUseCourseSymbolOnMovement() {
		return tracker.isUseCourseSymbolOnMovement();
	}

	/**
	 * Every native call takes the map surface handle. They are invoked from LocationDisplayImpl
	 * and GpsLocationListener, not from this class.
	 */
	native String nativeGetAccuracySymbol(long handle);

	native int nativeGetAlpha(long handle);

	native int nativeGetAutoPanMode(long handle);

	native String nativeGetCourseSymbol(long handle);

	native String nativeGetDefaultSymbol(long handle);

	native String nativeGetHeadingSymbol(long handle);

	native float nativeGetNavigationPointHeightFactor(long handle);

	native String nativeGetPingSymbol(long handle);

	native boolean nativeGetShowsAccuracy(long handle);

	native boolean nativeGetShowsLocation(long handle);

	native boolean nativeGetShowsPing(long handle);

	native float nativeGetWanderExtentFactor(long handle);

	native boolean nativeIsSymbolFound(long handle, float x, float y,
			int tolerance);

	native void nativeLocationDisplayManagerInitialize(long handle,
			String sDefaultSymbol, String sCourseSymbol, String sHeadingSymbol,
			int autoPanMode, float navigationPointHeightFactor,
			float wanderExtentFactor, int alpha, boolean showPings,
			boolean showAccuracy, boolean showLocation);

	native void nativeSetAccuracySymbol(long handle, String sAccuracySymbol);

	/**
	 * Alpha is 0 to 255, derived from opacity 0 to 1.
	 */
	native void nativeSetAlpha(long handle, int alpha);

	native void nativeSetAutoPanMode(long handle, int autoPanMode);

	native void nativeSetCourseSymbol(long handle, String sCourseSymbol);

	native void nativeSetDefaultSymbol(long handle, String sDefaultSymbol);

	native void nativeSetHeadingSymbol(long handle, String sHeadingSymbol);

	native void nativeSetNavigationPointHeightFactor(long handle,
			float navigationPointHeightFactor);

	native void nativeSetPingSymbol(long handle, String sPingSymbol);

	native void nativeSetShowsAccuracy(long handle, boolean showAccuracy);

	native void nativeSetShowsLocation(long handle, boolean showLocation);

	native void nativeSetShowsPing(long handle, boolean showPings);

	native void nativeSetWanderExtentFactor(long handle,
			float wanderExtentFactor);

	native void nativeStop(long handle);

	native void nativeUpdateHeading(long handle, float heading);

	/**
	 * x is longitude and y is latitude, in that order.
	 */
	native void nativeUpdateLocation(long handle, double x, double y,
			double accuracy, double course, double speed);

	/**
	 * Pauses the location tracking.
	 **/
	public void pause() {
		// Stops updates and sensors but keeps the started state, so resume() can request them
		// again.
		tracker.pause();
	}

	/**
	 * Resumes the location tracking.
	 **/
	public void resume() {
		tracker.resume();
	}

	/**
	 * Sets whether the user current location should be marked by a ring
	 * representing the uncertainty of the location estimate. By default the
	 * accuracy circle is on.
	 * 
	 * @param on
	 *            True, if the accuracy ring should be shown.
	 **/
	public void setAccuracyCircleOn(boolean on) {
		tracker.setAccuracyCircleOn(on);
	}

	public void setAccuracySymbol(FillSymbol accuracyType) throws IOException {
		tracker.setAccuracySymbol(accuracyType);
	}

	/**
	 * Read only when updates are requested, so a change takes effect on the next start() or
	 * resume().
	 */
	public void setAllowNetworkLocation(boolean allowNetworkLocation) {
		tracker.setAllowNetworkLocation(allowNetworkLocation);
	}

	public void setAutoPanMode(AutoPanMode autoPanMode) {
		tracker.setAutoPanMode(autoPanMode);
	}

	public void setCourseSymbol(MarkerSymbol courseType) throws IOException {
		tracker.setCourseSymbol(courseType);
	}

	public void setDefaultSymbol(MarkerSymbol defaultType) throws IOException {
		tracker.setDefaultSymbol(defaultType);
	}

	public void setHeadingSymbol(MarkerSymbol headingType) throws IOException {
		tracker.setHeadingSymbol(headingType);
	}

	public void setLocationAcquiringSymbol(MarkerSymbol locAcquiringType) {
		tracker.setLocationAcquiringSymbol(locAcquiringType);
	}

	public void setLocationListener(LocationListener locationListener) {
		tracker.setLocationListener(locationListener);
	}

	public void setNavigationPointHeightFactor(float factor) {
		tracker.setNavigationPointHeightFactor(factor);
	}

	/**
	 * Clamped to [0, 1] and sent as an integer alpha. For example, 0.5 becomes 127, which reads
	 * back as about 0.498.
	 */
	public void setOpacity(float opacity) {
		tracker.setOpacity(opacity);
	}

	public void setPingSymbol(MarkerSymbol pingType) throws IOException {
		tracker.setPingSymbol(pingType);
	}

	public void setShowLocation(boolean showLocation) {
		tracker.setShowLocation(showLocation);
	}

	public void setShowPings(boolean showPings) {
		tracker.setShowPings(showPings);
	}

	/**
	 * When false, speed is sent to native as 0 unless the pan mode is NAVIGATION.
	 */
	public void setUseCourseSymbolOnMovement(boolean useCourseSymbolOnMovement) {
		tracker.setUseCourseSymbolOnMovement(useCourseSymbolOnMovement);
	}

	/**
	 * Clamped to [0, 1], like the navigation point height factor.
	 */
	public void setWanderExtentFactor(float factor) {
		tracker.setWanderExtentFactor(factor);
	}

	/**
	 * Sets the object to start displaying current location graphic and
	 * location.
	 */
	public void start() {
		// If the map is not loaded yet, this only locks the map extent and returns without
		// starting. Call it again once the map has loaded.
		tracker.start();
	}

	/**
	 * Sets the object to stop displaying current location.
	 */
	public void stop() {
		tracker.stop();
	}

}
