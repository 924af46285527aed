package com.esri.android.map.ogc;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.LinearUnit;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.Unit;
import com.esri.core.internal.tasks.xml.wmts.TileDownloader;
import com.esri.core.internal.tasks.xml.wmts.WmtsTileRequest;
import com.esri.core.internal.tasks.xml.wms.WmsBounds;
import com.esri.core.internal.util.StringUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.ogc.ResourceUrlInfo;
import com.esri.core.ogc.wmts.WMTSLayerInfo;
import com.esri.core.ogc.wmts.WMTSServiceInfo;
import com.esri.core.ogc.wmts.WMTSServiceMode;
import com.esri.core.ogc.wmts.WMTSStyle;
import com.esri.core.ogc.wmts.WMTSTileMatrix;
import com.esri.core.ogc.wmts.WMTSTileMatrixLimits;
import com.esri.core.ogc.wmts.WMTSTileMatrixSet;
import com.esri.core.ogc.wmts.WMTSTileMatrixSetLink;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * WMTSLayer encapsulates an OGC WMTS web service. The WMTS protocol can be used
 * to access tiled web map images. The layer can be created from service URL or
 * layer information parsed from the capabilities xml document.
 */
public class WMTSLayer extends TiledServiceLayer {
  /**
   * Used for resolution to scale conversion. See toResolution().
   */
  private static final double INCHES_PER_METER = 39.37;
  /**
   * Correction passed to getUnitFactor by toResolution. With INCHES_PER_METER it forms the divisor
   * from scale denominator to resolution, about 39.37 × 90.714… ≈ 3571.43 for a metre-based
   * reference.
   */
  private static final double SCALE_FACTOR = 90.71446714322002;

  /**
   * Used for resolution to scale conversion. See toResolution().
   */
  private static final double METERS_PER_DEGREE = 111319.491;

  // The Url template to be used to service tile request
  private String template;
  // current style
  private String style;
  // Service retrieval mode
  private WMTSServiceMode serviceMode = WMTSServiceMode.REST;
  // image format
  private String format;
  // Layer information
  private WMTSLayerInfo layerInfo;
  // Used to specify layer identifier to get layer information from service
  // info
  private String layerId;
  // Tile matrix set information
  private WMTSTileMatrixSet tileMatrixSet;
  // Service root information
  private WMTSServiceInfo serviceInfo;
  // Can be used to select what tile matrix set to use
  private String tileMatrixSetId;
  // Spatial Reference
  private SpatialReference spatialReference;
  // Tile matrix set link
  private WMTSTileMatrixSetLink tileMatrixSetLink;
  // Resources are url encoded?
  private boolean tileUrlEncoded;
  /**
   * Set by computeExtent on its first call and reused after that; nothing else in this class
   * resets it.
   */
  private Envelope extent;

  /**
   * Creates a WMTSLayer with the given layer info and spatial reference, which
   * is used to select an appropriate tile matrix set from the layer info.
   * 
   * @param layerInfo
   *          layer info retrieved from the capabilities document.
   * @param spatialReference
   *          the spatial reference to use to selecting an appropriate tile
   *          matrix set.
   */
  public WMTSLayer(WMTSLayerInfo layerInfo, SpatialReference spatialReference) {
    super(false);
    if (layerInfo == null)
      throw new IllegalArgumentException(
          "Parameter layerInfo must not be null");
    this.layerInfo = layerInfo;
    // May be null here. resolveTileMatrixSet then selects by tileMatrixSetId or takes the layer's
    // first link. This constructor does not start initialisation; the caller runs layerInitialise.
    this.spatialReference = spatialReference;
    // The URL comes from the layer's service info, so layerInfo must carry one.
    setUrl(layerInfo.getServiceInfo().getServiceUrl());
  }

