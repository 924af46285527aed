package com.esri.android.map;

import android.util.Log;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.FeatureTablePopupInfo;
import com.esri.android.map.popup.PopupLayer;
import com.esri.core.geodatabase.GeodatabaseFeatureServiceTable;
import com.esri.core.geodatabase.GeodatabaseFeatureServiceTable;
import com.esri.core.geodatabase.GeodatabaseFeatureTable;
import com.esri.core.geodatabase.GeopackageFeatureTable;
import com.esri.core.geodatabase.ShapefileFeatureTable;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.map.GraphicsUtil;
import com.esri.core.map.popup.PopupFieldInfo;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.renderer.Renderer;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonParser;

/**
 * The class represents a feature layer in the map. A feature layer uses a
 * {@link FeatureTable} as the data source to create graphic elements for being
 * rendered on the screen and also provides attribute information of each
 * feature. Feature layers can have popups show when users tap on them.
 */
public class FeatureLayer extends Layer implements PopupLayer {

	/**
	 * Shared messages for the IllegalStateException and IllegalArgumentException checks below.
	 */
	private static final String NOT_INITIALIZED_MESSAGE = "The layer is not initialized or initialization failed.";
	private static final String NULL_TABLE_MESSAGE = "The argument featureTable cannot be null.";
	private static final String GEODATABASE_NOT_INITIALIZED_MESSAGE = "The associated geodatabase is not initialized yet.";
	private static final String NEGATIVE_OID_MESSAGE = "The argument oid has to be greater or equal zero.";
	private static final String NULL_OIDS_MESSAGE = "The argument oids cannot be null.";
	private static final String INVALID_TABLE_MESSAGE = "FeatureTable is invalid";

	private static final String CLASS_NAME = FeatureLayer.class.getSimpleName();

	/**
	 * Changed only by setEnableLabels, which requires a native handle, so this is false until the
	 * layer is initialized.
	 */
	private boolean enableLabels;

	/**
	 * At most one pending fetch is kept. fetchFeatures and recycle cancel it.
	 */
	private Future<Void> fetchFuture = null;
	/**
	 * The source feature table to create the layer
	 */
	private final FeatureTable featureTable;

	/**
	 * Feature filter for this layer
	 */
	private String definitionExpression;
	/**
	 * Set only through setRenderer. While null, getRenderer reads the renderer from the native
	 * layer instead.
	 */
	private Renderer renderer;

	/**
	 * Whether the source table is a geodatabase table.
	 */
	private final boolean geodatabaseTable;

	/**
	 * Creates a feature layer using a {@link FeatureTable} as the data source.
	 *
	 * @param featureTable
	 *            The data source to create this layer
	 * @throws IllegalArgumentException
	 *             if the parameter featureTable is null
	 */
	public FeatureLayer(FeatureTable featureTable) {
		// Both fields start at their defaults until setEnableLabels or setRenderer runs.
		super(false);
		this.enableLabels = false;
		this.renderer = null;

		if (featureTable == null)
			throw new IllegalArgumentException(NULL_TABLE_MESSAGE);
		this.featureTable = featureTable;
		// geodatabaseTable must be assigned before initLayer runs, because initLayer branches on
		// it.
		if (this.featureTable instanceof GeodatabaseFeatureTable) {
			geodatabaseTable = true;
			initFromGeodatabase((GeodatabaseFeatureTable) this.featureTable);
		} else {
			geodatabaseTable = false;
			initLayer();
		}

		// The popup info goes under key 0. isPopupDeletable and isPopupEditable return false
		// unless getPopupInfo(0) is non-null. It is built after initialization so the table name
		// and fields are available.
		Map<Integer, ArcGISPopupInfo> popupInfoMap = new HashMap<>();
		popupInfoMap.put(0, createPopupInfo());
		setPopupInfos(popupInfoMap);
	}

	/**
	 * Selects the features of the given result on the given layer.
	 *
	 * @param layer the layer to select on
	 * @param results the feature results
	 */
	static void selectFeaturesFromResult(FeatureLayer layer, FeatureResult results) {
		// Package-level entry point that lets SelectionCallback reach the private selectFromResult.
		layer.selectFromResult(results);
	}

