package com.esri.core.tasks.geodatabase;

import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.MultiPoint;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Contains the query parameters used to define
 * the data that should be replicated.
 * 
 */
public class GenerateGeodatabaseParameters extends ActionInput {

	/**
	 * These names are used both for the service request and for toJson/fromJson. Renaming one
	 * breaks both the request and the JSON round trip.
	 */
	private static final String ASYNC_FIELD = "async";
	private static final String CLIENT_TIME_FIELD = "clientTime";
	private static final String DATA_FORMAT_FIELD = "dataFormat";
	private static final String GEOMETRY_FIELD = "geometry";
	private static final String GEOMETRY_TYPE_FIELD = "geometryType";
	private static final String IN_SR_FIELD = "inSR";
	private static final String LAYERS_FIELD = "layers";
	private static final String LAYER_QUERIES_FIELD = "layerQueries";
	private static final String REPLICA_NAME_FIELD = "replicaName";
	private static final String REPLICA_OPTIONS_FIELD = "replicaOptions";
	private static final String REPLICA_SR_FIELD = "replicaSR";
	private static final String RETURN_ATTACHMENTS_DATA_BY_URL_FIELD = "returnAttachmentDatabyURL";
	private static final String RETURN_ATTACHMENTS_FIELD = "returnAttachments";
	private static final String SYNC_MODEL_FIELD = "syncModel";
	private static final String TRANSPORT_TYPE_FIELD = "transportType";

	private static final long serialVersionUID = 1L;

	/**
	 * Helper method to get the sync model option based
	 * on the feature service's capabilities.
	 * 
	 * @param proxy
	 * 	Feature service for which to determine
	 *  the sync model.
	 * @return A SyncModel enumeration specifying LAYER
	 *  if sync model is supported at the layer level
	 *  or specifying GEODATABASE otherwise.
	 */
	private static SyncModel determineSyncModel(FeatureServiceInfo proxy) {
		// LAYER when the service supports per-layer sync, otherwise GEODATABASE.
		return proxy.getSyncCapabilities().isPerLayerSyncSupported() ?
			SyncModel.LAYER : SyncModel.GEODATABASE;
	}
	
	/**
	 * Parses a JSON string defining a GenerateGeodatabaseParameters object.
	 * 
	 * @param parser
	 *  JsonParser for the JSON string defining the object.
	 * @return GenerateGeodatabaseParameters object if successful
	 *  parsed, null otherwise.
	 * @throws JsonParseException
	 *  if the JSON cannot be parsed.
	 */
	public static GenerateGeodatabaseParameters fromJson(JsonParser parser)
		throws JsonParseException, IOException { 

		// Returns null, without throwing, when the input does not start an object. Fields it does
		// not recognise are skipped. Fields that are absent keep the defaults of the private
		// constructor.
		GenerateGeodatabaseParameters params = null;
		if (!GeometryJsonUtils.isStartObject(parser)) return params;

		params = new GenerateGeodatabaseParameters();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String jsonName = parser.getCurrentName();
			parser.nextToken();
	
			if (jsonName.equals(REPLICA_NAME_FIELD)) {
				params._replicaName = parser.getText();
			}
			else if (jsonName.equals(REPLICA_OPTIONS_FIELD)) {
				params._replicaOptions = parser.getText();
				// The presence of replicaOptions alone switches the object to register mode,
				// matching the String constructor.
				params._isForRegisterGeodatabase = true;
			
			}
			else if (jsonName.equals(LAYERS_FIELD)) {
				final ArrayList<Integer> tmpLayerIds = new ArrayList<Integer>();

				while (parser.nextToken() != JsonToken.END_ARRAY) {
					tmpLayerIds.add(parser.getIntValue());
				}

				// Copies into a primitive array. An empty JSON array gives a zero-length array,
				// which validate then rejects.
				params._layerIds = new int[tmpLayerIds.size()];
				for (int i = 0; i < tmpLayerIds.size(); i++) {
					params._layerIds[i] = tmpLayerIds.get(i);
				}
			
			}
			else if (jsonName.equals(LAYER_QUERIES_FIELD)) {
				params._queries = LayerQueries.fromJson(parser);
			}
			else if (jsonName.equals(GEOMETRY_FIELD)) { 
				final MapGeometry mapGeometry = GeometryEngine.jsonToGeometry(parser);
				// The spatial reference stored with the geometry becomes the input spatial
				// reference. This mirrors toJson, which writes the geometry together with
				// _inSpatialRef.
				params._replicaExtent = mapGeometry.getGeometry();
				params._inSpatialRef = mapGeometry.getSpatialReference();
			}
			else if (jsonName.equals(REPLICA_SR_FIELD)) {
				// replicaSR is read as a single integer ID, matching toJson, which writes getID().
				params._outSpatialRef = SpatialReference.create(parser.getIntValue());
			}
			else if (jsonName.equals(RETURN_ATTACHMENTS_FIELD)) {
				params._returnAttachments = parser.getBooleanValue();
			}
			else if (jsonName.equals(SYNC_MODEL_FIELD)) {
				params._syncModel = SyncModel.fromString(parser.getText());
			}
			else {
				parser.skipChildren();
			}
		}
		
