package com.esri.android.map.ags;

import android.util.Log;
import android.webkit.MimeTypeMap;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.PopupLayer;
import com.esri.core.ags.LayerServiceCapabilities;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.AuthContext;
import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.ags.AddAttachmentTask;
import com.esri.core.internal.tasks.ags.ApplyEditsInput;
import com.esri.core.internal.tasks.ags.ApplyEditsTask;
import com.esri.core.internal.tasks.ags.AttachmentInput;
import com.esri.core.internal.tasks.ags.AttachmentsQueryTask;
import com.esri.core.internal.tasks.ags.DeleteAttachmentsTask;
import com.esri.core.internal.tasks.ags.DynamicLayerParams;
import com.esri.core.internal.tasks.ags.LayerServiceInfoTask;
import com.esri.core.internal.tasks.ags.query.FeatureSetQueryTask;
import com.esri.core.internal.tasks.ags.query.ServiceQueryParams;
import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.internal.util.DateUtils;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.EditInfo;
import com.esri.core.map.EditInfo;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.FeatureUtil;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;
import com.esri.core.map.GraphicsUtil;
import com.esri.core.map.OwnershipBasedAccessControlForFeatures;
import com.esri.core.map.TimeAwareLayer;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.renderer.ClassBreaksRenderer;
import com.esri.core.renderer.Renderer;
import com.esri.core.renderer.SimpleRenderer;
import com.esri.core.renderer.UniqueValueRenderer;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.tasks.SpatialRelationship;
import com.esri.core.tasks.ags.query.Query;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import com.esri.core.internal.tasks.TaskListener;
/**
 * A layer that displays the features of a single layer of a map or feature
 * service, or of a feature collection. Features can be queried, selected and,
 * where the service supports it, edited, and attachments can be added,
 * queried, retrieved and deleted.
 */
