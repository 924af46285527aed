/*
 * Shows the device location on a map by feeding platform location fixes and compass headings into
 * native calls on the owning LocationDisplayManager, each keyed by the map view's surface handle.
 * The constructor picks density-specific marker pictures, start() on a loaded map runs
 * initializeNative and registers a GpsLocationListener with the LocationManager, and that listener
 * calls back into pushLocationToNative for each accepted fix. Before initialization most setters
 * and getters work on Java fields; once symbolsInitialized is true they write to and read from
 * native instead. pause() and resume() keep the started state, while stop() clears it so start()
 * can run again.
 */
package com.esri.android.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.esri.android.map.LocationDisplayManager.AutoPanMode;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.symbol.FillSymbol;
import com.esri.core.symbol.MarkerSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.map.JsonMappingException;

/**
 * Also receives accelerometer and magnetic field events directly, registered only while the auto
 * pan mode is COMPASS.
 */
class LocationDisplayImpl implements SensorEventListener {

	/**
	 * Codes for startLocationUpdates; any value other than PROVIDER_NETWORK selects the GPS
	 * provider.
	 */
	static final int PROVIDER_GPS = 0;
	static final int PROVIDER_NETWORK = 1;

    /**
     * Stay null unless a setter stores one before initialization; initializeNative sends each only
     * when non-null.
     */
    private FillSymbol accuracySymbol;
    private MarkerSymbol pingSymbol;
    
    // Flag for determining whether we've initialized the native symbols
	private boolean symbolsInitialized;
	private boolean allowNetworkLocation;
	private int minTime;
	private int minDistance;

	private LocationManager locationManager;
	/**
	 * Cached fix read from a provider when updates start, with speed and bearing zeroed;
	 * getLocation falls back to it when no live fix exists.
	 */
	private Location lastKnownLocation;
	/**
	 * Written by GpsLocationListener for each accepted fix; while it is null that listener treats
	 * the next fix as the first and pushes the real symbols to native.
	 */
	Location lastLocation;
  
	/**
	 * Guards against registering this listener twice and lets pause and stop skip unregistering
	 * when nothing was registered.
	 */
	private boolean sensorsRegistered;
	private boolean started;
	private boolean showPings;
	private boolean showAccuracy;
	private boolean showLocation;
	private boolean useCourseSymbolOnMovement;
	private AutoPanMode autoPanMode;
	private float opacity;
	/**
	 * Both are clamped to the range 0 to 1 by their setters; defaults are 0.5 and 0.125.
	 */
	private float wanderExtentFactor;
	private float navigationPointHeightFactor;

	LocationListener locationListener;
	private GpsLocationListener gpsListener;

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Sensor magnetometer;

	/**
	 * Latest reading of each sensor; the rotation is computed from both arrays together, so each
	 * event reuses the other sensor's most recent values.
	 */
	private float[] accelerometerValues;
	private float[] magnetometerValues;
	private float[] rotationMatrix;
	private float[] inclinationMatrix;
	private float[] orientation;
	/**
	 * Heading in degrees from 0 up to 360; lastHeading is the value last sent to native and starts
	 * at 0.
	 */
	private float heading;
	private float lastHeading;

	final LocationDisplayManager owner;
	MapView mapView;

	/**
	 * Equals 180 divided by pi, converting the radian azimuth from getOrientation into degrees.
	 */
	final float degreesPerRadian;
	/**
	 * The acquiring symbol fills all three native slots at initialization; the other three reach
	 * native on the first live fix.
	 */
	MarkerSymbol acquiringSymbol;
	MarkerSymbol defaultSymbol;
	MarkerSymbol courseSymbol;
	MarkerSymbol headingSymbol;

	private static final String locationIconName = "sdk_gps_location.png";
	private static final String locationGreyIconName = "sdk_gps_locationgrey.png";
	private static final String navigationIconName = "sdk_gps_navigation.png";
	private static final String compassIconName = "sdk_gps_compass.png";


	
	private static final String mdpiFolder = "mdpi";
	private static final String hdpiFolder = "hdpi";
	private static final String xhdpiFolder = "xhdpi";
	private static final String xxhdpiFolder = "xxhdpi";
	private static final String xxxhdpiFolder = "xxxhdpi";

