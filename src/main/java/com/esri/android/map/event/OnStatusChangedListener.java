package com.esri.android.map.event;

import com.esri.core.io.EsriErrorCode;
import com.esri.core.io.EsriSecurityException;

import java.io.Serializable;

/**
 * Extends Serializable, so implementing classes need serializable fields to be serialized.
 */
public interface OnStatusChangedListener extends Serializable {

	/**
	 * Layer's/MapView's status.
	 * 
	 */
	static enum STATUS {
		/**
		 * Layer/MapView has been loaded.
		 * 
		 */
		INITIALIZED(0),
		/**
		 * Layer has been added to a MapView.
		 * 
		 */
		LAYER_LOADED(1),
		LAYER_LOADING_FAILED(2),
		/**
		 * This is the only negative code, so it is the only constant whose constructor creates an
		 * error. -1000 is above -10000, so it gets an EsriStatusException(-1000).
		 */
		INITIALIZATION_FAILED(-1000);

		final int code;
		/**
		 * Not final: both fromInt methods overwrite it on the shared INITIALIZATION_FAILED
		 * constant.
		 */
		EsriErrorCode error;

		private STATUS(int code) {
			this.code = code;
			if (code < 0) {
				// Codes from -1 to -9999 get a status exception and codes below -10000 a security
				// exception. Exactly -10000 gets none.
				if (code > -10000)
					error = new EsriStatusException(code);
				else if (code < -10000)
					error = new EsriSecurityException(code);
				else
					error = null;
			}
		}

		/**
		 * Get a STATUS instance from an integer. Valid values for the integer
		 * argument are
		 * <ul>
		 * <li>INITIALIZED:{@link #INITIALIZED}</li>
		 * <li>LAYER_LOADED:{@link #LAYER_LOADED}</li>
		 * <li>LAYER_LOADING_FAILED:{@link #LAYER_LOADING_FAILED}</li>
		 * <li>INITIALIZATION_FAILED, EsriStatusException.INIT_FAILED,
		 * :{@link #INITIALIZATION_FAILED}</li>
		 * <li>EsriStatusException.INIT_FAILED_ARCGIS_TILE_LAYER:{@link #INITIALIZATION_FAILED}</li>
		 * <li>EsriStatusException.INIT_FAILED_ARCGIS_DYNAMIC_LAYER:{@link #INITIALIZATION_FAILED}</li>
		 * <li>EsriStatusException.INIT_FAILED_ARCGIS_FEATURE_LAYER:{@link #INITIALIZATION_FAILED}</li>
		 * <li>EsriStatusException.INIT_FAILED_MAPVIEW:{@link #INITIALIZATION_FAILED}</li>
		 * <li>EsriStatusException.INIT_FAILED_MAPVIEW_BASE_LAYER:{@link #INITIALIZATION_FAILED}</li>
		 * <li>any other negative value:{@link #INITIALIZATION_FAILED}</li>
		 * </ul>
		 * 
		 * @param code
		 *            an integer value representing an enum.
		 * @return a STATUS instance.
		 */
		public static STATUS fromInt(int code) {
			// Stays null for codes above 2, so callers must handle a null result.
			STATUS ret = null;
			switch (code) {
			case 0:
				ret = STATUS.INITIALIZED;
				break;
			case 1:
				ret = STATUS.LAYER_LOADED;
				break;
			case 2:
				ret = STATUS.LAYER_LOADING_FAILED;
				break;
			// compatible to EsriStatusException.INIT_FAILED
			default:
				// Every negative code collapses to INITIALIZATION_FAILED and keeps the exact code
				// only inside its error. For example, -1001 gives an EsriStatusException with code
				// -1001.
				if (code < 0) {
					ret = STATUS.INITIALIZATION_FAILED;
					if (code < 0) {
						if (code > -10000)
							ret.error = new EsriStatusException(code);
						else if (code < -10000)
							ret.error = new EsriSecurityException(code);
						else
							ret.error = null;
					}
				}
				break;
			}

			return ret;
		}

		/**
		 * Replaces the error derived by fromInt, even with null. Pass only 0, 1, 2 or negative
		 * codes, since others give no constant.
		 */
		public static STATUS fromInt(int code, EsriErrorCode error) {
			STATUS ret = fromInt(code);
			ret.error = error;
			return ret;
		}

		/**
		 * Get the error for the status, in case there is error.
		 * 
		 * @return the error, NULL if no error found.
		 */
		public EsriErrorCode getError() {
			return error;
		}

		/**
		 * For INITIALIZATION_FAILED with an error, returns the error's code rather than -1000, so
		 * fromInt(-1001).getValue() gives -1001. Any error that is not an EsriStatusException must
		 * be an EsriSecurityException for the cast.
		 */
		public int getValue() {
			return error == null || this != INITIALIZATION_FAILED ? code
					: error instanceof EsriStatusException ? ((EsriStatusException) error).code
							: ((EsriSecurityException) error).getCode();
		}

	};