  /**
   * Creates a WMTSLayer with the given layer info, spatial reference and tile
   * URL template.
   * 
   * @param layerInfo
   *          layer info retrieved from the capabilities document.
   * @param spatialReference
   *          SpatialReference of the template.
   * @param template
   *          Template defining the url to retrieve a specific tile.
   */
  public WMTSLayer(WMTSLayerInfo layerInfo, SpatialReference spatialReference,
      String template) {
    super(true);
    if (layerInfo == null)
      throw new IllegalArgumentException(
          "Parameter layerInfo must not be null");
    // The template constructor requires a spatial reference, because tile matrix set selection
    // depends on it.
    if (spatialReference == null)
      throw new IllegalArgumentException(
          "Parameter spatialReference must not be null");
    this.layerInfo = layerInfo;
    this.spatialReference = spatialReference;
    // resolveTileFormat replaces this template when the layer advertises a tile resource URL for
    // the chosen format.
    this.template = template;
    // Only this constructor turns on URL encoding for REST tile requests; the others leave it
    // false.
    this.tileUrlEncoded = true;
  }

  /**
   * Creates a WMTSLayer with the given URL. Default constructor that will
   * fetch a default layer and its tile matrix set.
   * 
   * @param url
   *          WMTS GetCapabilities url.
   * 
   */
  public WMTSLayer(String url) {
    this(url, null);
  }

  /**
   * Creates a WMTSLayer with the given URL. Constructor to be used for
   * authentication purposes.
   * 
   * @param url
   *          WMTS GetCapabilities url.
   * @param credentials
   *          user authentication for the service
   */
  public WMTSLayer(String url, UserCredentials credentials) {
    this(url, credentials, true);
  }

  /**
   * Create a WMTSLayer from a URL.
   * 
   * @param url
   *          Refer to the constructor: WMTSLayer with the url parameter
   * @param credentials
   *          Refer to the constructor: WMTSLayer with the credentials parameter
   * @param initialise
   *          whether or not to initiate WMTSLayer.
   */
  public WMTSLayer(String url, UserCredentials credentials, boolean initialise) {
    super(url);
    this.credentials = credentials;
    // With initialise false, the caller can apply setLayerId, setStyle, setFormat or
    // setServiceMode before calling layerInitialise. The resolve steps read these values during
    // initialisation.
    if (initialise) {
      layerInitialise();
    }
  }

  /*
   * Converts a scale denominator to a resolution in the units of the given
   * spatial reference.
   */
  private static double toResolution(double scale,
      SpatialReference spatialReference) {
    // Worked example: a metre unit gives 1 × 39.37 × SCALE_FACTOR ≈ 3571.43, so scale denominator
    // 1,000,000 becomes ≈ 280 map units. A null spatial reference, or a unit that is neither
    // linear nor angular, yields NaN.
    double resolution = getUnitFactor(spatialReference, 1.0, SCALE_FACTOR);
    resolution = scale / resolution;
    return resolution;
  }

  /*
   * Returns value multiplied by the size of one map unit in meters, by inches
   * per meter and by the given correction. Returns NaN when the unit is
   * neither linear nor angular.
   */
  private static double getUnitFactor(SpatialReference spatialReference,
      double value, double defaultCorrection) {
    if (spatialReference != null) {
      final Unit unit = spatialReference.getUnit();
      final Unit.UnitType unitType = unit.getUnitType();
      // Angular units are first converted to degrees and then to metres, and linear units to
      // metres; that per-unit size then scales the result.
      if (unitType == Unit.UnitType.ANGULAR
          || unitType == Unit.UnitType.LINEAR) {
        // 9102: degree
        double unitFactor = unitType == Unit.UnitType.ANGULAR ? Unit
            .convertUnits(1.0, unit, Unit.create(9102)) * METERS_PER_DEGREE : unitType == Unit.UnitType.LINEAR ? ((LinearUnit) unit)
            .convertToMeters(1.0) : METERS_PER_DEGREE;
        value = unitFactor * value * INCHES_PER_METER * defaultCorrection;
        return value;
      }
    }
    return Double.NaN;
  }

