package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * 
 * Defines the raster workspace and datasource name in the raster workspace.
 */
public class RasterDataSource extends DataSource {
	private String workspaceId;
	private String dataSourceName;

	/**
	 * Creates a new RasterDataSource; sets the type to DataSourceType.raster.
	 */
	public RasterDataSource(){
		// The type is fixed at construction, and toJson writes it as the "type" key.
		setType(DataSourceType.raster);
	}
	
	/**
	 * Gets the data source name.
	 * @return The data source name.
	 */
	public String getDataSourceName() {
		return dataSourceName;
	}
	
	/**
	 * @return the id
	 */
	public String getWorkspaceId() {
		return workspaceId;
	}
	
	/**
	 * Sets the name of the data source
	 * @param dataSourceName The data source name.
	 */
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
	
	public void setWorkspaceId(String id) {
		this.workspaceId = id;
	}
	
	@Override
	public String toJson() throws IOException {
		final StringWriter writer = new StringWriter();
		final JsonGenerator jsonGenerator = GeometryJsonUtils.createGenerator(writer);
		jsonGenerator.writeStartObject();
		
		// All three keys are always written, with the values read through the getters, even when
		// those values are null.
		jsonGenerator.writeFieldName("type");
		jsonGenerator.writeString(getType().toString());
		jsonGenerator.writeFieldName("workspaceId");
		jsonGenerator.writeString(getWorkspaceId());
		jsonGenerator.writeFieldName("dataSourceName");
		jsonGenerator.writeString(getDataSourceName());
		
		jsonGenerator.writeEndObject();
		jsonGenerator.close();
		return writer.toString();
	}
}
