package com.esri.android.map.bing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.TiledServiceLayer.TileInfo;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ResponseListener;
import com.esri.core.internal.io.handler.RestRequestHandler;
import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.bing.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.codehaus.jackson.JsonParser;

/**
 * BingMapsLayer is a tiled layer that displays the map returned by Bing Maps REST API.
 */
public class BingMapsLayer extends TiledServiceLayer {

	/**
	 * An enumeration for the different styles returned by Bing Maps.
	 * 
	 */
	public static enum MapStyle {
		/**
		 * Aerial imagery.
		 */
		AERIAL("Aerial"),

		/**
		 * Aerial imagery with labels.
		 */
		AERIAL_WITH_LABELS("AerialWithLabels"),

		/**
		 * Road map.
		 */
		ROAD("Road");

		String label;

		MapStyle(String label) {
			this.label = label;
		}

		/**
		 * Returns the map style matching a Bing Maps style name.
		 * 
		 * @param value
		 *            the style name
		 * 
		 * @return the matching map style, or null if none matches.
		 */
		public static MapStyle fromString(String value) {

			MapStyle mapStyle = null;

			// Matching is exact and case-sensitive against the labels, so "Road" matches, while
			// "ROAD" or null gives null.
			if (AERIAL.toString().equals(value)) {
				mapStyle = AERIAL;
			} else if (AERIAL_WITH_LABELS.toString().equals(value)) {
				mapStyle = AERIAL_WITH_LABELS;
			} else if (ROAD.toString().equals(value)) {
				mapStyle = ROAD;
			}

			return mapStyle;
		}

		/**
		 * Returns the Bing Maps name of this style.
		 * 
		 * @return the style name.
		 */
		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * The maximum x-coordinate available in the Bing basemap.
	 * 
	 */
	public final static double BING_MAPS_XMAX = 20037508.34278;

	/**
	 * The minimum x-coordinate available in the Bing basemap.
	 * 
	 */
	public final static double BING_MAPS_XMIN = -20037508.34278;

	/**
	 * The maximum y-coordinate available in the Bing basemap.
	 * 
	 */
	public final static double BING_MAPS_YMAX = 20037508.34278700;

	/**
	 * The minimum y-coordinate available in the Bing basemap.
	 * 
	 */
	public final static double BING_MAPS_YMIN = -20037508.342780;

	/**
	 * Shared by all instances, so the first decoded logo is returned by every layer.
	 */
	private static Bitmap bingLogo = null;

	/**
	 * Holds the downloaded logo bytes until getBingLogo decodes them. It is null once decoded, or
	 * if no logo was loaded.
	 */
	private static ByteArrayInputStream logoStream = null;

	/**
	 * Meters per pixel for each level, halving at each step. At level 0, the 40075016.69 m extent
	 * width spans 40075016.69 / 78271.517 = 512 pixels. This array must keep the same length as
	 * scales, because scales.length sets the level count.
	 */
	private static final double resolutions[] = { 78271.5169639999, 39135.7584820001, 19567.8792409999, 9783.93962049996,
			4891.96981024998, 2445.98490512499, 1222.99245256249, 611.49622628138, 305.748113140558, 152.874056570411,
			76.4370282850732, 38.2185141425366, 19.1092570712683, 9.55462853563415, 4.77731426794937, 2.38865713397468,
			1.19432856685505, 0.597164283559817, 0.298582141647617, 0.149291070823808, 0.074645535411904, 0.037322767705952,
			0.018661383985268 };

	// Scales of the 23 levels of detail, starting from level 0.
	private static final double scales[] = { 295828763.795777, 147914381.897889, 73957190.9489440, 36978595.4744720,
			18489297.7372360, 9244648.86861800, 4622324.43430900, 2311162.21715500, 1155581.10857700, 577790.554289,
			288895.277144, 144447.638572, 72223.8192860, 36111.9096430, 18055.9548220, 9027.97741100, 4513.98870500,
			2256.99435300, 1128.49717600, 564.248588, 282.124294, 141.062147, 70.5310740 };

	private static String apiVersion = "V1";