	/**
	 * Upper density bound for the xxhdpi bucket; anything denser uses the xxxhdpi folder.
	 */
	private static final int xxhdpiMaxDpi = 480;

	public LocationDisplayImpl(LocationDisplayManager owner, MapView mv) {
		this.owner = owner;
		allowNetworkLocation = true;
		minTime = 100;
		minDistance = 0;
		locationManager = null;
		sensorManager = null;
		sensorsRegistered = false;
		started = false;
		symbolsInitialized = false;
		showPings = true;
		showAccuracy = true;
		showLocation = true;
		useCourseSymbolOnMovement = true;
		autoPanMode = AutoPanMode.OFF;
		opacity = 1;
		wanderExtentFactor = 0.5f;
		navigationPointHeightFactor = 0.125f;
		locationListener = null;
		gpsListener = null;
		accelerometerValues = new float[3];
		magnetometerValues = new float[3];
		rotationMatrix = new float[9];
		inclinationMatrix = new float[9];
		orientation = new float[3];
		degreesPerRadian = 57.29578F;

		mapView = mv;

		// The location and sensor services come from the map view's context.
		if (locationManager == null)
			locationManager = (LocationManager) mv.getContext().getSystemService(
					Context.LOCATION_SERVICE);
		if (sensorManager == null) {
			sensorManager = (SensorManager) mv.getContext().getSystemService(
					Context.SENSOR_SERVICE);
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			magnetometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		}

		// Detect the screen dpi to set proper resource folder
		WindowManager wm = (WindowManager) mapView.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		StringBuilder resourceFolder = new StringBuilder("/com/esri/android/map/res/");
		// Chooses the picture folder by density bucket, for example densityDpi 320 gives
		// "/com/esri/android/map/res/xhdpi/", 400 gives xxhdpi and 640 gives xxxhdpi.
		if (metrics.densityDpi <= 160) {
			resourceFolder.append(mdpiFolder);
		} else if (metrics.densityDpi <= 240) {
			resourceFolder.append(hdpiFolder);
		} else if (metrics.densityDpi <= 320) {
			resourceFolder.append(xhdpiFolder);
		} else if (metrics.densityDpi <= xxhdpiMaxDpi) {
			resourceFolder.append(xxhdpiFolder);
		} else {
			resourceFolder.append(xxxhdpiFolder);
		}
		resourceFolder.append("/");
		
		String folder = resourceFolder.toString();

		acquiringSymbol = loadPictureSymbol(folder + locationGreyIconName);
		defaultSymbol = loadPictureSymbol(folder + locationIconName);
		courseSymbol = loadPictureSymbol(folder + navigationIconName);
		headingSymbol = loadPictureSymbol(folder + compassIconName);
	}

