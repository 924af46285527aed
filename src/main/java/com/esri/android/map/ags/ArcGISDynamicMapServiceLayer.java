/*
 * Represents a map service layer whose images the server draws on demand. Construction sorts the
 * requested layer ids and queues initLayer on an executor; initLayer loads the service
 * description, builds the layer tree, and records capabilities, extents, time info and dynamic
 * layer support. Each draw goes from getImage to requestImage2, which packs layer definitions,
 * dynamic layer overrides, a layer list, dpi and time settings into an export request. Drawing,
 * the setters and the popup callables all share the visibility flags in allLayers, the drawing,
 * definition and time option maps, and the layerServiceInfos cache.
 */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.android.map.DynamicLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.ags.MapServiceCapabilities;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.legend.fetch.ContextListAdapter;
import com.esri.core.internal.tasks.ags.ExportMapTask;
import com.esri.core.internal.tasks.ags.ExportMapInput;
import com.esri.core.internal.tasks.ags.MapServiceInfoTask;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.DynamicLayerInfo;
import com.esri.core.map.Field;
import com.esri.core.map.TimeAwareLayer;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;
import com.esri.core.map.TimeOptions;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import java.io.IOException;
/**
 * As a TimeAwareLayer, its time extent and time info only become meaningful after initLayer has
 * stored the service time info.
 */
public class ArcGISDynamicMapServiceLayer extends DynamicLayer implements TimeAwareLayer {

  /**
   * Static bridge used by DynamicPopupInfoCreator. It reaches the inherited popup lookup through
   * the private superGetPopupInfo, which skips this class's getPopupInfo override and its blocking
   * fetch.
   */
  static ArcGISPopupInfo accessLayerPopupInfo(ArcGISDynamicMapServiceLayer layer, int layerId) {
    return layer.superGetPopupInfo(layerId);
  }

  /**
   * Copied from the service description in initLayer; null before that.
   */
  private MapServiceCapabilities capabilities = null;

  /**
   * Root layers only (negative parent id), in service order.
   */
  private ArcGISLayerInfo[] layers = null;
  /**
   * Every layer of the service, roots and sublayers, in service order. Null until initLayer runs
   * setLayerInfos with a non-null list.
   */
  private ArcGISLayerInfo[] allLayers = null;

  /**
   * The constructors sort this ascending because createLayerInfo looks ids up with binary search.
   * Null or empty means each layer uses its default visibility.
   */
  int[] layerIds;
  /**
   * Maps layer id to definition expression. The whole map goes with every export, and a non-empty
   * entry for a visible layer is also copied onto its dynamic layer info.
   */
  Map<Integer, String> layerDefinitions = null;

  /**
   * Per-layer time options, sent only when the layer is time aware.
   */
  private Map<Integer, TimeOptions> timeOptions = new HashMap();

  /**
   * Optional time extent, sent with exports only when the layer is time aware.
   */
  private TimeExtent timeInterval;

  /**
   * Becomes true only after a successful legend fetch, so a failed fetch is retried on the next
   * call.
   */
  private boolean legendLoaded;

  /**
   * Copied from the service in initLayer. isDynamicLayersSupported hides it until initialization.
   */
  private boolean dynamicLayersSupported = false;

  /**
   * Filled in initLayer only if still empty. setDynamicLayerInfos can replace it with the caller's
   * list.
   */
  private List<DynamicLayerInfo> dynamicLayerInfos = new ArrayList();

  /**
   * Final, so setters merge into or clear this map instead of replacing it.
   */
  private final Map<Integer, DrawingInfo> drawingOptions = new HashMap();


  /**
   * Sorted ascending. Layers listed here get showLegend false.
   */
  int[] excludedLayerIds;
  /**
   * Layer descriptions by id, written from request pool threads by the popup callables and read by
   * getLayerServiceInfo.
   */
  Map<Integer, LayerServiceInfo> layerServiceInfos = new HashMap();
  /**
   * Null when the service has no time info, which makes isTimeAware false.
   */
  private TimeInfo timeInfo;

  public ArcGISDynamicMapServiceLayer(String url)
  {
    // Null layerIds means every layer keeps its default visibility. There are no credentials, and
    // initialization is queued on the pool executor.
    this(url, null, null, true);
  }