	/**
	 * Initializes this feature layer from the associated geodatabase table.
	 *
	 * @param gdbTable the geodatabase table
	 * @throws IllegalStateException
	 *             if the associated geodatabase is not initialized yet.
	 */
	private void initFromGeodatabase(GeodatabaseFeatureTable gdbTable) {
		// A missing geodatabase or a zero handle throws before any URL is set. Unlike the
		// GeoPackage and shapefile checks, this throw is outside initLayer's catch, so it leaves
		// the constructor.
		if (gdbTable.getGeodatabase() == null || gdbTable.getGeodatabase().getHandle() == 0)
			throw new IllegalStateException(GEODATABASE_NOT_INITIALIZED_MESSAGE);
		if (gdbTable instanceof GeodatabaseFeatureServiceTable) {
			// The URL is what initLayer writes into its error log lines.
			setUrl(((GeodatabaseFeatureServiceTable) gdbTable).getServiceUrl());
		} else {
			setUrl(gdbTable.getGeodatabase().getPath());
		}
		initLayer();
	}

	/**
	 * Initializes the feature layer from the associated GeoPackage table.
	 *
	 * @param gpkgTable the GeoPackage table
	 * @return true if the layer is initialized, otherwise false.
	 * @throws IllegalStateException
	 *             if the associated GeoPackage table is not valid
	 */
	private boolean initFromGeopackage(GeopackageFeatureTable gpkgTable) {
		if (gpkgTable.getGeopackage() == null || gpkgTable.getGeopackage().getHandle() == 0)
			throw new IllegalStateException(INVALID_TABLE_MESSAGE);
		// A false result is turned into a failure status by initLayer, not into an exception.
		return nativeInitializeFromGpkg(nativeHandle, gpkgTable.getGeopackage().getHandle(),
				gpkgTable.getTableName());
	}

	/**
	 * Initializes this feature layer from the associated Shapefile table.
	 *
	 * @param shpTable the shapefile source
	 * @return true if the layer is successfully initialized from the shape file.
	 * @throws IllegalStateException if the given file reference is invalid.
	 */
	private boolean initFromShapefile(ShapefileFeatureTable shpTable) {
		// This IllegalStateException is caught by initLayer and becomes a failure status.
		if (shpTable.getHandle() == 0)
			throw new IllegalStateException(INVALID_TABLE_MESSAGE);
		// Passes -1 in the layer id slot, where geodatabase tables pass their feature service
		// layer id.
		return nativeInitializeFromGDB(nativeHandle, shpTable.getHandle(), -1);
	}

	/**
	 * Gets the list of feature IDs from the given result
	 *
	 * @param results the feature results
	 * @return list of feature IDs
	 */
	private static long[] getFeatureIdsFromResult(FeatureResult results) {
		// Every element is cast to Feature, so any other element type throws ClassCastException.
		// An empty result gives an empty, non-null array, which selectFeatures accepts.
		ArrayList<Long> ids = new ArrayList<>();
		for (Object element : results) {
			ids.add(((Feature) element).getId());
		}
		long[] arr = new long[ids.size()];
		int i = 0;
		for (Long l : ids) {
			arr[i++] = l;
		}
		return arr;
	}

	private void selectFromResult(FeatureResult results) {
		// Passes true as isXorMode, the same flag selectFeature uses.
		selectFeatures(getFeatureIdsFromResult(results), true);
	}

	private boolean initNativeFromGeodatabase(GeodatabaseFeatureTable table) {
		// Assumes a non-null geodatabase. The constructor checks this in initFromGeodatabase
		// before initLayer runs.
		long nativeGeodatabase = table.getGeodatabase().getHandle();
		int layerId = table.getFeatureServiceLayerId();
		return nativeInitializeFromGDB(nativeHandle, nativeGeodatabase, layerId);

	}

	private void createStatusHandler() {
		if (featureTable instanceof GeodatabaseFeatureServiceTable) {
			// The native callback is enabled only for service tables whose request mode is not
			// MANUAL_CACHE. All other tables never enable it.
			if (((GeodatabaseFeatureServiceTable) featureTable).getFeatureRequestMode() != GeodatabaseFeatureServiceTable.FeatureRequestMode.MANUAL_CACHE) {
				// Note no error handling currently
				nativeEnableCallback(nativeHandle, true);
			}
		}
	}