		return params;
	}

	private SpatialReference _inSpatialRef;
	private int[] _layerIds;
	private Geometry _replicaExtent;
	private String _replicaName;
	private String _replicaOptions;
	private LayerQueries _queries;
	private SpatialReference _outSpatialRef;
	private boolean _returnAttachments;
	/**
	 * This default holds only for the private constructor and the String constructor. The public
	 * layer constructors overwrite it with their argument, which may be null.
	 */
	private SyncModel _syncModel = SyncModel.GEODATABASE;
	private boolean _isForRegisterGeodatabase = false;

	/**
	 * Creates an empty GenerateGeodatabaseParameters instance, used when
	 * parsing from JSON.
	 */
	private GenerateGeodatabaseParameters() {
	}

	/**
	 * Creates a new GenerateGeodatabaseParameters instance to be used as
	 * parameters for a Generate Geodatabase task. In this scenario,
	 * the replica geometry defaults to the initial extent of the service and
	 * the input spatial reference defaults to that of the service.
	 * @param proxy
	 * 	FeatureService for which to generate a geodatabase.
	 */
	public GenerateGeodatabaseParameters(FeatureServiceInfo proxy) {
		// Replicates the service's initial extent in the service's own spatial reference.
		this(proxy, proxy.getInitialExtent(), proxy.getSpatialReference());
	}

	/**
	 * Creates a new GenerateGeodatabaseParameters instance to be used as
	 * parameters for a Generate Geodatabase task. In this scenario, layer queries
	 * default to none.
	 * @param proxy
	 * 	FeatureService for which to generate a geodatabase.
	 * @param extent
	 * 	Geometry defining the spatial extent of the data to be included in the
	 * 	geodatabase.
	 * @param outSr
	 * 	Spatial reference used as the input spatial reference of the extent.
	 */
	public GenerateGeodatabaseParameters(FeatureServiceInfo proxy,
		Geometry extent,
		SpatialReference outSr) {
		this(proxy, extent, outSr, null, false);
	}
	 
	/**
	 * Creates a new GenerateGeodatabaseParameters instance to be used as
	 * parameters for a Generate Geodatabase task.
	 * @param proxy
	 * 	FeatureService for which to generate a geodatabase.
	 * @param extent
	 * 	Geometry defining the spatial extent of the data to be included in the
	 * 	geodatabase.
	 * @param outSr
	 * 	Spatial reference used as the input spatial reference of the extent.
	 * @param queries
	 * 	(Optional) Options for alternative queries defined for each layer.
	 * @param returnAttachments
	 * 	Whether attachments should be created in the file geodatabase.
	 */
	public GenerateGeodatabaseParameters(FeatureServiceInfo proxy,
		Geometry extent,
		SpatialReference outSr,
		LayerQueries queries,
		boolean returnAttachments) {
		// Takes every layer of the service. No output (replica) spatial reference is set.
		this(proxy.getLayerIds(),
			queries,
			extent,
			outSr,
			returnAttachments,
			determineSyncModel(proxy),
			null);
	}
	
	/**
	 * Creates a new GenerateGeodatabaseParameters instance to be used as
	 * parameters for a Generate Geodatabase register exisiting task.
	 * @param id
	 * 	The reference id for the geodatabase replica that is to be registered.
	 */
	public GenerateGeodatabaseParameters(String id) {
		// The id is inserted unquoted, so it must already be a valid JSON value. For example, "42"
		// gives {"registerExistingData":42}. Layers, extent and spatial references stay null in
		// this mode.
		this._replicaOptions = "{\"registerExistingData\":" + id + "}";
		this._isForRegisterGeodatabase = true;
	}
	
	/**
	 * Creates a new GenerateGeodatabaseParameters instance without layer
	 * queries and without an output spatial reference.
	 * @param layerIds
	 * 	The IDs of layers to be replicated.
	 * @param extent
	 * 	The extent that defines the data to replicate.
	 * @param outSr
	 * 	Spatial reference used as the input spatial reference of the extent.
	 * @param returnAttachments
	 * 	Whether attachments should be created in the file geodatabase.
	 * @param model
	 * 	Describes the sync model for the replica. It can be either LAYER or
	 * 	GEODATABASE or null.
	 */
	public GenerateGeodatabaseParameters(int[] layerIds,
		Geometry extent,
		SpatialReference outSr,
		boolean returnAttachments,
		SyncModel model) {
		this(layerIds, null, extent, outSr, returnAttachments, model, null);
	}

	/**
	 * Creates a new GenerateGeodatabaseParameters instance without layer
	 * queries.
	 * @param layerIds
	 * 	The IDs of layers to be replicated.
	 * @param extent
	 * 	The extent that defines the data to replicate.
	 * @param outSr
	 * 	Spatial reference used as the input spatial reference of the extent.
	 * @param returnAttachments
	 * 	Whether attachments should be created in the file geodatabase.
	 * @param model
	 * 	Describes the sync model for the replica. It can be either LAYER or
	 * 	GEODATABASE or null.
	 * @param replicaSR
	 * 	Spatial reference for replica (output) extent.
	 */
	public GenerateGeodatabaseParameters(int[] layerIds,
		Geometry extent,
		SpatialReference outSr,
		boolean returnAttachments,
		SyncModel model,
		SpatialReference replicaSR) {
		this(layerIds, null, extent, outSr, returnAttachments, model, replicaSR);
	}
	
	/**
	 * Creates a new GenerateGeodatabaseParameters instance.
	 * @param layerIds
     *	The IDs of layers to be replicated.
	 * @param queries
	 * 	Defines a where clause definition for each layer if layer queries are
	 * 	to be part of the replica.
	 * @param extent
	 * 	The extent that defines the data to replicate.
	 * @param outSr
	 * 	Spatial reference used as the input spatial reference of the extent.
	 * @param returnAttachments
	 * 	Whether attachments should be created in the file geodatabase.
	 * @param model
	 * 	Describes the sync model for the replica. It can be either LAYER or
	 * 	GEODATABASE or null.
	 * @param replicaSR
	 * 	Spatial reference for replica (output) extent.
	 */
	public GenerateGeodatabaseParameters(int[] layerIds,
		LayerQueries queries,
		Geometry extent,
		SpatialReference outSr,
		boolean returnAttachments,
		SyncModel model,
		SpatialReference replicaSR) {

		// The caller's array, queries and geometry are kept by reference, so later changes to them
		// change this request. getLayerIds returns the same array.
		this._layerIds = layerIds;
		this._queries = queries;
		this._replicaExtent = extent;
		// The argument named outSr is the input spatial reference of the extent. replicaSR is the
		// output one.
		this._inSpatialRef = outSr;
		this._outSpatialRef = replicaSR;
		this._returnAttachments = returnAttachments;
		// Stored as given, including null. Only setSyncModel rejects null.
		this._syncModel = model;
	}

	/**
	 * A convenience method for generating a hashcode of a geometry.
	 * @param geom
	 * 	The geometry whose hashcode is to be generated.
	 * @return The cumulative hashcode of the geometry's points.
	 */
	private int generateGeometryHashcode(Geometry geom) {
		// Folds the points of the geometry in order, starting from 1. A null geometry gives 1. A
		// geometry that is not a MultiPath, MultiPoint or Envelope must be a Point, or the cast
		// throws ClassCastException.
		int startVal = 1;
		int prime = 31;
		
		if (null == geom) return startVal;
		
		if (geom instanceof MultiPath) {
			MultiPath mp = (MultiPath)geom;
			for (int i = 0; i < mp.getPointCount(); ++i) {
				startVal = generatePointHashCode(prime, startVal, mp.getPoint(i));
			}
		} else if (geom instanceof MultiPoint) {
			MultiPoint mp = (MultiPoint)geom;
			for (int i = 0; i < mp.getPointCount(); i++) {
				startVal = generatePointHashCode(prime, startVal, mp.getPoint(i));
			}
		} else if (geom instanceof Envelope) {
			Envelope env = (Envelope)geom;
			// Corner order is fixed. Changing it changes the hash of every envelope.
			startVal = generatePointHashCode(prime, startVal, env.getUpperLeft());
			startVal = generatePointHashCode(prime, startVal, env.getUpperRight());
			startVal = generatePointHashCode(prime, startVal, env.getLowerLeft());
			startVal = generatePointHashCode(prime, startVal, env.getLowerRight());
		} else {
			startVal = generatePointHashCode(prime, startVal, (Point)geom);
		}
			
		return startVal;
	}

	/**
	 * A convenience method for generating hashcode of a point. This is
	 * done by adding the x and y hashcodes of the point into the previous
	 * hashcode.
	 * @param prime
	 * 	The hashcode prime number (multiplied against the previous hashcode).
	 * @param startVal
	 * 	The hashcode of the previous geometry component.
	 * @param p
	 * 	The point whose x and y hashcode components will be added to the
	 * 	cumulative hashcode.
	 * @return The new cumulative hashcode.
	 */
	private int generatePointHashCode(int prime, int startVal, Point p) {
		// The x and y hashes are added, so swapping a point's x and y gives the same value. For
		// example, starting from 1, the point (0,0) gives 31*1+0+0 = 31, and a second (0,0) gives
		// 961.
		int hashcode = prime * startVal +
			new Double(p.getX()).hashCode() +
			new Double(p.getY()).hashCode();
		return hashcode;
	}

	@Override
	public boolean equals(Object obj) {
		// Spatial references are compared by ID only. The extents are compared in this object's
		// input spatial reference.
		if (this == obj) return true;
		
		if (null == obj) return false;
		if (getClass() != obj.getClass()) return false;

		GenerateGeodatabaseParameters other = (GenerateGeodatabaseParameters)obj;
		if (this._inSpatialRef == null) {
			if (other._inSpatialRef != null) return false;
		} else if (other._inSpatialRef == null
				|| this._inSpatialRef.getID() != other._inSpatialRef.getID()) {
			return false;
		}

		if (this._outSpatialRef == null) {
			if (other._outSpatialRef != null) return false;
		} else if (other._outSpatialRef == null
				|| this._outSpatialRef.getID() != other._outSpatialRef.getID()) {
			return false;
		}

		// Register-mode and normal-mode objects never compare equal.
		if (this._isForRegisterGeodatabase != other._isForRegisterGeodatabase) {
			return false;
		} else if (!Arrays.equals(_layerIds, other._layerIds)) {
			return false;
		}
		
		if (_queries == null) {
			if (other._queries != null) return false;
		} else if (!_queries.equals(other._queries)) {
			return false;
		}
		
		if (_replicaExtent == null) {
			if (other._replicaExtent != null)	return false;
		} else if (!GeometryEngine.equals(_replicaExtent, other._replicaExtent, this._inSpatialRef)) {
			return false;
		}
		
		if (_replicaName == null) {
			if (other._replicaName != null) return false;
		} else if (!_replicaName.equals(other._replicaName)) {
			return false;
		}
		
		if (_replicaOptions == null) {
			if (other._replicaOptions != null) return false;
		} else if (!_replicaOptions.equals(other._replicaOptions)) {
			return false;
		}
		
		if (_returnAttachments != other._returnAttachments) return false;
		if (_syncModel != other._syncModel) return false;

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> generateRequestParams() throws IOException {
		// A new map on every call. clientTime makes two calls differ, so the maps are not
		// comparable.
		Map<String, String> params = new HashMap<String, String>();

		params.put("f","json");
		// An empty replica name is left out, the same as null.
		if (null != _replicaName &&	_replicaName.length() > 0) {
			params.put(REPLICA_NAME_FIELD, _replicaName);
		}
		
		// Normal mode sends layers, extent and spatial references as SQLite data. Register mode
		// sends only replicaOptions and asks for JSON.
		if (!this._isForRegisterGeodatabase) {
			if (null != _layerIds) {
				params.put(LAYERS_FIELD, GeometryJsonUtils.toJsonValue(this._layerIds));
			}
	
			if (null != _queries && _queries.size() > 0) {
				params.put(LAYER_QUERIES_FIELD, _queries.toJson());
			}
			
			if (null != _replicaExtent) {
				// The geometry is written without a spatial reference. The spatial reference goes
				// separately as inSR.
				params.put(GEOMETRY_FIELD, GeometryEngine.geometryToJson(null, _replicaExtent));
			}
	
			// The geometry type is derived from the extent, so this line needs a non-null extent.
			params.put(GEOMETRY_TYPE_FIELD, GeometryJsonUtils.toEsriGeometryType(
				this._replicaExtent.getType()));
	
			if (null != _inSpatialRef) {
				// Spatial references are sent as their numeric IDs.
				params.put(IN_SR_FIELD, new Integer(_inSpatialRef.getID()).toString());
			}
	
			if (null != _outSpatialRef) {
				params.put(REPLICA_SR_FIELD, new Integer(_outSpatialRef.getID()).toString());
			}
			
			params.put(RETURN_ATTACHMENTS_FIELD, this._returnAttachments ? "true" : "false");
			if (null != _syncModel) {
				params.put(SYNC_MODEL_FIELD, _syncModel.getValue());
			}
			params.put(DATA_FORMAT_FIELD, "sqlite");
		}
		else {
			params.put(REPLICA_OPTIONS_FIELD, _replicaOptions);
			params.put(DATA_FORMAT_FIELD, "json");
		}
		
		// These four values are the same for both modes.
		params.put(TRANSPORT_TYPE_FIELD, "esriTransportTypeUrl");
		params.put(ASYNC_FIELD, "true");
		params.put(RETURN_ATTACHMENTS_DATA_BY_URL_FIELD, "false");
		params.put(CLIENT_TIME_FIELD, new Long(System.currentTimeMillis()).toString());
		return params;
	}


	/**
	 * Returns the replica's extent specifying the geographic area of the
	 * features to replicate.
	 * @return Extent as a geometry or null if one has not been
	 * specified.
	 */
	public Geometry getExtent() {
		return _replicaExtent;
	}

	/**
	 * Returns the input spatial reference for the replica's extent.
	 * @return Spatial reference or null if one has not been specified.
	 */
	public SpatialReference getInSpatialRef() {
		return _inSpatialRef;
	}

	/**
	 * Returns the list of layer IDs that identify the layers that will
	 * be included in the replica.
	 * @return Array of integer IDs of layers to include in the replica.
	 */
	public int[] getLayerIds() {
		return _layerIds;
	}

	/**
	 * Returns the output coordinate system of the replica's extent.
	 * @return Spatial reference or null if one has not been specified.
	 */
	public SpatialReference getOutSpatialRef() {
		return _outSpatialRef;
	}

	/**
	 * Returns the layer queries object containing the record definition
	 * queries for each layer in the replica.
	 * @return The layer queries object containing a set of tuples for
	 * 	queries defined for layers.
	 */
	public LayerQueries getQueries() {
		return _queries;
	}

	/**
	 * Returns the model of the replica sync
	 * (SyncModel.GEODATABASE or SyncModel.LAYER).
	 * @return Model of the replica sync.
	 */
	public SyncModel getSyncModel() {
		return _syncModel;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, with spatial references reduced to their IDs. 1231 and
		// 1237 are the values Boolean.hashCode uses for true and false.
		final int prime = 31;
		int result = 1;
		result = prime * result +
			((_inSpatialRef == null) ? 0 : _inSpatialRef.getID());
		result = prime * result +
			((_outSpatialRef == null) ? 0 : _outSpatialRef.getID());
		result = prime * result + 
			(_isForRegisterGeodatabase ? 1231 : 1237);
		result = prime * result + Arrays.hashCode(_layerIds);
		result = prime * result + 
			((_queries == null) ? 0 : Arrays.hashCode(_queries.toArray()));
		result = prime * result +
			((_replicaExtent == null) ? 0 : generateGeometryHashcode(_replicaExtent));
		result = prime * result +
			((_replicaName == null) ? 0 : _replicaName.hashCode());
		result = prime * result +
			((_replicaOptions == null) ? 0 : _replicaOptions.hashCode());
		result = prime * result +
			(_returnAttachments ? 1231 : 1237);
		// Hashed by name, so the value follows the constant's toString.
		result = prime * result +
			((_syncModel == null) ? 0 : _syncModel.toString().hashCode());

		return result;
	}

	/**
	 * Returns whether or not attachments should be created in the file
	 * geodatabase.
	 * @return true if attachments should be created in the file geodatabase,
	 * 	or false otherwise.
	 */
	/**
	 * Applies the parameter changes a service asks for when it refuses a request (syncModel,
	 * returnAttachments); true when one of them changed these parameters.
	 */
	public boolean applyChanges(Map<String, Object> changes) {
		boolean changed = false;
		if (changes == null) {
			return false;
		}
		Object model = changes.get(SYNC_MODEL_FIELD);
		SyncModel syncModel = model == null ? null : SyncModel.fromString(model.toString());
		if (syncModel != null && syncModel != _syncModel) {
			_syncModel = syncModel;
			changed = true;
		}
		Object attachments = changes.get(RETURN_ATTACHMENTS_FIELD);
		if (attachments != null && Boolean.parseBoolean(attachments.toString()) != _returnAttachments) {
			_returnAttachments = !_returnAttachments;
			changed = true;
		}
		return changed;
	}

	public boolean isReturnAttachments() {
		return _returnAttachments;
	}

	/**
	 * Sets the replica's area of interest.
	 * @param extent
	 * 	Geometry defining the boundary of the replica's area of interest.
	 * 	This should be in the same spatial reference as previously set as
	 * 	the input spatial reference.
	 */
	public void setExtent(Geometry extent) {
		// Unlike the constructors, which accept null, the setters reject null.
		if (null == extent) {
			throw new IllegalArgumentException(
				"Geodatabase data extent must be non-null");
		}

		this._replicaExtent = extent;
	}

	/**
	 * Sets the input spatial reference. This should be the same SR as the
	 * replica's extent.
	 * 	@param spatialRef
	 * 	The spatial reference for the input replica extent.
	 */
	public void setInSpatialRef(SpatialReference spatialRef) {
		if (null == spatialRef) {
			throw new IllegalArgumentException(
				"Spatial reference for geodatabase extent must be non-null");
		}

		_inSpatialRef = spatialRef;
	}

	/**
	 * Set the IDs of layers to include in the replica.
	 * @param layerIds
	 * 	Array of integer IDs of the layers to include in the replica.
	 */
	public void setLayerIds(int[] layerIds) {
		// Rejects both null and an empty array. At least one layer is required.
		if (null == layerIds ||	layerIds.length < 1) {
			throw new IllegalArgumentException(
				"Layer IDs should contain at least one layer");
		}

		this._layerIds = layerIds;
	}

	/**
	 * Sets the replica's output coordinate system.
	 * @param spatialRef
	 * 	The spatial reference for the replica output.
	 */
	public void setOutSpatialRef(SpatialReference spatialRef) {
		if (null == spatialRef) {
			throw new IllegalArgumentException(
				"Spatial reference for geodatabase extent must be non-null");
		}

		_outSpatialRef = spatialRef;
	}

	/**
	 * Sets the layer queries for the replica.
	 * @param queries
	 * 	The layer queries object containing a set of tuples for
	 * 	queries defined for layers.
	 */
	public void setQueries(LayerQueries queries) {
		if (null == queries) {
			throw new IllegalArgumentException(
				"Layer queries must be non-null");
		}

		this._queries = queries;
	}

	/**
	 * Set whether to create attachments in the geodatabase.
	 * @param returnAttachments
	 * 	true if attachments should be created in the file geodatabase,
	 * 	or false otherwise.
	 */
	public void setReturnAttachments(boolean returnAttachments) {
		this._returnAttachments = returnAttachments;
	}

	/**
	 * Sets the model the replica sync will be based on. The sync model can be
	 * either SyncModel.LAYER or SyncModel.GEODATABASE.
	 * @param syncModel
	 * 	(SyncModel.LAYER or SyncModel.GEODATABASE) Describes
	 * 	the sync model for the replica.
	 */
	public void setSyncModel(SyncModel syncModel) {
		// Any non-null SyncModel is accepted.
		if (null == syncModel) {
			throw new IllegalArgumentException(	"Sync model must be either LAYER or REPLICA");
		}

		this._syncModel = syncModel;
	}

	/**
	 * Returns the JSON string defining the parameter object.
	 * @return Json string for the object.
	 */
	public String toJson() throws IOException {
		// Register mode writes only the name and replicaOptions. Normal mode always writes layers
		// and geometry, embedding the input spatial reference in the geometry, where fromJson
		// reads it back. No separate inSR field is written.
		StringWriter writer = new StringWriter();
		JsonGenerator gen = GeometryJsonUtils.createGenerator(writer);

		gen.writeStartObject();
		if (null != _replicaName && _replicaName.length() > 0) {
			// Skipped when empty, the same as in generateRequestParams.
			gen.writeStringField(REPLICA_NAME_FIELD, this._replicaName);
		}

		if (!_isForRegisterGeodatabase) {
			gen.writeFieldName("layers");
			gen.writeRawValue(GeometryJsonUtils.toJsonValue(_layerIds));
	
			if (null != _queries && _queries.size() > 0) {
				gen.writeStringField(LAYER_QUERIES_FIELD, this._queries.toJson());
			}
	
			gen.writeFieldName(GEOMETRY_FIELD);
			gen.writeRawValue(GeometryEngine.geometryToJson(
				_inSpatialRef, _replicaExtent));
	
			if (null != _outSpatialRef) {
				gen.writeNumberField(REPLICA_SR_FIELD, _outSpatialRef.getID());
			}
	
			gen.writeBooleanField(RETURN_ATTACHMENTS_FIELD, _returnAttachments);
			if (null != _syncModel) {
				gen.writeStringField(SYNC_MODEL_FIELD, this._syncModel.getValue());
			}
		} else {
			gen.writeStringField(REPLICA_OPTIONS_FIELD, this._replicaOptions);
		}

		gen.writeEndObject();
		gen.close();
		return writer.toString();
	}

	/**
	 * Checks if this object's data is correctly populated.
	 * 
	 * @return true if the data is valid.
	 */
	@Override
	public boolean validate() {
		// Normal mode needs an extent and at least one layer. Register mode needs non-empty
		// replicaOptions. Spatial references and sync model are not checked.
		boolean isValid = true;

		if (!this._isForRegisterGeodatabase) {
			isValid = (null != _replicaExtent &&
				null != _layerIds &&
				_layerIds.length > 0);
		} else {
			isValid = (null != _replicaOptions && _replicaOptions.length() > 0);
		}
		
		return isValid;
	}
}