  public ArcGISDynamicMapServiceLayer(String url, int[] layerIds)
  {
    this(url, layerIds, null, true);
  }

  public ArcGISDynamicMapServiceLayer(String url, int[] layerIds, UserCredentials credentials) {
    // Delegates to the drawing-info constructor with no drawing overrides, so initialization goes
    // to the service executor.
    this(url, layerIds, null, credentials);
  }

  public ArcGISDynamicMapServiceLayer(String url, int[] layerIds, UserCredentials credentials, boolean initAsync) {
    // Passes no legend exclusions; initAsync decides whether initLayer is queued.
    this(url, layerIds, null, credentials, initAsync);
  }


  /**
   * Sorts layerIds in place, so the caller's array is reordered. Initialization always starts on
   * the service executor; if the executor rejects the task, the layer reports status -1000.
   */
  public ArcGISDynamicMapServiceLayer(String url, int[] layerIds, Map<Integer, DrawingInfo> drawingInfos, UserCredentials credentials)
  {
    super(url);

    if (layerIds != null) {
      Arrays.sort(layerIds);
    }
    this.layerIds = layerIds;
    // Entries are copied into the final map, so later changes to the caller's map are not seen.
    if (drawingInfos != null) {
      this.drawingOptions.putAll(drawingInfos);
    }

    // Credentials are stored before the init task is submitted, because the task may start at once
    // and initLayer uses them for its service request.
    setCredentials(credentials);
    try {
      getServiceExecutor().submit(new DynamicLayerServiceInit(this));
    }
    catch (RejectedExecutionException rejected) {
      changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
    }
  }

  public ArcGISDynamicMapServiceLayer(String url, int[] layerIds, int[] excludedLayerIds, UserCredentials credentials, boolean initAsync)
  {
    super(url);
    if (layerIds != null) {
      Arrays.sort(layerIds);
    }
    this.layerIds = layerIds;
    this.credentials = credentials;
    // Exclusions must be sorted for the binary search in createLayerInfo. A null argument leaves
    // the field null, so no layer is hidden from the legend.
    if (excludedLayerIds != null) {
      Arrays.sort(excludedLayerIds);

      this.excludedLayerIds = excludedLayerIds;
    }

    // With initAsync false nothing here starts initialization, and the layer stays uninitialized
    // until other code calls initLayer.
    if (initAsync)
      try {
        getPoolExecutor().submit(new DynamicLayerPoolInit(this));
      }
      catch (RejectedExecutionException rejected) {
        changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
      }
  }

  /**
   * Both id arrays must be sorted ascending for the binary searches. Example: visibleLayerIds {2,
   * 5} makes layer 5 visible and layer 3 hidden, whatever their default visibility; with null or
   * empty ids, the service default decides. A layer shows in the legend unless its id is in
   * legendExcludedIds. buildLayerInfos passes a null parent and links parents itself.
   */
  static ArcGISLayerInfo createLayerInfo(LayerServiceInfo layerServiceInfo, ArcGISLayerInfo parentLayerInfo, int[] visibleLayerIds, int[] legendExcludedIds)
  {
    ArcGISLayerInfo layerInfo = new ArcGISLayerInfo(layerServiceInfo.getName(), layerServiceInfo.getId());
    layerInfo.setMinScale(layerServiceInfo.getMinScale());
    layerInfo.setMaxScale(layerServiceInfo.getMaxScale());

    layerInfo.visible = ((visibleLayerIds == null) || (visibleLayerIds.length <= 0) ? layerServiceInfo.isDefaultVisibility() : Arrays.binarySearch(visibleLayerIds, layerInfo.id) >= 0);

    layerInfo.showLegend = ((legendExcludedIds == null) || (legendExcludedIds.length <= 0) || (Arrays.binarySearch(legendExcludedIds, layerInfo.id) < 0));

    if (parentLayerInfo != null) {
      parentLayerInfo.addLayer(layerInfo);
    }

    layerInfo.layerServiceInfo = layerServiceInfo;
    return layerInfo;
  }