  private Envelope computeExtent(WMTSLayerInfo layerInfo,
      WMTSTileMatrixSet tileMatrixSet, SpatialReference spatialReference) {
    // Only the first call computes the envelope; later calls return the cached one whatever
    // arguments they pass.
    if (extent == null) {
      extent = new Envelope();
      // Precedence: layer bounds registered for the matrix set's CRS wkid, then the matrix set's
      // own extent, then a box derived from the first tile matrix.
      WmsBounds localGeographicBounds = layerInfo
          .getExtentByWkid(tileMatrixSet.getSupportedCRS().getID());
      if (localGeographicBounds != null)
        extent = localGeographicBounds.toEnvelope();
      else
        extent = tileMatrixSet.getExtent();

      if (extent == null || extent.isEmpty()) {
        // Fails if the matrix set has no tile matrices.
        WMTSTileMatrix tileMatrix = tileMatrixSet.getTileMatrices().get(0);
        // Holds a resolution in map units, not a scale.
        double scale = toResolution(tileMatrix.getScaleDenominator(),
            spatialReference);
        Point topLeftCorner = tileMatrix.getTopLeftCorner();
        double xmin = topLeftCorner.getX();
        double ymax = topLeftCorner.getY();
        // Worked example: 256-pixel tiles, 2 columns and resolution 280 give xmax = xmin +
        // 143,360. Rows run downward from the top-left corner, so ymin lies below ymax.
        double xmax = tileMatrix.getTileWidth()
            * tileMatrix.getMatrixWidth() * scale + xmin;
        double ymin = ymax
            - tileMatrix.getMatrixHeight()
            * tileMatrix.getTileHeight() * scale;
        extent = new Envelope(xmin, ymin, xmax, ymax);
      }
    }
    return extent;
  }

  private void resolveTileFormat(WMTSLayerInfo layerInfo) {
    // A null or empty format picks the first advertised format. An explicit format must be
    // advertised, or initialisation fails.
    if (StringUtils.isNullOrEmpty(format)) {
      format = layerInfo.getFormats().get(0);
    } else {
      boolean isValidFormat = layerInfo.getFormats().contains(format);
      if (!isValidFormat)
        throw new IllegalStateException("Requested format " + format
            + " is unsupported");
    }
    // This reads the field, not the parameter; in initLayer both refer to the same object.
    ResourceUrlInfo resourceUrlInfo = this.layerInfo.getResourceUrlByTypeAndFormat("tile", format);
    // If the layer has no tile resource for this format, the existing template is kept, for
    // example the one given to the template constructor.
    if(resourceUrlInfo != null) {
      template = resourceUrlInfo.getTemplate();
    }
  }

  /**
   * Every matrix must share the first one's top-left corner and tile size, because initTileInfo
   * builds one TileInfo from matrix 0 alone. Null or single-matrix lists pass.
   */
  private void validateTileMatrices(WMTSTileMatrixSet tileMatrixSet) {
    List<WMTSTileMatrix> tileMatrices = tileMatrixSet.getTileMatrices();
    int size = (tileMatrices == null) ? 0 : tileMatrices.size();
    if (size > 1) {
      WMTSTileMatrix sourceTileMatrix = tileMatrices.get(0);
      for (int tileMatrixIndex = 1; tileMatrixIndex < size; ++tileMatrixIndex) {
        WMTSTileMatrix targetTileMatrix = tileMatrices.get(tileMatrixIndex);
        if (!sourceTileMatrix.getTopLeftCorner().equals(
            targetTileMatrix.getTopLeftCorner())) {
          throw new IllegalStateException("Unsupported WMTS tile matrix");
        }
        if ((sourceTileMatrix.getTileHeight() != targetTileMatrix
            .getTileHeight())
            || (sourceTileMatrix.getTileWidth() != targetTileMatrix
                .getTileWidth())) {
          throw new IllegalStateException("Unsupported WMTS tile matrix");
        }
      }
    }
  }

  private boolean isTileInLimits(String tileMatrixIdentifier, int tileCol,
      int tileRow) {
    WMTSTileMatrixLimits limits = tileMatrixSetLink
        .getTileMatrixLimitsById(tileMatrixIdentifier);
    // A matrix with no declared limits accepts every tile. Declared bounds are inclusive at both
    // ends. Requires tileMatrixSetLink, which resolveTileMatrixSet sets.
    boolean isInLimits = limits == null
        || (tileCol >= limits.getMinTileCol()
            && tileCol <= limits.getMaxTileCol() && tileRow >= limits
            .getMinTileRow() && tileRow <= limits.getMaxTileRow());
    return isInLimits;
  }