	/**
	 * The path starts with "/" so getResourceAsStream resolves it from the classpath root; the
	 * stream is closed in finally even when building the symbol throws, and a failure to close is
	 * ignored.
	 */
	private PictureMarkerSymbol loadPictureSymbol(String path) {
		InputStream stream = owner.getClass().getResourceAsStream(path);
		try {
			return new PictureMarkerSymbol(Drawable.createFromStream(stream, null));
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor,
			int accuracy) {
	}

	/**
	 * Copies the three axis values into the array for that sensor, then derives the azimuth and
	 * sends it to native when it has moved far enough.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = null;
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			values = accelerometerValues;
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			values = magnetometerValues;
			break;
		default:
			return;
		}

		for (int i = 0; i < 3; i++)
			values[i] = event.values[i];

		boolean success = SensorManager.getRotationMatrix(rotationMatrix,
				inclinationMatrix, accelerometerValues, magnetometerValues);
		if (success) {
			SensorManager.getOrientation(rotationMatrix, orientation);
			// orientation[0] is the azimuth in radians, which may be negative; for example -0.5
			// rad becomes about -28.65 degrees and then 331.35.
			heading = orientation[0];
			heading *= degreesPerRadian;
			if (heading < 0)
				heading += 360;

			float headingChange = Math.abs(heading - lastHeading);
			// The upper bound handles wrap-around: 358 against 2 gives a raw difference of 356,
			// which is really a 4 degree turn and is skipped.
			if (headingChange > 7.5 && headingChange < 352.5) { // do not update
																// for miniscule
																// changes
				lastHeading = heading;
				owner.nativeUpdateHeading(mapView.surface.mapHandle, heading);
			}
		}
	}

	private void unregisterSensors() {
		sensorManager.unregisterListener(this);
		sensorsRegistered = false;
	}

	private float clamp(float val, float min, float max) {
		if (val < min)
			return min;
		if (val > max)
			return max;
		return val;
	}

	/**
	 * Sends longitude as x and latitude as y, plus accuracy, bearing as course, and speed, exactly
	 * as the Location reports them.
	 */
	void pushLocationToNative(Location location) {
		
		double x, y, accuracy, course, speed;
		x = location.getLongitude();
		y = location.getLatitude();
		accuracy = location.getAccuracy();
		course = location.getBearing();
		speed = location.getSpeed();

		// If we are not using course symbol on speed, pass 0 speed
		if (useCourseSymbolOnMovement == false && autoPanMode != AutoPanMode.NAVIGATION )
			speed = 0;
	
		owner.nativeUpdateLocation(mapView.surface.mapHandle, x, y, accuracy, course,
				speed);
	}

	/**
	 * Maps between opacity 0 to 1 and alpha 0 to 255; casting truncates, so opacity 0.5 becomes
	 * alpha 127, which reads back as about 0.498.
	 */
	private float alphaToOpacity(int alpha) {
		return (float) alpha / 255f;
	}

	private int opacityToAlpha(float opacity) {
		return (int) (255f * opacity);
	}

	/**
	 * All three native slots get the grey acquiring symbol, so it shows until the first fix. The
	 * flag is set last, so if toJson throws, the fields remain the values the getters report.
	 */
	private void initializeNative() throws IOException {
		String defaultSymbolJSON, courseJSON, headingJSON;

		defaultSymbolJSON = this.acquiringSymbol.toJson();
		courseJSON = defaultSymbolJSON;
		headingJSON = defaultSymbolJSON;
		
		owner.nativeLocationDisplayManagerInitialize(mapView.surface.mapHandle,
				defaultSymbolJSON, courseJSON, headingJSON,
				autoPanMode.getValue(), navigationPointHeightFactor,
				wanderExtentFactor, opacityToAlpha(opacity), showPings,
				showAccuracy, showLocation);
		
		if (accuracySymbol != null) {
			owner.nativeSetAccuracySymbol(mapView.surface.mapHandle, accuracySymbol.toJson());
		}
		
		if (pingSymbol != null) {
			owner.nativeSetPingSymbol(mapView.surface.mapHandle, pingSymbol.toJson());
		}
		
		symbolsInitialized = true;
	}

	/**
	 * Registers one listener for both sensors at UI rate; onSensorChanged tells them apart by
	 * sensor type.
	 */
	private void registerSensors() {
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, magnetometer,
				SensorManager.SENSOR_DELAY_UI);
		sensorsRegistered = true;
	}

	/**
	 * Returns at once when the map view is gone, recycled or tracking already started. On an
	 * unloaded map it only locks the extent and leaves started false, so start must be called
	 * again once the map is loaded.
	 */
	public void start() {
		// if already started, return
		if (mapView == null || mapView.isRecycled() || this.isStarted())
			return;

		if (!mapView.isLoaded()) {
			mapView.extentLocked = true;
		} else {
			try {
				// Initialize the native components
				if (symbolsInitialized == false) {
					try {
						initializeNative();
					} catch (Exception e) {
						Log.e("ArcGIS",
								"There was a problem initializing the GPS. One or more of the symbols could not be serialized to JSON");
						// Returning here leaves started false, so a later start retries
						// initialization.
						return;
					}
				}

				// One listener instance is kept so pause and stop remove the same object that was
				// registered.
				if (gpsListener == null) 
					gpsListener = new GpsLocationListener(this);
				started = true;

				// The network provider is requested first when allowed; both providers report to
				// the same listener.
				if (allowNetworkLocation)
					startLocationUpdates(PROVIDER_NETWORK);
				startLocationUpdates(PROVIDER_GPS);

				if (autoPanMode == AutoPanMode.COMPASS) {
					if (sensorsRegistered == false)
						registerSensors();
				}
			} catch (NullPointerException e) {
				if (mapView == null || mapView.isRecycled())
					return;
				else
					throw e;
			}
		}
	}

