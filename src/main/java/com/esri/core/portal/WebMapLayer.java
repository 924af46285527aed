package com.esri.core.portal;

import com.esri.core.ags.TileInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.CredentialsCache;
import com.esri.core.internal.tasks.ags.ServiceValueTask;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.internal.value.PortalInfo2;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.ImageServiceParameters;
import com.esri.core.map.MosaicRule;
import com.esri.core.map.RasterFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * One layer entry of a web map, filled in by fromJson; keys left out of the JSON keep the defaults
 * declared below.
 */
public class WebMapLayer {

  String title;

  String id;

  String itemId;

  String url;
  boolean visible = true;
  boolean reference;
  float opacity = 1;
  WebMapLayer.Type type = WebMapLayer.Type.ARCGIS;
  WebMapLayer.Mode mode = WebMapLayer.Mode.ONDEMAND;
  String copyright;
  String format;
  List<SpatialReference> spatialRefs;
  Envelope extent;
  String mapUrl;
  String wmsVersion;
  List<Integer> visibleLayers;
  List<String> wmsLayerNames;
  List<Integer> visibleFolders;
  FeatureCollection featureCollection = null;
  String locationType;
  String latitudeFieldName;
  String longitudeFieldName;
  String columnDelimiter;
  List<Integer> displayLevels;
  List<Integer> bandIds;
  /**
   * NaN marks a scale the JSON did not supply.
   */
  double minScale = Double.NaN;
  double maxScale = Double.NaN;
  String layerDefinitionOverride = null;
  String capabilitiesOverride = null;
  boolean showLegend = true;
  String portalUrl = null;
  TileInfo wmtsTileInfo;
  String wmtsLayerId;
  String wmtsTileMatrixSetId;
  ArrayList<String> layerDefinitions = new ArrayList<String>();
  boolean disablePopup = false;
  List<Integer> invisibleLegendLayers;
  WebMapPopupInfo webMapPopupInfo = null;
  String wmtsTemplateUrl;

  // parameters for image services
  RasterFunction renderingRule;
  MosaicRule mosaicRule;
  String imageNoDataPixelValue;
  /**
   * -1 means no compressionQuality was read.
   */
  int imageCompressionQuality = -1;
  ImageServiceParameters.IMAGE_FORMAT imageFormat;
  ImageServiceParameters.RSP imageInterpolation;
  ImageServiceParameters.NoDataInterpretation imageNoDataInterpretation;

  /**
   * Stays null unless the JSON held a "layers" array; an empty array gives an empty list.
   */
  List<WebMapSubLayer> layers = null;

  public boolean mIsBaseLayer;

  protected WebMapLayer() {
  }

  protected WebMapLayer(String title, String url) {
	this.title = title;
	this.url = url;
  }

  /**
   * Gets a list of band IDs.
   * 
   * @return the bandIds
   */
  public int[] getBandIds() {
	// Absent band IDs give null, while getDisplayLevels and getVisibleLayers give an empty array
	// in the same case.
	if (bandIds == null)
	  return null;
	Integer[] ids = bandIds.toArray(new Integer[0]);
	int[] bandIds = new int[ids.length];
	for (int i = 0; i < ids.length; i++) {
	  bandIds[i] = ids[i];
	}
	return bandIds;
  }

  public String getCapabilitiesOverride() {
	return capabilitiesOverride;
  }

  /**
   * Gets the column delimiter.
   * 
   * @return the columnDelimiter
   */
  public String getColumnDelimiter() {
	return columnDelimiter;
  }

  /** 
   * Gets the copyright string for the service.
   */
  public String getCopyright() {
	return copyright;
  }

