/*
 * Describes a table data source by workspace id, data source name and version, and serializes them
 * as a flat JSON object. The constructor sets the inherited type to table, which toJson writes
 * first.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
public class TableDataSource extends DataSource {	
	
	private String workspaceId;
	private String dataSourceName;
	private String version;

	public TableDataSource() {
		setType(DataSourceType.table);
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public String getVersion() {
		return version;
	}

	public String getWorkspaceId() {
		return workspaceId;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWorkspaceId(String workspaceId) {
		this.workspaceId = workspaceId;
	}
	
	@Override
	public String toJson() throws IOException {
		// All four fields are written in the fixed order type, workspaceId, dataSourceName,
		// version, whether or not they have been set.
		StringWriter buf = new StringWriter();
		JsonGenerator jsonGenerator = GeometryJsonUtils.createGenerator(buf);
		jsonGenerator.writeStartObject();
		jsonGenerator.writeFieldName("type");
		jsonGenerator.writeString(getType().toString());
		jsonGenerator.writeFieldName("workspaceId");
		jsonGenerator.writeString(getWorkspaceId());
		jsonGenerator.writeFieldName("dataSourceName");
		jsonGenerator.writeString(getDataSourceName());
		jsonGenerator.writeFieldName("version");
		jsonGenerator.writeString(getVersion());
		jsonGenerator.writeEndObject();
		// Closing flushes the generator into the StringWriter before its text is returned.
		jsonGenerator.close();
		return buf.toString();
	}

	@Override
	public String toString() {
		return "TableDataSource [" + super.toString() + ", id=" + workspaceId
				+ ", dataSourceName=" + dataSourceName
				+ ", version=" + version + "]";
	}
	
	
}