  /**
   * Linear search of allLayers; an id that is not found counts as visible. allLayers must already
   * be set by initLayer, since its length is read without a null check.
   */
  private boolean isLayerVisible(int layerId) {
    boolean isVisible = true;
    ArcGISLayerInfo[] layerInfos = this.allLayers;
    int i = layerInfos.length;
    for (int j = 0; j < i; j++) {
      ArcGISLayerInfo layerInfo = layerInfos[j];
      if (layerInfo.getId() == layerId) {
        isVisible = layerInfo.isVisible();
        break;
      }

    }

    return isVisible;
  }

  /**
   * A layer counts as visible only if it and every ancestor are visible, so a visible child under
   * a hidden group yields false. Recursion depth equals the nesting depth.
   */
  private boolean isLayerInfoVisible(ArcGISLayerInfo layerInfo)  {
    boolean isVisible = layerInfo.visible;
    if (layerInfo.getParentLayer() != null) {
      isVisible &= isLayerInfoVisible(layerInfo.getParentLayer());
    }
    return isVisible;
  }

  /**
   * Any exception, including one from a null service info, is swallowed and reported as false, so
   * retrieveLegendInfo can try again later.
   */
  static boolean fetchLegendInfo(MapServiceInfo mapServiceInfo, ArcGISLayerInfo[] layerInfos, UserCredentials credentials)  {

    boolean bool = false;
    try  {
      ContextListAdapter listAdapter = new ContextListAdapter(layerInfos, mapServiceInfo.getUrl(), credentials);
      bool = listAdapter.execute();
    }  catch (Exception e) {
      bool = false;
    }
    return bool;
  }

  /**
   * Two passes are needed because a sublayer may come before its parent in the service list. The
   * first pass creates every info and remembers each sublayer's parent id; the second links
   * children to parents. Layers with a negative parent id go into the caller-supplied rootLayers.
   * A sublayer whose parent id is absent stays unlinked and is in neither rootLayers nor any
   * parent, though it is still in the returned array of all layers.
   */
  static ArcGISLayerInfo[] buildLayerInfos(LayerServiceInfo[] layerServiceInfos, ArrayList<ArcGISLayerInfo> rootLayers, int[] visibleLayerIds, int[] legendExcludedIds)
  {
    ArrayList allLayerInfos = new ArrayList();
    LinkedHashMap layersById = new LinkedHashMap();
    LinkedHashMap parentIdsByLayer = new LinkedHashMap();
    LayerServiceInfo[] serviceInfos = layerServiceInfos;
    int i = serviceInfos.length;
    for (int j = 0; j < i; j++) {
      LayerServiceInfo layerServiceInfo = serviceInfos[j];
      ArcGISLayerInfo layerInfo = createLayerInfo(layerServiceInfo, null, visibleLayerIds, legendExcludedIds);
      layersById.put(layerServiceInfo.getId(), layerInfo);
      allLayerInfos.add(layerInfo);
      if (layerServiceInfo.getParentLayerId() >= 0)
        parentIdsByLayer.put(layerInfo, layerServiceInfo.getParentLayerId());
      else
        rootLayers.add(layerInfo);
    }
    // link every sublayer to its parent
    for (Map.Entry entry : (Set<Map.Entry>) parentIdsByLayer.entrySet()) {
      if (entry.getKey() != null) {
        ArcGISLayerInfo parentLayer = (ArcGISLayerInfo) layersById.get(entry.getValue());
        if (parentLayer != null) {
          ArcGISLayerInfo childLayer = (ArcGISLayerInfo) entry.getKey();
          parentLayer.layers.add(childLayer);
          childLayer.parentLayer = parentLayer;
        }
      }
    }
    return (ArcGISLayerInfo[]) allLayerInfos.toArray(new ArcGISLayerInfo[0]);
  }


  /**
   * Second static bridge to superGetPopupInfo, used by DynamicPopupInfoFetcher.
   */
  static ArcGISPopupInfo accessLayerPopupInfoAlt(ArcGISDynamicMapServiceLayer layer, int layerId)
  {
    return layer.superGetPopupInfo(layerId);
  }

