package com.esri.core.symbol;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.util.SymbolFactoryHolder;
import com.esri.core.io.EsriServiceException;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

/**
 * Helper class for creating symbols and legend images.
 */
public class SymbolHelper implements SymbolFactory {

	/**
	 * Default image size in pixels.
	 */
	static final int DEFAULT_SIZE = 48;

	static {
		// Runs once when the class loads and registers an instance with SymbolFactoryHolder;
		// getSymbol on that instance routes to createSymbol.
		SymbolFactoryHolder.setSymbolFactory(new SymbolHelper());
	}

	/*
	 * Maps the symbol type to a geometry type.
	 */
	private static Geometry.Type getGeometryType(Symbol symbol) {
		// Only marker, line and fill symbols get a specific type; anything else yields UNKNOWN,
		// which createGeometry draws as a point.
		if (symbol instanceof MarkerSymbol) {
			return Geometry.Type.Point;
		}
		if (symbol instanceof LineSymbol) {
			return Geometry.Type.Line;
		}
		if (symbol instanceof FillSymbol) {
			return Geometry.Type.Polygon;
		}
		return Geometry.Type.Unknown;
	}

	/**
	 * Builds a sample shape in image pixel coordinates. Example for 32x20: a fill gets the closed
	 * rectangle (0,0),(0,20),(32,20),(32,0); a line gets the diagonal from (0,0) to (32,20); a
	 * marker gets the point (16,10).
	 */
	private static Geometry createGeometry(Symbol symbol, int widthPixels,
			int heightPixels) {
		Geometry geometry;
		Geometry.Type geometryType = getGeometryType(symbol);
		switch (geometryType) {
		case Envelope:
		case MultiPoint:
		case Polygon:
			geometry = new Polygon();
			Polygon polygon = (Polygon) geometry;
			polygon.startPath(0, 0);
			polygon.lineTo(0, heightPixels);
			polygon.lineTo(widthPixels, heightPixels);
			polygon.lineTo(widthPixels, 0);
			polygon.lineTo(0, 0);
			break;
		case Line:
		case Polyline:
			geometry = new Polyline();
			Polyline polyline = (Polyline) geometry;
			polyline.startPath(0, 0);
			polyline.lineTo(widthPixels, heightPixels);
			break;
		case Point:
		default:
			if (symbol instanceof MarkerSymbol) {
				// Sizes of zero or less fall back to DEFAULT_SIZE only for markers, e.g. 0x0 puts
				// the point at (24,24). The public single-image method already rejects such sizes,
				// so this matters only for the array path.
				if (heightPixels <= 0) {
					heightPixels = DEFAULT_SIZE;
				}
				if (widthPixels <= 0) {
					widthPixels = DEFAULT_SIZE;
				}
			}
			// The caller's TextSymbol has its text replaced with "abc" and is anchored at the
			// origin instead of the centre. The new text stays on the symbol after the image is
			// made.
			if (symbol instanceof TextSymbol) {
				((TextSymbol) symbol).setText("abc");
				geometry = new Point(0, 0);
			} else {
				geometry = new Point(widthPixels / 2, heightPixels / 2);
			}
			break;
		}
		return geometry;
	}

	static Geometry[] createGeometries(Symbol[] symbols, int widthPixels,
			int heightPixels) {
		Geometry[] geometries = new Geometry[symbols.length];
		for (int i = 0; i < symbols.length; i++) {
			geometries[i] = SymbolHelper.createGeometry(symbols[i],
					widthPixels, heightPixels);
		}
		return geometries;
	}

