package com.esri.android.map.ags;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.ags.LOD;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.ags.MapServiceCapabilities;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.ResponseListener;
import com.esri.core.internal.tasks.ags.MapServiceInfoTask;
import com.esri.core.internal.tasks.ags.TileInput;
import com.esri.core.internal.tasks.ags.TileTask;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Field;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Uses map service information from a remote ArcGIS map service resource to
 * access map images as tiles.
 * 
 */
public class ArcGISTiledMapServiceLayer extends TiledServiceLayer {

    private ArcGISLayerInfo[] layers = null;
    private ArcGISLayerInfo[] allLayers = null;
    private MapServiceCapabilities capabilities = null;
    private boolean legendRetrieved;

    /**
     * Set by the level -1 probe in retrieveNoDataTileETag. While it is null, etagListener matches
     * no tile response against it.
     */
    String noDataTileETag = "";

    private boolean exportTiles = false;

    /**
     * Cache of layer service infos by layer id, filled by the popup and layer info tasks.
     * getLayerServiceInfo only reads it and never fetches.
     */
    Map<Integer, LayerServiceInfo> layerServiceInfos = new HashMap<Integer, LayerServiceInfo>();

    /**
     * Constructs a new instance of the ArcGISTiledMapServiceLayer class with
     * the specified URL to a tiled map service.
     * 
     * @param url
     *            URL to a tiled map service.
     */
    public ArcGISTiledMapServiceLayer(String url) {
        this(url, null);
    }

    /**
     * Constructs a new instance of the ArcGISTiledMapServiceLayer class with
     * the specified URL to a tiled map service.
     * 
     * @param url
     *            URL to a tiled map service.
     * @param credentials
     *            The username and password to access a secured service
     * 
     */
    public ArcGISTiledMapServiceLayer(String url, UserCredentials credentials) {
        this(url, credentials, true);
    }

    /**
     * Constructs a new instance of the ArcGISTiledMapServiceLayer class with
     * the specified URL to a tiled map service and initializes the layer on
     * the service executor if loadSync is true.
     * 
     * @param url
     *            URL to a tiled map service.
     * @param credentials
     *            The username and password to access a secured service
     * @param loadSync
     *            true to start the initialization of the layer, false to
     *            leave it uninitialized.
     * 
     */
    public ArcGISTiledMapServiceLayer(String url, UserCredentials credentials,
            boolean loadSync) {
        super(url);
        this.credentials = credentials;
        // When loadSync is true, initLayer runs on the service executor, so the constructor
        // returns before the layer is initialized. A rejected submission reports status -1000.
        if (loadSync) {

            // initialize the layer in a separate thread
            try {
                getServiceExecutor().submit(new TiledLayerInit(this));
            } catch (RejectedExecutionException e) {
                changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
            }

        }
    }

    /**
     * A null array sets layers to an empty array and leaves allLayers as it was. Otherwise
     * allLayers is the returned array and layers is copied from the list that buildLayerInfos
     * fills.
     */
    void initLayerInfos(LayerServiceInfo[] mapServiceInfos) {

        if (mapServiceInfos != null) {
            ArrayList<ArcGISLayerInfo> allLayersList = new ArrayList<ArcGISLayerInfo>();
            allLayers = ArcGISDynamicMapServiceLayer.buildLayerInfos(
                    mapServiceInfos, allLayersList, null, null);
            // create a temporary list of top level layers
            ArrayList<ArcGISLayerInfo> topLayers = allLayersList;

            // create array of top level layers
            layers = topLayers.toArray(new ArcGISLayerInfo[0]);
        } else {
            // set layers to an empty array. This implies there is no
            // mapServiceInfo
            layers = new ArcGISLayerInfo[0];
        }
    }

    /**
     * Returns the popup info of a layer or, if there is none, creates one
     * with a popup field info for every field of the layer.
     * 
     * @param layerID the id of the layer
     * @return the popup info of the layer
     */
    @Deprecated
    public ArcGISPopupInfo createPopupInfo(int layerID) {
    	
    	// Runs network requests on the calling thread, through getPopupInfo and fetchLayerInfo.
    	// Any failure is only logged, so the returned popup info may lack field infos.
    	ArcGISPopupInfo pInfo = getPopupInfo(layerID);
    	
    	if(pInfo == null) {
    		
	    	pInfo = new ArcGISPopupInfo(new PopupInfo());
	    	
			try {
				
				pInfo.fetchLayerInfo(getUrl() + "/" + String.valueOf(layerID), credentials);
				
				// Keyed by field name, in the order the service lists the fields. A repeated name
				// keeps the later field.
				LinkedHashMap<String, PopupFieldInfo> fieldInfos = new LinkedHashMap<String, PopupFieldInfo>();
				
				for(Field field : pInfo.layerServiceInfo.getFields()) {
					
					PopupFieldInfo pFieldInfo = new PopupFieldInfo();
					pFieldInfo.setFieldName(field.getName());
					pFieldInfo.setLabel(field.getAlias());
					
					fieldInfos.put(field.getName(), pFieldInfo);
					
				}
				
				pInfo.setFieldInfos(fieldInfos);
				
			} catch (Exception e) {

				Log.e("ArcGIS", "url =" + getUrl(), e);

			}
			
    	}
    	
		return pInfo;
	}
    
