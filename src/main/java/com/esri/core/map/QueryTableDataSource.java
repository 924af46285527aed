package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * 
 * A data source specified by a workspace id and a SQL query string.
 */
public class QueryTableDataSource extends DataSource {
	private String workspaceId;
	private String query;
	private String oidFields; //comma separated list of the fields that make the row unique
	private Geometry.Type geometryType;
	private SpatialReference spatialReference;

	/**
	 * Creates a new table data source; sets the type to DataSourceType.queryTable.
	 */
	public QueryTableDataSource(){
		// The type is fixed at construction, and toJson writes it as the "type" key.
		setType(DataSourceType.queryTable);
	}
	
	/**
	 * Gets the geometry type.
	 * @return The geometry type the data source is set to.
	 */
	public Geometry.Type getGeometryType() {
		return geometryType;
	}

	/**
	 * Gets the comma separated list of the fields that make the row unique.
	 * @return The comma separated list of the oid field.
	 */
	public String getOidFields() {
		return oidFields;
	}

	/**
	 * Gets the SQL query string.
	 * @return The query string.
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * Gets the Spatial Reference of the table data source.
	 * @return The Spatial Reference of the table data source.
	 */
	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	/**
	 * @return the id
	 */
	public String getWorkspaceId() {
		return workspaceId;
	}

	/**
	 * Sets the geometry type.
	 * 
	 * @param geometryType The geometry type to set.
	 */
	public void setGeometryType(Geometry.Type geometryType) {
		this.geometryType = geometryType;
	}

	/**
	 * Sets the comma separated list of the fields that make the row unique.
	 * 
	 * @param oidField The comma separated list of the fields that make the row unique.
	 */
	public void setOidFields(String oidField) {
		this.oidFields = oidField;
	}

	/**
	 * Sets the SQL query string.
	 * @param query The SQL query string.
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * Sets the Spatial Reference of the table data source.
	 * 
	 * @param spatialReference The Spatial Reference of the table data source.
	 */
	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	/**
	 * Sets the id.
	 * @param id The new id used in the query source.
	 */
	public void setWorkspaceId(String id) {
		this.workspaceId = id;
	}
	
	@Override
	public String toJson() throws IOException {
		// Writes all six keys unconditionally, unlike MosaicRule, which skips unset fields.
		// oidFields goes out as a single comma separated string, such as "OID,ROWNUM", not as an
		// array.
		final StringWriter writer = new StringWriter();
		final JsonGenerator jsonGenerator = GeometryJsonUtils.createGenerator(writer);
		jsonGenerator.writeStartObject();
		
		jsonGenerator.writeFieldName("type");
		jsonGenerator.writeString(getType().toString());
		jsonGenerator.writeStringField("workspaceId", getWorkspaceId());
		jsonGenerator.writeStringField("query", query);
		jsonGenerator.writeStringField("oidFields", oidFields);
		// The geometry type and the spatial reference are converted by GeometryJsonUtils rather
		// than written as they are.
		jsonGenerator.writeStringField("geometryType", GeometryJsonUtils.toEsriGeometryType(geometryType));
		jsonGenerator.writeStringField("spatialReference", GeometryJsonUtils.spatialReferenceToJson(spatialReference));
		
		jsonGenerator.writeEndObject();
		jsonGenerator.close();
		return writer.toString();
	}
	
	/* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString() {
        // workspaceId is labelled "id" here.
        return "QueryTableDataSource [" + super.toString()+ ",id=" + workspaceId 
        		+ ", query=" + query
                + ", oidFields=" + oidFields
                + ", geometryType=" + geometryType
                + ", spatialRef=" + spatialReference
                + "]";
    }
}