	/**
	 * Unselects all of the selected features in this layer.
	 *
	 * @throws IllegalStateException if this layer is not initialized or failed initialization.
	 */
	public void clearSelection() {
		// Throws instead of doing nothing, unlike the selection getters, which return null or
		// false.
		if (nativeHandle == 0) {
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		}
		nativeRemoveAllSelection(nativeHandle);
	}

	/* (non-Javadoc)
	 * @see com.esri.android.map.Layer#create()
	 */
	@Override
	protected long create() {
		return nativeCreateLayer();
	}

	public FeatureTablePopupInfo createPopupInfo() {

		PopupInfo popupInfo = new PopupInfo();
		// The scale range is copied once, so later changes to the layer's scales do not reach this
		// popup info.
		popupInfo.setMaxScale(getMaxScale());
		popupInfo.setMinScale(getMinScale());
		// LinkedHashMap keeps the table's field order. A repeated field name replaces the earlier
		// info but keeps its first position.
		LinkedHashMap<String, PopupFieldInfo> popupFieldInfoMap = new LinkedHashMap<>();

		for (Field field : featureTable.getFields()) {
			PopupFieldInfo fieldInfo = new PopupFieldInfo();
			fieldInfo.setFieldName(field.getName());
			fieldInfo.setLabel(field.getAlias());
			// fields of these types are neither editable nor shown
			if(field.getFieldType() == 100 || field.getFieldType() == 80){
				fieldInfo.setEditable(false);
				fieldInfo.setVisible(false);
			}
			else{
				// Visibility is left at the PopupFieldInfo default for these fields.
				fieldInfo.setEditable(field.isEditable());
			}
			popupFieldInfoMap.put(field.getName(), fieldInfo);
		}

		popupInfo.setFieldInfos(popupFieldInfoMap);
		popupInfo.setTitle(featureTable.getTableName());

		// Only geodatabase tables set attachments and the layer service info. Other tables keep
		// the PopupInfo defaults.
		if (featureTable instanceof GeodatabaseFeatureTable) {
			popupInfo.setShowAttachments(((GeodatabaseFeatureTable) featureTable).hasAttachments());
		}

		FeatureTablePopupInfo featureTablePopupInfo = new FeatureTablePopupInfo(popupInfo, getFeatureTable());

		if (featureTable instanceof GeodatabaseFeatureTable) {
			featureTablePopupInfo.setLayer(((GeodatabaseFeatureTable) featureTable).getLayerServiceInfo());
		}
		return featureTablePopupInfo;
	}

	protected void fetchFeatures(long[] objectIds, double[] extent,
								 double scale) {
		// Only service tables fetch. For any other table this method does nothing.
		if (this.featureTable instanceof GeodatabaseFeatureServiceTable) {
			GeodatabaseFeatureServiceTable table = (GeodatabaseFeatureServiceTable) featureTable;
			// Only keep one fetch request in queue
			if (fetchFuture != null)
				fetchFuture.cancel(true);
			fetchFuture = table.fetchFeatures(objectIds, extent, scale);
		}
	}

	/**
	 * Returns the definition expression for this layer acting as a feature
	 * filter.
	 *
	 * @return the definition expression for this layer
	 */
	public String getDefinitionExpression() {
		return definitionExpression;
	}