  private void resolveStyle(WMTSLayerInfo layerInfo) {
    // Without an explicit style the layer's default style is used; if the layer has none, style
    // stays unset. An explicit style must be listed, or initialisation fails.
    if (StringUtils.isNullOrEmpty(style)) {
      WMTSStyle defaultStyle = layerInfo.getDefaultStyle();
      if (defaultStyle != null) {
        style = defaultStyle.getIdentifier();
      }
    } else {
      boolean isValidStyle = layerInfo.getStyleIds().contains(style);
      if (!isValidStyle)
        throw new IllegalStateException("Requested style " + style
            + " is invalid");
    }
  }

  private WMTSLayerInfo resolveLayerInfo() {
    // A layerInfo supplied at construction wins. layerId is consulted only when picking from the
    // service; without one, the first layer is taken.
    if ((layerInfo == null) && (serviceInfo != null)) {
      if (layerId != null) {
        layerInfo = serviceInfo.getLayerInfo(layerId);
        if (layerInfo == null)
          throw new IllegalStateException("Requested layer " + layerId
              + " is invalid");
      } else
        layerInfo = serviceInfo.getLayerInfos().get(0);
    }
    // getLayerId and getName catch this exception, so before initialisation they return without a
    // value.
    if (layerInfo == null)
      throw new IllegalStateException("Unable to get layer information");
    return layerInfo;
  }

  private WMTSServiceInfo resolveServiceInfo() throws IOException,
      ParserConfigurationException, SAXException {
    if (serviceInfo == null) {
      // Capabilities are fetched over the network only when no layerInfo was supplied; initLayer
      // calls this on the service executor.
      if (layerInfo != null) {
        serviceInfo = layerInfo.getServiceInfo();
      } else {
        serviceInfo = WMTSServiceInfo.fetch(getUrl(), getCredentials(),
            serviceMode);
      }
    }
    return serviceInfo;
  }

  private WMTSTileMatrixSet resolveTileMatrixSet() {
    // The set is cached until setTileMatrixSet clears it.
    if (tileMatrixSet == null) {
      WMTSLayerInfo layerInfo = resolveLayerInfo();
      WMTSServiceInfo serviceInfo = getWmtsServiceInfo();
      WMTSTileMatrixSetLink matrixSetLink = null;
      // Precedence: the spatial reference, then tileMatrixSetId, then the layer's first link. A
      // spatial reference with no matching matrix set fails initialisation.
      if (spatialReference != null) {
        for (WMTSTileMatrixSetLink tileMatrixLink : layerInfo
            .getTileMatrixSetLinks()) {
          WMTSTileMatrixSet tileMatrixSet = serviceInfo
              .getTileMatrixSet(tileMatrixLink.getTileMatrixSetIdentifier());
          if (tileMatrixSet != null) {
            SpatialReference spatialReference = tileMatrixSet
                .getSupportedCRS();
            if (this.spatialReference.equals(spatialReference)) {
              matrixSetLink = tileMatrixLink;
              break;
            }
          }
        }
        if (matrixSetLink == null)
          throw new IllegalStateException("Given spatial reference: "
              + spatialReference.getID() + ", is not supported");

      } else if (tileMatrixSetId != null && tileMatrixSetId.isEmpty() == false) {
        // An unknown id yields no link, so null is returned and initialisation fails when
        // initLayer reads the CRS.
        matrixSetLink = layerInfo.getTileMatrixSetLinkById(tileMatrixSetId);
      } else {
        matrixSetLink = layerInfo.getTileMatrixSetLinks().get(0);
      }
      if (matrixSetLink != null) {
        tileMatrixSet = serviceInfo.getTileMatrixSet(matrixSetLink
            .getTileMatrixSetIdentifier());
        validateTileMatrices(tileMatrixSet);
        // The link is stored only after validation passes; isTileInLimits reads it for every tile.
        this.tileMatrixSetLink = matrixSetLink;
      }
    }
    return tileMatrixSet;
  }

