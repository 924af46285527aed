package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Represents a layer source that gets its data from a {@link DataSource}.
 */
public class LayerDataSource extends LayerSource {
	/**
	 * Package-private and null until set. toJson needs it to be non-null.
	 */
	DataSource dataSource;

	/**
	 * Create a layer data source instance.
	 */
	public LayerDataSource() {
		// The type is fixed here. LayerSource.fromJson creates this class for every type string
		// except mapLayer.
		setType(LayerType.DATALAYER);
	}

	/**
	 * Get the data source of this layer data source.
	 * 
	 * @return the dataSource
	 */
	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Set the data source.
	 * 
	 * @param dataSource
	 *            the dataSource to set
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public String toJson() throws IOException {
		StringWriter temp = new StringWriter();
		JsonGenerator writer = GeometryJsonUtils.createGenerator(temp);

		writer.writeStartObject();

		writer.writeFieldName("type");
		writer.writeString(this.getType().toString());

		writer.writeFieldName("dataSource");
		// Throws NullPointerException if no data source has been set.
		writer.writeRawValue(getDataSource().toJson());

		writer.writeEndObject();
		writer.close();

		return temp.toString();
	}

	@Override
	public String toString() {
		return "dataSource=" + dataSource;
	}
}