	/**
	 * Returns a feature with the specified ID.
	 *
	 * @param objectId ID of the feature
	 * @return a feature object
	 */
	public Feature getFeature(long objectId) {
		try {
			// TableException is rethrown unchecked, so getSelectedFeatures can also throw
			// RuntimeException.
			return this.featureTable.getFeature(objectId);
		} catch (TableException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns IDs of the features intersected with the screen coordinates p,
	 * considering a tolerance.
	 *
	 * @param x         coordinate on x axis
	 * @param y         coordinate on y axis
	 * @param tolerance operational tolerance
	 * @return an array of feature IDs
	 */
	public long[] getFeatureIDs(float x, float y, int tolerance) {
		// -1 is passed as the layer id.
		return getFeatureIDs(x, y, tolerance, -1);
	}

	/**
	 * Returns IDs of the features in the specified layer from the service that
	 * intersected with the screen coordinates p, considering a tolerance.
	 *
	 * @param x             coordinate of x axis
	 * @param y             coordinate of y axis
	 * @param tolerance     operational tolerance
	 * @param layerId       the layer ID, or -1
	 * @return an array of feature IDs
	 */
	public long[] getFeatureIDs(float x, float y, int tolerance,
								int layerId) {
		if (nativeHandle == 0)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);

		// the native call receives the tolerance increased by one
		return nativeGetFeaturesAt(nativeHandle, 0L, x, y, tolerance + 1,
				layerId);
	}

	/**
	 * Returns the underlying feature table.
	 *
	 * @return the feature table for the feature layer
	 */
	public FeatureTable getFeatureTable() {
		return featureTable;
	}

	/**
	 * Returns the enumerated type of the feature layer.
	 *
	 * @return the type of the feature layer
	 */
	public Geometry.Type getGeometryType() {
		// Requires both a native handle and the initialized status.
		if (nativeHandle == 0 || !isInitialized())
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		int geomType = nativeGetGeometryType(nativeHandle);
		// Any code not listed maps to UNKNOWN rather than throwing.
		switch (geomType) {
		case 8710:
			return Geometry.Type.MultiPoint;
		case 3077:
			return Geometry.Type.Envelope;
		case 513:
			return Geometry.Type.Point;
		case 27656:
			return Geometry.Type.Polygon;
		case 25607:
			return Geometry.Type.Polyline;
		default:
			return Geometry.Type.Unknown;
		}
	}

	/**
	 * Returns the current renderer for the feature layer.
	 *
	 * @return the renderer of the feature layer. Or null if the renderer is not yet set.
	 */
	public Renderer getRenderer() {
		// A renderer set through setRenderer is returned as is. Otherwise it is parsed from native
		// JSON on every call and not cached. If no parser is created, null is returned.
		JsonParser parser = null;
		try {
			if (nativeHandle != 0L && renderer == null) {
				parser = GeometryJsonUtils
						.createParser(nativeGetRenderer(nativeHandle));
				if (parser != null) {
					return GeometryJsonUtils.readFeatureRenderer(parser);
				}
			}
			return renderer;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// The parser is closed on every path. A failure to close is rethrown unchecked.
			try {
				if (parser != null)
					parser.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Returns the selected features of this layer.
	 *
	 * @return List of Feature objects
	 */
	public List<Feature> getSelectedFeatures() {
		List<Feature> features = new ArrayList<>();
		// A null ids array, as before initialization, gives an empty list.
		long[] ids = getSelectionIDs();
		if (ids != null) {
			for (long id : ids) {
				Feature f = getFeature(id);
				features.add(f);
			}
		}
		return features;
	}

	/**
	 * Returns the color of the selected feature.
	 *
	 * @return the color of the selected feature
	 */
	public int getSelectionColor() {
		// Returns 0 without a native handle. The native ABGR value is converted to the color int
		// that setSelectionColor accepts.
		return nativeHandle != 0L ? GraphicsUtil
				.abgrToColor(nativeGetSelectionColor(nativeHandle)) : 0;
	}

	/**
	 * Gets IDs of the selected feature in the layer.
	 *
	 * @return the sorted IDs of the selected features, or null
	 */
	public long[] getSelectionIDs() {

		long[] selectionIds = null;
		if (nativeHandle != 0L) {
			// Sorted ascending in place. A null array from the native layer is returned unchanged.
			selectionIds = nativeGetSelectionIDs(nativeHandle);
			if (selectionIds != null)
				Arrays.sort(selectionIds);
		}
		return selectionIds;
	}

	/* (non-Javadoc)
	 * @see com.esri.android.map.Layer#initLayer()
	 */
	@Override
	protected void initLayer() {
		// An existing handle is reused. create runs only when the handle is still 0.
		if (nativeHandle == 0L)
			nativeHandle = create();
		if (nativeHandle == 0) {
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
			return;
		}

		boolean ret = false;
		try {
			if (geodatabaseTable) {
				ret = initNativeFromGeodatabase((GeodatabaseFeatureTable) featureTable);
			} else {
				// Table types other than geodatabase, GeoPackage and shapefile leave ret false and
				// end in the failure status.
				if (featureTable instanceof GeopackageFeatureTable) {
					ret = initFromGeopackage((GeopackageFeatureTable) featureTable);
				} else if (featureTable instanceof ShapefileFeatureTable) {
					ret = initFromShapefile(((ShapefileFeatureTable) featureTable));
				}
			}
			if (ret) {
				// The full extent is set only when the table reports one.
				Envelope fullExtent = new Envelope();
				Geometry envelope = featureTable.getExtent();
				if (envelope != null) {
					envelope.queryEnvelope(fullExtent);
					setFullExtent(fullExtent);
				}
				setDefaultSpatialReference(featureTable.getSpatialReference());
				setName(featureTable.getTableName());
				// The native callback can only be enabled after native initialization succeeded.
				createStatusHandler();
				// INITIALIZED is reported last, so listeners see the extent, spatial reference and
				// name already set.
				changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
			} else {
				Log.e("ArcGIS", "url =" + getUrl() + " is invalid path.");
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));

			}
		} catch (Exception e) {
			// Every exception from initialization, including the IllegalStateException from the
			// GeoPackage and shapefile checks, ends here as a failure status.
			Log.e("ArcGIS", "url =" + getUrl(), e);
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1004));
		}
	}