    /**Creates a popup info for a layer based on its layer id. If the layer has no popup info yet,
     * a new one is created with a popup field info for every field of the layer.
     *
     *@param layerID the id of the layer to create a popup info for.
     *@param callback the CallbackListener will be notified when the popup info is available
     *
     *@return a Future of the popup info.
     */
    public Future<ArcGISPopupInfo> createPopupInfo(final int layerID, CallbackListener<ArcGISPopupInfo> callback) {
        // Runs on the shared request pool. The listener gets onCallback once, after onError when
        // the task fails.
        return TaskExecutors.requestPool.submit(new TiledPopupInfoCreator(this, layerID, callback));
    }
    
    /**Fetches a popup info for a given layer id.This method will fetch the layer info online if layer id is valid
     * 
     * @param layerID the id of the layer as before all the layer details are loaded for the layer id to be valid
     * @param callback the CallbackListener will be notified when the popup info is available
     * @return the a Future that calls the callback
     */
    public Future<ArcGISPopupInfo> fetchPopupInfo(final int layerID, CallbackListener<ArcGISPopupInfo> callback) {
        return TaskExecutors.requestPool.submit(new TiledPopupInfoFetcher(this, layerID, callback));
	}

    /**Fetches LayerServiceInfo for a given layer id. This method will fetch from the server online if for a valid layer id
     * 
     * @param layerID the id of the layer as before all the layer details are loaded for the layer id to be valid
     * @param callback the CallbackListener will be notified when the LayerServiceInfo is available
     * @return a Future of the LayerServiceInfo for the given layer id
     */
    public Future<LayerServiceInfo> fetchLayerServiceInfo(final int layerID, CallbackListener<LayerServiceInfo> callback) {
        return TaskExecutors.requestPool.submit(new TiledLayerInfoFetcher(this, layerID, callback));
    }

    public ArcGISLayerInfo[] getAllLayers() {
        return allLayers;
    }

    /**
     * Returns the capabilities of a map service.
     * 
     * @return The capabilities of the map service, or null if the layer is
     *         not initialized.
     * 
     */
    public MapServiceCapabilities getCapabilities() {
        return capabilities;
    }
    
    /**
     * Returns LayerServiceInfo for the given layer id or return null if there is no such layer id
     * 
     * @param layerId the id of the layer
     * @return the LayerServiceInfo for the given layer id. return null if no LayerServiceInfo has been fetched for the layer id
     */
    public LayerServiceInfo getLayerServiceInfo(int layerId){
    	
    	LayerServiceInfo lInfo = null;
    	
    	if(layerServiceInfos == null) return  null;
    	
    	// Returns null until a fetch task has stored an info for this id.
    	lInfo = layerServiceInfos.get(layerId);
    	
		return lInfo;
    	
    }

    public ArcGISLayerInfo[] getLayers() {
        return layers;
    }

    public MapServiceInfo getMapServiceInfo() {
        return (serviceInfo instanceof MapServiceInfo) ? (MapServiceInfo) serviceInfo
                : null;
    }

	@Override
	@Deprecated
	public ArcGISPopupInfo getPopupInfo(final int layerID) {
		// Fetches the layer info on the calling thread, only when the popup info has none. A
		// failed fetch is logged and the popup info is returned without it.
		ArcGISPopupInfo pInfo = super.getPopupInfo(layerID);
		
		if(pInfo != null && pInfo.layerServiceInfo == null) {
			
			try {
				
				pInfo.fetchLayerInfo(pInfo.layerUrl, credentials);
				
			} catch (Exception e) {
				
				Log.e("ArcGIS", "url =" + getUrl(), e);
				
			}
			
		}
		
        return pInfo;
	}