	/**
	 * Out-of-range values are clamped, for example 1.4 becomes 1 and is sent as alpha 255.
	 */
	public void setOpacity(float opacity) {
		this.opacity = clamp(opacity, 0, 1);
		if (symbolsInitialized)
			owner.nativeSetAlpha(mapView.surface.mapHandle, opacityToAlpha(this.opacity));
	}

	/**
	 * Pushes the provider's cached fix at once with speed and bearing zeroed, so no course comes
	 * from old data; lastLocation is untouched, so the first live fix still counts as first.
	 * Updates are requested only if the device lists the provider, at 100 ms and 0 metres.
	 */
	void startLocationUpdates(int type) {
		String provider = type == PROVIDER_NETWORK ? LocationManager.NETWORK_PROVIDER
				: LocationManager.GPS_PROVIDER;
		Location cachedLocation = locationManager.getLastKnownLocation(provider);
		
		if(cachedLocation != null){
			lastKnownLocation = cachedLocation;
			lastKnownLocation.setSpeed(0f);
			lastKnownLocation.setBearing(0f);
			pushLocationToNative(lastKnownLocation);
			if (locationListener != null)
				locationListener.onLocationChanged(lastKnownLocation);
		}	
		
		if (locationManager.getAllProviders().contains(provider))
			locationManager.requestLocationUpdates(provider, minTime,
					minDistance, gpsListener);
	}

	public void setLocationListener(LocationListener locationListener) {
		this.locationListener = locationListener;
	}

	/**
	 * Before initialization only the field changes and start registers sensors for COMPASS.
	 * Afterwards, sensors are registered for COMPASS only while started and unregistered for any
	 * other mode.
	 */
	public void setAutoPanMode(AutoPanMode mode) {
		autoPanMode = mode;
		if (symbolsInitialized) {
			owner.nativeSetAutoPanMode(mapView.surface.mapHandle, autoPanMode.getValue());
			if (mode == AutoPanMode.COMPASS) {
				if (sensorsRegistered == false && isStarted())
					registerSensors();
			} else if (sensorsRegistered)
				unregisterSensors();
		}
	}

	/**
	 * A null symbol is ignored. After initialization it goes straight to native and the field is
	 * left as it was, since the getter reads native from then on.
	 */
	public void setAccuracySymbol(FillSymbol accuracySymbol) throws IOException {
		if (accuracySymbol == null) 
			return;
		if (symbolsInitialized) 
			owner.nativeSetAccuracySymbol(mapView.surface.mapHandle,	accuracySymbol.toJson());
		else
			this.accuracySymbol = accuracySymbol;
	}

	/**
	 * Read only by initializeNative, so a change takes effect only if made before that runs.
	 */
	public void setLocationAcquiringSymbol(MarkerSymbol locationAcquiringSymbol) {
		if (locationAcquiringSymbol == null)
			return;
		this.acquiringSymbol = locationAcquiringSymbol;
	}

	/**
	 * Read at the next start or resume, which decide whether the network provider is requested.
	 */
	public void setAllowNetworkLocation(boolean allowNetworkLocation) {
		this.allowNetworkLocation = allowNetworkLocation;
	}

	/**
	 * Returns false before initialization, since there is no native symbol to hit.
	 */
	boolean isSymbolFound(float x, float y, int tolerance) {
		if (this.symbolsInitialized)
			return owner.nativeIsSymbolFound(mapView.surface.mapHandle, x, y, tolerance);
		else
			return false;
	}

	/**
	 * Does nothing unless started; re-requests updates from the providers and re-registers sensors
	 * in COMPASS mode, undoing pause.
	 */
	public void resume() {
		if (isStarted()) {
			if (allowNetworkLocation)
				startLocationUpdates(PROVIDER_NETWORK);
			startLocationUpdates(PROVIDER_GPS);
			if ((sensorManager != null)
					&& (autoPanMode == AutoPanMode.COMPASS)
					&& (sensorsRegistered == false))
				registerSensors();
		}
	}