	/**
	 * This exception is defined for runtime errors related with layer
	 * initialization.
	 * <p>
	 * The errorcodes are:
	 * </p>
	 * <ul>
	 * <li>EsriStatusException.INIT_FAILED</li>
	 * <li>EsriStatusException.INIT_FAILED_ARCGIS_TILE_LAYER</li>
	 * <li>EsriStatusException.INIT_FAILED_ARCGIS_DYNAMIC_LAYER</li>
	 * <li>EsriStatusException.INIT_FAILED_ARCGIS_FEATURE_LAYER</li>
	 * <li>EsriStatusException.INIT_FAILED_MAPVIEW</li>
	 * <li>EsriStatusException.INIT_FAILED_MAPVIEW_BASE_LAYER</li>
	 * </ul>
	 * 
	 * 
	 */
	public static class EsriStatusException extends Exception implements
			EsriErrorCode {

		private static final long serialVersionUID = 1L;

		/**
		 * the layer or MapView cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED = -1000;

		/**
		 * the ArcGISTiledMapServiceLayer cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED_ARCGIS_TILE_LAYER = -1001;
		/**
		 * the ArcGISDynamicMapServicelayer cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED_ARCGIS_DYNAMIC_LAYER = -1002;
		/**
		 * the ArcGISImageServiceLayer cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED_ARCGIS_IMAGE_LAYER = -1003;
		/**
		 * the ArcGISFeaturelayer cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED_ARCGIS_FEATURE_LAYER = -1004;

		/**
		 * the BingMapslayer cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED_BING_LAYER = -1005;
		/**
		 * the GraphicsLayer cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED_GRAPHICS_LAYER = -1006;

		public static final int INIT_FAILED_OSM_LAYER = -1007;
		public static final int INIT_FAILED_KML_LAYER = -1008;
		public static final int INIT_FAILED_RASTER_LAYER = -1009;

		/**
		 * the MapView cannot initialized.
		 * 
		 */
		public static final int INIT_FAILED_MAPVIEW = -2000;
		/**
		 * the base layer of the MapView cannot be initialized.
		 * 
		 */
		public static final int INIT_FAILED_MAPVIEW_BASE_LAYER = -2001;

		public static final int INIT_FAILED_WEBMAP = -3000;
		public static final int INIT_FAILED_WEBMAP_UNSUPPORTED_LAYER = -3001;
		public static final int INIT_FAILED_UNSUPPORTED_LAYER = -3002;

		public static final int INIT_FAILED_LAYER_LOADING = -3010;

		/**
		 * Like every code here, it lies between -1 and -9999, so STATUS wraps it in
		 * EsriStatusException, not a security exception.
		 */
		public static final int INIT_FAILED_BAD_URL = -4000;
		public static final int SPATIAL_REFERENCE_INVALID = -4010;
		

		/**
		 * Create the exception by providing the error code.
		 * 
		 * @param code
		 *            the error code.
		 */
		public EsriStatusException(int code) {
			// messageFor is static because it runs before the field is set, so the message is
			// fixed at construction.
			super(messageFor(code));
			this.code = code;
		}

		/**
		 * Codes with no case, such as INIT_FAILED_OSM_LAYER or INIT_FAILED_BAD_URL, give an empty
		 * string, never null.
		 */
		static final String messageFor(int code) {

			String msg = "";
			switch (code) {
			case INIT_FAILED:
				msg = "The layer or MapView cannot be initialized.";
				break;
			case INIT_FAILED_ARCGIS_TILE_LAYER:
				msg = "The ArcGISTiledMapServiceLayer cannot be initialized.";
				break;
			case INIT_FAILED_ARCGIS_DYNAMIC_LAYER:
				msg = "The ArcGISDynamicMapServicelayer cannot be initialized.";
				break;
			case INIT_FAILED_ARCGIS_IMAGE_LAYER:
				msg = "The ArcGISImageServiceLayer cannot be initialized.";
				break;
			case INIT_FAILED_ARCGIS_FEATURE_LAYER:
				msg = "The ArcGISFeaturelayer cannot be initialized.";
				break;
			case INIT_FAILED_BING_LAYER:
				msg = "The BingMapslayer cannot be initialized.";
				break;
			case INIT_FAILED_GRAPHICS_LAYER:
				msg = "The GraphicsLayer cannot be initialized.";
				break;
			case INIT_FAILED_MAPVIEW:
				msg = "The MapView cannot initialized.";
				break;
			case INIT_FAILED_MAPVIEW_BASE_LAYER:
				msg = "The base layer of the MapView cannot be initialized.";
				break;
			case INIT_FAILED_WEBMAP:
				msg = "The MapView cannot be initialized with given WebMap URL.";
				break;
			case INIT_FAILED_WEBMAP_UNSUPPORTED_LAYER:
				msg = "The MapView cannot be initialized with given WebMap URL, one of the WebMap Layer is unsupported.";
				break;
			case INIT_FAILED_UNSUPPORTED_LAYER:
				msg = "A layer cannot be loaded into the map due to being an unsupported type.";
				break;
			// Has no text of its own and shares the spatial reference message below.
			case INIT_FAILED_LAYER_LOADING:
			case SPATIAL_REFERENCE_INVALID:
				msg = "The layer cannot be loaded into the map as the spatial reference of the layer is not compatible with the spatial reference of the map.";
				break;					
			default:
				break;
			}

			return msg;
		}

		/**
		 * Package-private so that STATUS.getValue can read it directly. It is set only in the
		 * constructor.
		 */
		int code;

		@Override
		public int getCode() {

			return code;
		}

		@Override
		public String getDescription() {
			// Same text as getMessage, so it is empty for codes messageFor does not list.
			return getMessage();
		}

		@Override
		public String toString() {
			return "EsriStatusException [code:" + code + ", Message:"
					+ getMessage() + "]";
		}

	}

	/**
	 * Called when a change occurs.
	 * 
	 * @param source
	 *            the object whose state has changed. Print out the status by
	 *            calling {@link Object#toString()}.
	 * @param status
	 *            change status value.
	 */
	public void onStatusChanged(Object source, STATUS status);
}