	@Override
	public final String getQueryUrl(int layerId) {
		String url = super.getQueryUrl(layerId);
		
		// Fallback when the superclass has no query URL. Only a layer with no sublayers gets one,
		// e.g. id 3 under a service URL ending in /MapServer yields /MapServer/3. Group layers and
		// unknown ids return null.
		if(url == null){
			
			MapServiceInfo mapServiceInfo = this.getMapServiceInfo();
	    	
	    	if(mapServiceInfo == null){
	    		url = null;
	    	} else{
	    		LayerServiceInfo[] layersServiceInfos = mapServiceInfo.getMapServiceLayerInfos();
		    	
		    	if(layersServiceInfos != null){
		    		
			    	for(LayerServiceInfo layerInfo : layersServiceInfos){
	
			    		if(layerInfo.getId() == layerId && (layerInfo.getSubLayerIds() == null || (layerInfo.getSubLayerIds() != null && layerInfo.getSubLayerIds().size() == 0))){//check if it is a feature layer or not
			    			return this.getUrl() + "/" + layerId;
			    		}
			    		
			    	}
		    	}
	    		
	    	}
			
		}
		
		return url;
	}

    @Override
    protected byte[] getTile(int level, int col, int row) {
        TileInput tileInput = new TileInput(level, col, row);
        // Each tile uses a new task that shares etagListener, so every tile response is checked
        // against noDataTileETag.
        TileTask task = new TileTask(tileInput, getUrl(), credentials);
        byte[] tileData = null;
        task.setResponseListener(etagListener);
        tileData = task.fetchTile();
        return tileData;

    }

	@Override
	protected void initLayer() {
		
		// If there is no underlying native layer, create it now.
        if (getID() == 0) {
            nativeHandle = create();
        }
        // An ID of 0 means there is no native layer. If create() still gives none, the status is
        // set to -1000 and no service info is fetched.
        if (getID() == 0) {
            changeStatus(OnStatusChangedListener.STATUS
                    .fromInt(-1000));
        	Log.e("ArcGIS", "url =" + getUrl());
        } else {
            try {
                // check if service is available and collect service information
                MapServiceInfo mapServiceInfo = null;
                // Service info set before initialization is reused instead of fetched, and a
                // fetched one is stored only when none was set.
                if (serviceInfo != null)
                    mapServiceInfo = (MapServiceInfo) serviceInfo;
                else {
	                MapServiceInfoTask task = new MapServiceInfoTask(getUrl(),
	                        credentials);
	                mapServiceInfo = task.fetchMapServiceInfo();
                }

                if (serviceInfo == null)
                    serviceInfo = mapServiceInfo;

                if (mapServiceInfo == null) {
                    throw new Exception(
                            "layer initialization failed due to invalid URL or credential");
                }
                // A name set by the caller takes precedence over the service's map name.
                if (getName() == null || getName().length() < 1)
                {
                	setName(mapServiceInfo.getMapName()); //goes back and get the map name if it is not been set manually
                }

                capabilities = mapServiceInfo.getCapabilities();
                exportTiles = mapServiceInfo.isExportTilesAllowed();

                setFullExtent(mapServiceInfo.getFullExtent());
                setDefaultSpatialReference(mapServiceInfo.getSpatialReference());
                initializeMinMaxScale(mapServiceInfo.getMinScale(),
                        mapServiceInfo.getMaxScale());

                LayerServiceInfo[] layerServiceInfos = mapServiceInfo
                        .getMapServiceLayerInfos();
                initLayerInfos(layerServiceInfos);

                // get tiling scheme information which is now well defined
                com.esri.core.ags.TileInfo ti = mapServiceInfo.getTileInfo();
                // Scales and resolutions keep the LOD order, so index i of both arrays describes
                // the same level. Without tile info, no tiling scheme is set here.
                if (ti != null) {
                    // get the list of LODs
                    List<LOD> lods = ti.getLODs();
                    double[] resolutions = new double[lods.size()];
                    double[] scales = new double[lods.size()];
                    for (int i = 0; i < lods.size(); i++) {
                        scales[i] = lods.get(i).getScale();
                        resolutions[i] = lods.get(i).getResolution();
                    }
                    TiledServiceLayer.TileInfo tiling = new TiledServiceLayer.TileInfo(ti.getOrigin(), scales,
                            resolutions, lods.size(), ti.getDPI(), ti.getCols(),
                            ti.getRows());
                    setTileInfo(tiling);
                }
                Envelope initEnvelope = getInitialExtent();
                // A caller-set initial extent is taken as WGS84 (wkid 4326) and projected into the
                // default spatial reference, which must already be set above. An unset or empty
                // extent is replaced by the service's initial extent.
                if (initEnvelope == null || initEnvelope.isEmpty()) {
                    // reuse initial extent information from service
                    initEnvelope = mapServiceInfo.getInitialExtent();
                } else {
                    // re-project user defined initialEnvelope property
                    // from 4326 to the default spatial reference
                    initEnvelope = (Envelope) GeometryEngine.project(
                            getInitialExtent(),
                            SpatialReference.create(4326),
                            getDefaultSpatialReference());
                }
                setInitialExtent(initEnvelope);
				
            	// Runs only after the full extent, spatial reference, scales, tile info and
            	// initial extent have been set.
            	super.initLayer();
				
                // Its errors are caught inside, so a failed probe does not change the layer
                // status.
                retrieveNoDataTileETag();
				
			} catch (Exception e) {
				Log.e("ArcGIS", "url =" + getUrl(), e);
				
                // Security failures report the exception's own code, and all other failures map to
                // -1001.
                if (e instanceof EsriSecurityException) {
                    changeStatus(OnStatusChangedListener.STATUS
                            .fromInt(((EsriSecurityException) e).getCode()));
                } else {
                    changeStatus(OnStatusChangedListener.STATUS
                            .fromInt(-1001));
				}
            }
        }
	}