	private static String metadataBaseUrl = "https://dev.virtualearth.net/REST/" + apiVersion + "/Imagery/Metadata/";

	private BingMapsResult result;

	private MapStyle mapStyle = MapStyle.ROAD;

	private String mapVersion = "v1";

	private URL logoUrl;

	private String appId = null;

	private String culture = "en-US";

	/**
	 * Creates a Bing Maps Layer that initializes itself.
	 * 
	 * @param applicationId
	 *            the Bing Maps application ID.
	 * @param mapStyle
	 *            the BingMapsLayer.MapStyle.
	 */
	public BingMapsLayer(String applicationId, MapStyle mapStyle) {
		this(applicationId, mapStyle, true);
	}

	/**
	 * Creates a Bing Maps Layer.
	 * 
	 * @param applicationId
	 *            the Bing Maps application ID.
	 * @param mapStyle
	 *            the BingMapsLayer.MapStyle.
	 * @param initialize
	 *            a Boolean value. If initialize is true, then the layer is initialized. If initialize is false, then the
	 *            layer is not initialized.
	 */
	public BingMapsLayer(String applicationId, MapStyle mapStyle, boolean initialize) {
		super(metadataBaseUrl);
		this.appId = applicationId;
		this.mapStyle = mapStyle;
		// Locale names use underscores, so en_US becomes en-US. This replaces the en-US default.
		culture = Locale.getDefault().toString().replace('_', '-');
		isBingMap = true;
		if (initialize) {
			try {
				// Initialization runs on the service executor, so the constructor returns before
				// the metadata request. A rejected submit leaves the layer uninitialized.
				getServiceExecutor().submit(new Runnable() {

					@Override
					public void run() {
						initLayer();
					}

				});
			} catch (RejectedExecutionException r) {
				Log.e("ArcGIS", "initialization of the layer failed.", r);
			}
		}
	}

	private Map<String, String> buildRequestParams() throws Exception {
		// A null or blank ID fails before any request is made. initLayer turns this into a failure
		// status.
		if (appId == null || appId.trim().length() == 0) {
			throw new Exception("No Bing Maps application ID defined, unable to create the layer.");
		}

		// Insertion order is kept, so mv is added before key.
		Map<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("mv", mapVersion);
		requestParams.put("key", appId);
		return requestParams;
	}

	private void loadLogo() {
		InputStream is = null;
		// The whole logo is buffered in memory so that decoding later needs no network. On an I/O
		// error, logoStream keeps its previous value.
		try {
			if (getLogoUrl() != null) {
				is = getLogoUrl().openStream();
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int numBytesRead;
				while ((numBytesRead = is.read(buffer)) != -1) {
					bos.write(buffer, 0, numBytesRead);
				}
				byte[] theBytes = bos.toByteArray();
				logoStream = new ByteArrayInputStream(theBytes);
			}
		} catch (IOException e) {
			Log.e("ArcGIS", "Error while trying to load the Bing logo.", e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e("ArcGIS", "Error while trying to load the Bing logo.", e);
				}
			}
		}
	}

	/**
	 * Requests the imagery metadata for the current map style, then updates the tile URL and loads the logo.
	 */
	void createStatusHandler() throws Exception {

		// launch the initial request
		JsonParser parser = RestRequestHandler.get(metadataBaseUrl + mapStyle.toString(), buildRequestParams(), null);

		// Process JSON response.
		Response<BingMapsResult> response = new Response<BingMapsResult>(BingMapsResult.class);
		response.fromJson(parser);
		// A missing or empty result list aborts here and leaves result as it was. Otherwise only
		// the first result is used.
		if (response.getResults() == null || response.getResults().isEmpty()) {
			throw new Exception("No Bing Maps information retrieved, unable to create the layer.");
		}
		result = response.getResults().get(0);
		setUrl(result.getImageUrl());
		// loadLogo reads logoUrl through getLogoUrl, so it must be set first. A null URL skips the
		// download.
		logoUrl = response.getBrandLogoUri();
		loadLogo();
	}