	/**
	 * Returns whether labels for the feature layer are enabled.
	 *
	 * @return true if labels are enabled
	 */
	public boolean isEnabledLabels() {
		return enableLabels;
	}

	/**
	 * Returns whether the specified feature is selected.
	 *
	 * @param id ID of the feature that you want to check whether it is selected or
	 *           not
	 * @return true if the specified feature has been selected, otherwise false
	 */
	public boolean isFeatureSelected(long id) {
		return nativeHandle != 0L ? nativeIsFeatureSelected(nativeHandle, id)
				: false;
	}

	/**
	 * Returns whether the geometry of features can be changed. Only geodatabase
	 * tables are asked; for other tables false is returned.
	 *
	 * @return true if the geometry of features can be changed.
	 */
	@Override
	public boolean isPopupAllowGeometryUpdate(Feature feature) {
		if (featureTable instanceof GeodatabaseFeatureTable) {
			return ((GeodatabaseFeatureTable) featureTable)
					.canUpdateGeometry();
		}
		return false;
	}

	@Override
	public boolean isPopupDeletable(Feature feature) {
		// Returns false unless the table is a geodatabase table, popup info 0 exists and
		// capabilities are non-null. Capabilities are matched by substring. For example,
		// "Query,Editing,Create,Update" gives false, while "Editing,Delete" gives true or the
		// per-feature canDelete result.
		boolean canDeleteFeature = false;
		if (featureTable instanceof GeodatabaseFeatureTable) {
			GeodatabaseFeatureTable gdbFeatureTable = (GeodatabaseFeatureTable) featureTable;

			String acquiredCapabilities = gdbFeatureTable.getCapabilities();
			if (getPopupInfo(0) != null && acquiredCapabilities != null) {
				if (!acquiredCapabilities
						.contains("Editing")) {
					canDeleteFeature = false;
				} else if (!acquiredCapabilities
						.contains("Delete")
						&& (acquiredCapabilities
						.contains("Create") || acquiredCapabilities
						.contains("Update"))) {
					canDeleteFeature = false;
				} else {
					// The per-feature check runs only when ownership-based access control is
					// present. Otherwise any feature counts as deletable.
					if (feature != null && gdbFeatureTable.getOwnershipBasedAccessControlForFeatures() != null)
						canDeleteFeature = gdbFeatureTable.canDelete(feature.getId());
					else
						canDeleteFeature = true;
				}
			}
		}
		return canDeleteFeature;
	}