  /**
   * Gets the resolution levels for which this layer can be displayed.
   * 
   * @return the displayLevels An array of integers, one for each level.
   */
  public int[] getDisplayLevels() {
	if ((displayLevels == null) || (displayLevels.size() == 0))
	  return new int[0];
	int[] levels = new int[displayLevels.size()];
	int i = 0;
	for (Iterator iterator = displayLevels.iterator(); iterator.hasNext(); i++) {
	  Integer layer = (Integer) iterator.next();
	  levels[i] = layer;
	}

	return levels;
  }

  /**
   * Gets the Extent for this layer.
   */
  public Envelope getExtent() {
	return extent;
  }

  /**
   * Gets the feature collection.
   * 
   * @return the featureCollection
   */
  public FeatureCollection getFeatureCollection() {
	return featureCollection;
  }

  /**
   * Gets the image format of the layer.
   * 
   * @return the format
   * 
   * @deprecated
   */
  @Deprecated
  public String getFormat() {
	return format;
  }

  /**
   * Gets an ID that uniquely identifies each layer.
   * 
   * @return the id
   */
  public String getID() {
	return id;
  }

  /**
   * Gets the image compression quality.
   * 
   * @returns the image compression quality value
   */
  public int getImageCompressionQuality() {
	return imageCompressionQuality;
  }

  /**
   * Gets the image format.
   * 
   * @returns the image format
   */
  public ImageServiceParameters.IMAGE_FORMAT getImageFormat() {
	return imageFormat;
  }

  /**
   * Gets the resampling algorithm.
   * 
   * @returns the resampling algorithm
   */

  public ImageServiceParameters.RSP getImageInterpolation() {
	return imageInterpolation;
  }

  /**
   * Gets the image noDataInterpretation value.
   * 
   * @returns the image noDataInterpretation value
   */
  public ImageServiceParameters.NoDataInterpretation getImageNoDataInterpretation() {
	return imageNoDataInterpretation;
  }

  /**
   * Gets the image noData pixel value: value pixel value to be treated as no data.
   * 
   * @returns the image pixel value to be treated as no data
   */
  public String getImageNoDataPixelValue() {
	return imageNoDataPixelValue;
  }

  /**
   * Gets an array of layer IDs to not display in the map legend.
   * 
   * @return the invisibleLegendLayers
   */
  public int[] getInvisibleLegendLayers() {
	if ((invisibleLegendLayers == null) || (invisibleLegendLayers.size() == 0))
	  return new int[0];
	int[] layers = new int[invisibleLegendLayers.size()];
	int i = 0;
	for (Iterator iterator = invisibleLegendLayers.iterator(); iterator.hasNext(); i++) {
	  Integer layer = (Integer) iterator.next();
	  layers[i] = layer;
	}

	return layers;
  }

  /** 
   * Gets the item ID of this layer.
   */
  public String getItemId() {
	return itemId;
  }

  /**
   * Gets the name of the latitude field.
   * 
   * @return the latitudeFieldName
   */
  public String getLatitudeFieldName() {
	return latitudeFieldName;
  }

  /**
   * Gets the layer definition expression or custom string definition.
   * 
   * @return the layerDefinition
   */
  public String getLayerDefinitionOverride() {
	return layerDefinitionOverride;
  }

  /**
   * Gets a list of typed layer definitions.
   * 
   * @return the layerDefinitions
   */
  public ArrayList<String> getLayerDefinitions() {
	return layerDefinitions;
  }

  /**
   * Gets the sub-layers of this layer.
   */
  public List<WebMapSubLayer> getLayers() {
	return layers;
  }

  /**
   * Gets the type of location of the data.
   * 
   * @return the locationType
   */
  public String getLocationType() {
	return locationType;
  }

  /**
   * Gets the name of the longitude field.
   * 
   * @return the longitudeFieldName
   */
  public String getLongitudeFieldName() {
	return longitudeFieldName;
  }

  /**
   * Gets the map service URL to generate the map image.
   */
  public String getMapUrl() {
	return mapUrl;
  }

  /**
   * Gets the max scale at which to show the layer.
   * 
   * @return the maxScale
   */
  public double getMaxScale() {
	return maxScale;
  }