	public void setWanderExtentFactor(float wanderExtentFactor) {
		this.wanderExtentFactor = clamp(wanderExtentFactor, 0, 1);
		if (this.symbolsInitialized) {
			owner.nativeSetWanderExtentFactor(mapView.surface.mapHandle, this.wanderExtentFactor);
		}
	}

	public void setDefaultSymbol(MarkerSymbol defaultSymbol) throws IOException {
		if (defaultSymbol == null)
			return;
		if (symbolsInitialized)
			owner.nativeSetDefaultSymbol(mapView.surface.mapHandle, defaultSymbol.toJson());
		else
			this.defaultSymbol = defaultSymbol;
	}

	public void setShowPings(boolean showPings) {
		this.showPings = showPings;

		if (this.symbolsInitialized) {
			owner.nativeSetShowsPing(mapView.surface.mapHandle, this.showPings);
		}
	}

	   /**
	    * Stops updates, sensors and native display but leaves started true, so resume can restart
	    * them.
	    */
	   public void pause() {
	        if (isStarted()) {
	            if (locationManager != null)
	                locationManager.removeUpdates(gpsListener);

	            if (sensorManager != null && sensorsRegistered)
	                unregisterSensors();

	            owner.nativeStop(mapView.surface.mapHandle);
	        }
	    }

	public void setNavigationPointHeightFactor(float navigationPointHeightFactor) {
		this.navigationPointHeightFactor = clamp(
				navigationPointHeightFactor, 0, 1);

		if (this.symbolsInitialized) {
			owner.nativeSetNavigationPointHeightFactor(mapView.surface.mapHandle, this.navigationPointHeightFactor);
		}
	}

	public void setCourseSymbol(MarkerSymbol courseSymbol) throws IOException {
		if (courseSymbol == null) 
			return;
		if (symbolsInitialized) {
			owner.nativeSetCourseSymbol(mapView.surface.mapHandle, courseSymbol.toJson());
		} else {
			this.courseSymbol = courseSymbol;
		}
	}

	public void setAccuracyCircleOn(boolean showAccuracy) {
		this.showAccuracy = showAccuracy;
		if (this.symbolsInitialized) {
			owner.nativeSetShowsAccuracy(mapView.surface.mapHandle, this.showAccuracy);
		}
	}

	/**
	 * Same teardown as pause, but clears started so isStarted is false and start can run again;
	 * the native symbols stay initialized.
	 */
	public void stop() {
		if (this.isStarted()) {
			if (locationManager != null)
				locationManager.removeUpdates(gpsListener);

			if (sensorManager != null && sensorsRegistered)
				unregisterSensors();

			owner.nativeStop(mapView.surface.mapHandle);

			started = false;
		}
	}

	public void setHeadingSymbol(MarkerSymbol headingSymbol) throws IOException {
		if (headingSymbol == null) 
			return;
		if (symbolsInitialized) {
			owner.nativeSetHeadingSymbol(mapView.surface.mapHandle, headingSymbol.toJson());
		} else {
			this.headingSymbol = headingSymbol;
		}
	}

	public void setShowLocation(boolean showLocation) {
		this.showLocation = showLocation;

		if (this.symbolsInitialized) {
			owner.nativeSetShowsLocation(mapView.surface.mapHandle, this.showLocation);
		}

	}

	/**
	 * Prefers the live fix, then the cached one, and returns null when neither exists; callers get
	 * a new Location built from it, not the stored one.
	 */
	public Location getLocation() {
		
		if (lastLocation != null)
			return new Location(lastLocation);
		
		if (lastKnownLocation != null)
			return new Location(lastKnownLocation);
		
		return null;
	}

	public void setPingSymbol(MarkerSymbol pingSymbol) throws IOException {
		if (pingSymbol == null) 
			return;
		if (symbolsInitialized) {
			owner.nativeSetPingSymbol(mapView.surface.mapHandle, pingSymbol.toJson());
		} else
			this.pingSymbol = pingSymbol;
	}

	public void setUseCourseSymbolOnMovement(boolean useCourseSymbolOnMovement) {
		this.useCourseSymbolOnMovement = useCourseSymbolOnMovement;
	}