  /**
   * Builds the dynamic layers part of an export and leaves out layers that isLayerVisible reports
   * hidden. For each kept layer, the drawing info, non-empty definition expression and time
   * options stored for its id are written onto the existing DynamicLayerInfo object, so these
   * overrides persist in dynamicLayerInfos after the request.
   */
  private List<DynamicLayerInfo> buildDynamicLayerInfos() {
    List<DynamicLayerInfo> result = new ArrayList();
    Iterator iterator = this.dynamicLayerInfos.iterator();
    while (iterator.hasNext())
    {
      DynamicLayerInfo dynamicLayerInfo = (DynamicLayerInfo)iterator.next();
      int i = dynamicLayerInfo.getId();

      if (isLayerVisible(i)) {
        Object value;
        if (this.drawingOptions != null) {
          value = (DrawingInfo)this.drawingOptions.get(Integer.valueOf(i));
          if (value != null) {
            dynamicLayerInfo.setDrawingInfo((DrawingInfo)value);
          }
        }

        if (this.layerDefinitions != null) {
          value = (String)this.layerDefinitions.get(Integer.valueOf(i));
          // An empty expression is skipped, which leaves any earlier expression on the object
          // unchanged.
          if ((value != null) && (((String)value).length() > 0)) {
            dynamicLayerInfo.setDefinitionExpression((String)value);
          }
        }

        if (this.timeOptions != null) {
          value = (TimeOptions)this.timeOptions.get(Integer.valueOf(i));
          if (value != null) {
            dynamicLayerInfo.setLayerTimeOptions((TimeOptions)value);
          }
        }

        result.add(dynamicLayerInfo);
      }
    }

    return result;
  }


  /**
   * Roots go to layers and every layer to allLayers. With null infos, layers becomes empty but
   * allLayers keeps its previous value, which is null on first initialization.
   */
  void setLayerInfos(LayerServiceInfo[] infos)
  {
    if (infos != null) {
      ArrayList l = new ArrayList();
      this.allLayers = buildLayerInfos(infos, l, layerIds, excludedLayerIds);
      layers = ((ArcGISLayerInfo[])l.toArray(new ArcGISLayerInfo[0]));
    }
    else {
      this.layers = new ArcGISLayerInfo[0];
    }

  }

  /**
   * Runs on the drawing path through getImage and returns the bytes from the export task. Dynamic
   * layers are sent only after initialization, on a service that supports them.
   */
  byte[] requestImage2(int width, int height, Envelope envelope, ArcGISLayerInfo[] layerList) throws IOException, Exception {
    boolean flag = false;

    ExportMapInput exportMapInput = new ExportMapInput(envelope, getSpatialReference(), width, height);

    exportMapInput.setLayerDefs(getLayerDefinitions());
    exportMapInput.setWrapAround(isWrapAroundEnabled());
    exportMapInput.setCenterMeridian(getCenterMeridan());
    exportMapInput.setCrossDateline(isCrossDateline());
    if ((isDynamicLayersSupported()) && (dynamicLayerInfos != null)) {
      exportMapInput.setDynamicLayers(buildDynamicLayerInfos());
    }
    ExportMapTask exportMapTask = new ExportMapTask(exportMapInput, getUrl(), getCredentials());
    // The list holds only leaf layers (no sublayers) for which isLayerInfoVisible is false, comma
    // separated. flag suppresses the comma before the first id, so ids 3 and 7 give "3,7"; if no
    // leaf matches, an empty string is still set.
    if ((layerList != null) && (layerList.length > 0)) {
      StringBuilder idList = new StringBuilder();
      for (ArcGISLayerInfo layerInfo : layerList) {
        if (((layerInfo.getLayers() == null) || (layerInfo.getLayers().length < 1)) && (!isLayerInfoVisible(layerInfo))) {
          if (flag) {
            idList.append(",");
          }
          else {
            flag = true;
          }
          idList.append(layerInfo.id);
        }
      }
      exportMapInput.setLayers(idList.toString());
    }
    exportMapInput.setDpi(getDpi());
    exportMapInput.setImageSpatialReference(getSpatialReference());
    // Layer time options and the interval are sent only when the layer is initialized and has
    // service time info.
    if (isTimeAware()) {
      exportMapInput.setLayerTimeOptions(timeOptions);
      if (timeInterval != null) {
        exportMapInput.setTimeExtent(timeInterval);
      }
    }
    return exportMapTask.exportMap();
  }
  
