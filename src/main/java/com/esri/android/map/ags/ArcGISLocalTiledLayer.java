/*
 * Opens local tile data, given as a plain path or a file URL, as a tiled layer backed by a native
 * handle. initLayer must run first: it creates the handle, checks that the path exists and
 * initializes it natively, then sets the spatial reference and status. getLayers and getThumbnail
 * each take one of two routes: for a directory they read files two levels above it, otherwise they
 * ask the native handle. The three static parsers nest: parseResources walks a "resources" array,
 * parseContents finds "contents" in each element, and parseLayers turns its "layers" array into
 * ArcGISLayerInfo objects.
 */
package com.esri.android.map.ags;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.android.map.TiledLayer;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.UserCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * This class encapsulates the layers defined in tile packages
 */
public class ArcGISLocalTiledLayer extends TiledLayer {
	// Dimensions of the thumbnail bitmap
	final static int thumbnailWidth = 200;
	final static int thumbnailHeight = 133;

	private static void parseContents(JsonParser jsonParser,
			List<ArcGISLayerInfo> layers) throws JsonParseException, IOException {

		// Returns without reading anything when the parser is not on an object, so the caller's
		// loop simply moves on.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
			return;

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String n = jsonParser.getCurrentName();
			// Steps from the field name to its value, so that skipChildren or the nested parse
			// starts on the value; skipChildren passes over a whole object or array and does
			// nothing for a scalar.
			jsonParser.nextToken();

			if ("contents".equals(n)) {
				parseLayers(jsonParser, layers);
			} else {
				jsonParser.skipChildren();
			}
		}
	}

	private static void parseLayers(JsonParser jsonParser,
			List<ArcGISLayerInfo> layers) throws JsonParseException, IOException {

		// A null parser or a non-object adds nothing to the list.
		if (jsonParser != null && GeometryJsonUtils.isStartObject(jsonParser)) {

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String n = jsonParser.getCurrentName();
				jsonParser.nextToken();

				if ("layers".equals(n)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							ArcGISLayerInfo li = ArcGISLayerInfo
									.fromJson(jsonParser);
							// fromJson gives null for array elements that are not objects; those
							// are dropped.
							if (li != null)
								layers.add(li);
						}
				} else {
					jsonParser.skipChildren();
				}
			}
		}
	}

	private static void parseResources(JsonParser jsonParser,
			List<ArcGISLayerInfo> layers) throws JsonParseException, IOException {

		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
			return;

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String n = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("resources".equals(n)) {
				if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						parseContents(jsonParser, layers);
					}
			} else {
				jsonParser.skipChildren();
			}
		}
	}

	/**
	 * Constructs a tiled layer with the given URL. A tile package or a
	 * directory containing tiles can be opened as a local tile layer.
	 * 
	 * @param URL
	 *            the path or file URL of the tiles.
	 */
	public ArcGISLocalTiledLayer(String URL) {
		this(URL, true);
	}

	public ArcGISLocalTiledLayer(final String URL, boolean init) {
		super(URL, true);
		if (init) {
			initLayer();
		}
	}

	@Override
	protected long create() {
		return nativeCreateLayer();
	}

	/**
	 * Gets the layer information from the layer definition file.
	 * 
	 * @return the list of layer information
	 */
	public List<ArcGISLayerInfo> getLayers() {
		ArrayList<ArcGISLayerInfo> layers = new ArrayList<ArcGISLayerInfo>();
		JsonParser jsonParser = null;

		// Any exception ends parsing silently; the result holds the layers added before it,
		// possibly none.
		try {
			// Accepts a plain path or a file URL.
			String path = getUrl();
			if (path.startsWith("file://"))
				path = new URL(getUrl()).getFile();
			String parent = null;
			File f = new File(path);

			if (f.isDirectory()) {
				// For a directory /a/b/c this reads
				// /a/servicedescriptions/mapserver/mapserver.json; a path too shallow to have two
				// parents throws here and the catch returns an empty list.
				parent = f.getParentFile().getParentFile().getAbsolutePath()
						+ "/servicedescriptions/mapserver/mapserver.json";
				File info = new File(parent);
				if (info.exists()) {
					// Read the layers from the map server description
					InputStream is = new FileInputStream(info);
					jsonParser = GeometryJsonUtils.createParser(is);
					// Moves onto the first token so that parseResources sees START_OBJECT.
					jsonParser.nextToken();

					parseResources(jsonParser, layers);
				}
			} else {
				// For a non-directory the native handle supplies the layer JSON; a null or empty
				// string leaves the list empty.
				String jsonStr = nativeGetLegendJson(nativeHandle);
				if (jsonStr != null && jsonStr.length() > 0) {
					jsonParser = GeometryJsonUtils.createParser(jsonStr);
					parseLayers(jsonParser, layers);
				}
			}
		} catch (Exception e) {
		} finally {
			if (jsonParser != null)
				try {
					jsonParser.close();
				} catch (IOException ignoreE) { /* ignore */
				}
		}
		return layers;
	}

	/**
	 * Gets the thumbnail of the tiles
	 * 
	 * @return the thumbnail image
	 */
	public Bitmap getThumbnail() {

		try {
			String path = getUrl();
			if (path.startsWith("file://"))
				path = new URL(getUrl()).getFile();

			File f = new File(path);
			if (f.isDirectory()) {
				f = f.getParentFile();
				f = f.getParentFile();
				String absPath = f.getAbsolutePath()
						+ "/esriinfo/thumbnail/thumbnail.png";
				boolean hasThumbnail = new File(absPath).exists();

				if (hasThumbnail)
					return BitmapFactory.decodeFile(absPath);
			} else {
				// With no native handle, because initLayer has not run or failed, no thumbnail is
				// drawn; a false result from the native fill also ends in null.
				if (nativeHandle != 0) {
					Bitmap bmp = Bitmap.createBitmap(thumbnailWidth,
							thumbnailHeight, Bitmap.Config.ARGB_8888);
					if (nativeGetThumbnail(nativeHandle, bmp))
						return bmp;
				}
			}
		} catch (Exception e) {
			// Logs the wrapped cause's message when there is one; String.valueOf turns a null
			// message into "null" text.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			Log.w("ArcGIS", String.valueOf(cause.getMessage()));
		}

		return null;
	}

	@Override
	protected void initLayer() {
		if (nativeHandle == 0) {
			nativeHandle = create();
		}

		if (nativeHandle == 0) {
			changeStatus(STATUS.fromInt(-1000));
		} else {
			String URI = getUrl();

			try {
				if (URI.startsWith("file://"))
					URI = new URL(getUrl()).getFile();
				// The file must exist before native initialization is tried; either failure sets
				// the same error status as an exception does.
				if (new File(URI).exists()
						&& nativeInitialize(nativeHandle, URI)) {
					setDefaultSpatialReference(SpatialReference
							.create(nativeGetSpatialReference(nativeHandle)));
					setFullExtent(getFullExtent());
					changeStatus(STATUS.INITIALIZED);
				} else {
					Log.e("ArcGIS", "url =" + getUrl()
							+ " is invalid path.");
					changeStatus(STATUS.fromInt(-1001));
				}

			} catch (Exception e) {
				Log.e("ArcGIS", "url =" + getUrl(), e);
				changeStatus(STATUS.fromInt(-1001));
			}
		}
	}

	native long nativeCreateLayer();

	native double[] nativeGetLODScales(long handle);

	native String nativeGetLegendJson(long handle);

	native int nativeGetSpatialReference(long handle);

	native boolean nativeGetThumbnail(long handle, Object obj);

	native boolean nativeInitialize(long handle, String path);

	@Override
	public void reinitializeLayer(UserCredentials userCredentials) {
		super.reinitializeLayer(userCredentials);
	}

	/**
	 * Points the layer at a new path first, so that reinitialization reads from it with no
	 * credentials.
	 */
	public void reinitializeLayer(String url) {
		setUrl(url);
		super.reinitializeLayer(null);
	}
}