  private void initTileInfo() {
    WMTSTileMatrixSet tileMatrixSet = resolveTileMatrixSet();
    if (tileMatrixSet != null) {
      List<WMTSTileMatrix> tileMatrices = tileMatrixSet.getTileMatrices();
      if (tileMatrices != null) {
        int tilematricesCount = tileMatrices.size();
        double[] scales = new double[tilematricesCount];
        double[] resolutions = new double[tilematricesCount];
        int index = 0;
        // Scales are the raw scale denominators. Resolutions convert them with the default spatial
        // reference, which initLayer sets just before calling this method.
        for (WMTSTileMatrix tileMatrix : tileMatrices) {
          double currentScale = tileMatrix.getScaleDenominator();
          scales[index] = currentScale;
          resolutions[index] = toResolution(currentScale,
              getDefaultSpatialReference());
          ++index;
        }

        // The origin and tile size come from matrix 0 only; validateTileMatrices has ensured the
        // other matrices match.
        WMTSTileMatrix currentTileMatrix = tileMatrices.get(0);
        Point topLeftCorner = currentTileMatrix.getTopLeftCorner();
        // At this point index equals the number of levels.
        com.esri.android.map.TiledServiceLayer.TileInfo tileInfo = new com.esri.android.map.TiledServiceLayer.TileInfo(
            topLeftCorner, scales, resolutions, index, 90,
            currentTileMatrix.getTileWidth(), currentTileMatrix.getTileHeight());
        this.setTileInfo(tileInfo);
      }
    }
  }

  /**
   * Gets the image format currently used to retrieve images from the server.
   * 
   * @return the format name
   */
  public String getFormat() {
    return format;
  }

  /**
   * Retrieves the layerId
   * 
   * @return the layerId
   */
  public String getLayerId() {
    // Filled lazily from the resolved layer. Before initialisation it can stay null, because the
    // resolution failure is swallowed.
    if (layerId == null || layerId.isEmpty()) {
      try {
        WMTSLayerInfo layerInfo = resolveLayerInfo();
        if (layerInfo != null) {
          layerId = layerInfo.getIdentifier();
        }
      } catch (Exception ex) {
        // layer information not available yet
      }
    }
    return layerId;
  }

  /**
   * Returns the layer name. When no name has been set, the title of the
   * resolved layer is used.
   * 
   * @return layer name
   */
  @Override
  public String getName() {
    String name = super.getName();
    if (StringUtils.isNullOrEmpty(name)) {
      try {
        WMTSLayerInfo layerInfo = resolveLayerInfo();
        if (layerInfo != null) {
          name = layerInfo.getTitle();
          // Stores the title as the name, so later calls skip resolution.
          setName(name);
        }
      } catch (Exception ex) {
        // layer information not available yet
      }
    }
    return name;
  }

  /**
   * This indicates how to extract tiles from the server. It can always rely on
   * a REST endpoint or use the key/value pair.
   * 
   * @return Service mode currently set to read the tiles.
   */
  public WMTSServiceMode getServiceMode() {
    return this.serviceMode;
  }

  /**
   * If more than one style is supported by the supplied server, this layer will
   * use the selected style to get a tile image.
   * 
   * @return style name
   */
  public String getStyle() {
    return style;
  }

  @Override
  protected byte[] getTile(int level, int col, int row) {
    byte[] bitmap = null;
    // level indexes the same list order that initTileInfo used for the scales.
    List<WMTSTileMatrix> tileMatrices = tileMatrixSet.getTileMatrices();
    WMTSTileMatrix tileMatrix = tileMatrices.get(level);
    String tileMatrixId = tileMatrix.getIdentifier();
    // Tiles outside the matrix limits return null without a request.
    if (isTileInLimits(tileMatrixId, col, row)) {
      WmtsTileRequest request = null;
      switch (serviceMode) {
      case KVP:
        // KVP sends the layer identifier and format as parameters. REST relies on the template,
        // which carries the format.
        request = new WmtsTileRequest(layerInfo.getIdentifier(), style, format,
            tileMatrixSet.getIdentifier(), tileMatrixId, row, col);
        break;
      case REST:
        request = new WmtsTileRequest(template, style,
            tileMatrixSet.getIdentifier(), tileMatrixId, row, col);
        request.setUrlEncoded(tileUrlEncoded);
        break;
      default:
        break;
      }
      TileDownloader tileDownloader = new TileDownloader(request, getUrl(),
          getCredentials());

      if (tileDownloader != null)
        bitmap = tileDownloader.execute();
    }
    return bitmap;
  }

