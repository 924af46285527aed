package com.esri.core.table;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.tasks.query.QueryParameters;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Base class for feature tables that define common properties and operations.
 * 
 */
public abstract class FeatureTable {

	/**
	 * Adds a feature to the table.
	 * 
	 * @param feature
	 *            <code>Feature</code> of the table to be added.
	 * @return Object ID assigned to the feature in the table.
	 */
	public abstract long addFeature(Feature feature);

	/**
	 * Batch adds the input features to the table, and returns the assigned ids
	 * (the output list is index aligned with input).
	 * 
	 * @param features
	 *            List of features to be added. Each feature must have all the
	 *            fields in the table except the optional fields.
	 * 
	 * @return Array of unique object ids assigned to the input features.
	 */
	public abstract long[] addFeatures(List<Feature> features);

	/**
	 * Deletes a feature.
	 * 
	 * @param id
	 *            Feature id of the feature to delete.
	 */
	public abstract void deleteFeature(long id);

	/**
	 * Deletes features.
	 * 
	 * @param ids
	 *            Array of <code>Feature</code> ids of features to be deleted.
	 */
	public abstract void deleteFeatures(long[] ids);

	/**
	 * Gets the copyright of this table, returns null if copyright is not
	 * reported.
	 * 
	 * @return copyright String.
	 */
	public abstract String getCopyright();

	/**
	 * Gets the extent of this table, if applicable, otherwise returns null.
	 * 
	 * @return {@link Envelope} of this table.
	 */
	public abstract Envelope getExtent();

	/**
	 * Fetches Feature (with geometry, with all attributes but may not return
	 * all the aliases).
	 * 
	 * @param id
	 *            Feature id of the Feature object to get.
	 * @return Returns a feature as specified by unique ID in the table, or null
	 *         if feature is not in the table or is excluded from the cache.
	 */
	public abstract Feature getFeature(long id) throws TableException;

	/**
	 * Gets features with the given IDs.
	 * 
	 * @param ids
	 *            Array of {@link Feature} ids of the features to fetch.
	 * @return {@link FeatureResult} containing the requested features.
	 */
	public abstract FeatureResult getFeatures(long[] ids);

	/**
	 * Gets the field that has the given name, null if no such field exists.
	 * 
	 * @param fieldName
	 *            The name of the field to return.
	 * @return field
	 */
	public abstract Field getField(String fieldName);

	/**
	 * Gets the fields in this table.
	 * 
	 * @return field list
	 */
	public abstract List<Field> getFields();

	/**
	 * Gets the number of features in this table.
	 * 
	 * @return feature number
	 */
	public abstract long getNumberOfFeatures();

	/**
	 * Gets the spatial reference of this table, returns null if this data
	 * source is non-spatial.
	 * 
	 * @return {@link SpatialReference} of this table.
	 */
	public abstract SpatialReference getSpatialReference();

	/**
	 * Gets the name of the table.
	 * 
	 * @return table name
	 */
	public abstract String getTableName();

	/**
	 * Checks whether the table has a geometry.
	 * 
	 * @return true if the table has a geometry, false otherwise.
	 */
	public abstract boolean hasGeometry();

	/**
	 * Checks if this table is editable.
	 * 
	 * @return true if the table is editable, false otherwise.
	 */
	public abstract boolean isEditable();

	/**
	 * Queries the {@link Feature}s that match given parameters.
	 * 
	 * @param queryParameters
	 *            - Parameters to filter features in this table according to.
	 * @param callback
	 *            - The client callback to be invoked upon query result.
	 * @return Future object to monitor the query state.
	 */
	public abstract Future<FeatureResult> queryFeatures(
			QueryParameters queryParameters, CallbackListener<FeatureResult> callback);

	/**
	 * Queries the ids of the {@link Feature}s that match given parameters
	 * asynchronously.
	 * 
	 * @param queryParameters
	 *            - Parameters to filter features in this table according to.
	 * @param callback
	 *            - The client callback to be invoked upon query result.
	 * @return Future object to monitor the query state.
	 * 
	 */
	public abstract Future<long[]> queryIds(QueryParameters queryParameters,
			CallbackListener<long[]> callback);

	/**
	 * Calls the abstract getTableName(), so the text depends on the subclass. A null name prints
	 * as "null" through string concatenation.
	 */
	@Override
	public String toString() {
		// Only the table name is included. Two tables with the same name give the same string even
		// if their contents differ.
		return "FeatureTable [getTableName()=" + getTableName() + "]";
	}

	/**
	 * Updates an existing feature with the passed in feature.
	 * 
	 * @param id
	 *            - Feature id of the Feature to update.
	 * @param feature
	 *            - {@link Feature} containing the update information.
	 */
	public abstract void updateFeature(long id, Feature feature)
			throws TableException;

	/**
	 * Updates a set of features, given list must contain features that exist in
	 * the table.
	 * <p>
	 * Only the mutable fields of input features are modified. If geometries are
	 * provided, they must not be null nor empty.
	 * 
	 * @param ids
	 *            - An array of ids of features to be updated.
	 * @param features
	 *            - List of updated features.
	 * @exception TableException
	 */
	public abstract void updateFeatures(long[] ids, List<Feature> features)
			throws TableException;
}