  /**
   * Returns an empty list when dynamic layers are unsupported. Explicit layerIds win, giving one
   * info per id in sorted order. Otherwise there is one info per visible entry in allLayers,
   * sublayers included. initLayer calls this after setLayerInfos, so allLayers is ready.
   */
  public List<DynamicLayerInfo> createDynamicLayerInfos()
  {
    List<DynamicLayerInfo> l = new ArrayList();
    if (this.dynamicLayersSupported) {
      if (layerIds != null && layerIds.length > 0) {
        int[] arrayOfInt = layerIds;
        int i = arrayOfInt.length;
        for (int m = 0; m < i; m++) {
          int j = arrayOfInt[m];
          l.add(new DynamicLayerInfo(j));
        }

      }
      else if (allLayers != null && allLayers.length > 0) {
        ArcGISLayerInfo[] layerInfos = allLayers;
        int i = layerInfos.length;
        for (int iCounter = 0; iCounter < i; iCounter++) {
          ArcGISLayerInfo layerInfo = layerInfos[iCounter];
          if (layerInfo.isVisible())
          {
            l.add(new DynamicLayerInfo(layerInfo.getId()));
          }
        }
      }
    }
    return l;
  }



  /**
   * Uses getPopupInfo first, which may itself fetch synchronously. The fallback popup lists every
   * field of the fetched layer description, keyed by field name in service order and labelled with
   * its alias. If the fetch fails, the error is logged and the new popup is still returned without
   * field infos.
   */
  @Deprecated
  public ArcGISPopupInfo createPopupInfo(int layerId) {
    ArcGISPopupInfo arcGISPopupInfo = getPopupInfo(layerId);
    if (arcGISPopupInfo == null) {
      arcGISPopupInfo = new ArcGISPopupInfo(new PopupInfo());
      try {
        arcGISPopupInfo.fetchLayerInfo(getUrl()+"/"+layerId, credentials);

        LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap();
        for (Field field : arcGISPopupInfo.layerServiceInfo.getFields()) {
          PopupFieldInfo popupFieldInfo = new PopupFieldInfo();
          popupFieldInfo.setFieldName(field.getName());
          popupFieldInfo.setLabel(field.getAlias());
          fieldInfos.put(field.getName(), popupFieldInfo);
        }
        arcGISPopupInfo.setFieldInfos(fieldInfos);
      }
      catch (Exception e) {
        Log.e("ArcGIS", "url =" + getUrl(), e);
      } }
    return arcGISPopupInfo;

  }

  /**
   * Runs on the shared request pool. On failure, the callback gets onError followed by a null
   * result, and the Future rethrows the failure.
   */
  public Future<ArcGISPopupInfo> createPopupInfo(int layerId, CallbackListener<ArcGISPopupInfo> callback)
  {
    return TaskExecutors.requestPool.submit(new DynamicPopupInfoCreator(this, layerId, callback));
  }


  public Future<LayerServiceInfo> fetchLayerServiceInfo(int layerId, CallbackListener<LayerServiceInfo> callback)
  {
    return TaskExecutors.requestPool.submit(new DynamicLayerInfoFetcher(this, layerId, callback));
  }

  /**
   * Unlike createPopupInfo, this only completes an inherited popup and yields null when the layer
   * has none.
   */
  public Future<ArcGISPopupInfo> fetchPopupInfo(int layerId, CallbackListener<ArcGISPopupInfo> callback)
  {
    return TaskExecutors.requestPool.submit(new DynamicPopupInfoFetcher(this, layerId, callback));
  }

  public ArcGISLayerInfo[] getAllLayers() {
    return this.allLayers;
  }

  public MapServiceCapabilities getCapabilities()  {
    return this.capabilities;
  }

  /**
   * Returns the live map, so changes to it apply to the next export.
   */
  public Map<Integer, DrawingInfo> getDrawingOptions() {
    return this.drawingOptions;
  }

  public List<DynamicLayerInfo> getDynamicLayerInfos() {
    return this.dynamicLayerInfos;
  }

  /**
   * Passes the full layer list, from which requestImage2 picks the leaf layers for the export.
   */
  @Override
  protected byte[] getImage(int width, int height, Envelope env) throws IOException, Exception {
    return requestImage2(width, height, env, getAllLayers());
  }