    /**
     * Query if ArcGIS Service Directory reports tile export to be allowed.
     * 
     * @return true if ArcGIS Service Directory reports tile export is allowed
     * 
     */
    public boolean isExportTilesAllowed() {
        return exportTiles;
    }

    /**
     * Shared by every getTile task. It compares each tile's ETag with noDataTileETag.
     */
    ResponseListener etagListener = new NoDataTileETagMatcher(this);

    /**
     * Fetch legend information and assign results to each layer
     * 
     * @return true if the legend information has been retrieved
     */
    public boolean retrieveLegendInfo() {
        // Only a successful retrieval is kept. A false result, including a hidden legend, is
        // retried on the next call.
        if (!legendRetrieved) {
            if(isShowLegend()) {
                legendRetrieved = ArcGISDynamicMapServiceLayer.fetchLegendInfo((MapServiceInfo) serviceInfo, allLayers, getCredentials());
            } else
                legendRetrieved = false;
        }
    
	    return legendRetrieved;
    }

	/**
	 * Learns the ETag of the server's no-data tile by requesting an invalid tile at level -1 with
	 * a listener that records the ETag. The same tile is then fetched again and decoded. If every
	 * pixel has zero alpha, the ETag is dropped. A failed first request leaves the ETag null, and
	 * a failed second step leaves it as it was.
	 */
	protected void retrieveNoDataTileETag() {

		ResponseListener etagListener = new NoDataTileETagRecorder(this);
	
		// request the tile at level -1 to get the ETag of the server's no-data tile
		final TileInput tileInput = new TileInput(-1, 0, 0);
		final TileTask task = new TileTask(tileInput, getUrl(), credentials);
		byte[] tileData = null;
		task.setResponseListener(etagListener);
		
		try {
			
			task.fetchTile(); // only the ETag of this response is needed
			
		} catch (EsriServiceException e) {
	
			// the server may answer the invalid tile request with an error
			
			// No Data Tile ETag couldn't be retrieved. There is no guarantee of nice tiles for the current map.
			noDataTileETag = null;
			
			Log.i("ArcGIS", "No data tile ETag couldn't be retrieved");
	
		} catch (Exception e) {
			
			// No Data Tile ETag couldn't be retrieved. There is no guarantee of nice tiles for the current map.
			noDataTileETag = null;
			
			Log.e("ArcGIS", "No data tile ETag couldn't be retrieved", e);
		}
		
		
		try {
			// check whether the tile is blank
			task.setResponseListener(null);
			tileData = task.fetchTile();
	
			Bitmap tileBitmap = BitmapFactory
					.decodeStream(new ByteArrayInputStream(tileData));
			
			boolean transparent = true;
			for(int row=0; row!=tileBitmap.getWidth(); row++)
			{
				for(int col=0; col!=tileBitmap.getHeight(); col++)
				{
					// Only the alpha byte is tested, and any non-zero alpha marks the tile as not
					// blank.
					if((tileBitmap.getPixel(row, col) & 0xFF000000) != 0x00000000)
					{
						transparent = false;
						break;
					}
				}
			}
			
			// The bitmap is needed only for this scan.
			tileBitmap.recycle();
			if(transparent)
				noDataTileETag = null;
			
		} catch (Exception e) {
			
			// This could be due to running out of memory for BitmapFactory.decodeStream() 
			// No Data Tile ETag couldn't be retrieved. There is no guarantee of nice tiles for the current map.
			Log.e("ArcGIS", "No data tile ETag couldn't be retrieved", e);
		}
		
	}

	/**
	 * Returns the popup info of TiledServiceLayer, bypassing the override of
	 * this class; used by the popup info tasks.
	 */
	ArcGISPopupInfo getBasePopupInfo(int layerID) {
		// Calls the superclass directly so that pool tasks skip the synchronous layer info fetch
		// in getPopupInfo.
		return super.getPopupInfo(layerID);
	}
    
}