  /**
   * Gets the min scale at which to show the layer.
   * 
   * @return the minScale
   */
  public double getMinScale() {
	return minScale;
  }

  public WebMapLayer.Mode getMode() {
	return mode;
  }

  /**
   * Gets the Mosaic rule for the layer.
   * 
   * @returns the mosaic rule
   */

  public MosaicRule getMosaicRule() {
	return mosaicRule;
  }

  /**
   * Gets the layer's display transparency.
   */
  public float getOpacity() {
	return opacity;
  }

  /**
   * Gets the URL of the portal the layer is loaded from.
   * 
   * @return the portalUrl
   */
  public String getPortalUrl() {
	return portalUrl;
  }

  /**
   * Gets the Rendering rule for the layer.
   * 
   * @returns the rendering rule
   */
  public RasterFunction getRenderingRule() {
	return renderingRule;
  }

  /**
   * Get layer spatial references.
   * 
   */
  public List<SpatialReference> getSpatialRefs() {
	return spatialRefs;
  }

  /**
   * Gets tile information for this layer.
   * 
   * @return tile information for this layer.
   */
  public TileInfo getTileInfo() {
	return wmtsTileInfo;
  }

  /** 
   * Gets the name for this layer.
   */
  public String getTitle() {
	try {
	  if (title == null) {
		// Derives a name from the part of the URL after "services/", e.g.
		// ".../rest/services/World/Street/MapServer" gives "World_Street_MapServer". The result is
		// stored so later calls reuse it, and text after a second "services/" is dropped.
		title = url.split("services/")[1].replace("/", "_");
	  }
	} catch (Exception ex) {
	  // With no "services/" in the URL, or a null URL, the URL itself is returned and title stays
	  // null, so the derivation is retried on every call.
	  return url;

	}
	return title;
  }

  /**
   * Gets the layer type.
   */
  public WebMapLayer.Type getType() {
	return type;
  }

  /** 
   * Gets the URL for the service.
   */
  public String getUrl() {
	return url;
  }

  /**
   * Gets an array of folder IDs to show.
   * 
   * @return the visibleFolders
   */
  public int[] getVisibleFolders() {
	// Unlike the other list getters, an absent or empty list gives null here.
	if (visibleFolders == null || visibleFolders.size() <= 0)
	  return null;
	int[] visibleFoldersArray = new int[visibleFolders.size()];
	int i = 0;
	for (Iterator iterator = visibleFolders.iterator(); iterator.hasNext(); i++) {
	  Integer folder = (Integer) iterator.next();
	  visibleFoldersArray[i] = folder;
	}

	return visibleFoldersArray;
  }

  /**
   * Gets a list of layer IDs to include in the map.
   * 
   * @return the visibleLayers
   */
  public int[] getVisibleLayers() {
	if ((visibleLayers == null) || (visibleLayers.size() == 0))
	  return new int[0];
	int[] layers = new int[visibleLayers.size()];
	int i = 0;
	for (Iterator iterator = visibleLayers.iterator(); iterator.hasNext(); i++) {
	  Integer layer = (Integer) iterator.next();
	  layers[i] = layer;
	}

	return layers;
  }

  public WebMapPopupInfo getWebMapPopupInfo() {
	// A disabled popup hides any parsed popup info, whichever key came first.
	if (disablePopup) {
	  return null;
	} else {
	  return webMapPopupInfo;
	}
  }

  public String getWmsVersion() {
	return wmsVersion;
  }

  /**
   * Gets the names of the visible WMS layers.
   */
  public List<String> getWmsVisibleLayers() {
	return wmsLayerNames;
  }

  public String getWmtsLayerId() {
	return wmtsLayerId;
  }

  public String getWmtsTemplateUrl() {
	return wmtsTemplateUrl;
  }

