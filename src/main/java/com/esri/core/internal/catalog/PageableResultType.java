/*
 * Contract ResultCursor uses to create, parse, filter and order each search result.
 */
package com.esri.core.internal.catalog;

import org.codehaus.jackson.JsonParser;

import java.io.IOException;
public interface PageableResultType
{
	/**
	 * Unpaged results end up ordered from largest to smallest by this comparison.
	 */
	public <T extends PageableResultType> int compare(T x);
	/**
	 * Returning false keeps the parsed element out of the cursor's results.
	 */
	public boolean fromJson(JsonParser jp, Filter f, Catalog c) throws IOException;
}