	/**
	 * Expects the parser to be positioned at the start of an object. Any failure, including a
	 * non-object, is printed and gives null, as does a missing or unrecognised "type". This
	 * accepts "esriCS" but not "esriPFS"; parseSymbol accepts the reverse.
	 */
	public static Symbol createSymbol(JsonParser symbolJson) {
		try {
			if (!GeometryJsonUtils.isStartObject(symbolJson)) {
				throw new EsriServiceException("This symbol cannot be parsed.");
			}

			JsonNode node = GeometryJsonUtils.readNode(symbolJson);

			JsonNode type = node.get("type");
			if (type != null) {
				String typeValue = type.getTextValue();
				if (typeValue != null) {
					if ("esriPMS".equals(typeValue)) {
						return new PictureMarkerSymbol(node);

					} else if ("esriSFS".equals(typeValue)) {
						return new SimpleFillSymbol(node);

					} else if ("esriSLS".equals(typeValue)) {
						return new SimpleLineSymbol(node);

					} else if ("esriSMS".equals(typeValue)) {
						return new SimpleMarkerSymbol(node);

					} else if (TextSymbol.TYPE.equals(typeValue)) {
						return new TextSymbol(node);

					} else if ("esriCS".equals(typeValue)) {
						return new CompositeSymbol(node);

					} else if (typeValue
			                .startsWith(com.esri.core.symbol.MultiLayerSymbol.TYPE_PREFIX)) {
						return new MultiLayerSymbol(node);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Creates a legend image with given width and height, for the given symbol.
	 * The symbol is drawn on a sample geometry that matches its type.
	 * 
	 * @param symbol
	 *            Symbol
	 * @param widthPixels
	 *            Width in pixels.
	 * @param heightPixels
	 *            Height in pixels.
	 * @return Requested image, or null if the symbol is null or a size is
	 *         below 1.
	 */
	public static Bitmap getLegendImage(Symbol symbol, int widthPixels,
			int heightPixels) {
		if (symbol != null && widthPixels >= 1 && heightPixels >= 1) {
			Geometry geometry = createGeometry(symbol, widthPixels,
					heightPixels);
			return getLegendImage(symbol, geometry, widthPixels, heightPixels,
					0x000000);
		}
		return null;
	}

	/**
	 * Creates a legend image with the given width and height, for the given
	 * symbol drawn on the given geometry.
	 * 
	 * @param symbol
	 *            Symbol
	 * @param geometry
	 *            The legend sample geometry
	 * @param widthPixels
	 *            Width in pixels.
	 * @param heightPixels
	 *            Height in pixels.
	 * @param transperancy
	 *            Color passed to the native renderer with its red and blue
	 *            channels swapped.
	 * @return Requested image, or null if an argument is null or a size is
	 *         below 1.
	 * @throws IllegalArgumentException
	 *             if the image cannot be created.
	 */
	public static Bitmap getLegendImage(Symbol symbol, Geometry geometry,
			int widthPixels, int heightPixels, int transperancy) {
		if (widthPixels >= 1 && heightPixels >= 1 && geometry != null
				&& symbol != null) {
			// The bitmap is allocated before the native call fills it. If anything in the try
			// fails, the cause is logged and rethrown wrapped, and no image is returned.
			Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels,
					Bitmap.Config.ARGB_8888);
			try {
				String symbolJson = symbol.toJson();
				byte[] esriShape = GeometryEngine.geometryToEsriShape(geometry);
				// Red and blue are swapped before the native call, e.g. 0xFF112233 becomes
				// 0xFF332211. The default 0x000000 has alpha 0 and stays 0.
				int foreColor = Color.argb(Color.alpha(transperancy),
						Color.blue(transperancy), Color.green(transperancy),
						Color.red(transperancy));
				nativeCreateSymbolImage(symbolJson, foreColor, bitmap, esriShape);
			} catch (Exception ex) {
				Log.e("ArcGIS", "Can not create the swatch for the symbol.",
						ex);
				throw new IllegalArgumentException(ex);
			}
			return bitmap;
		}
		return null;
	}

	/**
	 * Creates legend images for the given symbols, each drawn on a sample
	 * geometry that matches its type.
	 * 
	 * @param symbols
	 *            Symbols array.
	 * @param widthPixels
	 *            Width of image in pixels.
	 * @param heightPixels
	 *            Height of image in pixels.
	 * @return Legend images array. The array is empty if symbols is null.
	 */
	public static Bitmap[] getLegendImages(Symbol[] symbols, int widthPixels,
			int heightPixels) {
		return getLegendImages(symbols, null, widthPixels, heightPixels,
				0x000000);
	}

	/**
	 * Creates legend images for the given symbols drawn on the given
	 * geometries.
	 * 
	 * @param symbols
	 *            Symbols array.
	 * @param geometries
	 *            The geometries to draw the corresponding symbols on. If null,
	 *            geometries matching the symbol types are created.
	 * @param widthPixels
	 *            Width of image in pixels.
	 * @param heightPixels
	 *            Height of image in pixels.
	 * @param transparency
	 *            Color passed to the native renderer with its red and blue
	 *            channels swapped.
	 * 
	 * @return Legend images array. The array is empty if symbols is null.
	 * @throws IllegalArgumentException
	 *             if the images cannot be created.
	 */
	public static Bitmap[] getLegendImages(Symbol[] symbols,
			Geometry[] geometries, int widthPixels, int heightPixels,
			int transparency) {
		// With null symbols the result is an empty array rather than null. An empty symbols array
		// still reaches the native call, with a count of 0.
		Bitmap[] bitmaps = new Bitmap[0];
		if (symbols != null) {
			bitmaps = new Bitmap[symbols.length];
			String[] symbolJsons = new String[symbols.length];
			Object[] esriShapes = new Object[symbols.length];
			// Supplied geometries are indexed by symbol position, so the array must hold at least
			// as many entries as there are symbols.
			if (null == geometries) {
				geometries = createGeometries(symbols, widthPixels,
						heightPixels);
			}
			try {
				// All JSON strings, shapes and bitmaps are prepared first so that one native call
				// renders the whole batch. Sizes are not checked here. A null symbol, or a size
				// that Bitmap.createBitmap rejects, ends up as an IllegalArgumentException
				// wrapping the cause.
				for (int i = 0; i < symbols.length; i++) {
					symbolJsons[i] = symbols[i].toJson();
					esriShapes[i] = GeometryEngine
							.geometryToEsriShape(geometries[i]);
					bitmaps[i] = Bitmap.createBitmap(widthPixels, heightPixels,
							Bitmap.Config.ARGB_8888);
				}
				// Same red and blue swap as the single-image method.
				int foreColor = Color.argb(Color.alpha(transparency),
						Color.blue(transparency), Color.green(transparency),
						Color.red(transparency));
				nativeCreateSymbolImages(symbolJsons.length, symbolJsons,
						esriShapes, widthPixels, heightPixels, foreColor,
						bitmaps);
			} catch (Exception ex) {
				Log.e("ArcGIS", "Can not create the swatch for the symbol.",
						ex);
				throw new IllegalArgumentException(ex);
			}
		}
		return bitmaps;
	}

	/***************************************************
	 * JNI functions.
	 **************************************************/
	static native void nativeCreateSymbolImage(String symbolJson, int foreColor,
			Bitmap bitmap, byte[] esriShape);

	static native void nativeCreateSymbolImages(int numberOfSymbols,
			String[] symbolJsons, Object[] esriShapes, int widthPixels,
			int heightPixels, int foreColor, Bitmap[] bitmaps);

	@Override
	public Symbol getSymbol(JsonParser jsonParser) {
		return createSymbol(jsonParser);
	}

	/**
	 * Returns null for a null node, a missing type or an unrecognised type. Unlike createSymbol,
	 * exceptions from the symbol constructors are not caught here.
	 */
	public static final Symbol parseSymbol(JsonNode node) throws IOException {
		JsonNode t = null;
		if (node != null)
			t = node.get("type");
		Symbol result = null;
		if (t != null) {
			String type = t.getTextValue();
			if (TextSymbol.TYPE.equals(type))
				result = new TextSymbol(node);
			else if ("esriSMS".equals(type))
				result = new SimpleMarkerSymbol(node);
			else if ("esriSLS".equals(type))
				result = new SimpleLineSymbol(node);
			else if ("esriSFS".equals(type))
				result = new SimpleFillSymbol(node);
			else if ("esriPMS".equals(type))
				result = new PictureMarkerSymbol(node);
			else if ("esriPFS".equals(type))
				result = new PictureFillSymbol(node);
			else if (type != null
					&& type
							.startsWith(com.esri.core.symbol.MultiLayerSymbol.TYPE_PREFIX))
				result = new MultiLayerSymbol(node);
		}
		return result;
	}
}