	@Override
	public boolean isPopupEditable(Feature feature) {
		// Follows the same rules as isPopupDeletable with Update in place of Delete. For example,
		// "Editing,Create,Delete" gives false. A non-null feature is always checked with
		// canUpdate, whether or not ownership control is present.
		boolean canUpdateFeature = false;
		if (featureTable instanceof GeodatabaseFeatureTable) {
			GeodatabaseFeatureTable gdbFeatureTable = (GeodatabaseFeatureTable) featureTable;

			String acquiredCapabilities = gdbFeatureTable.getCapabilities();
			if (getPopupInfo(0) != null && acquiredCapabilities != null) {
				if (!acquiredCapabilities
						.contains("Editing")) {
					canUpdateFeature = false;
				} else if (!acquiredCapabilities
						.contains("Update")
						&& (acquiredCapabilities
						.contains("Create") || acquiredCapabilities
						.contains("Delete"))) {
					canUpdateFeature = false;

				} else {
					if (feature != null)
						canUpdateFeature = gdbFeatureTable.canUpdate(feature.getId());
					else
						canUpdateFeature = true;
				}
			}
		}
		return canUpdateFeature;
	}

	native long nativeCreateLayer();

	native void nativeEnableCallback(long nativeHandle, boolean nf);

	native void nativeEnableLabels(long nativeHandle, boolean enable);

	native long[] nativeGetFeaturesAt(long nativeHandle, long gridId, double x, double y, int tolerance,
									  int layerId);

	native int nativeGetGeometryType(long nativeHandle);

	native byte[] nativeGetRenderer(long nativeHandle);

	native int nativeGetSelectionColor(long nativeHandle);

	native long[] nativeGetSelectionIDs(long nativeHandle);

	native boolean nativeInitializeFromGDB(long nativeHandle,
										   long nativeGeodatabase, int gdbLayerId);

	native boolean nativeInitializeFromGpkg(long nativeHandle, long gpkgHandle, String tableName);

	native boolean nativeIsFeatureSelected(long nativeHandle, long id);

	native boolean nativeRemoveAllSelection(long nativeHandle);

	native void nativeSetDefinitionExpression(long nativeHandle,
											  String definitionExpression);

	native void nativeSetFeaturesVisible(long nativeHandle, long[] arrayGuids,
										 boolean visible);

	native boolean nativeSetRenderer(long nativeHandle, String json);

	native void nativeSetSelectionColor(long nativeHandle, int color);

	native boolean nativeSetSelectionIDs(long nativeHandle,
										 long[] arrayOfDojoGuid, boolean isXorMode);

	native boolean nativeUnselectFeature(long nativeHandle, long dojoGUID);

	native boolean nativeUnselectFeatures(long nativeHandle,
										  long[] arrayOfDojoGuid);

	/* (non-Javadoc)
	 * @see com.esri.android.map.Layer#recycle()
	 */
	@Override
	public void recycle() {
		// Cancels any pending fetch before the base class releases the layer.
		if (fetchFuture != null)
			fetchFuture.cancel(true);
		super.recycle();
	}

	/**
	 * Selects a specified feature.
	 *
	 * @param oid ID of the feature
	 * @throws IllegalStateException if this FeatureLayer is not initialized or failed initialization.
	 */
	public void selectFeature(long oid) {
		if (nativeHandle == 0L)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		selectFeatures(new long[]{oid}, true);
	}

	/**
	 * Queries features satisfying conditions of parameter to select. The
	 * selection mode must be done by one of the options described in
	 * {@link FeatureLayer.SelectionMode}
	 *
	 * @param queryParams
	 *            Conditions to query feature.
	 * @param mode
	 *            Selection mode.
	 * @param callback
	 *            Notified when a feature array is retrieved successfully.
	 * @return a future for the query operation
	 */
	public Future<FeatureResult> selectFeatures(QueryParameters queryParams,
												FeatureLayer.SelectionMode mode,
												CallbackListener<FeatureResult> callback) {
		// The wrapper changes the selection according to mode before the caller's callback runs.
		return featureTable.queryFeatures(queryParams, new SelectionCallback(this, callback, mode));
	}

	/**
	 * Selects the specified features.
	 *
	 * @param arrayOfDojoGuid the IDs of the features to select
	 * @param isXorMode      the selection flag passed to the native layer
	 * @throws IllegalStateException    if this FeatureLayer is not initialized or failed initialization.
	 * @throws IllegalArgumentException if the argument arrayOfDojoGuid is null.
	 */
	public void selectFeatures(long[] arrayOfDojoGuid, boolean isXorMode) {
		if (nativeHandle == 0L)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		// Checked after the handle, so an uninitialized layer throws IllegalStateException even
		// for a null array.
		if (arrayOfDojoGuid == null) {
			throw new IllegalArgumentException(NULL_OIDS_MESSAGE);
		}
		nativeSetSelectionIDs(nativeHandle, arrayOfDojoGuid, isXorMode);
	}