  public Map<Integer, String> getLayerDefinitions() {
    return this.layerDefinitions;
  }

  public LayerServiceInfo getLayerServiceInfo(int layerId) {
    // Returns only what the popup callables have cached; null for layers not fetched yet.
    return this.layerServiceInfos == null ? null : this.layerServiceInfos.get(Integer.valueOf(layerId));
  }

  public ArcGISLayerInfo[] getLayers() {
    return this.layers;
  }

  public MapServiceInfo getMapServiceInfo() {
    // Null before initLayer stores the description, or when a non-map service info was set.
    return (this.serviceInfo instanceof MapServiceInfo) ? (MapServiceInfo)this.serviceInfo : null;
  }

  @Override
  @Deprecated
  public ArcGISPopupInfo getPopupInfo(int layerId) {
    ArcGISPopupInfo popupInfo = super.getPopupInfo(layerId);
    if ((popupInfo != null) && (popupInfo.layerServiceInfo == null)) {
      try {
        popupInfo.fetchLayerInfo(popupInfo.layerUrl, credentials);
      }
      catch (Exception e) {
        Log.e("ArcGIS", "url =" + getUrl(), e);
      }
    }

    return popupInfo;
  }

  /**
   * When the inherited lookup has no URL, a URL is built only for a layer with no sublayers, for
   * example the service URL plus "/3" for layer 3. Group layers, unknown ids and an uninitialized
   * layer give null.
   */
  @Override
  public final String getQueryUrl(int layerId) {
    String ret = null;
    ret = super.getQueryUrl(layerId);
    if (ret == null) {
      MapServiceInfo mapServiceInfo = getMapServiceInfo();
      if (mapServiceInfo == null) {
        ret = null;
      }
      else {
        LayerServiceInfo[] li = mapServiceInfo.getMapServiceLayerInfos();
        if (li != null) {
          for (LayerServiceInfo info : li) {
            if (info.getId() == layerId) {
              if ((info.getSubLayerIds() == null) || ((info.getSubLayerIds() != null) && (info.getSubLayerIds().size() == 0))) {
                return getUrl() + "/" + layerId;
              }
            }
          }
        }
      }
    }
    return ret;
  }

  @Override
  public TimeExtent getTimeExtent()  {
    // Null until initialization finds time info on the service.
    return isTimeAware() ? timeInfo.getTimeExtent() : null;
  }

  @Override
  public TimeInfo getTimeInfo() {
    return this.timeInfo;
  }

  @Override
  public TimeExtent getTimeInterval()  {
    return this.timeInterval;
  }

  public Map<Integer, TimeOptions> getTimeOptions() {
    return this.timeOptions;
  }