	/**
	 * Returns the appId of the Bing Maps application.
	 * 
	 * @return the appId of the Bing Maps.
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * Returns the Bing logo. It is decoded once, on the first call with a width and height greater than 1.
	 * 
	 * @param width
	 *            the width.
	 * @param height
	 *            the height.
	 * 
	 * @return the bingLogo.
	 */
	public Bitmap getBingLogo(int width, int height) {

		if (bingLogo == null) {
			// Sizes of 1 or less defer decoding and keep the stream for a later call. Once
			// decoded, the same bitmap is returned for any size.
			if (logoStream != null && width > 1 && height > 1) {
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				bitmapOptions.outHeight = height;
				bitmapOptions.outWidth = width;
				bitmapOptions.inPurgeable = true;
				bingLogo = BitmapFactory.decodeStream(logoStream, null, bitmapOptions);
				if (bingLogo != null) {
					bingLogo = Bitmap.createScaledBitmap(bingLogo, width, height, true);
				}
				// GC should be able to collect the logoStream now.
				try {
					logoStream.close();
				} catch (IOException e) {
					Log.e("ArcGIS", "Error while trying to close.", e);
				}
				logoStream = null;
			}
		}
		return bingLogo;
	}

	/**
	 * Returns the culture of the Bing Maps application. The default culture is the value provided by the Locale.
	 * 
	 * @return the culture of the Bing Maps application.
	 */
	public String getCulture() {
		return culture;
	}

	/**
	 * Returns the logoUrl of the Bing Maps application.
	 * 
	 * @return the logoUrl of the Bing Maps.
	 */
	public URL getLogoUrl() {
		return logoUrl;
	}

	/**
	 * Returns the mapStyle of the Bing Maps application.
	 * 
	 * @return the mapStyle of the Bing Maps.
	 */
	public MapStyle getMapStyle() {
		return mapStyle;
	}

	/**
	 * Returns the version of the Bing Maps application.
	 * 
	 * @return the version of the Bing Maps.
	 */
	public String getMapVersion() {
		return mapVersion;
	}

	@Override
	protected byte[] getTile(int level, int col, int row) throws Exception {
		String tileUrl = result.getImageUrl();
		// replaceFirst treats culture and subdomain as regex replacement strings, so a '$' or '\'
		// in them is not taken literally. Only the first placeholder of each kind is filled.
		tileUrl = tileUrl.replaceFirst("\\{culture\\}", culture);

		// The empty-array default from BingMapsResult reaches the exception below.
		if (result.getImageUrlSubdomains() != null && result.getImageUrlSubdomains().length > 0) {
			String[] subdomains = result.getImageUrlSubdomains();

			// row % length sends each row to a fixed subdomain, spreading rows across hosts.
			String subDomain = subdomains[row % subdomains.length];
			tileUrl = tileUrl.replaceFirst("\\{subdomain\\}", subDomain);
		} else {
			throw new Exception("No subdomains have been retrieved: the tile URL cannot be constituted!");
		}
		// Build the quadkey: one digit per level, from the column and row bits.
		String quadKey = "";
		// Each digit is the col bit plus 2 times the row bit, most significant first, giving level
		// + 1 digits. For level 1, col 2, row 3: bits (1,1) give 3, then (0,1) give 2, so the key
		// is "32".
		for (int i = level + 1; i > 0; i--) {
			int digit = 0;
			int mask = 1 << (i - 1);
			if ((col & mask) != 0) {
				digit++;
			}
			if ((row & mask) != 0) {
				digit++;
				digit++;
			}
			quadKey += digit;
		}
		tileUrl = tileUrl.replaceFirst("\\{quadkey\\}", quadKey);
		return ServiceRequest.fetchBytesWithListener(tileUrl, null, null, responseListener);
	}

	ResponseListener responseListener = new ResponseListener() {

		@Override
		public boolean onResponseInterception(HttpResponse response) {

			// Returns true only when the first X-VE-Tile-Info header is "no-tile" in any case. A
			// missing header or any other value gives false.
			Header[] headers = response.getHeaders("X-VE-Tile-Info");
			if (headers != null && headers.length > 0 && "no-tile".equalsIgnoreCase(headers[0].getValue())) {
				return true;
			}
			return false;
		}
	};