	/**
	 * Sets the feature filter for the feature layer.
	 *
	 * @param expr
	 *            The definition expression used as a feature filter
	 */
	public final void setDefinitionExpression(String expr) {
		// The field is stored even without a native handle. The getter returns it either way.
		this.definitionExpression = expr;
		if (nativeHandle != 0) {
			nativeSetDefinitionExpression(nativeHandle, definitionExpression);
		}
	}

	/**
	 * Enables or disables labels for this feature layer.
	 *
	 * @param enable
	 *            enables or disables labels
	 * @throws IllegalStateException if this FeatureLayer is not initialized or failed initialization.
	 */
	public void setEnableLabels(boolean enable) {
		if (nativeHandle == 0)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		// The flag changes only after the handle check passes, so a failed call leaves it
		// untouched.
		this.enableLabels = enable;
		nativeEnableLabels(nativeHandle, this.enableLabels);
	}

	/**
	 * Sets the visibility of the specified feature.
	 *
	 * @param oid
	 *            ID of the feature
	 * @param visible
	 *            the new visibility of the feature
	 * @throws IllegalStateException if this FeatureLayer is not initialized or failed initialization.
	 */
	public void setFeatureVisible(long oid, boolean visible) {
		if (nativeHandle == 0)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		// Zero is accepted. Only negative ids are rejected.
		if (oid < 0)
			throw new IllegalArgumentException(NEGATIVE_OID_MESSAGE);
		nativeSetFeaturesVisible(nativeHandle, new long[]{oid}, visible);
	}

	public void setRenderer(Renderer renderer) {
		try {
			// Assigned before the JSON conversion, so getRenderer returns this renderer even
			// before a native handle exists. A null renderer sends null JSON.
			this.renderer = renderer;
			if (nativeHandle != 0L) {
				String json = renderer == null ? null : renderer.toJson();
				nativeSetRenderer(nativeHandle, json);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Sets the color of the selected feature.
	 *
	 * @param color the selection color
	 * @throws IllegalStateException if this FeatureLayer is not initialized or failed initialization.
	 */
	public void setSelectionColor(int color) {
		if (nativeHandle == 0)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		// Converted to ABGR, the inverse of the conversion in getSelectionColor.
		nativeSetSelectionColor(nativeHandle, GraphicsUtil.colorToAbgr(color));
	}

	public void setSelectionColorWidth(int width) {
		super.setDetailLevel(width);
	}

	/**
	 * Unselect specified feature.
	 *
	 * @param dojoGUID ID of the feature you want to unselect.
	 * @throws IllegalStateException if this FeatureLayer is not initialized or failed initialization.
	 */
	public void unselectFeature(long dojoGUID) {
		if (nativeHandle == 0)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		nativeUnselectFeature(nativeHandle, dojoGUID);
	}

	/**
	 * Unselects all the specified features.
	 *
	 * @param selectionResult the results of a query feature on the feature layer
	 */
	public void unselectFeatures(FeatureResult selectionResult) {
		// No handle check here. The long[] overload throws when the layer is uninitialized.
		unselectFeatures(getFeatureIdsFromResult(selectionResult));
	}

	/**
	 * Unselects all the specified features.
	 *
	 * @param arrayOfDojoGuid the IDs of the features to be unselected.
	 * @throws IllegalStateException if this FeatureLayer is not initialized or failed initialization.
	 */
	public void unselectFeatures(long[] arrayOfDojoGuid) {
		if (nativeHandle == 0)
			throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
		nativeUnselectFeatures(nativeHandle, arrayOfDojoGuid);
	}
/**
 * How a selection query's result is applied to the existing selection.
 */
public enum SelectionMode {

    /** The newly selected features are added to the existing selection. */
    ADD,

    /** The newly selected features are an entirely new selection. */
    NEW,

    /** The newly selected features are removed from the existing selection. */
    SUBTRACT
}
}
