/*
 * Collects the two layer sources, their key field names and a join type for a table join, and
 * turns them into one JSON object in toJson. The constructor sets the data source type to
 * joinTable, which toJson writes as "type". The setters fill the rest. Both sources and the join
 * type must be set before toJson is called, because it calls methods on each of them.
 */
package com.esri.core.map;

import com.esri.core.internal.util.GeometryJsonUtils;

import java.io.StringWriter;

import org.codehaus.jackson.JsonGenerator;

import java.io.IOException;
/**
 * Represents a data source that joins a left and a right table source on their
 * key fields.
 */
public class JoinTableDataSource extends DataSource {

	/**
	 * toJson writes the value string of the chosen constant as "joinType".
	 */
	public enum JoinType {
		/** "esriLeftOuterJoin", */
		LeftOuter("esriLeftOuterJoin"),
		/** "esriLeftInnerJoin", */
		LeftInner("esriLeftInnerJoin");

		private String value;

		private JoinType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}
	}

	private LayerSource leftTableSource;
	private LayerSource rightTableSource;
	private String leftTableKey;
	private String rightTableKey;
	private JoinType joinType;

	public JoinTableDataSource() {
		super();
		setType(DataSourceType.joinTable);
	}

	public JoinType getJoinType() {
		return joinType;
	}

	public String getLeftTableKey() {
		return leftTableKey;
	}

	public LayerSource getLeftTableSource() {
		return leftTableSource;
	}

	public String getRightTableKey() {
		return rightTableKey;
	}

	public LayerSource getRightTableSource() {
		return rightTableSource;
	}

	public void setJoinType(JoinType joinType) {
		this.joinType = joinType;
	}

	public void setLeftTableKey(String leftTableKey) {
		this.leftTableKey = leftTableKey;
	}

	public void setLeftTableSource(LayerSource leftTableSource) {
		this.leftTableSource = leftTableSource;
	}

	public void setRightTableKey(String rightTableKey) {
		this.rightTableKey = rightTableKey;
	}

	public void setRightTableSource(LayerSource rightTableSource) {
		this.rightTableSource = rightTableSource;
	}
	
	@Override
	public String toJson() throws IOException {
		StringWriter temp = new StringWriter();
		JsonGenerator writer = GeometryJsonUtils.createGenerator(temp);
		writer.writeStartObject();

		writer.writeFieldName("type");
		writer.writeString(getType().toString());
		
		// writeRawValue inserts each source's JSON text as it is, so each source's toJson must
		// return one complete JSON value.
		writer.writeFieldName("leftTableSource");
		writer.writeRawValue(this.leftTableSource.toJson());

		writer.writeFieldName("rightTableSource");
		writer.writeRawValue(this.rightTableSource.toJson());

		writer.writeStringField("leftTableKey", this.leftTableKey);
		writer.writeStringField("rightTableKey", this.rightTableKey);

		writer.writeStringField("joinType", this.joinType.getValue());

		writer.writeEndObject();
		// Closing the generator flushes its buffered output into the StringWriter. Reading temp
		// before that could return incomplete text.
		writer.close();

		return temp.toString();
	}

	@Override
	public String toString() {
		return "JoinTableDataSource [" + super.toString() + ",leftTableSource=" + leftTableSource + ", rightTableSource=" + rightTableSource + ", leftTableKey=" + leftTableKey
				+ ", rightTableKey=" + rightTableKey + ", joinType=" + joinType + "]";
	}
}