  public String getWmtsTileMatrixSetId() {
	return wmtsTileMatrixSetId;
  }

  /**
   * @return the disablePopup
   */
  public boolean isDisablePopup() {
	return disablePopup;
  }

  /**
   * Shared by all layers and keyed by the derived ".../rest/info" URL, it holds at most five
   * entries. Access must hold its monitor.
   */
  static final Map<String, PortalInfo2> serviceInfoCache = new PortalInfoCache();

  String serviceInfo;

  boolean serviceInfoLoaded;

  /**
   * Returns the owning system URL reported by the service's info resource. Returns null when the
   * URL has no "rest/" past its first character, when the fetch fails, or when no info comes back.
   */
  private String fetchServiceInfo() {
	String serviceInfo = null;
	
	String url = getUrl();
	PortalInfo2 info2 = null;
	if (url != null) {
	  int index = url.lastIndexOf("rest/");
	  if (index > 0) {
		url = url.substring(0, index + 5) + "info";
		try {
		  // The fetch runs while holding the cache lock, so concurrent lookups wait on it. A null
		  // result is cached too and is returned for that URL until evicted; a thrown failure is
		  // not cached.
		  synchronized (serviceInfoCache) {
			if (!serviceInfoCache.containsKey(url)) {
			  ServiceValueTask st = new ServiceValueTask(url, null);
			  info2 = st.fetchValue();
			  serviceInfoCache.put(url, info2);
			} else {
			  info2 = serviceInfoCache.get(url);
			}
		  }
		} catch (Exception e) {
		  return serviceInfo;
		}
	  }
	  if (info2 != null) {
		serviceInfo = info2.getOwningSystemUrl();
	  }
	}
	
	return serviceInfo;
  }

  /**
   * Returns true if the URL reported by the info resource of this layer's service is in the same domain as the given url.
   * 
   * @param url
   *          the url of a resource belonging to the hosted service.
   */
  public boolean isFederated(String url) {
	// Fetched once per instance; a null result is kept and not retried.
	if (!serviceInfoLoaded) {
	  serviceInfo = fetchServiceInfo();
	  serviceInfoLoaded = true;
	}
	
	if (serviceInfo == null || serviceInfo.length() < 1 || !CredentialsCache.isSameDomain(serviceInfo, url)) {
	  return false;
	}    
    return true;
  }

  /**
   * Returns true if the layer is marked as a reference layer.
   */
  public boolean isReference() {
	return reference;
  }

  /**
   * Returns true if the layer is shown in the legend.
   */
  public boolean isShowLegend() {
	return showLegend;
  }

  /**
   * Returns true if the layer is visible.
   */
  public boolean isVisible() {
	return visible;
  }

