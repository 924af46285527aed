/*
 * Abstract base that pairs result metadata (display field, field list, object id field name,
 * transfer-limit flag) with an iterator over the result items. Subclasses fill the metadata
 * through the protected setters and report the size through featureCount(), while callers read the
 * public getters and walk the items with for-each.
 */
package com.esri.core.map;

import java.util.Iterator;
import java.util.List;

public abstract class FeatureResult implements Iterable<Object> {

	private String displayFieldName;
	private List<Field> fields;
	private String objectIdFieldName;
	private Iterator<Object> resultIterator;
	private boolean exceededTransferLimit;

	public FeatureResult() {
		
	}

	public abstract long featureCount();

	/**
	 * @return the displayFieldName
	 */
	public String getDisplayFieldName() {
		return displayFieldName;
	}

	/**
	 * @return the fields
	 */
	public List<Field> getFields() {
		return fields;
	}

	/**
	 * @return the objectIdFieldName
	 */
	public String getObjectIdFieldName() {
		return objectIdFieldName;
	}
	
	public boolean isExceededTransferLimit() {
		return exceededTransferLimit;
	}

	/**
	 * The iterator is stored as given and iterator() hands out this same object each time, so a
	 * second traversal continues where the first stopped. The no-argument constructor leaves it
	 * null.
	 */
	public FeatureResult(Iterator<Object> results) {
		super();
		this.resultIterator = results;
	}

	@Override
	public Iterator<Object> iterator() {
		return resultIterator;
	}

	protected void setDisplayFieldName(String displayFieldName) {
		this.displayFieldName = displayFieldName;
	}

	protected void setExceededTransferLimit(boolean exceeded) {
		this.exceededTransferLimit = exceeded;
	}

	protected void setFields(List<Field> fields) {
		this.fields = fields;
	}

	protected void setObjectIdFieldName(String objectIdFieldName) {
		this.objectIdFieldName = objectIdFieldName;
	}

}