  @Override
  protected void initLayer()
  {
    // The native handle is created once; a repeated call reuses it.
    if (nativeHandle == 0)
      nativeHandle = create();

    // If no handle can be created, the status becomes -1000 and the service request is skipped.
    if (nativeHandle == 0) {
      changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
      Log.e("ArcGIS", "initialize fail : " + OnStatusChangedListener.STATUS.fromInt(-1000));
    }
    else
      try
      {
        MapServiceInfo mapServiceInfo = null;
        // A service info set before initialization is reused. Otherwise the description is fetched
        // with the stored credentials, blocking this thread.
        if (this.serviceInfo != null)
        {
          mapServiceInfo = (MapServiceInfo)this.serviceInfo;
        }
        else {
          MapServiceInfoTask mapServiceInfoTask = new MapServiceInfoTask(getUrl(), credentials);
          mapServiceInfo = mapServiceInfoTask.fetchMapServiceInfo();

        }

        if (this.serviceInfo == null) {
          this.serviceInfo = mapServiceInfo;
        }
        if (mapServiceInfo == null) {
          throw new Exception("layer initialization failed due to invalid URL or credential");
        }
        // A name already set by the caller is kept.
        if ((getName() == null) || (getName().length() < 1)) {
          setName(mapServiceInfo.getMapName());
        }

        this.capabilities = mapServiceInfo.getCapabilities();
        setFullExtent(mapServiceInfo.getFullExtent());

        setDefaultSpatialReference(mapServiceInfo.getSpatialReference());
        // Must come before createDynamicLayerInfos below, which reads allLayers when no explicit
        // ids were given.
        setLayerInfos(mapServiceInfo.getMapServiceLayerInfos());
        this.dynamicLayersSupported = mapServiceInfo.isDynamicLayersSupported();
        // Dynamic layer infos the caller set before initialization are kept; only an empty list is
        // filled.
        if ((this.dynamicLayersSupported) && (this.dynamicLayerInfos.isEmpty())) {
          this.dynamicLayerInfos.addAll(createDynamicLayerInfos());
        }

        initializeMinMaxScale(mapServiceInfo.getMinScale(), mapServiceInfo.getMaxScale());
        // A preset initial extent is treated as WGS84 (wkid 4326) and projected into the service's
        // spatial reference; otherwise the service's own initial extent is used.
        if (getInitialExtent() == null)
          setInitialExtent(mapServiceInfo.getInitialExtent());
        else {
          setInitialExtent((Envelope)GeometryEngine.project(getInitialExtent(), SpatialReference.create(4326), getDefaultSpatialReference()));
        }

        this.timeInfo = mapServiceInfo.getTimeInfo();
        // Base initialization runs last, after all service state is in place.
        super.initLayer();
      } catch (Exception e) {
        Log.e("ArcGIS", "url =" + getUrl(), e);
        // Security failures report their own code as the status. All other failures, including a
        // null service description, report -1002.
        if ((e instanceof EsriSecurityException))
          changeStatus(OnStatusChangedListener.STATUS.fromInt(((EsriSecurityException)e).getCode()));
        else
          changeStatus(OnStatusChangedListener.STATUS.fromInt(-1002));
      }
  }

  public boolean isDynamicLayersSupported() {
    // False before initialization, even if the service supports dynamic layers.
    return isInitialized() ? this.dynamicLayersSupported : false;
  }

  @Override
  public boolean isTimeAware()
  {
    return (isInitialized()) && (this.timeInfo != null);
  }

  /**
   * Fetches legends only once, and only when the legend is shown. A failed fetch leaves
   * legendLoaded false, so the next call tries again.
   */
  public boolean retrieveLegendInfo() {
    if ((!this.legendLoaded) && (isShowLegend())) {
      this.legendLoaded = fetchLegendInfo((MapServiceInfo)this.serviceInfo, this.allLayers, getCredentials());
    }
    return this.legendLoaded;
  }

  /**
   * Merges the given entries into the existing map, replacing equal ids; null or empty clears all
   * overrides.
   */
  public void setDrawingOptions(Map<Integer, DrawingInfo> drawingInfos) {
    if ((drawingInfos != null) && (drawingInfos.isEmpty() == false)) {
      this.drawingOptions.putAll(drawingInfos);
    }
    else {
      this.drawingOptions.clear();
    }
  }

  /**
   * Keeps the caller's list itself rather than a copy. Null or empty clears the current list
   * instead, unless the field is already null.
   */
  public void setDynamicLayerInfos(List<DynamicLayerInfo> dynamicLayerInfos1) {
    if (((dynamicLayerInfos1 != null) && (!dynamicLayerInfos1.isEmpty())) || (this.dynamicLayerInfos == null))
      this.dynamicLayerInfos = dynamicLayerInfos1;
    else
      this.dynamicLayerInfos.clear();
  }

  /**
   * Replaces the map reference; null sends no definitions with the export.
   */
  public void setLayerDefinitions(Map<Integer, String> layerDef) {
    this.layerDefinitions = layerDef;
  }

  @Override
  public void setTimeInterval(TimeExtent timeInterval1){
    this.timeInterval = timeInterval1;
    // Redraws so the next export carries the new interval.
    refresh();
  }

  public void setTimeOptions(Map<Integer, TimeOptions> timeOptions1) {
    // Same merge-or-clear rule as setDrawingOptions.
    if ((timeOptions1 != null) && (!timeOptions1.isEmpty())) {
      this.timeOptions.putAll(timeOptions1);
    }
    else
      this.timeOptions.clear();
  }

  // Gives the popup callables access to the inherited popup lookup.
  private ArcGISPopupInfo superGetPopupInfo(int layerId) {
    return super.getPopupInfo(layerId);
  }

}