  /**
   * Yields null when the value is not a JSON object. Any failure, including a malformed extent, is
   * rethrown as PortalException, so one bad key loses the whole layer.
   */
  protected static WebMapLayer fromJson(JsonParser jsonParser) throws PortalException {
	WebMapLayer object = null;
	try {
	  JsonToken token = jsonParser.getCurrentToken();
	  if (token == JsonToken.START_OBJECT) {
		object = new WebMapLayer();

		// Holds popupInfoLayerUrl when it precedes popupInfo, so either key order ends with the
		// same popup layer URL.
		String popupInfoLayer = null;
		// Sub-layer popups given a relative "/<id>" URL because no layer url had been read yet;
		// they are completed after the loop.
		List<WebMapPopupInfo> popupInfos = new ArrayList<WebMapPopupInfo>();

		while ((token = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
		  String name = jsonParser.getCurrentName();
		  jsonParser.nextToken();

		  if ("url".equals(name)) {
			object.url = jsonParser.getText();
		  } else if ("layers".equals(name)) {
			token = jsonParser.getCurrentToken();
			if (token == JsonToken.START_ARRAY) {
			  object.layers = new ArrayList<WebMapSubLayer>();
			  while ((token = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
				WebMapSubLayer subLayer = WebMapSubLayer.fromJson(jsonParser);
				object.layers.add(subLayer);
				// Sub-layers with id -1 stay in the list but get no popup URL.
				if (subLayer.getLayerId() == -1) {
				  continue;
				}
				if (subLayer.getWebMapPopupInfo() != null) {
				  // A sub-layer's own URL wins. Otherwise the URL is the layer url plus "/" and
				  // the id, e.g. ".../MapServer" and 3 give ".../MapServer/3".
				  if (subLayer.getLayerURL() != null && subLayer.getLayerURL().trim().length() > 0) {
					subLayer.getWebMapPopupInfo().setLayerUrl((subLayer.getLayerURL()));
				  } else if (object.getUrl() == null) {
					// resolved against the layer URL once parsing is done
					subLayer.getWebMapPopupInfo().setLayerUrl("/" + subLayer.getLayerId());
					popupInfos.add(subLayer.getWebMapPopupInfo());
				  } else {
					subLayer.getWebMapPopupInfo().setLayerUrl((object.getUrl() + "/" + subLayer.getLayerId()));
				  }
				}
			  }
			} else {
			  jsonParser.skipChildren();
			}
		  } else if ("popupInfo".equals(name) && !object.disablePopup) {
			object.webMapPopupInfo = WebMapPopupInfo.fromJson(jsonParser);
			if (popupInfoLayer != null && object.webMapPopupInfo != null) {
			  object.webMapPopupInfo.setLayerUrl(popupInfoLayer);
			}
		  } else if ("popupInfoLayerUrl".equals(name)) {
			if (object.webMapPopupInfo != null) {
			  object.webMapPopupInfo.setLayerUrl((jsonParser.getText()));
			} else {
			  popupInfoLayer = (jsonParser.getText());
			}
		  } else if ("showLegend".equals(name)) {
			object.showLegend = jsonParser.getBooleanValue();
		  } else if ("layerDefinition".equals(name)) {
			ObjectMapper mapper = new ObjectMapper();
			object.layerDefinitionOverride = mapper.readTree(jsonParser).toString();
		  } else if ("capabilities".equals(name)) {
			object.capabilitiesOverride = jsonParser.getText();
		  } else if ("visibility".equals(name)) {
			object.visible = jsonParser.getBooleanValue();
		  } else if ("opacity".equals(name)) {
			object.opacity = jsonParser.getFloatValue();
		  } else if ("isReference".equals(name)) {
			object.reference = jsonParser.getBooleanValue();
		  } else if ("title".equals(name)) {
			object.title = jsonParser.getText();
		  } else if ("itemId".equals(name)) {
			object.itemId = jsonParser.getText();
		  } else if ("copyright".equals(name)) {
			object.copyright = jsonParser.getText();
		  } else if ("format".equals(name)) {
			object.format = jsonParser.getText();
			object.imageFormat = ImageServiceParameters.IMAGE_FORMAT.fromString(object.format);
		  } else if ("type".equals(name)) {
			String typeString = jsonParser.getText();
			if (typeString != null) {
			  // These types replace url with a fixed name. A "url" key later in the object
			  // overwrites it again, and this overwrites an earlier one.
			  if (typeString.equals("OpenStreetMap")) {
				object.type = WebMapLayer.Type.OPEN_STREET_MAP;
				object.url = "OpenStreetMap";
			  } else if (typeString.equals("BingMapsAerial")) {
				object.type = WebMapLayer.Type.BING_MAPS_AERIAL;
				object.url = "BingMapsAerial";
			  } else if (typeString.equals("BingMapsRoad")) {
				object.type = WebMapLayer.Type.BING_MAPS_ROAD;
				object.url = "BingMapsRoad";
			  } else if (typeString.equals("BingMapsHybrid")) {
				// "BingMapsHybrid" is stored under the name "BingMapsAerialWithLabels".
				object.type = WebMapLayer.Type.BING_MAPS_AERIAL_WITH_LABELS;
				object.url = "BingMapsAerialWithLabels";
			  } else if (typeString.equals("CSV")) {
				object.type = WebMapLayer.Type.CSV;
			  } else if (typeString.equals("WMS")) {
				object.type = WebMapLayer.Type.WMS;
			  } else if (typeString.equals("KML")) {
				object.type = WebMapLayer.Type.KML;
			  } else if (typeString.equals("Feature Collection")) {
				object.type = WebMapLayer.Type.FEATURE_COLLECTION;
			  } else if (typeString.equals("WebTiledLayer")) {
				object.type = WebMapLayer.Type.WMTS;
			  } else {
				// Any other type string falls back to ARCGIS; a null string leaves the current
				// type.
				object.type = WebMapLayer.Type.ARCGIS;
			  }
			}
		  } else if ("mode".equals(name)) {
			int modeInt = jsonParser.getIntValue();
			if (modeInt == 0) {
			  object.mode = WebMapLayer.Mode.SNAPSHOT;
			} else if (modeInt == 1) {
			  object.mode = WebMapLayer.Mode.ONDEMAND;
			} else {
			  object.mode = WebMapLayer.Mode.SELECTION;
			}
		  } else if ("displayLevels".equals(name)) {
			object.displayLevels = new ArrayList<Integer>();
			// Entries that throw NumberFormatException are dropped; the rest keep their order.
			while ((token = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
			  try {
				int level = jsonParser.getIntValue();
				object.displayLevels.add(level);
			  } catch (NumberFormatException ex) {
			  }
			}
		  } else if ("version".equals(name)) {
			object.wmsVersion = jsonParser.getText();
		  } else if ("mapUrl".equals(name)) {
			object.mapUrl = jsonParser.getText();
		  } else if ("visibleLayers".equals(name)) {
			object.visibleLayers = new ArrayList<Integer>();
			object.wmsLayerNames = new ArrayList<String>();
			// Every entry is recorded as a WMS name, but only those Integer.parseInt accepts also
			// go into visibleLayers. The two lists can therefore differ in length and are not
			// index-aligned.
			while ((token = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
			  boolean parsed = false;
			  int layerId = Integer.MIN_VALUE;
			  try {
				String name2 = jsonParser.getText();
				object.wmsLayerNames.add(name2);
				String layerIdStr = jsonParser.getText();
				layerId = Integer.parseInt(layerIdStr);
				parsed = true;
			  } catch (Exception e) {
				parsed = false;
			  }
			  if (parsed) {
				object.visibleLayers.add(new Integer(layerId));
			  }
			}
		  } else if ("visibleFolders".equals(name)) {
			object.visibleFolders = new ArrayList<Integer>();
			while ((token = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
			  // Non-numeric entries are ignored.
			  if (token.isNumeric()) {
				object.visibleFolders.add(new Integer(jsonParser.getIntValue()));
			  }
			}
		  } else if ("spatialReferences".equals(name)) {
			object.spatialRefs = new ArrayList<SpatialReference>();
			// Entries that fail to read or to create a spatial reference are dropped.
			while ((token = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
			  try {
				int wkid = jsonParser.getIntValue();
				SpatialReference sr = SpatialReference.create(wkid);
				object.spatialRefs.add(sr);
			  } catch (Exception ex) {
			  }
			}
		  } else if ("extent".equals(name)) {
			// Expects the shape [[xmin, ymin], [xmax, ymax]]; any other layout throws.
			// "fullExtent" also writes extent, so whichever key comes later wins.
			object.extent = new Envelope();
			if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
			  throw new Exception("Unable to parse wms layer extent.");
			}
			if (jsonParser.nextToken() != JsonToken.START_ARRAY) {
			  throw new Exception("Unable to parse wms layer extent.");
			}
			jsonParser.nextToken();
			object.extent.setXMin(jsonParser.getDoubleValue());
			jsonParser.nextToken();
			object.extent.setYMin(jsonParser.getDoubleValue());
			if (jsonParser.nextToken() != JsonToken.END_ARRAY) {
			  throw new Exception("Unable to parse wms layer extent.");
			}
			if (jsonParser.nextToken() != JsonToken.START_ARRAY) {
			  throw new Exception("Unable to parse wms layer extent.");
			}
			jsonParser.nextToken();
			object.extent.setXMax(jsonParser.getDoubleValue());
			jsonParser.nextToken();
			object.extent.setYMax(jsonParser.getDoubleValue());
			if (jsonParser.nextToken() != JsonToken.END_ARRAY) {
			  throw new Exception("Unable to parse wms layer extent.");
			}
			if (jsonParser.nextToken() != JsonToken.END_ARRAY) {
			  throw new Exception("Unable to parse wms layer extent.");
			}
		  } else if ("bandIds".equals(name)) {
			object.bandIds = new ArrayList<Integer>();
			while ((token = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
			  try {
				int band = jsonParser.getIntValue();
				object.bandIds.add(band);
			  } catch (NumberFormatException ex) {
			  }
			}
		  } else if ("id".equals(name)) {
			object.id = jsonParser.getText();
		  } else if ("locationInfo".equals(name)) {
			boolean startObject = GeometryJsonUtils.isStartObject(jsonParser);
			if (startObject) {
			  // Only the three location keys are kept; others are skipped.
			  while ((token = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
				name = jsonParser.getCurrentName();
				jsonParser.nextToken();
				if (name.equals("locationType")) {
				  object.locationType = jsonParser.getText();
				} else if (name.equals("latitudeFieldName")) {
				  object.latitudeFieldName = jsonParser.getText();
				} else if (name.equals("longitudeFieldName")) {
				  object.longitudeFieldName = jsonParser.getText();
				} else {
				  jsonParser.skipChildren();
				}
			  }
			}
		  } else if ("columnDelimiter".equals(name)) {
			object.columnDelimiter = jsonParser.getText();
		  } else if ("featureCollection".equals(name)) {
			object.featureCollection = FeatureCollection.fromJson(jsonParser);
		  } else if ("minScale".equals(name)) {
			object.minScale = jsonParser.getDoubleValue();
		  } else if ("maxScale".equals(name)) {
			object.maxScale = jsonParser.getDoubleValue();
		  } else if ("portalUrl".equals(name)) {
			object.portalUrl = jsonParser.getText();
		  } else if ("disablePopup".equals(name)) {
			object.disablePopup = jsonParser.getBooleanValue();
		  } else if ("invisibleLegendLayers".equals(name)) {
			object.invisibleLegendLayers = new ArrayList<Integer>();
			while ((token = jsonParser.nextToken()) != JsonToken.END_ARRAY) {
			  try {
				int band = jsonParser.getIntValue();
				object.invisibleLegendLayers.add(band);
			  } catch (NumberFormatException ex) {
			  }
			}
		  } else if ("renderingRule".equals(name)) {
			object.renderingRule = RasterFunction.fromJson(jsonParser);
		  } else if ("mosaicRule".equals(name)) {
			object.mosaicRule = MosaicRule.fromJson(jsonParser);
		  } else if ("compressionQuality".equals(name)) {
			object.imageCompressionQuality = jsonParser.getIntValue();
		  } else if ("interpolation".equals(name)) {
			String ir = jsonParser.getText();
			object.imageInterpolation = ImageServiceParameters.RSP.fromString(ir);
		  } else if ("noData".equals(name)) {
			object.imageNoDataPixelValue = jsonParser.getText();
		  } else if ("noDataInterpretation".equals(name)) {
			String nodi = jsonParser.getText();
			object.imageNoDataInterpretation = ImageServiceParameters.NoDataInterpretation.fromString(nodi);
		  } else if ("tileInfo".equals(name)) {
			object.wmtsTileInfo = TileInfo.fromJson(jsonParser);
		  } else if ("wmtsInfo".equals(name)) {
			boolean startObject = GeometryJsonUtils.isStartObject(jsonParser);
			if (startObject) {
			  while ((token = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
				name = jsonParser.getCurrentName();
				jsonParser.nextToken();
				// Replaces any url read earlier, and a later top-level "url" replaces this one.
				if (name.equals("url")) {
				  object.url = jsonParser.getText();
				} else if (name.equals("layerIdentifier")) {
				  object.wmtsLayerId = jsonParser.getText();
				} else if (name.equals("tileMatrixSet")) {
				  object.wmtsTileMatrixSetId = jsonParser.getText();
				} else {
				  jsonParser.skipChildren();
				}
			  }
			}
		  } else if ("fullExtent".equals(name)) {
			boolean startObject = GeometryJsonUtils.isStartObject(jsonParser);
			if (startObject) {
			  // Corners missing from the object keep the new Envelope's defaults.
			  object.extent = new Envelope();
			  while ((token = jsonParser.nextToken()) != JsonToken.END_OBJECT) {
				name = jsonParser.getCurrentName();
				jsonParser.nextToken();
				if (name.equals("xmin")) {
				  object.extent.setXMin(jsonParser.getDoubleValue());
				} else if (name.equals("ymin")) {
				  object.extent.setYMin(jsonParser.getDoubleValue());
				} else if (name.equals("xmax")) {
				  object.extent.setXMax(jsonParser.getDoubleValue());
				} else if (name.equals("ymax")) {
				  object.extent.setYMax(jsonParser.getDoubleValue());
				} else {
				  jsonParser.skipChildren();
				}
			  }
			}
		  } else if ("templateUrl".equals(name)) {
			object.wmtsTemplateUrl = jsonParser.getText();
		  } else {
			jsonParser.skipChildren();
		  }
		}

		// Prefixes the deferred "/<id>" URLs with the final layer url; if none was read, string
		// concatenation gives "null/<id>".
		if (!popupInfos.isEmpty()) {
		  for (WebMapPopupInfo info : popupInfos) {
			info.setLayerUrl(object.getUrl() + info.getLayerUrl());
		  }
		}
		
		// Runs after the loop because showLegend may come after "layers", and only when
		// invisibleLegendLayers was not given. Sub-layers without their own showLegend inherit the
		// layer's, and those hidden from the legend, except id -1, are collected.
		if (object.layers != null && object.invisibleLegendLayers == null) {
		  object.invisibleLegendLayers = new ArrayList<Integer>();
		  for (WebMapSubLayer layer : object.layers) {
			if (!layer.hasShowLegendSet()) {
			  layer.showLegend = object.isShowLegend();
			}
			if (layer.layerId != -1 && !layer.isShowLegend()) {
			  object.invisibleLegendLayers.add(layer.getLayerId());
			}
		  }
		}
	  }
	} catch (Exception ex) {
	  throw new PortalException("Unable to construct a WebMapLayer.", ex);
	}

	return object;
  }
/**
   * Indicates the mode of a layer.
   */
public enum Mode {
    /**
     * From the integer "mode": 0 is SNAPSHOT, 1 ONDEMAND, any other value SELECTION.
     */
    SNAPSHOT, ONDEMAND, SELECTION;

}
/**
   * Indicates the types of layers.
   */
public enum Type {
    /**
     * Unrecognised type strings map to ARCGIS, also the default.
     */
    ARCGIS, OPEN_STREET_MAP, BING_MAPS_AERIAL, BING_MAPS_ROAD, BING_MAPS_AERIAL_WITH_LABELS, CSV, WMS, KML, FEATURE_COLLECTION, WMTS;

}
}