	/**
	 * Builds the point from longitude and latitude, then projects it when the map has a spatial
	 * reference other than WKID 4326; with no spatial reference the raw coordinates are returned.
	 */
	public Point getPoint() {
		Location location = getLocation();
		if (location == null)
			return null;
		Point locationPoint = new Point(location.getLongitude(), location.getLatitude());
		if( mapView.getSpatialReference() != null
		  && 4326 != mapView.getSpatialReference().getID() ){
			//The location point is in WGS84. the map is in Local datum, we need to project
			locationPoint = GeometryEngine.project( locationPoint.getX(), locationPoint.getY(), mapView.getSpatialReference() );
		}
		return locationPoint;
	}

	public MarkerSymbol getLocationAcquiringSymbol() {
		return acquiringSymbol;
	}

	/**
	 * After initialization these getters rebuild symbols from the JSON that native returns, so
	 * parsing can throw IOException.
	 */
	public MarkerSymbol getDefaultSymbol() throws IOException {
		return symbolsInitialized ? MarkerSymbol
				.fromJson(owner.nativeGetDefaultSymbol(mapView.surface.mapHandle)) : defaultSymbol;
	}

	public MarkerSymbol getCourseSymbol() throws IOException {
		return symbolsInitialized ? MarkerSymbol
				.fromJson(owner.nativeGetCourseSymbol(mapView.surface.mapHandle)) : courseSymbol;
	}

	public MarkerSymbol getHeadingSymbol() throws IOException {
		return symbolsInitialized ? MarkerSymbol
				.fromJson(owner.nativeGetHeadingSymbol(mapView.surface.mapHandle)) : headingSymbol;
	}

	public FillSymbol getAccuracySymbol() throws EOFException,
			JsonMappingException, IOException {
		return symbolsInitialized ? FillSymbol.fromJson(owner.nativeGetAccuracySymbol(mapView.surface.mapHandle)) : accuracySymbol;
	}

	public MarkerSymbol getPingSymbol() throws IOException {
		return symbolsInitialized ? MarkerSymbol
				.fromJson(owner.nativeGetPingSymbol(mapView.surface.mapHandle)) : pingSymbol;
	}

	public boolean isStarted() {
		return started;
	}

	public AutoPanMode getAutoPanMode() {
		if (symbolsInitialized) {
			int autoPanModeInt = owner.nativeGetAutoPanMode(mapView.surface.mapHandle);
			// The native integer indexes values(), which works because OFF to COMPASS are declared
			// in the order of their codes 0 to 3.
			return AutoPanMode.values()[autoPanModeInt];
		} else
			return autoPanMode;
	}

	public LocationListener getLocationListener() {
		return locationListener;
	}

	public boolean isAllowNetworkLocation() {
		return allowNetworkLocation;
	}

	public boolean isShowPings() {
		return symbolsInitialized ? owner.nativeGetShowsPing(mapView.surface.mapHandle) : showPings;
	}

	public boolean isAccuracyCircleOn() {
		return symbolsInitialized ? owner.nativeGetShowsAccuracy(mapView.surface.mapHandle) : showAccuracy;
	}

	public boolean isShowLocation() {
		return symbolsInitialized ? owner.nativeGetShowsLocation(mapView.surface.mapHandle) : showLocation;
	}

	public boolean isUseCourseSymbolOnMovement() {
		return useCourseSymbolOnMovement;
	}

	public float getOpacity() {
		return symbolsInitialized ? alphaToOpacity(owner.nativeGetAlpha(mapView.surface.mapHandle))
				: opacity;
	}

	public float getWanderExtentFactor() {
		return symbolsInitialized ? owner.nativeGetWanderExtentFactor(mapView.surface.mapHandle) : wanderExtentFactor;
	}

	public float getNavigationPointHeightFactor() {
		return symbolsInitialized ? owner.nativeGetNavigationPointHeightFactor(mapView.surface.mapHandle) : navigationPointHeightFactor;
	}

	/**
	 * Any exception from stop is logged rather than thrown, so shutdown always returns normally.
	 */
	public void shutdown() {
		if (isStarted()) {
			try {
				stop();
			} catch (Exception e) {
				Log.e("ArcGIS", "Can not shutdown GPS", e);
			}
		}
	}

}