	@Override
	protected void initLayer() {

		// create() runs only while getID() is 0. If the ID stays 0, the layer reports failure and
		// never requests metadata.
		if (getID() == 0) {
			nativeHandle = create();
		}
		if (getID() == 0) {
			changeStatus(STATUS.fromInt(-1000));
			Log.e("ArcGIS", "url =" + getUrl());
			return;
		} else {
			try {
				// Metadata comes first because the TileInfo below reads the image width and height
				// from result.
				createStatusHandler();
				setDefaultSpatialReference(SpatialReference.create(102100));
				// The tile origin is the top-left corner (XMIN, YMAX), so rows count downward like
				// the quadkey rows. 96 dpi ties scales to resolutions: 295828763.8 / 78271.517 ≈
				// 3779.5 pixels per meter, which is 96 / 0.0254.
				setFullExtent(new Envelope(BING_MAPS_XMIN, BING_MAPS_YMIN, BING_MAPS_XMAX, BING_MAPS_YMAX));

				/*
				 * This pt defines map origin for calculating tile index.
				 */
				setTileInfo(new TileInfo(new Point(BING_MAPS_XMIN, BING_MAPS_YMAX), scales, resolutions, scales.length, 96,
						result.getImageWidth(), result.getImageHeight()));
				// Called last, after the spatial reference, extent and tile info are set.
				super.initLayer();
			} catch (Exception e) {
				// Any failure in the metadata request or setup ends here with a failure status
				// instead of propagating.
				changeStatus(STATUS.fromInt(-1005));
				Log.e("ArcGIS", "Bing map url =" + getUrl(), e);
			}
		}

	}

	/**
	 * Requests the Bing Maps metadata again and clears the tiles, if the layer is initialized.
	 */
	public void refresh() {
		try {
			getServiceExecutor().submit(new Runnable() {

				@Override
				public void run() {

					// Only an initialized layer is refreshed. The current style, version and ID
					// are sent, and tiles are cleared only after the new metadata is stored.
					if (isInitialized()) {
						try {
							createStatusHandler();
							clearTiles();
						} catch (Exception e) {
							Log.e("ArcGIS", "Re-initialization of the layer failed.", e);
						}
					}
				}
			});

		} catch (RejectedExecutionException e) {
			// the refresh is skipped when the executor rejects it
		}

	}

	@Override
	public void reinitializeLayer(UserCredentials credentials) {
		// do nothing
	}

	/**
	 * Sets the application ID and re-initializes the layer.
	 * 
	 * @param appId
	 *            the appId.
	 */
	public void reinitializeLayer(String appId) {
		this.appId = appId;
		// super is called directly because this class's reinitializeLayer(UserCredentials)
		// override does nothing.
		super.reinitializeLayer(null);
	}

	/**
	 * Sets the appId of the Bing Maps application.
	 * 
	 * @param appId
	 *            the appId.
	 */
	public void setAppId(String appId) {
		// Takes effect only at the next metadata request, such as refresh().
		this.appId = appId;
	}

	/**
	 * Sets the culture of the Bing Maps application.
	 * 
	 * @param culture
	 *            the culture.
	 */
	public void setCulture(String culture) {
		// Null or one-character values are ignored, and the previous culture is kept.
		if (culture != null && culture.length() > 1) {
			this.culture = culture;
		}
	}

	/**
	 * Sets the mapStyle of the Bing Maps application.
	 * 
	 * @param mapStyle
	 *            the mapStyle (Aerial, AerialWithLabels or Road (default)).
	 */
	public void setMapStyle(MapStyle mapStyle) {
		// Takes effect only at the next metadata request, such as refresh().
		this.mapStyle = mapStyle;
	}

	/**
	 * Sets the version of the Bing Maps application.
	 * 
	 * @param version
	 *            the version.
	 */
	public void setMapVersion(String version) {
		// Takes effect only at the next metadata request, such as refresh().
		this.mapVersion = version;
	}

}