  /**
   * Retrieves title corresponding to the layer retrieved from the service.
   * 
   * @return layer title
   */
  @Override
  public String getTitle() {
    String title = super.getTitle();
    // Falls back to the service title only once service info has been resolved.
    if (StringUtils.isNullOrEmpty(title) && serviceInfo != null) {
      title = serviceInfo.getTitle();
    }
    return title;
  }

  /**
   * Returns root information of the service.
   * 
   * @return service root information
   */
  public WMTSServiceInfo getWmtsServiceInfo() {
    return serviceInfo;
  }

  @Override
  protected void initLayer() {
    // Initialise native wmts tiled layer object
    if (0 == getID()) {
      nativeHandle = create();
    }

    // A zero ID after create means the native layer was not created; the layer reports status
    // -1000 and stops.
    if (getID() == 0) {
      changeStatus(com.esri.android.map.event.OnStatusChangedListener.STATUS
          .fromInt(-1000));
      Log.e("ArcGIS", "url =" + getUrl());
    } else {

      // Initialise WMTS tiled layer
      try {
        // Order matters. Service info must exist before layer info can be taken from it, and the
        // matrix set before its CRS and extent. The default spatial reference must be set before
        // initTileInfo computes resolutions.
        resolveServiceInfo();
        WMTSLayerInfo layerInfo = resolveLayerInfo();
        WMTSTileMatrixSet tileMatrixSet = resolveTileMatrixSet();
        resolveStyle(layerInfo);
        resolveTileFormat(layerInfo);
        SpatialReference spatialReference = tileMatrixSet.getSupportedCRS();
        Envelope extent = computeExtent(layerInfo, tileMatrixSet,
            spatialReference);
        setInitialExtent(extent);
        setFullExtent(extent);
        setDefaultSpatialReference(spatialReference);
        initTileInfo();
        super.initLayer();
      } catch (Exception ex) {
        Log.e("ArcGIS", "url =" + getUrl(), ex);
        // Security failures report their own code; every other failure reports -1000.
        if (ex instanceof EsriSecurityException) {
          changeStatus(com.esri.android.map.event.OnStatusChangedListener.STATUS
              .fromInt(((EsriSecurityException) ex).getCode()));
        } else {
          changeStatus(com.esri.android.map.event.OnStatusChangedListener.STATUS
              .fromInt(-1000));
        }
      }
    }
  }

  /**
   * Initialises the layer asynchronously on the service executor.
   */
  public void layerInitialise() {
    try {
      // initLayer runs on the service executor, off the caller's thread. A rejected submission
      // reports status -1000 instead of throwing.
      getServiceExecutor().submit(new Runnable() {

        public void run() {
          initLayer();
        }
      });
    } catch (RejectedExecutionException rejectedExecutionException) {
      this.changeStatus(com.esri.android.map.event.OnStatusChangedListener.STATUS
          .fromInt(-1000));
    }
  }

  /**
   * Sets the image format that will be used to fetch the image tile
   * 
   * @param format
   *          image format
   */
  public void setFormat(String format) {
    this.format = format;
  }

  /**
   * Sets a layerId to be used to get the layer information from the layer info
   * parsed from the capabilities document.
   * 
   * @param layerId
   *          layer identifier
   */
  public void setLayerId(String layerId) {
    this.layerId = layerId;
  }

  /**
   * Sets the service mode to fetch tiles.
   * 
   * @param mode
   *          service mode
   */
  public void setServiceMode(WMTSServiceMode mode) {
    // The mode is read both when capabilities are fetched and for every tile request.
    this.serviceMode = mode;
  }

  /**
   * Sets a style identifier to specify the style to use. It is considered error
   * to set a style that is not supported.
   * 
   * @param styleId
   *          style identifier
   */
  public void setStyle(String styleId) {
    this.style = styleId;
  }

  /**
   * Sets the tile matrix set to be used to get the tile image.
   * 
   * @param tileMatrixSetId
   *          tile matrix set identifier
   */
  public void setTileMatrixSet(String tileMatrixSetId) {
    // Clears the cached set and link, so the next resolve selects by the new id.
    this.tileMatrixSet = null;
    this.tileMatrixSetLink = null;
    this.tileMatrixSetId = tileMatrixSetId;
  }
}
