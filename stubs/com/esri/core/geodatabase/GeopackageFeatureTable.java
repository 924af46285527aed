// Stand-in for the ArcGIS runtime's com.esri.core.geodatabase.GeopackageFeatureTable: one feature
// table of a GeoPackage. The GeoPackage is opened as a Geodatabase, so every operation goes to
// that geodatabase's table of the same name.
package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Field;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;

import java.util.List;
import java.util.concurrent.Future;

public class GeopackageFeatureTable extends FeatureTable {

	private final String tableName;
	private final Geopackage geopackage;
	private GeodatabaseFeatureTable table;

	public GeopackageFeatureTable(String tableName, Geopackage geopackage) {
		this.tableName = tableName;
		this.geopackage = geopackage;
	}

	public Geopackage getGeopackage() {
		return geopackage;
	}

	/** The geodatabase table of this name; IllegalStateException when the GeoPackage has none. */
	private synchronized GeodatabaseFeatureTable table() {
		if (table == null) {
			for (GeodatabaseFeatureTable t : geopackage.getGeodatabase().getGeodatabaseTables()) {
				if (tableName != null && tableName.equals(t.getTableName())) {
					table = t;
					break;
				}
			}
			if (table == null) {
				throw new IllegalStateException("No table " + tableName + " in the GeoPackage");
			}
		}
		return table;
	}

	public Geometry.Type getGeometryType() {
		return table().getGeometryType();
	}

	@Override
	public long addFeature(Feature feature) {
		return table().addFeature(feature);
	}

	@Override
	public long[] addFeatures(List<Feature> features) {
		return table().addFeatures(features);
	}

	@Override
	public void deleteFeature(long id) {
		table().deleteFeature(id);
	}

	@Override
	public void deleteFeatures(long[] ids) {
		table().deleteFeatures(ids);
	}

	@Override
	public String getCopyright() {
		return table().getCopyright();
	}

	@Override
	public Envelope getExtent() {
		return table().getExtent();
	}

	@Override
	public Feature getFeature(long id) throws TableException {
		return table().getFeature(id);
	}

	@Override
	public FeatureResult getFeatures(long[] ids) {
		return table().getFeatures(ids);
	}

	@Override
	public Field getField(String fieldName) {
		return table().getField(fieldName);
	}

	@Override
	public List<Field> getFields() {
		return table().getFields();
	}

	@Override
	public long getNumberOfFeatures() {
		return table().getNumberOfFeatures();
	}

	@Override
	public SpatialReference getSpatialReference() {
		return table().getSpatialReference();
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public boolean hasGeometry() {
		return table().hasGeometry();
	}

	@Override
	public boolean isEditable() {
		return table().isEditable();
	}

	@Override
	public Future<FeatureResult> queryFeatures(QueryParameters queryParameters, CallbackListener<FeatureResult> callback) {
		return table().queryFeatures(queryParameters, callback);
	}

	@Override
	public Future<long[]> queryIds(QueryParameters queryParameters, CallbackListener<long[]> callback) {
		return table().queryIds(queryParameters, callback);
	}

	@Override
	public void updateFeature(long id, Feature feature) throws TableException {
		table().updateFeature(id, feature);
	}

	@Override
	public void updateFeatures(long[] ids, List<Feature> features) throws TableException {
		table().updateFeatures(ids, features);
	}
}
