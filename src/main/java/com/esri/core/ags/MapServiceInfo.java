/*
 * Holds the description of a map service read from a JSON object. fromJson walks that object with
 * a streaming parser, copies the keys it recognizes into package-visible fields and hands nested
 * values (spatial reference, extents, layers, tables, tile info, time info, error) to their own
 * parsers. The getters return those fields, but getInitialExtent may reproject the stored extent
 * and getSpatialReference may fall back to the tile info. The URL comes from the constructor and
 * can be replaced with setUrl. equals and hashCode compare most descriptive fields but leave out
 * capabilities, record count, scale limits and several flags.
 */
package com.esri.core.ags;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.value.ErrorInfo;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.TimeInfo;

import java.io.EOFException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class MapServiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	String serviceDescription;
	String mapName;
	String description;
	String copyrightText;
	List<LayerServiceInfo> layers;
	List<Table> tables;
	SpatialReference spatialReference;
	boolean singleFusedMapCache;
	TileInfo tileInfo;
	Envelope initialExtent;
	/**
	 * Spatial reference that came with the initial extent in the JSON. getInitialExtent projects
	 * from it, and getInitialExtentSpatialReference falls back to spatialReference when it is
	 * null.
	 */
	SpatialReference initialExtentSpatialReference;
	/**
	 * Kept as a MapGeometry rather than an Envelope so that its spatial reference stays available
	 * as the projection target in getInitialExtent.
	 */
	MapGeometry fullExtent;
	String units;
	String supportedImageFormatTypes;
	MapServiceCapabilities capabilities;
	int maxRecordCount;
	boolean supportsDynamicLayers;
	TimeInfo timeInfo;
	/**
	 * NaN marks "not given": the value stays NaN when the key is absent or its JSON value is null.
	 */
	double minScale = Double.NaN;
	double maxScale = Double.NaN;
	/**
	 * These keep false, false and 0 when the service JSON omits their keys.
	 */
	boolean hasVersionedData = false;
	boolean exportTilesAllowed = false;
	int maxExportTilesCount = 0;

	/**
	 * Takes part in equals and hashCode, and getSpatialReference tests its suffix.
	 */
	String url;

	MapServiceInfo(String url) {
		this.url = url;
	}

	/**
	 * Returns null, without reading further, when GeometryJsonUtils.isStartObject rejects the
	 * parser's position. Each loop pass reads a field name, steps onto its value, and each branch
	 * must leave the parser on that value's last token. That way the next nextToken reaches the
	 * following field name or END_OBJECT. When a key appears twice, the later value overwrites the
	 * earlier one. An "error" key aborts parsing with an exception, and the partly filled object
	 * is dropped.
	 */
	public static MapServiceInfo fromJson(JsonParser parser, String url)
			throws EOFException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			JsonParseException, JsonMappingException, IOException {
		MapServiceInfo ret = null;
		if (!GeometryJsonUtils.isStartObject(parser)) {
			return null;
		}
		ret = new MapServiceInfo(url);
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String key = parser.getCurrentName();
			// After this step the current token is the value, which every branch below reads or
			// skips.
			parser.nextToken();
			if ("serviceDescription".equals(key)) {
				ret.serviceDescription = parser.getText();
			} else if ("mapName".equals(key)) {
				ret.mapName = parser.getText();
			} else if ("description".equals(key)) {
				ret.description = parser.getText();
			} else if ("copyrightText".equals(key)) {
				ret.copyrightText = parser.getText();
			} else if ("spatialReference".equals(key)) {
				ret.spatialReference = SpatialReference.fromJson(parser);
			} else if ("singleFusedMapCache".equals(key)) {
				ret.singleFusedMapCache = parser.getBooleanValue();
			} else if ("units".equals(key)) {
				ret.units = parser.getText();
			} else if ("exportTilesAllowed".equals(key)) {
				ret.exportTilesAllowed = parser.getBooleanValue();
			} else if ("supportedImageFormatTypes".equals(key)) {
				ret.supportedImageFormatTypes = parser.getText();
			} else if ("fullExtent".equals(key)) {
				ret.fullExtent = GeometryJsonUtils.readMapGeometry(parser);
			} else if ("initialExtent".equals(key)) {
				// readMapGeometry gives the geometry together with its spatial reference, which
				// are stored separately. When it returns null, both fields stay null.
				MapGeometry initialExtentMG = GeometryJsonUtils
						.readMapGeometry(parser);
				if (initialExtentMG != null) {
					ret.initialExtent = (Envelope) initialExtentMG
							.getGeometry();
					ret.initialExtentSpatialReference = initialExtentMG
							.getSpatialReference();
				}
			} else if ("layers".equals(key)) {
				// A value that is not an array leaves layers null, which getMapServiceLayerInfos
				// reports as null rather than as an empty array.
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					ret.layers = new ArrayList<LayerServiceInfo>();
					// Each step moves onto the start of the next element, and
					// LayerServiceInfo.fromJson must consume it up to its end before the loop
					// tests for END_ARRAY.
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						ret.layers.add(LayerServiceInfo.fromJson(parser));
					}
				}
			} else if ("tables".equals(key)) {
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					ret.tables = new ArrayList<Table>();
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						ret.tables.add(Table.fromJson(parser));
					}
				}
			} else if ("tileInfo".equals(key)) {
				ret.tileInfo = TileInfo.fromJson(parser);
			} else if ("capabilities".equals(key)) {
				// The whole capabilities text is handed to MapServiceCapabilities as one string.
				ret.capabilities = new MapServiceCapabilities(parser.getText());
			} else if ("maxRecordCount".equals(key)) {
				ret.maxRecordCount = parser.getIntValue();
			} else if ("maxExportTilesCount".equals(key)) {
				ret.maxExportTilesCount = parser.getIntValue();
			} else if ("supportsDynamicLayers".equals(key)) {
				ret.supportsDynamicLayers = parser.getBooleanValue();
			} else if ("timeInfo".equals(key)) {
				ret.timeInfo = TimeInfo.fromJson(parser);
			} else if ("minScale".equals(key)) {
				// The null check keeps the NaN default and avoids reading a number from a JSON
				// null token.
				if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
					ret.minScale = parser.getDoubleValue();
			} else if ("maxScale".equals(key)) {
				if (parser.getCurrentToken() != JsonToken.VALUE_NULL)
					ret.maxScale = parser.getDoubleValue();
			} else if ("hasVersionedData".equals(key)) {
				ret.hasVersionedData = parser.getBooleanValue();
			} else if ("error".equals(key)) {
				// A service error object is turned into an EsriServiceException carrying the
				// error's code and details.
				ErrorInfo ei = ErrorInfo.fromJson(parser);
				throw new EsriServiceException(ei.getCode(),
						ei.getDetailsString());
			} else {
				// For an unknown key, skipChildren jumps over a nested object or array to its
				// matching end. A scalar value needs no skipping, so the loop simply moves on.
				parser.skipChildren();
			}
		}
		return ret;
	}

	/**
	 * Changing the URL changes equals, hashCode and the ImageServer fallback in
	 * getSpatialReference.
	 */
	void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Compares fields one by one, treating two nulls as equal. Because url is included, the same
	 * JSON read from two URLs gives unequal objects.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MapServiceInfo other = (MapServiceInfo) obj;
		if (copyrightText == null) {
			if (other.copyrightText != null)
				return false;
		} else if (!copyrightText.equals(other.copyrightText))
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (fullExtent == null) {
			if (other.fullExtent != null)
				return false;
		} else if (!fullExtent.equals(other.fullExtent))
			return false;
		if (initialExtent == null) {
			if (other.initialExtent != null)
				return false;
		} else if (!initialExtent.equals(other.initialExtent))
			return false;
		if (layers == null) {
			if (other.layers != null)
				return false;
		} else if (!layers.equals(other.layers))
			return false;
		if (mapName == null) {
			if (other.mapName != null)
				return false;
		} else if (!mapName.equals(other.mapName))
			return false;
		if (serviceDescription == null) {
			if (other.serviceDescription != null)
				return false;
		} else if (!serviceDescription.equals(other.serviceDescription))
			return false;

		if (singleFusedMapCache != other.singleFusedMapCache)
			return false;

		if (spatialReference == null) {
			if (other.spatialReference != null)
				return false;
		} else if (!spatialReference.equals(other.spatialReference))
			return false;
		if (supportedImageFormatTypes == null) {
			if (other.supportedImageFormatTypes != null)
				return false;
		} else if (!supportedImageFormatTypes
				.equals(other.supportedImageFormatTypes))
			return false;
		if (tables == null) {
			if (other.tables != null)
				return false;
		} else if (!tables.equals(other.tables))
			return false;
		if (tileInfo == null) {
			if (other.tileInfo != null)
				return false;
		} else if (!tileInfo.equals(other.tileInfo))
			return false;
		if (units == null) {
			if (other.units != null)
				return false;
		} else if (!units.equals(other.units))
			return false;
		if (this.url == null) {
			if (other.url != null)
				return false;
		} else if (!this.url.equals(other.url))
			return false;
		if (timeInfo == null) {
			if (other.timeInfo != null)
				return false;
		} else if (!timeInfo.equals(other.timeInfo))
			return false;
		// These two are compared but not hashed. Equal objects still get equal hash codes, because
		// hashCode uses only fields that equals also checks.
		if (exportTilesAllowed != other.exportTilesAllowed)
			return false;
		else if (maxExportTilesCount != other.maxExportTilesCount)
			return false;
		return true;
	}

	public MapServiceCapabilities getCapabilities() {
		return capabilities;
	}

	/**
	 * @return the copyrightText
	 */
	public String getCopyrightText() {
		return copyrightText;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the fullExtent
	 */
	public Envelope getFullExtent() {
		// Only the envelope is returned. The full extent's own spatial reference is used by
		// getInitialExtent but is not exposed here.
		return fullExtent == null ? null : (Envelope) fullExtent.getGeometry();
	}

	/**
	 * @return the initial extent suggested by the service. Will be
	 *         reprojected, if necessary, to the service spatial reference or,
	 *         if null, to the spatial reference of the full extent.
	 */
	public Envelope getInitialExtent() {
		// The stored field is never replaced, so each call projects again when needed. A null or
		// empty extent is returned as is. When the service spatial reference is set and the
		// extent's differs, the extent is projected into the service one. When the service spatial
		// reference is null, the full extent's spatial reference is used as the target instead.
		// When initialExtentSpatialReference is null, no projection happens.
		Envelope initialExtentCopy = initialExtent;
		if (initialExtentCopy != null && !initialExtentCopy.isEmpty()) {
			if (spatialReference != null) {
				if (initialExtentSpatialReference != null
						&& !GeometryJsonUtils.spatialReferencesEqual(
								spatialReference, initialExtentSpatialReference)) {
					initialExtentCopy = (Envelope) GeometryEngine.project(
							initialExtent, initialExtentSpatialReference,
							spatialReference);
				}
			} else {
				if (fullExtent != null
						&& fullExtent.getSpatialReference() != null
						&& initialExtentSpatialReference != null
						&& !GeometryJsonUtils.spatialReferencesEqual(
								fullExtent.getSpatialReference(),
								initialExtentSpatialReference)) {
					initialExtentCopy = (Envelope) GeometryEngine.project(initialExtent,
									initialExtentSpatialReference,
									fullExtent.getSpatialReference());
				}
			}
		}
		return initialExtentCopy;
	}

	public SpatialReference getInitialExtentSpatialReference() {
		// Falls back to the service spatial reference when the JSON gave the initial extent none.
		return initialExtentSpatialReference == null ? spatialReference
				: initialExtentSpatialReference;
	}

	/**
	 * @return the mapName
	 */
	public String getMapName() {
		return mapName;
	}

	/**
	 * 
	 * @return The layers that compose this map service.
	 */
	public LayerServiceInfo[] getMapServiceLayerInfos() {
		// Builds a new array from the list on each call.
		return layers == null ? null : layers.toArray(new LayerServiceInfo[0]);
	}

	/**
	 * Returns the maximum tile count one can request from service using the
	 * export cache.
	 * 
	 * @return the maxExportTilesCount
	 */
	public int getMaxExportTilesCount() {
		return maxExportTilesCount;
	}

	public double getMaxScale() {
		return maxScale;
	}

	/**
	 * Returns the maximum record count of the service.
	 * 
	 * @return the maxRecordCount
	 */
	public int getMaximumRecordCount() {
		return maxRecordCount;
	}

	/**
	 * Returns the minimum scale.
	 * 
	 * @return the minimum scale
	 */
	public double getMinScale() {
		return minScale;
	}

	/**
	 * Returns the service description associated with the service.
	 * 
	 * @return the serviceDescription
	 */
	public String getServiceDescription() {
		return serviceDescription;
	}

	/**
	 * Returns the spatial reference of the service. For an image server
	 * without one, the spatial reference of the tile info is returned.
	 * 
	 * @return the spatial reference
	 */
	public SpatialReference getSpatialReference() {
		// Example: spatialReference null, tileInfo present and url ending in "ImageServer" (any
		// case, thanks to toLowerCase) gives the tile info's spatial reference. In every other
		// case the parsed service spatial reference is returned, possibly null.
		return spatialReference == null && tileInfo != null && url.toLowerCase().endsWith("imageserver") ? tileInfo.getSpatialReference() : spatialReference;
	}

	/**
	 * Returns the image format types supported by the service.
	 * 
	 * @return the supportedImageFormats
	 */
	public String getSupportedImageFormatTypes() {
		return supportedImageFormatTypes;
	}

	public Table[] getTables() {
		// Null when the JSON had no "tables" array. Otherwise a new array is built from the list
		// on each call.
		return tables == null ? null : tables.toArray(new Table[0]);
	}

	/**
	 * Returns the {@link TileInfo} associated with the map.
	 * 
	 * @see TileInfo
	 * @return the tileInfo
	 */
	public TileInfo getTileInfo() {
		return tileInfo;
	}

	public TimeInfo getTimeInfo() {
		return timeInfo;
	}

	/**
	 * Returns the units of the map.
	 * 
	 * @return The unit of the map be returned.
	 */
	public String getUnits() {
		return units;
	}

	/**
	 * Returns the service url.
	 * 
	 * @return the service url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Returns the hasVersionedData property of the map service.
	 * 
	 * @return the hasVersionedData
	 */
	public boolean hasVersionedData() {
		return hasVersionedData;
	}

	/**
	 * Returns a hash code value for this {@link MapServiceInfo} object.
	 * 
	 * @return a hash code value for this object.
	 */
	@Override
	public int hashCode() {
		// Standard 31-based accumulation over the same fields, in the same order, as the first
		// part of equals.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((copyrightText == null) ? 0 : copyrightText.hashCode());
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result
				+ ((fullExtent == null) ? 0 : fullExtent.hashCode());
		result = prime * result
				+ ((initialExtent == null) ? 0 : initialExtent.hashCode());
		result = prime * result + ((layers == null) ? 0 : layers.hashCode());
		result = prime * result + ((mapName == null) ? 0 : mapName.hashCode());
		result = prime
				* result
				+ ((serviceDescription == null) ? 0 : serviceDescription
						.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (singleFusedMapCache ? 1231 : 1237);
		result = prime
				* result
				+ ((spatialReference == null) ? 0 : spatialReference.hashCode());
		result = prime
				* result
				+ ((supportedImageFormatTypes == null) ? 0
						: supportedImageFormatTypes.hashCode());
		result = prime * result + ((tables == null) ? 0 : tables.hashCode());
		result = prime * result
				+ ((tileInfo == null) ? 0 : tileInfo.hashCode());
		result = prime * result + ((units == null) ? 0 : units.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		result = prime * result + ((timeInfo == null) ? 0 : timeInfo.hashCode());
		return result;
	}

	/**
	 * Returns true if the map service supports dynamic layers.
	 * 
	 * @return the supportsDynamicLayers
	 */
	public boolean isDynamicLayersSupported() {
		return supportsDynamicLayers;
	}

	/**
	 * @return the exportTilesAllowed
	 */
	public boolean isExportTilesAllowed() {
		return exportTilesAllowed;
	}

	/**
	 * @return the singleFusedMapCache
	 */
	public boolean isSingleFusedMapCache() {
		return singleFusedMapCache;
	}

	/**
	 * Set the hasVersionedData property.
	 * 
	 * @param hasVersionedData
	 *            the hasVersionedData to set
	 */
	public void setHasVersionedData(boolean hasVersionedData) {
		this.hasVersionedData = hasVersionedData;
	}

	/**
	 * Changes both the projection source used by getInitialExtent and the value
	 * getInitialExtentSpatialReference returns.
	 */
	public void setInitialExtentSpatialReference(
			SpatialReference initialExtentSpatialReference) {
		this.initialExtentSpatialReference = initialExtentSpatialReference;
	}

	@Override
	public String toString() {
		// Lists are printed through the array getters, so a missing list shows as "null" via
		// Arrays.toString.
		return "MapServer [serviceDescription=" + serviceDescription
				+ ", mapName=" + mapName + ", description=" + description
				+ ", copyrightText=" + copyrightText + ", layers="
				+ Arrays.toString(getMapServiceLayerInfos()) + ", tables="
				+ Arrays.toString(getTables()) + ", spatialReference="
				+ spatialReference + ", singleFusedMapCache="
				+ singleFusedMapCache + ", tileInfo=" + tileInfo
				+ ", initialExtent=" + initialExtent + ", fullExtent="
				+ fullExtent + ", units=" + units
				+ ", supportedImageFormatTypes=" + supportedImageFormatTypes
				+ ", timeInfo=" + timeInfo + ",exportTilesAllowed=" + exportTilesAllowed
				+ ",maxExportTilesCount=" + maxExportTilesCount + "]";
	}

};