public class ArcGISFeatureLayer extends GraphicsLayer implements PopupLayer,
		TimeAwareLayer {
	private static final String VERSION_10_0 = "10.0";
	static MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

	Timer refreshTimer;
	private TimeExtent timeInterval;
	volatile FeatureSet featureSet = null;
	// pending queries requests
	final transient ConcurrentLinkedQueue<WeakReference<Future<FeatureSet>>> pendingQueries = new ConcurrentLinkedQueue<>();
	LayerServiceInfo layerInfo = null;
	Envelope fullExtentCache = null;
	Envelope viewExtent = null;
	boolean lastQueryExceededTransferLimit = false;
	boolean requeryIfExceededTransferLimit = false;
	/**
	 * Kept at or below 1.0 by setConstraintFactor.
	 */
	double constraintFactor = 0.1d;
	final ArcGISFeatureLayer.Options options = new ArcGISFeatureLayer.Options();
	String definitionExpression = null;
	String defaultDefinitionExpression = null;
	volatile boolean autoRefreshOnExpiration = false;
	boolean table = false;
	boolean editingSupported = false;
	boolean allowGeometryUpdates = true;
	/**
	 * In seconds. Zero or less means no timed refresh.
	 */
	int expirationInterval = 0;
	volatile String objectIdFieldName = "";
	ArrayList<Integer> selectedObjectIds = new ArrayList<>(); // client cache of selected records
	ArrayList<Integer> persistedObjectIds = new ArrayList<>();// client list to keep the graphics persisted
	ArrayList<Integer> hiddenObjectIds = new ArrayList<>(); // client list to keep the graphics hidden
	EditFieldsInfo editFields = null;
	OwnershipBasedAccessControlForFeatures ownershipAccessControl = null;
	private boolean loadWithExtras = false;
	// 0: not initialized, 1: one of layer info or spatial reference ready, 2: initialized, -1: failed
	final AtomicInteger initState2 = new AtomicInteger(0);
	ExpiryRefresher updateStrategy = null;
	double bufferFactor = 3.0d;

	/* pre-defined configuration applied when the layer info is loaded. */
	private LayerServiceInfo predefinedServiceInfo = null;

	/**
	 * True only for layers built from a loaded feature set. Such layers have no url, and service
	 * operations throw.
	 */
	final boolean featureCollection;

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param mode
	 *            layer mode which determines the behavior of this layer.
	 */
	public ArcGISFeatureLayer(String url, ArcGISFeatureLayer.MODE mode) {
		this(url, null, mode, true);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param mode
	 *            layer mode which determines the behavior of this layer.
	 * @param credentials
	 *            user credentials to access a secured service
	 */
	public ArcGISFeatureLayer(String url, ArcGISFeatureLayer.MODE mode, UserCredentials credentials) {

		// Initialize as a Graphics layer
		super(false);
		featureCollection = false;

		// set service url
		setUrl(url);

		options.mode = mode;

		renderingMode = GraphicsLayer.RenderingMode.STATIC;

		setCredentials(credentials);

		// initialize layer
		startInitialization(true);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param options
	 *            feature layer options
	 */
	public ArcGISFeatureLayer(String url, ArcGISFeatureLayer.Options options) {
		// Initialize as a Graphics layer
		super(false);
		featureCollection = false;

		// set service url
		setUrl(url);

		renderingMode = GraphicsLayer.RenderingMode.STATIC;

		if (options != null) {
			this.options.maxAllowableOffset = options.maxAllowableOffset;
			this.options.mode = options.mode;
			setOutFields(options.outFields);
		}

		startInitialization(true);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param options
	 *            feature layer options
	 * @param credentials
	 *            user credentials to access a secured service
	 */
	public ArcGISFeatureLayer(String url, ArcGISFeatureLayer.Options options,
			UserCredentials credentials) {
		this(url, options, credentials, false);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param options
	 *            feature layer options
	 * @param credentials
	 *            user credentials to access a secured service
	 * @param loadWithExtras
	 *            request advanced symbols with the layer info
	 */
	public ArcGISFeatureLayer(String url, ArcGISFeatureLayer.Options options,
			UserCredentials credentials, boolean loadWithExtras) {
		this(url, options, credentials, loadWithExtras,
				GraphicsLayer.RenderingMode.STATIC);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param options
	 *            feature layer options
	 * @param credentials
	 *            user credentials to access a secured service
	 * @param loadWithExtras
	 *            request advanced symbols with the layer info
	 * @param renderingMode
	 *            the rendering mode for the layer
	 */
	public ArcGISFeatureLayer(String url, ArcGISFeatureLayer.Options options, UserCredentials credentials,
			boolean loadWithExtras, GraphicsLayer.RenderingMode renderingMode) {
		// Initialize as a Graphics layer
		super(false);
		this.loadWithExtras = loadWithExtras;

		featureCollection = false;

		// set rendering mode
		this.renderingMode = renderingMode;

		// set service url
		setUrl(url);

		if (options != null) {
			this.options.maxAllowableOffset = options.maxAllowableOffset;
			this.options.mode = options.mode;

			setOutFields(options.outFields);
		}

		setCredentials(credentials);
		// initialize layer
		startInitialization(true);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer from a loaded feature
	 * collection.
	 *
	 * @param layerInfo
	 *            The JSON definition of the layer.
	 * @param featureSet
	 *            A feature set that is used to display the layer.
	 * @param options
	 *            feature layer options
	 */
	public ArcGISFeatureLayer(String layerInfo, FeatureSet featureSet, ArcGISFeatureLayer.Options options) {
		this(layerInfo, null, featureSet, options, true);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param layerInfoJson
	 *            The metadata of the layer (layer description). This
	 *            parameter is optional
	 * @param mode
	 *            layer mode which determines the behavior of this layer.
	 */
	public ArcGISFeatureLayer(String url, String layerInfoJson,
			ArcGISFeatureLayer.MODE mode) {
		this(url, layerInfoJson, mode, true);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param layerInfoJson
	 *            The metadata of the layer (layer description). This
	 *            parameter is optional
	 * @param mode
	 *            layer mode which determines the behavior of this layer.
	 * @param initialize
	 *            set to <code>false</code> if you don't want to initialize the layer.
	 */
	public ArcGISFeatureLayer(String url, String layerInfoJson,
			ArcGISFeatureLayer.MODE mode, boolean initialize) {
		this(url, layerInfoJson, mode, initialize, null, false);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param layerInfoJson
	 *            The metadata of the layer (layer description). This
	 *            parameter is optional
	 * @param mode
	 *            layer mode which determines the behavior of this layer.
	 * @param initialize
	 *            set to <code>false</code> if you don't want to initialize the layer.
	 * @param credentials
	 *            user credentials to access a secured service
	 */
	public ArcGISFeatureLayer(String url, String layerInfoJson,
			ArcGISFeatureLayer.MODE mode, boolean initialize, UserCredentials credentials) {
		this(url, layerInfoJson, mode, initialize, credentials, false);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param layerInfoJson
	 *            The metadata of the layer (layer description). This
	 *            parameter is optional
	 * @param mode
	 *            layer mode which determines the behavior of this layer.
	 * @param initialize
	 *            set to <code>false</code> if you don't want to initialize the layer.
	 * @param credentials
	 *            user credentials to access a secured service
	 * @param loadWithExtras
	 *            request advanced symbols with the layer info
	 */
	public ArcGISFeatureLayer(String url, String layerInfoJson,
			ArcGISFeatureLayer.MODE mode, boolean initialize, UserCredentials credentials, boolean loadWithExtras) {
		this(url, layerInfoJson, mode, initialize, credentials, loadWithExtras,
				GraphicsLayer.RenderingMode.STATIC);
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer that retrieves and displays
	 * features of a layer in the specified rest endpoint.
	 *
	 * @param url
	 *            url of this layer
	 * @param layerInfoJson
	 *            The metadata of the layer (layer description). This
	 *            parameter is optional
	 * @param mode
	 *            layer mode which determines the behavior of this layer.
	 * @param initialize
	 *            set to <code>false</code> if you don't want to initialize the layer.
	 * @param credentials
	 *            user credentials to access a secured service
	 * @param loadWithExtras
	 *            request advanced symbols with the layer info
	 * @param renderingMode
	 *            the rendering mode for the layer
	 */
	public ArcGISFeatureLayer(String url, String layerInfoJson,
			ArcGISFeatureLayer.MODE mode, boolean initialize, UserCredentials credentials,
			boolean loadWithExtras, GraphicsLayer.RenderingMode renderingMode) {
		super(false);
		featureCollection = false;
		this.loadWithExtras = loadWithExtras;
		setUrl(url);
		options.mode = mode;
		this.renderingMode = renderingMode;
		this.credentials = credentials;
		try {

			// Parsed here but only applied in initLayer, on top of the service's own layer info.
			if (layerInfoJson != null) {
				predefinedServiceInfo = LayerServiceInfo
						.fromJson(GeometryJsonUtils.createParser(layerInfoJson));
			}

			startInitialization(initialize);
		} catch (Exception e) {
			initState2.set(-1);
			Log.e("ArcGIS", "Failed to initialize the ArcGISFeatureLayer.", e);
			if (e instanceof EsriSecurityException) {
				EsriSecurityException se = (EsriSecurityException) e;
				changeStatus(OnStatusChangedListener.STATUS.fromInt(se.getCode()));
			} else {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
			}
		}
	}

	/**
	 * Creates an instance of ArcGISFeatureLayer from a loaded feature
	 * collection.
	 *
	 * @param serviceInfoJson
	 *            The metadata of the service (service description). This
	 *            parameter is optional.
	 * @param layerInfoJson
	 *            The metadata of the layer (layer description), merged into
	 *            the service metadata. This parameter is optional
	 * @param featureSet
	 *            The feature set for this layer.
	 * @param options
	 *            Options to set feature layer.
	 * @param initialize
	 *            set to <code>false</code> if you don't want to initialize the layer.
	 */
	public ArcGISFeatureLayer(String serviceInfoJson, String layerInfoJson,
			FeatureSet featureSet, ArcGISFeatureLayer.Options options, boolean initialize) {
		super(false);
		// Only this constructor sets featureCollection. That makes every service-backed operation
		// throw UnsupportedOperationException.
		featureCollection = true;
		renderingMode = GraphicsLayer.RenderingMode.STATIC;
		// Kept until initLayer copies its graphics into the layer, then cleared.
		this.featureSet = featureSet;

		if (options != null) {
			this.options.maxAllowableOffset = options.maxAllowableOffset;
			this.options.mode = options.mode;

			setOutFields(options.outFields);
		}
		try {
			if (serviceInfoJson != null) {
				layerInfo = LayerServiceInfo.fromJson(GeometryJsonUtils
						.createParser(serviceInfoJson));
			}
			// merging service info and layer info.
			if (layerInfoJson != null) {
				// Layer JSON is parsed on top of the service info. Either one may be null; with
				// neither, layerInfo stays null and initLayer fails.
				layerInfo = LayerServiceInfo.fromJson(GeometryJsonUtils
						.createParser(layerInfoJson), layerInfo);
			}
			startInitialization(initialize);
		} catch (Exception e) {
			initState2.set(-1);
			Log.e("ArcGIS", "Failed to initialize the ArcGISFeatureLayer.", e);
			if (e instanceof EsriSecurityException) {
				EsriSecurityException se = (EsriSecurityException) e;
				changeStatus(OnStatusChangedListener.STATUS.fromInt(se.getCode()));
			} else {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
			}
		}
	}

	private long getLongAttribute(Graphic graphic, String name) {
		// Returns -1 when the attribute is missing or not an Integer or Long. getGraphicObjectIds
		// passes that -1 on for such graphics.
		long val = -1;
		Object attr = graphic.getAttributeValue(name);

		if (attr instanceof Integer) {
			val = (Integer) attr;
		} else if (attr instanceof Long) {
			val = (Long) attr;
		}

		return val;
	}

	/**
	 * Replaces the renderer's field names with the matching field names of the
	 * layer, ignoring case.
	 */
	private static final void normalizeRendererFields(Renderer renderer, Field[] fields) {
		if (renderer != null && fields != null) {
			if (renderer instanceof UniqueValueRenderer) {
				UniqueValueRenderer uniqueValueRenderer = (UniqueValueRenderer) renderer;
				// A layer field fills at most one renderer field, because of the else-if chain.
				// For example, a renderer field "pop" becomes "POP" when the layer defines "POP".
				for (Field field : fields) {
					if (field != null) {
						String name = field.getName();
						if (name.equalsIgnoreCase(uniqueValueRenderer.getField1())) {
							uniqueValueRenderer.setField1(name);
						} else if (name.equalsIgnoreCase(uniqueValueRenderer.getField2())) {
							uniqueValueRenderer.setField2(name);
						} else if (name.equalsIgnoreCase(uniqueValueRenderer.getField3())) {
							uniqueValueRenderer.setField3(name);
						}
					}
				}
			} else if (renderer instanceof ClassBreaksRenderer) {
				ClassBreaksRenderer classBreaksRenderer = (ClassBreaksRenderer) renderer;
				for (Field field : fields) {
					if (field != null) {
						String name = field.getName();
						if (name.equalsIgnoreCase(classBreaksRenderer.getField())) {
							classBreaksRenderer.setField(name);
						}
					}
				}
			}
		}
	}

	// an empty creator value matches any user
	private boolean isCreatorMatch(String activeUser, String createdBy) {
		// A null creator never matches. An empty creator matches any user, including an anonymous
		// one.
		boolean canUpdate = createdBy != null
				&& (createdBy.length() == 0
				|| (createdBy == null || createdBy.equals(activeUser)));
		return canUpdate;
	}

	private long[] toLongArray(int[] oids) {
		// Returns null, not an empty array, for a null or empty input.
		long[] oid = null;
		if (oids != null && oids.length > 0) {
			oid = new long[oids.length];
			for (int i = 0; i < oids.length; i++)
				oid[i] = oids[i];
		}
		return oid;
	}

	boolean canQueryLocally(Query query) {
		boolean local = false;
		if (nativeHandle != 0L) {
			// A feature collection has no service behind it, so it is always queried locally once
			// the native layer exists.
			if (featureCollection) {
				local = true;
			} else if (query != null && query.getTimeExtent() == null) {
				boolean hasWhere = query.getWhere() != null
						&& query.getWhere().length() > 0;

				boolean allFields = options.outFields == null
						|| (options.outFields.length == 1 && "*"
								.equals(options.outFields[0]));

				boolean differentOutSR = query.getOutSpatialReference() != null
						&& query.getInSpatialReference() != null
						&& !query.getOutSpatialReference().equals(query.getInSpatialReference());

				boolean differentSR = (query.getInSpatialReference() != null
						&& !GeometryJsonUtils.spatialReferencesEqual(query
								.getInSpatialReference(), getSpatialReference()))
						|| differentOutSR;

				// Local answers are only possible when the query uses the layer's spatial
				// reference, asks for all fields and has no where clause. Otherwise the native
				// cache could return different rows or shapes than the service.
				if (!differentSR && allFields && !hasWhere) {
					switch (options.mode) {
					// all Snapshot features are queried locally.
					case SNAPSHOT:
						// Local answers are only used after the first refresh has filled the
						// cache.
						if (isInitialized() && updateStrategy.refreshed.get()) {
							local = true;
						}
						break;
					// For ONDEMAND, if the relationship is intersection and the
					// geometry is equal to or contained in the loaded extent.
					case ONDEMAND:
						if (isInitialized() && updateStrategy.refreshed.get()
								&& !hasWhere
								&& SpatialRelationship.INTERSECTS == query
										.getSpatialRelationship()
								&& query.getGeometry() != null
								&& query.getGeometry() instanceof Envelope) {

							Envelope givenEnv = (Envelope) query.getGeometry();
							Envelope ext = getExtentEnvelope();

							// The query envelope must lie entirely inside the loaded extent. For
							// example, with a loaded extent of 0..100 on both axes, a query of
							// 10..20 is answered locally. A query of 90..110 goes to the service.
							if (ext != null && !ext.isEmpty()
									&& ext.getXMax() >= givenEnv.getXMax()
									&& ext.getYMax() >= givenEnv.getYMax()
									&& ext.getXMin() <= givenEnv.getXMin()
									&& ext.getYMin() <= givenEnv.getYMin()) {
								local = true;
							}
						}
						break;
					default:
						break;
					}
				}
			}
		}
		return local;
	}

	private ServiceQueryParams buildQueryParams(Query query) {
		ServiceQueryParams qParams = new ServiceQueryParams();
		qParams.setWhere(query.getWhere());
		qParams.setText(query.getText());
		qParams.setGeometry(query.getGeometry());
		qParams.setSpatialRelationship(query.getSpatialRelationship());
		qParams.setInSpatialReference(query.getInSpatialReference());
		qParams.setOutSpatialReference(query.getOutSpatialReference());
		qParams.setReturnGeometry(query.isReturnGeometry());

		qParams.setOutFields(query.getOutFields());
		qParams.setObjectIds(query.getObjectIdsInLong());
		qParams.setReturnIdsOnly(query.isReturnIdsOnly());
		qParams.setMaxAllowableOffset(query.getMaxAllowableOffset());
		// Time extents are only sent for time-aware layers.
		if (isTimeAware()) {
			qParams.setTimeExtent(query.getTimeExtent());
		}
		return qParams;
	}

	/**
	 * Used to initialize the layer.
	 *
	 * @param initialize
	 *            flag to initialize layer.
	 */
	private void startInitialization(final boolean initialize) {
		// Init core
		if (nativeHandle == 0) {
			// The native layer is created once. Without it nothing can be drawn, so the layer
			// reports a failure status instead of loading.
			nativeHandle = create();
		}
		if (nativeHandle != 0) {// Init layer information
			if (initialize) {
				try {

					// Layer info is loaded off the calling thread. If the executor was shut down
					// by recycle, the request is dropped.
					getServiceExecutor().submit(new Runnable() {
								@Override
								public void run() {
									initLayer();
								}
							});
				} catch (RejectedExecutionException ex) {
					// In case that layer has been recycled, reject will be
					// thrown since the executor
					// has been shut down on recycle
					changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
				}
			}
		} else {

			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
		}
	}

	private void applyDefaultTemplates() {
		Renderer renderer =
				getRenderer();

		// Default templates are only derived from the renderer when the service defines neither
		// templates nor subtypes.
		if (layerInfo != null && renderer != null
				&& (layerInfo.getTemplates() == null || layerInfo.getTemplates().isEmpty())
				&& (layerInfo.getSubTypes() == null || layerInfo.getSubTypes().length <= 0)) {
			if (renderer instanceof SimpleRenderer) {
				// Add default template, when there is symbol renderer.
				FeatureTemplate defaultTemplate = new FeatureTemplate(
						((SimpleRenderer) renderer).getLabel() == null ? ""
								: ((SimpleRenderer) renderer).getLabel(),
						((SimpleRenderer) renderer).getDescription() == null ? ""
								: ((SimpleRenderer) renderer).getDescription(),
						new HashMap<String, Object>(),
						GeometryJsonUtils.toDrawingTool(layerInfo.getGeometryType()));
				layerInfo.setTemplates(Arrays
						.asList(new FeatureTemplate[] { defaultTemplate }));
			} else if (renderer instanceof UniqueValueRenderer) {
				// Add template based on unique value renderer
				FeatureType[] types = ((UniqueValueRenderer) renderer).toTypes(
						layerInfo.getFields(), layerInfo.getGeometryType());
				if( types!=null)
					layerInfo.setSubTypes(types);
			} else if (renderer instanceof ClassBreaksRenderer) {
				// Add template based on class break renderer
				List<FeatureTemplate> templates = ((ClassBreaksRenderer) renderer)
						.toTemplates(layerInfo.getGeometryType());
				if (templates!=null)
					layerInfo.setTemplates(templates);
			}
		}
	}

	/**
	 * Adds the graphic as a selected graphic in the native layer.
	 *
	 * @return the graphic id, or -1
	 */
	int addSelectedGraphic(Graphic g) {
		// Returns -1 when the native layer is gone or the graphic is null.
		int graphicID = -1;
		if (nativeHandle != 0 && g != null) {
			Geometry geom = g.getGeometry();
			byte[] wkbArr = (geom == null) ? null : GeometryEngine
					.geometryToEsriShape(geom);

			String attrJson = GeometryJsonUtils.toTypedJson(g.getAttributes());

			graphicID = nativeAddSelectedGraphic(nativeHandle, wkbArr, attrJson);
		}

		return graphicID;
	}

	/**
	 * Applies the layer's definition expression, out fields, spatial
	 * reference, time interval and generalization to the query.
	 *
	 * @param query
	 *            A query to be applied defaults to
	 * @return updated query
	 */
	Query applyLayerQueryDefaults(Query query) {
		// expression
		StringBuilder sb = new StringBuilder();
		// Counts the clauses combined into the where string, so " AND " is only added between two
		// of them. For example, definition expression "STATE='CA'" plus where "POP>1000" becomes
		// "STATE='CA' AND POP>1000". With only one of them, that one is used as is.
		int numberOfFilters = 0;

		if (definitionExpression != null
				&& definitionExpression.trim().length() > 0) {
			sb.append(definitionExpression);
			numberOfFilters++;
		}

		if (query.getWhere() != null && query.getWhere().trim().length() > 0) {
			if (numberOfFilters > 0) {
				sb.append(" AND ");
			}
			sb.append(query.getWhere());
			numberOfFilters++;
		}

		// modify the query where definition if the defs is not empty or where
		// definition is not empty
		if (numberOfFilters > 0) {
			query.setWhere(sb.toString());
		}

		// out fields overrides default (*)
		if (options.outFields != null && options.outFields.length > 0) {
			query.setOutFields(options.outFields);
		} else if (query.getOutFields() == null) {
			query.setOutFields(new String[] { "*" });
		}

		if (getSpatialReference() != null) {
			query.setOutSpatialReference(getSpatialReference());
		}

		// Apply time extent
		if (isTimeAware() && timeInterval != null) {
			query.setTimeExtent(timeInterval);
		}

		// generalize geometry when the layer is not editable.
		if (!editingSupported && options.maxAllowableOffset > 0) {
			query.setMaxAllowableOffset(options.maxAllowableOffset);
		}

		return query;
	}

	void notifyObjectIds(CallbackListener<int[]> callback, FeatureSet fs) {

		int[] ret = null;
		if (fs != null) {
			Integer[] tmp = fs.getObjectIds();
			if (tmp != null && tmp.length > 0) {
				ret = new int[tmp.length];
				int curr = 0;
				for (int i : tmp) {
					ret[curr++] = i;
				}
			}
		}
		callback.onCallback(ret);
	}

	/**
	 * Synchronizes local cache with the query features.
	 *
	 * @param newFS
	 */
	void syncGraphics(FeatureSet newFS) {
		// get all graphics as graphicsMap
		Map<Integer, Integer> oldMap = getGraphicIdsByOid();
		if (newFS == null || newFS.getGraphics() == null
				|| newFS.getGraphics().length <= 0) {
			// no features returned: remove the graphics that are neither
			// selected nor persisted
			ArrayList<Integer> removedIds = new ArrayList<>();

			// Negative OIDs are skipped, so graphics without a service-assigned id survive an
			// empty result.
			for (Integer oid : oldMap.keySet()) {
				// checked ObjectID
				if (oid < 0) {
					continue;
				}

				// keep selected graphics
				if (selectedObjectIds.contains(oid)) {
					continue;
				}

				// keep persisted graphics
				if (persistedObjectIds.contains(oid)) {
					continue;
				}

				removedIds.add(oldMap.get(oid));
			}

			if (removedIds.isEmpty() == false) {
				this.removeGraphics(ArrayUtils.toIntArray(removedIds));
			}

			return;
		}


		Map<Integer, Graphic> newMap = FeatureUtil.getGraphicMap(newFS,
				newFS.getObjectIdFieldName() == null ? objectIdFieldName : newFS
						.getObjectIdFieldName());

		List<Integer> removeGraphicIds = new ArrayList<>();
		List<Integer> updateGraphicIds = new ArrayList<>();
		List<Graphic> updateGraphics = new ArrayList<>();

		// remove unqueried records
		for (Integer id : oldMap.keySet()) {
			if (newMap.containsKey(id)) {
				updateGraphicIds.add(oldMap.get(id));
				updateGraphics.add(newMap.remove(id));
			} else if (id >= 0 && selectedObjectIds.contains(id) == false
					&& persistedObjectIds.contains(id) == false) {
				// remove features in local cache that are not returned
				// from the service
				removeGraphicIds.add(oldMap.get(id));
			}
		}

		// update the ones that have new graphics
		if (updateGraphicIds.isEmpty() == false) {
			updateGraphics(ArrayUtils.toIntArray(updateGraphicIds),
					updateGraphics.toArray(new Graphic[updateGraphics.size()]));

		}

		// remove unqueried graphic
		if (removeGraphicIds.isEmpty() == false) {
			this.removeGraphics(ArrayUtils.toIntArray(removeGraphicIds));
		}

		// add the new features if any
		if (newMap.isEmpty() == false) {
			addGraphics(newMap.values().toArray(
					new Graphic[newMap.size()]));

		}

		// re-set graphic that have been hidden
		for(Integer hidden:hiddenObjectIds){
			Integer graphicId = oldMap.get(hidden);
			if (graphicId!=null){
				setGraphicVisible(graphicId,false);
			}
		}
	}

	/**
	 * Applies the query result to the current selection based on the selection
	 * method.
	 *
	 * @param fs
	 *            Query result
	 * @param method
	 *            Selection method
	 */
	void applySelection(FeatureSet fs, ArcGISFeatureLayer.SELECTION_METHOD method) {
		// clear selection if needed
		if (method == null || method == ArcGISFeatureLayer.SELECTION_METHOD.NEW) {
			clearSelection();
		}

		// A null result only clears the selection, and only for NEW or a null method.
		Graphic[] features = fs == null ? null : fs.getGraphics();
		// response is retrieved
		if (features != null ){
			Map<Integer, Integer> oidMap = getGraphicIdsByOid();

			for (Graphic feature : features) {
				Map<String, Object> attrs = feature.getAttributes();
				Integer oid = attrs == null ? null : (Integer)attrs
						.get(objectIdFieldName);

				// added graphic Id
				Integer graphicId = oidMap.get(oid);

				// Apply selection operation.
				switch (method == null ? ArcGISFeatureLayer.SELECTION_METHOD.NEW : method) {
				case ADD:
				case NEW:
					// ADD and NEW replace an existing graphic of the same OID with the returned
					// feature, then select the new one.
					if (graphicId != null) {
						removeGraphic(graphicId);
					}
					setSelectedGraphics(new int[]{addGraphic(feature)},true);

					break;
				case SUBTRACT:
					// In SELECTION mode a graphic only exists while selected, so subtracting
					// removes it. In other modes it is just deselected.
					if (options.mode == ArcGISFeatureLayer.MODE.SELECTION) {
						if (graphicId != null) {
							removeGraphic(graphicId);
						}
					} else {
						if (graphicId != null) {
							setSelectedGraphics(new int[]{graphicId},false);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Queries the object ids of matching features from the service.
	 *
	 * @param query
	 * @param callback
	 */
	void queryObjectIdsRemote(Query query,
			final CallbackListener<int[]> callback) {
		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}


		query.setReturnIdsOnly(true);
		final String requestUrl = getUrl();
		ServiceQueryParams paras = buildQueryParams(query);
		FeatureSetQueryTask task = new FeatureSetQueryTask(paras, requestUrl,
				credentials, TaskListener.from(new CallbackListener<FeatureSet>() {

					@Override
					public void onCallback(FeatureSet objects) {
						notifyObjectIds(callback, objects);
					}

					@Override
					public void onError(Throwable e) {
						callback.onError(e);
					}
				}));

		try {
			getServiceExecutor().submit(task);
		} catch (RejectedExecutionException ex) {
			// In case layer has been recycled
			return;
		}
	}

	void queryFeaturesRemote(Query query, final CallbackListener<FeatureSet> cb,
			boolean usePool) {

		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}

		final String requestUrl = getUrl();
		ServiceQueryParams paras = buildQueryParams(query);

		FeatureSetQueryTask task = new FeatureSetQueryTask(paras, requestUrl,
				credentials, TaskListener.from(new CallbackListener<FeatureSet>() {

					@Override
					public void onCallback(FeatureSet response) {
						cb.onCallback(response);
					}

					@Override
					public void onError(Throwable e) {
						cb.onError(e);
					}
				}));

		if (usePool) {
			// Only pooled queries are tracked, so recycle() can interrupt them. Queries on the
			// service executor cannot be cancelled this way.
			pendingQueries.add(new WeakReference<>(getPoolExecutor().submit(task)));
		} else {
			try {
				getServiceExecutor().submit(task);
			} catch (RejectedExecutionException ex) {
				// In case layer has been recycled
				return;
			}
		}
	}

	/**
	 * Removes the graphics of the given object ids.
	 *
	 * @param graphicIDList
	 *            The object ids of the features to remove.
	 */
	void removeGraphicsByIds(List<Integer> graphicIDList) {
		if (graphicIDList.isEmpty()) {
			return;
		}

		Map<Integer, Integer> graphicOIDs = getGraphicIdsByOid();

		for (Integer oid : graphicIDList) {

			Integer gOid = graphicOIDs.get(oid);

			if (gOid != null) {
				removeGraphic(gOid);
			}
		}
	}

	/**
	 * Adds graphics to the layer, skipping selected ones and replacing
	 * graphics of the same object id.
	 *
	 * @param graphics
	 *            The array of graphics to add to this layer.
	 */
	void addNewGraphics(Graphic[] graphics) {
		if (graphics == null || graphics.length == 0) {
			return;
		}

		int[] selectedIds = getSelectionIDs();
		// Filtering only happens while the layer holds graphics and an OID field is known.
		// Otherwise every graphic is added unchanged.
		if (getNumberOfGraphics() > 0 && getObjectIdField() != null) {
			Map<Integer, Integer> graphicOIDs = getGraphicIdsByOid();
			ArrayList<Graphic> graphicsToAdd = new ArrayList<>();
			for (Graphic graphic : graphics) {
				Integer oid = (Integer) graphic
						.getAttributeValue(objectIdFieldName);

				// Graphics without an OID, or whose OID is found in the sorted selection id array,
				// are dropped. A graphic with an OID already in the layer is removed before the
				// new one is added, so the OID appears only once.
				if (oid != null
						&& (selectedIds == null || Arrays.binarySearch(
								selectedIds, oid.intValue()) < 0)) {
					// only remove if previously added
					Integer previousId = graphicOIDs.get(oid);

					if (previousId != null) {
						removeGraphic(previousId);

					}
					graphicsToAdd.add(graphic);
				}
			}
			graphics = graphicsToAdd.toArray(new Graphic[0]);

		}

		addGraphics(graphics);
	}

	/**
	 * Updates the local cache with the results of applyEdits.
	 *
	 * @param adds
	 *            Graphics to add
	 * @param deletes
	 *            Graphics to remove
	 * @param updates
	 *            Graphics to update
	 * @param ret
	 *            result of doing an operation on the data source
	 * @param callback
	 *            receives the error if the update fails
	 */
	void applyEditResults(final Graphic[] adds, final Graphic[] deletes,
			final Graphic[] updates, final FeatureEditResult[][] ret,
			final CallbackListener<FeatureEditResult[][]> callback) {

		try {
			// ret holds three result arrays in a fixed order: adds, deletes, updates. Anything
			// else is ignored. Entry i of each array belongs to element i of the matching input
			// array.
			if (ret == null || ret.length != 3) {
				return;
			}

			// get login id
			String loginId;
			// The creator and editor fields are filled locally with the user name from the
			// credentials, or null when the layer is anonymous.
			if (getCredentials() == null) {
				loginId = null;
			} else {
				loginId = getCredentials().getUserName();
			}

			// All edit-date fields written in this pass share one timestamp, in milliseconds.
			Long currentTime = new Long(System.currentTimeMillis());

			// Add Result
			if (adds != null && adds.length > 0) {

				ArrayList<Graphic> servAdd = new ArrayList<>();

				// For each successful add, set the OID from the server
				// response and keep the geometry from user input.
				for (int i = 0; i < ret[0].length; i++) {

					if (ret[0][i].isSuccess() == true)
					{

						Map<String, Object> attrMap = adds[i].getAttributes();
						if (objectIdFieldName != null
								&& !objectIdFieldName.equals("")) {
							// The server-assigned OID is narrowed to int, because the local cache
							// keys features by Integer OIDs.
							attrMap.put(objectIdFieldName,
									(int) ret[0][i].getObjectId());
						}

						// set global id if any

						if (layerInfo.getGlobalIdField() != null
								&& !layerInfo.getGlobalIdField().equals("")) {
							attrMap.put(layerInfo.getGlobalIdField(),
									ret[0][i].getGlobalId());
						}

						// populate editFields info
						if (editFields != null) {
							if (editFields.getCreatorField() != null) {
								attrMap.put(editFields.getCreatorField(),
										loginId);
							}

							if (editFields.getCreationDateField() != null) {
								attrMap.put(editFields.getCreationDateField(),
										currentTime);
							}
						}

						// A new Graphic is built from the user's geometry and the amended
						// attributes. It has no symbol, so the renderer draws it.
						Graphic graphic = new Graphic(adds[i].getGeometry(),null,attrMap);
						servAdd.add(graphic);
					}
				}
				// Only successful adds reach the cache. Failed entries are skipped, and their
				// index stays aligned with adds.
				addNewGraphics(servAdd.toArray(new Graphic[0]));
			}

			if (deletes != null && deletes.length > 0) {

				ArrayList<Integer> servDel = new ArrayList<>();

				// collect the OIDs of successful deletes
				for (int i = 0; i < ret[1].length; i++) {
					if (ret[1][i].isSuccess() == true) {
						servDel.add((int)ret[1][i].getObjectId());
					}
				}

				// Deleted features are removed by the OID that the server reports, not by the
				// input graphics.
				removeGraphicsByIds(servDel);
			}

			if (updates != null && updates.length > 0) {
				ArrayList<Graphic> servAdd = new ArrayList<>();

				for (int i = 0; i < ret[2].length; i++) {
					if (ret[2][i].isSuccess() == true)
					{
						Graphic g = updates[i];
						if (g == null) {
							continue;
						}

						Map<String, Object> attrMap = g.getAttributes();

						// populate editFields
						if (editFields != null) {
							if (editFields.getEditorField() != null) {
								attrMap.put(editFields.getEditorField(),
										loginId);
							}

							if (editFields.getEditDateField() != null) {
								attrMap.put(editFields.getEditDateField(),
										currentTime);
							}
						}
						Graphic graphic = new Graphic(updates[i].getGeometry(),null,attrMap);
						servAdd.add(graphic);
					}
				}

				// Updates only replace graphics already in the layer. Features that are not cached
				// are not added.
				updateGraphicsLocal(servAdd.toArray(new Graphic[0]));
			}
		}catch(Exception ex){
			// Any failure while updating the cache is logged and passed to the callback's onError.
			Log.e("ArcGIS","Failed when updating local features.",new IllegalArgumentException("The applyEdits failed.\n" + ex));
			callback.onError(ex);
		}

	}

	/**
	 * Sets an array of field names to include when querying features.
	 *
	 * @param fields
	 *            an array of field names to include
	 */
	void setOutFields(String[] fields) {
		if (fields == null || fields.length < 1) {
			options.outFields = null;
		} else {
			ArrayList<String> fieldsList = new ArrayList<>();

			for (String field : fields) {
				// Field names are trimmed, so " NAME " and "NAME" count as the same field.
				fieldsList.add(field.trim());
			}

			// The OID field is always requested so results can be matched to cached graphics. It
			// is not added when "*" already covers it. For example, {"NAME"} with OID field
			// "OBJECTID" becomes {"NAME", "OBJECTID"}. Before the layer info is loaded the OID
			// name is empty, so initLayer calls this again.
			if (objectIdFieldName != null && objectIdFieldName.length() > 0
					&& !fieldsList.contains(objectIdFieldName)
					&& !fieldsList.contains("*")) {
				fieldsList.add(objectIdFieldName);
			}
			options.outFields = fieldsList.toArray(new String[0]);
		}
	}

	/**
	 * Add an attachment to the specified feature. The content type is derived
	 * from the file extension.
	 *
	 * @param objectId
	 *            the OID field value of the feature.
	 * @param file
	 *            the attachment file
	 * @param callback
	 *            receives the result or the error.
	 */
	public void addAttachment(final int objectId, final File file,
			final CallbackListener<FeatureEditResult> callback) {

		String ext = null;
		String name = file.getName();
		// Derives the MIME type from the text after the last period, which must be at least two
		// characters long. "photo.jpg" gives periodPos 6 and length 9, and 6 < 8, so "jpg" is
		// looked up. "a.b" gives periodPos 2 and length 3, so no type is derived. An unknown
		// extension yields null, and the content type is then left unset.
		if (name != null && name.length() > 2) {
			int periodPos = name.lastIndexOf('.') + 1;
			int sLen = name.length();

			if (periodPos > 0 && periodPos < (sLen - 1)) {
				ext = name.substring(periodPos, sLen);
				ext = mimeTypeMap.getMimeTypeFromExtension(ext);
			}

		}
		addAttachment(objectId, file, ext, callback);
	}

	/**
	 * Add an attachment to the specified feature.
	 *
	 * @param objectId
	 *            the OID field value of the feature.
	 * @param file
	 *            the attachment file
	 * @param contentType
	 *            attachment type, e.g. image/bmp
	 * @param callback
	 *            receives the result or the error.
	 */
	public void addAttachment(final int objectId, final File file,
			final String contentType, final CallbackListener<FeatureEditResult> callback) {
		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}

		AttachmentInput input = new AttachmentInput();
		input.setAttachmentId(objectId);
		input.setFile(file, null);

		if (contentType != null && contentType.length() > 0) {
			input.setContentType(contentType);
		}

		final String requestUrl = getUrl();
		AddAttachmentTask task = new AddAttachmentTask(input, requestUrl,
				credentials, TaskListener.from(new CallbackListener<FeatureEditResult>() {

					@Override
					public void onCallback(final FeatureEditResult ret) {

						callback.onCallback(ret);

					}

					@Override
					public void onError(Throwable e) {

						callback.onError(e);
					}
				}));

		try {
			getServiceExecutor().submit(task);
		} catch (RejectedExecutionException ex) {
			// In case layer has been recycled
			return;
		}
	}

	/**
	 * Sends adds, deletes and updates of features to the service and updates
	 * the local cache with the results.
	 *
	 * @param adds
	 *            A list of new features to add to the server
	 * @param deletes
	 *            A list of features to delete from a server
	 * @param updates
	 *            A list of features to edit on the server
	 * @param callback
	 *            receives the add, delete and update results, or the error.
	 */
	public void applyEdits(final Graphic[] adds, final Graphic[] deletes, final Graphic[] updates,
			final CallbackListener<FeatureEditResult[][]> callback) {

		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}

		ApplyEditsInput input = new ApplyEditsInput();
		input.adds = adds;
		input.deletes = getGraphicObjectIds(deletes);
		input.updates = updates;
		input.includeGeometry = this.allowGeometryUpdates;
		input.setSpatialReference(getSpatialReference());

		final String requestUrl = getUrl();
		ApplyEditsTask task = new ApplyEditsTask(input, requestUrl,
				credentials, TaskListener.from(new CallbackListener<FeatureEditResult[][]>() {

					@Override
					public void onCallback(FeatureEditResult[][] ret) {
						final boolean[] failed = new boolean[1];
						applyEditResults(adds, deletes, updates, ret, new CallbackListener<FeatureEditResult[][]>() {
							@Override
							public void onCallback(FeatureEditResult[][] r) {
							}

							@Override
							public void onError(Throwable e) {
								failed[0] = true;
								callback.onError(e);
							}
						});
						if (!failed[0]) {
							callback.onCallback(ret);
						}
					}

					@Override
					public void onError(Throwable ex) {
						callback.onError(ex);
					}
				}));

		try {
			getServiceExecutor().submit(task);
		} catch (RejectedExecutionException ex) {
			// In case layer has been recycled
			return;
		}
	}

	/**
	 * Fills in the layer's fields when the feature set has none.
	 */
	void fillFieldsFromService(FeatureSet fs) {
		if (fs != null && fs.getFields() == null && layerInfo != null && layerInfo.getFields() != null) {
			fs.setFields(Arrays.asList(layerInfo.getFields()));
		}
	}

	void queryFeaturesNative(final Query query, final CallbackListener<FeatureSet> g) {
		// The handle is read once on the calling thread. The task uses that value even if the
		// field changes later.
		final long nHandle = nativeHandle;
		try {
			getServiceExecutor().submit(new Runnable() {
				@Override
				public void run() {
					try {
						Geometry geom = query.getGeometry();
						byte[] wkbArr = (geom == null) ? null : GeometryEngine
								.geometryToEsriShape(geom);

						int[] graphicIds = nativeQueryFeaturesGID(nHandle, query.getObjectIds(), wkbArr,
								query.getWhere());

						ArrayList<Graphic> graphics = new ArrayList<>();
						if (graphicIds != null) {
							for (int graphicId : graphicIds) {
								Graphic graphic = getGraphic(graphicId);
								// Graphic ids returned natively whose graphic no longer exists are
								// skipped.
								if (graphic != null) {
									graphics.add(graphic);
								}
							}
						}

						FeatureSet fs = new FeatureSet();
						fs.setGraphics(graphics.toArray(new Graphic[0]));
						fs.setObjectIdFieldName(objectIdFieldName);
						g.onCallback(fs);
					} catch (Exception ex) {
						g.onError(ex);
					}
				}
			});
		} catch (RejectedExecutionException ex) {
			// In case layer has been recycled
			return;
		}
	}

	/**
	 * Replaces the cached graphics of the given features, skipping selected
	 * ones and features that are not in the layer.
	 */
	void updateGraphicsLocal(Graphic[] graphics) {
		if (graphics != null && graphics.length != 0) {
			int[] selectedIds = getSelectionIDs();
			// Unlike addNewGraphics, this path needs existing graphics. Each graphic is removed
			// and re-added, so the replacement gets a new graphic id.
			if (getNumberOfGraphics() > 0 && getObjectIdField() != null) {
				Map<Integer, Integer> graphicOIDs = getGraphicIdsByOid();
				ArrayList<Graphic> graphicsToAdd = new ArrayList<>();
				for (Graphic graphic : graphics) {
					Integer oid = (Integer) graphic.getAttributeValue(objectIdFieldName);
					if (oid != null && (selectedIds == null
							|| Arrays.binarySearch(selectedIds, oid.intValue()) < 0)) {
						Integer previousId = graphicOIDs.get(oid);
						// Only features already cached are replaced. Graphics with an unknown OID
						// are silently dropped.
						if (previousId != null) {
							removeGraphic(previousId);
							graphicsToAdd.add(graphic);
						}
					}
				}
				addGraphics(graphicsToAdd.toArray(new Graphic[0]));
			}
		}
	}

	void cancelPendingQueries() {
		// ConcurrentLinkedQueue allows removal while iterating, so each entry is taken out as it
		// is visited. A cleared weak reference means the future was already collected, and there
		// is nothing to cancel.
		for (WeakReference<Future<FeatureSet>> ftRef : pendingQueries) {
			if (ftRef != null) {
				pendingQueries.remove(ftRef);
				Future<FeatureSet> qt = ftRef.get();

				if (qt != null){
					// interrupt current queries
					qt.cancel(true);
				}
			}
		}
	}

	void queryIdsNative(final Query query, final CallbackListener<int[]> f) {
		query.isReturnIdsOnly();

		final long nHandle = nativeHandle;

		try {

			getServiceExecutor().submit(new Runnable() {
				@Override
				public void run() {
					try {
						Geometry geom = query.getGeometry();
						byte[] wkbArr = (geom == null) ? null : GeometryEngine
								.geometryToEsriShape(geom);

						int[] oids = nativeQueryOIDs(nHandle, query.getObjectIds(), wkbArr, query.getWhere());
						f.onCallback(oids);
					} catch (Exception ex) {
						f.onError(ex);
					}
				}
			});
		} catch (RejectedExecutionException ex) {
			// In case layer has been recycled
			return;
		}

	}

	void refreshFeatures(boolean updateNow) {
		// Does nothing before initialization. The pending flag is set first so the refresher
		// treats the call as a requested update.
		if (isInitialized()) {
			updateStrategy.pending = true;
			updateStrategy.refresh(updateNow);

			Log.i("ArcGIS", "Refresh Features:" + updateNow);
		}
	}

	final long[] getGraphicObjectIds(final Graphic[] elements) {
		long[] editedIds = null;

		if (elements != null && elements.length > 0) {
			editedIds = new long[elements.length];
			for (int i = 0; i < elements.length; i++) {
				long id = getLongAttribute(elements[i], objectIdFieldName);
				editedIds[i] = id;
			}
		}

		return editedIds;
	}

	/**
	 * Removes all graphics from the layer and stops the refresh timer.
	 */
	public void clear() {
		// Clear graphics layer.
		removeAll();

		// Stop refresh operation
		if (refreshTimer != null) {
			// Exceptions from cancelling the timer are ignored, because clear() is also called
			// from finalize().
			try {
				refreshTimer.cancel();
			} catch (Exception ex) {
			}
		}
	}

	public void clearPersistedGraphics() {
		persistedObjectIds.clear();
	}

	@Override
	public void clearSelection(){
		super.clearSelection();
		selectedObjectIds.clear();
	}

	public Graphic createFeatureWithTemplate(FeatureTemplate template,
			Geometry geometry) {

		Map<String, Object> attr = new LinkedHashMap<>();
		if (template != null) {
			attr = template.getPrototype();
		} else {
			// Without a template, the new feature has only the OID key, set to null. The service
			// assigns the value.
			if (objectIdFieldName != null && objectIdFieldName.length() > 0) {
				attr.put(objectIdFieldName, null);
			}
		}
		return new Graphic(geometry, null, attr);
	}

	public Graphic createFeatureWithType(FeatureType type, Geometry geometry) {
		Graphic g = null;
		FeatureTemplate[] templates = type.getTemplates();
		// Uses the first template of the type. Returns null when the type has none.
		if (templates != null && templates.length > 0) {
			g = createFeatureWithTemplate(templates[0], geometry);
		}
		return g;
	}

	/**
	 * Creates an {@link ArcGISPopupInfo} from the fields of this layer.
	 */
	public ArcGISPopupInfo createPopupInfo() {

		PopupInfo popupInfo = new PopupInfo();
		popupInfo.setMaxScale(getMaxScale());
		popupInfo.setMinScale(getMinScale());
		LinkedHashMap<String, PopupFieldInfo> fInfos = new LinkedHashMap<>();

		/** fields */
		Field[] fields = getFields();
		if (fields != null) {
			for (Field f : fields) {

				/** field infos */
				PopupFieldInfo finfo = new PopupFieldInfo();
				String fieldName = f.getName();
				finfo.setFieldName(fieldName);
				finfo.setLabel(f.getAlias());

				// global id and object id fields are hidden and read-only
				if ((getGlobalIdField() != null && getGlobalIdField().equals(fieldName))
						|| (getObjectIdField() != null && getObjectIdField().equals(fieldName))) {
					finfo.setEditable(false);
					finfo.setVisible(false);
				}

				String fName = f.getName();
				fInfos.put(fName, finfo);
			}
		}
		popupInfo.setFieldInfos(fInfos);

		// create the ArcGISPopupInfo
		ArcGISPopupInfo ret = new ArcGISPopupInfo(popupInfo);
		ret.layerServiceInfo = this.layerInfo;
		ret.setWebMapFeatureCollection(this.featureCollection);
		return ret;
	}

	Envelope getProjectedFullExtent() {
		if (fullExtentCache == null) {
			Envelope fe = getFullExtent();
			// An empty or missing full extent is not cached, so each call checks it again.
			if (fe == null || fe.isEmpty())
				return null;

			SpatialReference dSRef = getDefaultSpatialReference();
			SpatialReference sRef = getSpatialReference();

			if (sRef != null && dSRef != null
					&& !GeometryJsonUtils.spatialReferencesEqual(dSRef, sRef)) {
				fullExtentCache = new Envelope();
				fullExtentCache = (Envelope) GeometryEngine.project(fe, dSRef,
						sRef);
			} else
				fullExtentCache = fe;
		}
		return fullExtentCache;
	}

	/**
	 * Deletes attachments of the specified feature.
	 *
	 * @param objectId
	 *            the OID field value of the feature.
	 * @param attachmentIds
	 *            ids of the attachments to be removed.
	 * @param callback
	 *            receives the results or the error.
	 */
	public void deleteAttachments(int objectId, int[] attachmentIds,
			final CallbackListener<FeatureEditResult[]> callback) {
		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}

		AttachmentInput input = new AttachmentInput();
		input.setAttachmentId(objectId);
		input.setAttachmentIds(toLongArray(attachmentIds));

		final String requestUrl = getUrl();
		DeleteAttachmentsTask task = new DeleteAttachmentsTask(input, requestUrl,
				credentials, TaskListener.from(new CallbackListener<FeatureEditResult[]>() {

					@Override
					public void onCallback(FeatureEditResult[] r) {
						callback.onCallback(r);
					}

					@Override
					public void onError(Throwable p1) {
						callback.onError(p1);
					}
				}));

		try {
			getServiceExecutor().submit(task);
		} catch (RejectedExecutionException ex) {
			// In case layer has been recycled
			return;
		}
	}

	void refreshIfReady() {
		// checkRefresh() records whether a refresh is pending
		if (isVisible() && initState2.get() == 2
				&& updateStrategy != null && updateStrategy.checkRefresh()) {
		}
	}

	/**
	 * Returns a map from object ids to the selected graphics.
	 */
	Map<Integer, Graphic> getSelectedGraphicsByOid() {
		HashMap<Integer, Graphic> selectedGraphics = new HashMap<>();
		if (getNumberOfGraphics() > 0 && getObjectIdField() != null) {
			int[] selectionIds = getSelectionIDs();
			if (selectionIds != null) {
				for (int selectionId : selectionIds) {
					Graphic graphic = getGraphic(selectionId);
					if (graphic != null) {
						Integer oid = (Integer) graphic.getAttributeValue(objectIdFieldName);
						if (oid != null) {
							selectedGraphics.put(oid, graphic);
						}
					}
				}
			}
		}
		return selectedGraphics;
	}

	@Override
	protected void finalize() {
		clear();
		super.finalize();
	}

	/**
	 * Returns a map from object to graphic IDs.
	 *
	 * @return
	 */
	Map<Integer, Integer> getGraphicIdsByOid() {
		Map<Integer, Integer> objectIdGraphics = new HashMap<>();

		int[] graphicIds = getGraphicIDs();
		// No graphics
		if (graphicIds == null || graphicIds.length <= 0
				|| objectIdFieldName == null || objectIdFieldName.length() <= 0) {
			return objectIdGraphics;
		}

		int[] objectIds = getGraphicOIDs(objectIdFieldName);

		// getGraphicOIDs is read as a parallel array: objectIds[i] belongs to graphicIds[i]. If
		// two graphics share an OID, the later one wins in the map.
		for (int cntr = 0; cntr < graphicIds.length; cntr++) {
			objectIdGraphics.put(Integer.valueOf(objectIds[cntr]), Integer.valueOf(graphicIds[cntr]));
		}

		return objectIdGraphics;
	}

	public double getBufferFactor() {
		return bufferFactor;
	}

	public LayerServiceCapabilities getCapabilities() {
		return layerInfo == null ? null : layerInfo.getCapabilities();
	}

	public double getConstraintFactor() {
		return constraintFactor;
	}

	public String getDefaultDefinitionExpression() {
		return defaultDefinitionExpression;
	}

	public String getDefinitionExpression() {
		return definitionExpression;
	}

	public String getDisplayField() {
		return layerInfo == null ? null : layerInfo.getDisplayField();
	}

	public ArcGISFeatureLayer.EditCapabilities getEditCapabilities(Graphic selectedGraphic) {
		ArcGISFeatureLayer.EditCapabilities editCapabilities = new ArcGISFeatureLayer.EditCapabilities();
		if (!editingSupported) {
			editCapabilities.create = false;
			editCapabilities.update = false;
			editCapabilities.delete = false;
		} else {
			// editingSupported only becomes true when capabilities were present during
			// initialization.
			LayerServiceCapabilities serviceCapabilities = getCapabilities();

			// restrict operations to those supported by the service
			if (serviceCapabilities.isCreateSupported()
					|| serviceCapabilities.isUpdateSupported()
					|| serviceCapabilities.isDeleteSupported()) {
				if (!serviceCapabilities.isCreateSupported()) {
					editCapabilities.create = false;
				}
				if (!serviceCapabilities.isUpdateSupported()) {
					editCapabilities.update = false;
				}
				if (!serviceCapabilities.isDeleteSupported()) {
					editCapabilities.delete = false;
				}
			}

			// apply ownership restriction only when a graphic is given.
			if (selectedGraphic != null && ownershipAccessControl != null) {
				// get login id
				String loginId;
				if (getCredentials() == null) {
					loginId = null;
				} else {
					loginId = getCredentials().getUserName();
				}
				String creatorMatch = null;

				if (editFields != null) {
					creatorMatch = (String) selectedGraphic
							.getAttributeValue(editFields.getCreatorField());
				}

				// restriction to update and delete other users' features
				if (!ownershipAccessControl.isAllowOthersToUpdate()) {
					editCapabilities.update = isCreatorMatch(loginId, creatorMatch);
				}
				if (!ownershipAccessControl.isAllowOthersToDelete()) {
					editCapabilities.delete = isCreatorMatch(loginId, creatorMatch);
				}
			}
		}

		return editCapabilities;
	}

	public EditFieldsInfo getEditFieldsInfo() {
		return editFields;
	}

	/**
	 * Returns who created or last edited the feature and when, or
	 * <code>null</code> if this information is not available.
	 *
	 * @param feature
	 *            Feature instance
	 * @param action
	 *            whether to return the creation or the edit information.
	 * @return information specific to the edit operation.
	 */
	public EditInfo getEditInfo(Graphic feature, EditInfo.ACTION_TYPE action) {
		EditInfo editInfo = null;

		if (editFields != null) {
			String user = null;
			// Long.MIN_VALUE marks "no time". EditInfo is returned only when a non-empty user or a
			// time was found.
			long timeMS = Long.MIN_VALUE;

			switch (action) {
			case EDIT:
				if (editFields.getEditorField() != null) {
					user = (String) feature.getAttributeValue(editFields
							.getEditorField());
				}
				if (editFields.getEditDateField() != null) {
					Object time = feature.getAttributeValue(editFields
							.getEditDateField());
					timeMS = DateUtils.toMillis(time);
				}
				break;
			// Every action other than EDIT reads the creation fields.
			default:
				if (editFields.getCreatorField() != null) {
					user = (String) feature.getAttributeValue(editFields
							.getCreatorField());
				}
				if (editFields.getCreationDateField() != null) {
					Object time = feature.getAttributeValue(editFields
							.getCreationDateField());
					timeMS = DateUtils.toMillis(time);
				}

				break;
			}

			if ((user != null && user.length() != 0) || timeMS != Long.MIN_VALUE) {
				editInfo = new EditInfo(user, timeMS, action);
			}
		}
		return editInfo;
	}

	/**
	 * Returns the refresh interval, the number of seconds between subsequent service polling.
	 */
	public int getExpirationInterval() {
		return this.expirationInterval;
	}

	public Field getField(String fieldName) {
		return layerInfo == null ? null : layerInfo.getField(fieldName);
	}

	public Field[] getFields() {
		return layerInfo == null ? null : layerInfo.getFields();
	}

	public Geometry.Type getGeometryType() {
		return layerInfo == null ? null : layerInfo.getGeometryType();
	}

	public String getGlobalIdField() {
		return layerInfo == null ? null : layerInfo.getGlobalIdField();
	}

	public int getGraphicIDWithOID(int objectId) {
		int id = -1;
		// Returns the graphic id of the first graphic with this OID, or -1 when there is none or
		// no OID field is known.
		int[] graphicIDs = getGraphicIDs();

		if (graphicIDs == null || graphicIDs.length <= 0 || objectIdFieldName == null
				|| objectIdFieldName.length() <= 0) {
			return id;
		}

		int[] objectIds = getGraphicOIDs(objectIdFieldName);
		if (objectIds != null && objectIds.length > 0) {
			for (int cntr = 0; cntr < objectIds.length; cntr++) {
				if (objectIds[cntr]==objectId) {
					return graphicIDs[cntr];
				}
			}
		}

		return -1;
	}

	public Map<Integer, Integer> getGraphicIDsWithOIDs(int[] objectIds) {
		Map<Integer, Integer> graphicsIDs = new HashMap<>();

		if (objectIds == null || objectIds.length <= 0) {
			return graphicsIDs;
		}

		// Every requested OID appears in the result, mapped to -1 unless a graphic carries it.
		for (int objectId : objectIds) {
			graphicsIDs.put(objectId, -1);
		}

		// graphic ids;
		int[] graphicIDs = getGraphicIDs();
		if (graphicIDs == null || graphicIDs.length <= 0 || objectIdFieldName == null
				|| objectIdFieldName.length() <= 0) {
			return graphicsIDs;
		}

		int[] graphicObjectIDs = getGraphicOIDs(objectIdFieldName);

		if (graphicObjectIDs != null && graphicObjectIDs.length > 0) {
			for (int objectId : objectIds) {
				for (int cntr = 0; cntr < graphicObjectIDs.length; cntr++) {
					if (graphicObjectIDs[cntr]==objectId){
						graphicsIDs.put(objectId,graphicIDs[cntr]);
						break;
					}
				}
			}
		}

		return graphicsIDs;
	}

	public LayerServiceInfo getLayerServiceInfo() {
		return this.layerInfo;
	}

	public ArcGISFeatureLayer.MODE getMode() {
		return options.mode;
	}

	/**
	 * Returns the name of attribute that stores unique IDs for each feature in
	 * the table.
	 *
	 * @return OID field name.
	 */
	public String getObjectIdField() {
		return (objectIdFieldName != null && objectIdFieldName.length() > 0) ? objectIdFieldName
				: null;
	}

	public String[] getOutFields() {
		return options.outFields == null ? null : options.outFields;
	}

	public OwnershipBasedAccessControlForFeatures getOwnershipBasedAccessControlForFeatures() {
		return ownershipAccessControl;
	}

	public ArcGISPopupInfo getPopupInfo() {
		return getPopupInfo(0);
	}

	@Override
	public ArcGISPopupInfo getPopupInfo(int pid) {
		ArcGISPopupInfo popupInfo = super.getPopupInfo(pid);
		if  (popupInfo!= null && popupInfo.layerServiceInfo == null) {
			popupInfo.layerServiceInfo = layerInfo;
		}
		return popupInfo;
	}

	@Override
	public final String getQueryUrl(int layerId) {
		String queryUrl = super.getQueryUrl(layerId);
		// fall back to the layer url when it points to the queried layer
		return queryUrl == null && getUrl() != null && getUrl().endsWith(Integer.toString(layerId))
				&& getCapabilities() != null && getCapabilities().isQuerySupported() ? getUrl() : queryUrl;
	}

	/**
	 * Gets an array of the selected features, or NULL if the layer has no
	 * graphics.
	 */
	public Graphic[] getSelectedFeatures() {
		// Returns null for a layer without graphics, and an empty array when graphics exist but
		// none are selected.
		if (getNumberOfGraphics() < 1) {
			return null;
		}

		ArrayList<Graphic> selectedGraphics = new ArrayList<>();
		int[] selectionIds = getSelectionIDs();
		if (selectionIds != null) {
			for (int selectionId : selectionIds) {
				Graphic feature = getGraphic(selectionId);
				if (feature != null) {
					selectedGraphics.add(feature);
				}
			}
		}

		return selectedGraphics.toArray(new Graphic[0]);
	}

	/**
	 * Get the symbol used by the layer for selected graphics.
	 */
	public Symbol getSelectionSymbol() {
		Symbol symbol = null;
		if (nativeHandle != 0) {
			String symbolJson = nativeGetSelectionSymbol(nativeHandle);
			if (symbolJson != null) {
				try {
					symbol = GeometryJsonUtils.readSymbol(GeometryJsonUtils
							.createParser(symbolJson));
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}

		}
		return symbol;
	}

	public FeatureTemplate[] getTemplates() {
		List<FeatureTemplate> ret = layerInfo == null ? null : layerInfo.getTemplates();
		if (ret == null) {
			return null;
		}
		return ret.toArray(new FeatureTemplate[0]);
	}

	@Override
	public TimeExtent getTimeExtent() {
		if (isTimeAware()) {
			return layerInfo.getTimeInfo().getTimeExtent();
		}

		return null;
	}

	@Override
	public TimeInfo getTimeInfo() {
		return isTimeAware() ? layerInfo.getTimeInfo() : null;
	}

	@Override
	public TimeExtent getTimeInterval() {
		return timeInterval;
	}

	public FeatureType getType(String typeId) {
		return layerInfo == null ? null : layerInfo.getSubType(typeId);
	}

	public String getTypeIdField() {
		return layerInfo == null ? null : layerInfo.getTypeIdField();
	}

	public FeatureType[] getTypes() {
		return layerInfo == null ? null : layerInfo.getSubTypes();
	}

	Envelope getExtentEnvelope() {
		Envelope ext = null;
		Polygon extPoly = getExtent();

		// Returns the bounding envelope of the extent polygon, or null when there is no extent.
		if (extPoly != null && !extPoly.isEmpty()) {
			ext = new Envelope();
			extPoly.queryEnvelope(ext);
		}

		return ext;
	}

	/**
	 * If attachments are associated with this layer's features, returns true;
	 * otherwise, false.
	 */
	public boolean hasAttachments() {
		// Feature collections never report attachments.
		return (layerInfo == null || featureCollection) ? false : layerInfo.isHasAttachments();
	}

	final boolean isViewReady() {
		return getWidth() > 0 && getHeight() > 0 && nativeHandle != 0L;
	}

	/**
	 * Makes sure the native layer exists before the refreshers query for features.
	 */
	void createStatusHandler() {
		if (nativeHandle == 0) {
			nativeHandle = create();
		}
	}

	/**
	 * Called when the features' expiration interval has passed: they are fetched again now when
	 * autoRefresh is set, else on the next refresh check.
	 */
	void onFeaturesExpired(boolean autoRefresh) {
		if (autoRefresh) {
			refreshFeatures(true);
		} else if (updateStrategy != null) {
			updateStrategy.pending = true;
		}
	}

	/**
	 * Loads the layer information and sets up the layer from it.
	 */
	@Override
	protected void initLayer() {
		// Resets a failed state (-1) to 0 so a later initLayer call can start over. Any other
		// state is left as it is.
		initState2.compareAndSet(-1, 0);

		try {
			// Get information from service.
			if (loadWithExtras) {
				DynamicLayerParams dynLayerParams = new DynamicLayerParams();
				dynLayerParams.setReturnAdvancedSymbols(true);

				layerInfo = featureCollection ? layerInfo : (LayerServiceInfo) loadServiceInfo(new LayerServiceInfoTask(dynLayerParams, this.getUrl(), credentials));

			} else {
				layerInfo = featureCollection ? layerInfo : (LayerServiceInfo) loadServiceInfo(new LayerServiceInfoTask(this.getUrl(), credentials));
			}


			if (layerInfo == null) {
				throw new Exception("Failed to retrieve layer info.");
			}

			if ( predefinedServiceInfo!=null){
				// apply definition expression
				if (predefinedServiceInfo.getDefinitionExpression()!=null)
					setDefinitionExpression(predefinedServiceInfo.getDefinitionExpression());
				// apply renderer
				if (predefinedServiceInfo.getDrawingInfo()!=null)
					if (layerInfo.getDrawingInfo() == null){
						layerInfo.setDrawingInfo(predefinedServiceInfo.getDrawingInfo());
					} else{
						// When the service already has drawing info, only its renderer is
						// replaced. The service's other drawing settings stay.
						layerInfo.getDrawingInfo().setRenderer(predefinedServiceInfo.getDrawingInfo().getRenderer());
					}

				// apply min scale
				if (predefinedServiceInfo.getMinScale()>0)
					layerInfo.setMinScale(predefinedServiceInfo.getMinScale());

				// apply max scale
				if (predefinedServiceInfo.getMaxScale()>0)
					layerInfo.setMaxScale(predefinedServiceInfo.getMaxScale());

				// clear overridden service info
				predefinedServiceInfo = null;
			}

			// Runs after the predefined renderer is applied, so an overriding renderer is also
			// matched to the service's field names.
			if (layerInfo.getDrawingInfo() != null) {
				normalizeRendererFields(layerInfo.getDrawingInfo()
						.getRenderer(), layerInfo.getFields());
			}

			if (getName() == null || getName().length() < 1) {
				setName(layerInfo.getName());
			}

			// set min and max scale range if defined by the feature layer
			initializeMinMaxScale(layerInfo.getMinScale(), layerInfo
					.getMaxScale());

			objectIdFieldName = layerInfo == null ? "" : layerInfo.getObjectIdField();

			// Re-applies the out fields now that the OID field name is known, so it gets appended.
			if (options.outFields != null && objectIdFieldName != null
					&& objectIdFieldName.length() > 0) {
				setOutFields(options.outFields);
			}

			// Set full extent if any
			MapGeometry mapGeo = layerInfo.getExtent();
			// A feature collection without an extent gets an empty envelope in the spatial
			// reference of its first graphic, so a default spatial reference is still set.
			if (layerInfo.getExtent() == null && featureSet != null) {
				Graphic[] graphics = featureSet.getGraphics();
				if (graphics != null && graphics.length > 0) {
					SpatialReference sRef = GraphicsUtil.getSpatialReference(graphics[0]);
					if (sRef != null) {
						mapGeo = new MapGeometry(new Envelope(), sRef);
						layerInfo.setExtent(mapGeo);
					}
				}
			}

			if (mapGeo != null) {
				setFullExtent((Envelope) mapGeo.getGeometry());
				SpatialReference sr = mapGeo.getSpatialReference();
				setDefaultSpatialReference(sr);
			}

			// set definition Expression
			defaultDefinitionExpression = layerInfo.getDefinitionExpression();

			DrawingInfo drawingInfo = layerInfo.getDrawingInfo();

			// A renderer set before initialization wins over the service renderer.
			if (drawingInfo != null && getRenderer() == null) {
				setRenderer(drawingInfo.getRenderer());
			}

			applyDefaultTemplates();

			Geometry.Type serviceGeomType = layerInfo.getGeometryType();

			allowGeometryUpdates = layerInfo.isAllowGeometryUpdates();

			if (layerInfo.getType() != null) {
				table = "table".equalsIgnoreCase(layerInfo.getType());
			}

			// get edit
			editFields = layerInfo.getEditFieldsInfo();

			// get information for restriction. (who can edit or delete graphic)
			ownershipAccessControl = layerInfo.getOwnershipBasedAccessControlForFeatures();

			// A capabilities string held in serviceInfo replaces the capabilities reported by the
			// layer info.
			if (serviceInfo != null && serviceInfo instanceof String) {

				layerInfo.setCapabilities((String) serviceInfo);
			}

			if (layerInfo.getCapabilities() != null) {
				editingSupported = layerInfo.getCapabilities().isEditingSupported() ;

				// Feature collections are not editable.
				if (editingSupported && featureCollection) {
					editingSupported = false;
				}
			}

			// Create a symbol the same as the geometry type if
			// the renderer is null
			if (this.getRenderer() == null) {

				if (Geometry.Type.Polygon == serviceGeomType) {
					SimpleFillSymbol sym = new SimpleFillSymbol(0x64000000);
					sym.setOutline(new SimpleLineSymbol(0xFF000000, 2.0f));
					setRenderer(new SimpleRenderer(sym));
				} else if (Geometry.Type.Polyline == serviceGeomType) {
					setRenderer(new SimpleRenderer(new SimpleLineSymbol(
							0xFFFF0000, 1.0f)));
				} else if (Geometry.Type.Point == serviceGeomType) {
					setRenderer(new SimpleRenderer(new SimpleMarkerSymbol(
							0xFF0000FF, 5, SimpleMarkerSymbol.STYLE.SQUARE)));
				}

			}

			if (featureCollection && featureSet != null) { // Feature collection
				// Feature collection graphics are used without projecting them, so a spatial
				// reference different from the layer's is rejected.
				if ((featureSet.getSpatialReference() != null)
						&& (getSpatialReference() != null)
						&& !GeometryJsonUtils.spatialReferencesEqual(
						featureSet.getSpatialReference(),
						getSpatialReference())) {
					throw new UnsupportedOperationException("The Feature collection need to be projected.");
				}

				syncGraphics(featureSet);
				updateGraphicsVisibility();
				// The feature set is released once its graphics are in the layer, so a
				// re-initialization does not add them again.
				featureSet = null;
			}



			// specify a updateStrategy to update graphics on map
			switch (options.mode) {
			case SNAPSHOT:
				updateStrategy = new ExpiryRefresher(this);
				break;
			case ONDEMAND:
				updateStrategy = new ExtentRefresher(this);
				break;
			case SELECTION:
				updateStrategy = new NoRefresher(this);
				break;
			default:
				break;
			}

			// finish layer initialization
			super.initLayer();

			// mark layer as initialized.
			markInitialized();
		}catch (InterruptedException e){
			Log.i("ArcGIS","The operation is cancelled.");
		}catch (Exception e) {
			// A security exception reports its own code as the status. Every other failure reports
			// -1004, the same generic status used by the constructors.
			initState2.set(-1);
			Log.e("ArcGIS", "Failed to initialize the ArcGISFeatureLayer.", e);
			// no credential
			if (e instanceof EsriSecurityException) {
				EsriSecurityException se = (EsriSecurityException) e;
				changeStatus(OnStatusChangedListener.STATUS.fromInt(se.getCode()));
			}else {
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
			}
		}
	}

	/**
	 * Called once the layer is initialized and the spatial reference is known.
	 */
	protected void initialUpdate(){
		refreshIfReady();
	}

	/**
	 * Returns whether updates to the geometries of the objects are allowed.
	 */
	public boolean isAllowGeometryUpdates() {
		return this.allowGeometryUpdates;
	}

	public boolean isAutoRefreshOnExpiration() {
		return autoRefreshOnExpiration;
	}

	public boolean isEditable() {
		if (featureCollection)
			return false;

		return editingSupported;
	}

	public boolean isLastQueryExceededTransferLimit() {
		return lastQueryExceededTransferLimit;
	}

	@Override
	public boolean isPopupAllowGeometryUpdate(Feature feature) {
		return isAllowGeometryUpdates();
	}

	/**
	 * Return <code>true</code> if a feature can be deleted, based on the
	 * service capabilities and the ownership based access control.
	 *
	 * @param feature to delete
	 */
	@Override
	public boolean isPopupDeletable(Feature feature) {
		if (this.getPopupInfo() == null || this.getCapabilities() == null || featureCollection) {
			return false;
		}

		LayerServiceCapabilities capabilities = this.layerInfo.getCapabilities();

		if(!capabilities.isEditingSupported()) {
			return false;
		}

		// Delete is allowed when the service supports it, or when editing is on but none of
		// create, update or delete is listed. The same rule, with update in place of delete,
		// applies to isPopupEditable.
		if(capabilities.isDeleteSupported() || !(capabilities.isCreateSupported() || capabilities.isUpdateSupported())) {
			if(feature != null && this.layerInfo.getOwnershipBasedAccessControlForFeatures() != null) {
				String activeUser = null;
				if(this.credentials != null) {
					activeUser = this.credentials.getUserName();
				}

				// Others' features may be deleted when the service allows it. Otherwise only the
				// creator may delete them.
				if(this.layerInfo.getOwnershipBasedAccessControlForFeatures().isAllowOthersToDelete()) {
					return true;
				}

				String creator = null;
				EditFieldsInfo info = this.layerInfo.getEditFieldsInfo();
				if(info != null) {
					creator = (String) feature.getAttributeValue(info.getCreatorField());
				}

				return isCreatorMatch(activeUser, creator);
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean isPopupEditable(Feature feature) {
		if (this.getPopupInfo() == null || this.getCapabilities() == null || featureCollection) {
			return false;
		}

		LayerServiceCapabilities capabilities = getCapabilities();

		if(!capabilities.isEditingSupported()) {
			return false;
		}

		if(capabilities.isUpdateSupported() || !(capabilities.isCreateSupported() || capabilities.isDeleteSupported())) {
			if(feature != null && this.layerInfo.getOwnershipBasedAccessControlForFeatures() != null) {
				String activeUser = null;
				if(this.credentials != null) {
					activeUser = this.credentials.getUserName();
				}

				if(this.layerInfo.getOwnershipBasedAccessControlForFeatures().isAllowOthersToUpdate()) {
					return true;
				}

				String creator = null;
				EditFieldsInfo info = this.layerInfo.getEditFieldsInfo();
				if(info != null) {
					creator = (String) feature.getAttributeValue(info.getCreatorField());
				}

				return isCreatorMatch(activeUser, creator);
			}

			return true;
		}

		return false;
	}

	public boolean isRequeryIfExceededTransferLimit() {
		return requeryIfExceededTransferLimit;
	}

	/**
	 * Returns whether the layer represents a table.
	 */
	public boolean isTable() {
		return table;
	}

	@Override
	public boolean isTimeAware() {
		// Time-aware only once initialized, so the time getters below return null before then.
		return isInitialized() && layerInfo.getTimeInfo() != null;
	}

	/**
	 * Advances the initialization state; the initial update runs once both
	 * the layer info and the spatial reference are ready.
	 */
	synchronized void markInitialized() {
		// Initialization needs two calls: one from initLayer and one from
		// updateSpatialReferenceStatus, in either order. The first call moves 0 to 1. The second
		// moves 1 to 2 and runs the initial update, so it runs exactly once. After a failure (-1),
		// or once the state is 2, neither compareAndSet matches and nothing happens. The method is
		// synchronized so the two steps cannot interleave between the info loader and the map
		// thread.
		if (initState2.compareAndSet(1, 2)) {
			initialUpdate();
		} else if (initState2.compareAndSet(0, 1)) {
		}
	}

	native int nativeAddSelectedGraphic(long nativeHandle, byte[] shape,
			String attrJson);

	native String nativeGetSelectionSymbol(long nativeHandle);

	native int[] nativeQueryFeaturesGID(long nativeHandle, int[] objectIds, byte[] shape,
			String where);

	native int[] nativeQueryOIDs(long nativeHandle, int[] objectIds, byte[] shape, String where);

	native void nativeSetSelectionSymbol(long nativeHandle, String symbolJson);

	/**
	 * Queries the attachment infos of the specified feature.
	 *
	 * @param objectId
	 *            the OID field value of the feature.
	 * @param callback
	 *            receives the attachment infos or the error.
	 */
	public void queryAttachmentInfos(int objectId,
			final CallbackListener<AttachmentInfo[]> callback) {
		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}

		AttachmentInput input = new AttachmentInput();
		input.setAttachmentId(objectId);

		final String requestUrl = getUrl();
		AttachmentsQueryTask task = new AttachmentsQueryTask(input, requestUrl,
				credentials, TaskListener.from(new CallbackListener<AttachmentInfo[]>() {

					@Override
					public void onCallback(AttachmentInfo[] r) {
						callback.onCallback(r);
					}

					@Override
					public void onError(Throwable p1) {
						callback.onError(p1);
					}
				}));

		try {
			getServiceExecutor().submit(task);
		} catch (RejectedExecutionException ex) {
			// In case layer has been recycled
			return;
		}
	}

	/**
	 * Queries features, locally when the cached features can answer the query,
	 * otherwise from the service.
	 *
	 * @param oldQuery
	 *            attribute criteria and/or geometry for query
	 * @param callback
	 *            listener to receive the matching features
	 **/
	public void queryFeatures(Query oldQuery,
			final CallbackListener<FeatureSet> callback) {

		Query query = applyLayerQueryDefaults(oldQuery);

		if (canQueryLocally(query)) {
			queryFeaturesNative(query, new FeatureSetCallback(this, callback,
					null, true, null, true,
					true));
		} else {
			queryFeaturesRemote(query, new FeatureSetCallback(this, callback,
					null, true, null, true, false), false);
		}
	}

	/**
	 * Queries the ids of matching features, locally when the cached features
	 * can answer the query, otherwise from the service.
	 *
	 * @param query
	 *            attribute criteria and/or geometry for the query
	 * @param callback
	 *            listener to receive the matching feature IDs
	 */
	public void queryIds(Query query, final CallbackListener<int[]> callback) {

		query = applyLayerQueryDefaults(query);
		if (canQueryLocally(query)) {
			queryIdsNative(query, callback);
		} else {
			queryObjectIdsRemote(query, callback);
		}
	}

	@Override
	public void recycle() {
		// Pooled queries are interrupted before the superclass recycles the layer.
		cancelPendingQueries();
		super.recycle();
	}

	public void refresh() {
		refreshIfReady();
	}

	@Override
	public void removeAll() {
		// All client OID lists are emptied with the graphics, so no stale OID outlives its
		// graphic.
		super.removeAll();
		selectedObjectIds.clear();
		persistedObjectIds.clear();
		hiddenObjectIds.clear();
	}

	@Override
	public void removeGraphic(int graphicUid) {
		Integer oid = getObjectID(graphicUid, getObjectIdField());
		if (oid != null && oid >=0 ){
			// oid is an Integer, so these calls remove by value, not by index. The OID is read
			// here because the graphic still exists. Only the persisted and hidden lists are
			// trimmed; the OID stays in selectedObjectIds.
			persistedObjectIds.remove(oid);
			hiddenObjectIds.remove(oid);
		}
		super.removeGraphic(graphicUid);
	}

	/**
	 * Retrieves an attachment of a feature.
	 *
	 * @param objectId
	 *            the OID field value of the feature.
	 * @param attachmentId
	 *            the attachment ID
	 * @return Stream of bytes from the requested attachment.
	 */
	public InputStream retrieveAttachment(int objectId, int attachmentId) {
		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}

		StringBuilder sb = new StringBuilder(getUrl());
		// Builds "<layer url>/<objectId>/attachments/<attachmentId>" and reads it synchronously on
		// the calling thread.
		sb.append('/').append(objectId).append("/attachments/")
				.append(attachmentId);

		HashMap<String, String> extraParams = new HashMap<>();
		extraParams.put("f", "json");

		return ServiceRequest.fetchStreamWithoutRange(sb.toString(), extraParams,
				AuthContext.create(getUrl(), credentials));
	}

	/**
	 * Selects features matching the query with the given selection method.
	 */
	public void selectFeatures(Query query, ArcGISFeatureLayer.SELECTION_METHOD method,
			CallbackListener<FeatureSet> callback) {
		Query layerQuery = applyLayerQueryDefaults(query);
		if (canQueryLocally(layerQuery)) {
			queryFeaturesNative(layerQuery, new FeatureSetCallback(this, callback, method, null,
					true, true));
		} else {
			queryFeaturesRemote(layerQuery, new FeatureSetCallback(this, callback, method, null,
					true, false), false);
		}
	}

	public void setAutoRefreshOnExpiration(boolean autoRefreshOnExpiration) {
		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}
		this.autoRefreshOnExpiration = autoRefreshOnExpiration;
	}

	public void setBufferFactor(double bufferFactor) {
		this.bufferFactor = bufferFactor;
	}

	// values above 1.0 are capped at 1.0
	public void setConstraintFactor(double constraintFactor) {
		// Written as a negated test so that NaN also becomes 1.0. Any value above 1.0 is capped at
		// 1.0; values at or below 1.0, including negatives, are kept.
		this.constraintFactor = !(constraintFactor <= 1.0) ? 1.0 : constraintFactor;
	}

	public void setDefinitionExpression(String definitionExpression) {
		// The reference test skips the common case of the same string. equals() then decides
		// whether the value really changed, including a change to or from null. Before
		// initialization the expression is only stored, and applyLayerQueryDefaults picks it up
		// later.
		if (this.definitionExpression != definitionExpression) {
			String previous = this.definitionExpression;
			this.definitionExpression = definitionExpression;
			// A refresh is only requested when none is pending yet, so repeated changes do not
			// queue several refreshes.
			if (isInitialized() && !updateStrategy.pending
					&& (definitionExpression != null && !definitionExpression.equals(previous)
							|| definitionExpression == null && previous != null)) {
				updateStrategy.pending = true;
				refreshIfReady();
			}
		}
	}

	/**
	 * Sets the interval after which the cache update is required.
	 *
	 * @param expirationInterval
	 *            the interval in seconds
	 */
	public void setExpirationInterval(int expirationInterval) {
		if (featureCollection) {
			throw new UnsupportedOperationException("The operation is not supported for feature collection.");
		}
		this.expirationInterval = expirationInterval;
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		// The interval is in seconds and the timer works in milliseconds: 60 seconds schedules a
		// check every 60000 ms. Zero or less only stops the previous timer.
		if (this.expirationInterval > 0) {
			// A non-daemon timer, cancelled in clear() and in finalize().
			refreshTimer = new Timer(false);

			refreshTimer.scheduleAtFixedRate(createRefreshTask(new WeakReference<ArcGISFeatureLayer>(this)),
					this.expirationInterval * 1000, this.expirationInterval * 1000);
		}
	}

	private static TimerTask createRefreshTask(final WeakReference<ArcGISFeatureLayer> layerRef) {
		return new TimerTask() {
			@Override
			public void run() {
				ArcGISFeatureLayer layer = layerRef.get();
				if (layer == null) {
					cancel();
					return;
				}
				// check refresh
				try {
					layer.refreshIfReady();
				} catch (Exception e) {
				}
			}
		};
	}

	@Override
	public void setGraphicVisible(int id, boolean visible) {
		super.setGraphicVisible(id, visible);
		// Hidden OIDs are tracked so syncGraphics can hide those graphics again. Graphics with a
		// null or negative OID are not tracked.
		Integer oid = getObjectID(id, getObjectIdField());
		if (oid == null || (oid.intValue() <0) ){
			return;
		}

		if (visible == false){
			if (hiddenObjectIds.contains(oid)==false){
				hiddenObjectIds.add(oid);
			}
		}else{
			if (hiddenObjectIds.contains(oid)==true){
				hiddenObjectIds.remove(oid);
			}
		}
	}

	/**
	 * Marks graphics to be kept when the cached features are synchronized.
	 * @param ids
	 * @param persistence
	 */
	public void setPersistedGraphics(int[] ids,boolean persistence){
		if (ids==null)
			return;

		for (int id:ids){
			Integer oid = getObjectID(id, getObjectIdField());
			// Persisted OIDs survive syncGraphics even when a query no longer returns them. Null
			// or negative OIDs are skipped.
			if (oid == null || (oid.intValue() <0) ){
				continue;
			}

			if (persistence == true){
				if (persistedObjectIds.contains(oid)==false){
					persistedObjectIds.add(oid);
				}
			}else{
				if (persistedObjectIds.contains(oid)==true){
					persistedObjectIds.remove(oid);
				}
			}

		}
	}

	@Override
	public void setPopupInfos(Map<Integer, ArcGISPopupInfo> popInfos) {
		if (featureCollection == true) {
			// Web map feature collection popups get this layer's info, because they have no
			// service to read it from.
			for (Map.Entry<Integer, ArcGISPopupInfo> entry : popInfos.entrySet()) {
				ArcGISPopupInfo popInfo = entry.getValue();
				if (popInfo != null &&  popInfo.isWebMapFeatureCollection()) {
					popInfo.layerServiceInfo = layerInfo;
				}
			}
		}

		super.setPopupInfos(popInfos);
	}

	public void setRequeryIfExceededTransferLimit(boolean requerExceededTransferLimit) {
		// Set requeryIfExceededTransferLimit only if the mode is
		// ONDEMAND and the service is newer than 10.0
		String version;
		if (layerInfo == null) {
			version = null;
		} else {
			version = layerInfo.getVersion();
		}

		// Only ONDEMAND layers on services whose version does not start with "10.0" accept the
		// flag. For example, "10.1" is accepted and "10.0" is not. A null version, as before the
		// layer info is loaded, is always rejected and only logged.
		if (version != null && !version.startsWith(VERSION_10_0)
				&& options != null && options.mode == ArcGISFeatureLayer.MODE.ONDEMAND) {

			requeryIfExceededTransferLimit = requerExceededTransferLimit;
		} else {
			Log.i("ArcGIS",
					"Exceeded transfer limit is not supported. Please ensure you are using at least ArcGIS 10.1 or later, and that you are in ONDEMAND mode.");
		}
	}

	@Override
	public void setSelectedGraphics(int[] uids, boolean selected) {
		// The superclass changes the selection first. The selected OIDs are then tracked without
		// duplicates so syncGraphics keeps those graphics.
		super.setSelectedGraphics(uids, selected);
		if (uids == null)
			return;
		for (int uid:uids){
			Integer oid = getObjectID(uid, getObjectIdField());
			if (oid == null || (oid.intValue() <0) ){
				continue;
			}

			if (selected == true){
				if (selectedObjectIds.contains(oid)==false){
					selectedObjectIds.add(oid);
				}
			}else{
				if (selectedObjectIds.contains(oid)==true){
					// oid is an Integer, so this calls remove(Object) and drops the matching id.
					// Unboxing it to int would call remove(int) and drop whatever entry sits at
					// that position.
					selectedObjectIds.remove(oid);
				}
			}
		}

	}

	public void setSelectionSymbol(Symbol symbol){
		long nHandle = this.nativeHandle;
		try {
			if (nHandle != 0)
			nativeSetSelectionSymbol(this.nativeHandle, symbol == null ? null : symbol.toJson());
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex);
		}

	}

	@Override
	public void setTimeInterval(TimeExtent timeInterval) {
		this.timeInterval = timeInterval;
		// Apply interval once the layer is initialized.
		if (isInitialized() && !updateStrategy.pending && timeInterval != null) {
			updateStrategy.pending = true;
		}

		refresh();
	}

	/**
	 * Updates the status of the layer when the spatial reference of the map is
	 * updated and advances the initialization state.
	 *
	 * @param status
	 *            the spatial reference status.
	 */
	@Override
	protected void updateSpatialReferenceStatus(int status) {
		super.updateSpatialReferenceStatus(status);

		markInitialized();
	}
/**
 * Feature loading mode. SNAPSHOT is the default in Options.
 */
public enum MODE {
    SNAPSHOT,
    ONDEMAND,
    SELECTION;

    private MODE() {
    }
}
/**
 * All three edit rights default to true. Package code clears them through the package-private
 * fields.
 */
public static class EditCapabilities {
    boolean create = true;
    boolean update = true;
    boolean delete = true;

    public EditCapabilities() {
    }

    public boolean isCreate() {
        return this.create;
    }

    public boolean isDelete() {
        return this.delete;
    }

    public boolean isUpdate() {
        return this.update;
    }
}
/**
 * How a query result combines with the current selection. It is passed to applySelection.
 */
public enum SELECTION_METHOD {
    ADD,
    NEW,
    SUBTRACT;

    private SELECTION_METHOD() {
    }
}
/**
 * Layer options. Defaults are SNAPSHOT mode, zero offset, and null outFields, meaning no field
 * list is given.
 */
public static class Options {
    public ArcGISFeatureLayer.MODE mode;
    public double maxAllowableOffset;
    public String[] outFields;

    public Options() {
        this.mode = ArcGISFeatureLayer.MODE.SNAPSHOT;
        this.maxAllowableOffset = 0.0D;
        this.outFields = null;
    }
}
}
